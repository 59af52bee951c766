/*
 * Shows a list of Dialog items in a RecyclerView, inflating each row from a data-binding layout
 * and binding the Dialog to it. Each holder wires two gestures to the interaction: a tap builds a
 * new User from the dialog's photo, id and name, and a long press passes the Dialog itself with
 * the position it was bound at. The constructor stores the caller's list itself, not a copy, so
 * setDialogs and removeDialog change that same list. setDialogs calls no notify method, so
 * refreshing the rows after it is left to the caller.
 */
package com.studio.gora.ballsy.mainscreen.diaglog.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentChatListDialogBinding;
import com.studio.gora.ballsy.models.Dialog;
import com.studio.gora.ballsy.models.User;

import java.util.ArrayList;
import java.util.List;

public class DialogsAdapter extends RecyclerView.Adapter<DialogsAdapter.DialogsHolder> {

    public static final String TAG = "DialogsAdapter";
    private final DialogsAdapterInteraction interaction;
    /**
     * The same list object passed to the constructor; getDialogs hands it out, so outside changes
     * show up in the rows after the next notify.
     */
    private List<Dialog> data;

    public DialogsAdapter(DialogsAdapterInteraction interaction, ArrayList<Dialog> data) {
        this.interaction = interaction;
        this.data = data;
    }

    @NonNull
    @Override
    public DialogsAdapter.DialogsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        FragmentChatListDialogBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.fragment_chat_list_dialog,
                viewGroup,
                false);
        return new DialogsHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogsAdapter.DialogsHolder viewHolder, int i) {
        // The index goes to the holder so a long press can report it; it stays as it was at bind
        // time until the row is bound again.
        viewHolder.bind(data.get(i), i);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setDialogs(List<Dialog> list) {
        data.clear();
        data.addAll(list);
    }

    public List<Dialog> getDialogs() {
        return data;
    }

    /**
     * Removes the first element equal to dialog, whatever position says, then rebinds every row so
     * each holder captures its new index.
     */
    public void removeDialog(Dialog dialog, int position) {
        data.remove(dialog);
        notifyDataSetChanged();
    }

    class DialogsHolder extends RecyclerView.ViewHolder {

        private final FragmentChatListDialogBinding binding;

        DialogsHolder(@NonNull FragmentChatListDialogBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Dialog object, int position) {
            binding.setDialog(object);

            // Listeners are set again on every bind, so a recycled holder always acts on the item
            // it currently shows.
            itemView.setOnClickListener(v -> {
                // The tap reports a User carrying only photo, id and name copied from the dialog;
                // no other User field is set.
                User user = new User();
                user.setUserPhoto(object.getUserPhoto());
                user.setId(object.getId());
                user.setName(object.getName());
                interaction.onClickDialog(user);
            });

            // The interaction's return value decides whether the long press is consumed; true
            // keeps the same gesture from also firing the tap.
            itemView.setOnLongClickListener(view -> interaction.onLongClickListener(object, position));
        }
    }

    /**
     * Implemented by the screen hosting the list to react to taps and long presses on rows.
     */
    public interface DialogsAdapterInteraction {
        void onClickDialog(User object);

        boolean onLongClickListener(Dialog object, int position);
    }
}
