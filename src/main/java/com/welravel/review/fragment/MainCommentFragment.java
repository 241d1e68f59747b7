/*
 * Shows one tab of task comments ("stay", "mine" or "other") as a paged list, with filters for
 * date, course or subject, student id and sort order. initViews reads the tab and the user's
 * identity type, wires the views and subscribes to a bus event. onResume, that event and every
 * filter change reset the page and call refreshList. refreshList picks an endpoint from tab and
 * identity and hands off to one of three request methods. Their UI-thread callbacks replace the
 * list on the first page (0 for identity 2, 1 otherwise), append later pages and set the load-more
 * state, sharing pageNumber, filterParam, tabStatus and identityType.
 */
package com.welravel.review.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welravel.component.base.BaseFragment;
import com.welravel.review.R;
import com.welravel.review.adapter.MainCommentAdapter;
import com.welravel.review.model.CourseWindowInfo;
import com.welravel.review.model.FilterParamBean;
import com.welravel.review.model.TaskDetailModel;
import com.welravel.review.model.TaskInfoBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CoursePopupWindow;
import unnamed.DatePopupWindow;
import unnamed.RequestCallback;
import unnamed.PopupFactory;
import unnamed.RxBus;
import unnamed.RxNetClient;
import unnamed.SettingsManager;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Listens for clicks on the four filter-bar controls (date, class, search cancel, sort) and routes
 * them through onClick.
 */
