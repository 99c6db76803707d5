/*
 * Exercises the address screens against the stub server as a dedicated user. The tests add an
 * address through the region picker, edit one, delete one after confirmation, return a tapped
 * address in choose mode, and reject bad input before anything is sent. Each test seeds or reads
 * that user's server addresses under the State lock, drives the activities with Robolectric, and
 * uses TestServer.waitUntil for asynchronous replies. Because the list and editor are built
 * separately, the editor's result reaches the list by hand through receiveResult. @After removes
 * the user's addresses, the user and the extra region one test adds.
 */
package com.jk724.health.view.my.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.UserAddressResult;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.common.ui.ProvinceCityDistrictDialog;
import com.jk724.health.data.JKApplication;
import java.util.ArrayList;
import java.util.List;
import kankan.wheel.widget.WheelView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** Addresses: the list, the add/edit screen with its region picker, delete and choose mode. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    /** A user only this test class uses, so the seed user's addresses stay untouched. */
    private static final int USER = 17001;

    /**
     * The stub server's state, read once per test; every access to it here holds its monitor.
     */
    private State state;

    @Before
    public void addUser() {
        state = TestServer.get().state;
        synchronized (state) {
            State.User u = new State.User();
            u.userId = USER;
            u.mobile = "13700017001";
            u.name = "地址测试";
            state.users.add(u);
        }
        // Logs in only after the user exists in state.
        TestServer.loginAs(USER);
    }

    @After
    public void removeUser() {
        synchronized (state) {
            state.addresses.removeIf(a -> a.userId == USER);
            state.users.removeIf(u -> u.userId == USER);
            // Region 710000 is the province the last test adds; removing it leaves the seed's
            // region tree as it was for other tests.
            state.regions.removeIf(r -> r.id == 710000);
        }
    }

    /**
     * Copies this user's addresses out under the lock, so assertions work on a snapshot rather
     * than the live list.
     */
    private List<State.Address> serverAddresses() {
        List<State.Address> list = new ArrayList<>();
        synchronized (state) {
            for (State.Address a : state.addresses) {
                if (a.userId == USER) {
                    list.add(a);
                }
            }
        }
        return list;
    }

    /**
     * The new id is one above the largest id of any address in state, whoever owns it: with ids 3
     * and 7 present it gets 8, so it cannot clash with another address.
     */
    private State.Address storeAddress(String name, int regionId, boolean isDefault) {
        synchronized (state) {
            State.Address a = new State.Address();
            for (State.Address other : state.addresses) {
                a.id = Math.max(a.id, other.id);
            }
            a.id++;
            a.userId = USER;
            a.name = name;
            a.mobilePhone = "13912345678";
            a.regionId = regionId;
            a.specificAddress = "文三路1号";
            a.isDefault = isDefault;
            state.addresses.add(a);
            return a;
        }
    }

    private static AddressListActivity startList(boolean choose) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        // isChoose switches between plain list mode and choose mode, where a tapped address is
        // returned as the result.
        intent.putExtra("isChoose", choose);
        return Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
    }

    /** The list's rows once the server's answer has them all laid out. */
    private static RecyclerView rows(Activity list, int count) {
        RecyclerView rv = list.findViewById(R.id.rcy_address);
        TestServer.waitUntil(() -> {
            // Each poll measures and lays out the list at 1080 by 4000 px, since RecyclerView
            // creates row views only during layout and nothing else lays it out here.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            int shown = 0;
            for (int i = 0; i < rv.getChildCount(); i++) {
                // Only children that contain an address name view count as rows.
                shown += rv.getChildAt(i).findViewById(R.id.tv_address_name) != null ? 1 : 0;
            }
            // Done when both the adapter's data and the laid-out rows match the count, so a count
            // of 0 waits for an empty list.
            return ((AddressListAdapter) rv.getAdapter()).getData().size() == count && shown == count;
        });
        return rv;
    }

    private static void idleFor(long millis) {
        // Waits in wall-clock time by polling through waitUntil, giving any request that might
        // have been sent time to reach the server.
        long end = System.currentTimeMillis() + millis;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void fill(Activity edit, String name, String phone, String detail) {
        ((EditText) edit.findViewById(R.id.et_address_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_address_phone)).setText(phone);
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText(detail);
    }

    /** Opens the region picker once its data has come and picks the wheels' items by position. */
    private static void pickRegion(Activity edit, int province, int city, int district) {
        Dialog[] shown = new Dialog[1];
        TestServer.waitUntil(() -> {
            // The click is repeated on each poll, since the picker opens only once its region data
            // has come.
            edit.findViewById(R.id.ll_address_region).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            shown[0] = d;
            return d instanceof ProvinceCityDistrictDialog && d.isShowing();
        });
        Dialog dialog = shown[0];
        ((WheelView) dialog.findViewById(R.id.id_province)).setCurrentItem(province);
        ((WheelView) dialog.findViewById(R.id.id_city)).setCurrentItem(city);
        ((WheelView) dialog.findViewById(R.id.id_district)).setCurrentItem(district);
        // Confirming must close the picker; the chosen names then show in the region field.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addedAddressWithRegionIsListedAsDefault() {
        AddressListActivity list = startList(false);
        list.findViewById(R.id.bt_add_address).performClick();
        // The add button starts the editor for a result; its intent is used to build the editor
        // and later to hand the result back to the list.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(NewAddressActivity.class.getName(), next.getComponent().getClassName());

        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class, next).setup().get();
        fill(edit, "王小明", "13912345678", "科技园科苑路15号");
        // 广东省 (4th) → 深圳市 (2nd) → 南山区 (2nd) in the seed's region tree.
        pickRegion(edit, 3, 1, 1);
        assertEquals("广东省 深圳市 南山区", ((TextView) edit.findViewById(R.id.tv_address_region)).getText().toString());
        edit.findViewById(R.id.bt_address_save).performClick();
        TestServer.waitUntil(edit::isFinishing);
        // A successful save sets RESULT_OK before finishing.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        List<State.Address> saved = serverAddresses();
        assertEquals(1, saved.size());
        // 440305 is the id of the district picked above.
        assertEquals(440305, saved.get(0).regionId);
        // The user had no addresses before this one, and it was stored as the default.
        assertTrue("the first address is the default", saved.get(0).isDefault);

        // Hands the editor's result to the list, which then reloads from the server.
        shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
        View row = rows(list, 1).getChildAt(0);
        assertEquals("王小明", text(row, R.id.tv_address_name));
        // The detail line joins the region names and the street with spaces.
        assertEquals("广东省 深圳市 南山区 科技园科苑路15号", text(row, R.id.tv_address_detail));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_address_default_tag).getVisibility());
    }

    @Test
    public void editedAddressIsSavedAndShown() {
        State.Address a = storeAddress("赵六", 330106, true);
        AddressListActivity list = startList(false);
        rows(list, 1).getChildAt(0).findViewById(R.id.tv_address_edit).performClick();
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        // The edit link passes the address id as a string extra.
        assertEquals(String.valueOf(a.id), next.getStringExtra("addressId"));

        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class, next).setup().get();
        EditText name = edit.findViewById(R.id.et_address_name);
        // The editor loads the address from the server, so the form is read only once the name has
        // arrived.
        TestServer.waitUntil(() -> "赵六".equals(name.getText().toString()));
        assertEquals("浙江省 杭州市 西湖区", ((TextView) edit.findViewById(R.id.tv_address_region)).getText().toString());
        name.setText("赵六六");
        ((EditText) edit.findViewById(R.id.et_address_detail)).setText("文一西路88号");
        edit.findViewById(R.id.bt_address_save).performClick();
        TestServer.waitUntil(edit::isFinishing);

        List<State.Address> saved = serverAddresses();
        assertEquals(1, saved.size());
        assertEquals("赵六六", saved.get(0).name);
        assertEquals("文一西路88号", saved.get(0).specificAddress);
        // The region and the default flag stay as stored, since only the name and street were
        // changed.
        assertEquals(330106, saved.get(0).regionId);
        assertTrue(saved.get(0).isDefault);

        shadowOf(list).receiveResult(next, Activity.RESULT_OK, null);
        // Re-lays out the list on every poll until the reloaded row shows the new name.
        TestServer.waitUntil(() -> "赵六六".equals(text(rows(list, 1).getChildAt(0), R.id.tv_address_name)));
    }

    @Test
    public void deleteAsksFirstThenRemovesTheAddress() {
        storeAddress("钱七", 110105, true);
        AddressListActivity list = startList(false);
        rows(list, 1).getChildAt(0).findViewById(R.id.tv_address_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Deleting first brings up a confirmation dialog.
        assertTrue(confirm instanceof A_CustomAlertDialog && confirm.isShowing());
        assertEquals("nothing is deleted before the confirmation", 1, serverAddresses().size());

        // The right-hand button confirms; the address then leaves the server state and the list
        // empties.
        confirm.findViewById(R.id.tv_alert_right).performClick();
        TestServer.waitUntil(() -> serverAddresses().isEmpty());
        rows(list, 0);
    }

    @Test
    public void chooseModeReturnsTheTappedAddress() {
        storeAddress("孙八", 310104, true);
        State.Address second = storeAddress("周九", 440106, false);
        AddressListActivity list = startList(true);
        RecyclerView rv = rows(list, 2);
        // The default comes first.
        assertEquals("周九", text(rv.getChildAt(1), R.id.tv_address_name));
        // Tapping the info area of the second row ends choose mode with that address.
        rv.getChildAt(1).findViewById(R.id.ll_address_info).performClick();

        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The result extra carries the address as JSON, read back with the app's Gson.
        UserAddressResult chosen = JKApplication.getApp().getGson().fromJson(
                shadowOf(list).getResultIntent().getStringExtra(JK724Constant.ADDRESSINFO), UserAddressResult.class);
        assertEquals(second.id, chosen.getID());
        assertEquals("广东省 广州市 天河区", chosen.getRegionMergeName());
    }

    @Test
    public void emptyNameOrMalformedPhoneIsRefusedBeforeAnyRequest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class);
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
        // A region is picked first, so the errors below come from the name and phone checks.
        pickRegion(edit, 0, 0, 0);

        // A name made only of blanks is treated as empty.
        fill(edit, "  ", "13912345678", "中关村大街1号");
        edit.findViewById(R.id.bt_address_save).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());

        // Ten digits are refused as a phone number.
        fill(edit, "吴十", "1391234567", "中关村大街1号");
        edit.findViewById(R.id.bt_address_save).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // The server takes any phone: had the form been sent, an address would be there by now.
        idleFor(300);
        assertFalse(edit.isFinishing());
        assertTrue(serverAddresses().isEmpty());
    }

    @Test
    public void provinceWithoutCitiesCanBePickedButIsNotSaved() {
        // A province with no cities under it: picking it is harmless, and saving asks for a region.
        synchronized (state) {
            State.Region r = new State.Region();
            r.id = 710000;
            r.name = "台湾省";
            r.level = 1;
            state.regions.add(r);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAddressActivity.class);
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class, intent).setup().get();
        fill(edit, "吴十", "13912345678", "中关村大街1号");
        pickRegion(edit, 4, 0, 0);

        edit.findViewById(R.id.bt_address_save).performClick();
        // Saving without a full region is stopped with a toast asking for one.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // The wait gives a request that was sent wrongly time to land, so an empty address list
        // shows that none was made.
        idleFor(300);
        assertFalse(edit.isFinishing());
        assertTrue(serverAddresses().isEmpty());
    }
}
