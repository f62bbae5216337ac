package com.welrodex.ala.hcholdings.housekeeping;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeza.core.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.utils.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.http.RequestSender;
import com.data.bean.AboutInfo;
import com.data.bean.ApiResponse;

import java.util.List;

public class AboutUsActivity extends NewBaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        initAll();
    }


    private ImageView backButton;

    private TextView titleText;

    private SwipeRefreshLayout refreshLayout;

    private TextView companyText;

    private TextView copyrightText;

    private NetworkImageView logoImage;

    private LinearLayout contentLayout;

    private int imageSize;

    @Override
    protected void initUi() {
        // A single pixel size, passed as both width and height for the logo load.
        imageSize = getResources().getDimensionPixelSize(R.dimen.imageView_normal_width_broad);

        backButton = (ImageView) findViewById(R.id.imageViewBack);

        titleText = (TextView) findViewById(R.id.textViewToolbarTitle);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        companyText = (TextView) findViewById(R.id.textViewCompany);

        copyrightText = (TextView) findViewById(R.id.textViewCopyright);

        logoImage = (NetworkImageView) findViewById(R.id.networkImageView);

        contentLayout = (LinearLayout) findViewById(R.id.linearLayoutContentList);

        // Kept in a field so that refresh can invoke exactly the path a user pull would take.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAboutInfo(AboutUsActivity.this);
            }
        };

        refreshLayout.setOnRefreshListener(refreshListener);

        setupBackButton();
    }

    @Override
    protected void initConfigUi() {
        titleText.setText("关于我们");
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initHttp() {
        refresh();
    }

    @Override
    protected void initHandler() {

    }

    private View.OnClickListener backClickListener;

    private void setupBackButton() {
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // The id check means this listener acts only for the back image view, even if
                // attached elsewhere.
                if (id == R.id.imageViewBack) {
                    doBack();
                }
            }
        };

        backButton.setOnClickListener(backClickListener);
    }


    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    private void loadAboutInfo(final BaseActivity activity)
    {
        RequestSender.send(activity, new ResponseHandler.ResponseListener<String>() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onError(String error) {
                // A transport-level failure only hides the spinner, with no toast; an API-level
                // error below also shows its message.
                refreshLayout.setRefreshing(false);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object data) {

                // The cast assumes the payload is AboutInfoData; any other type would throw
                // ClassCastException here.
                handleInfo((AboutInfo.AboutInfoData) data);
            }

            @Override
            public void error(String error) {
                BaseActivity.showShortToast(activity, error);
                refreshLayout.setRefreshing(false);
            }

            public void handleInfo(AboutInfo.AboutInfoData data)
            {
                // On null data the previous logo, texts and rows stay on screen and only a toast
                // appears.
                if (data == null)
                {
                    BaseActivity.showShortToast(activity,"与服务器通信异常,请检查是否有新版本!");
                }
                else
                {
                    ImageLoader.load(logoImage, data.getLogo(), activity.activityKey, imageSize, imageSize, 0, 0);

                    companyText.setText(data.getCompany());

                    copyrightText.setText(data.getCopyright());

                    populateInfoList(contentLayout, data.getList());
                }
                // Runs in both branches, so the spinner stops whether or not data arrived.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void populateInfoList(LinearLayout container, List<AboutInfo.InfoItem> infoItems)
    {
        // A null list keeps the old rows, while an empty list clears them, because removeAllViews
        // runs and the loop adds nothing.
        if (infoItems == null)
            return;

        // Clearing first stops repeated refreshes from appending duplicate rows.
        container.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(this);

        for (int i=0;i<infoItems.size();i++)
        {
            AboutInfo.InfoItem item = infoItems.get(i);
            // Null entries are skipped, so the row count can be lower than the list size.
            if (item == null) continue;

            // Inflating with attachToRoot false applies the container's layout params, and the
            // view is then added explicitly below.
            View view = inflater.inflate(R.layout.activity_aboutus_item, container, false);

            TextView titleText = (TextView) view.findViewById(R.id.textViewTitle);

            TextView contentText = (TextView) view.findViewById(R.id.textViewContent);

            titleText.setText(item.getTitle());
            contentText.setText(item.getValue());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            container.addView(view);

        }
    }

    public void refresh()
    {
        // Posting defers the work to the UI thread's queue after the layout is ready.
        // setRefreshing(true) alone does not notify the listener, so onRefresh is called directly
        // to start the load.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                refreshListener.onRefresh();
            }
        });

    }

    @Override
    protected void doBack() {
        // finish runs after the base back handling, so the activity closes even if the base
        // version does not.
        super.doBack();
        finish();
    }
}
