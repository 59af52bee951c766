package com.studio.gora.ballsy.mainscreen.diaglog.diff;

import android.support.v7.util.DiffUtil;

import com.studio.gora.ballsy.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff between two lists of users who liked the current one. Both lists are copied, because the
 * caller refills the adapter's list (the old one) before it dispatches the result. User has no
 * equals, so an item is matched by id, and its row is unchanged while the shown name, photo and
 * last-seen time are.
 */
public class LikesDiffUtil extends DiffUtil.Callback {

    private final List<User> oldList;
    private final List<User> newList;

    public LikesDiffUtil(List<User> oldList, List<User> newList) {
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
        User oldUser = oldList.get(oldItemPosition);
        User newUser = newList.get(newItemPosition);
        return (oldUser.getName() == null ? newUser.getName() == null : oldUser.getName().equals(newUser.getName()))
                && (oldUser.getUserPhoto() == null ? newUser.getUserPhoto() == null : oldUser.getUserPhoto().equals(newUser.getUserPhoto()))
                && oldUser.getLastSeen() == newUser.getLastSeen();
    }
}
