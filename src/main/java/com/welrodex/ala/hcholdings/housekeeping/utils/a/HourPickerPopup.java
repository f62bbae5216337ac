/*
 * Lets the user pick a number of hours for a service from a popup opened by tapping an anchor
 * view. A tap on the anchor, on confirm or on cancel each posts a message to one shared handler
 * 200 ms later. PopupHandler then shows the popup, or dismisses it and reports the picked hour to
 * the listener, or just dismisses it. The popup is built on the first show and reused afterward.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.a;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ItemPicker;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResult;

public class HourPickerPopup {
    PopupWindow popupWindow;
    View anchorView;
    ItemPicker hourPicker;
    ByhourIntroResult.ByhourServiceNeed serviceNeed;

    static final int MSG_SHOW = 1;
    static final int MSG_CONFIRM = 2;
    static final int MSG_CANCEL = 3;

    /**
     * Created together with the popup, so messages are handled on the looper of the thread that
     * constructs it.
     */
    Handler handler = new PopupHandler(this);

    private BaseActivity activity;
    OnHourSelectedListener listener;

    public void setListener(OnHourSelectedListener listener) {
        this.listener = listener;
    }

    private HourPickerPopup(BaseActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.anchorView.setOnClickListener(new PopupOpenClickListener(this, activity));
    }

    public HourPickerPopup(BaseActivity activity, View anchorView, ByhourIntroResult.ByhourServiceNeed byhourServiceNeed) {
        this(activity, anchorView);
        serviceNeed = byhourServiceNeed;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        // The picker's items come from serviceNeed's clean-hours range only on this first build,
        // so serviceNeed must be set by then; later shows reuse the same window and picker.
        if(popupWindow==null) {
            View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popuwindow_sethour, null);
            popupWindow = new PopupWindow(view, -1, -1);
            hourPicker = (ItemPicker) view.findViewById(R.id.hour_picker);
            hourPicker.setItems(ByhourIntroResult.convertForItemPicker2(serviceNeed.getClean_hours_range()), ByhourIntroResult.convertForItemPicker1(serviceNeed.getClean_hours_range()));

            ((TextView) view.findViewById(R.id.confirm_time)).setOnClickListener(new ConfirmClickListener(this));

            ((TextView) view.findViewById(R.id.cancel_time)).setOnClickListener(new CancelClickListener(this));
        }
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchorView, 81, 0, 0);
    }

    public interface OnHourSelectedListener {
        void onHourSelected(int hour);
    }

}
