package com.studio.gora.ballsy.mainscreen.purchase.view;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.studio.gora.ballsy.utils.livedata.SingleLiveEvent;

/**
 * Holds the purchased credit count, shared through the activity. Each count is delivered once, so
 * a rebuilt profile screen does not add it again.
 */
public class CountViewModel extends ViewModel {

    private final MutableLiveData<Integer> countData = new SingleLiveEvent<>();

    public void setCount(int count) {
        // setValue must be called on the main thread.
        countData.setValue(count);
    }

    public MutableLiveData<Integer> getCountData() {
        return countData;
    }
}
