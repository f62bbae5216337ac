/*
 * Runs one address through add, list, edit and delete against the test backend, building each call
 * from the same loader, source and fetcher chain that its screen uses and reading each reply
 * through a Result. addAddress takes the new id from the list. The test then checks every label
 * the list shows, edits the address and reads it back, deletes it, and expects a second delete of
 * the same id to be refused. The backend is reset and the seed user logged in before each test,
 * and the checks rely on the list holding only this address.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.AddressViewObject;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserAddressObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressListResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AddressResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.loaders.BusinessObjectTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.DefaultStringLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.PairLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AddressFetcher2;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AddressRemoteCall;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AddressRemoteFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OkHttpAddressDeleter;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

/**
 * The address calls of the address screens (add, list, edit, delete) through their fetchers,
 * sources and loaders, against the backend stand-in, for the logged-in seed user.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressFetchTest extends BackendTest.LoggedIn {
    /** The positional record AddAddressActivity.buildAddressInfo makes from its form and the picked place. */
    static List<String> addressInfo(String name, String elevator, String label) {
        // Fields are positional: the account string under FULL_NAME, the contact name, phone, a
        // title code ("2" is shown as 女士), two place names, district, longitude, latitude, street
        // address, elevator flag, tag and door detail.
        return new ArrayList<>(Arrays.asList(
                MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME), name, "13911112222", "2",
                "上海市", "上海市", "浦东新区", "121.5", "31.2", "浦东新区世纪大道100号",
                elevator, label, "8号楼1201"));
    }

    /** As AddressSaveTask (AddAddressActivity): the fetcher called on its own thread. */
    static String addAddress() {
        // The remote call runs directly on the test thread; a code other than 0000 fails with the
        // server's message.
        BaseResult added = new AddressRemoteCall(MyApp.getHttpClient()).query(new UserAddressObject(addressInfo("张三", "1", "家")));
        assertEquals(added.getMsg(), "0000", added.getCode());
        List<AddressViewObject> list = listAddresses();
        // The last entry of the list is taken as the address just added.
        return list.get(list.size() - 1).getId();
    }

    /** As ChooseAddressActivity: PairLoader over RecordSourceImpl over AddressRemoteFetcher, bound as its subscriber binds. */
    static List<AddressViewObject> listAddresses() {
        PairLoader loader = new PairLoader(new RecordSource.RecordSourceImpl(MyApp.getInstance(),
                new AddressRemoteFetcher(MyApp.getHttpClient())));
        Result<AddressListResponse> result = new Result<>();
        // The request asks for page 1 of the account's addresses; the response data is then
        // converted into the view objects the list screen binds.
        loader.execute(result, new AddressFetcher2.AddressListRequest(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME), 1));
        return AddressViewObject.fromRecordList(AddressResult.convert(result.get().getData()));
    }

    @Test
    public void addListEditDelete() {
        String id = addAddress();
        AddressViewObject a = listAddresses().get(0);
        assertEquals(id, a.getId());
        // The contact label is the name, two spaces, the title from the "2" field, one space and
        // the phone.
        assertEquals("张三  女士 13911112222", a.getContactLabel());
        // Elevator flag "1" appears as 有电梯 after the street address.
        assertEquals("浦东新区世纪大道100号 有电梯", a.getElevatorLabel());
        assertEquals("8号楼1201", a.getDetailAddress());
        assertTrue(a.isHomeTag());
        assertEquals("上海市", a.getCity());
        assertEquals("浦东新区", a.getArea());
        assertEquals("121.5", a.getLng());
        assertEquals("31.2", a.getLat());

        // EditAddressActivity: BusinessObjectTask over BusinessQuerySourceImpl over AddressRemoteCall(edit)
        BusinessObjectTask edit = new BusinessObjectTask(new BusinessQuerySource.BusinessQuerySourceImpl(MyApp.getInstance(),
                new AddressRemoteCall(MyApp.getHttpClient(), true)));
        Result<BaseResult> edited = new Result<>();
        // Passing the id makes this an edit of the same address rather than a new one, so it is
        // still the first entry afterwards.
        edit.execute(edited, new UserAddressObject(addressInfo("李四", "2", "公司"), id));
        assertEquals("0000", edited.get().getCode());
        AddressViewObject b = listAddresses().get(0);
        assertEquals(id, b.getId());
        // Elevator flag "2" now shows as 无电梯, and the tag 公司 sets the company tag in place of the
        // home tag.
        assertEquals("浦东新区世纪大道100号 无电梯", b.getElevatorLabel());
        assertTrue(b.isCompanyTag());

        // AddressListAdapter: DefaultStringLoader over TextQuerySourceImpl over OkHttpAddressDeleter
        DefaultStringLoader delete = new DefaultStringLoader(new TextQuerySource.TextQuerySourceImpl(MyApp.getInstance(),
                new OkHttpAddressDeleter(MyApp.getHttpClient())));
        Result<BaseResult> deleted = new Result<>();
        delete.execute(deleted, id);
        assertEquals("0000", deleted.get().getCode());
        // The list is empty after the delete, which confirms that the added address was the only
        // one.
        assertTrue(listAddresses().isEmpty());

        Result<BaseResult> again = new Result<>();
        delete.execute(again, id);
        // Deleting an id that no longer exists is expected to come back as code 1001.
        again.refusal("1001");
    }
}
