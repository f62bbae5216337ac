/*
 * Shows one staff member's profile, a paged comment list and three tabbed info fragments. onCreate
 * builds the loader tasks, inflates the layout, and then wires the toolbar, tabs, comment list and
 * fragments in that order. onResume asks lookupTask for the profile and commentsLoader for comment
 * page 1. Results come back through subscriber objects, and showProfile, handleCommentsResult and
 * appendComments apply them to the views. Scrolling the list calls loadComments for the page held
 * in nextPage, and switchFragment keeps one fragment visible at a time in the detail frame.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.CircleImageView;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerProfileObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.fetch.CommentsService;
import com.welrodex.ala.hcholdings.housekeeping.fetch.IndexedSource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RemoteRequestSource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.StaffSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.CommentsLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.LookupTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.OrdersLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.StaffTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CommentsRemote;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OkHttpCompanyFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffInfoFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffRepoHttpClient;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BaomuDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. Both start overloads write them, and onCreate reads them back.
     */
    private static final String
            EXTRA_STAFF_ID = "staff_id", EXTRA_TITLE = "title_passed_in",EXTRA_COMPANY_ID = "company_id_passed_in";
    /**
     * Fallback company id that getIntExtra returns when the caller used the title overload and
     * sent no company id.
     */
    final static int DEFAULT_ID = -99;
    WorkerProfileObject profile;
    private TextView titleView, commentCountView;
    private ImageView backView,favoriteView ;
    private RadioGroup tabGroup;
    private RadioButton basicTab, jobTab, managerTab;
    /**
     * Fragment now shown in the detail frame. switchFragment hides it before showing another one.
     */
    private Fragment currentFragment;
    BaomuDetailFragment basicFragment;
    JobInfoFragment jobFragment;
    CompanyInfoFragment managerFragment;
    private RecyclerView commentsList;
    private CommentAdapter2 commentAdapter;
    /**
     * staffId falls back to 0 and companyId to DEFAULT_ID when the matching extra is absent from
     * the intent.
     */
    int staffId = 0,companyId = DEFAULT_ID;
    String titlePassedIn;
      /**
       * Loader tasks built in onCreate before any load runs. lookupTask fetches the profile and
       * commentsLoader fetches the comment pages.
       */
      ObservableTask lookupTask , commentsLoader , ordersLoader , staffTask;

    /**
     * Opens the screen for a staff id with a title. No company id is sent, so companyId stays
     * DEFAULT_ID.
     */
    public static void start(Context context, int staffId, String titlePassedIn) {
        Intent intent = new Intent(context, BaomuDetailActivity.class);
        intent.putExtra(EXTRA_STAFF_ID, staffId);
        intent.putExtra(EXTRA_TITLE, titlePassedIn);
        AppLog.logLogout(" staffId:" + staffId + "   title:" + titlePassedIn);
        context.startActivity(intent);
    }
    /**
     * Opens the screen for a staff id within a company. The title extra is sent as an empty
     * string.
     */
    public static void start(Context context, int staffId , int company_id){
        Intent intent = new Intent(context , BaomuDetailActivity.class);
        intent.putExtra(EXTRA_STAFF_ID,staffId);
        intent.putExtra(EXTRA_TITLE,"");
        intent.putExtra(EXTRA_COMPANY_ID,company_id);
        AppLog.logLogout(" staffId:" + staffId + "   companyId:" + company_id);
        context.startActivity(intent);
    }

    /**
     * Tags at indexes 0 to 2 belong to the basic, job and manager fragments. They are used to find
     * the fragments again after the activity is recreated.
     */
    String[] fragmentTags = {"basicFragment", "jobFragment", "managerFragment"};

    /**
     * Slide-in-from-right enter transition. android.transition needs API 21, so onCreate calls
     * this only behind isLollipopOrLater.
     */
    @TargetApi(21)
    private void setupEnterTransition() {
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(slide);
    }

    /**
     * Handles a page-1 result by replacing the adapter's list and showing the server total; a
     * count of 42, for example, shows "(42)". nextPage goes back to 2 because page 1 is now
     * loaded.
     */
    void handleCommentsResult(CountedListRet ret){
        nextPage = 2 ;
        commentAdapter.setComments(DetailCommentBean.fromList(ret.getData()));

        commentCountView.setText("(" + ret.getCount() + ")");
    }

    /**
     * Handles a later page. It clears the loading flag first so scrolling can request again, then
     * advances nextPage only when rows came back. After a refresh nextPage is 2: a non-empty page
     * 2 moves it to 3, while an empty or null result leaves it at 2, so the next request asks for
     * page 2 again.
     */
    void appendComments(ArrayList<DetailCommentBean> list) {
        commentAdapter.setLoading(false);
        AppLog.logLogout("change loading:false");
        if (list != null && list.size() > 0) {
            nextPage++;
            commentAdapter.appendComments(list);
        }
    }

    /**
     * Starts with an empty list. The adapter gets a load-more listener that routes back to
     * loadComments.
     */
    public void initCommentsList(){
        commentsList = (RecyclerView) findViewById(R.id.detail_comments);
        commentsList.setLayoutManager(new LinearLayoutManager(BaomuDetailActivity.this));
        commentAdapter = new CommentAdapter2(new ArrayList<DetailCommentBean>(), BaomuDetailActivity.this, commentsList);
        commentAdapter.setLoadMoreListener(new BaomuDetailLoadMoreListener(this));
        commentsList.setAdapter(commentAdapter);
    }
    /**
     * Comment paging state: onResume requests firstPage, and loadComments requests nextPage.
     */
    int firstPage = 1 , nextPage = 2;

    /**
     * Requests the page stored in nextPage. The page number travels in the input's keyword field,
     * and the addMore subscriber type marks the result for appending rather than replacing.
     */
    final void loadComments() {
        CommentsFetcher.CommentsInput input = new CommentsFetcher.CommentsInput();
        input.setStaffId(staffId + "");
        input.setKeyword(nextPage + "");
        commentsLoader.execute(new BaomuDetailSubscriber(this,SubscriberType.addMore),input);
    }

    /**
     * Fills the header from a loaded profile. The cover image is fetched only when its URL is
     * non-null and non-empty; otherwise the view keeps its layout image.
     */
    void showProfile(WorkerProfileObject profile) {

        String icon = profile.getCover_image();
        if (icon != null && !icon.equals("")) {
            CircleImageView head = (CircleImageView) findViewById(R.id.detail_img);
            // Picasso shows service_default until the image arrives.
            Picasso.with(MyApp.getInstance()).load((icon)).placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.service_default))
                    .into(head);
        }
        TextView name = (TextView) findViewById(R.id.detail_name);
        name.setText(profile.getName());
        TextView profession = (TextView) findViewById(R.id.detail_person_intro);
        profession.setText(profile.getProfessional());
        updateFavoriteIcon(profile.isCollected());
    }

    /**
     * Swaps both the icon and the click handler to match the collection state, so a tap always
     * runs the handler for the state on screen.
     */
    final void updateFavoriteIcon(boolean isCollected) {
        if (isCollected) {
            favoriteView.setImageResource(R.drawable.stored);
            favoriteView.setOnClickListener(new FavoriteClickListener(this));
        } else {
            favoriteView.setImageResource(R.drawable.stored_not);
            favoriteView.setOnClickListener(new AddStaffClickListener(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        staffId = getIntent().getIntExtra(EXTRA_STAFF_ID, 0);
        titlePassedIn = getIntent().getStringExtra(EXTRA_TITLE);
        companyId = getIntent().getIntExtra(EXTRA_COMPANY_ID,DEFAULT_ID);

        // Each task wraps a source that takes this activity plus a fetcher built on the app's
        // shared HTTP client.
        lookupTask = new LookupTask(new IndexedSource.IndexedSourceImpl(this,new StaffInfoFetcherImpl(MyApp.getHttpClient())));
        commentsLoader = new CommentsLoader(new CommentsService.CommentsServiceImpl(this,new CommentsRemote(MyApp.getHttpClient())));
        ordersLoader = new OrdersLoader(new RemoteRequestSource.RemoteRequestSourceImpl(this
                ,new OkHttpCompanyFetcher(MyApp.getHttpClient())));
        staffTask = new StaffTask(new StaffSource.StaffSourceImpl(this,new StaffRepoHttpClient(MyApp.getHttpClient())));

        // The layout must be inflated before the init calls below, because they all look up views
        // by id.
        setContentView(R.layout.activity_baomu_detail1);
        if (isLollipopOrLater) {
            setupEnterTransition();
        }
        initToolbar();
        // initTabs assigns commentCountView, which handleCommentsResult writes into.
        initTabs();
        initCommentsList();
         // Runs last. savedInstanceState decides whether the fragments are created or found again.
         initFragments(savedInstanceState);
    }

    private void  initToolbar() {
        final RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.detail_toolbar);
        backView = (ImageView) toolbar.findViewById(R.id.ret_iv01);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title01);
        favoriteView = (ImageView) toolbar.findViewById(R.id.toolbar_title_right01);
        // Initial favorite handler. showProfile replaces it through updateFavoriteIcon once the
        // profile loads.
        favoriteView.setOnClickListener(new AddStaffButtonListener(BaomuDetailActivity.this));
        backView.setOnClickListener(new BackClickListener(this));
        titleView.setText("服务人员详情");
    }

    public void initTabs() {
        commentCountView = (TextView) findViewById(R.id.detail_num_of_comments);
        tabGroup = (RadioGroup) findViewById(R.id.detail_group);
        basicTab = (RadioButton) findViewById(R.id.detail_basic);
        jobTab = (RadioButton) findViewById(R.id.detail_job);
        managerTab = (RadioButton) findViewById(R.id.detail_manager);
        tabGroup.setOnCheckedChangeListener(new DetailTabListener(this));
    }

    /**
     * Reloads the profile and comment page 1 on every resume, including a return from another
     * screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        lookupTask.execute(new DetailInfoSubscriber(BaomuDetailActivity.this), staffId);
        CommentsFetcher.CommentsInput input = new CommentsFetcher.CommentsInput();
        input.setStaffId(staffId + "");
        input.setKeyword(firstPage + "");
        // Page 1 is always requested here, with the refresh subscriber type.
        commentsLoader.execute(new BaomuDetailSubscriber(this,SubscriberType.refresh),input);
    }

    /**
     * On a fresh start it creates all three fragments but adds only the basic one; the others are
     * added on their first switch. On recreation the fragment manager has restored whatever was
     * added, so each fragment is looked up by tag, basic is shown and the others are hidden. A
     * fragment that was never added is not found and gets a new instance.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            basicFragment = new BaomuDetailFragment();
            jobFragment = new JobInfoFragment();
            managerFragment = new CompanyInfoFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.detail_frame, basicFragment, fragmentTags[0])
                    .commit();
            currentFragment = basicFragment;
        } else {
            basicFragment = (BaomuDetailFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[0]);
            jobFragment = (JobInfoFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[1]);
            managerFragment = (CompanyInfoFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[2]);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(basicFragment);
            if (jobFragment != null) {
                transaction.hide(jobFragment);
            } else {
                jobFragment = new JobInfoFragment();
            }
            if (managerFragment != null) {
                transaction.hide(managerFragment);
            } else {
                managerFragment = new CompanyInfoFragment();
            }
            transaction.commit();
            currentFragment = basicFragment;
        }
    }


    /**
     * Does nothing when the fragment is already current. Otherwise it hides the current fragment
     * and then either adds the target under its tag on first use or shows it if it was already
     * added. Each fragment is therefore added at most once, and the tag passed in must match
     * fragmentTags for the lookup after recreation.
     */
    void switchFragment(Fragment fragment, String tag) {

        if (currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(currentFragment).add(R.id.detail_frame, fragment, tag).commit();
            } else {
                transaction.hide(currentFragment).show(fragment).commit();
            }
            currentFragment = fragment;
        }
    }

}
