/*
 * Shows file types with their counts, highlights the row at selectedPosition and passes taps to
 * listener through IndexChangedClickListener. A tap doesn't move the highlight. To move it,
 * selectedPosition has to be changed and the rows rebound.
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
 * Row of file types with their counts; selectedPosition is highlighted, a tap goes to listener.
 */
public class FileTypeForHistoryAdapter extends BaseQuickAdapter<FileTypeBean, BaseViewHolder> {

    public ViewInterceptor listener;
    /**
     * Compared with each row's layout position at bind time. A value outside the list highlights
     * no row.
     */
    public int selectedPosition;

    public FileTypeForHistoryAdapter(RecyclerView recyclerView, List<FileTypeBean> data, int selectedPosition) {
        super(R.layout.item_file_type_history, data);
        this.context = recyclerView.getContext();
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void convert(BaseViewHolder holder, FileTypeBean item) {
        // A count of 12 shows as "12". The listener and this position are captured at bind time.
        int position = holder.getLayoutPosition();
        ((TextView) holder.getView(R.id.tv_type_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_type_count)).setText(String.valueOf(item.getSize()));
        holder.itemView.setSelected(position == selectedPosition);
        // With a null listener, taps do nothing.
        holder.itemView.setOnClickListener(new IndexChangedClickListener(listener, position));
    }
}
