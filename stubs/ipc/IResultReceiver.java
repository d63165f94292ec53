// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package ipc;

public interface IResultReceiver extends android.os.IInterface {
    String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    /**
     * Declares no send(int, Bundle), unlike the support library's IResultReceiver, which does.
     */
    android.os.IBinder asBinder();
}
