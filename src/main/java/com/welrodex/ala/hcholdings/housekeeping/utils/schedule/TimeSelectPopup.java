/*
 * Shows a full-screen popup with a list of days and a list of start hours. It opens when the
 * anchor view is clicked and closes through its confirm and cancel views. Each of these clicks
 * only posts a delayed message; TimeSelectHandler then calls show, dismisses the popup, or turns
 * the chosen day and hour into a TimeSlot for the listener. Days and hours come from a
 * ServiceSlots built from the given ServiceTime. The window and both lists are built on the first
 * show; later shows refresh them from slots, which setSelectedTime may have changed in between.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.schedule;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceTime;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimeSelectPopup {

	/**
	 * Message codes that TimeSelectHandler branches on and the click listeners post.
	 */
	static final int MSG_SHOW = 1;
	static final int MSG_CONFIRM = 2;
	static final int MSG_CANCEL = 3;

	Handler handler = new TimeSelectHandler(this);
	private BaseActivity activity;
	private View anchor;
	PopupWindow popup;
	RecyclerView dateList;
	RecyclerView hourList;
	DaySelectAdapter dayAdapter;
	HourSelectAdapter hourAdapter;
	ServiceSlots slots;

    /**
     * Below zero means setSelectedTime was never called, so the first build keeps the hour
     * adapter's default service hours.
     */
    float selectedTime = -100;

	public void setListener(OnTimeSelectedListener listener){this.listener = listener;}
	public static interface OnTimeSelectedListener{
		public void onTimeSelected(TimeSlot selected);
	}
	OnTimeSelectedListener listener;
    private ServiceTime serviceTime;

    public static class TimeSlot{
		public static final int NO_CODE_OK = 0;
		public static final int CODE_NONE = -1;
		public int code = NO_CODE_OK;
		/**
		 * Seconds since the epoch, truncated to int.
		 */
		public int timestamp;

		public TimeSlot(int timestamp){
			this.timestamp = timestamp;
			this.code = NO_CODE_OK;
		}
		public TimeSlot(int code, int timestamp){
			this.code = code;
			this.timestamp = timestamp;
		}

		/**
		 * Builds a timestamp from a day offset and a fractional hour. For example, offset 2 and
		 * hour 9.5 gives two days from now at 09:30, with seconds and milliseconds taken from the
		 * current time.
		 */
		public static TimeSlot fromDayAndHour(int dayOffset, float hour){
			GregorianCalendar cal = new GregorianCalendar();
			cal.add(Calendar.DAY_OF_YEAR, dayOffset);
			int hrVal = (int) Math.floor(hour);
			float minVal = hour - hrVal;
			cal.set(Calendar.HOUR_OF_DAY, hrVal);
			// Minutes are truncated, so 9.75 gives 09:45.
			cal.set(Calendar.MINUTE, (int) ((minVal) * 60));
			return new TimeSlot((int) (cal.getTimeInMillis() / 1000));
		}
	}

	public boolean isAvailable(int serviceType){
		return true;
	}

    public TimeSelectPopup(BaseActivity activity, View anchorView, ServiceTime serviceTime) {
        this(activity, anchorView);
        this.serviceTime = serviceTime;
        slots = new ServiceSlots(serviceTime, 3, false);

        // slots.getStartTime() is the value that refreshHourList and DayChangeListener pass to the
        // hour adapter as its service hours.
        slots.setStartTime(3);
    }
	/**
	 * Stores the value and forwards it to slots. The hour adapter picks it up at the next show, or
	 * at the first build when the value is not negative.
	 */
	public void setSelectedTime(float time) {
		this.selectedTime = time;
        slots.setStartTime(time);
	}
	private TimeSelectPopup(BaseActivity activity, View anchorView) {
		this.activity = activity;
		this.anchor = anchorView;
		this.anchor.setOnClickListener(new ShowClickListener(this, activity));
	}
	
	public void show() {
		
		// The first show builds the window, both lists and the buttons. Later shows only reload
		// the lists, so the adapters created here last as long as the popup.
		if(popup == null) {
			View popupView = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.popuwindow_settime_v2,
							null);
			popup = new PopupWindow(
					popupView,
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			setDateList(popupView);
			setHourList(popupView);
			setButtons(popupView);
        } else{
			// Scrolls the day list back to the kept selection and reloads that day's hours.
			// Reloading also resets the hour selection to its first entry.
			refreshDateList();
			refreshHourList();
		}
		popup.setFocusable(true);
		popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	private void refreshHourList(){
		hourAdapter.setHours(slots.slotsForDay(dayAdapter.getSelectedDay()), slots.getStartTime());
	}
	private void refreshDateList(){
		LinearLayoutManager lm = (LinearLayoutManager) dateList.getLayoutManager();
		lm.scrollToPositionWithOffset(dayAdapter.getSelectedIndex(), 0);
	}

	private void setDateList(View root){
		dateList = (RecyclerView)root.findViewById(R.id.select_date_rv);
		dateList.setLayoutManager(new LinearLayoutManager(activity));
		// Day values come from slots.dayNumbers(), and the adapter keeps its selection on the
		// first row until another row is clicked.
		dayAdapter = new DaySelectAdapter(slots.dayNumbers());
		dateList.setAdapter(dayAdapter);
		dayAdapter.setListener(new DayChangeListener(this));
	}


	private void setHourList(View root){
		hourList = (RecyclerView)root.findViewById(R.id.select_hour_rv);
		hourList.setLayoutManager(new LinearLayoutManager(activity));
		// Initial rows come from firstDaySlots(); later loads use slotsForDay with the selected
		// day.
		hourAdapter = new HourSelectAdapter(slots.firstDaySlots());
        hourList.setAdapter(hourAdapter);
        // Passes the selected time to the adapter as its service hours, truncated to whole hours.
        if(selectedTime >= 0){
            hourAdapter.setServiceHours(selectedTime);
        }
	}

    private void setButtons(View root){

        TextView confirmView = (TextView) root.findViewById(R.id.confirm_time);
        confirmView.setOnClickListener(new ConfirmTimeListener(this));

        TextView cancelView = (TextView) root.findViewById(R.id.cancel_time);
        cancelView.setOnClickListener(new CancelTimeListener(this));
    }
}
