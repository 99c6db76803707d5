/*
 * Each test opens the H5 screen through RouterHelper, then drives its web view client by hand and
 * checks the effects on the activity. The page's HTML is fetched over HTTP from the URL the
 * WebView was given, and regular expressions pull its title, page data and links. Bridge messages
 * are built as the page's script builds them, and answers are read back from the last JavaScript
 * the app evaluated. The tests cover the loading dialog, header text and buttons, getUserInfo
 * before and after login, sharing, and which links open native screens or stay in the web view.
 */
package com.jk724.health.h5brige;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.data.JKApplication;
import com.jk724.health.h5brige.component.MutuallyWebView;
import com.jk724.health.view.ShareActivity;
import com.jk724.health.view.main.MainActivity;
import com.jk724.health.view.my.user.MyCouponActivity;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The H5 container against the stand-in server's pages. Robolectric's WebView runs no
 * JavaScript, so the page's part is played by the test: it reads the page the WebView was
 * given, and hands the web view client the www:// messages and link clicks the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** The page opened through the app's router, as any H5 entry does. */
    private static WebViewActivity openBrandStory() {
        RouterHelper.jumpToBrandStory();
        // The router starts the screen from the application context, so its intent is read from
        // the application shadow. The asserts fail early if the route opened nothing or another
        // screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static MutuallyWebView webView(WebViewActivity activity) {
        return activity.findViewById(R.id.web_view);
    }

    private static WebViewClient client(WebViewActivity activity) {
        // Reads back the client the activity set on its web view, so the tests can call its
        // callbacks directly.
        return shadowOf(webView(activity)).getWebViewClient();
    }

    /**
     * Asserts a 200 status and an HTML content type, then decodes the whole body as UTF-8.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns group 1 of the first match, so every pattern passed in needs one capture group. A
     * missing match fails the test.
     */
    private static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue("not in the page: " + regex, m.find());
        return m.group(1);
    }

    /** A message as the page's jk724Send builds it: www://tag?t=..&callback=..&param=<urlencoded base64 JSON>. */
    private static boolean send(WebViewActivity activity, String tagname, String callback, String json) throws Exception {
        // For example, json "{}" becomes base64 "e30=" and then "e30%3D" after URL encoding.
        String param = URLEncoder.encode(Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "UTF-8");
        String url = "www://" + tagname + "?t=" + System.currentTimeMillis() + "&callback=" + callback + "&param=" + param;
        return client(activity).shouldOverrideUrlLoading(webView(activity), url);
    }

    /** The argument of the last window.jk724Fun[callback](json) the app evaluated, parsed. */
    private static JSONObject answerTo(WebViewActivity activity, String callback) throws Exception {
        // The argument is a JSON string literal, so it is first parsed inside an array to unescape
        // it, then parsed again as an object.
        String js = shadowOf(webView(activity)).getLastEvaluatedJavascript();
        String prefix = "window.jk724Fun[\"" + callback + "\"](";
        assertTrue(js, js.startsWith(prefix) && js.endsWith(");"));
        // Drops the prefix and the two trailing characters ");". For example,
        // window.jk724Fun["cb2"]("{}"); leaves the literal "{}".
        String literal = js.substring(prefix.length(), js.length() - 2);
        return new JSONObject(new JSONArray("[" + literal + "]").getString(0));
    }

    @Test
    public void h5RouteLoadsTheServersBridgePage() throws Exception {
        WebViewActivity activity = openBrandStory();
        String url = shadowOf(webView(activity)).getLastLoadedUrl();
        assertEquals(TestServer.get().url() + "/article/brand-story", url);

        String html = fetch(url);
        assertEquals("品牌故事", find("<title>(.*)</title>", html));
        assertTrue(html.contains("window.jk724Fun"));
        assertTrue(html.contains("'www://' + tagname + '?t='"));
        assertTrue(html.contains("jk724Send('updateheadercenter'"));
        assertTrue(html.contains("jk724Send('getUserInfo'"));

        // Loading shows until the page has finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        client(activity).onPageFinished(webView(activity), url);
        assertFalse(loading.isShowing());
    }

    @Test
    public void bridgeMessagesSetTheHeaderAndAnswerGetUserInfo() throws Exception {
        WebViewActivity activity = openBrandStory();
        String html = fetch(shadowOf(webView(activity)).getLastLoadedUrl());
        // The page embeds its data as "var page = {...};", and the title is taken from there as
        // the page's script would.
        JSONObject page = new JSONObject(find("var page = (\\{.*\\});", html));

        assertTrue(send(activity, "updateheadercenter", "cb1", new JSONObject().put("value", page.getString("title")).toString()));
        assertEquals("品牌故事", ((TextView) activity.findViewById(R.id.tv_web_title)).getText().toString());

        send(activity, "getUserInfo", "cb2", "{}");
        JSONObject answer = answerTo(activity, "cb2");
        assertTrue(answer.getBoolean("success"));
        // While logged out, getUserInfo still succeeds, but its data is JSON null.
        assertTrue("a user while logged out", answer.isNull("data"));

        // loginAs returns the session token, which the answer must echo as authToken.
        String token = TestServer.loginAs(10001);
        send(activity, "getUserInfo", "cb3", "{}");
        JSONObject data = answerTo(activity, "cb3").getJSONObject("data");
        assertEquals(token, data.getString("authToken"));
        assertEquals(10001, data.getJSONObject("userInfo").getInt("userId"));

        send(activity, "hideheader", "cb4", "{}");
        // hideheader hides the whole title bar, not just its text.
        assertEquals(View.GONE, activity.findViewById(R.id.fl_web_title).getVisibility());
    }

    @Test
    public void headerButtonsCallThePageAndItsShareOpensTheShareScreen() throws Exception {
        WebViewActivity activity = openBrandStory();
        String url = shadowOf(webView(activity)).getLastLoadedUrl();
        TextView right = activity.findViewById(R.id.tv_web_right);
        // The right button stays hidden until the page sets it.
        assertEquals(View.GONE, right.getVisibility());

        send(activity, "updateheaderright", "cb1", "{\"value\":\"分享\",\"callback\":\"sharePage\"}");
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("分享", right.getText().toString());
        right.performClick();
        // The click calls the callback registered with the button, passing no arguments.
        assertEquals("window.jk724Fun[\"sharePage\"]();", shadowOf(webView(activity)).getLastEvaluatedJavascript());

        // What the page's sharePage sends: no url of its own, so the page's is shared.
        send(activity, "share", "cb2", "{\"title\":\"品牌故事\",\"desc\":\"我们的故事\",\"img\":\"\"}");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull("share opened nothing", share);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("品牌故事", share.getStringExtra("title"));
        assertEquals("我们的故事", share.getStringExtra("desc"));
        // The title and desc come from the message, and the url falls back to the loaded page's
        // URL.
        assertEquals(url, share.getStringExtra("url"));

        // A left button with a callback calls the page; without one it goes back, here out of the screen.
        TextView left = activity.findViewById(R.id.tv_web_left);
        send(activity, "updateheaderleft", "cb3", "{\"value\":\"关闭\",\"callback\":\"onClose\"}");
        left.performClick();
        assertEquals("window.jk724Fun[\"onClose\"]();", shadowOf(webView(activity)).getLastEvaluatedJavascript());
        // With a callback set, the left button only calls the page and does not finish.
        assertFalse(activity.isFinishing());
        send(activity, "updateheaderleft", "cb4", "{\"value\":\"\"}");
        left.performClick();
        // With no callback, the button goes back, and with no page history the activity finishes.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageLinkToANativePathOpensTheNativeScreen() throws Exception {
        WebViewActivity activity = openBrandStory();
        String html = fetch(shadowOf(webView(activity)).getLastLoadedUrl());
        // The cart link's href is taken from the page's own anchor, so the test follows whatever
        // link the server renders.
        String cart = find("<a href=\"([^\"]*)\">购物车</a>", html);

        assertTrue(client(activity).shouldOverrideUrlLoading(webView(activity), cart));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the cart link opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The cart opens MainActivity on tab index 3. The default of -1 would expose a missing
        // extra.
        assertEquals(3, next.getIntExtra("index", -1));
    }

    @Test
    public void linkToAPageTheServerMarksH5StaysInTheWebView() throws Exception {
        WebViewActivity activity = openBrandStory();
        String coupons = TestServer.get().url() + "/users/coupons";

        // By default the coupons link opens the native MyCouponActivity, and the client consumes
        // the URL.
        assertTrue(client(activity).shouldOverrideUrlLoading(webView(activity), coupons));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyCouponActivity.class.getName(), next.getComponent().getClassName());

        // The start-up view map (GET /api/AppViewConfigurations) switches the page to H5.
        JKApplication.getApp().getView_maps().put("coupons", false);
        // With "coupons" mapped to false, the client returns false so the WebView loads the page
        // itself, and no activity starts.
        assertFalse(client(activity).shouldOverrideUrlLoading(webView(activity), coupons));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The page must exist on the server, since the web view will load it; fetch asserts a 200
        // HTML answer.
        fetch(coupons);
    }

    @Test
    public void linkWithAWordForAnOrderStatusOrCourseIdOpensAsAWebPage() {
        // Order and course links whose status or id is not a number open in the web view.
        WebViewActivity activity = openBrandStory();
        String host = TestServer.get().url();

        // Both links return false and leave the page to the WebView, so no native screen starts.
        assertFalse(client(activity).shouldOverrideUrlLoading(webView(activity), host + "/order/my-orders?status=all"));
        assertFalse(client(activity).shouldOverrideUrlLoading(webView(activity), host + "/health-college/course-details/intro"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
