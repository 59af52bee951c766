package com.studio.gora.ballsy.mainscreen.chat.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.studio.gora.ballsy.BR;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentChatRecyclerviewMessageAddBalanceBinding;
import com.studio.gora.ballsy.databinding.FragmentChatRecyclerviewMessageMyPhotoBinding;
import com.studio.gora.ballsy.databinding.FragmentChatRecyclerviewMessageOtherPhotoBinding;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.utils.PrefUtils;

import java.util.List;

/**
 * Rows of one conversation, newest message at position 0 (the list is laid out reversed). A
 * message whose author is the signed-in user is drawn on the "my" side, any other on the "other"
 * side, and a message with an image as a photo bubble. The add-balance row is kept in the list as
 * a null entry, so list indexes and adapter positions stay the same.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageHolder> {

    public static final String TAG = "MessagesAdapter";

    private static final int TYPE_MY = 0;
    private static final int TYPE_MY_PHOTO = 1;
    private static final int TYPE_OTHER = 2;
    private static final int TYPE_OTHER_PHOTO = 3;
    private static final int TYPE_ADD_BALANCE = 4;

    private final List<Message> data;
    private final ModelsAdapterInteraction interaction;

    public MessagesAdapter(List<Message> data, ModelsAdapterInteraction interaction) {
        this.data = data;
        this.interaction = interaction;
    }

    @Override
    public int getItemViewType(int position) {
        Message message = data.get(position);
        if (message == null) {
            return TYPE_ADD_BALANCE;
        }
        boolean isMy = message.getAuthor() != null && message.getAuthor().getId() == PrefUtils.getUserId();
        boolean isPhoto = message.getImage() != null;
        if (isMy) {
            return isPhoto ? TYPE_MY_PHOTO : TYPE_MY;
        }
        return isPhoto ? TYPE_OTHER_PHOTO : TYPE_OTHER;
    }

    @NonNull
    @Override
    public MessageHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        int layout;
        switch (viewType) {
            case TYPE_MY:
                layout = R.layout.fragment_chat_recyclerview_message_my;
                break;
            case TYPE_MY_PHOTO:
                layout = R.layout.fragment_chat_recyclerview_message_my_photo;
                break;
            case TYPE_OTHER_PHOTO:
                layout = R.layout.fragment_chat_recyclerview_message_other_photo;
                break;
            case TYPE_ADD_BALANCE:
                layout = R.layout.fragment_chat_recyclerview_message_add_balance;
                break;
            default:
                layout = R.layout.fragment_chat_recyclerview_message_other;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.getContext()),
                layout,
                viewGroup,
                false);
        return new MessageHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageHolder viewHolder, int i) {
        viewHolder.bind(data.get(i));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * A new message goes to position 0, the bottom of the reversed list.
     */
    public void addMessage(Message message) {
        data.add(0, message);
        notifyItemInserted(0);
    }

    /**
     * The next page holds older messages, so it goes to the end.
     */
    public void addMessages(List<Message> messages) {
        int start = data.size();
        data.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /**
     * Newly received messages, newest first, go in front of everything shown.
     */
    public void addUnreadedMessages(List<Message> messages) {
        data.addAll(0, messages);
        notifyItemRangeInserted(0, messages.size());
    }

    /**
     * The live list: a caller that changes it must notify the adapter itself.
     */
    public List<Message> getMessages() {
        return data;
    }

    public void addBalanceEmpty() {
        data.add(0, null);
        notifyItemInserted(0);
    }

    public void removeBalanceEmpty() {
        int position = data.indexOf(null);
        if (position >= 0) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    class MessageHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;

        MessageHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Message message) {
            if (binding instanceof FragmentChatRecyclerviewMessageAddBalanceBinding) {
                ((FragmentChatRecyclerviewMessageAddBalanceBinding) binding).replenishButton
                        .setOnClickListener(v -> interaction.onClickAddBalance());
                return;
            }
            binding.setVariable(BR.message, message);
            binding.executePendingBindings();

            if (binding instanceof FragmentChatRecyclerviewMessageMyPhotoBinding) {
                ((FragmentChatRecyclerviewMessageMyPhotoBinding) binding).messagePhoto
                        .setOnClickListener(v -> interaction.onClickPhoto(message));
            } else if (binding instanceof FragmentChatRecyclerviewMessageOtherPhotoBinding) {
                ((FragmentChatRecyclerviewMessageOtherPhotoBinding) binding).messagePhoto
                        .setOnClickListener(v -> interaction.onClickPhoto(message));
            }
        }
    }

    public interface ModelsAdapterInteraction {
        void onClickAddBalance();

        void onClickPhoto(Message message);
    }
}
