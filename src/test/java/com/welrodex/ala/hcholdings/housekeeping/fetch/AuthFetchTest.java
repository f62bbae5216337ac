/*
 * Exercises the account calls end to end: token issue and reuse, login and its transport, refusal
 * of a wrong password or an unissued token, an SMS code followed by registration, and the
 * forgotten-password reset. It also covers the login-password change and the pay-password reset.
 * Each call is built from the task, source and fetcher chain its screen uses, and its reply is
 * read through a Result; login and sendCode are shared by several tests. Because the backend
 * returns to its seed before each test, a password changed in one test is back to 123456 in the
 * next. The pay-password test relies on OrderFetchTest to create and pay an order.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.TokenObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailWithDataRet;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.RegisterResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.SmsCodeInfo;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AttendanceTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ProductLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.RecordTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SettingsTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ShiftTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.TokenTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BackResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SendCodeContract;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.UserRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.LoginPwdResetterImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OkHttpLoginFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.PayPwdResetterImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.RegCodeFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.RegisterWithDeviceClient;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.SmsCodeFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.ChannelUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

/**
 * The token, login, register and password-reset calls, through the loaders, sources and fetchers
 * that the login, register and forgotten-password screens build, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthFetchTest extends BackendTest {
    /** As LoginFormFragment: RecordTask over ListSourceImpl over OkHttpLoginFetcher. */
    static Result<DetailWithDataRet> login(String mobile, String password) {
        // Uses the app's shared client; the overload below lets a test put its own client in its
        // place.
        return login(mobile, password, MyApp.getHttpClient());
    }

    static Result<DetailWithDataRet> login(String mobile, String password, OkHttpClient client) {
        MyApp app = MyApp.getInstance();
        // Besides the source, RecordTask is handed the app's data store and token holder.
        RecordTask task = new RecordTask(MyApp.getDataStore(), MyApp.getTokenHolder(),
                new ListSource.ListSourceImpl(app, new OkHttpLoginFetcher(client)));
        Result<DetailWithDataRet> result = new Result<>();
        task.execute(result, new ListFetcher.ListInput(mobile, password));
        return result;
    }

    /** As ForgetPwdActivity (and the password screens): ProductLoader over SmsCodeFetcherImpl. */
    static SmsCodeInfo sendCode(String mobile, String type) {
        ProductLoader loader = new ProductLoader(new RequestFetchService.RequestFetchServiceImpl(MyApp.getInstance(),
                new SmsCodeFetcherImpl(MyApp.getHttpClient())));
        Result<LoginResult> result = new Result<>();
        loader.execute(result, new SendCodeContract.SendCodeParams(mobile, type));
        // Every caller gets this check for free: the reply must name the number the code was sent
        // to.
        SmsCodeInfo info = result.get().getData();
        assertEquals(mobile, info.getMobile());
        return info;
    }

    @Test
    public void tokenThenLoginThenAccountRefresh() {
        MyApp app = MyApp.getInstance();
        // Each test starts with no token stored.
        assertTrue(app.tokenRequester.getToken().isEmpty());
        String token = app.tokenRequester.requestTokenSynchronously();
        // "EMPTY_TOKEN" is what comes back when no token was obtained.
        assertNotEquals("EMPTY_TOKEN", token);
        assertFalse(app.tokenRequester.getToken().isExpired());
        // While the stored token is still valid, a second request returns the same string instead
        // of fetching another.
        assertEquals("the valid token is reused", token, app.tokenRequester.requestTokenSynchronously());
        // a token about to expire is replaced before the next call
        app.tokenRequester.saveToken(new TokenObject(token, System.currentTimeMillis() / 1000 + 60));
        String fresh = app.tokenRequester.requestTokenSynchronously();
        assertNotEquals(token, fresh);

        DetailWithDataRet ret = login(TestSupport.SEED_MOBILE, "123456").get();
        assertEquals("0000", ret.getCode());
        assertFalse(ret.getMsg().isEmpty());
        // LoginSubscriber keeps the login, then refreshes the account: the seed user has a pay password
        TestSupport.login();
        // The refresh answers on the main looper, and waitFor keeps running the looper until the
        // pay-password flag arrives, or fails after ten seconds.
        app.requestUserInfo();
        TestSupport.waitFor("the account refresh", () -> app.userManager.hasPayPwd());
    }

    @Test
    public void loginTravelsOverTls() {
        List<Request> sent = new CopyOnWriteArrayList<>();
        // The interceptor records each request before passing it on; the list is safe to add to
        // from whichever thread OkHttp runs the call on.
        OkHttpClient watched = MyApp.getHttpClient().newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        }).build();
        assertEquals("0000", login(TestSupport.SEED_MOBILE, "123456", watched).get().getCode());
        // The first recorded request must use https; on failure the message shows its URL.
        assertTrue(sent.get(0).url().toString(), sent.get(0).isHttps());
    }

    @Test
    public void wrongPasswordAndUnknownTokenAreRefused() {
        // A wrong password is refused with 1001 and a non-empty message.
        BaseResult refusal = login(TestSupport.SEED_MOBILE, "654321").refusal("1001");
        assertFalse(refusal.getMsg().isEmpty());
        // The token is marked valid for an hour, so the requester keeps it rather than replacing
        // it, and the server has to reject it itself with 0004.
        MyApp.getInstance().tokenRequester.saveToken(new TokenObject("not-issued", System.currentTimeMillis() / 1000 + 3600));
        assertEquals("token验证失败", login(TestSupport.SEED_MOBILE, "123456").refusal("0004").getMsg());
    }

    @Test
    public void smsCodeThenRegisterThenLogin() {
        MyApp app = MyApp.getInstance();
        // The number is not the seed user's, so it can be registered.
        String mobile = "13900000001";
        // RegisterFragment: TokenTask over ByKeyFetcherImpl over RegCodeFetcherImpl
        TokenTask codeTask = new TokenTask(MyApp.getDataStore(), MyApp.getTokenHolder(),
                new ByKeyFetcher.ByKeyFetcherImpl(app, new RegCodeFetcherImpl(MyApp.getHttpClient())));
        Result<LoginResult> code = new Result<>();
        // TokenTask takes the mobile number alone as its input.
        codeTask.execute(code, mobile);
        SmsCodeInfo info = code.get().getData();
        assertEquals(mobile, info.getMobile());
        // The decrypted code must be exactly six digits; on failure the message shows what was
        // decrypted.
        assertTrue(info.getDecryptedCode(), info.getDecryptedCode().matches("\\d{6}"));
        // The skey from this reply is what ties the registration to the code.
        assertNotNull(info.getSkey());

        // RegisterFragment.buildRegisterRequest: SettingsTask over UserFetcherImpl over RegisterWithDeviceClient
        UserRequest.SettingsRequest request = new UserRequest.SettingsRequest(info.getMobile(), "abc123", info.getSkey(), Build.MODEL);
        request.channel = ChannelUtils.getChannel(app);
        SettingsTask registerTask = new SettingsTask(new UserFetcher.UserFetcherImpl(app, new RegisterWithDeviceClient(MyApp.getHttpClient())));
        Result<RegisterResponse> registered = new Result<>();
        registerTask.execute(registered, request);
        // A successful registration reports activity status 1.
        assertEquals(1, registered.get().getData().getActivity().getStatus());

        // The new account can log in with the password it registered with.
        assertEquals("0000", login(mobile, "abc123").get().getCode());

        // the skey was spent; a known number gets no register code
        Result<RegisterResponse> again = new Result<>();
        // Repeating the same request with a fresh task is refused, because the skey has already
        // been spent.
        new SettingsTask(new UserFetcher.UserFetcherImpl(app, new RegisterWithDeviceClient(MyApp.getHttpClient())))
                .execute(again, request);
        again.refusal("1001");
        Result<LoginResult> known = new Result<>();
        // A number that is already registered gets no register code.
        codeTask.execute(known, TestSupport.SEED_MOBILE);
        known.refusal("1001");
    }

    @Test
    public void smsCodeThenForgottenPasswordReset() {
        MyApp app = MyApp.getInstance();
        // A LOGIN_PWD code for the seed user supplies the skey for the reset.
        SmsCodeInfo info = sendCode(TestSupport.SEED_MOBILE, SendCodeContract.LOGIN_PWD);
        assertTrue(info.getDecryptedCode().matches("\\d{6}"));

        // ResetPwdActivity: AttendanceTask over AccountFetcherImpl over LoginPwdResetterImpl
        AttendanceTask reset = new AttendanceTask(new AccountFetcher.AccountFetcherImpl(app, new LoginPwdResetterImpl(MyApp.getHttpClient())));
        Result<BaseResult> done = new Result<>();
        // The BACK type sends the new password with an empty old password, plus the mobile and
        // skey from the code.
        reset.execute(done, new ResetContracts.ResetRequest(ResetContracts.BACK, "654321", "", info.getMobile(), info.getSkey()));
        assertEquals("0000", done.get().getCode());

        assertEquals("0000", login(TestSupport.SEED_MOBILE, "654321").get().getCode());
        // After the reset only the new password works; the old one is refused.
        login(TestSupport.SEED_MOBILE, "123456").refusal("1001");
    }

    @Test
    public void smsCodeThenLoginPasswordChangeAndPayPasswordReset() {
        MyApp app = MyApp.getInstance();
        // Logs the seed user in, as the change screens run for a signed-in account.
        TestSupport.login();
        // ChangeLoginPwdActivity: type "reset" with the old password
        SmsCodeInfo info = sendCode(TestSupport.SEED_MOBILE, SendCodeContract.LOGIN_PWD);
        AttendanceTask change = new AttendanceTask(new AccountFetcher.AccountFetcherImpl(app, new LoginPwdResetterImpl(MyApp.getHttpClient())));
        Result<BaseResult> wrongOld = new Result<>();
        // The RESET type checks the old password, and "111111" is refused; the same skey still
        // works on the next try, so a refused attempt does not spend it.
        change.execute(wrongOld, new ResetContracts.ResetRequest(ResetContracts.RESET, "654321", "111111", TestSupport.SEED_MOBILE, info.getSkey()));
        wrongOld.refusal("1001");
        Result<BaseResult> changed = new Result<>();
        change.execute(changed, new ResetContracts.ResetRequest(ResetContracts.RESET, "654321", "123456", TestSupport.SEED_MOBILE, info.getSkey()));
        assertEquals("0000", changed.get().getCode());
        assertEquals("0000", login(TestSupport.SEED_MOBILE, "654321").get().getCode());

        // PayPassword_ResetActivity: pay_pwd code, then ShiftTask over SessionFetcherImpl over PayPwdResetterImpl
        SmsCodeInfo payCode = sendCode(TestSupport.SEED_MOBILE, SendCodeContract.PAY_PWD);
        Result<BaseResult> reset = new Result<>();
        new ShiftTask(new SessionFetcher.SessionFetcherImpl(app, new PayPwdResetterImpl(MyApp.getHttpClient())))
                .execute(reset, new BackResetContracts.BackResetRequest(app.userManager.getAccountString(UserStateManager.FULL_NAME), "112233", payCode.getSkey()));
        assertEquals("0000", reset.get().getCode());
        // The new pay password is proven by paying an hourly order: after the prepay, the old
        // 123456 is refused with 9003 and 112233 succeeds.
        int order = OrderFetchTest.createHourlyOrder();
        String prepayId = OrderFetchTest.prepareBalancePayment(order, OrderFetchTest.payInfo(order).getPay_no(), null);
        OrderFetchTest.payWithPassword(prepayId, "123456").refusal("9003");
        assertEquals("0000", OrderFetchTest.payWithPassword(prepayId, "112233").get().getCode());
    }
}
