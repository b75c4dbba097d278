/*
 * Row holder that looks child views up by id and keeps them in a cache, so each view is found only
 * once. The id sets are kept per row for child click and long-click handling.
 */
package com.dordevan.android.base.recyclerviewbase;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {

  public final SparseArray<View> views = new SparseArray<>();
  public final LinkedHashSet<Integer> childClickIds = new LinkedHashSet<>();
  public final LinkedHashSet<Integer> childLongClickIds = new LinkedHashSet<>();
  public final HashSet<Integer> childIds = new HashSet<>();
  public View convertView;

  public BaseViewHolder(View itemView) {
    super(itemView);
    convertView = itemView;
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getView(int viewId) {
    // On a cache miss the lookup runs under the row's root view and its result is stored; a
    // missing id yields null.
    View view = views.get(viewId);
    if (view == null) {
      view = convertView.findViewById(viewId);
      views.put(viewId, view);
    }
    return (T) view;
  }

  public BaseViewHolder setVisible(int viewId, boolean visible) {
    View view = getView(viewId);
    // Hidden views use GONE, so they take no space in the layout.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

}
