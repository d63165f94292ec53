// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package androidx.core.widget;

public class a_2 {
    public long e;
    public long f;
    public long i;
    public int k;
    public float j;
    public int g;
    public int h;
    public float c;
    public float d;

    public float a(long time) { return 0f; }

    public int getDeltaX() { return g; }

    public int getDeltaY() { return h; }
}
