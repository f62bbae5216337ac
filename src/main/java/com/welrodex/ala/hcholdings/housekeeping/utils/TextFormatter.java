/*
 * Static helpers for turning raw strings and Unix timestamps in seconds into display text: Base64
 * and hex decoding, trailing-number parsing, date formatting in the default time zone, relative
 * date labels in Chinese, joining and splitting, and full-width to half-width conversion. Nested
 * Masker and Validator implementations mask phone digits and check passwords and phone numbers,
 * each validator carrying a Chinese message for the UI.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.text.Html;
import android.text.Spanned;
import android.util.Base64;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatter {
	
	public static class PhoneMasker implements Masker{
		@Override
		public String mask(String value) {
			// Replaces the characters at indices 3 to 6 with '*', e.g. "abcdefghijk" becomes
			// "abc****hijk"; input shorter than seven characters throws.
			char[] phone = value.toCharArray();
			phone[3] = '*';
			phone[4] = '*';
			phone[5] = '*';
			phone[6] = '*';
			String masked = String.copyValueOf(phone);

			return masked;
		}
	}
	
	public static String decodeBase64(String encoded) {
		String utf8Decoded = null;
		if (encoded != null) {
			try {
				byte[] encodedBytes;
				encodedBytes = Base64.decode(encoded, Base64.NO_PADDING);
				utf8Decoded = new String(encodedBytes, "utf-8");
			} catch (Exception e) {
			}
		}
		// Null when the input is null or decoding fails in any way, since the exception is
		// swallowed.
		return utf8Decoded;
	}

	public static String hexToText(String exchange) {
		// Two hex digits per byte, e.g. "4142" gives bytes 0x41 0x42 and the text "AB"; an odd
		// trailing digit is ignored and an unparseable pair leaves that byte 0.
		byte[] temp = new byte[exchange.length() / 2];
		for (int i = 0; i < temp.length; i++)
			try {
				temp[i] = (byte) (Integer.parseInt(
						exchange.substring(i * 2, i * 2 + 2), 16) & 0xFF);
			} catch (Exception e) {
				e.printStackTrace();
			}
		try {
			exchange = new String(temp, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return exchange;
	}
	
	/**
	 * Return TRUE if the string ends with a number
	 * @param str
	 * @return
	 */
	private static boolean endsWithDigit(String str) {
		char[] chars = str.toCharArray();
		return Character.isDigit(chars[chars.length - 1]);
	}
	
	/**
	 * It would extract the number at the end of a string, so passing str "hello8888" will return
	 * 8888 but it will return -1 for strings that do not end with a number.
	 */
	public static int parseTrailingNumber(String str) {
		if (!endsWithDigit(str))
			return -1;

		char[] chars = str.toCharArray();
		int end = chars.length - 1;
		int i = chars.length - 1;
		// Walks left from the end over the digit run; for "a12b345" it stops at 'b', so start
		// points at '3' and 345 is returned.
		while (i >= 0 && Character.isDigit(chars[i]))
			i--;

		int start = i + 1;
		char[] substring = new char[end + 1 - start];
		for (i = start; i <= end; i++) {
			substring[i - start] = chars[i];
		}
		// A digit run too large for an int makes Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(new String(substring));
	}

	public static String formatDateTime(int timestamp) {
		GregorianCalendar gc = new GregorianCalendar();
		// Multiplying by 1000L widens to long first; an int product would overflow for any
		// timestamp past about 24.8 days.
		gc.setTimeInMillis(timestamp * 1000L);
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(gc.getTime());
	}

	public static String formatDateOrTime(int timestamp,
			boolean naturalFormat) {
		if (naturalFormat) {
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTimeInMillis(timestamp * 1000L);
			return new SimpleDateFormat("yyyy-MM-dd").format(gc.getTime());
		} else {
			return formatDateTime(timestamp);
		}
	}
	
	public static String formatDotDate(int timestamp) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(timestamp * 1000L);
		return new SimpleDateFormat("yyyy.MM.dd").format(gc.getTime());
	}

	/**
	 * Format date to relative and natural format
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String formatRelativeTime(int timestamp) {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis(timestamp * 1000L);
		// The extra "-" after the day is part of the pattern formatRelativeDate parses, and the
		// space lets it split off the time.
		String dateString = new SimpleDateFormat("yyyy-MM-dd- HH:mm").format(gc
				.getTime());
		return formatRelativeDate(dateString);
	}

	/**
	 * 格式化时间
	 */
	private static String formatRelativeDate(String formatDate) {
		SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd- HH:mm");
		if (formatDate == null || "".equals(formatDate)) {
			return "";
		}
		Date birthDay = null;
		try {
			birthDay = sm.parse(formatDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String retval;
		Calendar cal = Calendar.getInstance();
		// d1 is today at 00:00:00 and d2 yesterday at 00:00:00; on the first of a month, day minus
		// one rolls back into the previous month through the lenient calendar.
		Calendar d1 = Calendar.getInstance();
		d1.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		d1.set(Calendar.MONTH, cal.get(Calendar.MONTH));
		d1.set(Calendar.DATE, cal.get(Calendar.DAY_OF_MONTH));
		d1.set(Calendar.HOUR_OF_DAY, 0);
		d1.set(Calendar.MINUTE, 0);
		d1.set(Calendar.SECOND, 0);

		Calendar d2 = Calendar.getInstance();
		d2.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		d2.set(Calendar.MONTH, cal.get(Calendar.MONTH));
		d2.set(Calendar.DATE, cal.get(Calendar.DAY_OF_MONTH) - 1);
		d2.set(Calendar.HOUR_OF_DAY, 0);
		d2.set(Calendar.MINUTE, 0);
		d2.set(Calendar.SECOND, 0);

		// 去年12月31日零点
		Calendar d3 = Calendar.getInstance();
		d3.set(Calendar.YEAR, cal.get(Calendar.YEAR));
		d3.set(Calendar.MONTH, 0);
		d3.set(Calendar.DATE, 0);
		d3.set(Calendar.HOUR_OF_DAY, 0);
		d3.set(Calendar.MINUTE, 0);
		d3.set(Calendar.SECOND, 0);
		cal.setTime(birthDay);

		// Branches, checked in order: after today's midnight shows only "HH:mm"; between
		// yesterday's and today's midnight shows 昨天 (yesterday) plus the time; before the start of
		// this year shows year, month and day; anything else in this year shows month and day.
		if (cal.after(d1)) {
			String dates[] = formatDate.split(" ");
			retval = dates[1];
			return retval;
		} else if (cal.before(d1) && cal.after(d2)) {
			String dates[] = formatDate.split(" ");
			retval = "昨天 " + dates[1];
			return retval;
		} else if (cal.before(d3)) {
			sm = new SimpleDateFormat("yyyy年MM月dd日");
			retval = sm.format(cal.getTime());
			return retval;
		} else {
			// For "yyyy-MM-dd- HH:mm" this drops the year, turns "MM-dd- HH:mm" into "MM月dd日
			// HH:mm" and keeps the part before the space.
			formatDate = formatDate.substring(formatDate.indexOf("-") + 1,
					formatDate.length());
			Pattern pattern = Pattern.compile("-");
			Matcher matcher = pattern.matcher(formatDate);
			formatDate = matcher.replaceFirst("月");
			matcher = pattern.matcher(formatDate);
			formatDate = matcher.replaceFirst("日");
			String date = "";
			String s[] = formatDate.split(" ");
			date += s[0];
			return date;
		}
	}

	/**
	 * Null and empty both map to 空 (empty); any other string, even a blank one, is returned
	 * unchanged.
	 */
	public static String emptyToDefault(String origin) {
		if (origin == null) {
			return "空";
		}

		if (origin.equals("")) {
			return "空";
		}

		return origin;
	}

	public static String formatAge(int timestamp) {
		// Whole years from elapsed seconds, truncated and counting every year as 365 days; e.g.
		// 3,651 days elapsed gives 10.
		int diff = (int) (System.currentTimeMillis() / 1000) - timestamp;
		int seconds = diff;
		int hour = 3600;
		int age = seconds / hour / 24 / 365;
		return age + "岁";
	}
	
	public static String stripHtmlTags(String raw) {
		String stripped = raw;
		// Only the literal <br/> becomes a newline and U+00B7 middle dots are removed; other tags
		// pass through unchanged.
		stripped = stripped.replaceAll("<br/>", "\n");
		stripped = stripped.replaceAll("\\u00b7", "");
		return stripped.trim();
	}
	
	public static Spanned toSpannedParagraphs(String paragraphs) {
		List<String> segments = Arrays.asList(paragraphs.split("\n"));
		int size = segments.size();
		int index = 0;
		StringBuilder sb = new StringBuilder();
		for (String segment : segments) {
			segment = segment.trim();
			// Non-empty segments except the last become <p> paragraphs and the last is appended
			// bare; e.g. "a\n\nb\nc" gives "<p>a</p><p>b</p>c".
			if (!segment.equals("") && index != size-1) {
				sb.append("<p>");
				sb.append(segment);
				sb.append("</p>");
			}
			if (index == size-1) {
				sb.append(segment.trim());
			}
			index++;
		}
		return Html.fromHtml(sb.toString());
	}
	
	public static List<String> splitLines(String text) {
		return Arrays.asList(text.split("\n"));
	}
	
	public static ArrayList<String> splitRange(String text) {
		ArrayList<String> range = new ArrayList<String>(2);
		// Every non-digit becomes a separator, e.g. "3~5k" becomes "3-5-" and yields ["3", "5"]; a
		// leading non-digit makes the first element empty, and fewer than two pieces throws.
		List<String> array = Arrays.asList(text.replaceAll("[\\D]", "-").split("\\-"));
		range.add(array.get(0));
		range.add(array.get(1));
		return range;
	}
	
	public static String joinWithComma(List<String> labels) {
		AppLog.logLogout("list:" + labels);
		String labelString;
		if (labels == null || labels.size() == 0) {
			AppLog.logLogout("list empty");
			labelString = "";
		} else {
			StringBuilder builder = new StringBuilder();
			for (String label : labels) {
				builder.append(label);
				// Separator is the full-width comma ，; the one after the last label is removed
				// below, so ["a", "b"] gives "a，b".
				builder.append("，");
				AppLog.logLogout("item:" + label);
			}
			int len = builder.length();
			builder.delete(len - 1, len);
			labelString = builder.toString();
		}
		return labelString;
	}
	
	public static String joinWithDash(int[] numbers) {
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < numbers.length; i++) {
			// Each number is prefixed, so {1, 2} gives "-1-2" and an empty array gives "".
			builder.append("-" + numbers[i]);
		}
		return builder.toString();
	}
	
	/**
	 * 把全角字符转成半角
	 * @param input: a string to transform
	 * @return transformed half-width string
	 */
	public static String toHalfWidth(String input) { 
        char c[] = input.toCharArray(); 
        for (int i = 0; i < c.length; i++) { 
            // 12288 is U+3000, the ideographic space, which becomes an ASCII space.
            if (c[i] == 12288) {
                c[i] = (char) 32; 
                continue; 
            }
            // 65281 to 65374 are the full-width forms of '!' to '~'; subtracting 65248 maps them
            // onto ASCII, e.g. 'Ａ' (65313) becomes 'A' (65).
            if (c[i] > 65280 && c[i] < 65375) 
               c[i] = (char) (c[i] - 65248);
            } 
        return new String(c); 
	}
	
	/**
	 * Validates the password for changing password
	 * 	
	 *
	 */
	public static class PasswordValidator implements Validator {
		@Override
		public boolean validate(String input) {
			// The lookahead forbids any whitespace and .{6,} needs at least six characters, so
			// "abc123" passes and "abc 123" fails.
			Pattern pattern = Pattern.compile("^(?=\\S+$).{6,}$");
			Matcher matches = pattern.matcher(input);

			if (matches.matches()) {
				return true;
			} else {
				return false;
			}
		}
		
		@Override
		public String getMessage() {
			return "密码长度应大于6位，且不包含空格";
		}
	}
	
	/**
	 * Validates the payment password
	 * 	
	 *
	 */
	public static class PayPasswordValidator implements Validator {
		@Override
		public boolean validate(String input) {
			if (input == null || input.equals("")) {
				return false;
			}
			
			Pattern pattern = Pattern.compile("[0-9]{6}");
			Matcher matches = pattern.matcher(input);
			if (matches.matches()) {
				return true;
			} else {
				return false;
			}
		}
		
		@Override
		public String getMessage() {
			return "支付密码应为6位数字";
		}
	}
	
	/**
	 * Checks whether the input looks like a phone number
	 * 	
	 *
	 */
	public static class PhoneValidator implements Validator {
		@Override
		public boolean validate(String input) {
			if (input == null || input.equals("")) {
				return false;
			}
			
			Pattern pattern = Pattern.compile("1[0-9]{10}");
			Matcher matches = pattern.matcher(input);
			if (matches.matches()) {
				return true;
			} else {
				return false;
			}
		}
		
		@Override
		public String getMessage() {
			return "电话应有11位";
		}
	}
	
	public interface Masker {
		String mask(String value);
	}
	
	public interface Validator {
		boolean validate(String input);
		String getMessage();
	}

}
