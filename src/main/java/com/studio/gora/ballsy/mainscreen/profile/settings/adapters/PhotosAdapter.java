/*
 * Feeds a RecyclerView with a list of photos preceded by one fixed header row, so adapter position
 * 0 is the header and position p shows data.get(p - 1). The caller's list is kept by reference and
 * changed in place by addPhoto and removeItem, which also send the matching row notifications.
 * Header clicks, item clicks and item long clicks go to the PhotosAdapterInteraction given to the
 * constructor, which each holder reaches through the enclosing adapter instance.
 */
package com.studio.gora.ballsy.mainscreen.profile.settings.adapters;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentProfileSettingsRecyclerviewItemBinding;
import com.studio.gora.ballsy.models.Photo;

import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = "PhotosAdapter";
  /**
   * Held by reference, not copied; every row index is this list's index plus one.
   */
  private final List<Photo> data;
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;

  private final PhotosAdapterInteraction interaction;

  public PhotosAdapter(List<Photo> data, PhotosAdapterInteraction interaction) {
    this.data = data;
    this.interaction = interaction;
  }

  public void addPhoto(Photo photo) {
    data.add(photo);
    // After the add, the new photo sits at index size - 1, which is row size because of the
    // header; for example, a third photo lands at index 2 and row 3.
    notifyItemInserted(data.size());
  }

  /**
   * Removes data.get(position) and tells the RecyclerView that its row, one below because of the
   * header, is gone.
   */
  public void removeItem(int position) {
    data.remove(position);
    notifyItemRemoved(position + 1);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // The view type comes from getItemViewType, so only row 0 builds the plain header view; every
    // other row gets the data-bound item layout.
    if (viewType == TYPE_HEADER) {
      View v = inflater.inflate(R.layout.fragment_profile_settings_recyclerview_header, parent, false);
      return new PhotosHolderHeader(v);
    } else {
      FragmentProfileSettingsRecyclerviewItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_settings_recyclerview_item, parent, false);
      return new PhotosHolderItem(binding);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The holder class picks the branch; for items the header offset is undone, so row 3 binds
    // data.get(2).
    if (holder instanceof PhotosHolderHeader)
        ((PhotosHolderHeader) holder).bind();
    else
        ((PhotosHolderItem) holder).bind(data.get(position - 1));
  }

  @Override
  public int getItemCount() {
    Log.d(TAG, "getItemCount: " + data);
    // One extra row for the header, so an empty list still shows it.
    return data.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    if (isPositionHeader(position))
      return TYPE_HEADER;
    return TYPE_ITEM;
  }

  private boolean isPositionHeader(int pos) {
    return  pos == 0;
  }

  class PhotosHolderItem extends RecyclerView.ViewHolder {

    private final FragmentProfileSettingsRecyclerviewItemBinding binding;

    PhotosHolderItem(FragmentProfileSettingsRecyclerviewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Photo photo) {
        binding.setPhoto(photo);
        // Listeners are set again on every bind, replacing those of the photo a recycled holder
        // showed before, so clicks report the photo currently bound.
        binding.recyclerView.setOnClickListener( view -> {
            getAdapter().interaction.onClickPhoto(photo);
        });
        // Returning true consumes the long click, so no click follows it.
        binding.recyclerView.setOnLongClickListener(view -> {
            // Besides the photo, the receiver gets this row's avatar ImageView from the binding.
            getAdapter().interaction.onClickOpenDialogPhoto(photo, binding.avatarImage);
            return true;
        } );
    }

    private PhotosAdapter getAdapter(){
        return PhotosAdapter.this;
    }
  }

  class PhotosHolderHeader extends RecyclerView.ViewHolder{

      PhotosHolderHeader(View itemView) {
          super(itemView);
      }

      public void bind() {
          // The whole header view acts as the add-photo button.
          itemView.setOnClickListener(v -> {
              getAdapter().interaction.onClickAddPhoto();
          });
      }

      private PhotosAdapter getAdapter(){
          return PhotosAdapter.this;
      }
  }

    /**
     * Receives every click the adapter sees; the adapter itself performs no action on a photo or
     * on the header.
     */
    public interface PhotosAdapterInteraction {
        void onClickPhoto(Photo photo);
        void onClickOpenDialogPhoto(Photo photo, ImageView binding);
        void onClickAddPhoto();
  }
}
