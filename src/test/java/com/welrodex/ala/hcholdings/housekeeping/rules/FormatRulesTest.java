/*
 * Checks the text helpers the screens use against fixed expectations: money rounding, absolute and
 * relative date strings, age, masking, parsing and joining of strings, and the input validators.
 * Times are passed as epoch seconds. The helpers seconds() and at() build those times from the
 * local calendar relative to today, so the relative-time cases hold on any run date.
 */
package com.welrodex.ala.hcholdings.housekeeping.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welrodex.ala.hcholdings.housekeeping.utils.DecimalFormats;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Money, date and text formatting the screens show, and the input checks. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    /**
     * Epoch seconds as an int, the form the formatters take; the division drops the milliseconds.
     */
    static int seconds(Calendar c) {
        return (int) (c.getTimeInMillis() / 1000);
    }

    /**
     * Today shifted by whole days, at the given hour and minute with seconds zeroed. Milliseconds
     * are left as they were, which seconds() discards anyway.
     */
    static Calendar at(int daysFromToday, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, daysFromToday);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c;
    }

    @Test
    public void moneyAndDates() {
        // Rounds to two places and keeps both decimals: 3.456 gives 3.46, and zero gives 0.00.
        assertEquals("3.46", DecimalFormats.formatMoney(3.456));
        assertEquals("0.00", DecimalFormats.formatMoney(0));

        Calendar c = new GregorianCalendar(2016, Calendar.MARCH, 5, 9, 7);
        int t = seconds(c);
        assertEquals("2016-03-05 09:07", TextFormatter.formatDateTime(t));
        assertEquals("2016-03-05", TextFormatter.formatDateOrTime(t, true));
        assertEquals("2016-03-05 09:07", TextFormatter.formatDateOrTime(t, false));
        assertEquals("2016.03.05", TextFormatter.formatDotDate(t));

        // a birthday 30 years and a few days ago
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        // The ten extra days keep the birthday clearly past, so the age is a full 30 rather than
        // on the edge of 29.
        birth.add(Calendar.DAY_OF_YEAR, -10);
        assertEquals("30岁", TextFormatter.formatAge(seconds(birth)));
    }

    @Test
    public void relativeMessageTimes() {
        // Today shows the time only, yesterday gets a prefix, and two years back shows the full
        // date.
        assertEquals("09:05", TextFormatter.formatRelativeTime(seconds(at(0, 9, 5))));
        assertEquals("昨天 21:40", TextFormatter.formatRelativeTime(seconds(at(-1, 21, 40))));
        Calendar old = at(0, 12, 0);
        old.add(Calendar.YEAR, -2);
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(old.getTime()),
                TextFormatter.formatRelativeTime(seconds(old)));
        Calendar today = Calendar.getInstance();
        // On 1 or 2 January, 1 January is today or yesterday and would take those forms. So the
        // month-and-day form for an earlier day of this year is checked only from the third on.
        if (today.get(Calendar.DAY_OF_YEAR) > 2) {
            Calendar newYear = at(0, 12, 0);
            newYear.set(Calendar.DAY_OF_YEAR, 1);
            assertEquals("01月01日", TextFormatter.formatRelativeTime(seconds(newYear)));
        }
    }

    @Test
    public void textRulesOfTheScreens() {
        // Keeps the first three and last four digits and stars the middle four.
        assertEquals("138****5678", new TextFormatter.PhoneMasker().mask("13812345678"));
        assertEquals(8888, TextFormatter.parseTrailingNumber("http://img.example/logo_8888"));
        assertEquals(-1, TextFormatter.parseTrailingNumber("logo.png"));
        assertEquals(Arrays.asList("3000", "5000"), TextFormatter.splitRange("3000~5000"));
        assertEquals("做饭，带孩子", TextFormatter.joinWithComma(Arrays.asList("做饭", "带孩子")));
        assertEquals("", TextFormatter.joinWithComma(null));
        // Trims, turns the break tag into a newline and drops the middle dot.
        assertEquals("a\nb", TextFormatter.stripHtmlTags(" a<br/>b\u00b7 "));
        assertEquals("你好", TextFormatter.decodeBase64("5L2g5aW9"));
        assertNull(TextFormatter.decodeBase64(null));
        assertEquals("空", TextFormatter.emptyToDefault(""));
        assertEquals("张三", TextFormatter.emptyToDefault("张三"));
    }

    @Test
    public void inputChecks() {
        TextFormatter.Validator phone = new TextFormatter.PhoneValidator();
        // A phone number must start with 1 and have eleven digits; null is rejected rather than
        // thrown on.
        assertTrue(phone.validate("13800000000"));
        assertFalse(phone.validate("23800000000"));
        assertFalse(phone.validate("1380000000"));
        assertFalse(phone.validate(null));

        TextFormatter.Validator pwd = new TextFormatter.PasswordValidator();
        // Login password: six characters pass, five fail, and a space is refused.
        assertTrue(pwd.validate("abc123"));
        assertFalse(pwd.validate("abc12"));
        assertFalse(pwd.validate("abc 123"));

        TextFormatter.Validator payPwd = new TextFormatter.PayPasswordValidator();
        // Pay password: exactly six digits, so a letter, a seventh digit or empty input fails.
        assertTrue(payPwd.validate("123456"));
        assertFalse(payPwd.validate("12345a"));
        assertFalse(payPwd.validate("1234567"));
        assertFalse(payPwd.validate(""));
    }
}
