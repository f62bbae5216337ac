/*
 * Shows an order so its staff member can be rated, and sends the rating. The order id and type
 * arrive in a serialized CommentPersonData extra. Each onResume loads the order detail; its
 * subscriber fills in the name and period, then chains a staff-info request that fills in the
 * intro and avatar. The submit button sends the typed comment and score through submitFetcher, and
 * a "0000" reply opens OrderCommentResultActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.CircleImageView;
import com.welrodex.ala.hcholdings.housekeeping.customViews.ScoreView;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ContractQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.IndexedSource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderDetailRequest;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaomuOrderResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.loaders.OrderDetailLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.FormTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.LookupTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderCommentClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderDetailFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffInfoFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderCommentSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.TypedFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.CounterTextWatcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.Serializable;

public class CommentPersonActivity extends BaseActivity {
    private static final String DATA_NEEDED_KEY = "DATA_NEEDED";

    CircleImageView avatarView;
    TextView nameText;
    TextView introText;
    TextView periodText;

    ScoreView scoreView;
    EditText commentEdit;
    TextView addCommentButton;

    /**
     * Read from the launching intent first thing in onCreate. Its orderId is parsed as an int in
     * onResume and again after a successful submit, so it must be a decimal integer string.
     */
    CommentPersonData commentData;
    /**
     * Null until OrderDetailSubscriber gets a "0000" order-detail reply, and replaced on each
     * later reload.
     */
    OrderDetailBaseObject.BaomuOrderDetail orderDetail;

    /**
     * All three are built once in onCreate around the HTTP client from MyApp: submitFetcher posts
     * the rating, detailFetcher loads the order, and staffInfoFetcher loads the staff profile by
     * id.
     */
    ObservableTask submitFetcher;
    ObservableTask detailFetcher;
    ObservableTask staffInfoFetcher;

    public static void start(BaseActivity parent, CommentPersonData data) {
        Intent intent = new Intent(parent, CommentPersonActivity.class);
        intent.putExtra(DATA_NEEDED_KEY, data);
        parent.startActivity(intent);
    }

    /**
     * Serializable so it can travel as an intent extra under DATA_NEEDED_KEY. Its fields are
     * package-private because CommentSubmitSubscriber reads them directly.
     */
    public static class CommentPersonData implements Serializable {
        String orderId;
        int orderType;

        public CommentPersonData(String orderId, int orderType){
            this.orderId = orderId;
            this.orderType = orderType;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentData = (CommentPersonData) getIntent().getSerializableExtra(DATA_NEEDED_KEY);
        detailFetcher = new OrderDetailLoader(new OrderDetailRequest.OrderDetailRequestImpl(this, new OrderDetailFetcherImpl(MyApp.getHttpClient())));
        staffInfoFetcher = new LookupTask(new IndexedSource.IndexedSourceImpl(this, new StaffInfoFetcherImpl(MyApp.getHttpClient())));
        submitFetcher = new FormTask(new ContractQuerySource.ContractQuerySourceImpl(this, new OrderCommentClient(MyApp.getHttpClient())));

        setContentView(R.layout.activity_comment_person);
        setupToolbar();
        nameText = (TextView) findViewById(R.id.comment_name);
        introText = (TextView) findViewById(R.id.comment_person_intro);
        avatarView = (CircleImageView) findViewById(R.id.detail_img);
        scoreView = (ScoreView) findViewById(R.id.comment_person_score);
        periodText = (TextView) findViewById(R.id.order_period);
        setupCommentInput();
        addCommentButton = (TextView) findViewById(R.id.add_comment);
        // The listener is attached only after commentEdit and scoreView are set, because
        // buildCommentRequest reads both on a click.
        addCommentButton.setOnClickListener(new SubmitCommentClickListener(this));
    }

    /**
     * Builds the request from the screen's current state: the comment text, the score turned into
     * a string by concatenation (a score of 4 becomes "4"), the order id from the intent data, and
     * an empty string as the fourth argument.
     */
    final OrderCommentSubmitter.ContractQueryInput buildCommentRequest() {
        return new OrderCommentSubmitter.ContractQueryInput(
                commentEdit.getText().toString(),
                "" + scoreView.getScore(),
                commentData.orderId,
                ""
        );
    }

    private void setupToolbar() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.comment_person_toolbar);
        ImageView retButton = (ImageView) toolbar.findViewById(R.id.ret_iv);
        retButton.setOnClickListener(new BackClickListener(this));
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("评价订单");
    }

    private void setupCommentInput() {
        TextView commentTitle = (TextView) findViewById(R.id.comment_title);
        commentTitle.setText("评价");
        commentEdit = (EditText) findViewById(R.id.added_info);
        TextView comment_txtcount = (TextView) findViewById(R.id.release_txtcount);
        CounterTextWatcher watcher = new CounterTextWatcher(comment_txtcount);
        commentEdit.addTextChangedListener(watcher);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so coming back to this screen reloads the
        // order and the staff info that follows it. Integer.parseInt throws if orderId is not
        // numeric.
        fetchOrderDetail(BaomuOrderResult.class, Integer.parseInt(commentData.orderId));
    }

    <T extends BaseResult.CountedResult> void fetchOrderDetail(Class<T> clazz, int id) {
        // The class token travels in the TypedRequest together with the id. OrderDetailSubscriber
        // later casts the reply to BaomuOrderResult, which matches the class passed from onResume.
        detailFetcher.execute(new OrderDetailSubscriber(this), new TypedFetcher.TypedRequest(clazz, id));
    }

    void loadStaffInfo(int staffId) {
        // Called by OrderDetailSubscriber once a "0000" order detail has arrived, with the staff
        // id parsed from that detail.
        staffInfoFetcher.execute(new StaffInfoSubscriber(this), Integer.valueOf(staffId));
    }
}
