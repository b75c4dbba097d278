/*
 * Long-click handler for a list row that checks the adapter is not null and always reports the
 * event as handled.
 */
package com.dordevan.android.base.recyclerviewbase;

import android.view.View;

import java.util.Objects;

public class ItemLongClickListener implements View.OnLongClickListener {

  public final BaseQuickAdapter adapter;
  public final BaseViewHolder holder;

  public ItemLongClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View v) {
    Objects.requireNonNull(adapter);
    // Returning true consumes the long press, so no ordinary click follows it.
    return true;
  }
}
