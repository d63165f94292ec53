// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class RuntimeModule {
    public static measurement.MeasurementPreferences preferences(Object... a) { return null; }
    public static measurement.MeasurementLog log(Object... a) { return null; }
    public static measurement.MeasurementRuntime runtime;
    public static <T> T checkOnWorkerThread(Object... a) { return null; }
    public static Object registeringTrigger;
    public static Object triggerState;
    public static <T> T processTriggers(Object... a) { return null; }
    public static MeasurementFrontendTriggerQueue triggerQueue(Object... a) { return null; }
    public static <T> T sessionSource(Object... a) { return null; }
    public static <T> T setMeasurementEnabled(Object... a) { return null; }
    public static <T> T setEventInterceptor(Object... a) { return null; }
    public static <T> T applyConsent(Object... a) { return null; }
    public static <T> T restoreConsent(Object... a) { return null; }
    public static <T> T applyDmaConsent(Object... a) { return null; }
    public static Object tcfListener;
    public static Object tcfTask;
    public static <T> T refreshTcf(Object... a) { return null; }
    public static measurement.InstallReferrerHelper referrerHelper;
    public static <T> T onCollectionEnabled(Object... a) { return null; }
    public static <T> T setUserProperty(Object... a) { return null; }
    public static <T> T setCachedAppInstanceId(Object... a) { return null; }
}
