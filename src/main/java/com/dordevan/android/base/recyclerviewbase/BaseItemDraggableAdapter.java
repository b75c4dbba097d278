/*
 * Adapter base that adds nothing beyond the quick adapter, starting with layout id 0 and no data.
 */
package com.dordevan.android.base.recyclerviewbase;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

  @Override
  public void onBindViewHolder(K holder, int position) {
    super.onBindViewHolder(holder, position);
    holder.getItemViewType();
  }

  protected BaseItemDraggableAdapter() {
    super(0, null);
  }
}
