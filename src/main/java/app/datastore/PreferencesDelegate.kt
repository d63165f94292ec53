/*
 * Lazily creates one preferences DataStore per delegate and returns it for every Context the
 * property is read on. The first read resolves the application context, runs the migration
 * producer once, builds the store with the given corruption handler, scope and file name, and
 * caches it. Concurrent first reads are serialised by double-checked locking on a volatile cache.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

internal class PreferencesDelegate(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    @Volatile
    private var cachedStore: DataStore<Preferences>? = null
    private val lock = Any()


    override fun getValue(
        thisRef: Context,

        property: KProperty<*>
    ): DataStore<Preferences> {
        // Reading the volatile field once into a local lets the common cached path return without
        // taking the lock.
        val stored = cachedStore
        if (stored != null) return stored
        synchronized(lock) {
            // Rechecked under the lock, since another thread may have created and cached the store
            // after the unlocked check.
            return if (cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                val invoke = produceMigrations.invoke(applicationContext)
                    PreferenceDataStoreFactory.create(
                        corruptionHandler = corruptionHandler,
                        migrations = invoke,
                        scope = scope,
                        produceFile = { applicationContext.preferencesDataStoreFile(name) },
                    ).also {
                        cachedStore = it
                    }


            } else {
                cachedStore!!
            }
        }
    }
}
