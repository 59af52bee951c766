/*
 * Builds a list dialog with block and complain actions for one user, plus a cancel button. The
 * constructor only configures the builder, so the caller still has to show it. Choosing block
 * notifies the caller's MoreUserDialogInteraction and then passes the user to
 * MoreUserDialogView.userBlock. Choosing complain opens a second dialog with a text field: only
 * non-blank text is passed on to userAbuse, and blank text shows a toast instead.
 */
package com.studio.gora.ballsy.mainscreen.common.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.common.dialog.model.MoreUserDialogModel;
import com.studio.gora.ballsy.mainscreen.common.dialog.view.MoreUserDialogView;
import com.studio.gora.ballsy.models.User;

public class MoreUserDialog extends AlertDialog.Builder {
    private final MoreUserDialogInteraction interaction;
    private static final String USER = "USER";
    private MoreUserDialogView presenter;
    private User user;

    public MoreUserDialog(@NonNull Context context, User user, MoreUserDialogInteraction interaction) {
        super(context);
        this.user = user;
        this.interaction = interaction;
        initPresenter();
        initDialog();
    }

    private void initPresenter() {
        presenter = new MoreUserDialogView(new MoreUserDialogModel());
    }

    private void initDialog() {
        setNegativeButton(R.string.cancel, null);
        setItems(getContext().getResources().getStringArray(R.array.dialog_multi_choice_array),
                (dialogInterface, which) -> {
                    // which is the position in the dialog_multi_choice_array resource: 0 blocks, 1
                    // complains, and any other position does nothing.
                    switch (which) {
                        case 0:
                            onClickBlock();
                            break;
                        case 1:
                            onClickComplain();
                            break;
                    }
                });
    }

    private void onClickComplain() {
        showEditTextDialog();
    }

    private void showEditTextDialog() {
        final EditText text = initEditText();
        new AlertDialog.Builder(getContext())
                .setView(text)
                .setTitle(R.string.complain)
                .setMessage(getContext().getString(R.string.user_abuse_message, user.getName()))
                .setPositiveButton(R.string.done, (aDialog, which) -> {
                    // Read when the button is clicked, so the check uses whatever was typed into
                    // the field by then.
                    handlePositiveButton(text.getText().toString());
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    private void handlePositiveButton(String complainText) {
        // Trimmed only for the check, and abuseUser receives the untrimmed text: for example, "
        // spam " passes and goes out with its spaces.
        if (complainText.trim().length() > 0)
            abuseUser(complainText);
        else
            Toast.makeText(getContext(), R.string.enter_complain_text, Toast.LENGTH_SHORT).show();
    }

    private void abuseUser(String complainText) {
        presenter.userAbuse(user, complainText);
    }

    private EditText initEditText() {
        final EditText text = new EditText(getContext());
        // Limits the field to four visible lines.
        text.setMaxLines(4);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        text.setLayoutParams(layoutParams);
        return text;
    }

    private void onClickBlock() {
        // The caller is notified before userBlock is called, so the notification does not depend
        // on how that call ends.
        interaction.onClickBlockUser(user);
        presenter.userBlock(user);
    }

    public interface MoreUserDialogInteraction {
        void onClickBlockUser(User user);
    }
}
