/*
 * Form for a hospital nurse order: a grid of checkable demand tags, the chosen hospital, contact
 * name and phone, room info, extra notes with a character counter, and a service time picker. The
 * host supplies the demand titles through setDemands before creation, and onCreate turns them into
 * a CheckAdapter, falling back to the saved copy after recreation. The hospital arrives later
 * through setHospital, from the host's activity result. validate checks the fields one by one, and
 * buildRequest packs them into an OrderSummary, dereferencing the hospital directly, so it needs
 * the hospital that validate checks for.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.CheckAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.ReleaseBean;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.CounterTextWatcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.DateTimePicker;

import java.util.ArrayList;
import java.util.GregorianCalendar;

public class HospitalOrderFragment extends Fragment {
    private Hospital hospital;
    /**
     * Demand titles, either supplied by setDemands or restored from saved state under the key
     * "demands".
     */
    private ArrayList<String> demands;
    /**
     * Kept so setupTimePicker and SelectedTimeListener can look up views after onCreateView.
     */
    View rootView;
    TextView hospitalView;
    EditText contactNameEdit;
    EditText contactPhoneEdit;
    EditText roomInfoEdit;
    EditText addedInfoEdit;
    RelativeLayout timeItem;
    DateTimePicker timePicker;
    CheckAdapter demandAdapter;

    public void setDemands(ArrayList<String> demands) {
        this.demands = demands;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved list is read only when no host call supplied one, so a value from setDemands
        // takes priority. Past this point demands must be non-null, because the loop reads its
        // size.
        if (demands == null && savedInstanceState != null) {
            demands = savedInstanceState.getStringArrayList("demands");
        }
        // Each title becomes an unchecked ReleaseBean; for example, three titles give three
        // unchecked tags.
        ArrayList<ReleaseBean> beans = new ArrayList<>();
        for (int i = 0; i < demands.size(); i++) {
            beans.add(new ReleaseBean(demands.get(i), false));
        }
        demandAdapter = new CheckAdapter(beans);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the titles so a fragment that the framework recreates from saved state can rebuild
        // the same tags.
        outState.putStringArrayList("demands", demands);
    }

    /**
     * Must run after onCreateView, since it writes the name into hospitalView, which is assigned
     * there.
     */
    void setHospital(Hospital hospital) {
        this.hospital = hospital;
        hospitalView.setText(hospital.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflator.inflate(R.layout.fragment_hospital, container, false);
        // Demands
        RecyclerView rlDemands = (RecyclerView) rootView.findViewById(R.id.hospital_demands_rv);
        // Three columns; for example, seven demands fill two full rows and put one tag on a third
        // row.
        rlDemands.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rlDemands.setAdapter(demandAdapter);
        RelativeLayout releaseArea = (RelativeLayout) rootView.findViewById(R.id.release_area);
        // The expand and collapse area shows only when the adapter reports overflow, so a short
        // list hides the toggle.
        if (!demandAdapter.isOverflow()) {
            releaseArea.setVisibility(View.GONE);
        } else {
            releaseArea.setVisibility(View.VISIBLE);
        }
        Button btnNotice = (Button) rootView.findViewById(R.id.release_btn0);
        ImageView ivRelease = (ImageView) rootView.findViewById(R.id.release_open);
        // The toggle switches the adapter's display mode and swaps the arrow image next to the
        // button.
        btnNotice.setOnClickListener(new ReleaseToggleListener(this, ivRelease));
        // Hospital
        RelativeLayout rlSelectedHospital = (RelativeLayout) rootView.findViewById(R.id.nurse_order_item2);
        // Tapping the hospital row opens SelectHospitalActivity for a result. The pick comes back
        // through NurseOrderActivity.onActivityResult into setHospital.
        rlSelectedHospital.setOnClickListener(new OpenHospitalListener(this));
        hospitalView = (TextView) rootView.findViewById(R.id.selected_hospital);
        // AddedInfo
        addedInfoEdit = (EditText) rootView.findViewById(R.id.added_info);
        TextView txtRest = (TextView) rootView.findViewById(R.id.release_txtcount);
        // The watcher updates txtRest whenever the notes text changes.
        CounterTextWatcher watcher = new CounterTextWatcher(txtRest);
        addedInfoEdit.addTextChangedListener(watcher);
        // Contact Name
        contactNameEdit = (EditText) rootView.findViewById(R.id.contact_person_et);
        // Contact phone
        contactPhoneEdit = (EditText) rootView.findViewById(R.id.contact_cell_et);
        // Room info
        roomInfoEdit = (EditText) rootView.findViewById(R.id.room_info_et);
        // Runs last because it looks up its row through rootView, which is assigned above.
        setupTimePicker();
        return rootView;
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing one toast: hospital chosen,
     * contact name, phone format via PhoneValidator, room info, time confirmed, then the picker's
     * isCircular. When isCircular is false, the toast shows the picker's current text. Returns
     * true only when every check passes.
     */
    public boolean validate() {
        boolean vaild = false;
        if (this.hospital == null) {
            Toast.makeText(getActivity(), "请选择医院", Toast.LENGTH_SHORT).show();
        } else {
            String contact = contactNameEdit.getText().toString().trim();
            // The text is trimmed first, so a name of only spaces counts as empty.
            if (contact.equals("")) {
                Toast.makeText(getActivity(), "请输入联系人姓名", Toast.LENGTH_SHORT).show();
            } else {
                String phone = contactPhoneEdit.getText().toString().trim();
                TextFormatter.PhoneValidator validator = new TextFormatter.PhoneValidator();
                if (!validator.validate(phone)) {
                    Toast.makeText(getActivity(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    String roomInfo = roomInfoEdit.getText().toString().trim();
                    if (roomInfo.equals("")) {
                        Toast.makeText(getActivity(), "请输入病房信息", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!timePicker.isConfirmed()) {
                            Toast.makeText(getActivity(), "请选择服务时间", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!timePicker.isCircular()) {
                                Toast.makeText(getActivity(), timePicker.getCurrentText(), Toast.LENGTH_SHORT).show();
                            } else {
                                vaild = true;
                            }
                        }
                    }
                }
            }
        }
        return vaild;
    }

    /**
     * Reads the trimmed field values, the picker's item count, the checked demand titles, the
     * deposit from the host's Input and the app channel, and packs them with the fixed first value
     * 5 into an OrderSummary. The cast requires the host to be NurseOrderActivity.
     */
    public OrderContracts.OrderSummary buildRequest() {
        NurseOrderActivity activity = (NurseOrderActivity)this.getActivity();
        String addedInfo = addedInfoEdit.getText().toString().trim();
        // The picker's item count is what the order receives as its time count.
        int timeCount = timePicker.getItemCount();
        int hospitalId = hospital.getId();
        String contact = contactNameEdit.getText().toString().trim();
        String phone = contactPhoneEdit.getText().toString().trim();
        String roomInfo =roomInfoEdit.getText().toString().trim();
        String selected = demandAdapter.getCheckedTitles();
        OrderContracts.OrderSummary order = new OrderContracts.OrderSummary(5, addedInfo, hospitalId, roomInfo,
                contact, phone, selected, timeCount, activity.input.deposit, ChannelUtils.getChannel(activity));
        return order;
    }
    private void setupTimePicker() {
        timeItem = (RelativeLayout) rootView.findViewById(R.id.nurse_order_item7);
        GregorianCalendar gc = new GregorianCalendar();
        // HOUR_OF_DAY runs from 0 to 23 on the device's current clock.
        int curHour = gc.get(GregorianCalendar.HOUR_OF_DAY);
        int startOffset = 0;
        // Sets the start offset to 1 once the current hour plus 12 passes 23, which is from 12:00
        // onward. For example, at 14:00, 14 + 12 = 26 > 23 gives 1, while at 09:00, 9 + 12 = 21
        // keeps 0.
        if (curHour + 12 > 23) {
            startOffset = 1;
        }
        // Only the first SlotRange argument depends on the clock; the rest are constants. The cast
        // requires the host to be a BaseActivity.
        timePicker = new DateTimePicker((BaseActivity) getActivity(),timeItem,
                new DateTimePicker.SlotRange(startOffset, 2, 0, 47, 12, 48),false);
        // Each selection is written into the selected_time text view through SelectedTimeListener.
        timePicker.setListener(new SelectedTimeListener(this));
        timePicker.setCustomNotice("服务开始时间必须在下单时间12之后,48小时之前");
    }

}
