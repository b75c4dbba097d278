/*
 * Shows received apps as item_app_info rows, one per MyAppInfo, and sets no click handling.
 * BaseQuickAdapter creates each row and calls convert when the row binds. Each row's tick view is
 * hidden, so no row looks selectable.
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

import java.text.DecimalFormat;
import java.util.List;

/**
 * Received apps: icon, name and size, nothing to tick.
 */
public class AppInfoForReceiverAdapter extends BaseQuickAdapter<MyAppInfo, BaseViewHolder> {

    public AppInfoForReceiverAdapter(RecyclerView recyclerView, List<MyAppInfo> data) {
        super(R.layout.item_app_info, data);
        // BaseQuickAdapter replaces this context with the parent's context when it creates each
        // row.
        this.context = recyclerView.getContext();
    }

    /**
     * Size is treated as bytes and shown in megabytes with up to two decimals, in the default
     * locale's format. For example, 5,767,168 bytes shows "5.5MB" and 3,000,000 bytes shows
     * "2.86MB".
     */
    @Override
    public void convert(BaseViewHolder holder, MyAppInfo info) {
        ((ImageView) holder.getView(R.id.iv_icon)).setImageDrawable(info.getDrawable());
        ((TextView) holder.getView(R.id.tv_name)).setText(info.getName());
        ((TextView) holder.getView(R.id.tv_size)).setText(new DecimalFormat("#.##").format((double) info.getSize() / 1024 / 1024) + "MB");
        // Hidden because received apps can't be picked.
        holder.getView(R.id.v_holder_img).setVisibility(View.GONE);
    }
}
