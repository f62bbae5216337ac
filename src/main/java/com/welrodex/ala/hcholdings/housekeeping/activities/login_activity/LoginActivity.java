/*
 * Hosts the login form and the two registration steps as fragments inside R.id.login_fragment,
 * with two tab buttons and a triangle indicator that slides between them. The static start helpers
 * put the caller's context (source, web URL, staff id, pick info) into intent extras. onCreate
 * reads them into fields that LoginSubscriber checks after a successful login to decide where to
 * go. onCreate also posts message 1 to LoginHandler, which builds the indicator animators that
 * TabClickListener starts, so that message must be handled before a tab tap. switchTab adds each
 * fragment the first time it is shown and afterwards only hides and shows it, so a fragment keeps
 * its views and input while the user switches tabs.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.PickStaffActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.TriangleView;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ItemSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AddressLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GetuiInfoFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.GetuiInfoFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.igexin.sdk.PushManager;
import com.api.UserApi;

import java.util.ArrayList;
import java.util.List;

/**
 * LoginActivity用户登录界面.
 * <p/>
 * 包含子控件:loginFragment登陆界面<br>
 * registerFragment注册界面<br>
 */
public class LoginActivity extends BaseActivity {
    /**
     * The value stored under this key is read into fromSource; onKeyDown, LoginHandler and
     * LoginSubscriber compare it with FROM_EXIT and FROM_H5.
     */
    public static final String FROM_KEY = "from_key";//来源,Key
    public static final String FROM_EXIT = "from_exit";//退出后,回到主页Value
    public static final String FROM_H5 = "from_h5";//H5页面过来的(未登陆),回到主页Value
    public static final int REQUEST_71 = 71;
    public static final int REQUEST_77 = 77;
    public static final int REQUEST_72 = 72;
    public static final int REQUEST_73 = 73;
    public static final int REQUEST_74 = 74;
    public static final int REQUEST_75 = 75;
    public static final int REQUEST_76 = 76;
    public static final int REQUEST_78 = 78;
    public static final int REQUEST_79 = 79;
    /**
     * startForWebResult uses REQUEST_80 as its request code.
     */
    public static final int REQUEST_80 = 80;
    /**
     * Only startForWorkerDetail sets this extra, and onCreate reads it into toWorkerDetail.
     */
    private static final String TO_WORKER_DETAIL = "to_worker_detail";//跳转到阿姨详情页,Key
    static final String STAFF_ID_KEY = "staff_id";
    static final String PICK_INFO_KEY = "pick_info";
    /**
     * The push-info task built in onCreate (AddressLoader over ItemSourceImpl and
     * GetuiInfoFetcherImpl); registerPush runs it.
     */
    ObservableTask fetcher;
    /**
     * 登陆界面
     */
    Fragment loginFragment;
    /**
     * 注册界面
     */
    Fragment registerFragment1;
    Fragment registerFragment2;
    RelativeLayout secondaryLayout;
    /**
     * 总布局
     */
    RelativeLayout rootLayout;
    /**
     * 标签页指示图标.
     */
    TriangleView indicator;
    /**
     * 指示者跳转动画:注册
     */
    ObjectAnimator forwardAnimator;
    /**
     * 指示者跳转动画:登录
     */
    ObjectAnimator backAnimator;
    /**
     * 阿姨Id
     */
    int staffId;
    /**
     * 服务信息
     */
    PickStaffActivity.PickStaffInfo pickInfo;
    /**
     * url
     */
    String webViewUrl;
    /**
     * 登陆Button
     */
    Button loginButton;
    /**
     * 注册Button
     */
    Button registerButton;
    /**
     * 当前的Fragment
     */
    Fragment currentFragment;
    /**
     * 手机
     */
    String phone = "";
    /**
     * Starts empty; onCreate sets it from sessionKey, which this class does not declare.
     */
    String clientId = "";
    /**
     * 来源APP /H5
     */
    public String fromSource;
    String lastSource = "";
    /**
     * Indicator x offsets: index 0 is the login tab and index 1 is the register tab. LoginHandler
     * replaces this list with the calculator's result.
     */
    ArrayList<Integer> positions = new ArrayList<Integer>(2);
    /**
     * Holds this activity. onDestroy clears its queue so that a pending message cannot run after
     * the activity is destroyed.
     */
    Handler handler9 = new LoginHandler(this);

