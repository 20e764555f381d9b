/*
 * Shows a popup with a pull-to-refresh alarm list, date arrows, a tappable date label and a
 * record-type selector, and turns each tap, pull-down and load-more into a call on
 * AlarmHorListViewDelegate. initPopupContent binds the views and listeners, so the setters that
 * touch views are meant to run after it, and several of them skip their work while their view is
 * still null. The delegate answers by calling back into delayedFinishRefresh or finishRefresh to
 * stop the refresh spinners. It calls setEmptyLayoutType to switch between the list and the
 * no-data or error panels, and showSelectAlarmType to label the current filter.
 */
package com.ixmedex.alarmtab.menu.hormenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmedex.R;
import com.ixmedex.alarmtab.bean.AlarmListDataModel;
import com.ixmedex.alarmtab.bean.AlarmTypeCountBean;
import com.ixmedex.alarmtab.view.AlarmHorListAdapter;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.mobile.commonlibrary.business.alarmModule.bean.Alarm;
import com.mobile.commonlibrary.common.utils.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranonix.bclstring.BCLStringUtils;
import com.dranonix.bclstring.StringTextView;

import java.util.ArrayList;
import java.util.List;

public class AMAlarmHorListPopupView extends BasePopupView implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Kept so setAlarmHorListAdapter can build its LinearLayoutManager.
     */
    private Context mContext;
    private SmartRefreshLayout smartRefreshLayout;
    private StringTextView dateTV;
    private ImageView dateSubView;
    private ImageView dateAddView;
    private ImageView mIvMore;
    private RecyclerView rvAlarmList;
    private View emptyView;
    private View clNoData;
    private View llError;
    private ImageView recordTypeRightIV;
    private StringTextView recordTypeTV;

    public AMAlarmHorListPopupView(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.am_hor_alarm_list_menu;
    }


    /**
     * Runs once the layout is inflated. Views are looked up first because initEmptyView and
     * addListener dereference smartRefreshLayout, dateTV and the arrows without null checks.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        rvAlarmList = findViewById(R.id.rv_alarm_list);
        dateAddView = findViewById(R.id.iv_right_arrow);
        dateSubView = findViewById(R.id.iv_left_arrow);
        recordTypeRightIV = findViewById(R.id.iv_record_type);
        dateTV = findViewById(R.id.v_date);
        recordTypeTV = findViewById(R.id.v_record_type);
        // The popup itself is the search root, so cl_empty and its children must come from this
        // popup's own layout.
        initEmptyView(this);

        addListener();
    }

    /**
     * Each click handler first drops taps for which AppUtils.isContinuousClick() returns true. It
     * then forwards to the delegate only when one has been set, so taps before
     * setAlarmHorListViewDelegate do nothing.
     */
    private void addListener() {
        dateAddView.setOnClickListener((View view) -> {
            if (AppUtils.isContinuousClick()) {
                return;
            }
            if (delegate != null) {
                delegate.onClickDateAdd();
            }
        });

        dateSubView.setOnClickListener((View view) -> {
            if (AppUtils.isContinuousClick()) {
                return;
            }
            if (delegate != null) {
                delegate.onClickDateSub();
            }
        });

        findViewById(R.id.cl_record_type).setOnClickListener((View view) -> {
            if (AppUtils.isContinuousClick()) {
                return;
            }
            if (delegate != null) {
                delegate.onClickShowRecordType();
            }
        });

        dateTV.setOnClickListener((View view) -> {
            if (AppUtils.isContinuousClick()) {
                return;
            }
            if (delegate != null) {
                delegate.onClickShowDatePopView();
            }
        });

        // The popup is its own refresh and load-more listener, and both gestures are switched on
        // here.
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * Restyles the empty layout with a translucent background and white message text, and leaves
     * it hidden until setEmptyLayoutType decides.
     */
    private void initEmptyView(View view) {
        if (view == null) {
            return;
        }
        emptyView = view.findViewById(R.id.cl_empty);
        emptyView.setBackgroundColor(getResources().getColor(R.color.translucent));
        clNoData = emptyView.findViewById(R.id.cl_nodata);
        llError = emptyView.findViewById(R.id.ll_refresh_failed);
        TextView tvMessage = emptyView.findViewById(R.id.tv_message);
        tvMessage.setTextColor(getResources().getColor(R.color.white));
        // The retry button is hidden, yet its listener still routes to onRefresh, which only
        // forwards to the delegate.
        emptyView.findViewById(R.id.ll_refresh_btn).setVisibility(View.GONE);
        emptyView.findViewById(R.id.ll_refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh(smartRefreshLayout);
            }
        });
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The enabled state and the arrow drawable change together, so a disabled arrow shows
     * cw_right_arrow_disable and ignores taps.
     */
    public void setRightBtnEnable(boolean enable) {
        dateAddView.setEnabled(enable);
        if (enable) {
            dateAddView.setImageResource(R.drawable.cw_hor_right_arrow);
        } else {
            dateAddView.setImageResource(R.drawable.cw_right_arrow_disable);
        }
    }

    /**
     * A null or empty date keeps the current text, and so does a call made before
     * initPopupContent, while dateTV is still null.
     */
    public void upDate(String date) {
        if (!TextUtils.isEmpty(date) && dateTV != null) {
            dateTV.setText(date);
        }
    }

    public void setRecordTypeName(String recordType) {
        if (!TextUtils.isEmpty(recordType) && recordTypeTV != null) {
            recordTypeTV.setText(recordType);
        }
    }

    /**
     * Package-private and nullable, and every use checks it for null first.
     */
    AlarmHorListViewDelegate delegate;

    public void setAlarmHorListViewDelegate(AlarmHorListViewDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * rm_onClickCloseMore fires on the back key, and onRefresh and onHorLoadMore fire from the
     * SmartRefreshLayout gestures.
     */
    public interface AlarmHorListViewDelegate {
        void onClickDateSub();

        void onClickDateAdd();

        void rm_onClickCloseMore();

        void onClickShowDatePopView();

        void onRefresh(RefreshLayout refreshLayout);

        void onHorLoadMore(RefreshLayout refreshLayout);

        void onClickShowRecordType();

    }

    /**
     * Dismisses when the popup allows dismissing on an outside touch, then hands the event to the
     * hosting dialog through passClick. Returning true marks every touch as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击空白dismiss
        if (popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        if (dialog != null) {
            dialog.passClick(event);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key notifies the delegate first, and super still runs, so the base popup's own
        // back handling is kept.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (delegate != null) {
                delegate.rm_onClickCloseMore();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new TranslateAnimator(getPopupContentView(), PopupAnimation.NoAnimation);
    }

    /**
     * Must run after initPopupContent, because rvAlarmList is null before it. Each call installs a
     * new vertical LinearLayoutManager along with the adapter.
     */
    public void setAlarmHorListAdapter(AlarmHorListAdapter alarmHorListAdapter) {
        rvAlarmList.setLayoutManager(new LinearLayoutManager(mContext));
        rvAlarmList.setAdapter(alarmHorListAdapter);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (delegate != null) {
            delegate.onRefresh(refreshLayout);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (delegate != null) {
            delegate.onHorLoadMore(refreshLayout);
        }
    }

    /**
     * Stops the load-more and refresh indicators at once, without reporting a result.
     */
    public void finishRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Ends both indicators after 200 ms. isUp is passed as the load-more success flag, refresh
     * always reports success, and an empty list marks no more data. For example, 15 alarms gives
     * setNoMoreData(true), while 20 alarms leaves load-more available. A null list skips
     * everything, including stopping the spinners.
     */
    public void delayedFinishRefresh(boolean isUp, List<Alarm> data) {
        if (smartRefreshLayout != null && data != null) {
            smartRefreshLayout.finishLoadMore(200, isUp, data.size() == 0);
            smartRefreshLayout.finishRefresh(200, true, data.size() == 0);
            smartRefreshLayout.setNoMoreData(data.size() < 20);
        }
    }

    /**
     * Hides the type row when the list is null or has at most one entry. Otherwise it shows the
     * row and labels it from the first non-null bean with isSelect set.
     */
    public void showSelectAlarmType(ArrayList<AlarmTypeCountBean> typeCountBeans) {
        if (typeCountBeans == null) {
            findViewById(R.id.cl_record_type).setVisibility(View.GONE);
            return;
        }
        if (typeCountBeans.size() <= 1) {
            findViewById(R.id.cl_record_type).setVisibility(View.GONE);
            return;
        } else {
            findViewById(R.id.cl_record_type).setVisibility(View.VISIBLE);
        }

        AlarmTypeCountBean selectedType = null;
        for (int i = 0; i < typeCountBeans.size(); i++) {
            AlarmTypeCountBean countBean = typeCountBeans.get(i);
            if (countBean != null && countBean.isSelect) {
                selectedType = countBean;
                break;
            }
        }

        // alarmType values 1 to 5 each pick their own string, and any other value falls back to
        // am_remote_setting_alarm_enable_type_adv_move. For example, a selected bean with
        // alarmType 4 shows am_detection_cry, and no selected bean shows am_record_type_all.
        if (selectedType != null) {
            if (selectedType.alarmType == 1) {
                recordTypeTV.setText(BCLStringUtils.getString(R.string.am_detection_human));
            } else if (selectedType.alarmType == 2) {
                recordTypeTV.setText(BCLStringUtils.getString(R.string.am_detection_vehicle));
            } else if (selectedType.alarmType == 3) {
                recordTypeTV.setText(BCLStringUtils.getString(R.string.am_detection_screen_change));
            } else if (selectedType.alarmType == 4) {
                recordTypeTV.setText(BCLStringUtils.getString(R.string.am_detection_cry));
            } else if (selectedType.alarmType == 5) {
                recordTypeTV.setText(BCLStringUtils.getString(R.string.am_alarm_device_call));
            } else {
                recordTypeTV.setText(BCLStringUtils.getString(R.string.am_remote_setting_alarm_enable_type_adv_move));
            }
        } else {
            recordTypeTV.setText(BCLStringUtils.getString(R.string.am_record_type_all));
        }
    }

    /**
     * alarmList is read without a null check, so callers pass a list. The panel shows when the
     * list is empty or holds a single entry that is null or has dataType 2. For example, one bean
     * with dataType 2 shows the panel, while two beans hide it.
     */
    public void setEmptyLayoutType(boolean isNoData, ArrayList<AlarmListDataModel.AlarmDataBean> alarmList) {
        if (emptyView == null)
            return;

        boolean isListEmpty = alarmList.isEmpty();
        if (alarmList.size() == 1) {
            AlarmListDataModel.AlarmDataBean alarmBean = alarmList.get(0);
            if (alarmBean == null) {
                isListEmpty = true;
            }
            if (alarmBean != null && alarmBean.dataType == 2) {
                isListEmpty = true;
            }
        }

        if (isListEmpty) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
        // isNoData only picks which inner panel is visible, whether or not emptyView itself is
        // shown.
        if (isNoData) {
            clNoData.setVisibility(View.VISIBLE);
            llError.setVisibility(View.GONE);
        } else {
            clNoData.setVisibility(View.GONE);
            llError.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reported to the popup base as the duration of showing and dismissing.
     */
    @Override
    public int getAnimationDuration() {
        return 180;
    }
}
