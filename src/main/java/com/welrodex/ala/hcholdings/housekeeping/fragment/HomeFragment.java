/*
 * Keeps its view references, the loaded data and the chosen sub tab in package-visible fields that
 * HomeDataSubscriber and the click listeners use. onCreate builds the loader once. onCreateView
 * binds the views, takes the city and badge from MainActivity, draws whatever data is already
 * held, and then forces a reload. showList rebuilds the whole entry list from data and subTab each
 * time. updateCity and updateOrderCount may run before any view exists and skip the update then.
 */
package com.welrodex.ala.hcholdings.housekeeping.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.MainActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeAct;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomePageRet;
import com.welrodex.ala.hcholdings.housekeeping.fetch.SettingsSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SettingsRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HomepageFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * The other version's home tab: the city MainActivity located, the unread badge, and two lists of
 * the home reply (index/index, read as the program's home reads it): its services (sub tab 0) and
 * its banners (sub tab 1). An entry opens through TheApplication.handleJumpTarget: a service's
 * page, or a web page.
 */
public class HomeFragment extends Fragment {
    TextView cityText;
    TextView tipsText;
    /**
     * Indexed by sub tab position: 0 services, 1 banners.
     */
    final TextView[] subTabTexts = new TextView[2];
    LinearLayout listLayout;
    HomePageRet.HomeData data;
    int subTab = 0;
    ObservableTask loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than onCreateView, so the loader and the data survive when the
        // view is recreated.
        loader = new SettingsRequest(new SettingsSource.SettingsSourceImpl(getActivity(), new HomepageFetcherImpl(MyApp.getHttpClient())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_home, container, false);
        cityText = (TextView) view.findViewById(R.id.textViewCity);
        tipsText = (TextView) view.findViewById(R.id.textViewTips);
        subTabTexts[0] = (TextView) view.findViewById(R.id.textViewServices);
        subTabTexts[1] = (TextView) view.findViewById(R.id.textViewBanners);
        listLayout = (LinearLayout) view.findViewById(R.id.linearLayoutList);
        subTabTexts[0].setOnClickListener(new SubTabClickListener(this, 0));
        subTabTexts[1].setOnClickListener(new SubTabClickListener(this, 1));

        // The host must be MainActivity; the cast fails for any other activity.
        MainActivity main = (MainActivity) getActivity();
        MainActivity.bindTouchCollapse(main, view.findViewById(R.id.scrollViewList));
        updateCity(main.getCity());
        updateOrderCount(main.getBadgeCount());
        // Draws the data kept from an earlier view right away while the reload runs; on first
        // creation data is null and the list stays empty.
        showList();
        // Forced, so every new view reloads the home even when data is already held.
        refresh(true);
        return view;
    }

    public void showSubTab(int position) {
        subTab = position;
        showList();
    }

    /**
     * Reads the home again; without force only when it has not been read yet.
     */
    public void refresh(boolean force) {
        // For example, refresh(false) after a successful load does nothing, while before any
        // successful load it sends a request.
        if (force || data == null) {
            loader.execute(new HomeDataSubscriber(this), null);
        }
    }

    public void updateCity(String city) {
        // The view is null before onCreateView; the city is then picked up from main.getCity()
        // when the view is created.
        if (cityText != null) {
            cityText.setText(city);
        }
    }

    /**
     * The unread count; none shown for 0, or for -1 (nobody logged in, or no answer).
     */
    public void updateOrderCount(int count) {
        if (tipsText != null) {
            tipsText.setText(String.valueOf(count));
            // The text is always set, but only a count above 0 is visible: 3 shows "3", while 0
            // and -1 are hidden. INVISIBLE keeps the badge's layout space.
            tipsText.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void showList() {
        // Null until onCreateView has run, for example when the reply arrives first; onCreateView
        // calls showList itself.
        if (listLayout == null) {
            return;
        }
        // Both tabs are updated so that exactly one is selected when subTab is 0 or 1.
        subTabTexts[0].setSelected(subTab == 0);
        subTabTexts[1].setSelected(subTab == 1);
        // Cleared before the data check, so missing data leaves an empty list rather than stale
        // entries.
        listLayout.removeAllViews();
        if (data == null) {
            return;
        }
        // Sub tab 0 lists the services with jump type 1 and the service key. Any other value lists
        // the banners with jump type 2 and their url, passing the banner so its navigationBar is
        // used.
        if (subTab == 0) {
            for (HomeAct act : data.activity) {
                addEntry(act.getTitle(), 1, act.getService(), null);
            }
        } else {
            for (HomeBanner banner : data.banner) {
                addEntry(banner.getTitle(), 2, banner.getUrl(), banner);
            }
        }
    }

    private void addEntry(String title, int jumpType, String link, HomeBanner banner) {
        // Inflated against listLayout for its layout params but not attached; the view is added
        // explicitly below. The layout's root must be a TextView for this cast.
        TextView entry = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_home_item, listLayout, false);
        entry.setText(title);
        entry.setOnClickListener(new EntryClickListener(this, jumpType, link, title, banner));
        listLayout.addView(entry);
    }
}
