/*
 * Robolectric tests of the card wallet, each run after the @Before step logs in. The first test
 * reads the coupon and package-card counts and checks which screen each row starts. It then opens
 * the coupon screen and walks its pager's usable and used pages. The second test drives the
 * gift-card exchange form through an empty submit, a wrong password and a right one, then reads
 * the coupon count back from member/card_count.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.views.AnimationEditText;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.CardActivity;
import com.welrodex.ala.hcholdings.housekeeping.ConvertGiftActivity;
import com.welrodex.ala.hcholdings.housekeeping.CouponCardActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The other version's card wallet: its counts, the coupons by status, a gift card exchanged. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends BackendTest {

    /**
     * Runs before each test, so both tests start with a logged-in user whose cards the assertions
     * below depend on.
     */
    @Before
    public void login() {
        TestSupport.login();
    }

    @Test
    public void walletCountsAndOpensItsScreens() {
        CardActivity card = TestSupport.start(CardActivity.class);
        View root = card.getWindow().getDecorView();
        // The counts arrive asynchronously, so the test waits for the coupon line first; the
        // package-card line is then read once without waiting.
        TestSupport.waitFor("the counts", () -> A.text(root, R.id.textViewCouponCardContent).equals("可用卡劵·2张"));
        assertEquals("可用套餐卡·1张", A.text(root, R.id.textViewPackageCardContent));
        // A click only records the started intent in Robolectric, so getNextStartedActivity pops
        // it and its class name is compared; nothing is opened.
        card.findViewById(R.id.relativeLayoutPackageCard).performClick();
        assertEquals(OrderPayTest.SCREENS + "PackageCardActivity", shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        card.findViewById(R.id.relativeLayoutConvertGift).performClick();
        assertEquals(ConvertGiftActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());

        card.findViewById(R.id.relativeLayoutCouponCard).performClick();
        // Unlike the rows above, the coupon row's intent is actually opened, so that its pager can
        // be inspected.
        CouponCardActivity coupons = TestSupport.open(shadowOf(card).getNextStartedActivity());
        ViewPager pager = (ViewPager) coupons.findViewById(R.id.viewPager);
        // Page 0 holds the usable coupons; the wait ends once its list has laid out two rows,
        // matching the count of 2 shown on the wallet.
        TestSupport.waitFor("the usable coupons", () -> ((RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount() == 2);
        View usable = pager.getChildAt(0);
        RecyclerView list = (RecyclerView) usable.findViewById(R.id.recyclerView);
        assertEquals("保洁优惠券", A.text(list.getChildAt(0), R.id.textViewReward));
        assertEquals("满100.00元可用", A.text(list.getChildAt(1), R.id.textViewUseCondition));
        assertEquals("可使用", A.text(list.getChildAt(1), R.id.textViewUesd));
        // Page 1 holds the used coupons; there are none, so the wait is for its empty placeholder
        // to become visible.
        View used = pager.getChildAt(1);
        TestSupport.waitFor("no used coupons", () -> used.findViewById(R.id.frameLayoutEmpty).getVisibility() == View.VISIBLE);
        assertEquals("没有卡劵哦", A.text(used, R.id.textView));
    }

    @Test
    public void giftCardIsExchangedForItsCoupon() {
        ConvertGiftActivity a = TestSupport.start(ConvertGiftActivity.class);
        AnimationEditText number = (AnimationEditText) a.findViewById(R.id.animationEditTextCardNumber);
        AnimationEditText password = (AnimationEditText) a.findViewById(R.id.animationEditTextPassword);
        // With both fields blank the submit is refused with a toast that is already there when
        // read, without waiting.
        a.findViewById(R.id.buttonNext).performClick();
        assertEquals("礼品卡号和兑换密码不能为空", ShadowToast.getTextOfLatestToast());

        number.getEditText().setText("GC10001");
        password.getEditText().setText("000000");
        a.findViewById(R.id.buttonNext).performClick();
        // The refusal of the wrong password comes back asynchronously, so the test waits for its
        // toast instead of asserting at once.
        TestSupport.waitFor("the refusal", () -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        password.getEditText().setText("888888");
        a.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the exchange", () -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The exchange is checked on the server side too: the user's coupon count is one more than
        // the 2 usable coupons asserted in the first test.
        assertEquals(3, A.post("member/card_count", Pay.USER).getAsJsonObject("data").get("coupon").getAsInt());
    }
}
