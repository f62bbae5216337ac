/*
 * Lets the user pick a visit day from the seven days returned by DateUtils.getWeekDays. When the
 * show-time-details extra is true, the user also picks a half-hour slot from two picker wheels;
 * otherwise only morning or afternoon is chosen. onCreate reads the mode, card id and working
 * hours from the Intent. initConfigUi builds the day labels, column offsets and slot lists, then
 * selects day 0 and the morning. selectDay, selectPeriod and the picker listeners update
 * selectedDate, periodCode and timeSuffix, and rebuild selectedTime from date plus suffix. On
 * Next, a card id submits through OrderApi.useCard; without one the choice returns to the caller.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.time.TimeSlotAdapter;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.api.OrderApi;
import com.model.common.KeyValue;
import com.model.response.ApiResponse;
import com.util.DateUtils;
import com.util.TargetMover;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.views.PickerLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上门时间Activity
 */
public class GoHomeTimeActivity extends NewBaseActivity {

    /**
     * 服务卡id
     */
    private String serCardId;
    /**
     * 是否显示时段详情
     */
    private boolean showTimeDetails;
    /**
     * 服务的开始时间
     */
    private float serviceStartTime;
    /**
     * 服务的结束时间
     */
    private float serviceEndTime;

    /**
     * 目标图片的宽度
     */
    private int targetWidth;
    /**
     * 每个时间Item Picker的高度
     */
    private int itemHeight;
    /**
     * 高亮色
     */
    private int highlightColor;

    /**
     * 根布局
     */
    private RelativeLayout rootLayout;
    /**
     * 返回
     */
    private ImageView backImage;
    /**
     * 提示标题
     */
    private TextView tipsTitle;
    /**
     * Toolbar右侧标题
     */
    private TextView rightTitle;
    /**
     * 日期标题
     */
    private TextView dayTitle;
    /**
     * 日期内容
     */
    private TextView dayContent;
    /**
     * 日期内容的背景
     */
    private LinearLayout[] dayLayouts = new LinearLayout[7];
    /**
     * 日期标题
     */
    private TextView[] dayTitles = new TextView[7];
    /**
     * 日期显示的文字
     */
    private TextView[] dayContents = new TextView[7];
    /**
     * 选择星期的 目标图片
     */
    private ImageView targetImage;
    /**
     * 目标控件移动器
     */
    private TargetMover targetMover;
    /**
     * 上午按钮
     */
    private Button morningButton;
    /**
     * 下午按钮
     */
    private Button afternoonButton;
    /**
     * 下一步按钮
     */
    private Button nextButton;
    /**
     * 列偏移, 共8个
     */
    private int[] columnOffsets = new int[8];
    /**
     * 上午/下午选择布局
     */
    private FrameLayout periodLayout;
    /**
     * 时间布局
     */
    private FrameLayout timeLayout;
    /**
     * 左边Item recycler
     */
    private RecyclerView leftRecycler;
    /**
     * 右边Item recycler
     */
    private RecyclerView rightRecycler;
    /**
     * 左边Item的数据（上午/下午）
     */
    private List<KeyValue> periodItems = new ArrayList<>();
    /**
     * 上午的时间数据
     */
    private List<KeyValue> morningItems = new ArrayList<>();
    /**
     * 下午的时间数据
     */
    private List<KeyValue> afternoonItems = new ArrayList<>();

    /**
     * The seven days shown in the header; labels, tags and the month title are filled only when
     * the list has exactly seven entries.
     */
    private List<DateUtils.DayInfo> dayInfos;

    /**
     * 选中的日期序号
     */
    private int selectedDayIndex;
    /**
     * 选中的日期
     */
    private String selectedDate;
    /**
     * periodCode 选中标记 1：上午，2：下午；timeSuffix 选中的时间
     */
    private String periodCode, timeSuffix;
    /**
     * 显示时间详情时，提交的日期时间
     */
    private String selectedTime;

