/*
 * Shows a payment confirmation with the amount that startPayment passes in "pay_money_key", then
 * sends the user on. The "pay_from_key" value decides where the details button leads: an order
 * payment or a missing value goes to a main tab, and anything else opens the package card screen.
 * Every button, back included, finishes this activity.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*

    PaySuccessActivity
    
    Description: To notify payment.
    
    Methods:
            @ doBack
    
 */


public class PaySuccessActivity extends NewBaseActivity {

    /*

        MEMBER VARIABLES
    
     */

    /* Toolbar */
    private RelativeLayout toolbarLayout;
    private ImageView backImage;
    private TextView toolbarTitle;


    private TextView titleText,contentText;
    private Button lookDetailsButton,backHomeButton;

    /* Click Listeners */
    private View.OnClickListener clickListener;

    /**
     * Shown exactly as it was passed, with no reformatting; a missing extra leaves it null.
     */
    private String payMoney;
    /**
     * Read only by the details button.
     */
    private String payFrom;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        Intent intent = getIntent();
        payMoney = intent.getStringExtra("pay_money_key");
        payFrom = intent.getStringExtra("pay_from_key");

        setWindowType(1);
        initAll();
    }

    @Override
    protected void initHandler() {
    }

    @Override
    protected void initUi() {
        toolbarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutToolbar);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        toolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);
        titleText = (TextView) findViewById(R.id.textViewTitle);
        contentText = (TextView) findViewById(R.id.textViewContent);
        lookDetailsButton = (Button) findViewById(R.id.buttonLookDetails);
        backHomeButton = (Button) findViewById(R.id.buttonBackHome);
        bindClickListeners();
    }

    @Override
    protected void initOther() {
    }

    @Override
    protected void initConfigUi() {
        titleText.setText("\u652f\u4ed8\u6210\u529f");
        contentText.setText("\u5b9e\u4ed8\uffe5" + payMoney);
        resetStatusBarHeight(toolbarLayout);
    }

    @Override
    protected void initHttp() {
    }

    private void bindClickListeners(){

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.buttonBackHome:
                    {
                        // Switches to tab 0 and refreshes tab 1's fragment before closing.
                        MainActivity.switchToTab(0);
                        MainActivity.refreshTabFragment(1);
                        finish();
                    }
                    break;
                    case R.id.buttonLookDetails:
                    {
                        // A null payFrom is treated like "pay_from_order"; "pay_from_sercard" and
                        // any other value open the package card screen.
                        if((payFrom == null) || (payFrom.equals("pay_from_order"))){
                            MainActivity.navigateTo(1,true);
                        }else{
                            Intent intent = new Intent(PaySuccessActivity.this,PackageCardActivity.class);
                            startActivity(intent);
                        }
                        // Runs for both branches, so the success screen never stays under the next
                        // one.
                        finish();
                    }
                    break;
                    case R.id.imageViewBack:
                    {
                        doBack();
                    }
                    break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        lookDetailsButton.setOnClickListener(clickListener);
        backHomeButton.setOnClickListener(clickListener);
    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }

}
