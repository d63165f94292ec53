// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class MeasurementPreferences {
    public static boolean isSessionExpired(Object... a) { return false; }
    public static <T> T checkOnWorkerThread(Object... a) { return null; }
    public static MeasurementPreferencesPrefs prefs(Object... a) { return null; }
    public static boolean initialized;
    public static MeasurementPreferencesRuntime runtime;
    public static android.content.SharedPreferences sharedPreferences;
    public static boolean hasBeenOpened;
    public static Object healthMonitor;
    public static measurement.ConsentSettings consentSettings(Object... a) { return null; }
    public static MeasurementPreferencesPersonalizedAdsSetting personalizedAdsSetting;
    public static measurement.LongPreference firstOpenTime;
    public static MeasurementPreferencesPendingDeepLink pendingDeepLink;
    public static measurement.StringPreference appInstanceId;
    public static measurement.StringPreference featureRollouts;
    public static <T> T setDeferredCollection(Object... a) { return null; }
    public static MeasurementPreferencesDefaultEventParameters defaultEventParameters;
    public static MeasurementPreferencesStartupCompleted startupCompleted;
    public static RuntimeModulePreferencesSessionId sessionId;
    public static <T> T triggerTimestamps(Object... a) { return null; }
    public static <T> T saveTriggerTimestamps(Object... a) { return null; }
    public static MeasurementFrontendPreferencesTcfPreferences tcfPreferences(Object... a) { return null; }
}
