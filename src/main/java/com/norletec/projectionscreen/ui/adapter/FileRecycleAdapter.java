/*
 * Lists local media files in a RecyclerView and picks a row layout from each entity's view type: 1
 * gets the second video layout, 2 gets the audio layout, and any other value gets the shared media
 * layout. Two pieces of adapter state drive the rows. selectIndex marks one highlighted row, and
 * isSelect switches on multi-select mode, where taps toggle each entity's own selected flag.
 * getSelectedData later collects the entities whose flag is set. Clicks outside select mode go to
 * the base adapter's onItemClickListener.
 */
package com.norletec.projectionscreen.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.norletec.projectionscreen.R;
import com.norletec.projectionscreen.databinding.VbpsItemMediaAudioBinding;
import com.norletec.projectionscreen.databinding.VbpsItemMediaVideo2Binding;
import com.norletec.projectionscreen.databinding.VbpsItemMedialBinding;
import com.norletec.projectionscreen.entitys.FileEntity;

import java.util.ArrayList;
import java.util.List;

public class FileRecycleAdapter extends BaseRecyclerAdapter<FileEntity> {

    /**
     * Position of the row whose layoutSelect overlay is shown. The value -1 matches no position,
     * so no row is highlighted.
     */
    public int selectIndex = -1;
    /**
     * Multi-select mode. While true, checkbox icons are visible and tapping a media row toggles
     * its flag instead of reaching the click listener.
     */
    public boolean isSelect = false;
    /**
     * Compared with FileEntity.getViewType() both when choosing a layout and when binding.
     */
    public static int VIEWTYPE_PICTURE = 0;
    public static int VIEWTYPE_VIDEO = 1;
    public static int VIEWTYPE_AUDIO = 2;

