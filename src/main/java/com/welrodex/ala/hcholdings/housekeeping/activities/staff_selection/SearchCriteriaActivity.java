/*
 * Search screen opened for a result. start() launches it with REQUEST_CODE_SEARCH and a service
 * type, and that type keys both the local history store and the hot-keyword request. onCreate
 * shows stored history in a list, starts the hot-key fetch with CriteriaResultSubscriber, and
 * shows hot keys in a three-column grid that begins empty. The cancel, editor-action, history and
 * hot-key listeners created here each receive this activity, and finishWithSearch returns the
 * typed text to the caller.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RecordQuery;
import com.welrodex.ala.hcholdings.housekeeping.loaders.RecordQueryRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HotkeysFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderIdFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class SearchCriteriaActivity extends BaseActivity {
    /**
     * Callers compare onActivityResult's request code with this constant and read the text under
     * SEARCH_KEY_EXTRA.
     */
    public static final int REQUEST_CODE_SEARCH = 123;
    public static final String SEARCH_KEY_EXTRA = "search_key";

    private static final String SERVICE_TYPE_EXTRA = "service_type_key";

    AppCompatAutoCompleteTextView searchInput;
    ObservableTask<OrderIdFetcher.OrderIdRequest> searchHistoryPresenter;
    SearchHistoryStore historyProvider;


    RecyclerView historyRecyclerView;
    RecyclerView hotKeyRecyclerView;

    SearchHistoryAdapter historyAdapter;
    HotKeyAdapter hotKeyAdapter;


    private int serviceType;

    public static void start(BaseActivity activity, int serviceType) {
        Intent intent = new Intent(activity, SearchCriteriaActivity.class);
        intent.putExtra(SERVICE_TYPE_EXTRA, serviceType);
        activity.startActivityForResult(intent, REQUEST_CODE_SEARCH);
    }

    /**
     * Reuses the launching intent as the result, so the caller gets its own extras back plus the
     * search text. The text is attached even when clear is true, and only the result code changes
     * to RESULT_CANCELED. Example: with "cleaner" typed and clear false, the caller gets RESULT_OK
     * with "cleaner".
     */
    final void finishWithSearch(boolean clear) {
        Intent intent = getIntent();
        intent.putExtra(SEARCH_KEY_EXTRA, searchInput.getText().toString());
        int result;
        if (!clear) result = Activity.RESULT_OK;
        else result = Activity.RESULT_CANCELED;
        setResult(result, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_criteria);
        // -10 is the fallback when no type was passed, and history and hot keys are then fetched
        // for that value.
        serviceType = getIntent().getIntExtra(SERVICE_TYPE_EXTRA, -10);
        historyProvider = new SearchHistoryStore(serviceType);
        searchHistoryPresenter = new RecordQueryRequest(new RecordQuery.RecordQueryImpl(this, new HotkeysFetcherImpl(MyApp.getHttpClient())));
        searchHistoryPresenter.execute(new CriteriaResultSubscriber(this), new OrderIdFetcher.OrderIdRequest(serviceType));

        TextView cancel = (TextView) findViewById(R.id.cancel_button);
        cancel.setOnClickListener(new SearchSubmitClickListener(this));
        searchInput = (AppCompatAutoCompleteTextView) findViewById(R.id.select_title);

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        historyRecyclerView = (RecyclerView) findViewById(R.id.history_key_rv);

        historyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter(historyProvider.getHistory());
        historyAdapter.setListener(new KeywordSelectListener(this));
        historyRecyclerView.setAdapter(historyAdapter);

        hotKeyRecyclerView = (RecyclerView) findViewById(R.id.hot_key_rv);
        hotKeyRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Starts with an empty list so the grid has an adapter before the fetch returns.
        hotKeyAdapter = new HotKeyAdapter(new ArrayList<>());
        hotKeyRecyclerView.setAdapter(hotKeyAdapter);
        hotKeyAdapter.setKeywordListener(new SearchCriteriaListener(this));

    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
