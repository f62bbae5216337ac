/*
 * Shows a full-screen popup window with an item picker of cleaning hours, opened by clicking an
 * anchor view. A click on the anchor, confirm or cancel view only posts a delayed message to the
 * handler. PopupHandler then calls show, dismisses the popup, or reports the picker's selected
 * item to the listener. The window and picker are built on the first show, using the service
 * need's hour range, and the same window and picker are reused on later shows.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ItemPicker;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResult;

public class HourPickerPopup {

	/**
	 * Message codes shared with PopupHandler and the click listeners, which branch on or post
	 * these values.
	 */
	static final int SHOW_MESSAGE = 1;
	static final int CONFIRM_MESSAGE = 2;
	static final int CANCEL_MESSAGE = 3;



	
	/**
	 * Bound to the looper of the thread that constructs the popup, so the delayed click messages
	 * are handled on that thread.
	 */
	Handler handler = new PopupHandler(this);



	private BaseActivity activity;
	private View anchor;
	PopupWindow popup;
	ItemPicker hourPicker;

	public void setListener(OnHourSelectedListener listener){
		this.listener = listener;
	}
	public static interface OnHourSelectedListener{
		public void onHourSelected(int hour);
	}
	OnHourSelectedListener listener;
    ByhourIntroResult.ByhourServiceNeed serviceNeed;

	private HourPickerPopup(BaseActivity activity, View anchor){
		this.activity = activity;
		this.anchor = anchor;
		anchor.setOnClickListener(new ShowClickListener(this, activity));

	}
    public HourPickerPopup(BaseActivity activity, View showClickTarget, ByhourIntroResult.ByhourServiceNeed serviceNeed){
        this(activity, showClickTarget);
        this.serviceNeed = serviceNeed;
    }
	public void show(){
		// Built lazily on the first show, so serviceNeed must be non-null by then. Later shows
		// reuse the same window and picker, so the hour range is read only once.
		if(popup == null) {
            View popupView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_sethour,
                    null);
            popup = new PopupWindow(
                    popupView,
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            hourPicker = (ItemPicker) popupView.findViewById(R.id.hour_picker);
            hourPicker.setItems(ByhourIntroResult.convertForItemPicker2(serviceNeed.getClean_hours_range()),
                    ByhourIntroResult.convertForItemPicker1(serviceNeed.getClean_hours_range()));

            TextView confirmView = (TextView) popupView.findViewById(R.id.confirm_time);
            confirmView.setOnClickListener(new ConfirmClickListener(this));

            TextView cancelView = (TextView) popupView.findViewById(R.id.cancel_time);
            cancelView.setOnClickListener(new CancelClickListener(this));
        }

        popup.setFocusable(true);
		popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}


}
