/*
 * Binds each MyAppInfo to item_app_info: icon, name, size in megabytes, and a tick view. The tick
 * is selected when the row's position is in selectedPositions. With canChoose false the tick is
 * hidden and no click listener is set. Otherwise each bind attaches a SelectClickListener that
 * shares the selectedPositions list, so taps and outside selections change the same list.
 */
package com.dordevan.android.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.android.R;
import com.dordevan.android.base.recyclerviewbase.BaseQuickAdapter;
import com.dordevan.android.base.recyclerviewbase.BaseViewHolder;
import com.dordevan.android.bean.MyAppInfo;
import com.dordevan.android.interceptors.ViewInterceptor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * List of apps with icon, name and size. With canChoose a tap ticks the app.
 */
public class AppInfoAdapter extends BaseQuickAdapter<MyAppInfo, BaseViewHolder> {

    public boolean canChoose;
    public ViewInterceptor onItemChooseClickListener;
    /**
     * itemCheckedList refers to this same list object, so a change made through either name shows
     * in both.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    // Positions ticked from outside (a selection passed in) are selected positions too.
    public List<Integer> itemCheckedList = selectedPositions;

    /**
     * The two-argument form makes the rows choosable.
     */
    public AppInfoAdapter(RecyclerView recyclerView, List<MyAppInfo> data) {
        this(recyclerView, data, true);
    }

    public AppInfoAdapter(RecyclerView recyclerView, List<MyAppInfo> data, boolean canChoose) {
        super(R.layout.item_app_info, data);
        this.context = recyclerView.getContext();
        this.canChoose = canChoose;
    }

    @Override
    public void convert(BaseViewHolder holder, MyAppInfo info) {
        // Selection is keyed by layout position, not by app, so inserting or removing rows changes
        // which apps appear ticked. Size example: 1572864 bytes / 1024 / 1024 = 1.5, shown as
        // "1.5MB"; 5242880 bytes gives "5MB", since "#.##" drops trailing zeros.
        int position = holder.getLayoutPosition();
        ((ImageView) holder.getView(R.id.iv_icon)).setImageDrawable(info.getDrawable());
        ((TextView) holder.getView(R.id.tv_name)).setText(info.getName());
        ((TextView) holder.getView(R.id.tv_size)).setText(new DecimalFormat("#.##").format((double) info.getSize() / 1024 / 1024) + "MB");
        holder.getView(R.id.v_holder_img).setSelected(selectedPositions.contains(position));
        holder.getView(R.id.v_holder_img).setVisibility(canChoose ? View.VISIBLE : View.GONE);
        if (canChoose) {
            // Each bind replaces the row's listener with one capturing this bind's position and
            // the current onItemChooseClickListener. Setting that field later affects only rows
            // bound after the change.
            holder.itemView.setOnClickListener(new SelectClickListener(selectedPositions, onItemChooseClickListener, position, holder));
        }
    }
}
