package com.dordevan.android.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.util.Pair;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dordevan.android.R;
import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.MyAppInfo;
import com.dordevan.android.dialog.LoadingDialog;
import common.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The sending phone's file categories. Each row opens ChooseFileActivity for its type number
 * (0 image, 1 video, 2 music, 3 document, 4 app, 5 contact), whose selection comes back by EventBus
 * as a Pair of type and list. Send hands the chosen types to ClientService one after another.
 */
public class ChooseFileCategoryActivity extends AppCompatActivity {

    public ArrayList<File> selectedImages = new ArrayList<>();
    public ArrayList<File> selectedVideos = new ArrayList<>();
    public ArrayList<File> selectedMusic = new ArrayList<>();
    public ArrayList<File> selectedDocuments = new ArrayList<>();
    public ArrayList<MyAppInfo> selectedApps = new ArrayList<>();
    public ArrayList<ContactInfo> selectedContacts = new ArrayList<>();

    // The temp apks and the contacts file that are sent for types 4 and 5.
    public ArrayList<File> appFiles = new ArrayList<>();
    public ArrayList<File> contactFiles = new ArrayList<>();

    // Types still to hand to ClientService, in order.
    public List<Pair<Integer, ArrayList<File>>> pendingSends = new ArrayList<>();

    public int selectedCount = 0;

    public LoadingDialog loadingDialog;

    public DecimalFormat sizeFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)); // 小数点固定为'.'，parseDouble才能读

    public SendFinishedReceiver sendFinishedReceiver;

    // Copies the chosen apps and writes the chosen contacts one job after another; a type handed on
    // through it waits for the jobs queued before it.
    public final ExecutorService preparer = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_file_category);
        ((TextView) findViewById(R.id.tv_title)).setText("选择文件");
        findViewById(R.id.ll_back).setOnClickListener(new CategoryBackListener(this));
        findViewById(R.id.ll_type_image).setOnClickListener(new OpenType0Listener(this));
        findViewById(R.id.ll_type_video).setOnClickListener(new OpenType1Listener(this));
        findViewById(R.id.ll_type_music).setOnClickListener(new OpenType2Listener(this));
        findViewById(R.id.ll_type_word).setOnClickListener(new OpenType3Listener(this));
        findViewById(R.id.ll_type_app).setOnClickListener(new OpenAppsListener(this));
        findViewById(R.id.ll_type_contact).setOnClickListener(new OpenType5Listener(this));
        findViewById(R.id.btn_send).setOnClickListener(new SendFilesClickListener(this));
        updateSelectionText();
        EventBus.getDefault().register(this);
        // ClientService signals the end of each type's send with this broadcast.
        sendFinishedReceiver = new SendFinishedReceiver(this);
        AppUtils.registerReceiverNotExported(this, sendFinishedReceiver, new IntentFilter("ACTION_SEND_FILES_FINISH"));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        unregisterReceiver(sendFinishedReceiver);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        preparer.shutdown();
        super.onDestroy();
    }

    /**
     * A chooser's selection: the type number and the chosen items (File, MyAppInfo or ContactInfo).
     */
    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseResult(Pair<Integer, ArrayList> result) {
        switch (result.first) {
            case 0:
                selectedImages.clear();
                selectedImages.addAll(result.second);
                break;
            case 1:
                selectedVideos.clear();
                selectedVideos.addAll(result.second);
                break;
            case 2:
                selectedMusic.clear();
                selectedMusic.addAll(result.second);
                break;
            case 3:
                selectedDocuments.clear();
                selectedDocuments.addAll(result.second);
                break;
            case 4:
                selectedApps.clear();
                selectedApps.addAll(result.second);
                appFiles.clear();
                preparer.execute(new CopyAppsToTempRunnable(this));
                break;
            case 5:
                selectedContacts.clear();
                selectedContacts.addAll(result.second);
                contactFiles.clear();
                preparer.execute(new WriteContactsRunnable(this));
                break;
        }
        updateSelectionText();
    }

    // Count and size of each type and of all of them.
    public final void updateSelectionText() {
        double appsSize = 0;
        for (int i = 0; i < selectedApps.size(); i++) {
            appsSize += toMegabytes(selectedApps.get(i).getSize());
        }
        double contactsSize = toMegabytes(1024000L) * selectedContacts.size();
        showTypeInfo(R.id.tv_image_info, selectedImages.size(), sumSizeMb(selectedImages));
        showTypeInfo(R.id.tv_video_info, selectedVideos.size(), sumSizeMb(selectedVideos));
        showTypeInfo(R.id.tv_music_info, selectedMusic.size(), sumSizeMb(selectedMusic));
        showTypeInfo(R.id.tv_word_info, selectedDocuments.size(), sumSizeMb(selectedDocuments));
        showTypeInfo(R.id.tv_app_info, selectedApps.size(), appsSize);
        showTypeInfo(R.id.tv_contact_info, selectedContacts.size(), contactsSize);
        selectedCount = selectedImages.size() + selectedVideos.size() + selectedMusic.size()
                + selectedDocuments.size() + selectedApps.size() + selectedContacts.size();
        double totalSize = sumSizeMb(selectedImages) + sumSizeMb(selectedVideos) + sumSizeMb(selectedMusic)
                + sumSizeMb(selectedDocuments) + appsSize + contactsSize;
        ((TextView) findViewById(R.id.tv_total_count)).setText(Html.fromHtml("已选择<font color='#FFB913'>" + selectedCount + "</font>项"));
        ((TextView) findViewById(R.id.tv_total_size)).setText("大小：" + sizeFormat.format(totalSize) + "MB");
    }

    public final void showTypeInfo(int viewId, int count, double size) {
        ((TextView) findViewById(viewId)).setText(count + "项 " + sizeFormat.format(size) + "MB");
    }

    /**
     * Bytes to megabytes (1024 × 1024), rounded to at most two decimals like the chooser does.
     */
    public final double toMegabytes(long bytes) {
        return Double.parseDouble(sizeFormat.format((double) bytes / 1024 / 1024));
    }

    // Sums the files' sizes item by item, as the chooser adds them up.
    public final double sumSizeMb(List<File> files) {
        double size = 0;
        for (int i = 0; i < files.size(); i++) {
            size += toMegabytes(files.get(i).length());
        }
        return Double.parseDouble(sizeFormat.format(size));
    }

    /**
     * Hands the next queued type to ClientService once the apps and contacts being prepared are
     * ready; with none left the loading dialog closes.
     */
    public final void onSendFinished() {
        if (pendingSends.isEmpty()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        preparer.execute(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handOnNext();
                    }
                });
            }
        });
    }

    // An empty type (no chosen app could be copied) is left out.
    public final void handOnNext() {
        Pair<Integer, ArrayList<File>> next = pendingSends.remove(0);
        if (next.second.isEmpty()) {
            onSendFinished();
            return;
        }
        Intent intent = new Intent("ACTION_SEND_FILES");
        intent.putExtra("TYPE_OF_KEY", next.first.intValue());
        intent.putExtra("CLIENT_SEND_DATAS", next.second);
        sendBroadcast(intent);
    }
}
