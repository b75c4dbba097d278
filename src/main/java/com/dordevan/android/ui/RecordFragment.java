/*
 * Shows transfer history for one direction as a horizontal row of file-type tabs above one list of
 * items. initView loads all six categories from AccountStorage once, writes each count into its
 * FileTypeBean, picks the first non-empty type and wires the tab adapter. refreshList then builds
 * the lower list for currentType. Tab clicks reach onIndexChanged, which moves the highlight and
 * either rebuilds the list or reports the category as empty. isSend must be set before the view is
 * created, as RecordActivity does, because the lists are read only in initView.
 */
package com.dordevan.android.ui;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordevan.android.R;
import com.dordevan.android.adapter.AppInfoAdapter;
import com.dordevan.android.adapter.AppInfoForReceiverAdapter;
import com.dordevan.android.adapter.ContactAdapter;
import com.dordevan.android.adapter.FileTypeForHistoryAdapter;
import com.dordevan.android.adapter.ImageVideoAdapter;
import com.dordevan.android.adapter.MusicWordAdapter;
import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.FileTypeBean;
import com.dordevan.android.bean.MyAppInfo;
import com.dordevan.android.databinding.FragmentRecordBinding;
import com.dordevan.android.interceptors.ViewInterceptor;
import com.dordevan.android.utils.AccountStorage;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import common.AppUtils;

public class RecordFragment extends MvvmFragment {

    /**
     * Type code of the category shown in the lower list; -1 means no category has items, and
     * refreshList then only shows a toast.
     */
    public int currentType = -1;
    /**
     * true loads sent records and false received ones; it also picks the app adapter in
     * refreshList, and it is read only when initView runs.
     */
    public boolean isSend = true;


    /**
     * Replaced in initView with what AccountStorage returns; the size loop counts a null list as 0
     * items.
     */
    public List<File> imageFiles = new ArrayList<>();
    public List<File> videoFiles = new ArrayList<>();
    public List<File> musicFiles = new ArrayList<>();
    public List<File> documentFiles = new ArrayList<>();
    public List<MyAppInfo> appInfos = new ArrayList<>();
    public List<ContactInfo> contacts = new ArrayList<>();

