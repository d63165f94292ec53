// Stand-in for the User Messaging Platform internals that the app calls by their inner names; they do their work through the UMP stand-in.
package support;

/** The request parameters' builder: value holds the debug settings. */
public class ConsentConfig {
    public final int flags;
    public final boolean tagForUnderAgeOfConsent;
    public Object value;

    public ConsentConfig(int flags, boolean tagForUnderAgeOfConsent) {
        this.flags = flags;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }
}
