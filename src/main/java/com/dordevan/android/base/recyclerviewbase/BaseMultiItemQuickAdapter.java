/*
 * Adapter base that picks each row's view type from the item's own reported type. Subclasses get
 * layout id 0 and no data.
 */
package com.dordevan.android.base.recyclerviewbase;

import android.view.ViewGroup;

import com.dordevan.android.base.recyclerviewbase.entity.MultiItemEntity;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

  @Override
  public int getDefItemViewType(int position) {
    Object item = this.data.get(position);
    if (item instanceof MultiItemEntity) {
      return ((MultiItemEntity) item).getItemType();
    }
    // Items that report no type fall back to -255.
    return -255;
  }

  @Override
  public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    throw null;
  }

  protected BaseMultiItemQuickAdapter() {
    super(0, null);
  }
}
