package android.viewbinding;

import android.view.View;

/**
 * Stand-in for com.android.databinding:viewbinding, which no registry serves:
 * android.databinding.ViewDataBinding (com.android.databinding:library) implements it.
 */
public interface ViewBinding {
    View getRoot();
}