    /**
     * Starts in the LOGIN state to match the initial login tab.
     */
    AnimationSwitcher switcher = new AnimationSwitcher(AnimationSwitcher.LOGIN);
    /**
     * When true, a successful login opens WorkerDetailActivity with staffId and pickInfo before
     * this screen finishes.
     */
    boolean toWorkerDetail = false;

    /**
     * 静态方法入口.
     *
     * @param context
     * @param source
     */
    public static void startWithSource(Context context, String source) {
        // fromSource gets the source value. With FROM_EXIT or FROM_H5 the back key goes to the
        // home first page, and FROM_H5 also opens the register tab.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(FROM_KEY, source);
        context.startActivity(intent);
    }

    public static void startNew(Context context, boolean needClear) {
        // No extras are set, so fromSource and webViewUrl are null, staffId is -1 and
        // toWorkerDetail is false.
        final Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void startWithPasswordReset(Context context, boolean showToast) {
        // The toast is shown on the caller's context before the login screen is launched.
        if (showToast) {
            Toast.makeText(context, "密码已重置，请重新登录", Toast.LENGTH_SHORT).show();
        }
        final Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // If a LoginActivity is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, boolean needClear, int requestCode) {
        // On success LoginSubscriber calls setResult(RESULT_OK) before finishing, so the caller
        // gets RESULT_OK with this requestCode.
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    public static void startForWebResult(Activity activity, boolean needClear, String webUrl) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // On success LoginSubscriber returns the same URL under "web_view" in the result intent.
        intent.putExtra("web_view", webUrl);
        activity.startActivityForResult(intent, REQUEST_80);
    }

    public static void startForWorkerDetail(Context context, int staffId, PickStaffActivity.PickStaffInfo pickInfo) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(STAFF_ID_KEY, staffId);
        intent.putExtra(PICK_INFO_KEY, pickInfo);
        // No web_view extra is set, so on success LoginSubscriber takes its last branch: it opens
        // the worker detail page and then finishes.
        intent.putExtra(TO_WORKER_DETAIL, true);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null for the strings and pickInfo, -1 for staffId and false for
        // toWorkerDetail.
        webViewUrl = getIntent().getStringExtra("web_view");
        staffId = getIntent().getIntExtra(STAFF_ID_KEY, -1);
        pickInfo = (PickStaffActivity.PickStaffInfo) getIntent().getSerializableExtra(PICK_INFO_KEY);
        toWorkerDetail = getIntent().getBooleanExtra(TO_WORKER_DETAIL, false);
        fromSource = getIntent().getStringExtra(FROM_KEY);
        setContentView(R.layout.activity_login);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);

        // LoginHandler reads the indicator's measured width, so it runs 80 ms later rather than
        // before the first layout pass. Until then forwardAnimator and backAnimator are null.
        handler9.sendEmptyMessageDelayed(1, 80);
        fetcher = new AddressLoader(new ItemSource.ItemSourceImpl(this, new GetuiInfoFetcherImpl(MyApp.getHttpClient())));
        loginButton = (Button) findViewById(R.id.bn_login);
        registerButton = (Button) findViewById(R.id.bn_register);
        indicator = (TriangleView) findViewById(R.id.reg_indicator1);

        clientId = sessionKey;//默认使用session key

