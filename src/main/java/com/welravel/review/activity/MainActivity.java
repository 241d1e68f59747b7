/*
 * Runs the main screen for a reviewing teacher. It loads the logged-in teacher from UserManager,
 * shows the name, avatar and online state, and hosts a ViewPager of review tabs whose titles carry
 * the pending and reviewed counts. Requests go out through the MVP presenter, and the @MVP_Itr
 * callbacks bring the replies back. Those callbacks update the shared fields online, offlineCount,
 * detailLoaded and the tab counts, then redraw the views. RxBus subscriptions for network state,
 * main refresh and task counts are opened in onCreate and released in onDestroy, together with a
 * connectivity broadcast receiver. userType, read once in onCreate, decides which requests are
 * made, which controls are visible and what a tap on the teacher area opens.
 */
package com.welravel.review.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mvp.plugin.dependent.annotation.MVP_V;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.model.MainWindowBean;
import com.welravel.component.network.bean.LoginBean;
import com.welravel.component.receiver.NetworkConnectChangedReceiver;
import com.welravel.review.R;
import com.welravel.review.adapter.MainPagerFragmentAdapter;
import com.welravel.review.databinding.ActivityMainBinding;
import com.welravel.review.model.TaskDetailModel;
import com.welravel.review.model.TaskInfoBean;
import com.welravel.review.model.TaskModel;
import com.welravel.review.model.TeacherInfo;
import com.welravel.review.model.TeacherOnlineStatus;
import com.welravel.review.model.TeacherStatusInfo;
import com.welravel.review.mvp.manager.MainMvpManager;
import com.welravel.review.mvp.presenter.IMainPresenterImpl;
import com.welravel.review.presenter.MainPresenterImpl;
import com.mvp.plugin.dependent.annotation.MVP_Itr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import unnamed.AppUtils;
import unnamed.DensityUtils;
import unnamed.EventKeys;
import unnamed.LogUtils;
import unnamed.LogoutDialog;
import unnamed.PermissionTipDialog;
import unnamed.PopupFactory;
import unnamed.RxBus;
import unnamed.SettingsManager;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils;
import unnamed.UpgradeDialog;
import unnamed.UserManager;

/**
 * Routed screen whose presenter delegate is generated from the MVP_V key; it also listens for
 * clicks, pull-to-refresh and app bar scrolling.
 */
@Route(path = "/app/MainActivity")
@MVP_V(key = "Main", packaged = "com.welravel.review.mvp", presenters = {MainPresenterImpl.class})
public class MainActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, AppBarLayout.OnOffsetChangedListener {
    public CommonNavigator commonNavigator;
    private ActivityMainBinding binding;
    // Starts at 5 and is replaced by server values in onTeacherSelectStatus. It is passed to the
    // status popup, and while it is 0 the popup's confirm sends no switch request.
    private int offlineCount = 5;
    // Set only by updateOnlineStatusView. The status popup compares it with the chosen state, and
    // the logout confirm reads it to decide whether an OFFLINE switch is sent first.
    private boolean online = false;
    // Holds the state chosen in the status popup between sending the switch request and receiving
    // its successful reply.
    private boolean pendingOnline = false;
    // Set to true by a successful detail reply and to false by a failed one. When it is false, a
    // tap for userType 3 shows a toast instead of the teacher info popup.
    private boolean detailLoaded = false;
    private PopupWindow statusPopup;
    private PopupWindow loadingPopup;
    private PopupWindow teacherInfoPopup;
    private View rootView;
    // Written by onPageSelected and read after the pager is refreshed, so onFail and
    // onTaskModelSuccess can return to the tab the user was on.
    private int currentPage;
    private IMainPresenterImpl presenter;
    // Written by handleTaskCount from REFRESH_COUNT events; each one is replaced as a whole rather
    // than added to.
    public int unreviewedCount = 0;
    public int reviewedCount = 0;
    public MainPagerFragmentAdapter pagerAdapter;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private NetworkConnectChangedReceiver networkReceiver;
    private Disposable networkSubscription, refreshSubscription, countSubscription;
    private LogoutDialog logoutDialog;
    // The same list instance is handed to the pager adapter and read by the navigator.
    // updateTabTitles refills it in place, so a notify call is enough to show new titles.
    private final List<String> tabTitles = new ArrayList<>();
    private int userType = 0;
    /**
     * 老师信息
     */
    private LoginBean.TeacherBean teacher;

