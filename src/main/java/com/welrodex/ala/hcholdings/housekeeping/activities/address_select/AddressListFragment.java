/*
 * Shows a list of nearby places in a fragment and lets the user pick one by tapping it. The host
 * pushes results in through updatePois. That method swaps the shared poiItems list and district
 * name and refreshes the inner adapter, which reads those fields directly when drawing rows.
 * ensureAdapter creates the adapter once, from whichever of attach, create, createView or
 * updatePois runs first. It uses the activity passed to setActivity if there is one, otherwise the
 * fragment's context. Row taps go to AddressItemClickListener, which is wired in onResume and
 * reads poiItems and districtName back.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends Fragment {

    private ListView listView;
    private AddressViewHolder viewHolder;

    private View rootView;
    private AddressListAdapter adapter;
    /**
     * Shared with the adapter and AddressItemClickListener. updatePois replaces this reference, so
     * the list the caller passed is the one shown.
     */
    List<PoiItem> poiItems = new ArrayList<PoiItem>();

    private BaseActivity activity;
    /**
     * Only takes effect if called before the adapter is first built, because ensureAdapter never
     * rebuilds it.
     */
    public void setActivity(BaseActivity a){
        this.activity = a;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_address, null);
        listView = (ListView) rootView.findViewById(R.id.address_list);

        ensureAdapter();
        listView.setAdapter(adapter);
        return rootView;
    }

    /**
     * Builds the adapter at most once; every later call keeps the first instance and its context.
     */
    private void ensureAdapter() {
        if (adapter == null) {
            adapter = new AddressListAdapter(activity != null ? activity : getContext());
        }
    }

    public static final String DISTRICT_TO_PASS_KEY = "districtToPass";
    public static final String ADDRESS_TO_PASS_KEY = "addreeToPass";
    public static final String AREA_KEY = "area";
    String districtName;
    /**
     * Can be called before the view exists, because ensureAdapter supplies the adapter. The list
     * is drawn once onCreateView attaches it.
     */
    public void updatePois(List<PoiItem> poiItems,String districtName){
        this.poiItems = poiItems;
        this.districtName = districtName;
        ensureAdapter();
        if (adapter == null){
            AppLog.logUrl("AddressListFragment--myAdapter=null");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set again on each resume, replacing the previous listener. This needs onCreateView to
        // have run so that listView is set.
        listView.setOnItemClickListener(new AddressItemClickListener(this));//Pass outer class to inner class constructor



    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class AddressListAdapter extends BaseAdapter {

        private Context context;

        private AddressListAdapter(Context mContext) {
            this.context = mContext;
        }

        @Override
        public int getCount() {
            // A null list and an empty list both give 0 rows.
            return (poiItems != null && poiItems.size() != 0) ? poiItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return poiItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled. A new row gets a fresh holder stored as its tag, and a reused row
            // gets its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.select_address_item, null);

                viewHolder = new AddressViewHolder();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AddressViewHolder) convertView.getTag();
            }

            // The text views are looked up again on every bind, including for recycled rows.
            viewHolder.titleView = ((TextView) convertView.findViewById(R.id.location_title));
            viewHolder.contentView = ((TextView) convertView.findViewById(R.id.location_content));
            // The title is the district name joined directly to the item's toString() with no
            // separator. A null districtName shows as "null".
            viewHolder.titleView.setText(districtName + poiItems.get(position).toString());


            PoiItem p = poiItems.get(position);
            Log.e("KK", p.getProvinceName() + ";" + p.getCityName() + ";" + p.getBusinessArea() + ";" + p.getSnippet());

            // The body joins province, city, business area and snippet with no separators. A null
            // part prints as "null".
            viewHolder.contentView.setText(p.getProvinceName() + p.getCityName() + p.getBusinessArea()+ p.getSnippet());
            return convertView;
        }
    }

    /**
     * Holds a row's two text views. One instance is kept per row view as its tag.
     */
    class AddressViewHolder {
        TextView titleView;
        TextView contentView;
    }
}
