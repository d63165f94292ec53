// Stand-in for the User Messaging Platform internals that the app calls by their inner names; they do their work through the UMP stand-in.
package consentsdk;

import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;

import java.util.ArrayList;
import java.util.List;

public class DebugSettingsBuilder {
    public int debugGeography;
    public final List<String> testDeviceHashedIds = new ArrayList<>();

    public DebugSettingsBuilder(Context context) {
    }

    public ConsentDebugSettings build() {
        return new ConsentDebugSettings(debugGeography, testDeviceHashedIds);
    }
}
