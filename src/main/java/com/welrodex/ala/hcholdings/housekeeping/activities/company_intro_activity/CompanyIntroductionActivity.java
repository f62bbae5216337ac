/*
 * Shows a company's introduction page. onCreate reads the service type and company id extras,
 * defaulting each to an empty string. It then builds the loader over an OkHttp company fetcher,
 * wires the toolbar and shows any cached banner for the service type. Each onResume requests the
 * company detail when either value is non-empty. CompanyInfoCallback then calls showCompanyInfo,
 * which fills the text fields and downloads the banner only when it is not already cached under
 * the same key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.company_intro_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShopDetail;
import com.welrodex.ala.hcholdings.housekeeping.fetch.RemoteRequestSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.OrdersLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OkHttpCompanyFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

public class CompanyIntroductionActivity extends BaseActivity {

    ImageView backButton;
    TextView titleView;
    TextView subtitleView;
    ObservableTask presenter;
    ImageView companyImage;
    ImageUtils2.ImageTarget imageTarget;

    private static final String SERVICE_TYPE_EXTRA = "service_type";
    private static final String COMPANY_ID_EXTRA = "company_id";
    private String serviceType = "";
    private String companyId = "";

    /**
     * Launches the page; type and companyId travel as extras and are read back in onCreate.
     */
    public static void start(Context context, String type, String companyId) {
        Intent i = new Intent(context, CompanyIntroductionActivity.class);
        i.putExtra(SERVICE_TYPE_EXTRA, type);
        i.putExtra(COMPANY_ID_EXTRA, companyId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_introdu);

        Intent i = getIntent();
        if (i != null) {
            // A missing extra becomes "" rather than null, so the equals checks in onResume and
            // the cache keys built from serviceType never see null.
            serviceType = (i.getStringExtra(SERVICE_TYPE_EXTRA) != null) ? i.getStringExtra(SERVICE_TYPE_EXTRA) : "";
            companyId = (i.getStringExtra(COMPANY_ID_EXTRA) != null) ? i.getStringExtra(COMPANY_ID_EXTRA) : "";
            AppLog.logLogout("" + serviceType + companyId);
        }

        // The presenter is created once here and reused by every request made in onResume.
        presenter = new OrdersLoader(new RemoteRequestSource.RemoteRequestSourceImpl
                (this, new OkHttpCompanyFetcher(MyApp.getHttpClient())));

        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.company_toolbar);

        backButton = (ImageView) toolbar.findViewById(R.id.ret_iv);
        backButton.setOnClickListener(new CompanyBackClickListener(this));

        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText("公司介绍");

        companyImage = (ImageView) findViewById(R.id.company_img);
        // The cache key is "companyIntroBanner" plus the service type, so type "3" gives
        // "companyIntroBanner3". showCompanyInfo passes the same key to its cache check and to
        // ImageTarget.
        ImageUtils2.showCached(companyImage, "companyIntroBanner" + serviceType);

    }

    private void setTextById(int id, String t) {
        TextView tv = ((TextView) findViewById(id));
        tv.setText(t);
    }

    /**
     * Called from CompanyInfoCallback with the reply data. Each text view gets one field, and the
     * banner is fetched only when intro_image is non-empty and nothing is cached for the parsed id
     * and key.
     */
    void showCompanyInfo(ShopDetail data) {
        setTextById(R.id.company_name, data.getName());
        setTextById(R.id.company_num, data.getScale());
        setTextById(R.id.company_money, data.getCapital());
        setTextById(R.id.company_phone, data.getPhone());
        setTextById(R.id.company_place, data.getAddress());
        setTextById(R.id.company_intro, data.getInfo());

        String url = data.getIntro_image();
        if (url != null && !url.equals("")) {
            // The number at the end of the URL serves as the image id for both the cache check and
            // the ImageTarget.
            int id = TextFormatter.parseTrailingNumber(url);
            if (!ImageUtils2.isCached(id, "companyIntroBanner" + serviceType)) {
                AppLog.logLogout("--down load img company --" + serviceType);
                // The target is kept in a field so it stays referenced while Picasso loads,
                // because Picasso holds targets weakly.
                imageTarget = new ImageUtils2.ImageTarget(id, companyImage, "companyIntroBanner" + serviceType);
                Picasso.with(MyApp.getInstance()).load(url).
                        placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_3_1)).into(imageTarget);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skips the request only when both the company id and the service type are empty; either
        // one alone is enough to send a query, and each resume sends it again.
        if (!companyId.equals("") || !serviceType.equals(""))
            presenter.execute(new CompanyInfoCallback(this),
                    new CompanyContract.CompanyRequest(companyId, serviceType));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
