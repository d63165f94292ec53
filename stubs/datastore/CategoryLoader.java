// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package datastore;

import kotlin.coroutines.Continuation;

public class CategoryLoader {
    public Object emit(Object value, Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
