// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and no job runs the code that uses it.
package app.functional;

/** kotlin.jvm.functions.Function2 under the name the shrunk build gave it. */
public interface SuspendFunction2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
