/*
 * Shows a pager of month grids under a fixed week header, covering every month from a start date
 * to an end date given as yyyy-MM-dd strings. The constructors only read those strings and add the
 * header; the pager itself is created on the first setDayItemLayout call, deferred with post so
 * the measured width can size every cell. setupPager re-parses the range, rebuilds the months
 * list, installs a new adapter and moves to the month of the selected day. The adapter builds each
 * page through createMonthView, which fills day data from CalendarUtil using selectDay,
 * selectToday and tipsDays, so set those before calling setDayItemLayout. Page changes and the
 * selected day's cell are reported through OnCalendarViewListener.
 */
package com.views.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.views.ViewPagerDispatchTouchEvent;
import com.views.calendarview.model.CalendarDay;
import com.views.calendarview.model.CalendarMonth;
import com.views.calendarview.model.CalendarUtil;
import com.views.calendarview.model.TipsDay;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历控件
 */
public class CalendarView extends LinearLayout {
    /**
     * Kept for resolving colours, inflating the header and creating the pager after construction.
     */
    private Context context;
    /*开始日期*/
    private int[] startDate;
    /*结束日期*/
    private int[] endDate;

    /**
     * Resolved from color resources in initView; unchooseTextColor is the text colour of today's
     * cell.
     */
    private int unchooseTextColor;
    private int chooseTextColor;
    private int tipsTextColor;

    /**
     * Measured view width, 0 until the posted runnable in setDayItemLayout reads it; every cell
     * size and margin is a fraction of it.
     */
    private int width;
    private ViewPager viewPager;
    private CalendarPagerAdapter adapter;
    private LayoutInflater inflater;
    private OnCalendarViewListener listener;
    /*触摸是否可以取消*/
    private boolean canCancel = false;

    /**
     * Layout inflated for each day cell; it must contain linearLayoutBack and textViewSolar, which
     * are used without null checks.
     */
    private int dayItemLayout;
    /*选定的日子*/
    private final int[] selectDay = new int[3];
    /*当前的日子*/
    private final int[] selectToday = new int[3];
    /**
     * Tips entries with their date arrays already parsed by setTipsDays; passed to CalendarUtil
     * when a month's days are first built.
     */
    private final List<TipsDay> tipsDays = new ArrayList<>();
    private String dateStartString, dateEndString;
    /**
     * One entry per pager page in date order, so a month's index here is its pager position.
     */
    private final List<CalendarMonth> months = new ArrayList<>();

    /**
     * Position and cell index of the last selected day bound to a page, overwritten each time such
     * a cell is built.
     */
    private int selectedPage = 0;
    private int selectedDayIndex = 0;

    /**
     * Guards against creating and adding a second ViewPager when setDayItemLayout is called more
     * than once.
     */
    private boolean viewPagerAdded = false;

