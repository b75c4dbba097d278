/*
 * Shows, in a RecyclerView, the items stored for one content type, either the sent ones or the
 * received ones. initData reads the type and isSend extras from the intent and sets the title from
 * the type. It then picks, for that type, the AccountStorage loader, the adapter and the layout
 * manager. The paired view model holds no state of its own.
 */
package com.dordevan.android.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.AppUtils;

import com.dordevan.android.R;
import com.dordevan.android.adapter.AppInfoAdapter;
import com.dordevan.android.adapter.AppInfoForReceiverAdapter;
import com.dordevan.android.adapter.ContactAdapter;
import com.dordevan.android.adapter.ImageVideoAdapter;
import com.dordevan.android.adapter.MusicWordAdapter;
import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.MyAppInfo;
import com.dordevan.android.databinding.ActivityFileShowBinding;
import com.dordevan.android.utils.AccountStorage;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import java.io.File;
import java.util.ArrayList;

public class FileShowActivity extends MvvmActivity<ActivityFileShowBinding, FileShowViewModel> {
    public static final int DEFAULT_TYPE = 0;
    public static final int REQUEST_CODE = 100;
    /**
     * Stays -1 until initData reads the extra. With no extras it stays -1, and then neither the
     * title nor the list is filled.
     */
    public int type = -1;
    /**
     * True lists what was sent and false what was received. For type 4 it also chooses between the
     * two app adapters.
     */
    public boolean isSend = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_show;
    }

    @Override
    public int getVariableId() {
        return 3;
    }

    @Override
    public boolean isShowToolbar() {
        return false;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // With extras present but a key missing, Bundle returns 0 for type (the grid case) and
        // false for isSend (the received side).
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
            isSend = getIntent().getExtras().getBoolean("isSend");
            String typeTitle = AppUtils.getTypeTitle(type);
            binding.title.setText(typeTitle);
            // Only the two grid types change the list margins: 14dp on the left and 10dp on the
            // right, converted to pixels before they are set.
            if (type == 0 || type == 1) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.recyclerView.getLayoutParams();
                layoutParams.leftMargin = AppUtils.dp2px(this, 14);
                layoutParams.rightMargin = AppUtils.dp2px(this, 10);
                binding.recyclerView.setLayoutParams(layoutParams);
            }
            // Types 0 and 1 share ImageVideoAdapter in a 2-column grid. Types 2 and 3 both use
            // MusicWordAdapter in one column and differ only in the type they pass. Type 4 is apps
            // and type 5 is contacts. Any other value leaves the RecyclerView with no layout
            // manager or adapter.
            switch (type) {
                case 0:
                case 1:
                    ArrayList<File> imageVideoFiles = AccountStorage.getFiles(this, isSend, type);
                    ImageVideoAdapter imageVideoAdapter = new ImageVideoAdapter(binding.recyclerView, imageVideoFiles, type, false);
                    GridLayoutManager imageVideoLayoutManager = new GridLayoutManager(FileShowActivity.this, 2);
                    binding.recyclerView.setLayoutManager(imageVideoLayoutManager);
                    binding.recyclerView.setAdapter(imageVideoAdapter);
                    break;
                case 2:
                    ArrayList<File> musicFiles = AccountStorage.getFiles(this, isSend, type);
                    MusicWordAdapter musicAdapter = new MusicWordAdapter(binding.recyclerView, musicFiles, type, false);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    binding.recyclerView.setAdapter(musicAdapter);
                    break;
                case 3:
                    ArrayList<File> documentFiles = AccountStorage.getFiles(this, isSend, type);
                    MusicWordAdapter documentAdapter = new MusicWordAdapter(binding.recyclerView, documentFiles, type, false);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    binding.recyclerView.setAdapter(documentAdapter);
                    break;
                case 4:
                    // Apps are the only type whose adapter depends on isSend: the sending side
                    // gets AppInfoAdapter and the receiving side gets AppInfoForReceiverAdapter.
                    ArrayList<MyAppInfo> appInfos = AccountStorage.getAppInfos(this, isSend, type);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    if (isSend) {
                        AppInfoAdapter appInfoAdapter = new AppInfoAdapter(binding.recyclerView, appInfos, false);
                        binding.recyclerView.setAdapter(appInfoAdapter);
                    } else {
                        AppInfoForReceiverAdapter receiverAppInfoAdapter = new AppInfoForReceiverAdapter(binding.recyclerView, appInfos);
                        binding.recyclerView.setAdapter(receiverAppInfoAdapter);
                    }
                    break;
                case 5:
                    ArrayList<ContactInfo> contactInfos = AccountStorage.getContactInfos(this, isSend, type);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    ContactAdapter contactAdapter = new ContactAdapter(binding.recyclerView, contactInfos, false);
                    binding.recyclerView.setAdapter(contactAdapter);
                    break;
            }
        }
    }

    @Override
    public FileShowViewModel getViewModel() {
        // Builds this screen's FileShowViewModel through the base class's createViewModel.
        return createViewModel(FileShowViewModel.class);
    }
}
