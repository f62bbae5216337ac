/*
 * Fragment for the company tab of the detail screen. Creating its view sends a company request
 * through the activity's ordersLoader. CompanyInfoSubscriber later calls showCompany, which fills
 * the six text fields. It reads titlePassedIn and companyId from the hosting BaomuDetailActivity,
 * so it works only inside that activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShopDetail;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

public class CompanyInfoFragment extends Fragment{

    private TextView nameView;
    private TextView scaleView;
    private TextView capitalView;
    private TextView phoneView;
    private TextView addressView;
    private TextView infoView;
    private View rootView;

    BaomuDetailActivity activity;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        activity = (BaomuDetailActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_detail_company, null);
        nameView = (TextView) rootView.findViewById(R.id.company_name);
        scaleView = (TextView) rootView.findViewById(R.id.company_num);
        capitalView = (TextView) rootView.findViewById(R.id.company_money);
        phoneView = (TextView) rootView.findViewById(R.id.company_phone);
        addressView = (TextView) rootView.findViewById(R.id.company_place);
        infoView = (TextView) rootView.findViewById(R.id.company_info);
        // Maps the screen title to a worker group string. At most one of the three checks can
        // match, and any other title leaves the string empty.
        String worker_gid = "";
        if (activity.titlePassedIn.equals("保姆"))
            worker_gid += "amah";
        if (activity.titlePassedIn.equals("月嫂"))
            worker_gid += "yuesao";
        if (activity.titlePassedIn.equals("育婴师"))
            worker_gid += "baby";
        // -99 means no id is set
        String workerid = "";
        // For example companyId 15 gives "15", while -99 leaves the id empty.
        if (activity.companyId!= -99)
            workerid += activity.companyId;
        // The request runs on every view creation, so a recreated view loads the company again.
        activity.ordersLoader.execute(new CompanyInfoSubscriber(this),
                new CompanyContract.CompanyRequest(workerid, worker_gid));
        return rootView;
    }

    void showCompany(ShopDetail company) {
        nameView.setText(company.getName());
        scaleView.setText(company.getScale());
        capitalView.setText(company.getCapital());
        phoneView.setText(company.getPhone());
        addressView.setText(company.getAddress());
        // HTML tags are stripped from the info text before it is shown.
        infoView.setText(TextFormatter.stripHtmlTags(company.getInfo()));
    }
}
