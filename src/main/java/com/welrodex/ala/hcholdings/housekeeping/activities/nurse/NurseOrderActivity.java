/*
 * Hosts the hospital order form. It reads an Input of demand titles and a deposit from its launch
 * intent, puts a HospitalOrderFragment seeded with those demands into the layout, and builds an
 * EntityTask over a hospital order client for OrderSummary data. A hospital picked in
 * SelectHospitalActivity comes back through onActivityResult and is forwarded to the fragment,
 * which later reads input.deposit when it builds the order. Three static helpers either start the
 * activity normally, start it without animation, or return the intent for the caller to launch.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.helpers.ActivityStateHelper;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EntityTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HospitalOrderClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.Serializable;
import java.util.ArrayList;

public class NurseOrderActivity extends BaseActivity {
    /**
     * Extra key under which every static launcher stores the Input.
     */
    private static final String INPUT_KEY = "input_key";
    /**
     * Set in onCreate from the intent. The fragment reads its deposit when it builds the order.
     */
    Input input;
    HospitalOrderFragment orderFragment;
    ImageView testImage;
    ActivityStateHelper pageTracker;
    /**
     * Task typed for OrderSummary, built in onCreate over the app's shared HTTP client.
     */
    ObservableTask dataSource;


    public static void startWithFlag(Context cxt, Input input) {
        Intent i = new Intent(cxt, NurseOrderActivity.class);
        i.putExtra(INPUT_KEY, input);
        // NO_ANIMATION suppresses the transition for this launch only.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        cxt.startActivity(i);
    }

    public static void start(Context cxt, Input input) {
        Intent intent = new Intent(cxt, NurseOrderActivity.class);
        intent.putExtra(INPUT_KEY, input);
        cxt.startActivity(intent);
    }

    public static Intent createIntent(Context cxt, Input input) {
        Intent intent = new Intent(cxt, NurseOrderActivity.class);
        intent.putExtra(INPUT_KEY, input);
        return intent;
    }

    /**
     * Serializable so the whole Input can travel as one intent extra. Its package-private fields
     * are read directly within this package.
     */
    public static class Input implements Serializable {
        ArrayList<String> demands;
        String deposit;

        public Input(ArrayList<String> demands, String deposit) {
            this.demands = demands;
            this.deposit = deposit;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nurse_order);
        // The tracker is attached here and resumed in onResume.
        pageTracker = new ActivityStateHelper(this);
        pageTracker.attach();

        Intent intent = getIntent();
        // If the intent carries no Input, input stays null, and setupFragment then reads
        // input.demands. The static helpers always add it.
        if (intent != null) {
            this.input = (Input) intent.getSerializableExtra(INPUT_KEY);
        }

        // Toolbar and fragment are set up after input is read, because setupFragment passes
        // input.demands on.
        setupToolbar();
        setupFragment();
        dataSource = new EntityTask<>(OrderContracts.OrderSummary.class,
                new OrderSource.OrderSourceThirdImpl(this,
                        new HospitalOrderClient(MyApp.getHttpClient())));
        testImage = (ImageView) findViewById(R.id.test_iv);

        // The test_iv image carries the pay click handler.
        testImage.setOnClickListener(new PayButtonClickListener(this));
    }

    private void setupFragment() {
        orderFragment = new HospitalOrderFragment();
        orderFragment.setDemands(input.demands);
        // replace() removes any fragment already in the container, so after recreation only the
        // new instance remains.
        getSupportFragmentManager().beginTransaction().replace(R.id.nurse_order_fragment, orderFragment).commit();
    }

    private void setupToolbar() {
        RelativeLayout rlTop = (RelativeLayout) findViewById(R.id.nurse_toolbar);
        ImageView ivBack = (ImageView) rlTop.findViewById(R.id.ret_iv);
        ivBack.setOnClickListener(new BackButtonClickListener(this));
        TextView t3 = (TextView) findViewById(R.id.toolbar_title);
        t3.setText("护工");
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageTracker.resume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from SelectHospitalActivity with RESULT_OK are handled; a cancelled pick
        // leaves the current hospital as it was.
        if (requestCode == SelectHospitalActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Hospital selected = (Hospital) data.getSerializableExtra(SelectHospitalActivity.EXTRA_RETURN_HOSPITAL);
                orderFragment.setHospital(selected);

            }
        }
    }

}
