/*
 * Shows the nurse service introduction page and leads to the nurse order screen. onCreate builds
 * an intro loader and fills in the toolbar, the static lists, the cached banner and the floating
 * order button. onResume runs the loader with a fresh NurseIntroSubscriber each time the screen
 * comes to the front. The order button's listener is OrderClickListener, and openOrderPage passes
 * selectedOptions and selectedTime on to NurseOrderActivity. A RESULT_OK for request 74 posts
 * message 1 to IntroMessageHandler.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.ServiceItem;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.GuaranteeAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.IntroContentAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.IntroItem;
import com.welrodex.ala.hcholdings.housekeeping.fetch.NursePageIntroRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.NursePageIntroLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.NursePageFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.transition.ActivityTransitionUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.util.ArrayList;

public class NurseIntroductionActivity extends BaseActivity {

    TextView priceText;
    TextView toolbarTitle;
    TextView toolbarRightTitle;
    TextView moneyText;
    TextView servicePeriodText;
    TextView fabText;

    /**
     * Passed unchanged into the order input when the order page opens; selectedTime below travels
     * the same way.
     */
    ArrayList<String> selectedOptions;
    FloatingActionButton fab;
    FrameLayout fabContainer;
    ImageView bannerImage;
    ImageView backButton;

    RecyclerView introTextList;
    RecyclerView hintList;
    BulletListAdapter hintAdapter;

    String selectedTime;
    /**
     * Loaded by initAnimations; both must be set before setFabVisible is called.
     */
    Animation growAnimation;
    Animation shrinkAnimation;

    /**
     * Created in onCreate and run in every onResume, so it must exist before the first resume.
     */
    ObservableTask presenter;
    ImageUtils2.ImageTarget bannerLoadListener;

    boolean isLoaded = false;
    int pageIndex = 0;
    /**
     * Handler bound to this activity; onActivityResult posts message 1 to it.
     */
    Handler handler11 = new IntroMessageHandler(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, NurseIntroductionActivity.class);
        context.startActivity(intent);
    }

    private void initAnimations() {
        // Both animations end with a bounce from BounceInterpolator.
        growAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_grow);
        growAnimation.setInterpolator(new BounceInterpolator());
        shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_shrink);
        shrinkAnimation.setInterpolator(new BounceInterpolator());
    }

    /**
     * Acts only on a change between VISIBLE and INVISIBLE, so repeated calls do not restart the
     * animation and a GONE container is left untouched. Showing sets VISIBLE before growing.
     * Hiding starts the shrink and then sets INVISIBLE; the parent still draws a view while an
     * animation runs on it.
     */
    final void setFabVisible(boolean visible) {
        if (visible) {
            if (fabContainer.getVisibility() == View.INVISIBLE) {
                fabContainer.setVisibility(View.VISIBLE);
                fabContainer.startAnimation(growAnimation);
            }
        } else {
            if (fabContainer.getVisibility() == View.VISIBLE) {
                fabContainer.startAnimation(shrinkAnimation);
                fabContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_by_care_worker_introduction);
        // The loader is built here rather than in onResume, so every resume reuses it with a new
        // subscriber.
        presenter = new NursePageIntroLoader(new NursePageIntroRequest.NursePageIntroRequestImpl(this,
                new NursePageFetcherImpl(MyApp.getHttpClient())));
        initToolbar();
        initViews();
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.care_rv_price);
        // Nested scrolling is off, so the list moves with the surrounding page instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new IntroContentAdapter(buildHourlyServices()));
    }

    private void initToolbar() {
        RelativeLayout toolbar = (RelativeLayout)findViewById(R.id.care_intro_toolbar);
        backButton = (ImageView)toolbar.findViewById(R.id.ret_iv);
        backButton.setOnClickListener(new BackClickListener(this));
        toolbarTitle = (TextView)findViewById(R.id.toolbar_title);
        toolbarTitle.setText("护工");
        toolbarRightTitle = (TextView)findViewById(R.id.toolbar_title_right);
        // The comment count starts as fixed text, and the view is made clickable for
        // CommentClickListener.
        toolbarRightTitle.setText("评论(0)");
        toolbarRightTitle.setClickable(true);
        toolbarRightTitle.setOnClickListener(new CommentClickListener(this));
    }

    public void initViews() {
        servicePeriodText = (TextView)findViewById(R.id.service_period);

        RecyclerView guaranteeRecyclerView = (RecyclerView)findViewById(R.id.yuesao_intro_guarantee);
        GuaranteeAdapter.setupRecycler(guaranteeRecyclerView);

        hintList = (RecyclerView)findViewById(R.id.yuesao_service_hint_text);
        hintList.setNestedScrollingEnabled(false);
        // The tips string resource is split into lines by TextFormatter.splitLines and handed to
        // BulletListAdapter.
        hintAdapter = new BulletListAdapter(TextFormatter.splitLines(getResources().
                getString(R.string.nurse_intro_tishi)));
        hintList.setLayoutManager(new LinearLayoutManager(this));
        hintList.setAdapter(hintAdapter);

        moneyText = (TextView)findViewById(R.id.care_money);
        bannerImage = (ImageView)findViewById(R.id.care_intro_banner);
        // The banner comes from the image cache under the key nurseIntroBanner.
        ImageUtils2.showCached(bannerImage, "nurseIntroBanner");
        introTextList = (RecyclerView)findViewById(R.id.care_intro_text1);
        introTextList.setNestedScrollingEnabled(false);
        fabText = (TextView)findViewById(R.id.fab_text);
        fab = (FloatingActionButton)findViewById(R.id.intro_fab);
        // The order button is drawn at 80% opacity.
        fab.setAlpha(0.8f);
        fabContainer = (FrameLayout)findViewById(R.id.fab_container);
        priceText = (TextView)findViewById(R.id.care_intro_prices);
        priceText.setText("(以实际选择护工为准)");
        // Must run before any setFabVisible call.
        initAnimations();
        fab.setOnClickListener(new OrderClickListener(this));

        NestedScrollView scrollView = (NestedScrollView)findViewById(R.id.intro_scroll);
    }

    /**
     * Three fixed entries, each with bulleted lines, a title and a drawable; list order is display
     * order.
     */
    private ArrayList<IntroItem> buildHourlyServices() {
        ArrayList<IntroItem> services = new ArrayList<>();
        services.add(new IntroItem("• 病人卫生仪容护理\n• 协助病人进餐\n• 维护病人安全\n• 协助观察病情\n• 使病人身心舒适",
                "普通护理", R.drawable.nurse_regular));
        services.add(new IntroItem("• 密切观察病人生命体征、意识状态\n• 协助病人进餐\n• 做好病人的个人卫生\n• 协助病人排便排尿\n• 给予病人心理辅导\n• 维护病人人身安全",
                "重症护理", R.drawable.nurse_serious));
        services.add(new IntroItem("• 及时到位，做好产前准备\n• 给予产妇饮食知道\n• 催乳、按摩，帮助母乳喂养\n• 做好产妇个人清洁卫生",
                "产科护理", R.drawable.nurse_pregnancy));
        return services;
    }

    /**
     * Pairs four mipmap icons with the care_service01 to care_service04 strings, in that order.
     */
    private ArrayList<ServiceItem> buildBaomuServices() {
        ArrayList<ServiceItem> items = new ArrayList<>();
        items.add(new ServiceItem(R.mipmap.assistor_service01, getResources().
                getString(R.string.care_service01)));
        items.add(new ServiceItem(R.mipmap.assistor_service02, getResources().
                getString(R.string.care_service02)));
        items.add(new ServiceItem(R.mipmap.assistor_service03, getResources().
                getString(R.string.care_service03)));
        items.add(new ServiceItem(R.mipmap.assistor_service04, getResources().
                getString(R.string.care_service04)));
        return items;
    }

    final void openOrderPage() {
        // isLollipopOrLater comes from BaseActivity. On this path the button is shared under the
        // name fab_transition for a scene transition.
        if (isLollipopOrLater) {
            Pair<View, String>[] elements = ActivityTransitionUtils.createTransitionPairs(this, false,
                    new Pair<View, String>(fab, "fab_transition"));
            Intent intent = NurseOrderActivity.createIntent(this, createOrderInput());
            ActivityOptionsCompat sceneOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, elements);
            // startActivity with an options Bundle exists only from Jelly Bean onward, hence this
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                startActivity(intent, sceneOptions.toBundle());
            }
        } else {
            // This path opens the order page through startWithFlag, without a shared-element
            // animation.
            NurseOrderActivity.startWithFlag(this, createOrderInput());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new subscriber is made on each resume, so the intro request repeats whenever the user
        // returns, for example from the order page.
        NurseIntroSubscriber subscriber = new NurseIntroSubscriber(this);
        presenter.execute(subscriber, null);
    }

    private NurseOrderActivity.Input createOrderInput() {
        // The values are read at call time, so the order page sees the current selections.
        NurseOrderActivity.Input input = new NurseOrderActivity.Input(selectedOptions, selectedTime);
        return input;
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request 74 with RESULT_OK is handled; all other results are ignored.
            case 74: {
                if (resultCode == RESULT_OK) {
                    if (isLollipopOrLater) {
                        // On this path the message is sent after 200 milliseconds; otherwise it is
                        // sent at once.
                        handler11.sendEmptyMessageDelayed(1, 200);
                    } else {
                        handler11.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

}
