// Stand-in for kotlin.jvm.functions.Function2 under the name the shrunk build gave it (the notes dialog's
// EmptyCheckCoroutine implements it).
package app.functional;

public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
