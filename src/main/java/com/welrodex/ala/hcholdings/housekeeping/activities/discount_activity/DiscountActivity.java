/*
 * Runs the gift card redemption screen. The user types a card number and a password, and two text
 * watchers enable the commit button only while both fields are non-empty. RedeemClickListener
 * builds the request from the trimmed fields and sends it through the presenter. On success,
 * RedeemCallback starts the countdown timer and shows a prompt. The timer is cancelled when the
 * activity is destroyed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.DetailSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.MessagesLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GiftCardFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.GiftCardFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

public class DiscountActivity extends BaseActivity {

    EditText cardInput;
    EditText pwdInput;
    Button commitButton;

    ImageView backButton;
    TextView titleView;
    LinearLayout rootLayout;
    ObservableTask presenter;
    /**
     * A 5 second timer that ticks every second, started by RedeemCallback after a successful
     * redemption.
     */
    RedeemCountdownTimer countdownTimer;

    public static void start(Context context) {
        Intent i = new Intent(context, DiscountActivity.class);
        context.startActivity(i);
    }

    public class RedeemCountdownTimer extends CountDownTimer {

        public RedeemCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        // Created up front so onDestroy can always cancel it, even if it was never started.
        countdownTimer = new RedeemCountdownTimer(5000, 1000);

        presenter = new MessagesLoader(new DetailSource.DetailSourceImpl
                (this, new GiftCardFetcherImpl(MyApp.getHttpClient())));

        rootLayout = (LinearLayout) findViewById(R.id.linearLayoutRoot);
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.discount_toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.imageViewBack);
        backButton.setOnClickListener(new DiscountBackClickListener(this));
        titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        titleView.setText("礼品卡兑换");

        cardInput = (EditText) findViewById(R.id.discount_card);
        cardInput.addTextChangedListener(new DiscountCardWatcher(this));
        pwdInput = (EditText) findViewById(R.id.discount_pwd);
        pwdInput.addTextChangedListener(new DiscountPwdWatcher(this));
        commitButton = (Button) findViewById(R.id.discount_commit);
        // Stays disabled until the watchers see text in both the card and password fields.
        commitButton.setEnabled(false);
        commitButton.setOnClickListener(new RedeemClickListener(this));
    }

    /**
     * Password is passed first, then the card number. Both are trimmed, so " 1234 " is sent as
     * "1234".
     */
    final GiftCardFetcher.GiftCardInput buildRedeemRequest() {
        return new GiftCardFetcher.GiftCardInput(pwdInput.getText().toString().trim()
                , cardInput.getText().toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not fire after the activity is gone.
        countdownTimer.cancel();
    }
}
