/*
 * Items that implement this report an int item type through getItemType.
 */
package com.dordevan.android.base.recyclerviewbase.entity;

public interface MultiItemEntity {

  int getItemType();
}