    public FileRecycleAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // The entity decides its own type, so onCreateViewHolder and onBindViewHolder see the same
        // value for a position.
        return getItem(position).getViewType();
    }



    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Builds a new list of the entities whose selected flag is set, in adapter order. It returns
     * an empty list when there is no data or nothing is selected.
     */
    public List<FileEntity> getSelectedData() {
        List<FileEntity> cast = new ArrayList<>();
        if (getAllDatas() != null)
        for (FileEntity item : getAllDatas()) {
            if (item.isSelected()) {
                cast.add(item);
            }
        }
        return cast;
    }

    /**
     * Always clears the single highlight. Entering the mode resets every flag so a selection
     * starts empty, and leaving it keeps the flags. A full rebind then shows or hides every
     * checkbox.
     */
    public void setSelect(boolean select) {
        selectIndex = -1;
        this.isSelect = select;
        if (select) {
            if (getAllDatas() != null)
            for (FileEntity item : getAllDatas()) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectIndex(int selectIndex) {
        // The old row is rebound first so its overlay is hidden, then the new one; moving from 2
        // to 5 rebinds rows 2 and 5.
        notifyItemChanged(this.selectIndex);
        this.selectIndex = selectIndex;
        notifyItemChanged(selectIndex);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof MediaViewholder) {
            MediaViewholder mediaHolder = (MediaViewholder) holder;
            // Visibility is set in both branches because reused holders keep whatever a previous
            // row left.
            if (selectIndex == position) {
                mediaHolder.getViewDataBinding().layoutSelect.setVisibility(View.VISIBLE);
            } else {
                mediaHolder.getViewDataBinding().layoutSelect.setVisibility(View.GONE);
            }

            mediaHolder.getViewDataBinding().setFileEntity(getItem(position));

            // Pictures are loaded from the entity's file by Glide and stretched to fill the image
            // view.
            if (getItemViewType(position) == VIEWTYPE_PICTURE) {
                mediaHolder.getViewDataBinding().ivMedia.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(holder.itemView.getContext())
                        .load(getItem(position).getFile())
                        .into(mediaHolder.getViewDataBinding().ivMedia);
            } else if (getItemViewType(position) == VIEWTYPE_VIDEO) {
                mediaHolder.getViewDataBinding().ivMedia.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(holder.itemView.getContext())
                        .load(getItem(position).getFile())
                        .into(mediaHolder.getViewDataBinding().ivMedia);
            } else if (getItemViewType(position) == VIEWTYPE_AUDIO){
                mediaHolder.getViewDataBinding().tvFileName.setText(FileUtils.getFileName(getItem(position).file));
                mediaHolder.getViewDataBinding().ivMedia.setScaleType(ImageView.ScaleType.CENTER);
                mediaHolder.getViewDataBinding().ivMedia.setImageResource(R.mipmap.vbps_local_audio);
            }
            // The checkbox appears only in select mode, and its icon mirrors the entity's flag on
            // every bind.
            mediaHolder.getViewDataBinding().ivSelect.setVisibility(isSelect?View.VISIBLE:View.GONE);
            mediaHolder.getViewDataBinding().ivSelect.setImageResource(getItem(position).isSelected()?R.mipmap.vbps_icon_selected:R.mipmap.vbps_icon_select_none);
            // Toggles the flag of the item at the bind-time position and redraws only this icon,
            // without notifying the adapter.
            mediaHolder.getViewDataBinding().ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getItem(position).setSelected(!getItem(position).isSelected());
                    mediaHolder.getViewDataBinding().ivSelect.setImageResource(getItem(position).isSelected()?R.mipmap.vbps_icon_selected:R.mipmap.vbps_icon_select_none);
                }
            });

            // In select mode a row tap toggles the flag just like the checkbox. Otherwise the
            // current adapter position is looked up, and the tap is dropped when it is
            // NO_POSITION.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSelect){
                        getItem(position).setSelected(!getItem(position).isSelected());
                        mediaHolder.getViewDataBinding().ivSelect.setImageResource(getItem(position).isSelected()?R.mipmap.vbps_icon_selected:R.mipmap.vbps_icon_select_none);
                    }else {
                        if (onItemClickListener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemClick(view, holder.getBindingAdapterPosition(), getItem(holder.getBindingAdapterPosition()));
                        }
                    }
                }
            });
        } else if (holder instanceof VideoViewholder) {
            VideoViewholder viewholder = (VideoViewholder) holder;
            // The video layout shows the same selectIndex highlight as the media layout.
            if (selectIndex == position) {
                viewholder.getViewDataBinding().layoutSelect.setVisibility(View.VISIBLE);
            } else {
                viewholder.getViewDataBinding().layoutSelect.setVisibility(View.GONE);
            }
            Glide.with(holder.itemView.getContext())
                    .load(getItem(position).getFile())
                    .into(viewholder.getViewDataBinding().ivMedia);
            viewholder.getViewDataBinding().tvFileName.setText(FileUtils.getFileName(getItem(position).file));
            // createTime holds seconds as text and is scaled to milliseconds for formatting, so
            // "60" becomes 60000. An empty or null value leaves the label unchanged, and
            // non-numeric text makes parseLong throw.
            if (!TextUtils.isEmpty(getItem(position).createTime)) {
                viewholder.getViewDataBinding().tvMediaTime.setText(TimeUtils.millis2String(Long.parseLong(getItem(position).createTime) * 1000L));
            }
            // Only the more button is clickable here. The listener receives that button as the
            // view, together with the bind-time position and item.
            viewholder.getViewDataBinding().ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(viewholder.getViewDataBinding().ivMore, position, mDatas.get(position));
                }
            });
        }else if (holder instanceof AudioViewholder){
            AudioViewholder viewholder = (AudioViewholder) holder;

            // Audio rows get the entity, file name and time but set no click listeners.
            viewholder.getViewDataBinding().setFileEntity(getItem(position));

            viewholder.getViewDataBinding().tvFileName.setText(FileUtils.getFileName(getItem(position).file));
            if (!TextUtils.isEmpty(getItem(position).createTime)) {
                viewholder.getViewDataBinding().tvMediaTime.setText(TimeUtils.millis2String(Long.parseLong(getItem(position).createTime) * 1000L));
            }
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the second video layout and type 2 the audio layout. Every other value,
        // including 0, falls through to the media layout.
        if (viewType == VIEWTYPE_VIDEO) {
            return new VideoViewholder(VbpsItemMediaVideo2Binding.inflate(mLayoutInflater, parent, false));
        }else if (viewType == VIEWTYPE_AUDIO){
            return new AudioViewholder(VbpsItemMediaAudioBinding.inflate(mLayoutInflater, parent, false));
        }
        return new MediaViewholder(VbpsItemMedialBinding.inflate(mLayoutInflater, parent, false));
    }

    class MediaViewholder extends BaseViewHolder<VbpsItemMedialBinding> {

        public MediaViewholder(VbpsItemMedialBinding vb) {
            super(vb);
        }
    }

    class VideoViewholder extends BaseViewHolder<VbpsItemMediaVideo2Binding> {

        public VideoViewholder(VbpsItemMediaVideo2Binding vb) {
            super(vb);
        }
    }

    class AudioViewholder extends BaseViewHolder<VbpsItemMediaAudioBinding> {

        public AudioViewholder(VbpsItemMediaAudioBinding vb) {
            super(vb);
        }
    }
}
