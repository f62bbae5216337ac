/*
 * Opens a match-parent-sized popup holding an ItemPicker over a list of labels and reports the
 * chosen label text to a listener. The anchor view opens the popup when clicked. Clicks on the
 * anchor, confirm and cancel views do not act directly: each posts a delayed message to the shared
 * handler, and PopupHandler then calls show or dismisses the window. The popup view is inflated on
 * the first show and reused on later ones.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker2;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ItemPicker;

import java.util.ArrayList;

public class HourPopup  {


    PopupWindow popupWindow;
    ItemPicker hourPicker;
    ArrayList<String> labels;
    int[] values;
    private BaseActivity activity;
    private View anchorView;//用于定位位置



    public void setListener(HourSelectListener listener) {
        this.listener = listener;
    }

    private HourPopup(BaseActivity activity, View anchorView){
        this.activity=activity;
        this.anchorView=anchorView;
        anchorView.setOnClickListener(new ShowClickListener(this,activity));
    }

    /**
     * The picker's item numbers are label indexes, so three labels give values {0,1,2}, and
     * LabelFormatter turns an index back into its text.
     */
    public HourPopup(BaseActivity activity, View anchorView,ArrayList<String> labels) {
        this(activity,anchorView);
        this.labels=labels;
        values=new int[labels.size()];
        for (int i=0;i<labels.size();i++){
            values[i]=i;
        }
    }



    static final int MSG_SHOW=1;
    static final int MSG_CONFIRM=2;
    static final int MSG_CANCEL=3;
    Handler handler=new PopupHandler(this);


    HourSelectListener listener;

    public interface HourSelectListener {
        void onHourSelected(String selectedHourTxt);
    }








    public void show() {
        // hourPicker and popupWindow stay null until this first build, so the confirm and cancel
        // paths in PopupHandler depend on show having run once.
        if (popupWindow==null){
            LayoutInflater layoutInflater= (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView=layoutInflater.inflate(R.layout.popuwindow_sethour,null);
            popupWindow=new PopupWindow(popupView,-1,-1);

            hourPicker= (ItemPicker) popupView.findViewById(R.id.hour_picker);
            hourPicker.setItems(new LabelFormatter(labels),values);

            TextView confirmTime= (TextView) popupView.findViewById(R.id.confirm_time);
            confirmTime.setOnClickListener(new ConfirmClickListener(this));

            TextView cancelTime= (TextView) popupView.findViewById(R.id.cancel_time);
            cancelTime.setOnClickListener(new CancelClickListener(this));
        }

        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }



    /**
     * 关联具体的文字
     */
    private static class LabelFormatter implements ItemPicker.ItemFormatter{
        ArrayList<String> labels;

        public LabelFormatter(ArrayList<String> labels){
            this.labels=labels;
        }
        @Override
        public String format(int item){
            // Out-of-range items format as an empty string rather than throwing; with three
            // labels, items -1 and 3 both give "".
            if (item < 0 ){
                return "";
            }
            return item > labels.size()-1 ? "" : labels.get(item);
        }
    }

}