public class MainCommentFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Search box shown only for identity 0 on the "other" tab; every edit reaches searchWatcher,
     * which queries by uid.
     */
    private AppCompatEditText commentInput;
    private AppCompatTextView cancelButton;
    private SwipeRefreshLayout refreshLayout;
    private MainCommentAdapter adapter;
    private LinearLayout noDataLayout;
    private TextView netEmptyTips;
    /**
     * Student name or number input in the filter bar; the IME search action stores its text as the
     * studentId filter.
     */
    private AppCompatEditText searchInput;
    private LinearLayout searchDataLayout;
    private LinearLayout classLayout;
    private AppCompatTextView dateText;
    private AppCompatImageView dateArrow;
    private AppCompatTextView classText;
    private AppCompatImageView classArrow;
    private View orderLayout;
    private AppCompatImageView orderIcon;
    private AppCompatTextView orderText;
    private AppCompatTextView searchCancel;
    // Input Method Manager
    private InputMethodManager inputMethodManager;

    /**
     * Built anew on each showClassPopup for identities other than 3, and set to null when
     * dismissed.
     */
    private PopupWindow subjectPopup;
    private PopupWindow datePopup;
    /**
     * Used only for identity 3; created once and reused, with its course list refreshed before
     * each showing.
     */
    private CoursePopupWindow coursePopup;
    /**
     * Subscription to "REFRESH_FRAGMENT"; it is released in onDestroy so the bus stops calling
     * this fragment.
     */
    private Disposable refreshSubscription;

    /**
     * The adapter is built on this list, so it is the list the adapter starts with.
     */
    private List<TaskDetailModel.ContentBean> items = new ArrayList<>();
    /**
     * Filled by loadCourseList; onCourseSelected indexes it by the popup's position, so it must
     * hold that position.
     */
    private final List<CourseWindowInfo> courseList = new ArrayList<>();

    /**
     * Read from SettingsManager in initViews; the code branches on the values 0, 1, 2 and 3 to
     * choose endpoints, parameters, paging base and visibility.
     */
    private int identityType;
    /**
     * Current page; starts at 0 for identity 2 and at 1 otherwise, and loadNextPage increments it
     * before each request.
     */
    private int pageNumber = 1;
    /**
     * Sent with every request; the success handlers end load-more when a page has fewer than 10
     * items, the same number.
     */
    private final int pageSize = 10;
    private String tabStatus;
    /**
     * "0" means no subject chosen and shows the default label; it is passed to the subject popup
     * to mark the current choice.
     */
    private String subjectFilter = "0";
    /**
     * Starts at "desc", so the first tap on the sort control switches to "asc".
     */
    private String sortOrder = "desc";

    /**
     * Holds course, studentId, date and sort, which the request builders read; created only once,
     * so filters survive recreating the view.
     */
    private FilterParamBean filterParam;


    /**
     * status is the tab status read in initViews; the code compares it with "stay", "mine" and
     * "other".
     */
    public static MainCommentFragment newInstance(String status) {
        MainCommentFragment fragment = new MainCommentFragment();
        Bundle args = new Bundle();
        args.putString("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns load-more off while page one loads, so a scroll cannot call loadNextPage and bump the
     * page mid-reload; the handlers turn it back on. Called from onResume and the bus event.
     */
    public void reloadFromStart() {
        adapter.setEnableLoadMore(false);
        // Same first-page rule as resetPageNumber: 0 for identity 2, 1 for the rest.
        pageNumber = identityType != 2 ? 1 : 0;
        refreshList();
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initViews(View rootView) {
        // Runs before identityType is read below, so it uses the field's current value; for a new
        // fragment that is 0, giving page 1, and onResume later resets it with the real type.
        resetPageNumber();
        // 初始化输入法
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // This value decides which endpoints, request parameters and filter controls this screen
        // uses.
        identityType = SettingsManager.getInstance(getContext()).getUserType();
        noDataLayout = rootView.findViewById(R.id.ll_net_empty_tips);
        netEmptyTips =  rootView.findViewById(R.id.tv_net_empty_tips);

        LinearLayout searchLayout = rootView.findViewById(R.id.fragment_comment_search);
        commentInput = rootView.findViewById(R.id.fragment_comment_input);
        // Every edit reaches searchWatcher, which on the "other" tab sends a new uid request.
        commentInput.addTextChangedListener(searchWatcher);
        cancelButton = rootView.findViewById(R.id.fragment_comment_cancel);
        cancelButton.setOnClickListener(v -> this.clearSearchInput(v));

        refreshLayout = rootView.findViewById(R.id.fragment_comment_swipe);
        RecyclerView list = rootView.findViewById(R.id.fragment_comment_recycleview);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        dateText = rootView.findViewById(R.id.main_date_text);
        dateArrow = rootView.findViewById(R.id.main_date_arrow);
        classText = rootView.findViewById(R.id.main_class_text);
        classArrow = rootView.findViewById(R.id.main_class_arrow);
        orderIcon = rootView.findViewById(R.id.main_search_order_icon);
        orderText = rootView.findViewById(R.id.main_search_order_text);
        LinearLayout mainSearchLayout = rootView.findViewById(R.id.main_search);
        //日期筛选
        searchDataLayout = rootView.findViewById(R.id.main_search_data);
        searchDataLayout.setOnClickListener(this);
        //课程类型
        classLayout = rootView.findViewById(R.id.main_search_class);
        classLayout.setOnClickListener(this);
        //搜索取消
        searchCancel = rootView.findViewById(R.id.main_search_cancel);
        searchCancel.setOnClickListener(this);
        //排序
        orderLayout = rootView.findViewById(R.id.main_search_order);
        orderLayout.setOnClickListener(this);
        searchInput = rootView.findViewById(R.id.main_input);
        // Swaps the filter controls for the cancel button while the input has focus.
        searchInput.setOnFocusChangeListener((view, b) -> onInputFocusChanged(view, b));
        //学生名字/编号输入法变化监听
        searchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> onSearchEditorAction(textView, actionId, keyEvent));
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(() -> { });
        adapter = new MainCommentAdapter(R.layout.fragment_comment_item, items);
        // Reaching the list's end calls loadNextPage, which moves to the next page and refreshes.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), list);
        list.setAdapter(adapter);

        refreshLayout.setRefreshing(false);
        // Pull-to-refresh is switched off; reloads come from onResume, the bus event, filter
        // changes and load-more.
        refreshLayout.setEnabled(false);
        Bundle arguments = getArguments();
        // equals is called on this value below, so the "status" argument must be present, as
        // newInstance sets it.
        String tabStatus = arguments.getString("status");
        this.tabStatus = tabStatus;
        // Example: identity 0 on "other" shows the search box and hides the filter bar; identity 1
        // hides the filter bar on every tab.
        searchLayout.setVisibility(identityType == 0 && tabStatus.equals("other") ? View.VISIBLE : View.GONE);
        if (identityType != 1) {
            mainSearchLayout.setVisibility(tabStatus.equals("other") ? View.GONE : View.VISIBLE);
        } else {
            mainSearchLayout.setVisibility(View.GONE);
        }
        // Sorting is offered only to identity 0 outside the "other" tab; onInputFocusChanged
        // applies the same rule when focus leaves.
        if (identityType == 0 && !tabStatus.equals("other")) {
            //排序
            orderLayout.setVisibility(View.VISIBLE);
        } else {
            //排序
            orderLayout.setVisibility(View.GONE);
        }
        if (filterParam == null) {
            filterParam = new FilterParamBean();
        }
        // Each "REFRESH_FRAGMENT" post reloads the list from its first page.
        refreshSubscription = RxBus.getDefault().toObservable("REFRESH_FRAGMENT", String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        reloadFromStart();
                    }
                });
    }

    @Override
    public void initEvents() {
        // Only identity 3 uses courseList, through the course popup in showClassPopup.
        if (identityType == 3) {
            loadCourseList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Every control that changes a filter resets the page before refreshing, so the new result
        // replaces the list instead of being appended.
        switch (v.getId()) {
            //日期选择框
            case R.id.main_search_data:
                showDatePopup();
                break;
            //课程类型
            case R.id.main_search_class:
                showClassPopup();
                break;
            //搜索取消
            case R.id.main_search_cancel:
                // Empties the input and drops its focus, which makes onInputFocusChanged show the
                // date, class and sort controls again; it then hides the keyboard, clears
                // studentId and reloads page one.
                final Editable text = searchInput.getText();
                text.clear();
                searchInput.clearFocus();
                // 隐藏输入法
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                }
                if (filterParam != null) {
                    filterParam.setStudentId("");
                }
                resetPageNumber();
                refreshList();
                break;
            //排序
            case R.id.main_search_order:
                // Toggles between the two orders: "desc" becomes "asc" with the positive icon and
                // label, and the next tap goes back to "desc" with the reverse ones.
                if (TextUtils.equals(sortOrder, "asc")) {
                    sortOrder = "desc";
                    filterParam.setSort("desc");
                    orderIcon.setBackgroundResource(R.drawable.reverse_order_icon);
                    orderText.setText(R.string.app_search_reverse_order);
                } else {
                    sortOrder = "asc";
                    filterParam.setSort("asc");
                    orderIcon.setBackgroundResource(R.drawable.positive_order_icon);
                    orderText.setText(R.string.app_search_positive_order);
                }
                resetPageNumber();
                refreshList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the bus subscription made in initViews.
        RxBus.getDefault().unregister(refreshSubscription);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so it always shows a fresh first page.
        reloadFromStart();
    }

    private void clearSearchInput(View v) {
        // Setting empty text fires searchWatcher, which on the "other" tab requests again with an
        // empty uid.
        commentInput.setText("");
    }

    /**
     * Acts only on the "other" tab: each edit resets the page and requests by uid, sending the
     * typed text or "" when the box is empty. Typing "12" sends two requests, with uid "1" and
     * then "12".
     */
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            Log.e("SEARCH", "beforeTextChanged " + charSequence + " start " + start + " count " + count);
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Log.e("SEARCH", "onTextChanged " + charSequence + " start " + start + " before" + before + " count " + count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button appears only while there is text to clear.
            cancelButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            Log.e("SEARCH", "afterTextChanged " + s);
            if ("other".equals(tabStatus)) {
                resetPageNumber();
            }
            if ("other".equals(tabStatus) && s.length() > 0) {
                String url = "https://www.art-tutor.example/api/tm/v2/teacher/manager/task/findCommentForBzr";
                requestCommentsByUid(url, s.toString());
            } else if ("other".equals(tabStatus) && s.length() == 0) {
                String url = "https://www.art-tutor.example/api/tm/v2/teacher/manager/task/findCommentForBzr";
                requestCommentsByUid(url, "");
            }
        }
    };

    /**
     * While the search box has focus, the date, class and sort controls give way to the cancel
     * button. They come back when focus leaves, with sort only where initViews offers it.
     */
    private void onInputFocusChanged(View view, boolean focused) {
        // Hides the filter controls while the search box has focus and shows them again when it
        // loses focus.
        if (focused) {
            Log.e("Art Review : ", "获取焦点");
            searchDataLayout.setVisibility(View.GONE);
            classLayout.setVisibility(View.GONE);
            orderLayout.setVisibility(View.GONE);
            searchCancel.setVisibility(View.VISIBLE);
        } else {
            Log.e("Art Review : ", "失去焦点");
            searchDataLayout.setVisibility(View.VISIBLE);
            classLayout.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(identityType == 0 && !"other".equals(tabStatus) ? View.VISIBLE : View.GONE);
            searchCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the endpoint from tab and identity. "stay" and "mine" each map identities 0 to 3 to
     * their own paths, except that identity 3 uses one path for both. "other" for identity 0 or 3
     * goes to requestCommentsByUid and returns. Identity 3 then posts JSON through
     * requestCommentInfo; the rest use requestComments.
     */
    private void refreshList() {
        String netUrl = "";
        boolean isStay = "stay".equals(tabStatus);
        String netUrl0 = "https://www.art-tutor.example/api/tm/v2/teacher/manager/task/getNotComment";
        String netUrl1 = "https://curriculum.lessons.example/v1/teaching/teacher/comment/getNotComment";
        String netUrl2 = "https://www.art-tutor.example/api/tm/v1/teacher/manager/task/getNotComment";
        // Identity 3 uses this path on both "stay" and "mine"; requestCommentInfo tells the tabs
        // apart with its "comment" flag.
        String netUrl3 = "https://vip.lessons.example/1v1k8s/shy/api/production/comment/list";
        if (isStay) {
            if (identityType == 0) {
                netUrl = netUrl0;
            } else if (identityType == 1) {
                netUrl = netUrl1;
            } else if (identityType == 2) {
                netUrl = netUrl2;
            } else if (identityType == 3) {
                netUrl = netUrl3;
            }
        } else if ("mine".equals(tabStatus)) {
            // Overrides three of the four paths for the "mine" tab; netUrl3 keeps its value.
            netUrl0 = "https://www.art-tutor.example/api/tm/v2/teacher/manager/task/getComment";
            netUrl1 = "https://curriculum.lessons.example/v1/teaching/teacher/comment/getComment";
            netUrl2 = "https://www.art-tutor.example/api/tm/v1/teacher/manager/task/getComment";
            if (identityType == 0) {
                netUrl = netUrl0;
            } else if (identityType == 1) {
                netUrl = netUrl1;
            } else if (identityType == 2) {
                netUrl = netUrl2;
            } else if (identityType == 3) {
                netUrl = netUrl3;
            }
        } else if ("other".equals(tabStatus)) {
            // Searches by the text of the top search box, not by the studentId filter.
            if (identityType == 0 || identityType == 3) {
                netUrl = "https://www.art-tutor.example/api/tm/v2/teacher/manager/task/findCommentForBzr";
                requestCommentsByUid(netUrl, commentInput.getText().toString());
                return;
            }
        }
        if (identityType == 3) {
            requestCommentInfo(netUrl);
        } else {
            requestComments(netUrl);
        }
    }

    /**
     * Takes a numeric code as a string: "0" shows the default label, "1" and "2" their class
     * labels, and any other value the excellent label. For "2", course is set to 2, the studentId
     * filter is cleared, page one loads and the popup closes. An empty code only closes the popup.
     */
    private void onSubjectSelected(String position) {
        if (!TextUtils.isEmpty(position)) {
            subjectFilter = position;
            classText.setText(position.equals("0") ? getResources().getString(R.string.app_search_subject) : position.equals("1") ? getResources().getString(R.string.app_class_test) : position.equals("2") ? getResources().getString(R.string.app_class_release) : getResources().getString(R.string.app_class_excellent));
            // parseInt needs the code to be numeric, or it throws.
            filterParam.setCourse(Integer.parseInt(position));
            // Picking a subject drops any student search, so the list covers every student again.
            filterParam.setStudentId("");
            resetPageNumber();
            refreshList();
        }
        if (subjectPopup != null) {
            subjectPopup.dismiss();
        }
    }

    /**
     * Turns the arrow up while a popup is open; the dismiss handlers turn it back. Identity 3
     * reuses the course popup with the current courseList, which stays empty until loadCourseList
     * succeeds; other identities get a new subject popup with the current selection marked.
     */
    private void showClassPopup() {
        classArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.main_back_top, null));
        if (identityType == 3) {
            if (coursePopup == null) {
                coursePopup = new CoursePopupWindow(getContext(), position -> onCourseSelected(position));
            }
            coursePopup.setCourses(courseList);
            coursePopup.setFocusable(true);
            coursePopup.setOnDismissListener(() -> onCoursePopupDismiss());
            // Shown below classLayout, shifted 80 and 23 pixels, with gravity 0.
            coursePopup.showAsDropDown(classLayout, 80, 23, 0);
        } else {
            subjectPopup = PopupFactory.createClassSelectWindow(getContext(), subjectFilter, position -> {
                onSubjectSelected(position);
            });
            subjectPopup.setOnDismissListener(() -> onSubjectPopupDismiss());
            subjectPopup.setFocusable(true);
            subjectPopup.showAsDropDown(classLayout, 80, 23, 0);
        }
    }

    /**
     * Turns the arrow back down and drops focus so the popup no longer takes key input.
     */
    private void onCoursePopupDismiss() {
        classArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.main_back_bottom, null));
        coursePopup.dismiss();
        coursePopup.setFocusable(false);
    }

    /**
     * The position selects the name from courseList and is also stored as the course code.
     * Example: position 0 shows the first course's name and stores course 0, so requestComments
     * omits courseType while requestCommentInfo still sends lessonType "0".
     */
    private void onCourseSelected(int position) {
        classText.setText(courseList.get(position).getName());
        filterParam.setCourse(position);
        filterParam.setStudentId("");
        resetPageNumber();
        refreshList();
        coursePopup.dismiss();
    }

    /**
     * Setting the field to null makes the next showClassPopup build a new popup.
     */
    private void onSubjectPopupDismiss() {
        classArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.main_back_bottom, null));
        subjectPopup.dismiss();
        subjectPopup.setFocusable(false);
        subjectPopup = null;
    }

    /**
     * Keeps one date popup across showings and anchors it under classLayout at the class popup's
     * offsets.
     */
    @SuppressLint("SetTextI18n")
    private void showDatePopup() {
        dateArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.main_back_top, null));
        if (datePopup == null) {
            datePopup = new DatePopupWindow(getContext(), (isCheck, year, month) -> onDateSelected(isCheck, year, month));
        }
        datePopup.setOnDismissListener(() -> onDatePopupDismiss());
        datePopup.setFocusable(true);
        datePopup.showAsDropDown(classLayout, 80, 23, 0);
    }

    private void onDatePopupDismiss() {
        dateArrow.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.main_back_bottom, null));
        datePopup.dismiss();
        datePopup.setFocusable(false);
    }

    /**
     * With a year and month 3 the label is year+"年"+"3月" and the filter date is year+"-03"; month
     * 11 gives "-11". An empty year leaves the date "" and the default "日期" label. The studentId
     * filter is cleared and page one is reloaded.
     */
    private void onDateSelected(boolean isCheck, String year, int month) {
        String date = "";
        String dateString = "日期";
        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty("" + month)) {
            dateString = year + "年" + month + "月";
            // Zero-pads one-digit months so the date always has two month digits.
            date = year + "-" + (month < 10 ? "0" + month : "" + month);
        }
        filterParam.setDate(date);
        filterParam.setStudentId("");
        dateText.setText(dateString);
        resetPageNumber();
        refreshList();
        datePopup.dismiss();
    }

    /**
     * Posts an empty parameter map; success replaces courseList with the result, and failure only
     * shows a toast and keeps the old list.
     */
    private void loadCourseList() {
        String url = "https://vip.lessons.example/1v1k8s/shy/api/production/comment/classTypeList";
        HashMap<String, String> map = new HashMap<>();
        RxNetClient.getInstance().postForList(url, map, CourseWindowInfo.class, new RequestCallback<List<CourseWindowInfo>>() {
            @Override
            public void onFailure(String s, String s1) {
                ToastUtils.show("获取课程选择出错");
            }
            @Override
            public void onSuccess(List<CourseWindowInfo> modelBeans) {
                courseList.clear();
                courseList.addAll(modelBeans);
            }
        });
    }

    /**
     * The handlers see a page past the first and append the result instead of replacing the list.
     */
    private void loadNextPage() {
        pageNumber++;
        refreshList();
    }

    private void resetPageNumber() {
        // Identity 2 pages from 0 and the others from 1; the response handlers use the same rule
        // to tell page one from later pages.
        pageNumber = (identityType == 2) ?   0 : 1 ;
    }

    /**
     * Builds GET string parameters. Only identities 0, 2 and 3 send the course, studentId and date
     * filters; among them only identity 0 adds a subject, "WRITE_APP". Every identity sends
     * teacher id, page, page size and sort.
     */
    private void requestComments(String NetUrl) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (identityType == 0 || identityType == 3 || identityType == 2) {
            // A course of 0 means no course filter, so the parameter is left out.
            if (filterParam.getCourse() != 0) {
                hashMap.put("courseType", String.valueOf(filterParam.getCourse()));
            }
            hashMap.put("studentId", filterParam.getStudentId());
            hashMap.put("date", filterParam.getDate());
            if (identityType != 2 && identityType != 3) {
                hashMap.put("subject", identityType == 0 ? "WRITE_APP" : "CALLIGRAPHY_APP");
            }
        }
        hashMap.put("teacherId", UserManager.getInstance().getTeacher().getId());
        hashMap.put("pageNumber", String.valueOf(pageNumber));
        hashMap.put("pageSize", String.valueOf(pageSize));
        hashMap.put("sort", filterParam.getSort());
        requestCommentList(NetUrl, hashMap);
    }

    /**
     * Uses an Object map because "comment" is a boolean. Unlike requestComments it always sends
     * lessonType (the course, even when 0), sends no sort, and marks the tab with "comment": false
     * for "stay" and true otherwise.
     */
    private void requestCommentInfo(String NetUrl) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (identityType == 0 || identityType == 3 || identityType == 2) {
            if (filterParam.getCourse() != 0) {
                hashMap.put("courseType", String.valueOf(filterParam.getCourse()));
            }
            hashMap.put("studentId", filterParam.getStudentId());
            hashMap.put("date", filterParam.getDate());
            if (identityType != 2 && identityType != 3) {
                hashMap.put("subject", identityType == 0 ? "WRITE_APP" : "CALLIGRAPHY_APP");
            }
        }
        hashMap.put("teacherId", UserManager.getInstance().getTeacher().getId());
        hashMap.put("pageNumber", String.valueOf(pageNumber));
        hashMap.put("pageSize", String.valueOf(pageSize));
        hashMap.put("lessonType", String.valueOf(filterParam.getCourse()));
        if ("stay".equals(tabStatus)) {
            hashMap.put("comment", false);
        } else {
            hashMap.put("comment", true);
        }
        requestTaskInfo(NetUrl, hashMap);
    }

    /** Answers that arrive after the screen was left find no activity and are dropped. */
    private void runOnUiThread(Runnable action) {
        // getActivity gives null once the fragment is detached, and then the action is skipped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    /**
     * Runs a GET with string parameters into TaskDetailModel and renders the result into the
     * adapter.
     */
    private void requestCommentList(String url, Map<String, String> map) {
        RxNetClient.getInstance().getObjectStringParams(url, map, TaskDetailModel.class, new RequestCallback<TaskDetailModel>() {
            @Override
            public void onFailure(String s, String s1) {
                // Runs directly in the callback, not through runOnUiThread as the success path
                // does.
                super.onFailure(s, s1);
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                // On failure the empty view appears only on the first page (0 for identity 2, 1
                // otherwise); otherwise the list stays and load-more is marked failed.
                if (((identityType == 2) && (pageNumber == 0)) || ((identityType != 2) && (pageNumber == 1))) {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                netEmptyTips.setText(getResources().getText(R.string.public_nodata_error));
                adapter.loadMoreFail();
            }
            @Override
            public void onSuccess(TaskDetailModel taskModel) {
                runOnUiThread(() -> {
                    // Only identity 0 posts the page to "REFRESH_COUNT", tagged with kind 0 for
                    // "stay" and 1 for any other tab.
                    if (identityType == 0) {
                        if ("stay".equals(tabStatus)) {
                            taskModel.setInfoKind(0);
                        } else {
                            taskModel.setInfoKind(1);
                        }
                        RxBus.getDefault().post("REFRESH_COUNT", taskModel);
                    }
                    noDataLayout.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                    List<TaskDetailModel.ContentBean> content = taskModel.getContent();
                    // An empty first page clears the list and shows the empty view, with the
                    // input-empty text when a studentId filter is set; an empty later page just
                    // ends load-more and keeps the rows already shown.
                    if (content == null || content.isEmpty() || content.size() == 0) {
                        if (((identityType == 2) && (pageNumber == 0)) || ((identityType != 2) && (pageNumber == 1))) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(filterParam.getStudentId())) {
                                netEmptyTips.setText(getResources().getText(R.string.public_nodata_error));
                            } else {
                                netEmptyTips.setText(getResources().getText(R.string.public_input_empty));
                            }
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        // On "mine" every item is marked as commented (status 1), and every item
                        // is tagged with the tab for the adapter.
                        if ("mine".equals(tabStatus)) {
                            for (TaskDetailModel.ContentBean item : content) {
                                item.setCommentStatus(1);
                            }
                        }
                        for (TaskDetailModel.ContentBean item : content) {
                            item.setCurrentTag(tabStatus);
                        }
                        if (identityType == 2) {
                            if (pageNumber == 0) {
                                adapter.setComments(content);
                            } else {
                                adapter.addData(content);
                            }
                        } else {
                            if (pageNumber == 1) {
                                adapter.setComments(content);
                            } else {
                                adapter.addData(content);
                            }
                        }
                        // Example: a full page of 10 lets load-more ask for the next page; 7 items
                        // means the last page and ends load-more.
                        if (content.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Queries by uid, the search box text. Identity 0 sends subject "WRITE_APP" and identity 3
     * "CALLIGRAPHY_APP"; "stay" with identity 3 also forces ascending sort. Unlike the other
     * handlers, this one always treats page 1 as the first page, whatever the identity.
     */
    private void requestCommentsByUid(String url, String params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacherId", UserManager.getInstance().getTeacher().getId());
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("uid", params);
        if (identityType == 0 || identityType == 3) {
            map.put("subject", identityType == 0 ? "WRITE_APP" : "CALLIGRAPHY_APP");
        }
        if ("stay".equals(tabStatus) && identityType == 3) {
            map.put("sort", "asc");
        }
        RxNetClient.getInstance().getObjectStringParams(url, map, TaskDetailModel.class, new RequestCallback<TaskDetailModel>() {
            @Override
            public void onFailure(String s, String s1) {
                super.onFailure(s, s1);
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                // Shows the empty view only on page 1; later pages keep their rows and mark
                // load-more as failed.
                if (pageNumber == 1) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    netEmptyTips.setText(getResources().getText(R.string.public_nodata_error));
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(TaskDetailModel taskModel) {
                runOnUiThread(() -> {
                    noDataLayout.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                    List<TaskDetailModel.ContentBean> content = taskModel.getContent();
                    if (content == null || content.isEmpty() || content.size() == 0) {
                        if (pageNumber == 1) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            netEmptyTips.setText(getResources().getText(R.string.public_nodata_error));
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        if ("mine".equals(tabStatus)) {
                            for (TaskDetailModel.ContentBean item : content) {
                                item.setCommentStatus(1);
                            }
                        }
                        for (TaskDetailModel.ContentBean item : content) {
                            item.setCurrentTag(tabStatus);
                        }
                        if (pageNumber == 1) {
                            adapter.setComments(content);
                        } else {
                            adapter.addData(content);
                        }
                        if (content.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the map as JSON into TaskInfoBean and reads its rows from getList, then renders them
     * with the same first-page and page-size rules as requestCommentList.
     */
    private void requestTaskInfo(String url, Map<String, Object> map) {
        RxNetClient.getInstance().postJson(url, map, TaskInfoBean.class, new RequestCallback<TaskInfoBean>() {
            @Override
            public void onFailure(String s, String s1) {
                super.onFailure(s, s1);
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                // Unlike the other failure handlers, this one shows the empty view on every page,
                // not only the first.
                noDataLayout.setVisibility(View.VISIBLE);
                netEmptyTips.setText(getResources().getText(R.string.public_nodata_error));
                adapter.loadMoreFail();
            }
            @Override
            public void onSuccess(TaskInfoBean infoBean) {
                runOnUiThread(() -> {
                    // Identities 3 and 0 post the result to "REFRESH_COUNT", tagged with kind 0
                    // for "stay" and 1 otherwise.
                    if (identityType == 3 || identityType == 0) {
                        if ("stay".equals(tabStatus)) {
                            infoBean.setInfoKind(0);
                        } else {
                            infoBean.setInfoKind(1);
                        }
                        RxBus.getDefault().post("REFRESH_COUNT", infoBean);
                    }
                    noDataLayout.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                    List<TaskDetailModel.ContentBean> content = infoBean.getList();
                    if (content == null || content.isEmpty() || content.size() == 0) {
                        if (((identityType == 2) && (pageNumber == 0)) || ((identityType != 2) && (pageNumber == 1))) {
                            noDataLayout.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(filterParam.getStudentId())) {
                                netEmptyTips.setText(getResources().getText(R.string.public_nodata_error));
                            } else {
                                netEmptyTips.setText(getResources().getText(R.string.public_input_empty));
                            }
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    } else {
                        if ("mine".equals(tabStatus)) {
                            for (TaskDetailModel.ContentBean item : content) {
                                item.setCommentStatus(1);
                            }
                        }
                        for (TaskDetailModel.ContentBean item : content) {
                            item.setCurrentTag(tabStatus);
                        }
                        if (identityType == 2) {
                            if (pageNumber == 0) {
                                adapter.setComments(content);
                            } else {
                                adapter.addData(content);
                            }
                        } else {
                            if (pageNumber == 1) {
                                adapter.setComments(content);
                            } else {
                                adapter.addData(content);
                            }
                        }
                        if (content.size() < 10) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * Any action other than search returns false and is left to the editor's default handling.
     * Search stores the typed text as studentId, reloads page one, hides the keyboard and returns
     * true to consume the event.
     */
    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        filterParam.setStudentId(textView.getText().toString());
        resetPageNumber();
        refreshList();
        // 隐藏输入法
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        return true;
    }
}
