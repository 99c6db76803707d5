/*
 * Each test builds a notification JSON, passes it to JPushInterface.openNotification, runs the
 * main looper and reads the next activity the application started. The first test logs in user
 * 10001 so that an order push can open the order detail. The second test runs logged out and
 * checks the product and link pushes, plus the fallback to the main screen.
 */
package com.jk724.health.common.reciever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import cn.jpush.android.api.JPushInterface;
import com.jk724.health.TestServer;
import com.jk724.health.h5brige.WebViewActivity;
import com.jk724.health.view.classification.productdetail.ProductDetailsActivity;
import com.jk724.health.view.main.MainActivity;
import com.jk724.health.view.my.order.OrderDetailActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening a push notification: the push service (JPush stand-in) broadcasts it to the app's
 * receiver, which opens the screen its extras name.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRecevierTest {

    /** The user taps a notification whose server extras hold this "Extras" JSON. */
    private static Intent open(JSONObject extras) throws Exception {
        // The extras go in as a JSON string under "Extras", for example
        // {"Extras":"{\"Action\":\"product\",...}"}. Null gives "{}", which has no Extras key at
        // all.
        String json = extras == null ? "{}" : new JSONObject().put("Extras", extras.toString()).toString();
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), json);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so several opens in one test each
        // read their own.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the notification opened nothing", next);
        return next;
    }

    private static JSONObject action(String action, String key, String value) throws Exception {
        // Builds {"Action":action,"ActionParams":{key:value}}.
        return new JSONObject().put("Action", action).put("ActionParams", new JSONObject().put(key, value));
    }

    @Test
    public void orderPushOpensTheOrderDetail() throws Exception {
        // Without this login, the same order push opens MainActivity instead, as the second test
        // shows.
        TestServer.loginAs(10001);
        Intent next = open(action("order-details", "OrderNumber", "JKSHP2018031312000001"));
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The push's OrderNumber arrives as the "orderCode" extra.
        assertEquals("JKSHP2018031312000001", next.getStringExtra("orderCode"));
    }

    @Test
    public void otherPushesOpenProductLinkOrMainScreen() throws Exception {
        Intent product = open(action("product", "id", "1001"));
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        // The push's "id" arrives as the "productID" extra.
        assertEquals("1001", product.getStringExtra("productID"));

        // The link points to the test server's own address.
        String link = TestServer.get().url() + "/article/brand-story";
        Intent page = open(new JSONObject().put("LinkUrl", link));
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(link, page.getStringExtra("weburl"));

        // An order needs a login; without one, and without extras, the main screen opens.
        Intent loggedOut = open(action("order-details", "OrderNumber", "JKSHP2018031312000001"));
        assertEquals(MainActivity.class.getName(), loggedOut.getComponent().getClassName());
        // The default of -1 makes a missing "index" extra fail the check.
        assertEquals(0, loggedOut.getIntExtra("index", -1));
        Intent plain = open(null);
        assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
    }
}