        // Each fragment is built once. Its index in fragments must match fragmentTags and the tab
        // indexes: 0 login, 1 register1, 2 register2.
        loginFragment = new LoginFormFragment();
        registerFragment1 = new RegisterFragment();
        registerFragment2 = new RegisterPasswordFragment();
        currentFragment = loginFragment;
        fragments.add(loginFragment);
        fragments.add(registerFragment1);
        fragments.add(registerFragment2);
        loginButton.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);
        // The login fragment is placed with replace and no tag. Later switches hide it instead of
        // removing it.
        getSupportFragmentManager().beginTransaction().replace(R.id.login_fragment, loginFragment).commit();
    }

    /**
     * These field initializers run when the activity is constructed, before onCreate, so the list
     * and listener already exist when onCreate uses them.
     */
    String[] fragmentTags = {"login", "register1", "register2"};
    List<Fragment> fragments = new ArrayList<Fragment>(3);
    View.OnClickListener clickListener = new TabClickListener(this);

    void switchTab(int tabIndex) {
        // tabIndex must be 0 to 2, or List.get throws. For example, switchTab(1) shows
        // RegisterFragment under the tag "register1".
        switchFragment(fragments.get(tabIndex), fragmentTags[tabIndex]);
    }

    private void switchFragment(Fragment newFragment, String tag) {
        // Switching to the fragment already shown does nothing.
        if (currentFragment != newFragment) {
            final android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!newFragment.isAdded()) { // 先判断是否被add过
                transaction.hide(currentFragment).add(R.id.login_fragment, newFragment, tag).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(currentFragment).show(newFragment).commit(); // 隐藏当前的fragment，显示下一个
            }
            // Updated after commit so that the next switch hides the fragment that is actually
            // visible.
            currentFragment = newFragment;
        }
    }

    /**
     * RegisterPush
     */
    public void registerPush() {
        GetuiInfoFetcher.GetuiInfoInput param = new GetuiInfoFetcher.GetuiInfoInput();
        // This local clientId shadows the field, which keeps the value set in onCreate.
        final String clientId = PushManager.getInstance().getClientid(getApplicationContext());
        param.setClientId(clientId);
        // LoginResultSubscriber receives the upload result.
        fetcher.execute(new LoginResultSubscriber(this), param);
    }

    /**
     * Sends the push client id of the logged-in user (member/getui_info); the other version's home
     * calls it as it opens. Nothing is shown.
     */
    public static void uploadClientId(com.drabeza.ui.BaseActivity activity) {
        String clientId = PushManager.getInstance().getClientid(activity.getApplicationContext());
        // When the push manager returns a null id, nothing is sent.
        if (clientId != null) {
            UserApi.updatePushClientId(activity, clientId, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.logLifecycle("login activity -- onpause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppLog.logLifecycle("login activity -- onstop");
    }

    @Override
    protected void onDestroy() {
        //destroy animation.
        if (null != forwardAnimator) {
            forwardAnimator.end();
            forwardAnimator.removeAllUpdateListeners();
        }
        if (null != backAnimator) {
            backAnimator.end();
            backAnimator.removeAllUpdateListeners();
        }
        // Passing null removes every pending message and callback, including the delayed message
        // 1.
        handler9.removeCallbacksAndMessages(null);
        super.onDestroy();
        AppLog.logLifecycle("login activity -- ondestroy");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and never reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For an exit or H5 launch the home first page is opened and this activity is not
            // finished here. Any other source simply finishes.
            if (fromSource != null && (fromSource.equals(FROM_EXIT) || fromSource.equals(FROM_H5))) {
                HomeActivity2.startFirstPage(this);
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Two-state guard so that an animation plays only when the indicator is on the other tab. For
     * example, playForward in LOGIN starts forwardAnimator and moves to REGISTER, and a second
     * playForward then does nothing.
     */
    private class AnimationSwitcher {
        private static final int LOGIN = 1;
        private static final int REGISTER = 2;
        private int state;

        private AnimationSwitcher(int state) {
            this.state = state;
        }

        private void playBackward() {
            if (state == REGISTER) {
                backAnimator.start();
                state = LOGIN;
            }
        }

        private void playForward() {
            if (state == LOGIN) {
                forwardAnimator.start();
                state = REGISTER;
            }
        }
    }

}
