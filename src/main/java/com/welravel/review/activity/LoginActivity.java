/*
 * Phone number and SMS code login screen. On creation it builds the presenter, shows the privacy
 * dialog until the user has agreed (or once when forced at a specific version code), and wires the
 * inputs and buttons. Tapping get-code opens a slide verifier. For user type 3 its result goes to
 * the presenter as a direct SMS request; otherwise it goes as a captcha check, and that check's
 * success sends the SMS. A successful request starts a 60-second countdown that keeps the button
 * disabled. Login sends the space-stripped phone number, the code and the user type to the
 * presenter, whose callbacks store the teacher and open MainActivity.
 */
package com.welravel.review.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.network.bean.LoginBean;
import com.welravel.review.R;
import com.welravel.review.model.CheckCodeBean;
import com.welravel.review.model.ConvertCodeBean;
import com.welravel.review.model.TeacherInfoBean;
import com.welravel.review.mvp.manager.LoginMvpManager;
import com.welravel.review.mvp.presenter.ILoginPresenterImpl;
import com.welravel.review.presenter.LoginPresenterImpl;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mvp.plugin.dependent.annotation.MVP_Itr;
import com.mvp.plugin.dependent.annotation.MVP_V;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import unnamed.AppUtils;
import unnamed.ClickUtils;
import unnamed.PhoneUtils;
import unnamed.SettingsManager;
import unnamed.SlideVerifier;
import unnamed.SpUtils;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 点评登陆页面
 */
