/*
 * Adds and edits addresses through the screens as a logged-in user, and checks each change by
 * reading the server's list back. firstRow builds a new ChooseAddressActivity on each call, so
 * polls see addresses saved after it first loaded. Screens started for a result are opened with
 * TestSupport.open, and B.finishInto hands their result back. This is how the map pick and the
 * keyword search fill the form's place field.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.b;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.AddAddressActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.AddressLocationActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.ChooseAddressActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.EditAddressActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.SearchAddressActivity;
import com.welrodex.ala.hcholdings.housekeeping.screens.c.C;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The address screens: add one located on the map, edit one found by keyword, both kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends BackendTest.LoggedIn {
    /** The first address row the list shows once it has loaded. */
    private static String firstRow() {
        // A new screen per call, so each poll in B.until reloads the list instead of rereading one
        // already shown.
        ChooseAddressActivity list = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.chooose_address_rv);
        B.until("the address list", () -> rv.getAdapter().getItemCount() > 0);
        // B.row lays the list out at a fixed 480 by 2000 size, and the title view is polled for in
        // case the row is not bound yet.
        B.until("the first address row", () -> B.row(rv, 0).findViewById(R.id.rv_address_title) != null);
        android.view.View row = B.row(rv, 0);
        assertTrue(row.findViewById(R.id.rv_address_title).isShown()); // though no row is the chosen one
        // Title and subtitle are joined with a space, so callers check name and place in one
        // string.
        return ((TextView) row.findViewById(R.id.rv_address_title)).getText() + " "
                + ((TextView) row.findViewById(R.id.rv_address_subtitle)).getText();
    }

    @Test
    public void addAddressLocatedOnTheMap() throws Exception {
        // Location permissions come first, so the map screen can get a fix and list the places
        // around it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ChooseAddressActivity list = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        B.click(list.findViewById(R.id.choose_address));
        AddAddressActivity add = TestSupport.open(B.next(list, AddAddressActivity.class));
        B.click(add.findViewById(R.id.address_places));
        // The place field starts AddressLocationActivity for a result, and the test opens it from
        // that intent so its result can be handed back.
        ShadowActivity.IntentForResult req = B.nextForResult(add, AddressLocationActivity.class);
        AddressLocationActivity map = TestSupport.open(req.intent);
        ListView places = map.findViewById(R.id.address_list);
        B.until("the places around the fix", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
        String place = ((TextView) places.getAdapter().getView(0, null, places).findViewById(R.id.location_title)).getText().toString();
        // The first nearby place must be the Beijing Haidian prefix followed by one or more Han
        // characters.
        assertTrue(place, place.matches("北京市北京市海淀区\\p{IsHan}+"));
        shadowOf(places).performItemClick(0);
        // Waits for the map screen to finish after the pick and delivers its result to the add
        // form, whose service place must then begin with the same prefix.
        B.finishInto(add, req, map);
        assertTrue(((TextView) add.findViewById(R.id.address_serviceplace)).getText().toString().startsWith("北京市北京市海淀区"));

        ((EditText) add.findViewById(R.id.address_name)).setText("李四");
        ((EditText) add.findViewById(R.id.address_phone)).setText("13911112222");
        ((EditText) add.findViewById(R.id.address_place)).setText("3单元502");
        B.click(add.findViewById(R.id.address_commit));
        // Polls until the server's first row names the new contact.
        B.until("the new address on the server", () -> firstRow().contains("李四"));

        // another, saved while the server is out of reach: the save is told as failed though its screen has closed
        B.click(list.findViewById(R.id.choose_address));
        AddAddressActivity again = TestSupport.open(B.next(list, AddAddressActivity.class));
        // Copies the place picked on the first form into the second through its selectedPoi field,
        // so no second map search is needed.
        ReflectionHelpers.setField(again, "selectedPoi", ReflectionHelpers.getField(add, "selectedPoi"));
        ((EditText) again.findViewById(R.id.address_name)).setText("王五");
        ((EditText) again.findViewById(R.id.address_phone)).setText("13911113333");
        ((EditText) again.findViewById(R.id.address_place)).setText("1单元101");
        // The second lambda checks for the "check network settings" message.
        assertNull(C.crashWithServerDown(() -> B.click(again.findViewById(R.id.address_commit)),
                () -> "请检查网络设置".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void editAddressFoundByKeyword() {
        // Saves a 张三 address at 南山区科技园 through AddressRemoteCall, so the list has a row to edit.
        B.saveAddress();
        ChooseAddressActivity list = Robolectric.buildActivity(ChooseAddressActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.chooose_address_rv);
        B.until("the address list", () -> rv.getAdapter().getItemCount() > 0);
        // The row's edit button starts EditAddressActivity for a result; only its intent is used.
        B.clickRow(rv, 0, R.id.address_rv_edit);
        EditAddressActivity edit = TestSupport.open(B.nextForResult(list, EditAddressActivity.class).intent);
        B.click(edit.findViewById(R.id.address_places));
        ShadowActivity.IntentForResult req = B.nextForResult(edit, SearchAddressActivity.class);
        SearchAddressActivity search = TestSupport.open(req.intent);
        EditText keyword = search.findViewById(R.id.select_title);
        keyword.setText("天河");
        // Waits for the keyword field's suggestion adapter to fill, then fires the search key,
        // which fills the result list.
        B.until("the input tips", () -> ((android.widget.AutoCompleteTextView) keyword).getAdapter() != null
                && ((android.widget.AutoCompleteTextView) keyword).getAdapter().getCount() > 0);
        keyword.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.poi_search_list);
        B.until("the places found", () -> results.getAdapter().getItemCount() > 0);
        B.clickRow(results, 0);
        // Picks the first place found and hands it back to the edit form.
        B.finishInto(edit, req, search);
        ((EditText) edit.findViewById(R.id.address_name)).setText("王五");
        B.click(edit.findViewById(R.id.address_commit));
        B.until("the edit to be saved", edit::isFinishing);
        String row = firstRow();
        // The first row must now show the new name and a place from the 天河 search; the row text is
        // the failure message.
        assertTrue(row, row.contains("王五") && row.contains("天河花园"));
    }
}
