/*
 * Shows a read-only view of one submitted after-sale request. The service name, the amount in
 * brackets, the company and the logo come from a CheckAfterSaleProgressActivity.AddedInfo. The
 * reason, the description and the picture grid come from an AfterObject. Both are passed as
 * serializable extras by start. onCreate reads the added info without a null check, so start must
 * be given a non-null info. The after-sale object may be null, in which case the reason fields and
 * the grid stay empty. Picture taps and the back button go to listeners built with this activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.CommentImageAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.MyGridView;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.CheckAfterSaleObject;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CheckAfterSaleActivity extends BaseActivity {
    private TextView titleText;
    private ImageView backButton;
    private ImageView avatar;
    private TextView serverTitle;
    private TextView serverMoney;
    private TextView serverCompany;
    private TextView reasonText;
    private TextView reasonDetail;
    private MyGridView imageGrid;
    private static final String ADDED_INFO_EXTRA = "added_info";
    private static final String AFTER_OBJECT_EXTRA = "afterObject";
    private CheckAfterSaleProgressActivity.AddedInfo addedInfo;
    private CheckAfterSaleObject.AfterObject afterSaleObject;
    private View.OnClickListener backClickListener;


    /**
     * Both values go as serializable extras. info must be non-null, because onCreate reads it
     * without a check.
     */
    public static void start(Context context, CheckAfterSaleProgressActivity.AddedInfo info, CheckAfterSaleObject.AfterObject afterSaleObject) {
        Intent intent = new Intent(context, CheckAfterSaleActivity.class);
        intent.putExtra(ADDED_INFO_EXTRA, info);
        intent.putExtra(AFTER_OBJECT_EXTRA, afterSaleObject);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_after_sale);
        addedInfo = (CheckAfterSaleProgressActivity.AddedInfo) getIntent().getSerializableExtra(ADDED_INFO_EXTRA);
        afterSaleObject = (CheckAfterSaleObject.AfterObject) getIntent().getSerializableExtra(AFTER_OBJECT_EXTRA);
        titleText = (TextView) findViewById(R.id.textViewToolBarTitle);
        backButton = (ImageView) findViewById(R.id.imageViewBack);
        avatar = (ImageView) findViewById(R.id.circleImageViewAvatar);
        titleText.setText("售后问题描述");
        serverTitle = (TextView) findViewById(R.id.textViewServerTitle);
        serverTitle.setText(addedInfo.getServiceName());

        serverMoney = (TextView) findViewById(R.id.textViewServerMoney);
        // Wraps the amount in brackets: "120" shows as "(120)", and a null amount shows as
        // "(null)" through string concatenation.
        serverMoney.setText("(" + addedInfo.getServiceMoney() + ")");
        serverCompany = (TextView) findViewById(R.id.textViewServerCompany);
        serverCompany.setText(addedInfo.getCompanyName());
        reasonText = (TextView) findViewById(R.id.textViewAfterSalesReason);
        reasonDetail = (TextView) findViewById(R.id.textViewAfterSalesReasonDelineate);
        imageGrid = (MyGridView) findViewById(R.id.myGridView);

        if (afterSaleObject != null) {
            reasonText.setText(afterSaleObject.getReason());
            reasonDetail.setText(afterSaleObject.getContent());
            // The same list backs both the adapter and the click listener, so a clicked position
            // indexes the matching URL.
            ArrayList<String> data = afterSaleObject.getImage();
            CommentImageAdapter adapter = new CommentImageAdapter(this, data);
            imageGrid.setAdapter(adapter);
            imageGrid.setOnItemClickListener(new CheckAfterSaleImageClickListener(this, data));
        }

        // The logo is loaded only for a non-null, non-empty URL; otherwise the avatar is left as
        // inflated.
        String logoUrl = addedInfo.getCompanyLogo();
        if (logoUrl != null && !logoUrl.equals("")) {
            Picasso.with(MyApp.getInstance()).load(logoUrl).placeholder(MyApp.getInstance().getResources().getDrawable(R.color.Orange400)).into(avatar);
        }
        initBackButton();

    }

    private void initBackButton() {
        backClickListener = new CheckAfterSaleBackClickListener(this);
        backButton.setOnClickListener(backClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
