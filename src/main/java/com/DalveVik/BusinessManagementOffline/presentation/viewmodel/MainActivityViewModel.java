/*
 * Holds main-screen UI state as LiveData: a pair of visibility flags, a navigation command and a
 * banner-reset flag. Each read-only field is the same object as its mutable partner, so the
 * getters return the very instance that gets written. Only the banner flag has a setter here.
 */
package com.DalveVik.BusinessManagementOffline.presentation.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Pair;

@StabilityInferred(parameters = 0)
public final class MainActivityViewModel extends ViewModel {
    public final MutableLiveData<Pair<Boolean, Boolean>> mutableBottomBarAndAdVisibility = new MutableLiveData<>();
    /**
     * Same instance as the field above, exposed through the getter as plain LiveData.
     */
    public final MutableLiveData<Pair<Boolean, Boolean>> bottomBarAndAdVisibility = this.mutableBottomBarAndAdVisibility;
    public final MutableLiveData navigationCommand = new MutableLiveData();
    public final MutableLiveData mutableShouldResetBanner = new MutableLiveData();
    public final MutableLiveData shouldResetBanner = this.mutableShouldResetBanner;

    public final LiveData<Pair<Boolean, Boolean>> getBottomBarAndAdVisibility() {
        return this.bottomBarAndAdVisibility;
    }

    public final LiveData<Object> getNavigationCommand() {
        return this.navigationCommand;
    }

    public final LiveData<Boolean> getShouldResetBanner() {
        return this.shouldResetBanner;
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public final void setShouldResetBanner(boolean shouldReset) {
        this.mutableShouldResetBanner.setValue(shouldReset);
    }
}