    /**
     * XML constructor: the range comes from the calendarStartDate and calendarEndDate attributes;
     * no pager exists until setDayItemLayout runs.
     */
    public CalendarView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        loadAttributes(attrs);
    }

    public CalendarView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        loadAttributes(attrs);
    }

    /**
     * The parsed arrays set here are parsed again from the strings in setupPager, so the strings
     * are what counts.
     */
    public CalendarView(Context context, String dateStartString, String dateEndString) {
        super(context);

        this.context = context;
        this.dateStartString = dateStartString;
        this.dateEndString = dateEndString;
        this.startDate = parseDate(dateStartString);
        this.endDate = parseDate(dateEndString);

        initView();
    }

    /**
     * 属性初始化
     *
     * @param attrs
     */
    protected void loadAttributes(AttributeSet attrs) {
        // An attribute absent from the XML yields a null string, which later makes buildMonths
        // produce no months.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.calendarView);

        try {
            this.dateStartString = a.getString(R.styleable.calendarView_calendarStartDate);
            this.dateEndString = a.getString(R.styleable.calendarView_calendarEndDate);
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            a.recycle();
        }
        initView();
    }

    /**
     * 公共方法初始化
     */
    private void initView() {
        this.setOrientation(VERTICAL);
        this.unchooseTextColor = ContextCompat.getColor(context, R.color.calendarView_textColorUnChoose);
        this.chooseTextColor = ContextCompat.getColor(context, R.color.calendarView_textColorChoose);
        this.tipsTextColor = ContextCompat.getColor(context, R.color.calendarView_textColorTips);

        inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added, so the week header becomes the first child
        // and the pager is stacked below it.
        addView(inflater.inflate(R.layout.calendarview_week_layout, CalendarView.this, false));
    }

    /**
     * 解析日期
     *
     * @param dateString 日期字符串（yyyy-MM-dd）
     * @return 日期数据
     */
    public int[] parseDate(String dateString) {
        if (dateString == null) {
            return null;
        }

        try {
            // Example: "2020-05-13" splits to three parts and returns {2020, 5, 13}; "2020-05"
            // returns {2020, 5}.
            String[] strings = dateString.split("-");

            // At least year and month are required; "2020" gives one part and falls through to
            // return null.
            if (strings != null && strings.length >= 2) {
                int[] date = new int[strings.length];

                for (int i = 0; i < strings.length; i++) {
                    // Integer.valueOf accepts leading zeros ("05" gives 5); a non-numeric part
                    // throws NumberFormatException, which is caught so the method returns null.
                    date[i] = Integer.valueOf(strings[i]);
                }

                return date;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 设置选择日期
     *
     * @param dateString 设置的日期
     */
    public void setSelectDay(String dateString) {
        // Cleared first so an unparsable or two-part date leaves {0, 0, 0} instead of a stale
        // selection; setupPager then looks up year 0, month 0.
        selectDay[0] = 0;
        selectDay[1] = 0;
        selectDay[2] = 0;

        int[] date = parseDate(dateString);
        // A day is needed, so only dates with at least three parts are taken.
        if (date != null && date.length >= 3) {
            selectDay[0] = date[0];
            selectDay[1] = date[1];
            selectDay[2] = date[2];
        }
    }

    /**
     * 设置今天日期
     *
     * @param dateString 设置的日期
     */
    public void setSelectToday(String dateString) {
        selectToday[0] = 0;
        selectToday[1] = 0;
        selectToday[2] = 0;

        int[] date = parseDate(dateString);
        if (date != null && date.length >= 3) {
            selectToday[0] = date[0];
            selectToday[1] = date[1];
            selectToday[2] = date[2];
        }
    }

    /**
     * 设置打上标签的日子
     *
     * @param tipsDays 打上标签的日子
     */
    public void setTipsDays(List<TipsDay> tipsDays) {
        // Replaces the whole list; a null argument simply leaves it empty.
        this.tipsDays.clear();

        if (tipsDays != null) {
            for (int i = 0; i < tipsDays.size(); i++) {
                TipsDay tipsDay = tipsDays.get(i);
                if (tipsDay != null) {
                    // Writes the parsed array back into the caller's TipsDay object; a bad date
                    // string stores null there.
                    tipsDay.setDate(parseDate(tipsDay.getDateString()));
                    this.tipsDays.add(tipsDay);
                }
            }
        }
    }

    /**
     * 设置用户定制布局文件layoutid，传入-1时使用默认的calendarview_day_item布局
     *
     * @param itemLayout 日期自定义布局文件id
     */
    public void setDayItemLayout(final int itemLayout) {
        // The first call defers the work with post so getWidth is read after this call returns,
        // once layout has had a chance to give the view a size.
        if (!viewPagerAdded) {
            this.post(new Runnable() {
                @Override
                public void run() {
                    // Two calls before the first runnable runs both post; the second runnable
                    // finds the pager already added and only rebuilds it.
                    if (viewPagerAdded) {
                        setupPager(itemLayout);
                        return;
                    }

                    width = getWidth();

                    viewPager = new ViewPagerDispatchTouchEvent(context);
                    // Height is six cell heights so the tallest month, six rows, fits. Example:
                    // width 1080 gives cells of 140 and a pager 840 high.
                    viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (getItemWidth() * 6.0f)));
                    addView(viewPager);
                    viewPager.addOnPageChangeListener(new PageChangeListener());

                    viewPagerAdded = true;

                    setupPager(itemLayout);
                }
            });
        } else {
            setupPager(itemLayout);
        }
    }

    private void setupPager(int itemLayout) {
        // -1 selects the bundled calendarview_day_item layout; any other value is used as a layout
        // resource id.
        if (itemLayout == -1) {
            dayItemLayout = R.layout.calendarview_day_item;
        } else {
            dayItemLayout = itemLayout;
        }

        // Re-parsed here so changes made through setDateStartString and setDateEndString take
        // effect on each rebuild.
        startDate = parseDate(dateStartString);
        endDate = parseDate(dateEndString);

        buildMonths();

        // Removes pages of any previous adapter before the new one is set.
        viewPager.removeAllViews();
        // ViewPager raises values below 1 to its default of 1, so one neighbouring page on each
        // side is still kept.
        viewPager.setOffscreenPageLimit(0);
        adapter = new CalendarPagerAdapter();
        viewPager.setAdapter(adapter);

        // Only year and month matter for locating the page that holds the selected day.
        CalendarMonth calendarMonth = new CalendarMonth();
        calendarMonth.setYear(selectDay[0]);
        calendarMonth.setMonth(selectDay[1]);
        selectMonth(calendarMonth, true);
    }

    /**
     * 构建月数据
     */
    private void buildMonths() {
        months.clear();

        boolean validDateRange = true;

        // Valid when start is not after end, comparing year then month; days are ignored, and an
        // invalid range leaves months empty and the pager with no pages.
        if (startDate == null || endDate == null) {
            validDateRange = false;
        } else if (startDate[0] > endDate[0]) {
            validDateRange = false;
        } else if (startDate[0] == endDate[0] && startDate[1] > endDate[1]) {
            validDateRange = false;
        }

        if (validDateRange) {
            int startYear = startDate[0];
            int endYear = endDate[0];
            int startMonth = startDate[1];
            int endMonth = endDate[1];

            // Example: 2019-11 to 2021-02 adds 11 and 12 of 2019, all 12 months of 2020, then 1
            // and 2 of 2021, 16 pages in all; within one year, 2020-03 to 2020-05 gives 3.
            for (int i = startYear; i <= endYear; i++) {
                int m = 12;
                CalendarMonth calendarMonth;

                if (i == startYear) {
                    if (i == endYear) {
                        m = endMonth;
                    }

                    for (int j = startMonth; j <= m; j++) {
                        calendarMonth = new CalendarMonth();
                        calendarMonth.setYear(i);
                        calendarMonth.setMonth(j);

                        months.add(calendarMonth);
                    }
                } else if (i == endYear) {
                    // The last year of a multi-year range runs from January up to the end month.
                    for (int j = 1; j <= endMonth; j++) {
                        calendarMonth = new CalendarMonth();
                        calendarMonth.setYear(i);
                        calendarMonth.setMonth(j);

                        months.add(calendarMonth);
                    }
                } else {
                    // Years strictly between start and end contribute all twelve months.
                    for (int j = 1; j <= m; j++) {
                        calendarMonth = new CalendarMonth();
                        calendarMonth.setYear(i);
                        calendarMonth.setMonth(j);

                        months.add(calendarMonth);
                    }
                }
            }
        }
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public String getDateStartString() {
        return dateStartString;
    }

    /**
     * Stores only the string; the range is re-parsed at the next setupPager run, which happens on
     * the next setDayItemLayout call.
     */
    public void setDateStartString(String dateStartString) {
        this.dateStartString = dateStartString;
    }

    public String getDateEndString() {
        return dateEndString;
    }

    public void setDateEndString(String dateEndString) {
        this.dateEndString = dateEndString;
    }

    /**
     * Returns the live list that backs the pager, not a copy.
     */
    public List<CalendarMonth> getMonths() {
        return months;
    }

    /**
     * 选择哪一页
     *
     * @param calendarMonth  日历月（数据）
     * @param shouldNotifyUI 是否该通知UI
     */
    public void selectMonth(CalendarMonth calendarMonth, boolean shouldNotifyUI) {
        if (calendarMonth == null) {
            return;
        }

        for (int i = 0; i < months.size(); i++) {
            CalendarMonth month = months.get(i);

            // Matched on year and month only; if no page matches, nothing happens.
            if (month != null && month.getYear() == calendarMonth.getYear() && month.getMonth() == calendarMonth.getMonth()) {
                // A fresh adapter already shows page 0, so setCurrentItem(0) would not report a
                // page change; the mark and callback that PageChangeListener normally performs are
                // done here directly.
                if (shouldNotifyUI && i == 0) {
                    if (months.get(0) != null) {
                        months.get(0).setSelected(true);
                    }

                    if (listener != null) {
                        listener.onMonthSelected(months, 0);
                    }
                } else {
                    // For any other page, or when called from a cell tap, moving the pager fires
                    // PageChangeListener.onPageSelected, which marks and reports the month.
                    viewPager.setCurrentItem(i);
                }

                return;
            }
        }
    }

    /**
     * 每行第一个日期的左边距
     */
    private int getHorizontalMargin() {
        // Left margin before the first cell of each row. Example: 1080 * 0.045 gives 48, so a row
        // spans 48 + 7 * 140 = 1028 pixels.
        return (int) (width * 0.045f);
    }

    /**
     * 日期格的宽高
     */
    private int getItemWidth() {
        return (int) (width * 0.13f);
    }

    /**
     * 不足6行时每行的上边距
     */
    private int getRowTopMargin(int rowCount) {
        // Spreads shorter months vertically. Example: cells of 140 give a 23 pixel gap, so five
        // rows take 5 * 163 = 815 of the 840 pixel pager.
        return (rowCount < 6) ? getItemWidth() / 6 : 0;
    }

    private LinearLayout createMonthView(final Context context, final int position) {
        // Every inflated cell view is collected and stored as the page's tag, including blank
        // cells.
        final List<View> dayBoundViews = new ArrayList<View>();
        final LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);

        // A null month yields an empty page that still carries an empty cell list as its tag.
        final CalendarMonth month = months.get(position);
        if (month == null) {
            layout.setTag(dayBoundViews);

            return layout;
        }

        List<CalendarDay> calendarDays = month.getDays();
        // Days are computed once per month object and cached through setDays below, so later
        // changes to the selection or tips show only after setupPager builds new month objects.
        if (calendarDays == null) {
            calendarDays = CalendarUtil.getMonthDays(month.getYear(), month.getMonth(), selectDay, selectToday, tipsDays);
        }

        int rowCount = 5;
        if (calendarDays != null && calendarDays.size() != 0) {
            // The day list covers whole weeks, so its size divided by 7 gives the row count, e.g.
            // 35 gives 5 and 42 gives 6; an empty list gives five rows of blank cells.
            rowCount = calendarDays.size() / 7;
        }

        for (int i = 0; i < rowCount; i++) {
            final LinearLayout row = new LinearLayout(context);
            final LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getItemWidth());
            rowParams.topMargin = getRowTopMargin(rowCount);
            row.setLayoutParams(rowParams);
            row.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < 7; j++) {
                // Each cell inflates its own copy of the item layout, sized as a square of one
                // cell width.
                final View dayBoundView = inflater.inflate(dayItemLayout, null);
                final LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(getItemWidth(), getItemWidth());
                if (j == 0) {
                    itemParams.leftMargin = getHorizontalMargin();
                }

                dayBoundView.setLayoutParams(itemParams);

                final LinearLayout linearLayoutBack = (LinearLayout) dayBoundView.findViewById(R.id.linearLayoutBack);
                final TextView textViewSolar = (TextView) dayBoundView.findViewById(R.id.textViewSolar);
                final FrameLayout frameLayoutTips = (FrameLayout) dayBoundView.findViewById(R.id.frameLayoutTips);
                final View viewBottomTips = dayBoundView.findViewById(R.id.viewBottomTips);

                // Row-major position in the day list; cells past its end or holding null stay
                // blank.
                int index = i * 7 + j;
                if (calendarDays == null || calendarDays.size() <= index) { // 排除空格
                } else if (calendarDays.get(index) == null) { // 排除空格
                } else {
                    final CalendarDay day = calendarDays.get(index);

                    if (day != null) {
                        // 0：上个月的日子，2：下个月的日子
                        if (day.getMonthType() == 0 || day.getMonthType() == 2) {
                            // Days from the neighbouring months are greyed, and only their click
                            // target is set below.
                            textViewSolar.setTextColor(0xFFB4B4B4);
                        }

                        textViewSolar.setText(String.valueOf(day.getDate()[2]));
                        setViewVisibility(frameLayoutTips, GONE);

                        if (day.getMonthType() == 0) {
                            linearLayoutBack.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a previous-month day turns the pager back one page;
                                    // on the first page there is nothing earlier, so the tap is
                                    // ignored.
                                    if (position - 1 >= 0) {
                                        selectMonth(months.get(position - 1), false);
                                    }
                                }
                            });
                        } else if (day.getMonthType() == 2) {
                            linearLayoutBack.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Likewise a next-month day moves forward one page unless this
                                    // is the last month.
                                    if (position + 1 < months.size()) {
                                        selectMonth(months.get(position + 1), false);
                                    }
                                }
                            });
                        } else {
                            // Week types 1 and 2 get white text, which the later today branch
                            // overrides.
                            if (day.getWeekType() == 1 || day.getWeekType() == 2) {
                                textViewSolar.setTextColor(Color.WHITE);
                            }

                            // Resource 0 clears any reused background and makes the tips frame
                            // visible for a plain day.
                            setCircleBackground(linearLayoutBack, frameLayoutTips, 0);
                            setViewVisibility(viewBottomTips, GONE);

                            // A tips day with a non-zero type gets the select circle, which hides
                            // the tips frame.
                            if (day.getTipsDay() != null && day.getTipsDay().getTipsType() != 0) {
                                setCircleBackground(linearLayoutBack, frameLayoutTips, R.drawable.calendarview_circle_select_background);
                            }

                            if (day.isToday()) {
                                textViewSolar.setTextColor(unchooseTextColor);
                                setViewVisibility(frameLayoutTips, GONE);
                                setCircleBackground(linearLayoutBack, frameLayoutTips, R.drawable.calendarview_circle_today_background);

                                // The selected day is reported only when it is today or has the
                                // selected flag; the listener gets the background view and can
                                // restyle it.
                                if (day.isSelected()) {
                                    setViewVisibility(frameLayoutTips, GONE);

                                    if (listener != null) {
                                        listener.onDayBound(linearLayoutBack, day, false);
                                    }

                                    selectedPage = position;
                                    selectedDayIndex = index;
                                }
                            } else if (day.isSelected()) {
                                // A selected day that is not today: white text on a circle chosen
                                // by week type, select for type 1, unselect otherwise.
                                textViewSolar.setTextColor(Color.WHITE);
                                setViewVisibility(frameLayoutTips, GONE);

                                if (day.getWeekType() == 1) {
                                    setCircleBackground(linearLayoutBack, frameLayoutTips, R.drawable.calendarview_circle_select_background);
                                } else {
                                    setCircleBackground(linearLayoutBack, frameLayoutTips, R.drawable.calendarview_circle_unselect_background);
                                }

                                if (listener != null) {
                                    listener.onDayBound(linearLayoutBack, day, false);
                                }

                                selectedPage = position;
                                selectedDayIndex = index;
                            }
                        }
                    }
                }

                dayBoundViews.add(dayBoundView);
                row.addView(dayBoundView);
            }

            layout.addView(row);
        }

        // Caches the computed days on the month so a page rebuilt after being destroyed reuses the
        // same data.
        month.setDays(calendarDays);
        layout.setTag(dayBoundViews);

        return layout;
    }

    /**
     * Tolerates null so item layouts may omit frameLayoutTips and viewBottomTips.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setCircleBackground(LinearLayout backView, FrameLayout tipView, int resId) {
        // Setting resource 0 removes the background; the tips frame shows only when no circle is
        // drawn, so a tip marker and a circle never appear together.
        backView.setBackgroundResource(resId);

        if (tipView != null) {
            if (resId == 0) {
                tipView.setVisibility(VISIBLE);
            } else {
                tipView.setVisibility(GONE);
            }
        }
    }

    /**
     * Creates one month page per position on demand and removes it when the ViewPager releases it;
     * layouts maps each live position to its page.
     */
    public class CalendarPagerAdapter extends PagerAdapter {
        /*当前缓存页*/
        private SparseArray<LinearLayout> layouts = new SparseArray<>();

        public CalendarPagerAdapter() {
        }

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match test.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);

            // Keeps layouts limited to pages currently attached to the container.
            layouts.remove(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final LinearLayout view = createMonthView(context, position);

            layouts.put(position, view);
            container.addView(view);

            return view;
        }
    }

    /**
     * onDayBound is called while a page is built for the selected day's cell; this class always
     * passes false for isContinued.
     */
    public interface OnCalendarViewListener {
        /**
         * 显示整屏横向月份
         *
         * @param months 所有月份
         * @param select 被选择的那个月的序号
         */
        void onMonthSelected(List<CalendarMonth> months, int select);

        /**
         * 选中的某天绑定到界面时回调
         *
         * @param backView    天背景view，修改backView的背景，可以选择某天
         * @param day         该天对应的日期
         * @param isContinued
         */
        void onDayBound(LinearLayout backView, CalendarDay day, boolean isContinued);
    }

    public void setOnCalendarViewListener(OnCalendarViewListener onCalendarViewListener) {
        listener = onCalendarViewListener;
    }

    /**
     * 页面切换时标记该月，并执行listener的onMonthSelected方法
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(final int position) {
            // Sets the month's selected flag, which is never cleared here, then reports the new
            // position to the listener.
            if (months.get(position) != null) {
                months.get(position).setSelected(true);
            }

            if (listener != null) {
                listener.onMonthSelected(months, position);
            }
        }
    }
}
