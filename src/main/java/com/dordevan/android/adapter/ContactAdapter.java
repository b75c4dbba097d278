/*
 * Lists contacts in item_contact rows, each with the name and the numbers joined by commas, and
 * can let the user tick rows. Ticks are kept by row position in selectedPositions. Each bind reads
 * that list to set the row's tick view. When canChoose is on, each bind also attaches a
 * SelectClickListener that toggles the same list and reports to onItemChooseClickListener.
 */
package com.dordevan.android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.android.R;
import com.dordevan.android.base.recyclerviewbase.BaseQuickAdapter;
import com.dordevan.android.base.recyclerviewbase.BaseViewHolder;
import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.interceptors.ViewInterceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * List of contacts with name and numbers. With canChoose a tap ticks the contact.
 */
public class ContactAdapter extends BaseQuickAdapter<ContactInfo, BaseViewHolder> {

    public boolean canChoose;
    /**
     * Read at bind time and handed to each row's listener, so setting it later only reaches rows
     * bound afterwards.
     */
    public ViewInterceptor onItemChooseClickListener;
    /**
     * Holds layout positions, not contacts, so replacing the data keeps the same indices ticked.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    // Positions ticked from outside (a selection passed in) are selected positions too.
    public List<Integer> itemCheckedList = selectedPositions;

    public ContactAdapter(RecyclerView recyclerView, List<ContactInfo> data) {
        // Choosing is on by default.
        this(recyclerView, data, true);
    }

    public ContactAdapter(RecyclerView recyclerView, List<ContactInfo> data, boolean canChoose) {
        super(R.layout.item_contact, data);
        this.context = recyclerView.getContext();
        this.canChoose = canChoose;
    }

    @Override
    public void convert(BaseViewHolder holder, ContactInfo info) {
        // The position read here stays fixed in the click listener until the row is rebound. The
        // numbers are joined with commas, so ["123", "456"] shows "123,456", and a null list shows
        // an empty string.
        int position = holder.getLayoutPosition();
        ((TextView) holder.getView(R.id.tv_name)).setText(info.getName());
        ((TextView) holder.getView(R.id.tv_number)).setText(info.getNumbers() == null ? "" : TextUtils.join(",", info.getNumbers()));
        holder.getView(R.id.v_holder_img).setSelected(selectedPositions.contains(position));
        // Without canChoose the tick view is hidden and no click listener is attached.
        holder.getView(R.id.v_holder_img).setVisibility(canChoose ? View.VISIBLE : View.GONE);
        if (canChoose) {
            holder.itemView.setOnClickListener(new SelectClickListener(selectedPositions, onItemChooseClickListener, position, holder));
        }
    }
}
