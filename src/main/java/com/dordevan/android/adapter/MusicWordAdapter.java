/*
 * Lists files in item_music_word rows with each file's name and size in megabytes. Ticks are kept
 * by position in selectedPositions, and each bind reads that list for the row's tick view. With
 * canChoose a tap goes to MusicWordSelectClickListener; otherwise it goes to
 * MusicWordFileClickListener with the file.
 */
package com.dordevan.android.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.android.R;
import com.dordevan.android.base.recyclerviewbase.BaseQuickAdapter;
import com.dordevan.android.base.recyclerviewbase.BaseViewHolder;
import com.dordevan.android.interceptors.ViewInterceptor;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * List of music or document files with name and size. With canChoose a tap ticks the item,
 * otherwise it opens the file.
 */
public class MusicWordAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    public int type;
    public boolean canChoose;
    public ViewInterceptor onItemChooseClickListener;
    public List<Integer> selectedPositions = new ArrayList<>();
    // Positions ticked from outside (a selection passed in) are selected positions too.
    public List<Integer> itemCheckedList = selectedPositions;

    public MusicWordAdapter(RecyclerView recyclerView, List<File> data, int type) {
        // Choosing is on by default.
        this(recyclerView, data, type, true);
    }

    public MusicWordAdapter(RecyclerView recyclerView, List<File> data, int type, boolean canChoose) {
        super(R.layout.item_music_word, data);
        this.context = recyclerView.getContext();
        this.type = type;
        this.canChoose = canChoose;
    }

    @Override
    public void convert(BaseViewHolder holder, File file) {
        // File.length() is 0 for a missing file, which shows as "0MB". Otherwise, 5,767,168 bytes
        // shows "5.5MB", using the default locale's decimal separator.
        int position = holder.getLayoutPosition();
        ((TextView) holder.getView(R.id.tv_name)).setText(file.getName());
        ((TextView) holder.getView(R.id.tv_size)).setText(new DecimalFormat("#.##").format((double) file.length() / 1024 / 1024) + "MB");
        holder.getView(R.id.v_holder_img).setSelected(selectedPositions.contains(position));
        // Without canChoose the tick view is hidden, but the file click listener is still
        // attached.
        holder.getView(R.id.v_holder_img).setVisibility(canChoose ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(canChoose
                ? new MusicWordSelectClickListener(this, position, holder)
                : new MusicWordFileClickListener(this, position, file));
    }
}
