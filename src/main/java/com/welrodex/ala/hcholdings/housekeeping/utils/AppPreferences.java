/*
 * Stores small app flags and values in SharedPreferences: a first-launch flag and the last login
 * time in one file, an info-sent flag and a splash id each in their own file, and string lists as
 * JSON in a file named after the list. Methods without a Context parameter go through
 * MyApp.getInstance(). Every write uses apply(), which returns before the data reaches disk.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;

import java.util.LinkedList;

public class AppPreferences {
	/*
	 * Preference name for login
	 */
	private static final String PREFS_NAME = "alasp"; 
	private static final String PREF_FIRST_LAUNCH = "firstlaunch";
	private static final String LAST_LOGIN_TIME_KEY = "last_login_time";
	
	/**
	 * 14 days in seconds: 2 × 7 × 24 × 3600 = 1,209,600.
	 */
	private static final long LOGIN_EXPIRE_SECONDS = 2 * 7 * 24 * 3600; //2weeks
	
	private static final String INFO_SENT_PREFS = "INFO_SENT";
	private static final String INFO_SENT_KEY_NAME = "INFO_SENT_KEY";
	
	private static final String SPLASH_PREFS = "splah_id"; 
	private static final String SPLASH_ID_KEY_NAME = "splah_id_KEY";
	
	/**
	 * Only opens the main preference file and logs how long that call took; the returned
	 * preferences object is not kept.
	 */
	public static final void loadPreferences(Context context) {
		AppLog.Stopwatch watch = new AppLog.Stopwatch();
		watch.start();
		context.getSharedPreferences(PREFS_NAME, 0);
		watch.stop();
		AppLog.logTransaction(watch.formatElapsed("load SP"));
	}
	
	/**
	 * Defaults to true, so a fresh install reports a first launch until setFirstLaunchDone runs.
	 */
	public static final boolean isFirstLaunch(Context context) {
		return context.getSharedPreferences(PREFS_NAME, 0).getBoolean(PREF_FIRST_LAUNCH, true);
	}
	
	public static final void setFirstLaunchDone(Context context) {
		Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
		editor.putBoolean(PREF_FIRST_LAUNCH, false);
		editor.apply();
	}
	
	/**
	 * Save the last time to login
	 * @param context
	 */
	public static void saveLastLoginTime(Context context) {
		Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
		editor.putLong(LAST_LOGIN_TIME_KEY, System.currentTimeMillis()/1000);
		editor.apply();
	}
	
	/**
	 * Return TRUE if the last login time is more than two weeks ago
	 * @param context
	 * @return
	 */
	public static boolean isLoginExpired(Context context) {
		// A missing entry reads as 0, so the difference is the whole current epoch time and a user
		// who never logged in counts as expired.
		long lastTime = context.getSharedPreferences(PREFS_NAME, 0).getLong(LAST_LOGIN_TIME_KEY, 0);
		long currentTime = System.currentTimeMillis()/1000;
		long diff = currentTime - lastTime;
		// Strictly greater: exactly 1,209,600 seconds after the saved login is still not expired.
		if (diff > LOGIN_EXPIRE_SECONDS) {
			return true;
		}
		return false;
	}
	
	/**
	 * Mark the info as sent
	 */
	public static final void markInfoSent() {
		Editor editor = MyApp.getInstance().getSharedPreferences(INFO_SENT_PREFS, 0).edit();
		editor.putBoolean(INFO_SENT_KEY_NAME, true);
		editor.apply();
	}
	
	/**
	 * Return TRUE if the info is sent
	 * @return
	 */
	public static final boolean isInfoSent() {
		return MyApp.getInstance().getSharedPreferences(INFO_SENT_PREFS, 0).
				getBoolean(INFO_SENT_KEY_NAME, false);
	}
	
	private static final void writeSplashId(Context context, int id) {
		Editor editor = context.getSharedPreferences(SPLASH_PREFS, 0).edit();
		editor.putInt(SPLASH_ID_KEY_NAME, id);
		editor.apply();
	}
	
	public static final void saveSplashId(int id) {
		writeSplashId(MyApp.getInstance(), id);
	}
	
	public static final int getSplashId() {
		return readSplashId(MyApp.getInstance());
	}
	
	private static final int readSplashId(Context context) {
		// Returns 0 when no splash id has been saved.
		return context.getSharedPreferences(SPLASH_PREFS, 0).getInt(SPLASH_ID_KEY_NAME, 0);
	}
	
	public static final void saveList(String name, LinkedList<String> list) {
		Gson gson = new Gson();
		String ls = gson.toJson(list);

		// The list name is both the preference file name and the key inside it, so loadList must
		// be given the same name.
		Editor editor = MyApp.getInstance().getSharedPreferences(name, 0).edit();
		editor.putString(name, ls);
		editor.apply();
	}
	
	public static final LinkedList<String> loadList(String name) {
		Gson gson = new Gson();

		// Falls back to "[]", so an unknown name yields an empty list rather than null.
		String saved = MyApp.getInstance().getSharedPreferences(name, 0)
				.getString(name, "[]");

		// Only the raw LinkedList class is passed, so Gson gets no element type for the items.
		LinkedList<String> regions = gson.fromJson(saved, (new LinkedList<String>())
				.getClass());

		return regions;
	}
	
}
