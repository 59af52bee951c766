/*
 * Holds one Boolean for the send button's state, set true by ChatViewModel.init and false on low
 * balance, and exposed read-only through getSelected.
 */
package com.studio.gora.ballsy.mainscreen.chat.viewModel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

public class HideSendButtonViewModel extends ViewModel {
    private final MutableLiveData<Boolean> selected = new MutableLiveData<>();

    public void select(Boolean selectedItem) {
        selected.setValue(selectedItem);
    }

    public LiveData<Boolean> getSelected() {
        return selected;
    }
}
