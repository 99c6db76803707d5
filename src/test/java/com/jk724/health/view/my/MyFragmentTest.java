/*
 * Logs in a test-only user with a chosen level and set of orders, opens the main screen, and
 * checks the 我的 tab. The checks cover the level label, the per-status order counts, and the order
 * screen a count opens at. They also cover the agreement dialog that a VIP without a signed
 * contract must tick before signing. Users and orders are written to the stub server's state under
 * its lock and removed after each test by the user id they share.
 */
package com.jk724.health.view.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.view.main.MainActivity;
import com.jk724.health.view.my.order.MyProductOrderActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** The 我的 tab: the logged-in user's name, level and order counts from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private static final int USER = 91101;

    @After
    public void removeUserAndOrders() {
        // Takes the State object's monitor, the same lock held around every other read and write
        // of state in this class.
        synchronized (state()) {
            state().users.removeIf(u -> u.userId == USER);
            state().orders.removeIf(o -> o.userId == USER);
        }
    }

    private static State state() {
        return TestServer.get().state;
    }

    /**
     * Adds the user to server state first and then logs in as it, so the session belongs to a user
     * that already exists.
     */
    private static State.User addUser(int levelId, boolean signed) {
        State.User u = new State.User();
        u.userId = USER;
        u.mobile = "13800010101";
        u.name = "王小明";
        u.levelId = levelId;
        u.isSignedContract = signed;
        synchronized (state()) {
            state().users.add(u);
        }
        TestServer.loginAs(USER);
        return u;
    }

    private static void addOrder(String number, int status, boolean deleted) {
        State.Order o = new State.Order();
        o.orderNumber = number;
        o.userId = USER;
        o.status = status;
        o.deleted = deleted;
        o.submitTime = System.currentTimeMillis();
        synchronized (state()) {
            state().orders.add(o);
        }
    }

    /** The 我的 tab of a fresh main screen, once the user centre has arrived with the user's name. */
    public static View myTab(String name) {
        // Any MyFragment found is kept, the last one winning; with none, my stays null and getView
        // throws.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = (MyFragment) f;
            }
        }
        View tab = my.getView();
        TestServer.waitUntil(() -> name.equals(text(tab, R.id.tv_my_name)));
        return tab;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsUserLevelAndOrderCountsAndOpensOrdersAtTheirTab() {
        addUser(2, true);
        addOrder("UTEST2026010100000001", State.Order.TO_PAY, false);
        addOrder("UTEST2026010100000002", State.Order.TO_PAY, false);
        // A deleted to-pay order, which the count must leave out: three to-pay orders but a badge
        // of 2.
        addOrder("UTEST2026010100000003", State.Order.TO_PAY, true);
        addOrder("UTEST2026010100000004", State.Order.TO_SEND, false);
        addOrder("UTEST2026010100000005", State.Order.TO_RECEIVE, false);
        addOrder("UTEST2026010100000006", State.Order.TO_RECEIVE, false);
        addOrder("UTEST2026010100000007", State.Order.TO_RECEIVE, false);
        // A completed order, counted in none of the three badges checked below.
        addOrder("UTEST2026010100000008", State.Order.COMPLETED, false);

        View tab = myTab("王小明");
        // Level 2 with a signed contract shows the VIP label and makes the ll_horner block
        // visible.
        assertEquals("VIP会员", text(tab, R.id.tv_vip));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_horner).getVisibility());
        assertEquals("2", text(tab, R.id.wgt_waitPay));
        assertEquals("1", text(tab, R.id.wgt_waitsend));
        assertEquals("3", text(tab, R.id.wgt_waitRes));

        // Clears the activities queued so far, so the next read sees only what the tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tab.findViewById(R.id.fl_my_waitreceived).performClick();
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyProductOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The to-receive entry opens the order screen at position 3.
        assertEquals(3, orders.getIntExtra("position", -1));
    }

    @Test
    public void newVipMustTickTheAgreementBeforeSigningIt() {
        State.User u = addUser(2, false);
        myTab("王小明");
        // The unsigned VIP gets the agreement dialog as soon as the tab has loaded, as the latest
        // dialog shown.
        A_CustomAlertDialog dialog = (A_CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("恭喜您\n已经获得VIP会员资格!", ((TextView) dialog.findViewById(R.id.tv_alert_title)).getText().toString());

        dialog.findViewById(R.id.tv_alert_right).performClick();
        // Without the checkbox ticked, confirming only shows a toast and the dialog stays up.
        assertEquals("请同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((CheckBox) dialog.findViewById(R.id.chek_agree)).setChecked(true);
        dialog.findViewById(R.id.tv_alert_right).performClick();
        assertFalse(dialog.isShowing());
        // u is the very object put in state.users, so the wait ends once the server sets its flag;
        // the read holds the same lock as the writes in this class.
        TestServer.waitUntil(() -> {
            synchronized (state()) {
                return u.isSignedContract;
            }
        });
    }
}
