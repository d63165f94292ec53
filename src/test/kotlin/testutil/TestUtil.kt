package testutil

import android.os.Looper
import com.DalveVik.data.datasource.local.AppDatabase
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (Room works on its own threads meanwhile). */
fun waitFor(condition: () -> Boolean) {
    // Gives up after about 2 s (200 × 10 ms) without failing, leaving the caller's assertion to
    // report.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    // A last idle runs work posted after the final check.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The items one PagingData loads on its first page. */
fun <T : Any> items(data: Any?): List<T> {
    @Suppress("UNCHECKED_CAST")
    val pagingData = data as PagingData<T>
    val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }, object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }, Dispatchers.Main, Dispatchers.Main)
    // Collection runs on Main, which Robolectric advances only when the looper is idled.
    val job = CoroutineScope(Dispatchers.Main).launch { differ.submitData(pagingData) }
    // If nothing loads, the wait gives up and an empty list is returned.
    waitFor { differ.itemCount > 0 }
    // Extra rounds let items loaded after the first ones arrive before the snapshot.
    repeat(10) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
    // Cancelling stops the collection. The snapshot still holds what was loaded.
    job.cancel()
    return differ.snapshot().items
}

/** Closes the app's database so that the next test opens it anew from the asset. */
fun closeDatabase() {
    AppDatabase.INSTANCE?.close()
    AppDatabase.INSTANCE = null
}
