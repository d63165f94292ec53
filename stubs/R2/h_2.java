// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package R2;

public class h_2 implements Runnable {
    public h_2(Object target, int kind) {
    }

    public void run() {
    }
}
