package com.studio.gora.ballsy.mainscreen.purchase.view;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * Holds the purchased credit count, shared through the activity.
 */
public class CountViewModel extends ViewModel {

    private final MutableLiveData<Integer> countData = new MutableLiveData<>();

    public void setCount(int count) {
        // setValue must be called on the main thread.
        countData.setValue(count);
    }

    public MutableLiveData<Integer> getCountData() {
        return countData;
    }
}
