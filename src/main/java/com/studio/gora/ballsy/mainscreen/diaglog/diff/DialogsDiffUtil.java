package com.studio.gora.ballsy.mainscreen.diaglog.diff;

import android.support.v7.util.DiffUtil;

import com.studio.gora.ballsy.models.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff between two dialog lists. Both lists are copied, because the caller refills the adapter's
 * list (the old one) before it dispatches the result. A dialog is the same item when its user id
 * is, and unchanged when Dialog.equals holds (name, last message, unread count and photo).
 */
public class DialogsDiffUtil extends DiffUtil.Callback {

    private final List<Dialog> oldList;
    private final List<Dialog> newList;

    public DialogsDiffUtil(List<Dialog> oldList, List<Dialog> newList) {
        this.oldList = new ArrayList<>(oldList);
        this.newList = new ArrayList<>(newList);
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
