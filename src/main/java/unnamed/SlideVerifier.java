package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.welravel.review.databinding.BasebusinessLayoutPopupVerificationCodeBinding;
import com.welravel.review.model.CheckCodeBean;

/**
 * Slide captcha of the login screen: a popup holding a WebView with the H5 captcha page. When the
 * slider is passed, the page calls {@code window.android.getSlideData(JSON.stringify(result))}
 * with the NoCaptcha result (appkey/appKey, scene, sessionid, sig, nc_token); the popup closes and
 * the result reaches the callback as a CheckCodeBean.
 */
public class SlideVerifier {
    /** Name under which the bridge is visible to the page's script. */
    public static final String JS_NAME = "android";

    public interface Callback {
        void onVerified(CheckCodeBean bean);
    }

    private Activity activity;
    private String url;
    private Callback callback;
    private PopupWindow popupWindow;
    private BasebusinessLayoutPopupVerificationCodeBinding binding;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void init(Activity activity, View anchor, String url, Callback callback) {
        this.activity = activity;
        this.url = url;
        this.callback = callback;
        binding = BasebusinessLayoutPopupVerificationCodeBinding.inflate(activity.getLayoutInflater());
        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.addJavascriptInterface(this, JS_NAME);
        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /** Loads a fresh captcha and shows the popup over the anchor's window. */
    public void show(View anchor) {
        binding.webview.loadUrl(url);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    /** Called by the captcha page with its result as JSON text. */
    @JavascriptInterface
    public void getSlideData(String json) {
        CheckCodeBean bean = new Gson().fromJson(json, CheckCodeBean.class);
        activity.runOnUiThread(() -> {
            popupWindow.dismiss();
            if (callback != null && bean != null) {
                callback.onVerified(bean);
            }
        });
    }
}
