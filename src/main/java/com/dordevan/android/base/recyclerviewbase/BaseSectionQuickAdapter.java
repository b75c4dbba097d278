/*
 * Adapter for lists split into sections: header items get their own view type, full-width rows and
 * a separate bind step, bindSectionItem, while other items take the normal path.
 */
package com.dordevan.android.base.recyclerviewbase;

import android.view.ViewGroup;

import com.dordevan.android.base.recyclerviewbase.entity.SectionEntity;

import java.util.Objects;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

  /**
   * View type id for header rows; normal rows use 0, so the two never clash.
   */
  public static final int HEADER_VIEW = 1092;

  @Override
  public int getDefItemViewType(int position) {
    // A null item throws NullPointerException. Header items report HEADER_VIEW, the others 0.
    return Objects.requireNonNull(this.data.get(position)).isHeader() ? HEADER_VIEW : 0;
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    int viewType = holder.getItemViewType();
    switch (viewType) {
      case HEADER_VIEW:
        setFullSpan(holder);
        // The item is read at the holder's layout position, not the passed position, and the row
        // spans all columns in grid-like layouts.
        bindSectionItem(holder, data.get(holder.getLayoutPosition()));
        break;
      default:
        super.onBindViewHolder(holder, position);
        break;
    }
  }

  @Override
  public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    if (viewType == HEADER_VIEW) {
      return createBaseViewHolder(getItemView(0, parent));
    }
    // Normal rows inflate the adapter's layout without attaching it, because the list attaches
    // rows itself.
    return createBaseViewHolder(layoutInflater.inflate(layoutResId, parent, false));
  }

  public abstract void bindSectionItem(BaseViewHolder holder, T item);

  protected BaseSectionQuickAdapter() {
    super(0, null);
  }
}
