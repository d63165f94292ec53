/*
 * Adds five typed getters to BridgeApi, left abstract for subclasses such as ForwardingBridge.
 */
package app.bridge;

import app.profileinstaller.BridgeApi;

public abstract class TypedValue implements BridgeApi {

    public abstract String getString();

    public abstract Long getLong();

    public abstract Double getDouble();

    public abstract Integer getInteger();

    public abstract Boolean getBoolean();

}
