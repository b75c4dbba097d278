/*
 * Shows file types with their counts in item_file_type_history_new rows and passes the tapped
 * row's position to listener. Unlike FileTypeForHistoryAdapter, it keeps no highlighted row.
 */
package com.dordevan.android.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.android.R;
import com.dordevan.android.base.recyclerviewbase.BaseQuickAdapter;
import com.dordevan.android.base.recyclerviewbase.BaseViewHolder;
import com.dordevan.android.bean.FileTypeBean;
import com.dordevan.android.interceptors.ViewInterceptor;

import java.util.List;

/**
 * List of file types with their counts; a tap goes to listener.
 */
public class FileTypeForHistoryAdapterNew extends BaseQuickAdapter<FileTypeBean, BaseViewHolder> {

    /**
     * Read as each row binds, so it has to be set before binding to reach those rows. If it is
     * null, taps are ignored.
     */
    public ViewInterceptor listener;

    public FileTypeForHistoryAdapterNew(RecyclerView recyclerView, List<FileTypeBean> data) {
        super(R.layout.item_file_type_history_new, data);
        this.context = recyclerView.getContext();
    }

    @Override
    public void convert(BaseViewHolder holder, FileTypeBean item) {
        ((TextView) holder.getView(R.id.tv_type_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_type_count)).setText(String.valueOf(item.getSize()));
        holder.itemView.setOnClickListener(new IndexChangedClickListener(listener, holder.getLayoutPosition()));
    }
}
