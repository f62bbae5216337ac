/*
 * Searches points of interest with the AMap PoiSearch service and returns the user's pick to the
 * caller. launch passes the current address text and a city, which onCreate stores. startSearch
 * builds a keyword query limited to that city and runs it asynchronously, with results delivered
 * to PoiSearchListener and clicks on the result list handled by PoiItemClickAdapterListener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

import java.util.ArrayList;

public class SearchAddressActivity extends BaseActivity {
    public static final String POI_RESULT_KEY = "POI_returned_key" ;
    public static final int REQUEST_SEARCH_ADDRESS = 567 ;
    private RecyclerView resultList ;
    PoiListAdapter poiAdapter ;
    AppCompatAutoCompleteTextView searchInput ;
    ImageView clearButton ;
    PoiSearch.Query query ;
    private PoiSearch poiSearch ;
    private int pageNum = 0 ;
    String city = "" ;
    private static final String CITY_TEXT_KEY = "city_text_key" ;
    private static final String ADDRESS_TEXT_KEY = "address_text_key" ;
    private String addressText = "" ;
    PoiResult poiResult ;
    public static void launch(Activity activity , String currentAddress , String city){
        Intent intent = new Intent(activity,SearchAddressActivity.class) ;
        intent.putExtra(ADDRESS_TEXT_KEY,currentAddress) ;
        intent.putExtra(CITY_TEXT_KEY,city) ;
        // The result comes back under REQUEST_SEARCH_ADDRESS, which
        // EditAddressActivity.onActivityResult checks before reading POI_RESULT_KEY.
        activity.startActivityForResult(intent,REQUEST_SEARCH_ADDRESS);
    }

    Handler handler3 = new PoiResultHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addressText = getIntent().getStringExtra(ADDRESS_TEXT_KEY) ;
        // city is null when the extra is missing, and it is passed to every query as the search
        // city.
        this.city = getIntent().getStringExtra(CITY_TEXT_KEY) ;
        setContentView(R.layout.activity_search_address);
        ImageView backButton = (ImageView) findViewById(R.id.title_back);
        backButton.setOnClickListener(new SearchBackClickListener(this));
        resultList = (RecyclerView) findViewById(R.id.poi_search_list);

        resultList.setLayoutManager(new LinearLayoutManager(this));
        poiAdapter = new PoiListAdapter(new ArrayList<PoiItem>()) ;
        poiAdapter.setItemListener(new PoiItemClickAdapterListener(this));
        resultList.setAdapter(poiAdapter);
        clearButton = (ImageView) findViewById(R.id.clear_text) ;
        searchInput = (AppCompatAutoCompleteTextView) findViewById(R.id.select_title) ;
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchInputHelper(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
    }

    final void startSearch(){
        // Input that is blank after trimming shows a toast and starts no search.
        if (!StringUtils.isBlank(searchInput.getText().toString().trim())){
            // Each new search resets pageNum to 0 and replaces query and poiSearch with new
            // objects for the current keyword.
            pageNum = 0 ;
            // The empty second argument sets no category, so only the keyword and the city narrow
            // the search; each page holds up to 15 items.
            query = new PoiSearch.Query(searchInput.getText().toString().trim() , "" , city);
            query.setPageSize(15);
            query.setPageNum(pageNum);

            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearchListener(this));
            poiSearch.searchPOIAsyn();
        }else{
            Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
        }
    }



}