@Route(path = "/app/LoginActivity")
@MVP_V(
        key = "Login",
        packaged = "com.welravel.review.mvp",
        presenters = LoginPresenterImpl.class
)
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Found and immediately hidden in initViews; nothing else in this class touches it.
     */
    private TextView systemSwitchView;
    /**
     * Its text is compared with the _86 string to pick the minimum phone length in
     * updateGetCodeButton.
     */
    private TextView smsCodeText; // 当前的区号
    private EditText phoneInput; // 输入手机号输入框
    private EditText codeInput; // 输入验证码输入框
    private TextView getCodeButton; // 验证码获取按钮
    private TextView loginButton; // 登陆按钮
    private ImageView clearPhoneButton; // 清空手机号输入内容按钮
    private ImageView closeButton; // 关闭本页面
    /**
     * SharedPreferences flag written when the user agrees; while it is false the privacy dialog is
     * shown on every launch.
     */
    private final String privacyKey = "PRIVACY_PROTOCOL";
    /**
     * True while no countdown is running; the text watcher only touches the get-code button when
     * this is true, so typing cannot re-enable it mid-countdown.
     */
    private boolean countdownFinished = true;
    /**
     * Disposed before a new countdown starts and in onDestroy, so at most one timer drives the
     * button.
     */
    private Disposable countdownSubscription;
    private String apkPath;

    // 滑块验证框
    private SlideVerifier slideVerifier;

    private ILoginPresenterImpl presenter;

    /**
     * 0 to 3 from the radio group, 0 until the user picks one; the value 3 switches both the
     * verifier URL and the SMS request path.
     */
    private int userType;

    /**
     * 选择用户业务
     */
    private RadioGroup radioGroup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public View getLayoutView() {
        return null;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before initListeners, because the listeners are attached to views
        // that initViews looks up.
        presenter = LoginMvpManager.createLoginPresenterImplDelegate(this);
        initViews();
        initListeners();
    }

    // 手机号和验证码输入框的watcher
    public class PhoneTextWatcher implements TextWatcher {

        private EditText watchedInput;

        public PhoneTextWatcher(EditText editText) {
            this.watchedInput = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (watchedInput.getId() == R.id.et_phone_number) {
                try {
                    // When the formatted text differs from what was typed, the field is replaced
                    // and the cursor is moved to make up for added or removed spaces.
                    String phoneNumber = PhoneUtils.formatPhone(s);
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        if (!phoneNumber.equals(s.toString())) {
                            // start + 1 is just after the changed character. Example: one
                            // character inserted at start 3 (before 0) where the formatted text
                            // has a space at index 3 gives index 5, past both the space and the
                            // new character; a deletion there (before not 0) gives 3.
                            int index = start + 1;
                            if (phoneNumber.charAt(start) == ' ') {
                                if (before == 0) {
                                    index++;
                                } else {
                                    index--;
                                }
                            } else if (before == 1) {
                                // 过滤的空格, 但是光标位置在空格之后，需要前移多一位
                                index--;
                            }
                            // setText fires this watcher again; the equality check above ends that
                            // second pass once the text is already formatted.
                            phoneInput.setText(phoneNumber);
                            phoneInput.setSelection(index);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs for both fields, because login needs both of them non-empty.
            updateLoginButton();

            if (watchedInput.getId() == R.id.et_phone_number) {
                clearPhoneButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);

                // While a countdown runs, the button's state is left to the countdown ticks.
                if (countdownFinished) {
                    updateGetCodeButton(!TextUtils.isEmpty(s.toString()));
                }
            }
        }
    }

    /**
     * 手机号和验证码都不为空时登陆按钮可点击
     */
    private void updateLoginButton() {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            loginButton.setClickable(false);
            loginButton.setBackground(getResources().getDrawable(R.drawable.main_shape_grey_small_radius));
        } else {
            loginButton.setClickable(true);
            loginButton.setBackground(getResources().getDrawable(R.drawable.main_rectangle_ff92d639));
        }
    }

    private void showSlideVerify() {
        if (slideVerifier == null) {
            initSlideVerifier();
        }

        // The radio group is passed as the view the verifier is shown against.
        slideVerifier.show(radioGroup);
    }

    private void initListeners() {
        clearPhoneButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(phoneInput));
        codeInput.addTextChangedListener(new PhoneTextWatcher(codeInput));
        // The filter limits the displayed text, so the formatting spaces count toward the 13
        // characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(13)};
        phoneInput.setFilters(filters);
    }

    /**
     * Each call builds a new verifier; the user type picks between the two verification URLs.
     */
    private void initSlideVerifier() {
        slideVerifier = new SlideVerifier();

        String url = "https://vip.paintclass.example/1v1h5pages/activity/slideVerify?channel=remark";
        if (userType == 3)
            url = "https://vip.paintclass.example/1v1h5pages/activity/slideVerify?channel=remarkArt";

        String uri = url;
        Log.e("PC Review : ", "CHECK = " + uri);

        slideVerifier.init(this, radioGroup, uri, new SlideVerifier.Callback() {

            @Override
            public void onVerified(CheckCodeBean bean) {
                // The bean may carry the app key under either of two getters; the first non-empty
                // one wins, and if both are empty the key stays unset.
                ConvertCodeBean convertBean = new ConvertCodeBean();
                if (!TextUtils.isEmpty(bean.getAppKey())) {
                    convertBean.setAppKey(bean.getAppKey());
                } else if (!TextUtils.isEmpty(bean.getAppkey())) {
                    convertBean.setAppKey(bean.getAppkey());
                }

                convertBean.setScene(bean.getScene());
                convertBean.setSessionId(bean.getSessionid());
                convertBean.setSig(bean.getSig());
                convertBean.setToken(bean.getNc_token());

                // 美术学院中获取验证码
                if (userType == 3) {
                    String phoneNumber = phoneInput.getText().toString().trim().replace(" " , "");
                    HashMap params = new HashMap<>();
                    params.put("mobile", phoneNumber);
                    params.put("areaCode", "86");
                    params.put("sessionId", convertBean.getSessionId());
                    params.put("sign", convertBean.getSig());
                    // String concatenation turns a null token into the text "null" instead of
                    // passing null.
                    params.put("token", "" + convertBean.getToken());
                    params.put("scene", convertBean.getScene());

                    presenter.sendShyCode(params);
                } else {
                    // 查询验证码
                    String jsonString = new Gson().toJson(convertBean);
                    presenter.requestCheck(jsonString);
                    slideVerifier = null;
                }
            }
        });

    }

    @SuppressLint("NonConstantResourceId")
    private void initViews() {
        this.systemSwitchView = findViewById(R.id.login_switch_system);
        systemSwitchView.setVisibility(View.GONE);
        loginButton = findViewById(R.id.tv_login);
        closeButton = findViewById(R.id.il_toobar);
        smsCodeText = findViewById(R.id.tv_sms_code);
        phoneInput = findViewById(R.id.et_phone_number);
        clearPhoneButton = findViewById(R.id.iv_wrong);
        codeInput = findViewById(R.id.et_verificat_code);
        getCodeButton = findViewById(R.id.tv_get_verificat_code);
        apkPath = Environment.getExternalStorageDirectory() + "/Download/1.7.3.apk";

        // The enforce flag is written before the dialog is shown, so the forced dialog appears
        // only once; otherwise the dialog reappears until the privacy flag is set.
        if (!SpUtils.getInstance().getBoolean("KEY_PROTOCOL_ENFORCE", false)
                && AppUtils.getVersionCode(this) == 16) {//强制弹窗修订协议
            SpUtils.getInstance().putBoolean("KEY_PROTOCOL_ENFORCE", true);
            showPrivacyDialog(false);
        } else if (!SpUtils.getInstance().getBoolean(privacyKey, false)) {//隐私设置
            showPrivacyDialog(false);
        }

        radioGroup = findViewById(R.id.radioGroupId);
        // userType still holds its default 0 here, since no radio selection has happened yet.
        SettingsManager.getInstance(this).setUserType(userType);

        RadioGroup.OnCheckedChangeListener checkedListener = (RadioGroup group, int checkedId) -> onUserTypeChanged(group, checkedId);
        radioGroup.setOnCheckedChangeListener(checkedListener);

        // The verifier is built up front only when the enforce flag is set; otherwise
        // showSlideVerify creates it on the first get-code tap.
        if (SpUtils.getInstance().getBoolean("KEY_PROTOCOL_ENFORCE", false)) {
            initSlideVerifier();
        }
    }

    /**
     * An unknown id keeps the previous type; the verifier is rebuilt afterwards so its URL matches
     * the new type.
     */
    private void onUserTypeChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.write:
                userType = 0;
                break;
            case R.id.arts:
                userType = 1;
                break;
            case R.id.bear:
                userType = 2;
                break;
            case R.id.college:
                userType = 3;
                break;
            default:
                break;
        }
        initSlideVerifier();
        SettingsManager.getInstance(this).setUserType(userType);
    }

    private void onCountdownStart(Disposable disposable) throws Exception {
        // Runs when the countdown subscribes, disabling the button before the first tick.
        getCodeButton.setEnabled(false);
    }

    /**
     * 倒计时每秒刷新验证码按钮
     *
     * @param count 剩余秒数
     */
    private void onCountdownTick(Long count) throws Exception {
        // The last tick has count 0, which ends the countdown and restores the button text and
        // state.
        countdownFinished = count < 1;

        getCodeButton.setText(count < 1
                ? getString(R.string.get_verificat_code)
                : getString(R.string.verificat_code_again, count));
        updateGetCodeButton(count < 1);
    }

    private void onAgreeClick(Dialog dialog, View view) {
        SpUtils.getInstance().putBoolean(privacyKey, true);
        dialog.dismiss();
    }

    /**
     * The first refusal opens the second-stage dialog; refusing that one (flag true) closes the
     * activity.
     */
    private void onDisagreeClick(Dialog dialog, boolean flag, View view) {
        dialog.dismiss();
        if (flag) {
            finish();
        } else {
            showPrivacyDialog(true);
        }
    }

    /**
     * 验证码60秒倒计时
     */
    @SuppressLint("CheckResult")
    private void startCountdown() {
        // interval(0, 1) emits 0, 1, 2 and so on, starting at once; take(60) stops after 60
        // values, and the map turns them into 59 down to 0 (0 maps to 59, 59 maps to 0), so
        // Math.abs never changes a value.
        final int MaxTime = 60;
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }
        countdownSubscription =
                Observable
                        .interval(0, 1, TimeUnit.SECONDS).take(MaxTime)
                        .map(aLong -> Math.abs(MaxTime - aLong - 1))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(disposable -> onCountdownStart(disposable))
                        .subscribe(count -> onCountdownTick(count),
                                throwable -> throwable.printStackTrace());
    }

    /**
     * 隐私协议弹窗
     *
     * @param isHasAgree 是否为第二次弹窗
     */
    private void showPrivacyDialog(boolean isHasAgree) {
        // The dialog cannot be cancelled by tapping outside or pressing back, so one of the two
        // buttons must be chosen.
        final Dialog dialog = new Dialog(this, R.style.public_dialog);
        if (isHasAgree)
            dialog.setContentView(R.layout.dialog_privacy_protocol_second);
        else
            dialog.setContentView(R.layout.dialog_privacy_protocol);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView textView = dialog.findViewById(R.id.tv_content);
        String privacyProto = getResources().getString(R.string.user_privacy_proto);
        ArrayMap<String, String> linkMap = new ArrayMap<>();
        linkMap.put(privacyProto, "https://xiezi.paintclass.example/h5/commentAgreement");
        // Turns the protocol name inside the dialog text into a colored link to the agreement
        // page; the movement method makes the link clickable.
        CharSequence charSequence = PhoneUtils.buildLinkText(this, textView.getText()
                        .toString(),
                getResources().getColor(R.color.color_FF6555), linkMap);
        textView.setText(charSequence, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView agreeTv = dialog.findViewById(R.id.tv_agree);
        agreeTv.setOnClickListener(view -> onAgreeClick(dialog, view));
        TextView disagreeTv = dialog.findViewById(R.id.tv_disagree);
        disagreeTv.setOnClickListener(view -> onDisagreeClick(dialog, isHasAgree, view));
    }

    /**
     * 根据手机号长度刷新获取验证码按钮状态
     *
     * @param enabled 是否允许获取
     */
    private void updateGetCodeButton(boolean enabled) {
        // 11 characters are needed when the area code shows the _86 text and 6 otherwise; for
        // example "138 0013 8000" strips to 11 digits and enables the button only when enabled is
        // also true.
        int number = 11;
        String phoneNumber = phoneInput.getText()
                .toString().replace(" ", "");
        String countryCodeTip = getString(R.string._86);
        if (!countryCodeTip.equals(smsCodeText.getText().toString())) {
            number = 6;
        }
        getCodeButton.setEnabled(enabled && phoneNumber.length() >= number);
        if (enabled && phoneNumber.length() >= number) {
            getCodeButton.setTextColor(getResources().getColor(R.color.public_c_FF9C31));
        } else {
            getCodeButton.setTextColor(getResources().getColor(R.color.public_c_999999));
        }
    }

    @MVP_Itr
    public void loginError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }


    @MVP_Itr
    public void loginSuccess(LoginBean loginBean) {
        // The teacher is stored only when present; MainActivity opens either way.
        if (loginBean != null && loginBean.getTeacher() != null) {
            UserManager.getInstance().setTeacher(loginBean.getTeacher());
        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.il_toobar:
                finish();
                break;
            case R.id.tv_get_verificat_code:
                showSlideVerify();
                break;
            case R.id.tv_login:
                try {
                    // isFastClick debounces repeated taps; the phone number is checked before the
                    // code, so each failure shows its own toast.
                    if (phoneInput != null && phoneInput.getText() != null && !ClickUtils.isFastClick()) {
                        String phoneNumber = phoneInput.getText().toString().trim().replace(" ", "");
                        if (PhoneUtils.isValidPhone(phoneNumber)) {
                            if (!TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                                presenter.onLogin(phoneNumber, codeInput.getText().toString().trim(), userType);
                            } else {
                                Toast.makeText(this, R.string.verifiycode_null, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.phone_no_null, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    // Any exception from validation or the presenter call is shown to the user as
                    // text.
                    Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_wrong:
                // Clearing fires the watcher, which hides this button and updates both action
                // buttons.
                phoneInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks from updating views after the activity is gone.
        if (countdownSubscription != null) {
            countdownSubscription.dispose();
        }

    }

    @MVP_Itr
    public void onLoginSuccess(TeacherInfoBean teacherBean) {
        // Maps the profile into the login bean shape; the name fills both the user name and the
        // nickname.
        LoginBean.TeacherBean bean = new LoginBean.TeacherBean();
        bean.setId(String.valueOf(teacherBean.getId()));
        bean.setUserName(teacherBean.getName());
        bean.setNickname(teacherBean.getName());
        bean.setHeadImage(teacherBean.getHeadImg());
        UserManager.getInstance().setTeacher(bean);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * onSuccess
     *
     * @param url  path
     * @param data 返回数据
     */
    @MVP_Itr
    public void onSuccess(String url, Object data) {
        // Captcha validation success: the SMS is requested only for a valid phone number, and the
        // countdown starts before the request is sent.
        if (url.equals("https://www.tutoring.example/api/m/v1/acs/vaildCaptcha")) {
            // 请求验证码成功
            String jsonstr = new Gson().toJson(data);

            String phoneNumber = phoneInput.getText().toString().trim()
                    .replace(" ", "");
            String countryCode = smsCodeText.getText().toString();
            if (PhoneUtils.isValidPhone(phoneNumber)) {
                startCountdown();
                presenter.sendSmsCode(phoneNumber, userType);
            } else {
                Toast.makeText(this, R.string.phone_no_null, Toast.LENGTH_SHORT).show();
            }
        } else if (url.equals("https://vip.lessons.example/1v1k8s/shy/api/getSmsCodeByMobile")) {
            // The college SMS request succeeded, so only the countdown is needed here.
            startCountdown();
        } else if (url.equals("api/s/v1/popup/createCouponPopupInfo")) {
        }
    }

    /**
     * 创建优惠券
     */
    public void createCoupon() {
        // Reads the stored teacher, so a login must have completed before this is called.
        presenter.requestCreateCoupon(UserManager.getInstance().getTeacher().getId(), AppUtils.getChannel(this));
    }

    /**
     * onFailed
     *
     * @param url     请求地址
     * @param msgCode 错误码
     * @param msg     错误信息
     */
    @MVP_Itr
    public void onFailed(String url, String msgCode, String msg) {
        // 告知错误提示
        ToastUtils.show(msg);
        // A captcha failure only shows the toast; a failed college SMS request re-enables the
        // get-code button.
        if (!url.equals("https://www.tutoring.example/api/m/v1/acs/vaildCaptcha")) {
            if (url.equals("https://vip.lessons.example/1v1k8s/shy/api/getSmsCodeByMobile")) {
                getCodeButton.setEnabled(true);
            } else if (url.equals("api/s/v1/popup/createCouponPopupInfo")) {
            }
        }
    }

    @MVP_Itr
    public void sendSmsCodeSuccess(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @MVP_Itr
    public void sendSmsCodeFailed(String msg) {
        // Re-enables the button; while a countdown is still running, its next tick disables the
        // button again until the count reaches zero.
        getCodeButton.setEnabled(true);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
