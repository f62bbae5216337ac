/*
 * Shows the paged list of common problem categories, with pull-to-refresh and load-more, under a
 * fixed title. Each fetch sends only a page number, in the category field, through
 * ProblemTypeRequest. onRefreshed replaces the list and resets nextPage to 2, while onLoadMore
 * appends a non-empty page and advances nextPage. onResume posts ProblemTypeRefreshRunnable to the
 * refresh layout each time the screen returns.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.JobData;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ProblemTypeFetcher;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ProblemTypeRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProbelmTypeFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.QuestionTypeFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

/**
 * @功能描述 常见问题类型
 */
public class ProbelmTypeActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, ProbelmTypeActivity.class);
        context.startActivity(starter);
    }

    private TextView titleView;
    private ImageView backButton;
    SwipeRefreshLayout refreshLayout;
    private View.OnClickListener backClickListener;
    private RecyclerView recyclerView;
    private ProblemTypeAdapter adapter;
    private ObservableTask<ProbelmTypeFetcher.ProbelmTypeInput> presenter;
    /**
     * refreshPage stays 1, so every refresh asks for the first page; nextPage is the page the next
     * load-more will ask for.
     */
    private int refreshPage = 1;
    private int nextPage = 2;

    /**
     * Slide needs API 21, so onCreate calls this only when isLollipopOrLater is set.
     */
    @TargetApi(21)
    private void setupEnterTransition() {
        // slide in from the right when entering
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(
                getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(slide);
    }


    /**
     * Replacing the items and resetting nextPage together keeps paging in step with the list
     * shown.
     */
    void onRefreshed(ArrayList<JobData> data) {
        nextPage = 2;
        adapter.setItems(data);
    }

    /**
     * The loading flag is cleared even for null or empty data. Only a non-empty page advances
     * nextPage, so after an empty page the same page is asked for again.
     */
    void onLoadMore(ArrayList<JobData> data) {
        adapter.setLoading(false);
        AppLog.logLogout("change loading:false");
        if (data != null) {
            if (data.size() > 0) {
                ++nextPage;
                adapter.addItems(data);
            }
        }
    }

    final void refreshData() {
        ProbelmTypeFetcher.ProbelmTypeInput in = new ProbelmTypeFetcher.ProbelmTypeInput();
        // The page number is sent as a string in the category field, here always "1".
        in.setCategory("" + refreshPage);
        presenter.execute(new ProblemTypeSubscriber(this, SubscriberType.refresh), in);
    }

    final void loadMoreData() {
        ProbelmTypeFetcher.ProbelmTypeInput in = new ProbelmTypeFetcher.ProbelmTypeInput();
        in.setCategory("" + nextPage);
        // Uses a subscriber tagged addMore, so this result goes to the load-more path rather than
        // replacing the list.
        presenter.execute(new ProblemTypeSubscriber(this, SubscriberType.addMore), in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the answer list, so both screens share the same view ids.
        setContentView(R.layout.activity_problem_type);
        if (isLollipopOrLater) {
            setupEnterTransition();
        }
        titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        backButton = (ImageView) findViewById(R.id.imageViewBack);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleView.setText("常见问题");
        // The request wraps a fetcher that holds this activity and a question-type fetcher built
        // on the app's shared HTTP client.
        presenter = new ProblemTypeRequest(new ProblemTypeFetcher.ProblemTypeFetcherImpl(this, new QuestionTypeFetcherImpl(MyApp.getHttpClient())));
        refreshLayout.setOnRefreshListener(new ProblemTypeRefreshListener(this));
        initRecyclerView();
        initBackButton();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and fills only once the first refresh returns.
        adapter = new ProblemTypeAdapter((new ArrayList<JobData>()), this, recyclerView);
        adapter.setLoadMoreListener(new ProblemTypeDataListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void initBackButton() {
        backClickListener = new ProblemTypeBackListener(this);
        backButton.setOnClickListener(backClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted through the refresh layout so it runs after the view is attached, on every
        // resume.
        refreshLayout.post(new ProblemTypeRefreshRunnable(this));
    }


}
