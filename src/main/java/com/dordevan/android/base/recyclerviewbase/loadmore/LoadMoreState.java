/*
 * Holds one mutable int status that starts at 1. Each BaseQuickAdapter creates its own.
 */
package com.dordevan.android.base.recyclerviewbase.loadmore;

public class LoadMoreState {

  public int status = 1;
}
