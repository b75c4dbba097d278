/*
 * Shows image or video files in item_image_video cells and decodes each picture while its row
 * binds. Selection is kept by position in selectedPositions. Each bind sets the cell's selected
 * state and label from that list. With canChoose a tap goes to ImageVideoSelectClickListener;
 * otherwise it goes to ImageVideoFileClickListener with the file.
 */
package com.dordevan.android.adapter;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.android.R;
import com.dordevan.android.base.recyclerviewbase.BaseQuickAdapter;
import com.dordevan.android.base.recyclerviewbase.BaseViewHolder;
import com.dordevan.android.interceptors.ViewInterceptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of images (type 0) or videos (type 1). With canChoose a tap ticks the item, otherwise it
 * opens the file.
 */
public class ImageVideoAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    /**
     * A value of 1 makes convert draw a video thumbnail. Any other value decodes the file as an
     * image.
     */
    public int type;
    public boolean canChoose;
    public ViewInterceptor onItemChooseClickListener;
    /**
     * Holds positions, not files, so new data keeps the same indices ticked.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    // Positions ticked from outside (a selection passed in) are selected positions too.
    public List<Integer> itemCheckedList = selectedPositions;

    public ImageVideoAdapter(RecyclerView recyclerView, List<File> data, int type) {
        this(recyclerView, data, type, true);
    }

    public ImageVideoAdapter(RecyclerView recyclerView, List<File> data, int type, boolean canChoose) {
        super(R.layout.item_image_video, data);
        this.context = recyclerView.getContext();
        this.type = type;
        this.canChoose = canChoose;
    }

    @Override
    public void convert(BaseViewHolder holder, File file) {
        int position = holder.getLayoutPosition();
        ImageView imageView = holder.getView(R.id.iv_image);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, so a 4000×3000 photo becomes a 1000×750
        // bitmap with a sixteenth of the pixels.
        options.inSampleSize = 4;
        imageView.setImageBitmap(type == 1
                ? ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND)
                : BitmapFactory.decodeFile(file.getPath(), options));
        boolean selected = selectedPositions.contains(position);
        holder.getView(R.id.v_holder_img).setSelected(selected);
        // The label shows only on ticked cells.
        holder.getView(R.id.tv_select_label).setVisibility(selected ? View.VISIBLE : View.GONE);
        // Both listeners receive this adapter and the position read at bind time.
        holder.itemView.setOnClickListener(canChoose
                ? new ImageVideoSelectClickListener(this, position, holder)
                : new ImageVideoFileClickListener(this, position, file));
    }
}
