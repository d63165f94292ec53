/*
 * Names EventCallback in this package without adding any methods.
 */
package app.bridge;

import app.profileinstaller.EventCallback;

public interface RemoteEventListener extends EventCallback {
}