    private View.OnClickListener clickListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_home_time);

        // 获取Intent传递的参数
        Intent startParam = getIntent();
        // When this extra is absent the id stays null, and Next returns the choice as a result
        // instead of calling the server.
        serCardId = startParam.getStringExtra("serCard_id_key");
        showTimeDetails = startParam.getBooleanExtra("show_time_details_key", false);
        // A default of 0 for either time makes initConfigUi fall back to working hours of 6 to 18.
        serviceStartTime = startParam.getFloatExtra("service_start_time_key", 0);
        serviceEndTime = startParam.getFloatExtra("service_end_time_key", 0);

        initAll();
    }

    /**
     * Reads the theme attribute mainColorHelp into highlightColor, using white if it is unset. The
     * TypedArray is recycled in finally even if reading throws.
     */
    private void loadThemeColor() {
        TypedArray a = this.getTheme().obtainStyledAttributes(new int[] { R.attr.mainColorHelp });
        try {
            highlightColor = a.getColor(0, Color.WHITE);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void initUi() {
        // The colour is loaded here so it is ready when selectDay and selectPeriod paint the
        // selected items.
        loadThemeColor();

        // targetWidth is subtracted in every marker position so the marker is centred over a day
        // column.
        targetWidth = getResources().getDimensionPixelSize(R.dimen.activity_go_home_item_target_imageViewTarget_width);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.activity_go_home_time_item_height);

        rootLayout = (RelativeLayout) this.findViewById(R.id.relativeLayoutRoot);

        backImage = (ImageView) this.findViewById(R.id.imageViewBack);

        tipsTitle = (TextView) this.findViewById(R.id.textViewTipsTitle);

        rightTitle = (TextView) this.findViewById(R.id.textViewToolbarRightTitle);

        dayTitle = (TextView) this.findViewById(R.id.textViewDayTitle);

        dayContent = (TextView) this.findViewById(R.id.textViewDayContent);

        dayLayouts[0] = (LinearLayout) this.findViewById(R.id.linearLayoutBackground1);
        dayLayouts[1] = (LinearLayout) this.findViewById(R.id.linearLayoutBackground2);
        dayLayouts[2] = (LinearLayout) this.findViewById(R.id.linearLayoutBackground3);
        dayLayouts[3] = (LinearLayout) this.findViewById(R.id.linearLayoutBackground4);
        dayLayouts[4] = (LinearLayout) this.findViewById(R.id.linearLayoutBackground5);
        dayLayouts[5] = (LinearLayout) this.findViewById(R.id.linearLayoutBackground6);
        dayLayouts[6] = (LinearLayout) this.findViewById(R.id.linearLayoutBackground7);

        dayTitles[0] = (TextView) this.findViewById(R.id.textViewTitle1);
        dayTitles[1] = (TextView) this.findViewById(R.id.textViewTitle2);
        dayTitles[2] = (TextView) this.findViewById(R.id.textViewTitle3);
        dayTitles[3] = (TextView) this.findViewById(R.id.textViewTitle4);
        dayTitles[4] = (TextView) this.findViewById(R.id.textViewTitle5);
        dayTitles[5] = (TextView) this.findViewById(R.id.textViewTitle6);
        dayTitles[6] = (TextView) this.findViewById(R.id.textViewTitle7);

        dayContents[0] = (TextView) this.findViewById(R.id.textViewContent1);
        dayContents[1] = (TextView) this.findViewById(R.id.textViewContent2);
        dayContents[2] = (TextView) this.findViewById(R.id.textViewContent3);
        dayContents[3] = (TextView) this.findViewById(R.id.textViewContent4);
        dayContents[4] = (TextView) this.findViewById(R.id.textViewContent5);
        dayContents[5] = (TextView) this.findViewById(R.id.textViewContent6);
        dayContents[6] = (TextView) this.findViewById(R.id.textViewContent7);

        targetImage = (ImageView) this.findViewById(R.id.imageViewTarget);

        morningButton = (Button) this.findViewById(R.id.buttonMorning);

        afternoonButton = (Button) this.findViewById(R.id.buttonAfternoon);

        nextButton = (Button) this.findViewById(R.id.buttonNext);

        periodLayout = (FrameLayout) this.findViewById(R.id.frameLayoutMorningOrAfternoon);

        timeLayout = (FrameLayout) this.findViewById(R.id.frameLayoutChooseTime);

        leftRecycler = (RecyclerView) this.findViewById(R.id.recyclerViewLeft);

        rightRecycler = (RecyclerView) this.findViewById(R.id.recyclerViewRight);

        initClicks();

        // 目标控件移动管理器
        targetMover = new TargetMover();

    }

    @Override
    protected void initConfigUi() {
        // 设置提示标题
        tipsTitle.setText("你希望我们\n什么时候上门服务?");

        // 获取日期数据
        dayInfos = DateUtils.getWeekDays();

        // Eight column edges 13% of screen width apart, starting at 4.5%; day i spans offsets i
        // and i + 1. On a 1000 px screen they are 45, 175 and so on up to 955. Day 0 is centred at
        // (45 + 175) / 2 = 110, so a 40 px marker sits at 90.
        int screenWidth = getScreenWidth(this);
        // 设置日期偏移
        columnOffsets[0] = (int) (screenWidth * 0.045F);
        columnOffsets[1] = (int) (screenWidth * 0.175F);
        columnOffsets[2] = (int) (screenWidth * 0.305F);
        columnOffsets[3] = (int) (screenWidth * 0.435F);
        columnOffsets[4] = (int) (screenWidth * 0.565F);
        columnOffsets[5] = (int) (screenWidth * 0.695F);
        columnOffsets[6] = (int) (screenWidth * 0.825F);
        columnOffsets[7] = (int) (screenWidth * 0.955F);

        // 设置日期内容
        if (dayInfos != null && dayInfos.size() == 7) {
            for (int i = 0; i < dayInfos.size(); i ++) {
                DateUtils.DayInfo info = dayInfos.get(i);
                if (info == null) {
                    continue;
                }
                dayTitles[i].setText(String.valueOf(info.getWeekday()));
                dayContents[i].setText(String.valueOf(info.getDay()));
                // The tag holds year-month-day and is read back by selectDay as the date to submit
                // or return.
                dayContents[i].setTag(info.getYear() + "-" + info.getMonth() + "-" + info.getDay());
            }
        }

        // 初始化目标控件偏移，默认是在第一列
        TheApplication.setViewMargins(targetImage, -1, -1, (columnOffsets[0] + columnOffsets[1]) / 2 - targetWidth / 2, - 1);

        if (showTimeDetails) {
            // 显示时间详情
            periodLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.VISIBLE);
            // 初始化时间列表
            periodItems.clear();
            morningItems.clear();
            afternoonItems.clear();
            float workTimeStart;
            float workTimeEnd;

            periodItems.add(new KeyValue("上午", "1"));
            periodItems.add(new KeyValue("下午", "2"));


            // If either hour is 0 both fall back to the defaults, so a single missing value is not
            // mixed with a real one.
            if (serviceStartTime == 0 || serviceEndTime == 0) {
                // 设置默认值
                workTimeStart = 6.0F;
                workTimeEnd = 18.0F;
            } else {
                workTimeStart = serviceStartTime;
                workTimeEnd = serviceEndTime;
            }



            String value;
            // 上午的下班时间
            int morningEndTime = 12;


            // A half hour is detected from the text form: 8.5 prints as "8.5" and matches, while
            // 8.0 prints as "8.0" and does not.
            boolean isStartHalf = String.valueOf(workTimeStart).contains(".5");
            boolean isEndHalf = String.valueOf(workTimeEnd).contains(".5");

            // Each morning hour from the whole start hour up to 11 gets :00 and :30 slots, and
            // hours below 10 are zero-padded. A half-hour start drops the first :00, so a start of
            // 8.5 gives 08:30, 09:00 through 11:30. A start of 12 or later leaves the morning list
            // empty.
            for (int i = (int) workTimeStart; i < morningEndTime; i ++) {
                if (i < 10) {
                    value = "0" + i;
                } else {
                    value = String.valueOf(i);
                }

                if (!(i == (int)workTimeStart && isStartHalf)) {
                    morningItems.add(new KeyValue(value + "        00", value + ":00:00"));
                }
                morningItems.add(new KeyValue(value + "        30", value + ":30:00"));
            }



            // Each hour from 12 up to one below the whole end hour gets :00 and :30, and the last
            // pass adds the end hour at :00. An end of 18.0 gives 12:00 through 17:30 and then
            // 18:00. With 17.5 the block below also adds 17:30. The display key pads the hour and
            // minute with spaces, while the value is HH:mm:ss.
            for (int i = morningEndTime; i < (int) workTimeEnd; i ++) {
                value = String.valueOf(i);
                afternoonItems.add(new KeyValue(value + "        00", value + ":00:00"));
                afternoonItems.add(new KeyValue(value + "        30", value + ":30:00"));
                if (i == (int) workTimeEnd - 1) {
                    value = String.valueOf(i + 1);
                    afternoonItems.add(new KeyValue(value + "        00", value + ":00:00"));
                }
            }
            if (isEndHalf) {
                value = String.valueOf((int)workTimeEnd);
                afternoonItems.add(new KeyValue(value + "        30", value + ":30:00"));
            }


            // Row 0 of the left wheel fills the right wheel with morning slots and sets period
            // "1"; any other row uses afternoon slots and "2". setupPicker calls this listener at
            // once with row 0.
            setupPicker(leftRecycler, periodItems, new PickerLayoutManager.PickerSelectListener() {
                @Override
                public void onItemSelected(View view, int position, boolean isReSelected, boolean isInit) {
                    if (position == 0) {
                        showTimes(morningItems);
                        periodCode = "1";
                    } else {
                        showTimes(afternoonItems);
                        periodCode = "2";
                    }
                }

                @Override
                public void onItemScrollState(View view, int state, int position) {

                }
            });

            showTimes(morningItems);

        } else {
            // 只显示日期
            timeLayout.setVisibility(View.GONE);
            periodLayout.setVisibility(View.VISIBLE);
        }

        // 默认选择第一个日期
        selectDay(0);

        // 选择上午
        selectPeriod(0);

    }

    private void initClicks() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;

                    case R.id.linearLayoutBackground1:
                        selectDay(0);
                        break;
                    case R.id.linearLayoutBackground2:
                        selectDay(1);
                        break;
                    case R.id.linearLayoutBackground3:
                        selectDay(2);
                        break;
                    case R.id.linearLayoutBackground4:
                        selectDay(3);
                        break;
                    case R.id.linearLayoutBackground5:
                        selectDay(4);
                        break;
                    case R.id.linearLayoutBackground6:
                        selectDay(5);
                        break;
                    case R.id.linearLayoutBackground7:
                        selectDay(6);
                        break;

                    case R.id.buttonMorning:
                        selectPeriod(0);
                        break;
                    case R.id.buttonAfternoon:
                        selectPeriod(1);
                        break;

                    case R.id.buttonNext:

                        // 判断是否选择时间
                        if (showTimeDetails && selectedTime == null) {
                            showShortToast(GoHomeTimeActivity.this, "请先选择时间");
                            return;
                        }

                        // 服务卡id不为空时，调用接口提交
                        if (serCardId != null) {
                            submitRequest(GoHomeTimeActivity.this, nextButton);
                        } else {
                            // 直接将数据通过Intent返回
                            Intent intent = new Intent();
                            // 选中的日期
                            intent.putExtra("day_key", selectedDate);
                            // 上午/下午标记
                            intent.putExtra("time_key", periodCode);
                            if (showTimeDetails) {
                                intent.putExtra("time_select_key", selectedTime);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                        break;
                    default:
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);

        dayLayouts[0].setOnClickListener(clickListener);
        dayLayouts[1].setOnClickListener(clickListener);
        dayLayouts[2].setOnClickListener(clickListener);
        dayLayouts[3].setOnClickListener(clickListener);
        dayLayouts[4].setOnClickListener(clickListener);
        dayLayouts[5].setOnClickListener(clickListener);
        dayLayouts[6].setOnClickListener(clickListener);

        morningButton.setOnClickListener(clickListener);

        afternoonButton.setOnClickListener(clickListener);

        nextButton.setOnClickListener(clickListener);
    }


    /**
     * An empty list is ignored and leaves the right wheel showing its previous slots, for example
     * when the afternoon list is empty.
     */
    private void showTimes(final List<KeyValue> items) {
        if (items == null || items.size() == 0) {
            return;
        }

        setupPicker(rightRecycler, items, new PickerLayoutManager.PickerSelectListener() {
            @Override
            public void onItemSelected(View view, int position, boolean isReSelected, boolean isInit) {
                // The suffix keeps its leading space, so selectedTime reads as the date tag, a
                // space and HH:mm:ss.
                if (items.size() > position) {
                    timeSuffix = " " + items.get(position).getValue();
                    selectedTime = selectedDate != null ? selectedDate + timeSuffix : null;
                }
            }

            @Override
            public void onItemScrollState(View view, int state, int position) {

            }
        });
    }

    /**
     * The "isInit" tag marks that a layout manager is installed, so later calls on the same list
     * reuse it and only swap the listener and adapter. After scrolling to the top, the listener is
     * called directly with row 0 so the state matches the visible first row.
     */
    private void setupPicker(RecyclerView pickerListView, List<KeyValue> items, PickerLayoutManager.PickerSelectListener selectListener) {

        PickerLayoutManager pickerLayoutManager;
        if (pickerListView.getTag() == null) {
            pickerLayoutManager = new PickerLayoutManager(this, 1, false, 3, itemHeight, 0.5F, true);
            pickerListView.setTag("isInit");
            pickerListView.setLayoutManager(pickerLayoutManager);
        }
        pickerLayoutManager =  (PickerLayoutManager) pickerListView.getLayoutManager();
        pickerLayoutManager.setSelectListener(selectListener);
        pickerListView.setAdapter(new TimeSlotAdapter(this, items));
        pickerListView.scrollToPosition(0);
        selectListener.onItemSelected(null, 0, true, false);
    }


    /**
     * position must be 0 to 6 because position + 1 indexes the eight column edges. fromX uses the
     * old selectedDayIndex, so that index is updated only after the move starts.
     */
    private void selectDay(int position) {
        // 移动图片
        int fromX = (columnOffsets[selectedDayIndex] + columnOffsets[selectedDayIndex + 1]) / 2 - targetWidth / 2;
        int toX = (columnOffsets[position] + columnOffsets[position + 1]) / 2 - targetWidth / 2;
        targetMover.moveTarget(targetImage, fromX, toX);

        // All seven days are reset to the outline style and fixed blue text before the chosen one
        // is highlighted.
        for (int i = 0; i < 7; i ++) {
            dayLayouts[i].setBackgroundResource(R.drawable.activtiy_go_home_stroke_background);
            dayTitles[i].setTextColor(0xFF539CCB);
            dayContents[i].setTextColor(0xFF539CCB);
        }

        dayLayouts[position].setBackgroundResource(R.drawable.activtiy_go_home_soild_background);
        dayTitles[position].setTextColor(highlightColor);
        dayContents[position].setTextColor(highlightColor);

        // 将显示的日期用于提交
        selectedDayIndex = position;
        selectedDate = (String) dayContents[position].getTag();

        // 设置当天月份
        if (dayInfos != null && dayInfos.size() == 7) {
            dayTitle.setText(dayInfos.get(position).getMonth() + "月");
        }

        // Keeps the chosen time of day and joins it to the new date; it is null if either part is
        // missing.
        selectedTime = (selectedDate != null && timeSuffix != null) ? selectedDate + timeSuffix : null;
    }


    /**
     * Resets both buttons, highlights the chosen one and sets the period code. When that period
     * has slots, timeSuffix becomes its first slot.
     */
    private void selectPeriod(int position) {
        morningButton.setBackgroundResource(R.drawable.activtiy_go_home_stroke_background);
        afternoonButton.setBackgroundResource(R.drawable.activtiy_go_home_stroke_background);
        morningButton.setTextColor(0xFF539CCB);
        afternoonButton.setTextColor(0xFF539CCB);

        // 默认上午
        if (position == 0) {
            morningButton.setBackgroundResource(R.drawable.activtiy_go_home_soild_background);
            morningButton.setTextColor(highlightColor);

            periodCode = "1";
            if (morningItems.size() > 0) {
                timeSuffix = " " + morningItems.get(0).getValue();
                selectedTime = selectedDate != null ? selectedDate + timeSuffix : null;
            }
        } else {
            afternoonButton.setBackgroundResource(R.drawable.activtiy_go_home_soild_background);
            afternoonButton.setTextColor(highlightColor);

            periodCode = "2";
            if (afternoonItems.size() > 0) {
                timeSuffix = " " + afternoonItems.get(0).getValue();
                selectedTime = selectedDate != null ? selectedDate + timeSuffix : null;
            }
        }
    }

    /**
     * Only the day, converted to milliseconds, and the period code are sent with the card id; the
     * chosen slot is not.
     */
    private void submitRequest(final BaseActivity activity, final View loadingTag) {

        // 选中日期的毫秒数
        long startTime = DateUtils.toMillis(selectedDate);

        // 显示加载框
        Object[] loading = LoadingDialogs.showLoading(activity, loadingTag);
        // LoadingDialogs.showLoading returns the dialog at index 0 and its tag at index 1. Both are handed
        // back to dismiss on every exit path.
        final ProgressDialog pd = (ProgressDialog) loading[0];
        final String tag = (String) loading[1];


        // onError only hides the loading dialog, while ApiCallback.error also shows the message.
        OrderApi.useCard(activity, serCardId, String.valueOf(startTime), periodCode,
                // 如果返回错误信息，立即消除加载框
                new ResponseHandler.StringResponseListener<String>() {
                    @Override public void onSuccess(String s) {

                    }

                    @Override
                    public void onError(String message) {
                        LoadingDialogs.hideLoading(activity, pd, tag, loadingTag);

                    }
                }, new ApiResponse.ApiCallback() {
                    @Override
                    public void success(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    @Override public void error(String s) {
                        showShortToast(activity, s);
                        LoadingDialogs.hideLoading(activity, pd, tag, loadingTag);
                    }

                    public void handleResponse(ApiResponse response) {
                        // 禁用加载框
                        LoadingDialogs.hideLoading(activity, pd, tag, loadingTag);

                        if (response == null) {
                            showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                        } else {
                            // 如果成功，刷新服务卡界面
                            PackageCardActivity.refreshCurrent();
                            Intent intent = new Intent(activity, PackageCardUseRecordActivity.class);
                            intent.putExtra("scu_id_key", serCardId);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
    }


    @Override
    protected void doBack() {
        super.doBack();
        Intent intent = new Intent();
        // 取消选择
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the mover created in initUi after the base teardown.
        targetMover.release();
    }

    /**
     * Empty hooks the base activity requires; this screen uses none of them.
     */
    @Override
    protected void initOther() {}

    @Override
    protected void initHttp() {}

    @Override
    protected void initHandler() {}
}
