/*
 * Hosts the app's home, tool and mine tabs in one container, and reacts to connection broadcasts,
 * return-to-foreground events and QR scan results. A change to the view model's selectedTab goes
 * to the MainActivityObserver registered in initData. onTabSelected forwards a position to
 * showFragment, which creates each tab lazily and hides the previous one rather than replacing it.
 * currentFragment records which fragment is on screen. initData must run before any tab switch
 * because it assigns fragmentManager, and onDestroy undoes the receiver and EventBus registrations
 * made there. startQrScan launches the scanner, and its result comes back through
 * onActivityResult.
 */
package com.dordevan.android.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dordevan.android.R;
import com.dordevan.android.adUtils.InterstitialAdManager;
import com.dordevan.android.bean.EB_BackToFront;
import com.dordevan.android.databinding.ActivityMainBinding;
import com.dordevan.android.ui.activity.ConnectActivity;
import com.dordevan.android.ui.activity.MatchActivity;
import com.dordevan.android.ui.home.HomeFragment;
import com.dordevan.android.ui.mine.MineFragment;
import com.dordevan.android.ui.service.ClientService;
import com.dordevan.android.ui.service.ServerService;
import com.dordevan.android.ui.tool.ToolFragment;
import com.dordevan.android.utils.AccountStorage;
import com.svkj.basemvvm.base.MvvmActivity;

import java.util.ArrayList;
import java.util.List;

