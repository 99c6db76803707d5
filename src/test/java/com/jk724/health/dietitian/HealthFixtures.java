package com.jk724.health.dietitian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jk724.health.TestServer;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import stubserver.State;

/**
 * What the health-content tests share: users of their own on the stand-in server (removed again
 * with everything they made), and finding what a screen shows.
 */
public final class HealthFixtures {

    private HealthFixtures() {}

    public static State state() {
        return TestServer.get().state;
    }

    /** A user of the test's own; a mobile of a seed manager makes the user that manager. */
    public static void addUser(int userId, String mobile, String name) {
        State.User u = new State.User();
        u.userId = userId;
        u.mobile = mobile;
        u.name = name;
        synchronized (state()) {
            state().users.add(u);
        }
    }

    /** Removes the user and the follows, messages and favourites the user made. */
    public static void removeUser(int userId) {
        State s = state();
        synchronized (s) {
            s.users.removeIf(u -> u.userId == userId);
            s.subscriptions.removeIf(sub -> sub.userId == userId);
            s.userMessages.removeIf(m -> m.userId == userId);
            s.userFavorites.removeIf(f -> f.userId == userId);
        }
    }

    public static boolean isSubscribed(int userId, String managerId) {
        synchronized (state()) {
            return state().isSubscribed(userId, managerId);
        }
    }

    public static int fansQty(String managerId) {
        synchronized (state()) {
            return state().fansQty(managerId);
        }
    }

    /**
     * Clicks and lets the main looper run: a ButterKnife click listener ignores every click until
     * the main looper has run once after the previous one.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView with this id and text below root, or null. */
    public static TextView findText(View root, int id, String text) {
        for (TextView tv : textViews(root, id)) {
            if (text.equals(tv.getText().toString()) && tv.isShown()) {
                return tv;
            }
        }
        return null;
    }

    /** The shown TextView with this text in a showing dialog, or null. */
    public static TextView dialogText(String text) {
        TextView found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                List<TextView> all = new ArrayList<>();
                collect(d.getWindow().getDecorView(), 0, all);
                for (TextView tv : all) {
                    if (text.equals(tv.getText().toString()) && tv.isShown()) {
                        found = tv;
                    }
                }
            }
        }
        return found;
    }

    /** The texts of the shown TextViews with this id below root, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        for (TextView tv : textViews(root, id)) {
            if (tv.isShown()) {
                out.add(tv.getText().toString());
            }
        }
        return out;
    }

    /** The list row (direct child of a RecyclerView) that holds view. */
    public static View rowOf(View view) {
        View v = view;
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The newest alert dialog that is showing, or null. */
    public static A_CustomAlertDialog shownAlert() {
        A_CustomAlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof A_CustomAlertDialog && d.isShowing()) {
                found = (A_CustomAlertDialog) d;
            }
        }
        return found;
    }

    private static List<TextView> textViews(View root, int id) {
        List<TextView> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /** Id 0 collects every TextView. */
    private static void collect(View view, int id, List<TextView> out) {
        if ((id == 0 || view.getId() == id) && view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }
}
