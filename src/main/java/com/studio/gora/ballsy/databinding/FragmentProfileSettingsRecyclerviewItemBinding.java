/*
 * Declares the binding for a list item layout that shows one Photo. It holds two ImageView
 * references fixed at construction, a bindable photo kept in mPhoto, and static factories. Callers
 * get an instance through inflate or bind, which pass the layout resource to DataBindingUtil and
 * cast the result to this type. A subclass must implement setPhoto so that storing the photo also
 * schedules the view update, while getPhoto only reads the stored field.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.models.Photo;

public abstract class FragmentProfileSettingsRecyclerviewItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView recyclerView;
    /**
     * Stays null until setPhoto runs on the concrete subclass; getPhoto returns it without
     * touching any view.
     */
    @Bindable
    protected Photo mPhoto;

    /**
     * The subclass supplies the view arguments after finding them in the inflated hierarchy;
     * _localFieldCount tells the base class how many observable slots it will watch.
     */
    protected FragmentProfileSettingsRecyclerviewItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, ImageView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.recyclerView = recyclerView;
    }

    public abstract void setPhoto(@Nullable Photo photo);

    @Nullable
    public Photo getPhoto() {
        return mPhoto;
    }

    /**
     * attachToRoot is passed through unchanged, so with a parent and true the new hierarchy is
     * added to root at once; the default binding component is used.
     */
    @NonNull
    public static FragmentProfileSettingsRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileSettingsRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentProfileSettingsRecyclerviewItemBinding) DataBindingUtil.<FragmentProfileSettingsRecyclerviewItemBinding>inflate(inflater, R.layout.fragment_profile_settings_recyclerview_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static FragmentProfileSettingsRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileSettingsRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentProfileSettingsRecyclerviewItemBinding) DataBindingUtil.<FragmentProfileSettingsRecyclerviewItemBinding>inflate(inflater, R.layout.fragment_profile_settings_recyclerview_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static FragmentProfileSettingsRecyclerviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileSettingsRecyclerviewItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentProfileSettingsRecyclerviewItemBinding) bind(bindingComponent, view, R.layout.fragment_profile_settings_recyclerview_item);
    }
}
