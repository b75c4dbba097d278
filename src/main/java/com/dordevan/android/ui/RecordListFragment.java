/*
 * Fragment screen with send, receive and back buttons. Send and receive each open RecordActivity
 * with an isSend extra of true or false, and back finishes the host activity. The layout, binding
 * variable and view model come from the MvvmFragment hooks, and a RecordViewModel is created for
 * it.
 */
package com.dordevan.android.ui;

import android.view.View;

import com.dordevan.android.R;
import com.dordevan.android.databinding.FragmentRecordListBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmFragment;

public class RecordListFragment extends MvvmFragment {

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initData() {

    }

    /**
     * Casts the base binding to the type generated for fragment_record_list to reach its three
     * buttons, and gives each listener this fragment.
     */
    @Override
    public void initView(View root) {
        ((FragmentRecordListBinding) binding).sendButton.setOnClickListener(new RecordListSendListener(this));
        ((FragmentRecordListBinding) binding).receiveButton.setOnClickListener(new RecordListReceiveListener(this));
        ((FragmentRecordListBinding) binding).backButton.setOnClickListener(new RecordListFragmentCloseListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_list;
    }

    @Override
    public int getVariableId() {
        return 6;
    }

    @Override
    public BaseViewModel getViewModel() {

        return createViewModel(RecordViewModel.class);
    }
}
