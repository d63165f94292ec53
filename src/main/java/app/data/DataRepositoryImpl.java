/*
 * Implements DataRepository by delegating to a DataStore: runBlock wraps the caller's block in a
 * RunBlockCoroutine before handing it on, and getData returns the store's flow cast to
 * MenuProviderImpl elements without checking them.
 */
package app.data;

import datastore.DataRepository;
import datastore.DataStore;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class DataRepositoryImpl implements DataRepository {
    public final DataStore source;

    public DataRepositoryImpl(DataStore source) {
        this.source = source;
    }

    @Override // datastore.DataRepository
    public final Object runBlock(Function2 block, ContinuationImpl continuation) {
        // The wrapper gets no continuation of its own; the caller's continuation goes to the store
        // instead.
        RunBlockCoroutine coroutine = new RunBlockCoroutine(block, null);
        return this.source.runBlock(coroutine, continuation);
    }

    @Override // datastore.DataRepository
    public Flow<MenuProviderImpl> getData() {
        return (Flow<MenuProviderImpl>) (Flow) this.source.getData();
    }
}
