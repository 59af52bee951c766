package com.studio.gora.ballsy.utils;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.studio.gora.ballsy.utils.livedata.SingleLiveEvent;

/**
 * Hands each selected Integer to an observer once, as an event, so an observer that subscribes
 * later does not get an old one. setValue must be called on the main thread.
 */
public class PermissionCameraViewModel extends ViewModel {
    private final MutableLiveData<Integer> selected = new SingleLiveEvent<>();

    public void select(Integer item) {
        selected.setValue(item);
    }

    public LiveData<Integer> getSelected() {
        return selected;
    }
}
