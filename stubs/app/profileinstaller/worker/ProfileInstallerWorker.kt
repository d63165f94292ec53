// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller.worker

import android.content.Context
import app.profileinstaller.config.ConfigurableWorker

class ProfileInstallerWorker(val context: Context, val name: String?, val callback: Any?, val flag: Boolean) : ConfigurableWorker
