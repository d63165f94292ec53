// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class ServiceClient {
    public static boolean usesRemoteService(Object... a) { return false; }
    public static ServiceClientUtils utils(Object... a) { return null; }
    public static <T> T enqueue(Object... a) { return null; }
    public static measurement.MeasurementService service;
    public static measurement.MeasurementLog log(Object... a) { return null; }
    public static ServiceClientRuntime runtime;
    public static <T> T markServiceUsed(Object... a) { return null; }
    public static <T> T checkOnWorkerThread(Object... a) { return null; }
    public static <T> T connect(Object... a) { return null; }
    public static <T> T register(Object... a) { return null; }
    public static <T> T checkInitialized(Object... a) { return null; }
    public static <T> T appMetadata(Object... a) { return null; }
    public ServiceClient(Object... a) { }
    public static <T> T sendConsentSettings(Object... a) { return null; }
    public static <T> T fetchAppInstanceId(Object... a) { return null; }
    public static <T> T disconnect(Object... a) { return null; }
}
