/*
 * Shows a list of Users in a RecyclerView, each row inflated from its own data-binding layout with
 * the User bound to it. A tap on a row passes that User to the interaction. The adapter creates
 * and owns its list, starting empty, and setDialogs replaces the contents without notifying the
 * RecyclerView, so a refresh is left to the caller.
 */
package com.studio.gora.ballsy.mainscreen.diaglog.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentChatListDialogLikedBinding;
import com.studio.gora.ballsy.models.User;

import java.util.ArrayList;
import java.util.List;

public class LikedAdapter extends RecyclerView.Adapter<LikedAdapter.LikedHolder> {

    public static final String TAG = "DialogsAdapter";
    private final LikedAdapterInteraction interaction;
    /**
     * Created here, so rows show nothing until setDialogs fills it; getDialogs returns this live
     * list.
     */
    private List<User> data;

    public LikedAdapter(LikedAdapterInteraction interaction) {
        this.interaction = interaction;
        data = new ArrayList<>();
    }

    @NonNull
    @Override
    public LikedAdapter.LikedHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        FragmentChatListDialogLikedBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                R.layout.fragment_chat_list_dialog_liked,
                viewGroup,
                false);
        return new LikedHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LikedAdapter.LikedHolder viewHolder, int i) {
        // The holder only needs the User, so unlike the dialogs adapter no position is passed.
        viewHolder.bind(data.get(i));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Clears first, then copies; passing the list returned by getDialogs would leave it empty,
     * since it is cleared before it is copied from.
     */
    public void setDialogs(List<User> list) {
        data.clear();
        data.addAll(list);
    }

    public List<User> getDialogs() {
        return data;
    }

    class LikedHolder extends RecyclerView.ViewHolder {

        private final FragmentChatListDialogLikedBinding binding;

        LikedHolder(@NonNull FragmentChatListDialogLikedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(User object) {
            binding.setDialog(object);

            // Set on every bind so a recycled row reports the User it currently shows.
            itemView.setOnClickListener(v -> interaction.onClickRequest(object));
        }
    }

    public interface LikedAdapterInteraction {
        void onClickRequest(User object);
    }
}
