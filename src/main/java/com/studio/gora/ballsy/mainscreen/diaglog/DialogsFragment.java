/*
 * Full-screen fragment that lists chat dialogs and, above them, users who sent likes, both driven
 * by LiveData from DialogsViewModel. The first dialog list comes from the arguments bundle built
 * by newInstance. After that, each dialog or request emission is diffed against the adapter's
 * current list, a deletion emission removes the first equal dialog, and a close emission pops the
 * back stack. Search text is passed to the view model for filtering, lifecycle start and stop are
 * forwarded to it, and taps open ChatFragment.
 */
package com.studio.gora.ballsy.mainscreen.diaglog;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ferfalk.simplesearchview.SimpleSearchView;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentChatListBinding;
import com.studio.gora.ballsy.mainscreen.chat.ChatFragment;
import com.studio.gora.ballsy.mainscreen.diaglog.adapters.DialogsAdapter;
import com.studio.gora.ballsy.mainscreen.diaglog.adapters.LikedAdapter;
import com.studio.gora.ballsy.mainscreen.diaglog.diff.DialogsDiffUtil;
import com.studio.gora.ballsy.mainscreen.diaglog.diff.LikesDiffUtil;
import com.studio.gora.ballsy.mainscreen.diaglog.model.DialogsModel;
import com.studio.gora.ballsy.mainscreen.diaglog.viewModel.DialogsViewModel;
import com.studio.gora.ballsy.models.Dialog;
import com.studio.gora.ballsy.models.User;

import java.util.ArrayList;
import java.util.List;

public class DialogsFragment extends Fragment implements DialogsAdapter.DialogsAdapterInteraction, LikedAdapter.LikedAdapterInteraction {
    public static final String TAG = "DialogsFragment";

    /**
     * Transaction tag used by show. DIALOGS is the argument key that holds the initial list.
     */
    public static final String DIALOGS_FRAGMENT = "DIALOGS_FRAGMENT";
    public static final String DIALOGS = "DIALOGS";

