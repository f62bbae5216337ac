/*
 * Shows a paged, filterable list of comments in a swipe-to-refresh RecyclerView. onCreateView
 * reads the filter and service type from the arguments, builds the adapter and loader, and calls
 * refresh right away. A swipe goes through RefreshListener to refresh, and reaching the end of the
 * list goes through LoadMoreListener to loadMore. Both methods build the same request and differ
 * only in the page number sent and the SubscriberType. CommentsSubscriber sends each reply back
 * into showFirstPage or onCommentsReceived, and the page field they share holds the next page
 * loadMore will ask for.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.comments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.CommentAdapter2;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.DetailCommentBean;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.fetch.CommentsService;
import com.welrodex.ala.hcholdings.housekeeping.loaders.CommentsLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CommentsRemote;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class CommentsFragment extends Fragment {
    ObservableTask fetcher;
    CommentAdapter2 adapter;
    BaseActivity activity;
    /**
     * Sent as the request type. It is -1 only until onCreateView overwrites it from the arguments,
     * where a missing key gives 0.
     */
    int serverType = -1;


    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * 0 means no filter, 1 and 2 send score "1" and "0", and 3 sends hasImg "1". Any other value
     * also sends no filter.
     */
    int selectFragment = 0;
    /**
     * This is the next page loadMore requests. It starts at 2 because refresh always loads
     * refreshPage (1), so after a refresh the first scroll asks for page 2.
     */
    int page = 2;
    int refreshPage = 1;

    public CommentsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments must be non-null and carry selectFragment and serverType, and the host
        // activity must be a BaseActivity.
        activity = (BaseActivity) getActivity();
        Bundle bundle = getArguments();
        selectFragment = bundle.getInt("selectFragment");
        serverType = bundle.getInt("serverType");
        View view = inflater.inflate(R.layout.fragment_comment_content_fragment, container, false);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewComments);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The adapter and fetcher must exist before refresh, because the reply is written into the
        // adapter.
        setupRecyclerView();
        fetcher = new CommentsLoader(new CommentsService.CommentsServiceImpl(this.activity, new CommentsRemote(MyApp.getHttpClient())));
        refresh();
        return view;
    }

    void showFirstPage(CountedListRet recv) {
        // Resetting page keeps load-more in step with the list just replaced: page 1 is now shown,
        // so the next load asks for page 2.
        page = 2;
        adapter.setComments(DetailCommentBean.fromList(recv.getData()));
    }

    void onCommentsReceived(ArrayList<DetailCommentBean> comments) {
        // The loading state is cleared even for an empty or failed page, because
        // CommentsSubscriber.onError passes an empty list here to end it.
        adapter.setLoading(false);
        AppLog.logLogout("change loading:false");
        if (comments != null) {
            int len = comments.size();
            // Only a non-empty page moves page on. For example, with page at 3, ten comments are
            // appended and page becomes 4, while zero comments leave it at 3 so the next scroll
            // repeats the same request.
            if (len > 0) {
                ++page;
                adapter.appendComments(comments);
            }
        }
    }

    public void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        adapter = new CommentAdapter2(new ArrayList<DetailCommentBean>(), this.activity, recyclerView);
        adapter.setLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setAdapter(adapter);
    }


    final void loadMore() {
        CommentsFetcher.CommentsInput input = new CommentsFetcher.CommentsInput();
        input.setType(serverType + "");
        if (selectFragment != 0) {
            if (selectFragment == 1) {
                input.setScore("1");
            } else if (selectFragment == 2) {
                input.setScore("0");
            } else if (selectFragment == 3) {
                input.setHasImg("1");
            }
        }
        // The page number travels in the keyword field of the request.
        input.setKeyword(page + "");
        fetcher.execute(new CommentsSubscriber(this, SubscriberType.addMore), input);
    }

    final void refresh() {
        CommentsFetcher.CommentsInput input = new CommentsFetcher.CommentsInput();
        input.setType(serverType + "");
        if (selectFragment != 0) {
            if (selectFragment == 1) {
                input.setScore("1");
            } else if (selectFragment == 2) {
                input.setScore("0");
            } else if (selectFragment == 3) {
                input.setHasImg("1");
            }
        }
        input.setKeyword(refreshPage + "");
        fetcher.execute(new CommentsSubscriber(this, SubscriberType.refresh), input);
    }
}
