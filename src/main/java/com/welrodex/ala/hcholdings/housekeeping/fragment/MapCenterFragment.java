/*
 * Uses the "position" argument to pick one of MapCenterActivity's four place lists and shows it
 * through PlaceAdapter. The adapter and PlaceClick keep the same list object that the getter
 * returned, so a click position maps to the row shown. refreshData only notifies the adapter, so
 * new results appear only if that list object itself has changed. The adapter exists only after
 * onCreateView.
 */
package com.welrodex.ala.hcholdings.housekeeping.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.welrodex.ala.hcholdings.housekeeping.MapCenterActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.List;

/**
 * One tab of MapCenterActivity: the places it found (position 0 all, 1 offices, 2 residential
 * areas, 3 schools), from the screen's live lists. A tap hands the place back (province, city_key,
 * ad_key, snippet_key, longitude_key, latitude_key) and closes the screen.
 */
public class MapCenterFragment extends Fragment {
    private PlaceAdapter adapter;

    public static MapCenterFragment newInstance(int position) {
        MapCenterFragment fragment = new MapCenterFragment();
        Bundle args = new Bundle();
        // Read back in onCreateView to choose the list.
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_address, container, false);
        MapCenterActivity activity = (MapCenterActivity) getActivity();
        List<PoiItem> items;
        // Positions 1 to 3 pick a category; 0 and any other value fall to the full list.
        switch (getArguments().getInt("position")) {
            case 1:
                items = activity.getBuildingItems();
                break;
            case 2:
                items = activity.getCommunityItems();
                break;
            case 3:
                items = activity.getSchoolItems();
                break;
            default:
                items = activity.getAllItems();
                break;
        }
        // Kept in a field for refreshData, which does nothing while this is still null.
        adapter = new PlaceAdapter(items);
        ListView listView = (ListView) root.findViewById(R.id.address_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlaceClick(activity, items));
        return root;
    }

    public void refreshData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    static class PlaceClick implements AdapterView.OnItemClickListener {
        private final Activity activity;
        private final List<PoiItem> items;

        PlaceClick(Activity activity, List<PoiItem> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the list directly, since the list view has no header rows.
            PoiItem item = items.get(position);
            Intent data = new Intent();
            data.putExtra("province", item.getProvinceName());
            data.putExtra("city_key", item.getCityName());
            data.putExtra("ad_key", item.getAdName());
            data.putExtra("snippet_key", item.getSnippet());
            // Narrowed from double to float, so the receiver must read these extras as floats.
            // Near longitude 121 a float step is about 0.0000076 degrees.
            data.putExtra("longitude_key", (float) item.getLatLonPoint().getLongitude());
            data.putExtra("latitude_key", (float) item.getLatLonPoint().getLatitude());
            // The result is set before finish so that it is delivered to the screen that started
            // this one.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    static class PlaceAdapter extends BaseAdapter {
        private final List<PoiItem> items;

        PlaceAdapter(List<PoiItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, because the items carry no id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is offered; both texts are set on every call, so a
            // reused row never shows an earlier place.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.select_address_item, parent, false);
            PoiItem item = items.get(position);
            ((TextView) row.findViewById(R.id.location_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.location_content)).setText(item.getSnippet());
            return row;
        }
    }
}
