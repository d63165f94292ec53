// Stand-in for the User Messaging Platform internals that the app calls by their inner names; they do their work through the UMP stand-in.
package consentapi;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;

import support.ConsentConfig;

public class ConsentRequestParams extends ConsentRequestParameters {
    public ConsentRequestParams(ConsentConfig config) {
        super((ConsentDebugSettings) config.value);
    }
}
