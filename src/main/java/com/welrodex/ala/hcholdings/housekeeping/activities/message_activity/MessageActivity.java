/*
 * Shows the top-level message groups in a swipe-refresh list. onCreate binds the views and the
 * refresh listener, builds the RecyclerView with an empty MessageAdapter, wires the back button
 * and then creates the request presenter. Each onResume posts a runnable that shows the spinner
 * and calls loadMessages. MessageListSubscriber then fills the adapter and stops the spinner. A
 * swipe gesture reaches loadMessages the same way, through MessageRefreshListener.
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
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageListObject;
import com.welrodex.ala.hcholdings.housekeeping.fetch.SimpleFetchRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SimpleRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffDetailFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {

    ImageView backButton;

    TextView titleView;

    View.OnClickListener backListener;

    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    MessageAdapter adapter;

    ObservableTask presenter;

    public static void start(Context context){
        Intent intent = new Intent(context,MessageActivity.class);
        context.startActivity(intent);
    }

    public void setupRecyclerView(){
        // The layout manager has to be set before the adapter is built, because MessageAdapter
        // attaches its scroll load-more listener only when it finds a LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(new ArrayList<MessageListObject.MessageGroupObject>(),this,recyclerView);
        recyclerView.setAdapter(adapter);
    }

    final void loadMessages(){
        // This request takes no input, so null is passed; both results and errors go to
        // MessageListSubscriber.
        presenter.execute(new MessageListSubscriber(this),null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        bindViews();
        setupRecyclerView();
        setupListeners();
        // The presenter is created last in onCreate, which still comes before the onResume that
        // posts the first load.
        presenter = new SimpleRequest(new SimpleFetchRequest.SimpleFetchRequestImpl(this,new StaffDetailFetcherImpl(MyApp.getHttpClient())));
    }

    private void bindViews() {
        backButton = (ImageView)findViewById(R.id.imageViewBack);
        titleView = (TextView)findViewById(R.id.textViewToolBarTitle);
        titleView.setText("消息");
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
    }

    private void setupListeners(){
        backListener = new MessageBackClickListener(this);
        backButton.setOnClickListener(backListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the view defers the load until the layout is attached. The list then reloads
        // each time the screen returns to the foreground.
        refreshLayout.post(new MessageRefreshRunnable(this));
    }
}