    @Override
    public View getLayoutView() {
        // binding is assigned here, which is what lets onCreate read binding.getRoot() right after
        // super.onCreate.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }


    @Override
    public void initStatusBar() {
        // The status bar starts transparent in light mode; onOffsetChanged switches between light
        // and dark as the app bar moves.
        StatusBarUtils.setTransparent(this, 0);
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Whichever path is taken, the spinner is ended later by finishRefresh in handleTaskCount,
        // onTaskModelSuccess, onFail or onNetworkChanged.
        if (userType == 3 || userType == 0) {
            //写字学科和书画院在Fragment中刷新
            RxBus.getDefault().post("REFRESH_FRAGMENT", "refresh");

        }else {
            // Other user types reload the teacher info. Its success callback runs
            // updateTeacherView, which requests the counts and the online status again.
            presenter.requestTeacherInfo(teacher.getId(), getBaseContext());
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_teacher_info:
                // For userType 3 the popup must already exist, since it is built from the detail
                // reply, and the detail must not have failed since then.
                if (userType == 3) {
                    if (teacherInfoPopup != null && detailLoaded) {
                        // Dims the window before showing; both listeners of the popup set the
                        // alpha back to 1.0.
                        applyWindowAlpha(0.3f);
                        teacherInfoPopup.showAsDropDown(rootView, Gravity.BOTTOM, 0, 0);
                    } else {
                        ToastUtils.show("数据获取失败,请退出重新登录");
                    }
                } else {
                    // Every other user type gets the status switch popup, which is given the
                    // remaining offline count.
                    showStatusPopup(offlineCount);
                }
                break;
            case R.id.login_out:
                // The isShowing check keeps a second tap from showing the dialog again while it is
                // open.
                if (logoutDialog != null && !logoutDialog.isShowing()) {
                    logoutDialog.show();
                }
                break;
            case R.id.record_loading_retry:
                // Retry from the network error layout repeats the same teacher info request used
                // on refresh.
                presenter.requestTeacherInfo(teacher.getId(), getBaseContext());
                break;
            case R.id.main_app_customer:
                ToastUtils.show("客服电话：400-000-0000");
                break;
            default:
                break;
        }
    }

    private void showLoadingPopup(boolean state) {
        // A new window is created on each call and replaces the stored reference, so the
        // auto-dismiss below always acts on the latest one.
        loadingPopup = PopupFactory.createOnlineToastWindow(MainActivity.this, state);
        loadingPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        // The Handler uses the looper of the calling thread and dismisses the toast window after
        // 1500 ms.
        new Handler().postDelayed(this::dismissLoadingPopup, 1500);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initViews and loadTeacherData, because both send
        // requests through it.
        presenter = MainMvpManager.createMainPresenterImplDelegate(this);
        // Read before initViews, because initViews hides the customer line and registers push
        // based on this value.
        userType = SettingsManager.getInstance(this).getUserType();
        // BaseActivity has already set the binding made in getLayoutView as the content.
        rootView = binding.getRoot();
        //初始化
        initViews();
        //初始化老师信息
        loadTeacherData();
        //订阅事件
        subscribeEvents();
        //注册网络变化广播
        registerNetworkReceiver();
        // Tabs start with zero counts; real counts arrive later through handleTaskCount or
        // onTaskModelSuccess.
        updateTabTitles(0, 0);
        // Must come after initViews, which looks up viewPager and magicIndicator; setupViewPager
        // uses both without a null check.
        setupViewPager();
        //上报应用版本信息
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("appVersion", AppUtils.getVersionName(this));
        map1.put("buildCode", AppUtils.getVersionCode(this));
        map1.put("deviceType", "android");
        map1.put("appName", "msb-review-android");
        map1.put("bundleId", "com.welravel.review");
        // Only the two version fields come from the installed package; the remaining values are
        // fixed strings.
        presenter.onNetLevel(map1);
    }


    // Called with 0.3 to dim the screen behind a popup and with 1.0 to restore it. FLAG_DIM_BEHIND
    // is added on every call, and nothing in this class clears it.
    private void applyWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
        //背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void showTeacherInfoPopup(TeacherStatusInfo info) {
        // Only builds the popup; onClick shows it. Each detail reply replaces the previous
        // instance.
        teacherInfoPopup = PopupFactory.createCommentWindow(MainActivity.this,info
                , new PopupFactory.ConfirmListener() {

                    @Override
                    public void onConfirm(boolean online, String level) {
                        Log.e("ArtReview : ", "最终结果 : " + level);
                        MainActivity.this.applyWindowAlpha(1.0f);
                        HashMap<String, Object> map = new HashMap<>();
                        // The teacher id is read from UserManager here rather than from the cached
                        // teacher field.
                        map.put("teacherId", UserManager.getInstance().getTeacher().getId());
                        map.put("commentOnlineStatus", online ? 1 : 0);
                        map.put("commentLevel", level);
                        // onSuccess treats a reply from the update address by requesting the
                        // detail again, which rebuilds this popup with fresh data.
                        presenter.onNetWork(map);
                        teacherInfoPopup.setFocusable(false);
                        teacherInfoPopup.dismiss();
                    }

                    @Override
                    public void onDismiss() {
                        teacherInfoPopup.setFocusable(false);
                        teacherInfoPopup.dismiss();
                        MainActivity.this.applyWindowAlpha(1.0f);
                    }
                });
    }

