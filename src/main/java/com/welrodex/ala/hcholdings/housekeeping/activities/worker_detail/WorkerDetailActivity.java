/*
 * Shows one worker's detail page: basic info rows, up to four label images, a paged and
 * refreshable comment list, a favorite toggle and a subscribe button. onCreate reads the staff id
 * and pick info from the intent, binds views and builds four ObservableTask fetchers. onResume
 * then requests the worker detail and the first page of comments each time the page comes to the
 * front. The click listener and subscribers in this package call back into package-private fields
 * and methods here, such as favoriteState, collectionId, detail, resetComments and showComments,
 * so these act as shared state.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.CommentAdapter2;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.DetailCommentBean;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoritesActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.PickStaffActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.PersonLogoView;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.fetch.CommentsService;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ItemSource2;
import com.welrodex.ala.hcholdings.housekeeping.fetch.StaffSource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.WorkerServiceDetailSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.CommentsLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.IdLookupTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.StaffTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.WorkerDetailTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CommentsRemote;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffDetailClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffDetailHttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffRepoHttpClient;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WorkerDetailActivity extends BaseActivity {

    //正常开启
    public static void startDetail(Context context, int staffId, PickStaffActivity.PickStaffInfo pickInfo) {
        // pickInfo must be non-null here, since its staffId is logged before anything else.
        AppLog.logLogout("starting detail activity:" + pickInfo.staffId);
        // Users who aren't logged in are sent to login with the same staff id and pick info
        // instead of opening this page.
        if (MyApp.getInstance().userManager.isLogin()) {
            Intent intent = new Intent(context, WorkerDetailActivity.class);
            intent.putExtra(STAFF_ID_KEY, staffId);
            intent.putExtra(PICK_INFO_KEY, pickInfo);
            context.startActivity(intent);
        } else {
            LoginActivity.startForWorkerDetail(context, staffId, pickInfo);
        }
    }

    //从 收藏页面开启
    public static void startFromFavorite(Context context, int staffId, PickStaffActivity.PickStaffInfo pickInfo) {
        AppLog.logLogout("starting detail activity:" + pickInfo.staffId);
        if (MyApp.getInstance().userManager.isLogin()) {
            Intent intent = new Intent(context, WorkerDetailActivity.class);
            intent.putExtra(STAFF_ID_KEY, staffId);
            intent.putExtra(PICK_INFO_KEY, pickInfo);
            // Only this entry point sets FROM_KEY, which makes exitPage reopen the favorites list
            // when leaving.
            intent.putExtra(FROM_KEY, FROM_FAVORITE);
            context.startActivity(intent);
        } else {
            LoginActivity.startForWorkerDetail(context, staffId, pickInfo);
        }
    }

    static final String STAFF_ID_KEY = "staff_id";

    public static final String FROM_KEY = "from_key";
    public static final String FROM_FAVORITE = "from_favorite";
    public static final String SERVICE_TYPE_ID = "service_type_id";

    static final String PICK_INFO_KEY = "pick_info";
    int staffId;
    PickStaffActivity.PickStaffInfo pickInfo;
    private String fromKey;


    TextView toolbarTitle;
    ImageView backImage;
    ImageView collectionImage;
    ImageView wechatImage;
    ImageView[] labelImages;
    LinearLayout serverPhoneLayout;
    LinearLayout authenticationLayout;
    ImageView avatarImage;

    PersonLogoView logoView;

    LinearLayout detailsLayout;
    TextView commentText;
    TextView moneyText;
    RecyclerView commentsList;
    CommentAdapter2 commentsAdapter;
    SwipeRefreshLayout swipeRefresh;
    FrameLayout commentFrame;
    Button subscribeButton;


    ObservableTask detailFetcher;
    /**
     * Serves both refresh and load-more; only the subscriber's type differs.
     */
    ObservableTask commentsFetcher;
    ObservableTask favoriteFetcher;
    ObservableTask serviceDetailFetcher;

    /**
     * Starts null; the subscribe button refuses to order while it is null.
     */
    WorkerDetailObject detail;

    ImageUtils2.ImageTarget progressHolder;
    /**
     * Id of the favorite record returned by the add request; the delete request sends this rather
     * than staffId.
     */
    int collectionId;
    View.OnClickListener clickListener;

    /**
     * 0 means not favorited and 1 favorited; the favorite subscribers change it after a "0000"
     * reply.
     */
    int favoriteState = 0;
    int firstPage = 1;
    /**
     * The page a load-more requests; it starts one past firstPage because onResume's refresh loads
     * firstPage. Example: after a refresh nextPage is 2, a non-empty page 2 moves it to 3, and an
     * empty one leaves it at 2.
     */
    int nextPage = firstPage + 1;

    int reserved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worker_detail);
        // Defaults to 0 when the extra is missing.
        staffId = getIntent().getIntExtra(STAFF_ID_KEY, 0);
        // Read before bindViews, which uses pickInfo.serviceType for the logo view.
        pickInfo = (PickStaffActivity.PickStaffInfo) getIntent().getSerializableExtra(PICK_INFO_KEY);
        fromKey = getIntent().getStringExtra(FROM_KEY);

        bindViews();
        // Must follow bindViews, which assigns commentsList.
        setupCommentList();
        bindClickListeners();

        // The fetchers are built here and first used in onResume, which runs after onCreate; each
        // wraps a source around a remote client on the shared HTTP client.
        detailFetcher = new IdLookupTask(new ItemSource2.ItemSourceImpl(this, new StaffDetailHttpFetcher(MyApp.getHttpClient())));
        commentsFetcher = new CommentsLoader(new CommentsService.CommentsServiceImpl(this, new CommentsRemote(MyApp.getHttpClient())));
        favoriteFetcher = new StaffTask(new StaffSource.StaffSourceImpl(this, new StaffRepoHttpClient(MyApp.getHttpClient())));
        serviceDetailFetcher = new WorkerDetailTask(new WorkerServiceDetailSource.WorkerServiceDetailSourceImpl(this, new StaffDetailClient(MyApp.getHttpClient())));
    }

    public void setupCommentList() {
        commentsList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; comments arrive from the refresh started in onResume.
        commentsAdapter = new CommentAdapter2(new ArrayList<>(), this, commentsList);
        commentsAdapter.setLoadMoreListener(new LoadMoreListener(this));
        commentsList.setAdapter(commentsAdapter);
    }

    //补充数据逻辑
    final void loadMoreComments() {
        CommentsFetcher.CommentsInput input = new CommentsFetcher.CommentsInput();
        // The staff id and the page number travel as strings; the page goes in the keyword field.
        input.setStaffId(staffId + "");
        input.setKeyword(nextPage + "");
        // addMore makes the subscriber append the result through showComments.
        commentsFetcher.execute(new WorkerDetailSubscriber(this, SubscriberType.addMore), input);
    }

    //刷新评论的逻辑
    final void refreshComments() {
        CommentsFetcher.CommentsInput input = new CommentsFetcher.CommentsInput();
        input.setStaffId(staffId + "");
        input.setKeyword(firstPage + "");
        // refresh makes the subscriber replace the list through resetComments, which also resets
        // nextPage.
        commentsFetcher.execute(new WorkerDetailSubscriber(this, SubscriberType.refresh), input);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on creation, so returning from another page reloads both
        // the detail and the comments.
        detailFetcher.execute(new WorkerDetailSubscriber2(this), staffId);
        refreshComments();
    }

    //重置评论
    void resetComments(CountedListRet response) {
        // Page 1 was just loaded, so the next load-more asks for page 2.
        nextPage = firstPage + 1;
        commentsAdapter.setComments(DetailCommentBean.fromList(response.getData()));
    }

    //展示评论数据
    void showComments(ArrayList<DetailCommentBean> comments) {
        // Cleared on every call, including the empty list sent on error, so the adapter can ask
        // again.
        commentsAdapter.setLoading(false);
        AppLog.logLogout("change loading:false");
        // nextPage only moves on a non-empty page, so an empty reply means the same page is
        // requested next time.
        if (comments != null && comments.size() > 0) {
            nextPage++;
            commentsAdapter.appendComments(comments);
        }
    }

    //显示下方的图片标签
    void showLabels(ArrayList<String> labels) {
        // Hide all four first so labels from an earlier load don't stay visible when the new list
        // is shorter.
        for (int i = 0; i < labelImages.length; i++) {
            labelImages[i].setVisibility(View.INVISIBLE);
        }
        for (int i = 0; i < labels.size(); i++) {
            // Only four ImageViews exist, so labels beyond the fourth are skipped. Example: six
            // labels fill slots 0 to 3 and drop the last two.
            if (i < 4) {//准备4个图片
                labelImages[i].setVisibility(View.VISIBLE);
                loadImage(labels.get(i), labelImages[i]);
            }
        }
    }

    // 加载下方图片标签
    private void loadImage(String url, ImageView into) {
        // A null or empty URL gets the default drawable directly; otherwise Picasso shows that
        // drawable as a placeholder while loading.
        if (url == null || url.equals("")) {
            into.setImageResource(R.drawable.service_default);
        } else {
            Picasso.with(MyApp.getInstance()).load(url)
                    .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.service_default))
                    .into(into);
        }
    }

    //根据员工基本信息刷新页面
    void fillDetails(LinearLayout layout, ArrayList<WorkerDetailObject.WorkerContentItemObject> objects) {
        // The rows are refilled on each reload; a null list leaves the layout empty.
        layout.removeAllViews();
        if (objects != null) {
            // Row and separator heights come from dimension resources, cast from float pixels to
            // int.
            int itemHeight = (int) getResources().getDimension(R.dimen.worker_detail_item_height);
            int lineHeight = (int) getResources().getDimension(R.dimen.worker_detail_item_line_height);

            LayoutInflater layoutInflater = LayoutInflater.from(this);
            for (int i = 0; i < objects.size(); i++) {
                //分隔
                if (i == 0) {
                    View lineView = layoutInflater.inflate(R.layout.activity_worker_details_item_line, null);
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
                    lineView.setLayoutParams(lineParams);
                    layout.addView(lineView);
                }
                View view = layoutInflater.inflate(R.layout.activity_worker_details_item, null);
                TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
                textViewTitle.setText(objects.get(i).getTitle());
                TextView textViewContent = (TextView) view.findViewById(R.id.textViewContent);
                textViewContent.setText(objects.get(i).getValue());

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
                view.setLayoutParams(params);

                // Rows close a group at i = 3, 7, 11 and so on, and show frameLayout2 instead of
                // frameLayout1. Example: six rows give separator, rows 0 to 3, separator, rows 4
                // and 5.
                if ((i + 1) % 4 == 0) {
                    //每组最后一项:隐藏frameLayout1,显示frameLayout2
                    FrameLayout frameLayout1 = (FrameLayout) view.findViewById(R.id.frameLayout1);
                    frameLayout1.setVisibility(View.GONE);
                    FrameLayout frameLayout2 = (FrameLayout) view.findViewById(R.id.frameLayout2);
                    frameLayout2.setVisibility(View.VISIBLE);
                    layout.addView(view);

                    // No separator follows the final row, so eight rows end at row 7 with no
                    // trailing line.
                    if (i < objects.size() - 1) {
                        View lineView = layoutInflater.inflate(R.layout.activity_worker_details_item_line, null);
                        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
                        lineView.setLayoutParams(lineParams);
                        layout.addView(lineView);
                    }
                } else {
                    layout.addView(view);
                }
            }
        }
    }

    private void bindViews() {
        toolbarTitle = (TextView) findViewById(R.id.textViewToolBarTitle);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        collectionImage = (ImageView) findViewById(R.id.imageViewCollection);
        wechatImage = (ImageView) findViewById(R.id.imageViewWechat);

        // Fixed at four; showLabels relies on this length.
        labelImages = new ImageView[4];
        labelImages[0] = (ImageView) findViewById(R.id.imageViewLabel1);
        labelImages[1] = (ImageView) findViewById(R.id.imageViewLabel2);
        labelImages[2] = (ImageView) findViewById(R.id.imageViewLabel3);
        labelImages[3] = (ImageView) findViewById(R.id.imageViewLabel4);

        serverPhoneLayout = (LinearLayout) findViewById(R.id.linearLayoutServerPhone);
        authenticationLayout = (LinearLayout) findViewById(R.id.linearLayoutAuthentication);
        avatarImage = (ImageView) findViewById(R.id.circleImageViewAvatar);

        logoView = (PersonLogoView) findViewById(R.id.logo_view);
        // Needs pickInfo, so onCreate reads the intent first.
        logoView.setText(pickInfo.serviceType);

        toolbarTitle = (TextView) findViewById(R.id.textViewToolBarTitle);

        detailsLayout = (LinearLayout) findViewById(R.id.linearLayoutDetails);
        commentText = (TextView) findViewById(R.id.textViewComment);
        moneyText = (TextView) findViewById(R.id.textViewMoney);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        commentsList = (RecyclerView) findViewById(R.id.recyclerViewComments);
        // The refresh listener triggers refreshComments, the same call onResume makes.
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        subscribeButton = (Button) findViewById(R.id.buttonSubscribe);
        commentFrame = (FrameLayout) findViewById(R.id.frameLayoutComment);
    }

    //退出页面
    final void exitPage() {
        // fromKey is null for launches through startDetail, so only favorites launches reopen the
        // favorites page.
        if (fromKey != null && fromKey.equals(FROM_FAVORITE)) {
            FavoritesActivity.start(this);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the toolbar back icon.
        exitPage();
    }

    private void bindClickListeners() {
        // One listener serves both views and dispatches on the view id.
        clickListener = new WorkerDetailClickListener(this);
        backImage.setOnClickListener(clickListener);
        subscribeButton.setOnClickListener(clickListener);
    }

}
