/*
 * Lists the messages of one message type, chosen by the extras that start passes in. onCreate
 * reads the title, type and cover image, binds the views, creates the paged request presenter and
 * builds the list adapter with a load-more listener. onResume posts a runnable that shows the
 * spinner and calls refresh. refresh asks for refreshPage and loadMore asks for nextPage, each
 * tagged with its own SubscriberType. showFirstPage replaces the list and resets paging; showPage
 * appends items and advances it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.MessageChildSource;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ProductListRet;
import com.welrodex.ala.hcholdings.housekeeping.loaders.MessageChildRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.MessageChildFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageChildFetcher;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.util.ArrayList;

public class MessageChildActivity extends BaseActivity{

    /**
     * Intent extra keys, written by start and read back in onCreate.
     */
    static final String EXTRA_TITLE = "message_title";

    static final String EXTRA_TYPE = "message_type";

    static final String EXTRA_COVER_IMAGE = "message_cover_image";

    SwipeRefreshLayout refreshLayout;

    private String title = "";

    private int messageType = 0;

    /**
     * Cover image for the group, handed to every item that showFirstPage builds.
     */
    String coverImage = "";

    private View.OnClickListener backListener;

    private TextView titleView;

    private ImageView backButton;

    private ObservableTask presenter;

    private MessageListAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * Page number that refresh always requests; nothing in this class changes it.
     */
    private int refreshPage = 1;

    /**
     * Page requested by the next loadMore. It is reset to 2 when the first page is shown and
     * advanced only when a non-empty page arrives. Example: page 2 returns items, so nextPage
     * becomes 3. An empty page leaves it at 2, so the next load-more asks for page 2 again.
     */
    private int nextPage = 2;

    public static void start(Context context,String title,int messageType,String coverImage){
        Intent intent = new Intent(context,MessageChildActivity.class);
        intent.putExtra(EXTRA_TITLE,title);
        intent.putExtra(EXTRA_TYPE,messageType);
        intent.putExtra(EXTRA_COVER_IMAGE,coverImage);
        context.startActivity(intent);
    }

    void showFirstPage(ProductListRet productListRet){
        nextPage = 2;
        adapter.setMessages(MessageItem.fromBusinessObjects(productListRet.getData(),coverImage));
    }

    void showPage(ArrayList<MessageItem> messageItems){
        // The loading flag is cleared before the page is checked, so a null or empty result still
        // re-enables load-more.
        adapter.setLoading(false);
        AppLog.logLogout("change loading:false");
        if (messageItems != null && messageItems.size() > 0){
            nextPage += 1;
            adapter.addMessages(messageItems);
        }
    }

    final void refresh(){
        MessageChildFetcher.MessageChildInput input = new MessageChildFetcher.MessageChildInput();
        // Both values travel as strings, and setContent carries the page number.
        input.setType(""+messageType);
        input.setContent(""+refreshPage);
        presenter.execute(new MessageListSubscriber2(this,SubscriberType.refresh),input);
    }

    final void loadMore(){
        MessageChildFetcher.MessageChildInput input = new MessageChildFetcher.MessageChildInput();
        input.setType(""+messageType);
        input.setContent(""+nextPage);
        presenter.execute(new MessageListSubscriber2(this,SubscriberType.addMore),input);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_child);
        // The extras are read before bindViews because it writes the title into the toolbar.
        // getStringExtra returns null for a missing extra, which replaces the empty defaults.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        messageType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        coverImage = getIntent().getStringExtra(EXTRA_COVER_IMAGE);
        bindViews();
        presenter = new MessageChildRequest(new MessageChildSource.MessageChildSourceImpl(this,new MessageChildFetcherImpl(MyApp.getHttpClient())));
        setupRecyclerView();
        setupListeners();
    }

    private void bindViews(){
        titleView = (TextView)findViewById(R.id.textViewToolBarTitle);
        backButton = (ImageView)findViewById(R.id.imageViewBack);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        titleView.setText(title);
        refreshLayout.setOnRefreshListener(new ChildRefreshListener(this));
    }


    public void setupRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter(new ArrayList<MessageItem>(),this,recyclerView);
        adapter.setLoadMoreListener(new ChildLoadMoreListener(this));
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners(){
        backListener = new ChildBackClickListener(this);
        backButton.setOnClickListener(backListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting waits for the layout, and every resume reloads the first page.
        refreshLayout.post(new ChildRefreshRunnable(this));
    }


}
