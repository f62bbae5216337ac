/*
 * Collects a top-up amount for the signed-in account. onCreate reads the remaining-money extra
 * sent by start and shows the account's full name. It then hands this activity to separate
 * listener classes for the amount field, the Next button and the back icon. validateAmount parses
 * the typed text into the shared amount field, shows a toast on bad input, and returns true only
 * for values of 1 or more.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class MoneyToAccountActivity extends BaseActivity {

	private static final String MONEY_LEFT_KEY = "money_left_key";

	private String moneyLeft;

	TextView phoneView;
	EditText moneyInput;
	double amount = 0;

	/**
	 * The caller's moneyLeft string travels as an intent extra and is read back into the moneyLeft
	 * field during onCreate.
	 */
	public static void start(BaseActivity owner, String moneyLeft) {
		Intent intent = new Intent(owner, MoneyToAccountActivity.class);
		intent.putExtra(MONEY_LEFT_KEY, moneyLeft);
		owner.startActivity(intent);
	}

	/**
	 * Strips leading zeros one per recursive call, for example "007" becomes "07" and then "7"; a
	 * string whose first character is not '0' comes back unchanged.
	 */
	String trimLeadingZeros(String s) {
		if (s.indexOf('0') == 0)
			return trimLeadingZeros(s.replaceFirst("0", ""));
		else
			return s;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_money_to_account1);
		moneyLeft = getIntent().getStringExtra(MONEY_LEFT_KEY);
		setupToolbar();

		phoneView = (TextView) findViewById(R.id.textViewPhone);
		phoneView.setText(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));

		moneyInput = (EditText) findViewById(R.id.editTextMoney);
		moneyInput.addTextChangedListener(new MoneyInputWatcher(this));
		Button button = (Button) findViewById(R.id.buttonNext);
		button.setOnClickListener(new MoneyCommitListener(this));
	}

	final boolean validateAmount() {
		try {
			// The float result is widened into the double field before the range check, so amount
			// keeps a value such as 0.5 even when false is returned; unparsable text like "abc"
			// leaves the previous amount untouched.
			amount = Float.parseFloat(moneyInput.getText().toString());
			// Negatives and anything below 1, such as 0.99, are rejected with a toast, while
			// exactly 1 passes.
			if (amount < 1) {
				Toast.makeText(this, "充值金额不能小于1元", Toast.LENGTH_SHORT).show();
			} else
				return true;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			Toast.makeText(this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

	private void setupToolbar() {
		RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.addmoney_toolbar);
		ImageView backView = (ImageView) toolbar.findViewById(R.id.imageViewBack);
		backView.setOnClickListener(new MoneyBackListener(this));
		TextView titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
		titleView.setText("账户充值");
	}
}
