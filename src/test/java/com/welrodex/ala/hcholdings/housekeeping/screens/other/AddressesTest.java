/*
 * Tests the address list in its choose and manage modes, the add/edit/delete form, and the map
 * activity that places an address, all running under BackendTest.LoggedIn. Data goes in through
 * saveAddress or the form, and stored() reads it back to check exactly what a screen sent. The
 * list helpers wait for rows because the lists fill after replies arrive. The map helpers reach
 * each tab's place list through the view pager's fragment tags. Results from the map reach the
 * form only when a test passes them on with receiveResult, so the order of those steps matters.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.model.response.AddressResponse;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.MapCenterActivity;
import com.welrodex.ala.hcholdings.housekeeping.MyHomeActivity;
import com.welrodex.ala.hcholdings.housekeeping.MyHomeActivity_Edit;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.fragment.MapCenterFragment;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The other version's addresses: the list (choose and manage modes), the form (add, edit, delete) and the map that places an address. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest extends BackendTest.LoggedIn {

    /** Saves an address for the seed user as the app sends one. */
    static void saveAddress(String name) {
        // The fixed values sex=2, elevator=2 and lng=121.5 are what the choose-mode test expects
        // in the parsed Address and what the manage test expects to survive an edit unchanged.
        A.post("address/add", "mobile=" + TestSupport.SEED_MOBILE + "&realname=" + name + "&cellphone=13911112222&sex=2"
                + "&province=上海市&city=上海市&area=浦东新区&lng=121.5&lat=31.2&server_address=上海市上海市浦东新区世纪大道100号"
                + "&detail_address=8号楼1201&elevator=2&label=公司");
    }

    /** The user's addresses as the stand-in keeps them. */
    static JsonArray stored() {
        // The "data" array of address/index; tests read index 0 as the only or latest address.
        return A.post("address/index", "mobile=" + TestSupport.SEED_MOBILE).getAsJsonArray("data");
    }

    /** The row a list shows at the position, once it is there. */
    static View row(RecyclerView list, int position) {
        // The list fills after its reply arrives, so this waits until childCount is greater than
        // position, e.g. at least one child for position 0; getChildAt counts laid-out children,
        // so it only reaches rows that are on screen.
        TestSupport.waitFor("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    static View row(MyHomeActivity home, int position) {
        // The home screen's RecyclerView sits inside a BaseRecyclerViewFromFrameLayout and is
        // reached through getRecyclerView.
        return row(((BaseRecyclerViewFromFrameLayout) home.findViewById(R.id.baseRecyclerViewFromFrameLayout)).getRecyclerView(), position);
    }

    static MyHomeActivity_Edit openEdit(Activity from) {
        // Opens whatever activity the given screen started last, as the add button or an edit mark
        // does.
        return TestSupport.open(A.waitNext(from));
    }

    /**
     * A plain TextView cast, unlike the account tests' type, so only ids that point at TextView
     * subclasses can be used here.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The list of places on the map's tab at the position (the pager's fragment for it). */
    static ListView places(MapCenterActivity map, int tab) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", e.g.
        // "android:switcher:<id>:2" for tab 2; a page the pager has not created yet has no
        // fragment, and getView would then fail.
        Fragment page = map.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return (ListView) page.getView().findViewById(R.id.address_list);
    }

    /** The place names a list of places shows. */
    static String names(ListView list) {
        // Each row view comes fresh from the adapter with a null convertView, so the result does
        // not depend on what the ListView has laid out; three titles a, b, c give "a b c".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(i == 0 ? "" : " ").append(A.text(list.getAdapter().getView(i, null, list), R.id.location_title));
        }
        return names.toString();
    }

    /**
     * The choose_type_key extra puts the list in choose mode, where the edit mark is hidden. A tap
     * finishes with RESULT_OK and an Address under address_key that matches the stored id and the
     * seeded sex, elevator and longitude.
     */
    @Test
    public void chooseModeHandsBackTheTappedAddress() {
        saveAddress("张三");
        MyHomeActivity home = TestSupport.start(MyHomeActivity.class, new Intent(MyApp.getInstance(), MyHomeActivity.class)
                .putExtra("choose_type_key", "choose_type_address"));
        View r = row(home, 0);
        assertEquals("张三 女士 13911112222", A.text(r, R.id.textViewTitle));
        assertEquals("公司", A.text(r, R.id.textViewTag));
        assertFalse(r.findViewById(R.id.textViewEdit).isShown());
        r.performClick();
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
        AddressResponse.Address chosen = (AddressResponse.Address) shadowOf(home).getResultIntent().getSerializableExtra("address_key");
        assertEquals(stored().get(0).getAsJsonObject().get("id").getAsString(), chosen.getId());
        assertEquals(2, chosen.getSex());
        assertEquals(2, chosen.getElevator());
        // A zero delta works because 121.5 is exactly representable as a float.
        assertEquals(121.5f, chosen.getLng(), 0f);
    }

    /**
     * The area row starts the map for a result. The test opens that intent itself and hands the
     * map's result code and intent back to the form with receiveResult.
     */
    @Test
    public void addAddressPlacedOnTheMap() {
        MyHomeActivity home = TestSupport.start(MyHomeActivity.class);
        View empty = home.findViewById(R.id.frameLayoutEmpty);
        TestSupport.waitFor("the empty list", empty::isShown);
        assertEquals("还没有地址哦", A.text(empty, R.id.textView));
        home.findViewById(R.id.buttonNext).performClick();
        MyHomeActivity_Edit edit = openEdit(home);
        assertEquals("新增地址", A.text(edit.getWindow().getDecorView(), R.id.textViewToolbarTitle));
        edit.findViewById(R.id.relativeLayoutArea).performClick();
        ShadowActivity.IntentForResult req = shadowOf(edit).getNextStartedActivityForResult();
        MapCenterActivity map = TestSupport.open(req.intent);

        // the places around the location fix (stubs/sdk/amap-location.properties), nearest first, all and by kind
        ListView all = places(map, 0);
        // Five places around the location fix are expected in tab 0. Tabs 1 to 3 split them by
        // kind, and together they hold each place exactly once.
        TestSupport.waitFor("the places around", () -> all.getAdapter().getCount() == 5);
        assertEquals("科创大厦 学府花园 学府路小学 翠湖小区 创新广场", names(all));
        assertEquals("科创大厦 创新广场", names(places(map, 1)));
        assertEquals("学府花园 翠湖小区", names(places(map, 2)));
        assertEquals("学府路小学", names(places(map, 3)));
        // Item 1 of tab 2 is its second entry, the place whose address the form then shows.
        shadowOf(places(map, 2)).performItemClick(1);
        assertTrue(map.isFinishing());
        shadowOf(edit).receiveResult(req.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("海淀区翠湖路3号", A.text(edit.getWindow().getDecorView(), R.id.textViewAreaContent));

        type(edit, R.id.editTextName, "李四");
        type(edit, R.id.editTextPhone, "13911112222");
        type(edit, R.id.editTextTips, "3单元502");
        edit.findViewById(R.id.linearLayoutGirl).performClick();
        edit.findViewById(R.id.linearLayoutUnHaveElevator).performClick();
        // Girl, no elevator and the temporary tag are expected back as sex 2, elevator 2 and the
        // label checked below.
        edit.findViewById(R.id.buttonTemporarilyTag).performClick();
        edit.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the address saved", edit::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject saved = stored().get(0).getAsJsonObject();
        assertEquals("李四", saved.get("realname").getAsString());
        assertEquals("13911112222", saved.get("cellphone").getAsString());
        assertEquals(2, saved.get("sex").getAsInt());
        assertEquals(2, saved.get("elevator").getAsInt());
        assertEquals("暂居", saved.get("label").getAsString());
        assertEquals("北京市", saved.get("province").getAsString());
        assertEquals("海淀区", saved.get("area").getAsString());
        // The coordinates, province and area come from the picked place, not from anything typed,
        // and are compared within 1e-4.
        assertEquals(116.3089, saved.get("lng").getAsDouble(), 1e-4);
        assertEquals(39.9823, saved.get("lat").getAsDouble(), 1e-4);
        assertEquals("北京市北京市海淀区海淀区翠湖路3号", saved.get("server_address").getAsString());
        assertEquals("3单元502", saved.get("detail_address").getAsString());
        // the open list shows it
        TestSupport.waitFor("the new row", () -> A.text(row(home, 0), R.id.textViewTitle).equals("李四 女士 13911112222"));
    }

    /**
     * Manage mode: the toolbar title toggles and shows an edit mark on each row. The form then
     * opens prefilled, and only the name and tag are changed; the fields left alone must reach the
     * server as they were. The same mark later leads to deleting through the form's toolbar and a
     * confirm popup, which empties the store and brings back the empty view.
     */
    @Test
    public void manageModeEditsThenDeletes() {
        saveAddress("张三");
        MyHomeActivity home = TestSupport.start(MyHomeActivity.class);
        row(home, 0);
        TextView manage = (TextView) home.findViewById(R.id.textViewToolbarRightTitle);
        assertEquals("打开管理", manage.getText().toString());
        manage.performClick();
        assertEquals("收起管理", manage.getText().toString());
        // The mark only shows after the rows are rebound, so it is polled.
        TestSupport.waitFor("the edit mark", () -> row(home, 0).findViewById(R.id.textViewEdit).isShown());
        row(home, 0).findViewById(R.id.textViewEdit).performClick();
        MyHomeActivity_Edit edit = openEdit(home);
        View form = edit.getWindow().getDecorView();
        assertEquals("编辑地址", A.text(form, R.id.textViewToolbarTitle));
        assertEquals("张三", A.text(form, R.id.editTextName));
        assertEquals("8号楼1201", A.text(form, R.id.editTextTips));
        type(edit, R.id.editTextName, "王五");
        edit.findViewById(R.id.buttonHomeTag).performClick();
        edit.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the edit saved", edit::isFinishing);
        assertEquals("保存成功", toast());
        JsonObject saved = stored().get(0).getAsJsonObject();
        assertEquals("王五", saved.get("realname").getAsString());
        assertEquals("家", saved.get("label").getAsString());
        // what the form did not change is sent back as it was
        assertEquals(2, saved.get("sex").getAsInt());
        assertEquals(2, saved.get("elevator").getAsInt());
        assertEquals(121.5, saved.get("lng").getAsDouble(), 1e-4);
        assertEquals("上海市上海市浦东新区世纪大道100号", saved.get("server_address").getAsString());
        TestSupport.waitFor("the edited row", () -> A.text(row(home, 0), R.id.textViewTitle).startsWith("王五"));

        // The row is fetched again through row rather than kept from before the edit.
        row(home, 0).findViewById(R.id.textViewEdit).performClick();
        MyHomeActivity_Edit delete = openEdit(home);
        delete.findViewById(R.id.textViewToolbarRightTitle).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("删除", A.text(popup, R.id.textViewConfirm));
        popup.findViewById(R.id.textViewConfirm).performClick();
        TestSupport.waitFor("the address deleted", delete::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(0, stored().size());
        TestSupport.waitFor("the empty list", home.findViewById(R.id.frameLayoutEmpty)::isShown);
    }

    /**
     * The form checks name, then an 11-digit phone (ten digits are refused), then the province,
     * which is only set by a place picked on the map. It stops at the first failure, so nothing is
     * stored.
     */
    @Test
    public void formChecksItsFieldsBeforeSending() {
        MyHomeActivity_Edit edit = TestSupport.start(MyHomeActivity_Edit.class);
        View next = edit.findViewById(R.id.buttonNext);
        next.performClick();
        assertEquals("姓名不能为空", toast());
        type(edit, R.id.editTextName, "李四");
        type(edit, R.id.editTextPhone, "1391111222");
        next.performClick();
        assertEquals("手机号码为11位", toast());
        type(edit, R.id.editTextPhone, "13911112222");
        next.performClick();
        assertEquals("省份信息为空", toast()); // no place picked on the map yet
        assertFalse(edit.isFinishing());
        assertEquals(0, stored().size());
    }

    /**
     * An empty search is refused by a toast. After city 1 is picked in the popup, searching fills
     * the same tab lists with the results, leaving one place in tabs 0 and 1 and none in tab 3.
     */
    @Test
    public void mapSearchKeepsToTheChosenCity() {
        MapCenterActivity map = TestSupport.start(MapCenterActivity.class);
        ListView all = places(map, 0);
        TestSupport.waitFor("the places around", () -> all.getAdapter().getCount() == 5);
        map.findViewById(R.id.imageViewSearch).performClick();
        assertEquals("请输入要搜索的地址", toast());

        map.findViewById(R.id.textViewCity).performClick();
        ListView cities = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        shadowOf(cities).performItemClick(1);
        assertEquals("上海市", A.text(map.getWindow().getDecorView(), R.id.textViewCity));
        type(map, R.id.editTextSearch, "大厦");
        map.findViewById(R.id.imageViewSearch).performClick();
        // The all list is the ListView captured before the search; its adapter contents are
        // replaced, so polling its names sees the results.
        TestSupport.waitFor("the places found", () -> names(all).equals("滨江大厦"));
        assertEquals("滨江大厦", names(places(map, 1)));
        assertEquals(0, places(map, 3).getAdapter().getCount());
    }
}
