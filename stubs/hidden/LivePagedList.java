// Stand-in (compile-only) for a library class whose member here is private in the served library; a dead
// branch of DeferredTask (a merged library lambda) names it. The served class itself stays in use.
package hidden;

public class LivePagedList<T> {
    public static void a(LivePagedList<?> target) {
    }
}
