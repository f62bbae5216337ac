package com.welrodex.ala.hcholdings.housekeeping.activities.about_us;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AboutUsLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AboutUsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AboutUsClient;
import com.welrodex.ala.hcholdings.housekeeping.fetch.AboutUsService;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

public class AboutUsActivity extends BaseActivity {

    private TextView titleView;
    private ImageView backButton;

    /**
     * Package-private so AboutUsDataSubscriber, in the same package, can fill these views
     * directly.
     */
    ImageView logoView;
    TextView versionText;
    RecyclerView recyclerView;
    TextView companyText;
    TextView copyrightText;

    private View.OnClickListener backClickListener;
    private ObservableTask aboutUsService;

    /**
     * Assigned by the subscriber only when a response carries a non-empty list.
     */
    AboutUsListAdapter listAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupEnterTransition() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        // The slide duration comes from an integer resource, so it can be tuned without code
        // changes.
        slide.setDuration(getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(slide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus1);
        if(isLollipopOrLater){
            setupEnterTransition();
        }
        titleView = (TextView) this.findViewById(R.id.textViewToolBarTitle);
        backButton = (ImageView) this.findViewById(R.id.imageViewBack);
        titleView.setText("关于我们");
        logoView= (ImageView) this.findViewById(R.id.imageViewIcon);
        versionText= (TextView) this.findViewById(R.id.textViewVersion);
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        companyText= (TextView) this.findViewById(R.id.textViewCompany);
        copyrightText= (TextView) this.findViewById(R.id.textViewCopyrighting);
        // Built once per onCreate and reused on every resume; the client takes its HTTP client
        // from MyApp.
        aboutUsService=new AboutUsLoader(new AboutUsService.AboutUsServiceImpl(this,new AboutUsClient(MyApp.getHttpClient())));
        setupBackButton();
    }

    private void setupBackButton() {
        backClickListener = new AboutUsBackClickListener(this);
        backButton.setOnClickListener(backClickListener);
    }

    private void loadAboutUsData(){
        AboutUsFetcher.AboutUsInput input=new AboutUsFetcher.AboutUsInput();
        input.setSource("2");
        aboutUsService.execute(new AboutUsDataSubscriber(this),input);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the data each time the screen returns to
        // the foreground.
        loadAboutUsData();
    }
}