    private FragmentChatListBinding binding;
    private DialogsAdapter adapter;
    private LikedAdapter likedAdapter;
    private DialogsViewModel viewModel;
    /**
     * Initial list read from the arguments and handed to the adapter. Later emissions replace the
     * adapter's list, not this field.
     */
    private ArrayList<Dialog> dialogs;
    private ArrayList<Dialog> temporaryDialogs;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach so the list exists before onCreateView builds the adapter from it.
        readDataFromArguments();
    }

    private void readDataFromArguments(){
        if (getArguments() != null){
            dialogs = getArguments().getParcelableArrayList(DIALOGS);
        }
        // If there are no arguments or the key is absent, the list is left empty, so the adapter
        // never receives null.
        if (dialogs == null){
            dialogs = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_list, container,false);
        // Consume clicks so they don't reach the screen underneath
        binding.getRoot().setOnClickListener(v -> {

        });
        // Order matters. The adapters must exist before initViewModel registers observers that
        // write into them, and the view model must exist before the binding and the search
        // listener use it.
        initRecyclerView();
        initViewModel();
        initToolbar();
        // Makes onCreateOptionsMenu run, and that is where the search view gets its menu item and
        // its listener.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.dialogs_menu,menu);
        MenuItem item = menu.findItem(R.id.action_search);
        binding.searchView.setMenuItem(item);
        // Set here rather than in onCreateView because the search menu item only exists after
        // inflation. viewModel is already initialised by this point.
        initSearchView();
    }

    private void initSearchView(){
        binding.searchView.setOnQueryTextListener(new SimpleSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the search view itself.
                return false;
            }

            @Override

            public boolean onQueryTextChange(String newText) {
                Log.d(TAG, "onQueryTextChange: ");
                // Empty text only resets the name, so the next poll shows every dialog again.
                // Filtering runs on whatever list the adapter currently holds.
                viewModel.setName(newText);
                if (!TextUtils.isEmpty(newText)) {
                    viewModel.filterByName(adapter.getDialogs());
                }
                return false;
            }

            @Override
            public boolean onQueryTextCleared() {
                return false;
            }
        });
    }

    private void initToolbar(){
        // The cast requires an AppCompatActivity host. Any other activity type throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null){
            activity.setSupportActionBar(binding.toolbar);
            if (activity.getSupportActionBar() != null){
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
    }

    private void initRecyclerView(){
        adapter = new DialogsAdapter(this,dialogs);
        likedAdapter = new LikedAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerViewLiked.setAdapter(likedAdapter);

        // With change animations off, rows that a diff marks as changed are rebound in place
        // instead of cross-fading.
        if (binding.recyclerView.getItemAnimator() != null){
            ((SimpleItemAnimator)binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (binding.recyclerViewLiked.getItemAnimator() != null){
            ((SimpleItemAnimator)binding.recyclerViewLiked.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    private void initViewModel(){
        // Scoped to this fragment, so it survives configuration changes. init is called with a new
        // DialogsModel each time the view is created.
        viewModel = ViewModelProviders.of(this).get(DialogsViewModel.class);
        viewModel.init(new DialogsModel());
        initListeners();
        binding.setViewModel(viewModel);
    }

    private void initListeners(){
        // Only an explicit true with an attached activity pops the back stack. Null or false do
        // nothing.
        viewModel.getCloseData().observe(this, close -> {
            if (close != null && close && getActivity() != null){
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // Observers are bound to the fragment's lifecycle and only receive values while it is at
        // least started.
        viewModel.getDialogData().observe(this,this::updateDialogs);
        viewModel.getRequestData().observe(this, this::updateRequests);
        viewModel.getDelDialogData().observe(this,this::delDialog);
    }
    private void delDialog(Dialog dialog){
        // Matches with Dialog.equals and removes only the first equal entry. If nothing matches,
        // the list is unchanged.
        List<Dialog> dialogs = adapter.getDialogs();
        for (int i = 0; i < dialogs.size(); i++){
            if (dialogs.get(i).equals(dialog)){
                adapter.getDialogs().remove(i);
                // Notifying the single position keeps the RecyclerView in step with the removed
                // entry without a full rebind.
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    private void updateDialogs(List<Dialog> dialogs) {
        // The diff is computed against the adapter's old list before that list is replaced, and
        // only then dispatched, so only changed rows animate.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DialogsDiffUtil(adapter.getDialogs(), dialogs));
        adapter.setDialogs(dialogs);
        result.dispatchUpdatesTo(adapter);
    }

    private void updateRequests(List<User> users){
        // A null emission is ignored entirely.
        if (users == null) {
            return;
        }
        Log.d(TAG, "updateRequests: " + users);
        // Visibility only ever switches to VISIBLE here. An empty list leaves the row and its
        // label as they were.
        if (users.size() > 0){
            binding.recyclerViewLiked.setVisibility(View.VISIBLE);
            binding.sympathyTextView.setVisibility(View.VISIBLE);
        }
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new LikesDiffUtil(likedAdapter.getDialogs(), users));
        likedAdapter.setDialogs(users);
        result.dispatchUpdatesTo(likedAdapter);
    }


    /**
     * Adds the fragment on top of the content view instead of replacing it, using the same zoom
     * and down animations for entering and popping. The back-stack entry lets the back button or a
     * close emission remove it.
     */
    public static void show(FragmentManager fragmentManager, List<Dialog> dialogs){
        fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.zoom_chat_list,R.anim.down_chat_list,R.anim.zoom_chat_list,R.anim.down_chat_list)
                .add(android.R.id.content, newInstance(dialogs), DIALOGS_FRAGMENT)
                .addToBackStack(null)
                .commit();
    }

    public static DialogsFragment newInstance(List<Dialog> dialogs) {
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList. Any other List implementation throws
        // ClassCastException.
        args.putParcelableArrayList(DIALOGS, (ArrayList<Dialog>) dialogs);

        DialogsFragment fragment = new DialogsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClickDialog(User user) {
        if (getActivity() != null) {
            // Opens the chat with false as the last argument, whereas onClickRequest makes the
            // same call with true.
            ChatFragment.startFragment(getActivity().getSupportFragmentManager(), user, false);
        }
    }

    @Override
    public boolean onLongClickListener(final Dialog dialog, final int position) {
        showAlertDialog(dialog, position);
        // Returning true consumes the long click, so no ordinary click fires after it.
        return true;
    }

    private void showAlertDialog(final Dialog dialog, final int position) {
        if (getContext() == null) return;

        new AlertDialog.Builder(getContext())
                .setTitle(dialog.getName())
                .setItems(R.array.dialog_multi_choice_chat, (dialogInterface, which) -> {
                    switch (which) {
                        case 0:
                            adapter.removeDialog(dialog,position);
                            viewModel.onClickClearHistory(dialog);
                            break;
                    }
                })
                .create().show();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Forwards the fragment's start to the view model so its work follows the fragment's
        // visible lifetime. onStop mirrors this.
        viewModel.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null){
            // When the fragment is destroyed, the window's status bar colour is reset to
            // transparent.
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onClickRequest(User user) {
        if (getActivity() != null) {
            // Same navigation as onClickDialog, but passes true as the last argument for a
            // liked-user request.
            ChatFragment.startFragment(getActivity().getSupportFragmentManager(), user, true);
        }
    }
}
