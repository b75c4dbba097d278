/*
 * Lets the user pick items of one category (images, videos, music, documents, installed apps or
 * contacts), chosen by the "type" intent extra, and keeps a running count and megabyte total of
 * the picks. initView restores an earlier selection and its totals from the intent extras, builds
 * one adapter and one ItemChooseListener per category, and sets the view model's typeToLoad once
 * the needed permission or agreement is in place. loadFiles runs ContactAppLoader on an IO thread
 * and, on completion, marks rows that match the restored selection and hands the list to that
 * category's adapter. Each row click goes through updateSelection, which keeps the selected lists,
 * the count and the size in step.
 */
package com.dordevan.android.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import common.AppUtils;

import com.dordevan.android.R;
import com.dordevan.android.adapter.AppInfoAdapter;
import com.dordevan.android.adapter.ContactAdapter;
import com.dordevan.android.adapter.ImageVideoAdapter;
import com.dordevan.android.adapter.MusicWordAdapter;
import com.dordevan.android.bean.ContactInfo;
import com.dordevan.android.bean.MyAppInfo;
import com.dordevan.android.databinding.ActivityChooseFileBinding;
import com.dordevan.android.dialog.LoadingDialog;
import com.dordevan.android.dialog.PermissionDialog;
import com.dordevan.android.interceptors.ViewInterceptor;
import com.svkj.basemvvm.base.MvvmActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class ChooseFileActivity extends MvvmActivity<ActivityChooseFileBinding, ChooseFileViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_file;
    }

    @Override
    public int getVariableId() {
        return 2;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public ChooseFileViewModel getViewModel() {
        return createViewModel(ChooseFileViewModel.class);
    }
    /**
     * Holds one of the category constants below. It decides which selected list is restored from
     * the extras, which permission path initView takes and what typeToLoad is set to.
     */
    public int type = 0;//当前类型
    /**
     * The loaded lists start null, and the adapters are built with that value. Filled lists reach
     * them only through setData in loadFiles. ItemChooseListener indexes these lists by adapter
     * position, so a list must match what its adapter shows.
     */
    public ArrayList<File> imageFiles;
    public ArrayList<File> videoFiles;
    public ArrayList<File> musicFiles;
    public ArrayList<MyAppInfo> appInfos;
    public ArrayList<File> documentFiles;
    public ArrayList<ContactInfo> contacts;

    //默认主页类型
    public static final int DEFAULT_TYPE = 0;

    /**
     * These values serve both as the "type" extra and as each adapter's list type. DEFAULT_TYPE
     * equals IMAGE, so a missing extra opens images.
     */
    public static final int IMAGE = 0;//图片
    public static final int VIDEO = 1;//视频
    public static final int MUSIC = 2;//音乐
    public static final int APP = 4;//应用

    /**
     * Documents use 3 and apps 4, out of declaration order. The switches compare against the
     * constants, so only the values must stay distinct.
     */
    public static final int OTHERS = 3;//其他

    public static final int CONTACTS = 5;//通讯录

    /**
     * Starts from the "counts" extra and moves by one on each row click.
     */
    public int selectedCount = 0;

    /**
     * Megabytes, re-rounded to at most two decimals after every change. It starts from the "size"
     * extra.
     */
    public double selectedSize = 0;

    /**
     * For example, 0.953674 is formatted as "0.95", which parses back to 0.95.
     */
    public DecimalFormat sizeFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US)); // 小数点固定为'.'，parseDouble才能读

    // 分类的适配器
    public ImageVideoAdapter imageAdapter;

    public ImageVideoAdapter videoAdapter;

    public MusicWordAdapter musicAdapter;

    public MusicWordAdapter documentAdapter;

    public AppInfoAdapter appAdapter;

    public ContactAdapter contactAdapter;

    /**
     * Only the list for the current type is replaced, by the "data" extra. The others stay empty.
     */
    public List<File> selectedImages = new ArrayList<>();
    public List<File> selectedVideos = new ArrayList<>();
    public List<File> selectedMusic = new ArrayList<>();
    public List<MyAppInfo> selectedApps = new ArrayList<>();
    public List<File> selectedDocuments = new ArrayList<>();
    public List<ContactInfo> selectedContacts = new ArrayList<>();

    public LoadingDialog loadingDialog;
    public Stack<String> pathStack = new Stack<>();
    // Permissions still to request, one per PermissionRequestCallback.onShow.
    public Stack<String> permissionStack = new Stack<>();

    @Override
    public void initView() {
        ((TextView) binding.titleBar.findViewById(R.id.tv_title)).setText("文件选择");
        binding.titleBar.findViewById(R.id.ll_back)
                .setOnClickListener(new FinishOnClickListener(this));
        Intent intent = getIntent();
        // A value that matches no category skips the restore switch and falls to the final else
        // branch, which loads it directly.
        type = intent.getIntExtra("type", DEFAULT_TYPE); // 根据需求设置默认值
        // 依据type 初始化变量
        if(getIntent().getExtras()!=null){
            // Counts and size are read only when an extras bundle exists. Otherwise the text keeps
            // its layout value until the first click.
            selectedCount = getIntent().getExtras().getInt("counts",0);
            selectedSize = getIntent().getExtras().getDouble("size",0);
            updateSelectionText();
            switch (type){
                case IMAGE:
                    // Unchecked cast of the serialized extra. A missing "data" key yields null,
                    // and null is replaced by an empty list so later indexOf and add calls never
                    // see null.
                    selectedImages = (List<File>) getIntent().getExtras().getSerializable("data");
                    if (selectedImages==null){
                        selectedImages = new ArrayList<>();
                    }
                    break;
                case APP:
                    selectedApps = (List<MyAppInfo>) getIntent().getExtras().getSerializable("data");
                    if (selectedApps==null){
                        selectedApps = new ArrayList<>();
                    }
                    Log.d("zyz", "initView: "+selectedApps.size());
                    break;
                case VIDEO:
                    selectedVideos = (List<File>) getIntent().getExtras().getSerializable("data");
                    if (selectedVideos==null){
                        selectedVideos = new ArrayList<>();
                    }
                    break;
                case MUSIC:
                    selectedMusic = (List<File>) getIntent().getExtras().getSerializable("data");
                    if (selectedMusic==null){
                        selectedMusic = new ArrayList<>();
                    }
                    break;
                case OTHERS:
                    selectedDocuments = (List<File>) getIntent().getExtras().getSerializable("data");
                    if (selectedDocuments==null){
                        selectedDocuments = new ArrayList<>();
                    }
                    break;
                case CONTACTS:
                    selectedContacts = (List<ContactInfo>) getIntent().getExtras().getSerializable("data");
                    if (selectedContacts==null){
                        selectedContacts = new ArrayList<>();
                    }
                    break;
            }
        }
        AppUtils.initialize();
        // Each adapter gets its RecyclerView, its list field (still null here) and its category. A
        // grid of three columns is used for images and videos.
        imageAdapter = new ImageVideoAdapter(binding.rvImage, imageFiles, IMAGE);
        GridLayoutManager imgManager = new GridLayoutManager(this, 3);
        binding.rvImage.setLayoutManager(imgManager);
        binding.rvImage.setAdapter(imageAdapter);
        imageAdapter.onItemChooseClickListener = new ItemChooseListener(IMAGE);
        // Hides the empty view until a finished load reports whether its list is empty.
        getViewModel().emptyState.setValue(false);
        // Setting typeToLoad to a type drives this observer. Each branch below sets it only
        // once the needed permission is in place.
        getViewModel().typeToLoad.observe(this,new CategoryObserver(this));
        // The app-list dialog's agreement (ChooseFileStateCallback) loads the apps the same way.
        getViewModel().currentType.observe(this, new CategoryObserver(this));
        binding.btnConfirm.setOnClickListener(new ChooseResultListener(this));
        videoAdapter = new ImageVideoAdapter(binding.rvVideo, videoFiles, VIDEO);
        GridLayoutManager videoManager = new GridLayoutManager(this, 3);
        binding.rvVideo.setLayoutManager(videoManager);
        binding.rvVideo.setAdapter(videoAdapter);
        videoAdapter.onItemChooseClickListener = new ItemChooseListener(VIDEO);
        documentAdapter = new MusicWordAdapter(binding.rvDocument,documentFiles , OTHERS);
        binding.rvDocument.setLayoutManager(new LinearLayoutManager(this));
        binding.rvDocument.setAdapter(documentAdapter);
        documentAdapter.onItemChooseClickListener = new ItemChooseListener(OTHERS);
        musicAdapter = new MusicWordAdapter(binding.rvMusic, musicFiles, MUSIC);
        binding.rvMusic.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMusic.setAdapter(musicAdapter);
        musicAdapter.onItemChooseClickListener = new ItemChooseListener(MUSIC);
        appAdapter = new AppInfoAdapter(binding.rvApp, appInfos);
        binding.rvApp.setLayoutManager(new LinearLayoutManager(this));
        binding.rvApp.setAdapter(appAdapter);
        appAdapter.onItemChooseClickListener = new ItemChooseListener(APP);

        contactAdapter = new ContactAdapter(binding.rvContact,contacts);
        binding.rvContact.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContact.setAdapter(contactAdapter);
        contactAdapter.onItemChooseClickListener = new ItemChooseListener(CONTACTS);

        // Only the contacts and apps branches can leave this false and defer loading to a
        // callback.
        boolean permissionsGranted = false;
        if(type == CONTACTS){
            // 清空路径栈
            pathStack.clear();
            // 要请求的权限列表
            ArrayList<String> psList = new ArrayList<>();
            // When contacts access is missing, a dialog asks for it, and loading waits for its
            // callback or onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                psList.add(Manifest.permission.READ_CONTACTS);
            }
            if (psList.isEmpty()){
                permissionsGranted = true;
            }else {
                // The callback receives the same psList of missing permissions.
                new PermissionDialog(this,psList,new PermissionRequestCallback(this,psList));
            }
            if (permissionsGranted) {
                //已经获取权限，加载本地联系人
                getViewModel().typeToLoad.setValue(type);
            }
        }else if(type == APP){
            boolean canLoadApps = false;
            // From Android 11 (API 30) on, the app list loads only after a stored "appPermission"
            // flag is true. Below that it loads at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Log.d("lzy", "initView:Build.VERSION_CODES.R " );
                SharedPreferences user = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE);
                boolean appPermissionAgreed = user.getBoolean("appPermission",false);
                if(!appPermissionAgreed){
                    ArrayList<String> psList = new ArrayList<>();
                    psList.add("APPLIST");
                    // "APPLIST" is a plain label, not a Manifest permission constant. It goes to
                    // the dialog together with ChooseFileStateCallback.
                    new PermissionDialog(this,psList,new ChooseFileStateCallback(this));
                }else {
                    canLoadApps = true;
                }
            }else {
                canLoadApps = true;
            }
            if(canLoadApps){
                getViewModel().typeToLoad.setValue(type);
            }
        }else {
            // Images, videos, music and documents need no permission check here and load at once.
            getViewModel().typeToLoad.setValue(type);
        }
        // A view keeps a single click listener, so this one replaces the ChooseResultListener set
        // earlier on the same button.
        binding.btnConfirm.setOnClickListener(new ConfirmSelectionListener(this));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 调用finish结束当前Activity
            finish();
            // 返回true表示事件已被消费
            return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 将字节转化为兆
     * @param bytes  字节byte
     */
    public final double bytesToMegabytes(long bytes) {
        // Divides by 1024 twice, then rounds through sizeFormat. For example, 1,572,864 bytes
        // gives 1.5, and 1,000,000 bytes gives 0.953674…, which rounds to 0.95.
        double megabytes = (double) bytes / 1024 / 1024;
        return Double.parseDouble(sizeFormat.format(megabytes));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal of the first requested permission, or a cancelled request, closes the screen. A
        // grant starts loading for the current type.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish();
        }else {
            getViewModel().typeToLoad.setValue(type);
        }
    }

    /**
     * One instance per adapter. listType picks which loaded and selected lists a click touches.
     * wasSelected is true when the row was checked before the click, so that case removes the item
     * and the other case adds it.
     */
    public class ItemChooseListener implements ViewInterceptor{
        public int listType;// JPG,MP4,MUSIC,DOCUMENT,APK,CONTACTS
        public ItemChooseListener(int listType) {
            this.listType =listType;
        }

        @Override
        public void onIndexChanged(int index) {}
        @Override
        public void onItemClicked(boolean wasSelected, int index, View v) {

            Log.d("zyz", "onItemChooseClickListener: "+wasSelected);

            switch (listType){
                case IMAGE:
                    if(wasSelected){//移除选中
                        // File.equals compares paths, so an item restored from the extras matches
                        // a freshly loaded File with the same path.
                        int removeIndex =selectedImages.indexOf(imageFiles.get(index));
                        if (removeIndex != -1) {
                            selectedImages.remove(removeIndex);
                            // Count and size drop only when the item was actually in the selected
                            // list. A miss leaves both totals unchanged.
                            updateSelection(true, bytesToMegabytes(imageFiles.get(index).length()));
                        }
                    } else {//添加选中
                        // Adding does not check for an existing entry. The adapter's checked state
                        // is what prevents a second add.
                        selectedImages.add(imageFiles.get(index));
                        updateSelection(false, bytesToMegabytes(imageFiles.get(index).length()));
                    }
                    break;
                case VIDEO:
                    if(wasSelected){
                        int removeIndex =selectedVideos.indexOf(videoFiles.get(index));
                        if (removeIndex != -1) {
                            selectedVideos.remove(removeIndex);
                            updateSelection(true, bytesToMegabytes(videoFiles.get(index).length()));
                        }
                    } else {//添加选中
                        selectedVideos.add(videoFiles.get(index));
                        updateSelection(false, bytesToMegabytes(videoFiles.get(index).length()));
                    }
                    break;
                case MUSIC:

                    if(wasSelected){
                        int removeIndex =selectedMusic.indexOf(musicFiles.get(index));
                        if (removeIndex != -1) {
                            selectedMusic.remove(removeIndex);
                            updateSelection(true, bytesToMegabytes(musicFiles.get(index).length()));
                        }
                    } else {//添加选中
                        selectedMusic.add(musicFiles.get(index));
                        updateSelection(false, bytesToMegabytes(musicFiles.get(index).length()));
                    }
                    break;
                case APP:
                    if(wasSelected){
                        // Apps are matched by package name rather than by equals. A restored
                        // MyAppInfo is therefore found even when it is a different object.
                        int removeIndex = -1;
                        for (int i = 0; i < selectedApps.size(); i++) {
                            if(selectedApps.get(i).getPackageName().equals(appInfos.get(index).getPackageName())){
                                removeIndex = i;
                                break;
                            }
                        }
                        if (removeIndex != -1) {
                            selectedApps.remove(removeIndex);
                            updateSelection(true, bytesToMegabytes(appInfos.get(index).getSize()));
                        }
                    } else {//添加选中
                        selectedApps.add(appInfos.get(index));
                        updateSelection(false, bytesToMegabytes(appInfos.get(index).getSize()));
                    }
                    break;
                case OTHERS:
                    if(wasSelected){
                        int removeIndex =selectedDocuments.indexOf(documentFiles.get(index));
                        if (removeIndex != -1) {
                            selectedDocuments.remove(removeIndex);
                            updateSelection(true, bytesToMegabytes(documentFiles.get(index).length()));
                        }
                    } else {//添加选中
                        selectedDocuments.add(documentFiles.get(index));
                        updateSelection(false, bytesToMegabytes(documentFiles.get(index).length()));
                    }
                    break;
                case CONTACTS:
                    if(wasSelected){
                        // Relies on ContactInfo.equals. This differs from loadFiles, which matches
                        // contacts by name.
                        int removeIndex =selectedContacts.indexOf(contacts.get(index));
                        if (removeIndex != -1) {
                            selectedContacts.remove(removeIndex);
                            // Every contact counts as a fixed 1,024,000 bytes, which is 0.9765625
                            // MB and rounds to 0.98 MB per contact.
                            updateSelection(true, bytesToMegabytes(1024000L));
                        }
                    } else {//添加选中
                        selectedContacts.add(contacts.get(index));
                        updateSelection(false, bytesToMegabytes(1024000L));
                    }
                    break;
            }
        }
    }

    // 更新已选数量和大小的文本显示
    public final void updateSelectionText() {
        // Html.fromHtml renders the count in the given color. For example, three items read
        // "已选择3项" with the 3 highlighted.
        binding.tvSelectedCount.setText(Html.fromHtml("已选择<font color='#FFB913'>" + selectedCount + "</font>项"));
        // Uses Double's default text, so zero shows as "0.0MB" and 1.5 as "1.5MB".
        binding.tvSize.setText("大小：" + selectedSize + "MB");
    }

    /**
     * isSelected means the item was selected before the click, so true subtracts and false adds.
     */
    public final void updateSelection(boolean isSelected, double size) {
        if (isSelected) {
            selectedCount--;
            selectedSize -= size;
        } else {
            selectedCount++;
            selectedSize += size;
        }
        // Re-rounding stops floating-point drift from piling up. For example, 0.1 + 0.2 gives
        // 0.30000000000000004, which is stored as 0.3.
        selectedSize = Double.parseDouble(sizeFormat.format(selectedSize));
        updateSelectionText();
    }

    /**
     * Orders MyAppInfo by getTime, largest first, and returns 0 for equal times. As a raw
     * Comparator it throws ClassCastException if given any other type.
     */
    public class AppTimeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            MyAppInfo first = (MyAppInfo) o1;
            MyAppInfo second = (MyAppInfo) o2;
            if (first.getTime() > second.getTime()) {
                return -1;
            } else if (first.getTime() == second.getTime()) {
                return 0;
            } else
                return 1;
        }
    }

    /**
     * listType picks the list that is checked against the restored selection and the adapter that
     * receives it. ContactAppLoader does the loading with this activity and listType.
     */
    public final void loadFiles(final int listType) {
        // Dismisses a dialog left by an earlier call before creating a new one, so repeated loads
        // never leave two open.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        // subscribeOn moves the loader's work to the IO pool. observeOn makes onComplete touch the
        // adapters and the view model on the main thread.
        Observable.create(new ContactAppLoader(this, listType))
                .subscribeOn(Schedulers.io()) // 在子线程中加载文件
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程中更新UI
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                    @Override
                    public void onNext(@NonNull Object o) {
                        // Emissions are cast to Integer, so a value of any other type would throw
                        // here.
                        Integer progress = (Integer) o;
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed load only closes the dialog. The lists, adapters and emptyState
                        // keep their previous values.
                        if (loadingDialog!=null){
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // 隐藏进度对话框
                        if (loadingDialog!=null){
                            loadingDialog.dismiss();
                        }
                        //处理结果
                        List<Integer> addList = new ArrayList<>();
                        switch (listType){
                            case IMAGE:
                                if(selectedImages!=null&&!selectedImages.isEmpty()){
                                    for (int i = 0; i < selectedImages.size(); i++) {
                                        File imageItem = selectedImages.get(i);
                                        for (int k = 0; k < imageFiles.size(); k++) {
                                            File item = imageFiles.get(k);
                                            // Compares every selected item with every loaded item
                                            // by path. If the loaded list holds the same path
                                            // twice, both positions are added.
                                            if(imageItem.getPath().equals(item.getPath())){
                                                addList.add(k);
                                            }
                                        }
                                    }
                                }
                                // Positions are appended to the adapter's existing itemCheckedList
                                // before setData hands over the loaded list.
                                imageAdapter.itemCheckedList.addAll(addList);
                                imageAdapter.setData(imageFiles);
                                // True when the load produced no list or an empty one.
                                getViewModel().emptyState.setValue(imageFiles == null || imageFiles.size() == 0);
                                break;
                            case VIDEO:
                                if(selectedVideos!=null&&!selectedVideos.isEmpty()){
                                    for (int i = 0; i < selectedVideos.size(); i++) {
                                        File videoItem = selectedVideos.get(i);
                                        for (int k = 0; k < videoFiles.size(); k++) {
                                            File item = videoFiles.get(k);
                                            if(videoItem.getPath().equals(item.getPath())){
                                                addList.add(k);
                                            }
                                        }
                                    }
                                }
                                videoAdapter.itemCheckedList.addAll(addList);
                                videoAdapter.setData(videoFiles);
                                getViewModel().emptyState.setValue(videoFiles == null || videoFiles.size() == 0);
                                break;
                            case MUSIC:
                                if(selectedMusic!=null&&!selectedMusic.isEmpty()){
                                    for (int i = 0; i < selectedMusic.size(); i++) {
                                        File itemMusic = selectedMusic.get(i);
                                        for (int k = 0; k < musicFiles.size(); k++) {
                                            File item = musicFiles.get(k);
                                            if(itemMusic.getPath().equals(item.getPath())){
                                                addList.add(k);
                                            }
                                        }
                                    }
                                }
                                musicAdapter.itemCheckedList.addAll(addList);
                                musicAdapter.setData(musicFiles);
                                getViewModel().emptyState.setValue(musicFiles == null || musicFiles.size() == 0);
                                break;
                            case APP:
                                if(selectedApps!=null&&!selectedApps.isEmpty()){
                                    for (int i = 0; i < selectedApps.size(); i++) {
                                        MyAppInfo appItem = selectedApps.get(i);
                                        for (int k = 0; k < appInfos.size(); k++) {
                                            MyAppInfo item = appInfos.get(k);
                                            // Apps are matched by package name, as in
                                            // ItemChooseListener.
                                            if(appItem.getPackageName().equals(item.getPackageName())){
                                                addList.add(k);
                                            }
                                        }
                                    }
                                }
                                appAdapter.itemCheckedList.addAll(addList);
                                appAdapter.setData(appInfos);
                                // The app and contact branches do not set emptyState, so it keeps
                                // its earlier value (false from initView).
                                break;
                            case OTHERS:
                                if(selectedDocuments!=null&&!selectedDocuments.isEmpty()){
                                    for (int i = 0; i < selectedDocuments.size(); i++) {
                                        File documentItem = selectedDocuments.get(i);
                                        for (int k = 0; k < documentFiles.size(); k++) {
                                            File item = documentFiles.get(k);
                                            if(documentItem.getPath().equals(item.getPath())){
                                                addList.add(k);
                                            }
                                        }
                                    }
                                }
                                documentAdapter.itemCheckedList.addAll(addList);
                                documentAdapter.setData(documentFiles);
                                getViewModel().emptyState.setValue(documentFiles == null || documentFiles.size() == 0);

                                break;
                            case CONTACTS:
                                if(selectedContacts!=null&&!selectedContacts.isEmpty()){
                                    for (int i = 0; i < selectedContacts.size(); i++) {
                                        ContactInfo contactInfo = selectedContacts.get(i);
                                        for (int k = 0; k < contacts.size(); k++) {
                                            ContactInfo item = contacts.get(k);
                                            // Contacts are matched by name, so two contacts
                                            // sharing a name are both marked when either was
                                            // selected before.
                                            if(contactInfo.getName().equals(item.getName())){
                                                addList.add(k);
                                            }
                                        }
                                    }
                                }
                                contactAdapter.itemCheckedList.addAll(addList);
                                contactAdapter.setData(contacts);
                                break;
                        }
                    }
                });

    }
}