import common.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MvvmActivity<ActivityMainBinding, MainActivityViewModel> {

    /**
     * Assigned in initData and used by showFragment, so a tab switch needs initData to have run
     * first.
     */
    public FragmentManager fragmentManager;
    /**
     * Each tab fragment is created on its first selection and reused afterwards; onCreate
     * re-points these fields at restored instances so showFragment does not add second copies.
     */
    public HomeFragment homeFragment;
    public ToolFragment toolFragment;
    public MineFragment mineFragment;

    /**
     * Created and registered in initData; onDestroy unregisters it only when it is non-null, so a
     * teardown before initData skips that call.
     */
    public ConnectStatusReceiver connectStatusReceiver;

    /**
     * Acts only on ACTION_CONNECT_SUCCESS by opening ConnectActivity from the activity rather than
     * from the broadcast's context and passing FLAG_OF_SEND along. A broadcast without that extra
     * counts as a send (true), and other actions in the filter reach onReceive but change nothing.
     */
    public class ConnectStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_CONNECT_SUCCESS".equals(action)) {
                boolean isSend = intent.getBooleanExtra("FLAG_OF_SEND", true);
                context = MainActivity.this;
                Intent connectIntent = new Intent(context, ConnectActivity.class);
                connectIntent.putExtra("FLAG_OF_SEND", isSend);
                MainActivity.this.startActivity(connectIntent);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public int getVariableId() {
        return 5;
    }

    @Override
    public MainActivityViewModel getViewModel() {
        return createViewModel(MainActivityViewModel.class);
    }

    /**
     * Tags are indexed by tab position for showFragment's add calls; onCreate looks up entries 0
     * and 3 by tag, while restored tool and mine fragments are found by type instead.
     */
    public List<String> fragmentTags = new ArrayList<String>() {{
        add("homeFragment");
        add("");
        add("");
        add("recordListFragment");
    }};

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        //处理插屏广告
        new InterstitialAdManager(this).showInterstitialAd(AccountStorage.getAdConfig(this).getInsertId());
        startService(new Intent(this, ServerService.class));
        connectStatusReceiver = new ConnectStatusReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("CONNECT_SUCCESS");
        filter.addAction("RECEIVER_FINISH");
        filter.addAction("ACTION_CONNECT_SUCCESS");
        AppUtils.registerReceiverNotExported(this, connectStatusReceiver, filter);
        EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        // The observer is bound to this activity's lifecycle, and LiveData hands it the current
        // value once the activity is active, so it receives the initial tab 0 without any click.
        getViewModel().selectedTab.observe(this, new MainActivityObserver(this));
        // A stored protectWifiTime less than three days (259,200,000 ms) old is refreshed to now,
        // and firstProtectWifiTime is written only while it is still 0, so it keeps the first
        // refresh time. With nothing stored, the default 0 makes the difference the whole epoch
        // time, far over three days, so nothing is written; a value stored one day ago is replaced
        // with the current time.
        long protectWifiTime = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getLong("protectWifiTime", 0);
        if ((System.currentTimeMillis() - protectWifiTime) < 3 * 24 * 60 * 60 * 1000L) { //如果在三天之内，就更新开启时间
            long currentTime = System.currentTimeMillis();
            if (getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getLong("firstProtectWifiTime", 0) == 0) {
                SharedPreferences.Editor edit = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
                edit.putLong("firstProtectWifiTime", currentTime);
                edit.commit();
            }
            SharedPreferences.Editor editor = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
            editor.putLong("protectWifiTime", currentTime);
            editor.commit();
        }
        // agree is set to true on every startup whichever branch ran above, and commit writes
        // synchronously before returning.
        SharedPreferences.Editor editor = getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit();
        editor.putBoolean("agree", true);
        editor.commit();
    }

    /**
     * Null until the first showFragment call, which then adds rather than hides; onKeyDown
     * compares it with homeFragment to decide what back does.
     */
    public Fragment currentFragment = null;

    public void onTabSelected(Integer position) {
        showFragment(position);
    }

    /**
     * Every call first shows an interstitial ad, even when the tab does not change. Positions 0, 1
     * and 2 map to home, tool and mine, and the fragments are kept alive and toggled with hide and
     * show so their state survives switches. commitAllowingStateLoss lets a switch happen after
     * the activity state is saved without throwing, though such a transaction may be lost on
     * restore. Picking the tab already shown commits nothing.
     */
    public final void showFragment(int position) {
        //处理插屏广告 切换页面展示插屏广告
        new InterstitialAdManager(this).showInterstitialAd(AccountStorage.getAdConfig(this).getInsertId());
        Fragment targetFragment = null;
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                targetFragment = homeFragment;
                break;
            case 1:
                if (toolFragment == null) {
                    toolFragment = new ToolFragment();
                }
                targetFragment = toolFragment;
                break;
            case 2:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                targetFragment = mineFragment;
                break;
        }
        if (currentFragment == null) {
            fragmentManager.beginTransaction().add(R.id.fragmentContainer, targetFragment, fragmentTags.get(position)).commit();
            currentFragment = targetFragment;
        } else if (currentFragment != targetFragment) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A fragment added earlier is only unhidden; one not added yet is added in the same
            // transaction that hides the current one, so both changes apply together.
            if (targetFragment.isAdded()) {
                transaction.hide(currentFragment)
                        .show(targetFragment)
                        .commitAllowingStateLoss();
            } else {
                transaction.hide(currentFragment);
                transaction.add(R.id.fragmentContainer, targetFragment, fragmentTags.get(position))
                        .commitAllowingStateLoss();
            }
            currentFragment = targetFragment;
        }

    }

    /**
     * EventBus delivers this on the main thread, and an interstitial is shown only when the event
     * reports a return to the foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_BackToFront event) {
        if (event.isBackToFront) {
            new InterstitialAdManager(this).showInterstitialAd(AccountStorage.getAdConfig(this).getInsertId());
        }
    }

    /**
     * When state is restored, the fragment manager already holds the earlier fragments, so the
     * fields are pointed at them here instead of letting showFragment create new ones.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (getSupportFragmentManager().findFragmentByTag(fragmentTags.get(0)) != null) {
                homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags.get(0));
            }
            if (getSupportFragmentManager().findFragmentByTag(fragmentTags.get(3)) != null) {
                RecordListFragment recordListFragment = (RecordListFragment) getSupportFragmentManager()
                        .findFragmentByTag(fragmentTags.get(3));
            }
            // The restored tool and mine fragments are re-bound too, and the one on screen becomes
            // currentFragment, so showFragment switches from it instead of adding a restored one again.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored instanceof ToolFragment) toolFragment = (ToolFragment) restored;
                if (restored instanceof MineFragment) mineFragment = (MineFragment) restored;
                if (!restored.isHidden()) currentFragment = restored;
            }
        }
    }

    /**
     * Releases both registrations made in initData before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (connectStatusReceiver != null) {
            unregisterReceiver(connectStatusReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Starts the ZXing scanner with MatchActivity as the capture screen, limited to QR codes on
     * camera 0 with the orientation locked and a beep. The result comes back in onActivityResult,
     * where IntentIntegrator.parseActivityResult reads it.
     */
    public void startQrScan() {
        new IntentIntegrator(this)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE) // 设置要扫描的条形码类型，ONE_D_CODE_TYPES：一维码，QR_CODE-二维码
                .setPrompt("请对准二维码") // 设置提示语
                .setOrientationLocked(true) // 是否锁定相机方向
                .setCameraId(0) // 使用默认后置摄像头
                .setBeepEnabled(true) // 扫完码后响一声，提示
                .setBarcodeImageEnabled(false) // 是否保留扫码成功时的截图
                .setCaptureActivity(MatchActivity.class)
                .initiateScan(); // 初始化扫码窗口

    }

    /**
     * Time of the last back press that showed the exit hint; the starting value 0 makes the first
     * press always show the hint.
     */
    public long lastBackPressTime = 0;

    /**
     * On the home tab, back must be pressed twice within 2000 ms to finish. Presses at t=10000 and
     * t=11500 exit, while a second press at t=12500 only shows the hint again and restarts the
     * window. On any other tab, back sets selectedTab to 0 instead of leaving. Returning true
     * consumes the key, so the default back handling does not run as well.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment == homeFragment) {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    AppUtils.showToast(this, "再点一次退出应用");
                    return true;
                } else {
                    finish();
                    return true;
                }
            } else {
                getViewModel().selectedTab.setValue(0);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Two sources share this callback. A result whose extras hold a non-empty SCAN_IP is forwarded
     * as a SCAN_BROAD broadcast, and handling stops there. Anything else is read as a ZXing scan:
     * non-null contents go to ClientService as SCAN_IP, and text containing P:, T: and S: is also
     * split into Wi-Fi name, type and password before the home tab is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String scanIp = extras.getString("SCAN_IP", "");
                if (!"".equals(scanIp)) {
                    Intent scanBroadcast = new Intent("SCAN_BROAD");
                    scanBroadcast.putExtra("SCAN_IP", scanIp);
                    sendBroadcast(scanBroadcast);
                    return;
                }
            }
        }
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        Log.d("ScanLog", "onActivityResult:getContents " + scanResult.getContents());
        if (scanResult.getContents() != null) {//扫码成功
            String scannedText = scanResult.getContents();
            Intent serviceIntent = new Intent(MainActivity.this, ClientService.class);
            serviceIntent.putExtra("SCAN_IP", scannedText);
            startService(serviceIntent);
            Log.d("ScanLog", "onActivityResult: " + scannedText);
            if (scannedText.contains("P:") && scannedText.contains("T:") && scannedText.contains("S:")) {
                Log.e("扫描返回的结果----->", scannedText);
                // Each field runs from its two-letter prefix to the next ';' (a ';' is appended for a
                // last field without one). Example:
                // "WIFI:S:home;T:WPA;P:abc;;" gives password "abc", type "WPA", name "home".
                String fields = scannedText + ";";
                // Positions found in scannedText hold in fields unchanged, because fields only
                // adds a ';' at the end; indexOf takes the first occurrence of each prefix.
                String subPassword = fields.substring(scannedText.indexOf("P:"));
                String password = subPassword.substring(2, subPassword.indexOf(";"));
                String subNetWorkType = fields.substring(scannedText.indexOf("T:"));
                String netWorkType = subNetWorkType.substring(2, subNetWorkType.indexOf(";"));
                String subNetName = fields.substring(scannedText.indexOf("S:"));
                String netWorkName = subNetName.substring(2, subNetName.indexOf(";"));
                Log.d("ScanLog", "onActivityResult:netWorkName " + netWorkName);
                Log.d("ScanLog", "onActivityResult:netWorkType " + netWorkType);
                // Only a mask is logged for the password, unlike the name and type.
                Log.d("ScanLog", "onActivityResult:password ******");
                // The parsed Wi-Fi values are only logged here, and the home tab is then shown.
                showFragment(0);
            }
        }
    }
}
