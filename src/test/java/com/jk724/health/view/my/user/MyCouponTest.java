/*
 * Robolectric tests that drive the coupon screen against the in-process stub server. Before each
 * test a user of its own is added, holding one unused coupon (C100) and one used coupon (C101),
 * and the test logs in as that user; afterwards that user's rows are removed. Helpers read the
 * server's coupon ids under the state lock, fetch the tab fragments from the ViewPager, and lay
 * out a tab's list again and again until it settles at an expected size. One test redeems the seed
 * code and checks the new coupon, the success dialog and the cleared field. The other checks that
 * an unknown or already-held code shows the server's message and adds nothing.
 */
package com.jk724.health.view.my.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.net.support.bean.CouponResult;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** 我的优惠券: the tabs by status and redeeming a code. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {

    /** A user only this test class uses, so redeeming leaves the seed user's coupons alone. */
    private static final int USER = 17002;
    /** The seed's redeem code, of the template C103. */
    private static final String CODE = "JKNEW2018";

    private State state;

    @Before
    public void addUser() {
        // The state object is shared with the server thread, so every read or write below happens
        // inside a block synchronized on it.
        state = TestServer.get().state;
        // The user and its coupons are added under one lock, so the server never sees the user
        // without its coupons.
        synchronized (state) {
            State.User u = new State.User();
            u.userId = USER;
            u.mobile = "13700017002";
            u.name = "优惠券测试";
            state.users.add(u);
            hold("UC17002A", "C100", State.UserCoupon.UNUSED);
            hold("UC17002B", "C101", State.UserCoupon.USED);
        }
        // Logging in after the rows exist lets the screen's first requests find the user and its
        // coupons.
        TestServer.loginAs(USER);
    }

    @After
    public void removeUser() {
        synchronized (state) {
            // Removing by user id also clears any coupon a test redeemed or added, such as C103.
            state.userCoupons.removeIf(c -> c.userId == USER);
            state.users.removeIf(u -> u.userId == USER);
        }
    }

    /**
     * Callers must already hold the state lock; both callers call this from inside a synchronized
     * block.
     */
    private void hold(String id, String couponId, int status) {
        State.UserCoupon c = new State.UserCoupon();
        c.id = id;
        c.couponId = couponId;
        c.userId = USER;
        // 86,400,000 ms is 24 hours, so each coupon counts as obtained one day before the test.
        c.obtainTime = System.currentTimeMillis() - 86_400_000L;
        c.status = status;
        state.userCoupons.add(c);
    }

    /**
     * Returns template ids in the server's list order, which lets the second test compare an exact
     * sequence.
     */
    private List<String> serverCouponIds() {
        List<String> ids = new ArrayList<>();
        synchronized (state) {
            for (State.UserCoupon c : state.userCoupons) {
                if (c.userId == USER) {
                    ids.add(c.couponId);
                }
            }
        }
        return ids;
    }

    private static MyCouponFragment tab(MyCouponActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vp_coupon);
        // The adapter returns the fragment at that page. The first test expects the unused coupon
        // on page 0 and the used one on page 1.
        return (MyCouponFragment) pager.getAdapter().instantiateItem(pager, position);
    }

    /** The coupon names a tab shows once its list has settled at this many. */
    private static List<String> names(MyCouponFragment tab, int count) {
        RecyclerView rv = tab.getView().findViewById(R.id.recycler_un_use);
        List<String> names = new ArrayList<>();
        // Each poll measures and lays out the list at 1080 by 4000 so that its rows exist as child
        // views whose titles can be read.
        TestServer.waitUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            // The names are rebuilt on every poll, so the returned list reflects only the last
            // layout. Rows without a title view are skipped.
            names.clear();
            for (int i = 0; i < rv.getChildCount(); i++) {
                TextView title = rv.getChildAt(i).findViewById(R.id.tv_coupon_title);
                if (title != null) {
                    names.add(title.getText().toString());
                }
            }
            // Settled: no load-more request still out, whose late answer would change the list.
            return tab.getCouponsData().size() == count && names.size() == count
                    && !((BaseQuickAdapter<?, ?>) rv.getAdapter()).isLoading();
        });
        return names;
    }

    private static void redeem(MyCouponFragment tab, String code) {
        ((EditText) tab.getView().findViewById(R.id.et_coupon)).setText(code);
        tab.getView().findViewById(R.id.tv_coupon_commit).performClick();
    }

    @Test
    public void redeemingACodeAddsTheCoupon() {
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        MyCouponFragment unused = tab(activity, 0);
        // Both tabs are checked before redeeming, so the later count of 2 can only come from the
        // redeemed coupon.
        assertEquals(List.of("满100减20元券"), names(unused, 1));
        assertEquals(List.of("无门槛5元券"), names(tab(activity, 1), 1));

        redeem(unused, CODE);
        // The screen updates only after the server has answered, so the test first waits for the
        // server's copy and then for the list.
        TestServer.waitUntil(() -> serverCouponIds().contains("C103"));
        List<String> shown = names(unused, 2);
        assertTrue(shown.toString(), shown.contains("新人礼券 满50减10元"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done instanceof A_CustomAlertDialog && done.isShowing());
        assertEquals("优惠券领取成功！", ((TextView) done.findViewById(R.id.tv_alert_message)).getText().toString());
        // After a successful redeem the code field is expected to be empty again.
        assertEquals("", ((EditText) unused.getView().findViewById(R.id.et_coupon)).getText().toString());
    }

    @Test
    public void wrongOrReceivedCodeShowsTheServersMessage() {
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        MyCouponFragment unused = tab(activity, 0);
        names(unused, 1);

        redeem(unused, "NOSUCHCODE");
        // Failures appear only as a toast carrying the server's text, so the test polls for that
        // text.
        TestServer.waitUntil(() -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));

        synchronized (state) {
            // A used C103 coupon is placed on the server so that the seed code counts as already
            // received.
            hold("UC17002C", "C103", State.UserCoupon.USED);
        }
        redeem(unused, CODE);
        TestServer.waitUntil(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // The exact list C100, C101, C103 shows that the second redeem added no second C103. The
        // unused tab still shows one coupon because the held C103 is used.
        assertEquals(List.of("C100", "C101", "C103"), serverCouponIds());
        assertEquals(List.of("满100减20元券"), names(unused, 1));
    }
}
