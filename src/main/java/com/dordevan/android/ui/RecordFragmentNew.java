/*
 * Lists the six file-type categories vertically with a count for each, and opens FileShowActivity
 * for a category that has items. Counts are not loaded in initView. They are filled in whenever
 * RecordViewModel's pageIndex changes, which also sets the direction (0 sent, 1 received), and the
 * whole list then goes back to the adapter. The click handler reads isSend at click time, so each
 * launch uses the direction from the latest pageIndex value.
 */
package com.dordevan.android.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dordevan.android.R;
import com.dordevan.android.adapter.FileTypeForHistoryAdapterNew;
import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.FileTypeBean;
import com.dordevan.android.bean.MyAppInfo;
import com.dordevan.android.databinding.FragmentRecordNewBinding;
import com.dordevan.android.interceptors.ViewInterceptor;
import com.dordevan.android.utils.AccountStorage;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmFragment;

import java.io.File;
import java.util.ArrayList;

import common.AppUtils;

public class RecordFragmentNew extends MvvmFragment {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Starts true and is overwritten by each pageIndex value of 0 or 1; any other value leaves it
     * as it was, while the counts are still reloaded.
     */
    public boolean isSend = true;


    public ArrayList<FileTypeBean> fileTypes;
    public FileTypeForHistoryAdapterNew fileTypeAdapter;

    @Override
    public BaseViewModel getViewModel() {
        return createViewModel(RecordViewModel.class);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record_new;
    }

    @Override
    public int getVariableId() {
        return 6;
    }

    @Override
    public void initView(View rootView) {
        fileTypes = AppUtils.getFileTypeList();
        FragmentRecordNewBinding recordNewBinding = (FragmentRecordNewBinding) binding;
        fileTypeAdapter = new FileTypeForHistoryAdapterNew(recordNewBinding.rvFileType, fileTypes);
        // A vertical list, the LinearLayoutManager default, of the same FileTypeBean objects whose
        // sizes the observer updates.
        recordNewBinding.rvFileType.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordNewBinding.rvFileType.setAdapter(fileTypeAdapter);
        fileTypeAdapter.listener = new ViewInterceptor() {
            @Override
            public void onIndexChanged(int index) {

                // A click on an empty category does nothing and shows no message.
                if (fileTypes.get(index).getSize() == 0) {
                    return;
                }

                Context context = getActivity();
                int type = fileTypes.get(index).getType();
                // Only the type code and the current direction are passed to the launched screen.
                Intent intent = new Intent(context, FileShowActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("isSend", isSend);
                context.startActivity(intent);

            }

            @Override
            public void onItemClicked(boolean success, int index, View view) {

            }
        };
        // pageIndex is observed with the activity as lifecycle owner, so updates follow the
        // activity's lifecycle rather than this fragment's view. LiveData also delivers the
        // current value, if one is set, as soon as the owner is active.
        RecordViewModel recordViewModel = (RecordViewModel) createViewModel(RecordViewModel.class);
        recordViewModel.pageIndex.observe(getActivity(), new Observer() {
            @Override
            public void onChanged(Object value) {
                switch ((int) value) {
                    case 0:
                        isSend = true;
                        break;
                    case 1:
                        isSend = false;
                        break;
                }

                // All six categories are reread from AccountStorage on every change, and a null
                // list counts as 0; a switch to 1 with 4 received images sets the image tab's size
                // to 4.
                ArrayList<File> imageFiles = AccountStorage.getFiles(getActivity(), isSend, 0);
                ArrayList<File> videoFiles = AccountStorage.getFiles(getActivity(), isSend, 1);
                ArrayList<File> musicFiles = AccountStorage.getFiles(getActivity(), isSend, 2);
                ArrayList<File> documentFiles = AccountStorage.getFiles(getActivity(), isSend, 3);
                ArrayList<MyAppInfo> appInfos = AccountStorage.getAppInfos(getActivity(), isSend, 4);
                ArrayList<ContactInfo> contacts = AccountStorage.getContactInfos(getActivity(), isSend, 5);
                for (int i = 0; i < fileTypes.size(); i++) {
                    switch (fileTypes.get(i).getType()) {
                        case 0:
                            fileTypes.get(i).setSize(imageFiles == null ? 0 : imageFiles.size());
                            break;
                        case 1:
                            fileTypes.get(i).setSize(videoFiles == null ? 0 : videoFiles.size());
                            break;
                        case 2:
                            fileTypes.get(i).setSize(musicFiles == null ? 0 : musicFiles.size());
                            break;
                        case 3:
                            fileTypes.get(i).setSize(documentFiles == null ? 0 : documentFiles.size());
                            break;
                        case 4:
                            fileTypes.get(i).setSize(appInfos == null ? 0 : appInfos.size());
                            break;
                        case 5:
                            fileTypes.get(i).setSize(contacts == null ? 0 : contacts.size());
                            break;
                    }
                }

                // The list is handed to the adapter through setData only after all six sizes have
                // been updated.
                fileTypeAdapter.setData(fileTypes);
            }

        });
    }


    @Override
    public void initListener() {

    }


}
