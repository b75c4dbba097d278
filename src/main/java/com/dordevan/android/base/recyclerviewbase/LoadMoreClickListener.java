/*
 * Click handler for the load-more row: when its state status is 3 it is set back to 1 and only
 * that row is redrawn. Other states do nothing.
 */
package com.dordevan.android.base.recyclerviewbase;

import android.view.View;

import com.dordevan.android.base.recyclerviewbase.loadmore.LoadMoreState;

import java.util.Objects;

public class LoadMoreClickListener implements View.OnClickListener {

  public final BaseQuickAdapter adapter;

  public LoadMoreClickListener(BaseQuickAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    LoadMoreState state = adapter.loadMoreState;
    // reset the load-more state from 3 to 1 and redraw its row
    if (state.status == 3) {
      state.status = 1;
      // The load-more row sits just after the data, so with 5 items it is at position 5.
      int loadMorePosition = adapter.data.size();
      Objects.requireNonNull(adapter);
      adapter.notifyItemChanged(loadMorePosition);
    }
  }
}
