/*
 * Pins the booking and paying rules: which days and half-hour slots a service offers, how slots
 * and days are labelled, and how a slot turns into a timestamp. It also checks which order type
 * each service name maps to, how long an order stays payable, and which payment record is picked.
 * Clock-based cases count from the current time, so they hold on any run date.
 */
package com.welrodex.ala.hcholdings.housekeeping.rules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderItem;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRec;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceTime;
import com.welrodex.ala.hcholdings.housekeeping.utils.TimeWindowChecker;
import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.DaySelectAdapter;
import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.HourSelectAdapter;
import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.ServiceSlots;
import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.TimeWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of booking and paying: service times, the order type of a service, the pay deadline, the unpaid record. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    /** TimeSelectPopup: half-hour slots within the service hours, from service_start_day hours on, for service_range_day hours. */
    @Test
    public void bookingSlotsAndTheirLabels() {
        // Service runs from 08:00 to 18:00 and is bookable from 24 hours ahead for 72 hours.
        ServiceTime st = new ServiceTime();
        st.service_start_day = 24;
        st.service_start_time = 8;
        st.service_end_time = 18;
        st.service_range_day = 72;
        ServiceSlots slots = new ServiceSlots(st, 3, false);
        slots.setStartTime(3);

        // Slots are counted in half hours: 8 × 2 = 16 is 08:00 and 18 × 2 = 36 is 18:00. That
        // gives 21 entries with both ends included.
        int[] halfHours = new int[21];
        for (int i = 0; i < halfHours.length; i++) {
            halfHours[i] = 16 + i; // 08:00 .. 18:00
        }
        assertArrayEquals(halfHours, slots.halfHoursForDay(2));
        assertTrue(slots.dayNumbers().contains(2));
        // The 24-hour lead leaves today empty. Day 5, about 120 hours away, lies past 24 + 72 = 96
        // hours.
        assertFalse("nothing today", slots.dayNumbers().contains(0));
        assertEquals(0, slots.slotsForDay(0).size());
        assertFalse(slots.dayNumbers().contains(5));

        // The argument counts half hours: 17 × 30 = 510 minutes, which is 08:30.
        assertEquals("08:30", TimeWheelAdapter.formatMinutes(17));
        assertEquals("13:00", TimeWheelAdapter.formatMinutes(26));
        // Here the hour is a float, with 8.5 meaning half past eight.
        assertEquals("08:30", new HourSelectAdapter.DefaultHourFormatter().format(8.5f));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, 2);
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Month/day, then the weekday in full-width brackets. DAY_OF_WEEK runs from 1 (Sunday) to
        // 7, hence the minus one.
        assertEquals(new SimpleDateFormat("MM/dd").format(day.getTime()) + "（" + weekdays[day.get(Calendar.DAY_OF_WEEK) - 1] + "）",
                new DaySelectAdapter.DefaultDayFormatter().format(2));

        // Day 1 at 9.5 hours is tomorrow at 09:30.
        TimeSelectPopup.TimeSlot slot = TimeSelectPopup.TimeSlot.fromDayAndHour(1, 9.5f);
        Calendar picked = Calendar.getInstance();
        // The timestamp is in seconds; the long literal keeps the multiplication from overflowing
        // int.
        picked.setTimeInMillis(slot.timestamp * 1000L);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));
        assertEquals(9, picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, picked.get(Calendar.MINUTE));
    }

    /** WorkerDetailClickListener books by this type: 4 and 6 pick staff, 3 loads the service first. */
    @Test
    public void serviceNameGivesTheOrderType() {
        assertEquals(OrderItem.YUESAO_ORDER_TYPE, OrderItem.converType("月嫂"));
        assertEquals(OrderItem.BABY_CARE_ORDER_TYPE, OrderItem.converType("育婴师"));
        assertEquals(OrderItem.BAOMU_ORDER_TYPE, OrderItem.converType("保姆"));
        assertEquals(OrderItem.CLOCK_WORKER_ORDER_TYPE, OrderItem.converType("保洁"));
        // A name that matches no service gives this fallback value.
        assertEquals(-111, OrderItem.converType("其他"));
    }

    /** PrePayActivity and PayOrderActivity: an order may be paid for 40320 minutes (four weeks) after it was added. */
    @Test
    public void payDeadlineIsFourWeeksAfterTheOrder() {
        int now = (int) (System.currentTimeMillis() / 1000);
        // 40320 minutes is 40320 / 60 / 24 = 28 days, so 27 days after the order is still inside
        // and 29 days is past.
        assertTrue(TimeWindowChecker.isBeforeDeadline(40320, now));
        assertTrue(TimeWindowChecker.isBeforeDeadline(40320, now - 27 * 24 * 3600));
        assertFalse(TimeWindowChecker.isBeforeDeadline(40320, now - 29 * 24 * 3600));
    }

    /** The order detail pays the first record still to be paid. */
    @Test
    public void firstUnpaidRecordIsPaid() {
        PaymentRec[] recs = new Gson().fromJson("[{\"id\":1,\"status\":2},{\"id\":2,\"status\":0},{\"id\":3,\"status\":0}]",
                PaymentRec[].class);
        // The record with status 2 is passed over, and the first with status 0 is returned as the
        // same instance. With no such record the result is null.
        assertSame(recs[1], PaymentRec.findUnpaid(Arrays.asList(recs)));
        assertNull(PaymentRec.findUnpaid(Arrays.asList(recs[0])));
    }
}
