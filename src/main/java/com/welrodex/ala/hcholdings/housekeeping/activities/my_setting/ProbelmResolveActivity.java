/*
 * Shows a paged list of answers for one problem category, with pull-to-refresh and load-more. The
 * category number and its title arrive as intent extras. Each fetch sends the category as type and
 * a page number as content through ProblemResolveRequest. onRefreshed and onLoadMore receive the
 * fetched items. A refresh always asks for page 1 and resets nextPage to 2, while each non-empty
 * load-more page is appended and advances nextPage. onResume posts ProblemResolveRefreshRunnable
 * to the refresh layout each time the screen returns.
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
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.ItemData;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ProblemResolveFetcher;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ProblemResolveRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProbelmResolveFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.QuestionPageFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

/**
 * @功能描述 常见问题列表
 */
public class ProbelmResolveActivity extends BaseActivity {
    /**
     * Extra keys that startWithType writes and onCreate reads. start sets neither, which leaves
     * type 0 and a null title.
     */
    static final String PROBLEM_TYPE_KEY = "probelm_type";
    static final String PROBLEM_TEXT_KEY = "probelm_text";

    public static void start(Context context) {
        Intent starter = new Intent(context, ProbelmResolveActivity.class);
        context.startActivity(starter);
    }

    /**
     * Opens the answer list for one category, passing its number and the title shown in the
     * toolbar.
     */
    public static void startWithType(Context context, final int problemType, String problemText) {
        Intent starter = new Intent(context, ProbelmResolveActivity.class);
        starter.putExtra(PROBLEM_TYPE_KEY, problemType);
        starter.putExtra(PROBLEM_TEXT_KEY, problemText);
        context.startActivity(starter);
    }

    private TextView titleView;
    private ImageView backButton;
    SwipeRefreshLayout refreshLayout;
    private int problemType = 0;
    private String problemText = "";
    private View.OnClickListener backClickListener;
    private RecyclerView recyclerView;
    private ProblemResolveAdapter adapter;
    private ObservableTask<ProbelmResolveFetcher.ProbelmResolveInput> presenter;
    /**
     * refreshPage never changes, so a refresh always asks for page 1; nextPage is the page the
     * next load-more will ask for.
     */
    private int refreshPage = 1;
    private int nextPage = 2;
    /**
     * Slide needs API 21, so onCreate calls this only when isLollipopOrLater is set. The duration
     * comes from an integer resource.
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
     * A refresh replaces the whole list and resets paging, so the next load-more asks for page 2
     * again.
     */
    void onRefreshed(ArrayList<ItemData> data) {
        nextPage = 2;
        adapter.setItems(data);
    }

    /**
     * Clears the adapter's loading flag first, even for null or empty data, so load-more can fire
     * again. Only a non-empty page advances nextPage (for example from 2 to 3), so after an empty
     * page the same page is asked for next time.
     */
    void onLoadMore(ArrayList<ItemData> data) {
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
        ProbelmResolveFetcher.ProbelmResolveInput in = new ProbelmResolveFetcher.ProbelmResolveInput();
        // Both values are sent as strings: type is the category number, and the content field
        // carries the page number, here always "1".
        in.setType("" + problemType);
        in.setContent("" + refreshPage);
        // Each call builds a fresh subscriber tagged refresh, which keeps refresh results apart
        // from load-more results.
        presenter.execute(new ProblemResolveSubscriber(this, SubscriberType.refresh), in);
    }

    final void loadMoreData() {
        ProbelmResolveFetcher.ProbelmResolveInput in = new ProbelmResolveFetcher.ProbelmResolveInput();
        in.setType("" + problemType);
        in.setContent("" + nextPage);
        // Tagged addMore, unlike refreshData, and asks for nextPage instead of page 1.
        presenter.execute(new ProblemResolveSubscriber(this, SubscriberType.addMore), in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_type);
        if (isLollipopOrLater) {
            setupEnterTransition();
        }
        // Defaults to 0 when the extra is missing.
        problemType = getIntent().getIntExtra(PROBLEM_TYPE_KEY, 0);
        problemText = getIntent().getStringExtra(PROBLEM_TEXT_KEY);
        titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        backButton = (ImageView) findViewById(R.id.imageViewBack);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleView.setText(problemText);
        // The request wraps a fetcher that holds this activity and a question-page fetcher built
        // on the app's shared HTTP client.
        presenter = new ProblemResolveRequest(new ProblemResolveFetcher.ProblemResolveFetcherImpl(this, new QuestionPageFetcherImpl(MyApp.getHttpClient())));

        refreshLayout.setOnRefreshListener(new ProblemResolveRefreshListener(this));
        initRecyclerView();
        initBackButton();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty. The adapter gets the RecyclerView, and its load-more listener
        // holds this activity.
        adapter = new ProblemResolveAdapter((new ArrayList<ItemData>()), this, recyclerView);
        adapter.setLoadMoreListener(new ProblemResolveLoadMoreListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void initBackButton() {
        backClickListener = new ProblemResolveBackListener(this);
        backButton.setOnClickListener(backClickListener);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // View.post queues the runnable until the layout is attached, and it is queued again on
        // every resume.
        refreshLayout.post(new ProblemResolveRefreshRunnable(this));
    }


}
