/*
 * Click handler for a list row that keeps its adapter and row holder; on click it only checks that
 * the adapter is not null, throwing NullPointerException if it is.
 */
package com.dordevan.android.base.recyclerviewbase;

import android.view.View;

import java.util.Objects;

public class ItemClickListener implements View.OnClickListener {

  public final BaseQuickAdapter adapter;
  public final BaseViewHolder holder;

  public ItemClickListener(BaseQuickAdapter adapter, BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    Objects.requireNonNull(adapter);
  }
}
