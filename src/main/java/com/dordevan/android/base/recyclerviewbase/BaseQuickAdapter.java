/*
 * Base RecyclerView adapter that inflates one layout for every row and hands each row's holder and
 * item to the subclass's convert. onCreateViewHolder takes the parent's context and an inflater,
 * then builds the holder through onCreateDefViewHolder, getItemView and createBaseViewHolder.
 * onBindViewHolder looks up the item at that position and calls convert.
 */
package com.dordevan.android.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dordevan.android.base.recyclerviewbase.loadmore.LoadMoreState;

import java.util.ArrayList;
import java.util.List;

/**
 * One item layout, a data list and convert(holder, item) for each row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

  public List<T> data;
  public int layoutResId;
  public Context context;
  public LayoutInflater layoutInflater;
  public LoadMoreState loadMoreState = new LoadMoreState();

  public BaseQuickAdapter(int layoutResId, List<T> data) {
    this.layoutResId = layoutResId;
    // A null list becomes an empty one, so getItemCount returns 0 instead of failing. A list that
    // is given is kept by reference.
    this.data = data == null ? new ArrayList<T>() : data;
  }

  public void setData(List<T> data) {
    this.data = data == null ? new ArrayList<T>() : data;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public int getItemViewType(int position) {
    return getDefItemViewType(position);
  }

  public int getDefItemViewType(int position) {
    // Falls back to RecyclerView's default of 0 for every row, since one layout serves all rows.
    return super.getItemViewType(position);
  }

  @Override
  public K onCreateViewHolder(ViewGroup parent, int viewType) {
    // Set here because getItemView uses layoutInflater, which stays null until the first holder is
    // created.
    context = parent.getContext();
    layoutInflater = LayoutInflater.from(context);
    return onCreateDefViewHolder(parent, viewType);
  }

  public K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(getItemView(layoutResId, parent));
  }

  public View getItemView(int layoutResId, ViewGroup parent) {
    // attachToRoot is false so that RecyclerView attaches the row itself, while the parent's
    // layout params still apply.
    return layoutInflater.inflate(layoutResId, parent, false);
  }

  @SuppressWarnings("unchecked")
  public K createBaseViewHolder(View view) {
    // The cast is unchecked, so a subclass whose K is a subtype of BaseViewHolder has to override
    // this.
    return (K) new BaseViewHolder(view);
  }

  @Override
  public void onBindViewHolder(K holder, int position) {
    convert(holder, data.get(position));
  }

  public void setFullSpan(RecyclerView.ViewHolder holder) {
    // Only staggered grids support full span; other layout managers leave the row unchanged.
    if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
      ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
    }
  }

  public abstract void convert(K holder, T item);
}
