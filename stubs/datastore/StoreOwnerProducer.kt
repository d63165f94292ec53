// Stand-in for a flow operator that the shrunk build merged under this name: the pager's flow passes
// through it unchanged.
package datastore

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class StoreOwnerProducer(private val upstream: Flow<PagingData<Any>>, private val kind: Int) : Flow<PagingData<Any>> by upstream
