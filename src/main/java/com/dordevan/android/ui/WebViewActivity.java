/*
 * Activity that shows a web page in a WebView, chosen by an integer type extra. Types 0 and 1 load
 * agreement pages with a query that carries the app name, and types 3, 4 and 5 load fixed pages.
 * Every other value loads the page named by the url extra. Each fixed type also sets its own
 * title, and WebViewLoadClient keeps followed links inside the same WebView.
 */
package com.dordevan.android.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dordevan.android.R;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public TextView titleText;
    public int type = 0;

    /**
     * start sets only the type extra, so a type that reaches the default branch gets no url from
     * this entry point.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, WebViewActivity.class)
                .putExtra("type", type);
        context.startActivity(starter);
    }

    /**
     * Builds the query that is appended to the two agreement URLs. It gives ?appName=<app
     * name>&appTheme= followed by a fixed theme string.
     */
    public String buildAgreementQuery() {
        return "?" +
                "appName" +
                "=" +
                getString(R.string.app_name) +
                "&" +
                "appTheme" +
                "=" +
                "示例企业";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(com.dordevan.android.R.layout.activity_web);
        webView = findViewById(R.id.webView);
        titleText = findViewById(com.dordevan.android.R.id.title_text);


        //提高渲染优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //打开js支持
        webView.getSettings().setJavaScriptEnabled(true);
        //自动打开windows
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //支持缩放
        webView.getSettings().setBuiltInZoomControls(true);

        //自适应屏幕
        webView.getSettings().setUseWideViewPort(true);
        //开启DomStorage缓存
        webView.getSettings().setDomStorageEnabled(true);

        //允许网络图片
        webView.getSettings().setBlockNetworkImage(false);

        //允许混合内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Installed before any loadUrl, so navigations from the first page already go through it.
        webView.setWebViewClient(new WebViewLoadClient(this));
        // With no extras nothing is loaded and the title stays as the layout defines it.
        if (getIntent().getExtras() != null) {
            // getInt returns 0 when the key is missing, so extras without a type show the user
            // agreement.
            type = getIntent().getExtras().getInt("type");
            String url = null;
            switch (type) {
                case 0:
                    //用户协议
                    url = "https://docs.example/dordevan/yhxy.html" + buildAgreementQuery();
                    titleText.setText("用户协议");
                    webView.loadUrl(url);
                    break;
                case 1:
                    url = "https://docs.example/dordevan/ysxy.html" + buildAgreementQuery();
                    titleText.setText("隐私政策");
                    //隐私政策
                    webView.loadUrl(url);
                    break;
                case 3: {
                    titleText.setText("会员协议");
                    webView.loadUrl("http://www.member.example/com.dordevan.android/oppo/hyxy.html");
                }
                break;
                case 4: {
                    titleText.setText("个人信息收集清单");
                    webView.loadUrl("https://docs.example/dordevan/info.html");
                }
                break;
                case 5: {
                    titleText.setText("SDK共享清单");
                    webView.loadUrl("https://docs.example/dordevan/sdk.html");
                }
                break;
                // Covers type 2 and any unlisted value. getString returns null when no url extra
                // was supplied.
                default:
                    url = getIntent().getExtras().getString("url");
                    webView.loadUrl(url);
                    break;
            }
        }
    }

}
