/*
 * Shows a company's reviews: a header with the company's name, intro and logo, a total count, and
 * a paged comment list. start() opens it in preview mode with a company type and a comment count,
 * and comments are requested only in that mode. Each onResume shows a loading dialog, then fires
 * the company-info request and the first comment page through two ObservableTask loaders.
 * CompanyInfoSubscriber feeds showCompanyInfo and markTaskDone, and comment pages are handed to
 * CommentSubscriber. Paging state lives in refreshPage and loadMorePage, which the refresh and
 * load-more listeners reach through package-private access.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.CommentsService;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RemoteRequestSource;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShopDetail;
import com.welrodex.ala.hcholdings.housekeeping.loaders.CommentsLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.OrdersLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CommentsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CommentsRemote;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OkHttpCompanyFetcher;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

public class CommentActivity extends BaseActivity {
  /**
   * Always opens in preview mode; type selects the company, and numbers is only shown as the total
   * count, never used to limit paging.
   */
  public static void start(Context context, int type, int numbers) {
    Intent intent = new Intent(context, CommentActivity.class);
    intent.putExtra(MODE_KEY, MODE_PREVIEW);
    intent.putExtra(TYPE_KEY, type);
    intent.putExtra(NUMBERS_KEY, numbers);
    context.startActivity(intent);
  }

  ImageView backIcon;
  TextView toolbarTitle;
  TextView name;

  TextView totalCommentsView;

  TextView companyIntroView;
  ImageView companyIcon;
  TextView companyNameView;
  TextView companyIntroTextView;

  CommentAdapter commentAdapter;
  /**
   * Loader for comment pages, used by requestComments and directly by CommentRefreshListener.
   */
  ObservableTask commentsFetcher;
  /**
   * Loader for the company detail requested in requestCompanyInfo, built on the OkHttp company
   * fetcher.
   */
  ObservableTask companyFetcher;

  private static final String TYPE_KEY = "type";
  private static final String NUMBERS_KEY = "numbers";
  private static final String MODE_KEY = "mode";
  private static final int MODE_DEFAULT = 0;
  private static final int MODE_PREVIEW = 1;
  /**
   * Read once in onCreate; a launch without the mode extra stays in default mode, where
   * loadComments does nothing.
   */
  private int mode;

  /**
   * Stays 0 unless set from the intent in preview mode; it picks the logo, the company request and
   * the comment type.
   */
  int companyType = 0;
  private int commentCount = 0;
  private SwipeRefreshLayout.OnRefreshListener refreshListener = new CommentRefreshListener(this);

  /**
   * Page sent on refresh; loadMorePage is the next page to ask for when scrolling, kept one past
   * the last page shown.
   */
  int refreshPage = 1;
  private int loadMorePage = 2;

  /**
   * Replaces the list with a fresh page and resets paging: with refreshPage at 1, the next
   * load-more asks for page 2.
   */
  void showComments(List<CommentItem> items) {
    loadMorePage = refreshPage + 1;
    commentAdapter.setComments(items);
  }

  /**
   * Adds a further page and advances the counter, so once page 2 arrives the next request asks for
   * page 3; then clears the adapter's loading flag.
   */
  void appendComments(List<CommentItem> items) {
    loadMorePage++;
    commentAdapter.addComments(items);
    commentAdapter.setLoading(false);
  }

  /**
   * Ends the load-more state without touching loadMorePage, so the same page is asked for again
   * next time.
   */
  void finishLoadMore() {
    commentAdapter.setLoading(false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getIntExtra falls back to MODE_DEFAULT when the activity was started some way other than
    // start().
    mode = getIntent().getIntExtra(MODE_KEY, MODE_DEFAULT);
    if (mode == MODE_PREVIEW) {
      companyType = getIntent().getIntExtra(TYPE_KEY, 0);
      commentCount = getIntent().getIntExtra(NUMBERS_KEY, 0);
    }
    // Both loaders are built here so they exist before onResume issues the first requests.
    commentsFetcher =
        new CommentsLoader(new CommentsService.CommentsServiceImpl(this, new CommentsRemote(MyApp.getHttpClient())));

    companyFetcher = new OrdersLoader(
        new RemoteRequestSource.RemoteRequestSourceImpl(this, new OkHttpCompanyFetcher(MyApp.getHttpClient())));

    setContentView(R.layout.activity_comment1);
    RelativeLayout bar = (RelativeLayout) findViewById(R.id.comment_toolbar);
    backIcon = (ImageView) bar.findViewById(R.id.ret_iv);
    backIcon.setOnClickListener(new BackClickListener(this));
    toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
    toolbarTitle.setText("评论");
    companyIntroView = (TextView) findViewById(R.id.comment_company);
    totalCommentsView = (TextView) findViewById(R.id.total_comments);
    // The count comes from the launching intent, not from fetched comments, so it stays fixed
    // while pages load.
    totalCommentsView.setText("全部评论（" + commentCount + "）");
    companyIcon = (ImageView) findViewById(R.id.coment_company_icon);
    // Posts one message after 200 ms, giving layout time to run so CompanyLogoHandler reads the
    // icon's real width and height instead of 0.
    logoHandler.sendEmptyMessageDelayed(1, 200);
    companyNameView = (TextView) findViewById(R.id.comment_company_name);
    companyIntroTextView = (TextView) findViewById(R.id.comment_company_intro);
    initRecyclerView();
  }

  /***
   * 仅在预览模式下加载评论
   */
  void loadComments(SubscriberType subscriberType) {
    if (mode == MODE_PREVIEW) {
      requestComments(subscriberType);
    }
  }

  /**
   * The page number travels as text in the keyword field: refresh sends refreshPage, any other
   * subscriber type sends loadMorePage, e.g. page 1 on refresh and 2 on the first load-more.
   */
  private void requestComments(final SubscriberType subscriberType) {
    CommentsFetcher.CommentsInput input = new CommentsFetcher.CommentsInput();
    input.setType(companyType + "");
    if (subscriberType == SubscriberType.refresh) {
      input.setKeyword(refreshPage + "");
      commentsFetcher.execute(new CommentSubscriber(this, subscriberType), input);
    } else {
      input.setKeyword(loadMorePage + "");
      commentsFetcher.execute(new CommentSubscriber(this, subscriberType), input);
    }
  }

  /**
   * Completion flags for the current loading round, reset by resetLoadingFlags and set by
   * markTaskDone.
   */
  boolean commentsLoaded = false;
  boolean companyLoaded = false;

  /**
   * Starts a loading round: clears both flags and shows a cancelable loading dialog that
   * markTaskDone dismisses.
   */
  void resetLoadingFlags() {
    commentsLoaded = false;
    companyLoaded = false;
    LoadingDialogs.showCancelableDialogByType(LoadingDialogs.TYPE_LOAD_VIEW, this, "", true);
  }

  /**
   * COMPANY_INFO_TASK sets commentsLoaded and LOGO_TASK sets companyLoaded; any other value sets
   * neither. The dialog is dismissed only when both flags are true.
   */
  void markTaskDone(int flag) {
    switch (flag) {
      case COMPANY_INFO_TASK:
        commentsLoaded = true;
        break;
      case LOGO_TASK:
        companyLoaded = true;
        break;
      default:
        break;
    }
    if (commentsLoaded && companyLoaded) {
      LoadingDialogs.dismissDialogByType(LoadingDialogs.TYPE_LOAD_VIEW);
    }
  }

  /***
   * 加载任务号，两项都完成后关闭加载框
   */
  static final int COMPANY_INFO_TASK = 11;
  static final int LOGO_TASK = 13;

  /**
   * Draws the company logo; onCreate posts a single delayed message to it.
   */
  Handler logoHandler = new CompanyLogoHandler(this);

  @Override
  protected void onResume() {
    super.onResume();
    // The flags are reset before the requests start so their callbacks mark a fresh round; since
    // this runs on every resume, returning to the screen reloads the company info and the first
    // comment page.
    resetLoadingFlags();
    companyIntroView.setOnClickListener(new CompanyIntroClickListener(this));
    requestCompanyInfo();
    loadComments(SubscriberType.refresh);
  }

  private void requestCompanyInfo() {
    // The company is chosen by mapping companyType through fromCompanyType; the first request
    // argument is empty.
    companyFetcher.execute(new CompanyInfoSubscriber(this),
        new CompanyContract.CompanyRequest("", CompanyContract.CompanyRequest.fromCompanyType(companyType)));
  }

  void showCompanyInfo(ShopDetail item) {
    // The intro arrives as HTML and is shown with its tags stripped.
    companyNameView.setText(item.getName());
    AppLog.logLogout("name:" + item.getName());
    companyIntroTextView.setText(TextFormatter.stripHtmlTags(item.getInfo()));
  }

  /***
   * 初始化recyclerView
   */
  public void initRecyclerView() {
    // Must run after setContentView. The list starts empty, the adapter also gets the RecyclerView
    // and this activity, and load-more is routed to loadComments through LoadMoreListener.
    RecyclerView recyclerView = (RecyclerView) findViewById(R.id.comment_rv);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    List<CommentItem> items = new ArrayList<>();
    commentAdapter = new CommentAdapter(items, recyclerView, this);
    commentAdapter.setLoadMoreListener(new LoadMoreListener(this));
    recyclerView.setAdapter(commentAdapter);
  }

  private List<CommentItem> sampleComments() {
    ArrayList<CommentItem> list = new ArrayList<>();
    GregorianCalendar calendar = new GregorianCalendar();
    CommentItem item1 = new CommentItem(1, "1700000997", "内容", "");
    CommentItem item2 = new CommentItem(1, "1700000997", "内容", "");
    CommentItem item3 = new CommentItem(1, "1700000997", "内容", "");
    CommentItem item4 = new CommentItem(1, "1700000997", "内容", "");
    list.add(item1);
    list.add(item2);
    list.add(item3);
    list.add(item4);
    return list;
  }

  private void clearPending() {

  }
}
