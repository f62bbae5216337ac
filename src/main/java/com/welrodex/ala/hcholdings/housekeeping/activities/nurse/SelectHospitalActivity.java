/*
 * Hospital picker that is started for a result. onCreate sets up the toolbar, a pull-to-refresh
 * layout and a list whose check mark sits on the id passed in the launch intent. Every onResume
 * posts a refresh task, and loadHospitals runs a ProfileRequest over the hospital list fetcher
 * with a HospitalListSubscriber. Row taps go to HospitalSelectListener and the back arrow to
 * CancelSelectClickListener, and the caller reads the chosen Hospital from EXTRA_RETURN_HOSPITAL
 * on RESULT_OK.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ProfileSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ProfileRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HospitalListFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class SelectHospitalActivity extends BaseActivity {
    /**
     * Request code that NurseOrderActivity compares in onActivityResult to recognise this picker's
     * result.
     */
    public static final int REQUEST_CODE = 1231;
    public static final String EXTRA_SELECT_ID = "selectHospitalId";
    // selected hospital bean in activity result
    public static final String EXTRA_RETURN_HOSPITAL = "return_hospital";

    ImageView backView;
    TextView titleView;
    SwipeRefreshLayout refreshLayout;

    HospitalListAdapter adapter;
    Intent intent;
    int selectedId = -1;
    ObservableTask dataSource;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hospital);
        this.dataSource = new ProfileRequest(new ProfileSource.ProfileSourceImpl(
                this, new HospitalListFetcherImpl(MyApp.getHttpClient())));
        initToolbar();
        intent = getIntent();
        // Falls back to -1 when the extra is missing, which matches the adapter's no-selection
        // default; OpenHospitalListener also sends -1.
        selectedId = intent.getIntExtra(EXTRA_SELECT_ID, -1);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new HospitalRefreshListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.hospital_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the view works before the first load finishes.
        this.adapter = new HospitalListAdapter(new ArrayList<Hospital>(), selectedId);
        adapter.setListener(new HospitalSelectListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void initToolbar() {
        this.titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        titleView.setText("医院列表");
        this.backView = (ImageView) findViewById(R.id.imageViewBack);
        backView.setOnClickListener(new CancelSelectClickListener(this));
    }

    public static void start(Activity activity, int id) {
        Intent i = new Intent(activity, SelectHospitalActivity.class);
        i.putExtra(EXTRA_SELECT_ID, id);
        // Launched for a result, so the calling activity's onActivityResult receives the pick
        // under REQUEST_CODE.
        activity.startActivityForResult(i, REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the refresh layout runs the task after the current message in the UI queue.
        // Because this is in onResume, the list reloads each time the screen returns to the
        // foreground.
        refreshLayout.post(new RefreshHospitalTask(this));
    }

    final void loadHospitals() {
        // Each call starts the task with a new subscriber bound to this activity.
        dataSource.execute(new HospitalListSubscriber(this), null);
    }
}
