/*
 * Static helpers shared by the app: toasts, JSON through the Gson of the GsonHelper singleton,
 * dp-to-pixel conversion, the six transfer type names, opening a file through a FileProvider URI,
 * and queuing Retrofit calls with a JsonCallback. The ad and event hooks only log or do nothing.
 * TYPE_NAMES, getFileTypeList and getTypeName share one index, which is the transfer type number.
 * The only state changed here is adShowType, plus the entries that clearInsertAdShowing removes
 * from MyApplication.insertAdShowingMap.
 */
package common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.dordevan.android.MyApplication;
import com.dordevan.android.bean.FileTypeBean;
import com.dordevan.android.net.JsonCallback;
import com.dordevan.android.net.interceptors.RequestCallback;
import com.dordevan.android.net.interceptors.RequestListener;
import com.dordevan.android.utils.GsonHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 通用工具：提示、JSON、尺寸、文件类型、接口请求和广告统计
 */
public class AppUtils {

    public static final String TAG = "AppUtils";
    // 类型编号与接收端保存的文件夹一致：0 image、1 video、2 music、3 word、4 app、5 contact
    public static final String[] TYPE_NAMES = {"图片", "视频", "音乐", "文档", "应用", "联系人"};
    /**
     * Stays -1 until setAdShowType is called. Nothing shown here reads it.
     */
    public static int adShowType = -1;

    /**
     * 注册只收本应用广播的接收器：33起用RECEIVER_NOT_EXPORTED，之前用清单里的signature权限
     */
    public static void registerReceiverNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // The permission name is built from the package name, so package "x.y" requires
            // "x.y.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION" of any sender.
            context.registerReceiver(receiver, filter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void initialize() {
        // Only forces the shared Gson to be created up front. The returned instance is discarded.
        GsonHelper.getInstance().getGson();
    }

    public static String toJson(Object object) {
        return GsonHelper.getInstance().getGson().toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonHelper.getInstance().getGson().fromJson(json, type);
    }

    public static Object fromJsonType(String json, Type type) {
        return GsonHelper.getInstance().getGson().fromJson(json, type);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        // The int is widened to float and forwarded, so both overloads give the same result.
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void removeFromParent(View view) {
        // A null view, or a view without a ViewGroup parent, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static ArrayList<FileTypeBean> getFileTypeList() {
        ArrayList<FileTypeBean> list = new ArrayList<>();
        // The loop index becomes the bean's type, so each bean's position in the list equals its
        // type number.
        for (int i = 0; i < TYPE_NAMES.length; i++) {
            list.add(new FileTypeBean(i, TYPE_NAMES[i]));
        }
        return list;
    }

    public static String getTypeName(int type) {
        // Out-of-range types, negatives included, give "" instead of throwing.
        return type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "";
    }

    public static String getTypeTitle(int type) {
        return getTypeName(type);
    }

    /**
     * 用能打开该类型的应用查看文件；没有这样的应用时提示
     */
    public static void openFile(Context context, File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        // The authority must match the provider declared as package name + ".fileprovider".
        // FileProvider throws IllegalArgumentException for a file outside its configured paths,
        // and that exception is not caught here.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        // The read grant lets the chosen app open the content URI. NEW_TASK lets the start work
        // from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, "没有可以打开该文件的应用");
        }
    }

    public static void requestApi(Call<ResponseBody> call, RequestListener listener, Class type) {
        // enqueue sends the request asynchronously. JsonCallback receives the listener together
        // with the class that the response is parsed into.
        call.enqueue(new JsonCallback(listener, type));
    }

    public static void enqueue(Call<ResponseBody> call, RequestCallback callback, Class type) {
        // The callback can be passed as the listener, so RequestCallback must be assignable to
        // RequestListener.
        requestApi(call, callback, type);
    }

    // 埋点 SDK 为空实现，事件不上报
    public static void reportEvent(Context context, String eventId) {
    }

    public static void trackAdShow(Activity activity, int adType) {
    }

    // 广告 SDK 为不填充的替身，无需初始化
    public static void initSdks(Context context) {
        Log.d(TAG, "initSdks");
    }

    public static void setAdShowType(int type) {
        adShowType = type;
    }

    public static void recordAdShow(int adType) {
        Log.d(TAG, "recordAdShow: " + adType);
    }

    public static void showEcpm(FrameLayout container, GMAdEcpmInfo ecpmInfo, int adType, int action) {
        // ecpmInfo is dereferenced for the log line, so it must not be null. The same holds in
        // reportAdEcpm.
        Log.d(TAG, "showEcpm: " + ecpmInfo.getPreEcpm() + " type " + adType + " action " + action);
    }

    public static void reportAdEcpm(Context context, GMAdEcpmInfo ecpmInfo, int adType, int action) {
        Log.d(TAG, "reportAdEcpm: " + ecpmInfo.getPreEcpm() + " type " + adType + " action " + action);
    }

    /**
     * 开屏广告结束时保存结果：第二轮看完为 1，否则为 0
     */
    public static void saveAdResult(Context context, int result) {
        // Stored in the same preferences file that holds the account data. commit writes the value
        // before this method returns.
        context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit().putInt("adResult", result).commit();
    }

    public static void clearInsertAdShowing(String className) {
        // Removing a class name that is not in the map changes nothing.
        MyApplication.insertAdShowingMap.remove(className);
    }
}
