package com.ferfalk.simplesearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the SimpleSearchView library (com.ferfalk), which no registry serves: a search bar
 * laid over the toolbar. It stays hidden until the menu item given to setMenuItem is clicked;
 * typed text reaches the OnQueryTextListener, and the cancel button clears the text and hides the
 * bar again.
 */
public class SimpleSearchView extends FrameLayout {

    private final EditText searchEditText;
    private OnQueryTextListener onQueryTextListener;

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    /**
     * The bar is built in code. attrs goes only to FrameLayout, and the bar shows at once, whereas
     * the library inflates its own styled layout. Here one Cancel text both clears the query and
     * hides the bar, where the library has separate back and clear buttons.
     */
    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);

        searchEditText = new EditText(context);
        searchEditText.setHint(android.R.string.search_go);
        searchEditText.setSingleLine(true);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener != null) {
                    onQueryTextListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) ->
                onQueryTextListener != null
                        && onQueryTextListener.onQueryTextSubmit(searchEditText.getText().toString()));
        bar.addView(searchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(24, 24, 24, 24);
        cancel.setOnClickListener(v -> closeSearch());
        bar.addView(cancel, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    /**
     * Clicking the item opens the search bar; the click is consumed.
     */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            setVisibility(VISIBLE);
            searchEditText.requestFocus();
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    private void closeSearch() {
        searchEditText.setText("");
        if (onQueryTextListener != null) {
            onQueryTextListener.onQueryTextCleared();
        }
        setVisibility(GONE);
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }
}
