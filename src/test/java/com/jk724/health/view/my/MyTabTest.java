package com.jk724.health.view.my;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.view.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {
    static final int USER = 10101;

    @Before
    public void addUser() {
        State.User u = new State.User();
        u.userId = USER;
        u.mobile = "13800010101";
        u.name = "王小明";
        synchronized (TestServer.get().state) {
            TestServer.get().state.users.add(u);
        }
    }

    @After
    public void removeUser() {
        synchronized (TestServer.get().state) {
            TestServer.get().state.users.removeIf(u -> u.userId == USER);
        }
    }

    @Test
    public void showsName() {
        TestServer.loginAs(USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) my = (MyFragment) f;
        }
        TextView name = my.getView().findViewById(R.id.tv_my_name);
        TestServer.waitUntil(() -> "王小明".equals(name.getText().toString()));
    }
}