    private void subscribeEvents() {
        //网络状态变化监听
        networkSubscription = RxBus.getDefault().toObservable(EventKeys.NETWORK_STATE, Boolean.class).subscribe(this::onNetworkChanged);
        //刷新老师状态信息监听
        refreshSubscription = RxBus.getDefault().toObservable("REFRESH_MAIN", String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                presenter.requestTeacherInfo(teacher.getId(), getBaseContext());
            }
        });
        //刷新tab上点评,未点评数目事件监听
        countSubscription = RxBus.getDefault().toObservable("REFRESH_COUNT", Object.class).subscribe(this::handleTaskCount);

    }

    // The first call builds the adapter, the navigator and the page listener. Later calls skip
    // that block and only notify both of changed titles.
    private void setupViewPager() {

        FragmentManager fragmentManager = getSupportFragmentManager();

        //主页面fragment适配器
        if (pagerAdapter == null) {
            pagerAdapter = new MainPagerFragmentAdapter(fragmentManager, tabTitles);
            //tab导航适配器
            commonNavigator = new CommonNavigator(this);
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // tabTitles is final and initialised, so the count is its size: two, or three
                    // when updateTabTitles adds the extra tab.
                    return tabTitles != null && !tabTitles.isEmpty() ? tabTitles.size() : 0;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(2);
                    //线的偏移，使它和文字对应上
                    indicator.setXOffset(DensityUtils.dip2px(context, 30));
                    indicator.setColors(Color.parseColor("#FF6556"));
                    indicator.setLineWidth(DensityUtils.dip2px(context, 30));
                    indicator.setLineHeight(DensityUtils.dip2px(context, 4));
                    indicator.setRoundRadius(DensityUtils.dip2px(context, 2));
                    return indicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                    // Reads the title at index from the shared list at the moment the navigator
                    // rebuilds, so refreshed counts show after notifyDataSetChanged.
                    titleView.setText(tabTitles.get(index));
                    titleView.setNormalColor(Color.parseColor("#999999"));
                    titleView.setSelectedColor(Color.parseColor("#FF6556"));
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    // Tapping a title moves the pager; the page listener below then keeps the
                    // indicator in step.
                    titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                    return titleView;
                }

                private void selectItem(int index, View view) {
                    viewPager.setCurrentItem(index);
                }

            });

            //把适配器设置给viewPager 和 magicIndicator
            viewPager.setAdapter(pagerAdapter);
            magicIndicator.setNavigator(commonNavigator);
            // The indicator is not bound to the pager by itself, so every scroll callback is
            // forwarded to it here.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    magicIndicator.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    // Recorded so that onFail and onTaskModelSuccess can restore this page after
                    // refreshing the adapter.
                    MainActivity.this.currentPage = position;
                    magicIndicator.onPageSelected(position);
                }

            });
        }
        // Runs on every call, so the first build and each later refresh both redraw the titles and
        // page count from tabTitles.
        magicIndicator.getNavigator().notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }

    private void requestRecordPermission() {
        // Asks for the microphone at startup. A first denial shows an explanation dialog and a
        // permanent denial offers the settings dialog. The final callback is empty, so the screen
        // goes on either way.
        PermissionX.init(this).permissions(Manifest.permission.RECORD_AUDIO)
                .onExplainRequestReason((permissionRequest, deniedPermissions, hasForeverDeniedPermission) -> {
                    // 一次权限申请被拒绝回调
                    showRecordPermissionRationale(permissionRequest, deniedPermissions, hasForeverDeniedPermission);
                })
                .onForwardToSettings((permissionDenyHandler, foreverDeniedPermissions) -> {
                    // 权限永久禁止后续申请回调
                    showRecordPermissionDenied(permissionDenyHandler, foreverDeniedPermissions);
                })
                .request((allGranted, deniedPermissions, foreverDeniedPermissions) -> {
                    // 权限申请完成回调
                });
    }

    private void registerPush() {
        // Push alias and tags are set only for userType 3, only when logged in, and only once the
        // registration id is non-empty.
        if (userType == 3) {
            String regId = JPushInterface.getRegistrationID(this);
            boolean  login= UserManager.getInstance().isLoggedIn();
            if (login&&!TextUtils.isEmpty(regId)) {
                String id = UserManager.getInstance().getTeacher().getId();
                // The alias is the teacher id; both alias and tags use sequence 0, and the tags
                // are two fixed strings.
                JPushInterface.setAlias(this, 0, id);
                Set<String> tagAndAlias = new LinkedHashSet();

                tagAndAlias.add("VERSION1_4_0");
                tagAndAlias.add("VERSION1_2_0");
                JPushInterface.setTags(this, 0, tagAndAlias);

                LogUtils.d("MainActivity", "regId=" + regId + "----- userId " + id);
            }
        }
    }

    /**
     * 检测网络状态动态广播
     */
    private void registerNetworkReceiver() {
        // The guard keeps the receiver from being registered twice; onDestroy unregisters it once.
        if (networkReceiver != null) {
            return;
        }
        networkReceiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    /**
     * 更新tab 未点评,已点评数目
     */
    private void updateTabTitles(int reviewedCount, int unreviewedCount) {
        if (tabTitles != null) {
            // Cleared and refilled in place so the adapter and navigator, which hold this list,
            // see the new titles.
            tabTitles.clear();
            tabTitles.add("待点评 " + unreviewedCount);
            tabTitles.add("我的点评 " + reviewedCount);
            // A third tab with no count is added only for userType 0 teachers whose duty id is "1"
            // or "2".
            if (userType == 0) {
                if ("1".equals(UserManager.getInstance().getTeacher().getDutyId()) || "2".equals(UserManager.getInstance().getTeacher().getDutyId())) {
                    tabTitles.add("兼职点评 ");
                }
            }
        }
    }

    /**
     * 加载老师信息
     */
    private void loadTeacherData() {
        // If no teacher is stored, the whole method does nothing, leaving the header and status
        // row as laid out.
        teacher = UserManager.getInstance().getTeacher();
        if (teacher != null) {
            //写字学科和书画院直接更新老师信息，其他学科先请求老师信息
            if (userType == 3 || userType == 0) {
                if (userType == 3) {
                    // userType 3 also requests the detail; its reply sets the status dot and
                    // builds the teacher info popup.
                    presenter.onNetWorkDetail();
                }
                updateTeacherView(teacher);
            } else {
                // Other types wait for the teacher info reply, whose callback runs
                // updateTeacherView.
                presenter.requestTeacherInfo(teacher.getId(), getBaseContext());
            }
            //美术学科和书画院以外的兼职老师隐藏在线状态切换
            if (userType == 1 || userType == 3 || (!"1".equals(teacher.getDutyId()) && !"2".equals(teacher.getDutyId()))) {
                binding.mainLineStatus.setVisibility(View.VISIBLE);
                binding.mainTeacherInfo.setClickable(true);
            } else {
                binding.mainLineStatus.setVisibility(View.GONE);
                binding.mainTeacherInfo.setClickable(false);
            }
        }
    }

    /**
     * 更新老师头像名字信息
     */
    private void updateTeacherView(LoginBean.TeacherBean teacher) {
        // Unknown user types leave the course label unchanged.
        switch (userType) {
            case 0:
                binding.mainTab.mainCourseName.setText("写字学科");
                break;
            case 1:
                binding.mainTab.mainCourseName.setText("美术学科");
                break;
            case 2:
                binding.mainTab.mainCourseName.setText("小熊美术");
                break;
            case 3:
                binding.mainTab.mainCourseName.setText("书画院");
                break;
            default:
                break;
        }
        binding.mainTeacherName.setText(teacher.getNickname());
        Glide.with(this).load(teacher.getHeadImage())
                .placeholder(R.mipmap.header_portrait).into(binding.mainTeacherThumb);
        // Both requests use the cached field teacher, not the parameter; every caller in this
        // class passes that same field.
        presenter.requestData(this.teacher.getId(), getBaseContext());
        presenter.requestSelectStatus(getBaseContext(), this.teacher.getId());
    }

    /**
     * 更新老师在线离线状态
     */
    private void updateOnlineStatusView(boolean isOnline) {
        // Stores the flag first, so the popup and logout checks see the state that is now on
        // screen.
        online = isOnline;
        if (online) {
            binding.mainTeacherPoint.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_3DE988, null));
            binding.mainTeacherMsg.setText(getResources().getString(R.string.app_online));
        } else {
            // Online uses a plain colour as background, while offline uses a drawable.
            binding.mainTeacherPoint.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.main_icon_offline_msg_small, null));
            binding.mainTeacherMsg.setText(getResources().getString(R.string.app_offline));
        }
    }

    /**
     * 初始化视图控件
     */
    private void initViews() {
        // Started before the views are set up; the request runs through its callbacks without
        // blocking the rest of initViews.
        requestRecordPermission();
        initBaseViews();
        setSupportActionBar(binding.mainToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // setSupportActionBar has just been called, so getSupportActionBar returns the toolbar's
        // bar here.
        Objects.requireNonNull(supportActionBar).setDisplayShowTitleEnabled(false);
        //加载失败重试点击事件
        findViewById(R.id.record_loading_retry).setOnClickListener(this);
        //联系客服
        TextView tvContactCS = findViewById(R.id.main_app_customer);
        tvContactCS.setOnClickListener(this);
        //美术学科隐藏客服热线
        if (userType == 1) {
            tvContactCS.setVisibility(View.GONE);
        }
        //app版本号
        ((TextView) findViewById(R.id.main_app_version_name)).setText(String.format("v%s", AppUtils.getVersionName(this)));
        //退出登录
        findViewById(R.id.login_out).setOnClickListener(this);
        viewPager = findViewById(R.id.view_pager);
        magicIndicator = findViewById(R.id.magic_indicator);
        //下拉刷新
        binding.mainLl.setEnableLoadMore(false);
        binding.mainLl.setOnRefreshListener(this);
        //AppBar滑动监听
        binding.mainAppbar.addOnOffsetChangedListener(this);
        //在线离线状态点击事件
        binding.mainTeacherInfo.setOnClickListener(this);
        //退出登录弹窗
        logoutDialog = new LogoutDialog(this);

        logoutDialog.setOnActionListener(new LogoutDialog.OnActionListener() {
            @Override
            public void onConfirm() {
                // Only an online userType 3 teacher sends an OFFLINE switch, with appType 1.
                // onTeacherSelectStatus ignores the view update for that reply.
                if (MainActivity.this.online && userType == 3) {
                    presenter.requestSwitchStatus(getBaseContext(), 1, teacher.getId(), "OFFLINE");
                }
                // Logout and the jump to the login screen do not wait for the switch reply.
                UserManager.getInstance().logout();
                MainActivity.this.startActivity(new Intent(MainActivity.this, LoginActivity.class));
                MainActivity.this.finish();
            }

            @Override
            public void cancel() {

            }
        });
        // Comes after userType has been read in onCreate, which registerPush checks.
        registerPush();
    }

    private void handleTaskCount(Object o) throws Exception {
        // Logs the counts as they were before this event is applied.
        Log.e("ArtReview : ", " 未点评 = " + unreviewedCount + " 已点评 = " + reviewedCount);
        binding.includeNetworkError.getRoot().setVisibility(View.GONE);
        // The spinner is ended after a 1000 ms delay; the error layout is hidden first.
        binding.mainLl.finishRefresh(1000);
        // infoKind 0 updates the pending count and any other value updates the reviewed count. For
        // example, a TaskInfoBean with infoKind 0 and total 12 sets unreviewedCount to 12.
        if (userType == 3) {
            TaskInfoBean taskInfoBean = (TaskInfoBean) o;
            if (taskInfoBean.getInfoKind() == 0) {
                unreviewedCount = taskInfoBean.getTotal();
            } else {
                reviewedCount = taskInfoBean.getTotal();
            }
        } else {
            TaskDetailModel taskDetailModel = (TaskDetailModel) o;
            if (taskDetailModel.getInfoKind() == 0) {
                unreviewedCount = taskDetailModel.getTotalElements();
            } else {
                reviewedCount = taskDetailModel.getTotalElements();
            }
        }
        updateTabTitles(reviewedCount, unreviewedCount);
        // Only the navigator is notified here, which redraws the titles from the refilled list.
        magicIndicator.getNavigator().notifyDataSetChanged();
    }

    /**
     * @param permissionRequest       权限申请
     * @param deniedPermissions       拒绝的权限
     * @param hasForeverDeniedPermission 是否有权限被永久拒绝
     */
    private void showRecordPermissionRationale(ExplainScope permissionRequest, List<String> deniedPermissions,
                                               boolean hasForeverDeniedPermission) {
        // The dialog receives the denied permissions; PermissionX shows it and retries the request
        // if the user accepts.
        permissionRequest.showRequestReasonDialog(new PermissionTipDialog(this,
                "点评助手想访问您的麦克风", deniedPermissions));
    }

    /**
     * @param permissionDenyHandler 权限申请处理
     * @param foreverDeniedPermissions 权限申请永久禁止
     */
    private void showRecordPermissionDenied(ForwardScope permissionDenyHandler, List<String> foreverDeniedPermissions) {
        // Shown when the microphone is permanently denied; PermissionX uses it to send the user to
        // the app settings.
        permissionDenyHandler.showForwardToSettingsDialog(new PermissionTipDialog(this,
                "点评助手需要您手动设置您的麦克风权限", foreverDeniedPermissions));
    }

    /**
     * 隐藏在线离线切换提示
     */
    private void dismissLoadingPopup() {
        // Clearing the reference after dismissal turns a second call, such as the delayed one,
        // into a no-op.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
            loadingPopup = null;
        }
    }

    /**
     * 显示在线离线切换弹窗
     */
    private void showStatusPopup(int status) {
         // Returns at once while the popup is already open, so repeated taps do not stack windows.
         if (statusPopup != null && statusPopup.isShowing()) return;
            statusPopup = PopupFactory.createRemainWindow(MainActivity.this
                    , status, new PopupFactory.ConfirmListener() {
                        @Override
                        public void onConfirm(boolean online, String leve) {
                            MainActivity.this.applyWindowAlpha(1.0f);
                            // A request is only sent when the choice differs from the current
                            // state. No request goes out once offlineCount has reached 0, and
                            // the field is only updated after the switch succeeds.
                            if (MainActivity.this.online != online) {
                                if (offlineCount > 0) {
                                    pendingOnline = online;
                                    presenter.requestSwitchStatus(getBaseContext(), 0, teacher.getId(), online ? "ONLINE" : "OFFLINE");
                                }
                            }
                            statusPopup.setFocusable(false);
                            statusPopup.dismiss();
                        }

                        @Override
                        public void onDismiss() {
                            // Closing without confirming also restores the window alpha that was
                            // lowered just before showing.
                            statusPopup.setFocusable(false);
                            statusPopup.dismiss();
                            MainActivity.this.applyWindowAlpha(1.0f);
                        }
                    });
            // Dims the screen before the popup appears below rootView.
            applyWindowAlpha(0.3f);
            statusPopup.showAsDropDown(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 退出时销毁广播接受器
     */
    @Override
    public void onDestroy() {
        if (networkReceiver != null) {
            // Unregisters only what registerNetworkReceiver created.
            unregisterReceiver(networkReceiver);
        }
        // Releases the three subscriptions opened in subscribeEvents, so events no longer reach
        // this finished screen.
        RxBus.getDefault().unregister(networkSubscription, refreshSubscription, countSubscription);
        super.onDestroy();
    }

    /**
     * 接口请求失败统一回调
     */
    @MVP_Itr
    public void onFail(String originUrl) {
        // Every failed request ends the spinner, resets the tabs to zero counts and refreshes the
        // pager.
        binding.mainLl.finishRefresh(1000);
        updateTabTitles(0, 0);
        setupViewPager();
        // Returns to the tab selected before the refresh.
        viewPager.setCurrentItem(currentPage);
    }

    /**
     * @param originUrl 请求的地址
     * @param errorCode 返回错误码
     * @param message 返回错误信息
     */
    @MVP_Itr
    public void onFailed(String originUrl, String errorCode, String message) {
        Log.e("ArtReview : ", "接口 = " + originUrl + " 错误码 = " + errorCode + " 错误信息 = " + message);
        // The two checks together leave only replies from the detail address. Those mark the
        // detail as not loaded and show the server message, while other failures are only logged.
        if (!originUrl.equals("https://vip.lessons.example/1v1k8s/shy/api/admin/update")
                && originUrl.equals("https://vip.lessons.example/1v1k8s/shy/api/admin/detail")) {
            detailLoaded = false;
            ToastUtils.show(message);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets are in pixels and negative while collapsing. For example, -200 gives 200, which
        // is greater than 165, so light mode is set; -100 gives dark mode.
        if (Math.abs(verticalOffset) > 165) {
            //大于给定范围
            StatusBarUtils.setLightMode(this);
        } else {
            //小于给定范围
            StatusBarUtils.setDarkMode(this);
        }
    }

    /********************************      Presenter接口回调      ***************************************/

    @MVP_Itr
    public void onTaskModelSuccess(TaskModel taskModel) {
        //隐藏loading布局，结束下拉刷新
        binding.includeNetworkError.getRoot().setVisibility(View.GONE);
        binding.mainLl.finishRefresh(1000);
        // commentSize fills the reviewed title and notCommentSize the pending title, matching the
        // parameter order of updateTabTitles.
        updateTabTitles(taskModel.getCommentSize(), taskModel.getNotCommentSize());
        setupViewPager();
        // Restores the tab recorded by onPageSelected after the adapter is notified.
        viewPager.setCurrentItem(currentPage);
    }

    @MVP_Itr
    public void onTeacherInfoSuccess(TeacherInfo teacherInfo) {
        // Redraws from the stored teacher. Through updateTeacherView this also requests the counts
        // and the online status again.
        updateTeacherView(teacher);
    }

    @MVP_Itr
    public void onTeacherSelectStatus(boolean ok, int statusCode, String tag, int appType, String oldStatus, TeacherOnlineStatus onlineStatus) {
        //切换失败不需要处理
        if (ok) {
            // "switch" marks the reply to a status switch request. Here tag carries the remaining
            // offline count as a decimal string, or "" when the server sent none.
            if (oldStatus.equals("switch") ) {
                //切换成功 (appType 0: the status popup; 1: the logout switch, which needs no view update)
                if (appType == 0) {
                    // The status popup is closed only after the server confirms the switch.
                    statusPopup.setFocusable(false);
                    statusPopup.dismiss();
                    if (!TextUtils.isEmpty(tag)) {
                        // For example, tag "3" sets offlineCount to 3. Once it reaches 0, the
                        // popup's confirm no longer sends a switch.
                        offlineCount = Integer.parseInt(tag);
                    }
                    // The choice made in the popup's onConfirm is kept in pendingOnline,
                    // so the toast and the status view show the state just switched to.
                    showLoadingPopup(pendingOnline);
                    updateOnlineStatusView(pendingOnline);
                }
            } else {
                //更新在线状态和剩余离线次数
                offlineCount = onlineStatus.offLineCount;
                updateOnlineStatusView(onlineStatus.workStatus.equals("ONLINE"));
            }
        }
    }

    /**
     * 网络状态变化回调
     */
    public void onNetworkChanged(boolean connected) {
        // Called from the NETWORK_STATE subscription; a lost connection gets a toast.
        if (!connected) {
            ToastUtils.show("当前无网络，请检查网络设置");
        }
        //停止刷新
        if (binding.mainLl.isRefreshing()) {
            // Ends a running refresh so the spinner does not wait on requests that cannot
            // complete.
            binding.mainLl.finishRefresh(1000);
        }
    }

    @MVP_Itr
    public void onSuccess(String originUrl, Object jsonData) {
        // A successful update is followed by a new detail request, which refreshes the dot and
        // rebuilds the teacher info popup.
        if (originUrl.equals("https://vip.lessons.example/1v1k8s/shy/api/admin/update")) {
            //走详情接口
            presenter.onNetWorkDetail();
        } else if (originUrl.equals("https://vip.lessons.example/1v1k8s/shy/api/getUpgradeAndPopupData")) {
            MainWindowBean windowBean = (MainWindowBean) jsonData;
            // The upgrade dialog is shown only when a download address is present and pushType is
            // 2; the file goes to the app's download path with a fixed name.
            if ((!TextUtils.isEmpty(windowBean.getUpgradeData().getDownloadUrl())) && windowBean.getUpgradeData().getPushType() == 2) {
                UpgradeDialog dialog = new UpgradeDialog(this, windowBean, AppUtils.getDownloadPath(this) + "review.apk");
                dialog.showUpgrade();
            }
        } else if (originUrl.equals("https://vip.lessons.example/1v1k8s/shy/api/admin/detail")) {
            detailLoaded = true;
            //在这里初始化点评信息
            TeacherStatusInfo infoBean = (TeacherStatusInfo) jsonData;
            // The dot and text are set directly here rather than through updateOnlineStatusView,
            // so the online field keeps its previous value; commentOnlineStatus 1 means online.
            if (infoBean.getCommentOnlineStatus() == 1) {
                binding.mainTeacherPoint.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.color_3DE988, null));
                binding.mainTeacherMsg.setText(getResources().getString(R.string.app_online));
            } else {
                binding.mainTeacherPoint.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.main_icon_offline_msg_small, null));
                binding.mainTeacherMsg.setText(getResources().getString(R.string.app_offline));
            }
            // Builds the popup that onClick shows for userType 3 once detailLoaded is true.
            showTeacherInfoPopup(infoBean);
        }
    }
}
