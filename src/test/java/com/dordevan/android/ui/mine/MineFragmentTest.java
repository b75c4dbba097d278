/*
 * Robolectric checks of the settings screen built by mine(). Each button either starts another
 * activity, which open() checks by class and then builds from the same intent, or shows a toast.
 * WebViewActivity pages are checked by their title and the start of the loaded URL. The push
 * toggle test builds two settings screens in turn, so the toggle's state must be kept outside the
 * activity.
 */
package com.dordevan.android.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dordevan.android.R;
import com.dordevan.android.ui.SettingActivity;
import com.dordevan.android.ui.WebViewActivity;
import com.dordevan.android.ui.activity.SecretSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static SettingActivity mine() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Idling runs work the activity posted during setup before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return setting;
    }

    /** Clicks the view and returns the screen it opened, started with that intent. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // The intent's class is checked before building, so a click that opens the wrong screen
        // fails here.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the started intent passes on any extras the click put on it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void assertPage(WebViewActivity web, String title, String url) {
        assertEquals(title, web.titleText.getText().toString());
        String loaded = shadowOf(web.webView).getLastLoadedUrl();
        // Only a prefix is compared, so anything after appName= is accepted, and the loaded URL is
        // the failure message.
        assertTrue(loaded, loaded.startsWith(url));
    }

    @Test
    public void agreementPrivacyAndSecretSettingListsOpenTheirPages() {
        SettingActivity setting = mine();
        assertPage(open(setting, R.id.user_agreement_button, WebViewActivity.class), "用户协议",
                "https://docs.example/dordevan/yhxy.html?appName=");
        assertPage(open(setting, R.id.privacy_policy_button, WebViewActivity.class), "隐私政策",
                "https://docs.example/dordevan/ysxy.html?appName=");

        SecretSettingActivity secret = open(setting, R.id.secret_setting_button, SecretSettingActivity.class);
        assertPage(open(secret, R.id.info_list_button, WebViewActivity.class), "个人信息收集清单",
                "https://docs.example/dordevan/info.html");
        assertPage(open(secret, R.id.sdk_list_button, WebViewActivity.class), "SDK共享清单",
                "https://docs.example/dordevan/sdk.html");
        secret.findViewById(R.id.back).performClick();
        // The back view finishes the secret settings screen.
        assertTrue(secret.isFinishing());
    }

    @Test
    public void latestVersionToastAndAboutUsShowsVersion() {
        SettingActivity setting = mine();
        setting.findViewById(R.id.latest_version_button).performClick();
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        AboutUsActivity about = open(setting, R.id.about_us_button, AboutUsActivity.class);
        assertEquals("1.0", about.binding.versionText.getText().toString());
    }

    @Test
    public void suggestionChecksContentThenContactThenThanksAndCloses() {
        SuggestionActivity suggestion = open(mine(), R.id.suggestion_button, SuggestionActivity.class);
        suggestion.binding.submitButton.performClick();
        assertEquals("请输入意见建议内容", ShadowToast.getTextOfLatestToast());

        // The text is four characters with the spaces, but the counter on cancelButton shows
        // 2/500, so it counts the trimmed text.
        suggestion.binding.contentEdit.setText(" 好用 ");
        assertEquals("2/500", suggestion.binding.cancelButton.getText().toString());
        suggestion.binding.submitButton.performClick();
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        // Content alone is not enough: the contact field is checked next and the screen stays
        // open.
        assertFalse(suggestion.isFinishing());

        suggestion.binding.titleEdit.setText("13800000000");
        suggestion.binding.submitButton.performClick();
        assertEquals("非常感谢您的宝贵意见和建议，我们会及时查阅和改进！~", ShadowToast.getTextOfLatestToast());
        // With both fields filled, the thanks toast shows and the screen finishes.
        assertTrue(suggestion.isFinishing());
    }

    @Test
    public void pushToggleIsKeptForTheNextMineScreen() {
        View toggle = mine().findViewById(R.id.push_toggle);
        // The toggle starts on.
        assertTrue(toggle.isSelected());
        toggle.performClick();
        assertFalse(toggle.isSelected());
        // A second settings screen shows the toggle off, so the choice outlives the first
        // activity.
        assertFalse(mine().findViewById(R.id.push_toggle).isSelected());
    }
}