    /**
     * Tab models from AppUtils.getFileTypeList; their sizes are overwritten in initView, and list
     * indexes match adapter positions.
     */
    public ArrayList<FileTypeBean> fileTypes;
    public FileTypeForHistoryAdapter fileTypeAdapter;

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
        return R.layout.fragment_record;
    }

    @Override
    public int getVariableId() {
        return 6;
    }

    @Override
    public void initView(View rootView) {
        fileTypes = AppUtils.getFileTypeList();

        // Type codes 0 to 5 (images, videos, music, documents, apps, contacts) match the cases in
        // the size loop and in refreshList.
        imageFiles = AccountStorage.getFiles(getActivity(), isSend, 0);
        videoFiles = AccountStorage.getFiles(getActivity(), isSend, 1);
        musicFiles = AccountStorage.getFiles(getActivity(), isSend, 2);
        documentFiles = AccountStorage.getFiles(getActivity(), isSend, 3);
        appInfos = AccountStorage.getAppInfos(getActivity(), isSend, 4);
        contacts = AccountStorage.getContactInfos(getActivity(), isSend, 5);

        // currentSelect is the tab position to highlight, and currentType is its type code. With
        // sizes 0, 3 and 2 for the first three tabs, the loop sets the third tab, then the second,
        // and ends on position 1. If every size is 0, both keep their defaults: position 0 is
        // highlighted and the type stays -1.
        int currentSelect = 0;
        // walk backwards so the first non-empty type ends up selected
        for (int index = fileTypes.size() - 1; index >= 0; index--) {
            switch (fileTypes.get(index).getType()) {
                case 0:
                    fileTypes.get(index).setSize(imageFiles == null ? 0 : imageFiles.size());
                    break;
                case 1:
                    fileTypes.get(index).setSize(videoFiles == null ? 0 : videoFiles.size());
                    break;
                case 2:
                    fileTypes.get(index).setSize(musicFiles == null ? 0 : musicFiles.size());
                    break;
                case 3:
                    fileTypes.get(index).setSize(documentFiles == null ? 0 : documentFiles.size());
                    break;
                case 4:
                    fileTypes.get(index).setSize(appInfos == null ? 0 : appInfos.size());
                    break;
                case 5:
                    fileTypes.get(index).setSize(contacts == null ? 0 : contacts.size());
                    break;

            }
            if (fileTypes.get(index).getSize() > 0) {
                currentType = fileTypes.get(index).getType();
                currentSelect = index;
            }

        }
        FragmentRecordBinding recordBinding = (FragmentRecordBinding) binding;
        // The adapter is given currentSelect as its initially highlighted position.
        fileTypeAdapter = new FileTypeForHistoryAdapter(recordBinding.rvFileType, fileTypes, currentSelect);
        recordBinding.rvFileType.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recordBinding.rvFileType.setAdapter(fileTypeAdapter);
        // Every tab except the one at adapter position 0 gets a left gap of record_type_gap, so
        // gaps appear only between tabs.
        recordBinding.rvFileType.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = (int) getResources().getDimension(R.dimen.record_type_gap);
                }
            }
        });
        fileTypeAdapter.listener = new ViewInterceptor() {
            @Override
            public void onItemClicked(boolean success, int index, View view) {

            }

            @Override
            public void onIndexChanged(int index) {
                // Both the old and new rows are refreshed, so one loses the highlight and the
                // other gains it; reading previousPosition before the assignment is what finds the
                // old row. currentType moves to the clicked type even when it is empty, but then
                // the lower list keeps showing the previous category and a toast names the empty
                // type.
                FileTypeBean fileTypeBean = fileTypes.get(index);
                int previousPosition = fileTypeAdapter.selectedPosition;
                fileTypeAdapter.selectedPosition = index;
                fileTypeAdapter.notifyItemChanged(previousPosition);
                fileTypeAdapter.notifyItemChanged(fileTypeAdapter.selectedPosition);
                currentType = fileTypeBean.getType();
                if (fileTypeBean.getSize() == 0) {
                    AppUtils.showToast(requireContext(), AppUtils.getTypeName(fileTypeBean.getType()) + "下没有文件");
                } else {
                    refreshList();
                }
            }
        };
        recordBinding.ivClose.setOnClickListener(new RecordFragmentCloseListener(this));
        refreshList();
    }

    /**
     * Builds a new adapter for currentType on each call from the lists loaded in initView, without
     * rereading storage. Images (0) and videos (1) use a two-column grid with 14 dp left and 10 dp
     * right margins. Music (2) and documents (3) share MusicWordAdapter in a vertical list, and
     * contacts (5) use ContactAdapter. Apps (4) use AppInfoAdapter when sending or
     * AppInfoForReceiverAdapter when receiving.
     */
    public final void refreshList() {
        FragmentRecordBinding recordBinding = (FragmentRecordBinding) binding;
        if (currentType == -1) {
            AppUtils.showToast(requireContext(), "暂时没有文件");
            return;
        }
        if (currentType == 0 || currentType == 1) {
            // The cast requires rvFiles to sit in a ConstraintLayout, and setLayoutParams is what
            // makes the changed margins take effect.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) recordBinding.rvFiles.getLayoutParams();
            params.leftMargin = AppUtils.dp2px(requireContext(), 14f);
            params.rightMargin = AppUtils.dp2px(requireContext(), 10f);
            recordBinding.rvFiles.setLayoutParams(params);
        }
        switch (currentType) {
            case 1: {
                Log.d("RecordLog", "videoFiles: " + videoFiles.size());
                ImageVideoAdapter imageVideoAdapter = new ImageVideoAdapter(recordBinding.rvFiles, videoFiles, 1, false);
                GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
                recordBinding.rvFiles.setLayoutManager(manager);
                recordBinding.rvFiles.setAdapter(imageVideoAdapter);
            }
            break;
            case 0: {
                Log.d("RecordLog", "imageFiles: " + imageFiles.size());
                ImageVideoAdapter imageVideoAdapter = new ImageVideoAdapter(recordBinding.rvFiles, imageFiles, 0, false);
                GridLayoutManager manager = new GridLayoutManager(requireContext(), 2);
                recordBinding.rvFiles.setLayoutManager(manager);
                recordBinding.rvFiles.setAdapter(imageVideoAdapter);
            }
            break;
            case 2:
                MusicWordAdapter musicAdapter = new MusicWordAdapter(recordBinding.rvFiles, musicFiles, 2, false);
                recordBinding.rvFiles.setLayoutManager(new LinearLayoutManager(requireContext()));
                recordBinding.rvFiles.setAdapter(musicAdapter);
                break;
            case 3:
                MusicWordAdapter documentAdapter = new MusicWordAdapter(recordBinding.rvFiles, documentFiles, 3, false);
                recordBinding.rvFiles.setLayoutManager(new LinearLayoutManager(requireContext()));
                recordBinding.rvFiles.setAdapter(documentAdapter);
                break;
            case 5: {
                recordBinding.rvFiles.setLayoutManager(new LinearLayoutManager(requireContext()));
                ContactAdapter adapter = new ContactAdapter(recordBinding.rvFiles, contacts, false);
                recordBinding.rvFiles.setAdapter(adapter);
            }
            break;
            case 4: {
                recordBinding.rvFiles.setLayoutManager(new LinearLayoutManager(requireContext()));
                if (isSend) {
                    AppInfoAdapter adapter = new AppInfoAdapter(recordBinding.rvFiles, appInfos, false);
                    recordBinding.rvFiles.setAdapter(adapter);
                } else {
                    AppInfoForReceiverAdapter adapter = new AppInfoForReceiverAdapter(recordBinding.rvFiles, appInfos);
                    recordBinding.rvFiles.setAdapter(adapter);
                }
            }
            break;
        }


    }


    @Override
    public void initListener() {

    }
}
