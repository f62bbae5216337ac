/*
 * Shows a list of staff for the service type passed in the launching intent, with sorting,
 * filtering and search by name. onCreate reads the type, builds the two loaders and the request,
 * wires the views, panels and listeners, and then calls fetchInitialStaff. Sort, filter and search
 * changes made in this class edit the single staffRequest and go through reloadFirstPage, which
 * rewinds paging to page 1. loadNextPage asks for nextPage and hands the results to a separate
 * subscriber, and the list adapter's load-more triggers go to the RetryListener set here.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoItem;
import com.welrodex.ala.hcholdings.housekeeping.fetch.BaseObjectSource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.StaffListSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.BaseObjectRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.StaffListTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.SearchConditionsFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffListHttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class StaffSelectionActivity extends BaseActivity {
    private static final int FILTER_COUNT_1 = 1;
    private static final int FILTER_COUNT_2 = 2;
    private static final int FILTER_COUNT_3 = 3;
    /**
     * Intent key for the service type; onCreate reads it with a default of -10.
     */
    public static final String SERVICE_TYPE_EXTRA = "service_type_to_search";

    /**
     * Read from the launching intent and used for the toolbar title and the request. It is -10
     * when the extra is missing, which matches no title case.
     */
    int serviceType;
    RecyclerView staffList;
    StaffListAdapter staffAdapter;
    SwipeRefreshLayout refreshLayout;
    ObservableTask initialLoader;
    ObservableTask pageLoader;

    LinearLayout sortContainer;
    RelativeLayout sortButton;
    TextView sortText;

    ExpandPanel sortPanel;
    LinearLayout sortOption1;
    LinearLayout sortOption2;
    LinearLayout sortOption3;
    LinearLayout sortOption4;

    ImageView sortIcon1;
    ImageView sortIcon2;
    ImageView sortIcon3;
    ImageView sortIcon4;

    LinearLayout selectContainer;
    ExpandPanel selectPanel;
    RelativeLayout selectButton;
    TextView confirmButton;

    RecyclerView experienceList;
    RecyclerView moneyList;
    RecyclerView demandList;

    SelectionAdapter experienceFilter;
    SelectionAdapter moneyFilter;
    SelectionAdapter demandFilter;

    TextView tabTitle0;
    TextView tabTitle1;
    TextView tabTitle2;

    /**
     * A single request object reused for every load; its sort, filters, name and page are changed
     * in place before each execute.
     */
    StaffListFetcher.StaffListRequest staffRequest;
    private int firstPage = 1;
    /**
     * Pages are numbered from 1, and nextPage is reset to 2 whenever the list reloads from the
     * first page.
     */
    int nextPage = firstPage + 1;
    int selectedFilterCount = -1;  // 1-3: how many filter groups are sent with the request

    View.OnClickListener sortClickListener = new SortOptionClickListener(this);

    AppCompatAutoCompleteTextView searchInput;
    ImageView clearTextButton;
    RelativeLayout searchToolbar;
    /**
     * An empty key means no search, which hides the search toolbar.
     */
    String searchKey = "";


    public static void start(Context context, int workerType) {
        Intent starter = new Intent(context, StaffSelectionActivity.class);
        starter.putExtra(SERVICE_TYPE_EXTRA, workerType);
        context.startActivity(starter);
    }

    /**
     * Must run after setContentView and after serviceType is read. It ends with the search toolbar
     * hidden, because searchKey starts empty.
     */
    private void initSearchToolbar() {
        searchToolbar = (RelativeLayout) findViewById(R.id.add_selection_toolbar);
        searchInput = (AppCompatAutoCompleteTextView) findViewById(R.id.select_title);
        clearTextButton = (ImageView) findViewById(R.id.clear_text);
        clearTextButton.setVisibility(View.VISIBLE);
        clearTextButton.setOnClickListener(new ClearSearchClickListener(this));

        searchInput.setOnTouchListener(new SearchOpenTouchListener(this));

        View v = searchToolbar.findViewById(R.id.cancel_button);
        ((TextView) v).setOnClickListener(new ClearSearchTextClickListener(this));

        refreshSearchBar();

        //搜索按钮
        ImageView searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchIcon.setOnClickListener(new SearchOpenClickListener(this));

        //左上角返回按钮
        ImageView retIv01 = (ImageView) findViewById(R.id.ret_iv01);
        retIv01.setOnClickListener(new BackClickListener(this));

        //this toolbar own title
        TextView tvTitle = (TextView) findViewById(R.id.toolbar_title);
        // Only service types 4 and 6 set a title; any other value keeps the layout's text.
        switch (serviceType) {
            case 4:
                tvTitle.setText("月嫂列表");
                break;
            case 6:
                tvTitle.setText("育婴师列表");
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        serviceType = getIntent().getIntExtra(SERVICE_TYPE_EXTRA, -10);
        Log.e("DDDDDDDDD", "DDDDDDD" + serviceType);

        // initialLoader runs once, with a null request, from fetchInitialStaff; pageLoader runs
        // for every staff page, whether it is a reload or the next page.
        BaseObjectRequest loader = new BaseObjectRequest(new BaseObjectSource.BaseObjectSourceImpl(this, new SearchConditionsFetcherImpl(MyApp.getHttpClient())));
        initialLoader = loader;
        pageLoader = new StaffListTask(new StaffListSource.StaffListSourceImpl(this, new StaffListHttpFetcher(MyApp.getHttpClient())));

        setContentView(R.layout.activity_staff_selection);

        //search bar
        initSearchToolbar();

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.staff_selection_refresh);

        //bind layout
        staffList = (RecyclerView) findViewById(R.id.staff_list_rv);
        // The layout manager is set before the adapter is built because the adapter's constructor
        // attaches its load-more scroll listener only when a LinearLayoutManager is already
        // present.
        staffList.setLayoutManager(new LinearLayoutManager(this));
        staffAdapter = new StaffListAdapter(new ArrayList<StaffRepoItem>(), this, staffList);
        staffList.setAdapter(staffAdapter);

        sortText = (TextView) findViewById(R.id.sort_tv);

        //set data
        staffAdapter.setLoadMoreListener(new RetryListener(this));
        // Built from serviceType, so the intent extra must be read first.
        staffRequest = new StaffListFetcher.StaffListRequest(serviceType);

        sortContainer = (LinearLayout) findViewById(R.id.expand_sort_container);
        // The panel's maximum height is the screen height in pixels taken from displayMetrics.
        sortPanel = new ExpandPanel(sortContainer, displayMetrics.heightPixels, (ImageView) findViewById(R.id.expand_indicator1));
        // Searching within each container keeps the two remaining_space views apart even though
        // they share an id; the same applies to the select panel below.
        sortContainer.findViewById(R.id.remaining_space).setOnClickListener(new RefreshStaffClickListener(this));

        sortButton = (RelativeLayout) findViewById(R.id.button1);
        sortButton.setOnClickListener(new ToggleFilterClickListener(this));

        sortOption1 = (LinearLayout) findViewById(R.id.sort1);
        sortOption2 = (LinearLayout) findViewById(R.id.sort2);
        sortOption3 = (LinearLayout) findViewById(R.id.sort3);
        sortOption4 = (LinearLayout) findViewById(R.id.sort4);

        sortIcon1 = (ImageView) findViewById(R.id.selection_icon1);
        sortIcon2 = (ImageView) findViewById(R.id.selection_icon2);
        sortIcon3 = (ImageView) findViewById(R.id.selection_icon3);
        sortIcon4 = (ImageView) findViewById(R.id.selection_icon4);

        sortOption1.setOnClickListener(sortClickListener);
        sortOption2.setOnClickListener(sortClickListener);
        sortOption3.setOnClickListener(sortClickListener);
        sortOption4.setOnClickListener(sortClickListener);

        selectContainer = (LinearLayout) findViewById(R.id.expand_select_container);
        selectPanel = new ExpandPanel(selectContainer, displayMetrics.heightPixels, (ImageView) findViewById(R.id.expand_indicator2));
        selectButton = (RelativeLayout) findViewById(R.id.button2);
        selectButton.setOnClickListener(new ToggleSortClickListener(this));
        selectContainer.findViewById(R.id.remaining_space).setOnClickListener(new ReloadClickListener(this));

        experienceList = (RecyclerView) selectContainer.findViewById(R.id.select_experience);
        // Each filter group is laid out as a four-column grid.
        experienceList.setLayoutManager(new GridLayoutManager(this, 4));

        moneyList = (RecyclerView) selectContainer.findViewById(R.id.select_money);
        moneyList.setLayoutManager(new GridLayoutManager(this, 4));

        demandList = (RecyclerView) selectContainer.findViewById(R.id.select_demand);
        demandList.setLayoutManager(new GridLayoutManager(this, 4));

        confirmButton = (TextView) findViewById(R.id.confirm_select);
        confirmButton.setOnClickListener(new RefreshClickListener(this));

        tabTitle0 = (TextView) findViewById(R.id.tv0_title);
        tabTitle1 = (TextView) findViewById(R.id.tv1_title);
        tabTitle2 = (TextView) findViewById(R.id.tv2_title);

        // fetchInitialStaff posts to refreshLayout and runs initialLoader, so both must be set by
        // this point.
        fetchInitialStaff();

        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
    }

    private void fetchInitialStaff() {
        // post queues the runnable on the UI thread, so it runs after onCreate returns, once
        // refreshLayout is attached.
        refreshLayout.post(new ShowRefreshingRunnable(this));
        initialLoader.execute(new StaffCategorySubscriber(this), null);

    }

    final void applyFilters() {
        // With the initial value of -1 no branch runs, so the request keeps whatever filters it
        // already had. A count of 2 sends the experience and money choices. The adapters that the
        // chosen count reads must already be assigned.
        if (selectedFilterCount == FILTER_COUNT_1)
            staffRequest.setFilters(experienceFilter.getSelectedOption());
        if (selectedFilterCount == FILTER_COUNT_2)
            staffRequest.setFilters(experienceFilter.getSelectedOption(), moneyFilter.getSelectedOption());
        if (selectedFilterCount == FILTER_COUNT_3)
            staffRequest.setFilters(experienceFilter.getSelectedOption(), moneyFilter.getSelectedOption(), demandFilter.getSelectedOption());

        nextPage = firstPage + 1;
        reloadFirstPage();
    }

    /**
     * Asks for page nextPage and routes the result to LoadMoreSubscriber; nextPage is not advanced
     * here.
     */
    final void loadNextPage() {
        staffRequest.page = nextPage;
        pageLoader.execute(new LoadMoreSubscriber(this), staffRequest);
    }

    /**
     * Shows the refresh indicator, rewinds the request to page 1 and sends the result to
     * StaffListSubscriber instead of LoadMoreSubscriber.
     */
    final void reloadFirstPage() {
        refreshLayout.post(new StartRefreshRunnable(this));
        staffRequest.page = firstPage;
        nextPage = firstPage + 1;
        pageLoader.execute(new StaffListSubscriber(this), staffRequest);
    }

    /**
     * Sets the request's sort and reloads page 1 only when the new sort differs from the current
     * one, so picking the same sort again sends nothing.
     */
    void updateServiceType(int pickedSort) {
        if (staffRequest.getSort() != pickedSort) {
            nextPage = firstPage + 1;
            staffRequest.setSort(pickedSort);
            reloadFirstPage();
        }
    }

    final void resetSortIcons() {
        sortIcon1.setImageResource(R.color.white);
        sortIcon2.setImageResource(R.color.white);
        sortIcon3.setImageResource(R.color.white);
        sortIcon4.setImageResource(R.color.white);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 123 with RESULT_OK carries a search_key extra. It updates the toolbar and
        // reloads only if the name changed.
        switch (requestCode) {
            case 123:
                if (resultCode == RESULT_OK) {
                    String searchKey = data.getStringExtra("search_key");
                    this.searchKey = searchKey;
                    refreshSearchBar();

                    updateSearchKey();
                }
                break;
            default:
        }


    }

    private void refreshSearchBar() {
        // searchKey must be non-null here because equals is called on it.
        if (searchKey.equals(""))
            searchToolbar.setVisibility(View.GONE);
        else {
            searchToolbar.setVisibility(View.VISIBLE);
            searchInput.setText(searchKey);
        }
    }

    private void updateSearchKey() {
        // Reloads page 1 only when the key differs from the name already in the request, so
        // repeating the same search sends no request.
        if (!staffRequest.getStaffName().equals(searchKey)) {
            nextPage = firstPage + 1;
            staffRequest.setStaffName(searchKey);
            reloadFirstPage();
        }
    }


}
