// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller.config

import android.content.Context

interface WorkerFactory {
    fun create(configuration: WorkerConfiguration): ConfigurableWorker
}

class WorkerConfiguration(val context: Context, val name: String?, val callback: Any?, val flag: Boolean)

interface ConfigurableWorker
