/*
 * Builds the bookable service slots for each day from a ServiceTime. First it makes a half-hour
 * grid from service_start_time to service_end_time. Each day then keeps only the grid times that
 * lie strictly between service_start_day and service_start_day + service_range_day hours from now,
 * and whose time plus offset does not pass service_end_time. The constructors build only the grid;
 * days stays null until setStartTime runs rebuildDays, so the day and slot getters must be called
 * after it. Results come out as float hours, half-hour counts, or day offsets from today.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceTime;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ServiceSlots {

    private float startTime;

    /**
     * When true, setStartTime uses its hour as the offset; when false, the offset is always reset
     * to 0.
     */
    private boolean flexible=true;
    private ServiceTime serviceTime;

    /**
     * 下单时刻与需要确定的时刻的差值
     */
    private float offset;

    private ArrayList<Float> slotTimes;//默认的全集

    ArrayList<DaySlots> days;

    /**
     * @param startTime    产生默认的起始时间
     */
    public ServiceSlots(ServiceTime serviceTime, float startTime) {
        this.serviceTime = serviceTime;
        this.startTime = startTime;//获取初始时间
        // The two-argument form starts with offset equal to startTime, while the flexible form
        // starts at 0.
        offset = startTime;
        slotTimes = new ArrayList<>();

        buildSlots(serviceTime);
    }

    public ServiceSlots(ServiceTime serviceTime, float startTime, boolean flexible) {
        this.serviceTime = serviceTime;
        this.flexible=flexible;
        offset = 0;
        this.startTime = startTime;
        slotTimes = new ArrayList<>();

        buildSlots(serviceTime);
    }

    public float getStartTime() {
        return startTime;
    }

    private void buildSlots(ServiceTime serviceTime) {
        float start_time = serviceTime.service_start_time;
        float end_time = serviceTime.service_end_time;
        // Example: start 8 and end 18 give diffTime 20 and size 21, so the grid is 8.0, 8.5 …
        // 18.0.
        float diffTime = (end_time - start_time) * 2;
        int size = (int) diffTime + 1;

        //生成默认的slot列表 总共到半小时为精度
        for (int i = 0; i < size; i++) {
            Float value = start_time + i / 2f;
            slotTimes.add(value);
        }
    }

    /**
     * 获取开始的日期
     */
    public int firstDayIndex() {
        // Moves a calendar ahead of now by service_start_day whole hours and counts the calendar
        // days to it. It adds one day if that moment's clock hour plus offset is past
        // service_end_time. Example: at 16:00 with start_day 2, offset 1 and end 18, the hour is
        // 18 + 1 = 19 > 18, so the first day is 1.
        GregorianCalendar nowGc = new GregorianCalendar();//现在的时间
        GregorianCalendar startGc = new GregorianCalendar();//开始的时间
        startGc.add(Calendar.HOUR_OF_DAY, (int) (serviceTime.service_start_day));
        int dayOff = daysBetween(nowGc, startGc);

        float currentFloatTime = startGc.get(Calendar.HOUR_OF_DAY) * 60f + startGc.get(Calendar.MINUTE);
        currentFloatTime /= 60f;
        currentFloatTime += offset;

        boolean valid = currentFloatTime <= serviceTime.service_end_time;
        dayOff = valid ? dayOff : dayOff + 1;
        return dayOff;
    }

    public int lastDayIndex() {
        GregorianCalendar nowGc = new GregorianCalendar();//现在的时间
        GregorianCalendar startGc = new GregorianCalendar();//范围结束的时间
        // The range ends start_day + range_day hours from now. If that clock time is before
        // service_start_time, the last day has no slot time and the index drops by one. Example:
        // an end at 07:30 with a start time of 8 gives 7.5 < 8, so the index is dayOff - 1.
        startGc.add(Calendar.HOUR_OF_DAY, (int) (serviceTime.service_start_day + serviceTime.service_range_day));
        int dayOff = daysBetween(nowGc, startGc);
        return (startGc.get(Calendar.HOUR_OF_DAY) * 60f + startGc.get(Calendar.MINUTE)) / 60f >= serviceTime.service_start_time ? dayOff : dayOff - 1;
    }

    /**
     * 设置排期的开始时刻,同时产生各个天的排期列表
     */
    public void setStartTime(float hour) {
        if (flexible){
            offset=hour;
        }else {
            offset=0;
        }
        startTime = hour;
        rebuildDays();
    }

    /**
     * 获取某天的排期
     */
    public ArrayList<Float> slotsForDay(int day) {
        // Matches on dayNumber, not on list position; an unknown day returns a new empty list.
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).dayNumber == day) {
                return days.get(i).slots;
            }
        }
        return new ArrayList<Float>();
    }

    /**
     * 获取第一天的排序表
     */
    public ArrayList<Float> firstDaySlots() {
        // Throws if days is empty, which happens when firstDayIndex exceeds lastDayIndex.
        return days.get(0).slots;
    }

    /**
     * 将浮点格式的时间转换为整数格式,即从0开始的半点数
     */
    private int[] toHalfHours(ArrayList<Float> floatList) {
        int[] array = new int[floatList.size()];
        for (int i = 0; i < floatList.size(); i++) {
            // Example: 8.5 becomes 17 and 18.0 becomes 36.
            array[i] = (int) (floatList.get(i)*2);
        }
        return array;
    }


    public  int[] halfHoursForDay(int day){
        return toHalfHours(slotsForDay(day));
    }

    public  int[] firstDayHalfHours(){
        return toHalfHours(firstDaySlots());
    }
    /**
     * 获取排期表的天数格式列表表示
     */
    public ArrayList<Integer> dayNumbers() {
        ArrayList<Integer> array = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            array.add(days.get(i).dayNumber);
        }
        return array;
    }

    /**
     * 排期表的天数格式数组表示
     */
    public int[] dayNumberArray() {
        int[] array = new int[days.size()];
        for (int i = 0; i < days.size(); i++) {
            array[i] = days.get(i).dayNumber;
        }
        return array;
    }

    private void rebuildDays() {
        days = new ArrayList<>();
        int first = firstDayIndex();
        int last = lastDayIndex();
        // Both ends are inclusive; if first is greater than last, days stays empty.
        for (int i = first; i <= last; i++) {
            days.add(buildDay(i));
        }
    }


    /**
     * 根据day的index创建当天的时间集
     */
    private DaySlots buildDay(int dayIndex) {
        ArrayList<Float> slots = new ArrayList<>();
        for (Float timeValue : slotTimes) {
            boolean valid = isSlotValid(dayIndex, timeValue);
            if (valid)
                slots.add(timeValue);
        }
        return new DaySlots(dayIndex, slots);
    }


    /**
     * Changes the passed calendar. Minutes under 30 go to :30, and any other minute goes to the
     * next full hour. So 9:10 gives 9.5, 9:00 also gives 9.5, and 9:45 gives 10.0. At 23:40 the
     * date rolls over and the result is 0.0.
     */
    public static float roundUpToHalfHour(GregorianCalendar calendar) {
        int minute = calendar.get(Calendar.MINUTE);
        if (minute < 30) {
            calendar.set(Calendar.MINUTE, 30);
        } else {
            calendar.set(Calendar.MINUTE, 0);
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }

        return calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 60f;
    }


    /**
     * 判断某天的某个时刻是否可作为排期
     */
    private boolean isSlotValid(int dayIndex, float minuteValue) {
        GregorianCalendar nowGc = new GregorianCalendar();//现在的时间
        GregorianCalendar slotGc = new GregorianCalendar();//变动后的时间

        // Splits the float hour: 8.5 gives hour 8 and 30 minutes.
        int hour = (int) Math.floor(minuteValue);
        int minutes = (int) ((minuteValue - hour) * 60);

        slotGc.add(Calendar.DAY_OF_YEAR, dayIndex);
        slotGc.set(Calendar.HOUR_OF_DAY, hour);
        slotGc.set(Calendar.MINUTE, minutes);

        // Both times keep now's seconds, so the difference is exact. With start_day 2 at 10:00, a
        // 12:00 slot today gives exactly 7200 s, which is not greater than the start bound and is
        // rejected.
        int dayOfOrder = (int) (nowGc.getTimeInMillis() / 1000);
        int dayOfSlot = (int) (slotGc.getTimeInMillis() / 1000);
        int diffSeconds = dayOfSlot - dayOfOrder;
        boolean biggerThanStart=diffSeconds > serviceTime.service_start_day*3600;
        boolean smallerThanEnd=(diffSeconds < (serviceTime.service_start_day + serviceTime.service_range_day)*3600);
        // With offset 2 and end 18, slot 16.0 passes and 16.5 fails.
        boolean finishBeforeDeadline=(minuteValue + offset) <= serviceTime.service_end_time;

        if (dayIndex == 2 && minuteValue>17){
            AppLog.logLogout("bigger:"+biggerThanStart+"   smaller:"+smallerThanEnd+"   finishBeforeDeadline:"+finishBeforeDeadline);
        }

        return biggerThanStart && smallerThanEnd && finishBeforeDeadline;
    }

    private static boolean sameDay(GregorianCalendar gc1, GregorianCalendar gc2) {
        int doy1 = gc1.get(Calendar.DAY_OF_YEAR);
        int doy2 = gc2.get(Calendar.DAY_OF_YEAR);
        int year1 = gc1.get(Calendar.YEAR);
        int year2 = gc2.get(Calendar.YEAR);

        return (doy1 == doy2 && year1 == year2);
    }

    /**
     * Steps startGc forward one day at a time until the year and day-of-year match endGc, changing
     * startGc as it goes. endGc must not fall on an earlier day than startGc, or the loop has no
     * end.
     */
    private static int daysBetween(GregorianCalendar startGc, GregorianCalendar endGc) {
        int dayOff = 0;
        while (!sameDay(startGc, endGc)) {
            startGc.add(Calendar.DAY_OF_YEAR, 1);
            dayOff++;
        }
        return dayOff;
    }


    /**
     * Pairs a day offset from today with that day's valid slot hours; slotsForDay looks days up by
     * dayNumber.
     */
    private static class DaySlots {
        int dayNumber;
        ArrayList<Float> slots;

        @Override
        public String toString() {
            return "day:"+dayNumber+"---"+slots;
        }

        private DaySlots(int dayNumber, ArrayList<Float> slots) {
            this.dayNumber = dayNumber;
            this.slots = slots;
        }
    }

    private static class DayHolder {
        ArrayList<DaySlots> days;

        private DayHolder(ArrayList<DaySlots> days) {
            this.days = days;
        }
    }

}
