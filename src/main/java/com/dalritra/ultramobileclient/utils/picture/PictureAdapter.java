/*
 * Shows a grid of chosen media (images, video or audio), each with a delete badge. A trailing add
 * tile appears while fewer than maxCount items are held. getItemCount and getItemViewType agree
 * that the slot at index mediaList.size() is that tile, and onBindViewHolder binds either the tile
 * or a media item. Taps go to OnPictureActionListener and long presses to OnItemLongClickListener.
 * A delete first removes the item from mediaList, then reports its former position.
 */
package com.dalritra.ultramobileclient.utils.picture;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.fendadex.common.utils.DisplayUtils;
import com.fendadex.common.view.RoundImageView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.dalritra.ultramobileclient.R;

import java.util.ArrayList;

public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {
    /**
     * Index i here is adapter position i; the add tile sits just past the end.
     */
    private ArrayList<LocalMedia> mediaList = new ArrayList<>();
    /**
     * The add tile appears only while the list is shorter than this value, so at 0 it never
     * appears.
     */
    private int maxCount;
    private LayoutInflater inflater;
    private OnPictureActionListener actionListener;
    private OnItemLongClickListener longClickListener;

    /**
     * onItemDelete is called after the item has already left mediaList, with the position it had.
     */
    public interface OnPictureActionListener {
        void onAddClick();

        void onItemClick(View v, int position);

        void onItemDelete(int position);
    }

    /**
     * True only for the slot just past the last media item, which is the add tile whenever
     * getItemCount counts it.
     */
    private boolean isAddPosition(int position) {
        return position == mediaList.size();
    }

    private void onDeleteClick(PictureAdapter.ViewHolder holder, View v) {
        // Read at click time rather than captured at bind, because positions shift after earlier
        // deletions.
        int position = holder.getAbsoluteAdapterPosition();
        // NO_POSITION shows up while the holder is being removed; the size check also turns away
        // the add tile's index.
        if (position != RecyclerView.NO_POSITION && mediaList.size() > position) {
            mediaList.remove(position);
            notifyItemRemoved(position);
            // Rebinds everything from the removed index on, so shifted items and the add tile show
            // their new state. Example: with 3 items, deleting position 1 rebinds positions 1 and
            // 2, and 2 is now the add tile if maxCount exceeds 2.
            notifyItemRangeChanged(position, mediaList.size());
            if (actionListener != null) {
                actionListener.onItemDelete(position);
            }
        }
    }

    private void onItemClick(PictureAdapter.ViewHolder holder, View v) {
        int position = holder.getAbsoluteAdapterPosition();
        // This is only bound when actionListener is non-null; see onBindViewHolder.
        actionListener.onItemClick(v, position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder, int position, View v);
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private boolean onItemLongClick(PictureAdapter.ViewHolder holder, View v) {
        int position = holder.getAbsoluteAdapterPosition();
        longClickListener.onItemLongClick(holder, position, v);
        return true;
    }

    @Override
    public int getItemCount() {
        // 未满 maxCount 时多出一个添加按钮
        return mediaList.size() < maxCount? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks the add tile and 2 a media item; onCreateViewHolder inflates the same layout for
        // both.
        return isAddPosition(position) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull PictureAdapter.ViewHolder holder, int position) {
        //最后一个
        if (getItemViewType(position) == 1) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.imageView.setImageResource(R.mipmap.add_ic_img);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null)
                        actionListener.onAddClick();
                }
            });
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            // A recycled holder may have shown the add tile, so the delete badge is made visible
            // again here.
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(v -> {
                onDeleteClick(holder, v);
            });

            // Media positions are always below mediaList.size(), since the add tile takes that
            // index.
            LocalMedia media = mediaList.get(position);
            int mediaType = media.getChooseModel();
            String pictureUrl = media.getAvailablePath();
            long duration = media.getDuration();
            // The duration badge shows for video mime types; the audio branch below can override
            // this.
            holder.durationView.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            holder.durationBgView.setVisibility(PictureMimeType.isHasVideo(media.getMimeType())
                    ? View.VISIBLE : View.GONE);
            // When mediaType equals SelectMimeType.ofAudio(), the duration badge is forced visible and the audio icon
            // and placeholder are used instead of a loaded image.
            if (mediaType == SelectMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                holder.durationBgView.setVisibility(View.VISIBLE);
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ps_ic_audio, 0, 0, 0);
            } else {
                holder.durationView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.ps_ic_video, 0, 0, 0);
            }

            holder.durationView.setText(DateUtils.formatDurationTime(duration));
            // Audio has no frame to load, so a placeholder resource is shown instead of a Glide
            // request.
            if (mediaType == SelectMimeType.ofAudio()) {
                holder.imageView.setImageResource(R.drawable.ps_audio_placeholder);
            } else {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestOptions requestOptions = new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dpToPx(holder.itemView.getContext(), 6)))
                        .error(R.mipmap.ic_launcher).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
                // A content path is loaded as a Uri only for untouched media; once the media is
                // cut or compressed, the available path string goes to Glide as is.
                RequestBuilder<Drawable> loadBuilder = Glide
                        .with(holder.itemView.getContext())
                        .load(PictureMimeType.isContent(pictureUrl)
                                && !media.isCut()
                                && !media.isCompressed()
                                ? Uri.parse(pictureUrl) : pictureUrl)
                        .placeholder(R.color.tv_gray).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL);
                loadBuilder.into(holder.imageView);
            }
            // Listeners are attached only when set, so onItemClick and onItemLongClick are never
            // reached with a null listener.
            if (actionListener != null) {
                holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
            }
            if (longClickListener != null) {
                holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, v));
            }
        }
    }

    @NonNull
    @Override
    public PictureAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: the add tile and media items share this one layout.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_item_filter, parent, false);
        PictureAdapter.ViewHolder viewHolder = new PictureAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView deleteView;
        TextView durationView;
        RoundImageView durationBgView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.iv_del);
            durationView = itemView.findViewById(R.id.tv_duration);
            durationBgView = itemView.findViewById(R.id.riv_duration_bg);
        }
    }

}
