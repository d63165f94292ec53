// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller.callbacks

import datastore.DataStoreFailure

interface ResultCallback {
    fun rethrow(failure: DataStoreFailure): Any?
}
