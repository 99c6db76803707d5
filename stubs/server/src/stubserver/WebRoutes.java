package stubserver;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's backend server (see StubServer). The H5 pages the app opens
 * in its web view: a GET of a page path outside /api gets one small page template,
 * filled from the path and the state. The page talks to the app through the JS bridge: it sends
 * www://tagname?t=..&callback=..&param=<urlencoded base64 JSON> and the app answers by
 * calling window.jk724Fun[callback](json). Its links to the app's tab pages are the ones the app
 * opens natively.
 */
public class WebRoutes {

    /** First path segments of the app's H5 pages (RouterPath, the user centre's links, seed links). */
    static final String[] SECTIONS = {
            "help", "article", "health-college", "health-testing", "product", "product-category",
            "product-brand", "search", "order", "users", "profit-share", "marketingTools", "sport", "live"
    };

    /** Page title by path prefix, the more specific first; a "title" query overrides it. */
    static final String[][] TITLES = {
            {"/help/about-us", "关于我们"}, {"/help/jk724-agreement", "用户协议"}, {"/help", "帮助中心"},
            {"/article/brand-story", "品牌故事"}, {"/article", "发现"},
            {"/health-college/course-details/", "课程详情"}, {"/health-college", "健康学院"},
            {"/health-testing", "健康测试"},
            {"/product/product-details/", "商品详情"}, {"/product-category", "商品分类"}, {"/product", "商品列表"},
            {"/search", "搜索"},
            {"/order/order-details/", "订单详情"}, {"/order/logistics-details/", "物流详情"}, {"/order", "我的订单"},
            {"/users/coupons", "优惠券"}, {"/users/my-address", "收货地址"}, {"/users", "个人中心"},
            {"/profit-share", "享省钱"}, {"/marketingTools", "营销活动"}, {"/sport", "运动"}, {"/live", "直播"},
    };

    /** The site's tab bar: the app opens these natively (LoadingWebViewClient). */
    static final String[][] TABS = {
            {"", "首页"}, {"/health-college/course-home", "健康学院"}, {"/article/discovery-list", "发现"},
            {"/order/shopping-cart", "购物车"}, {"/users/user-center", "我的"},
    };

    /** Gson that escapes <, > and & so a value can't end the page's script. */
    private static final Gson JS = new Gson();

    static final String PAGE = """
            <!DOCTYPE html>
            <html>
            <head>
            <meta charset="utf-8">
            <meta name="viewport" content="width=device-width,initial-scale=1">
            <title>{{TITLE}}</title>
            <script>
            window.jk724Fun = window.jk724Fun || {};
            var jk724Seq = 0;
            // A message to the app: www://tagname?t=..&callback=..&param=<urlencoded base64 JSON>,
            // sent through a hidden iframe; the app answers with window.jk724Fun[callback](json).
            function jk724Send(tagname, param, answer) {
                var callback = 'cb' + (++jk724Seq);
                window.jk724Fun[callback] = answer || function () {};
                var json = JSON.stringify(param || {});
                var url = 'www://' + tagname + '?t=' + new Date().getTime() + '&callback=' + callback
                        + '&param=' + encodeURIComponent(btoa(unescape(encodeURIComponent(json))));
                var frame = document.createElement('iframe');
                frame.style.display = 'none';
                frame.src = url;
                document.documentElement.appendChild(frame);
                setTimeout(function () { frame.parentNode.removeChild(frame); }, 0);
            }
            </script>
            </head>
            <body>
            <h1 id="title">{{TITLE}}</h1>
            <p id="user">未登录</p>
            <div id="content">{{CONTENT}}</div>
            <nav id="tabs">{{TABS}}</nav>
            <script>
            var page = {{PAGE_JSON}};
            window.jk724Fun.sharePage = function () {
                jk724Send('share', {title: page.title, desc: page.desc, img: page.img, url: location.href});
            };
            jk724Send('updateheadercenter', {value: page.title});
            jk724Send('updateheaderright', {value: '分享', callback: 'sharePage'});
            jk724Send('getUserInfo', {}, function (answer) {
                var result = JSON.parse(answer);
                var user = result.data && result.data.userInfo;
                document.getElementById('user').textContent =
                        user ? '您好，' + (user.name || user.fullName || user.userId) : '未登录';
            });
            </script>
            </body>
            </html>
            """;

    static void register(Routes r, State s) {
        r.get("/", req -> page(req, s));
        for (String section : SECTIONS) {
            r.get("/" + section, req -> page(req, s));
            r.get("/" + section + "/{page*}", req -> page(req, s));
        }
    }

    static Raw page(Request req, State s) throws ApiError {
        String path = Request.decode(req.path);
        String title = titleOf(path);
        String desc = title;
        String img = "";
        StringBuilder content = new StringBuilder();
        String productPrefix = "/product/product-details/";
        if (path.startsWith(productPrefix)) {
            State.Product p = findProduct(s, path.substring(productPrefix.length()));
            if (p == null) {
                throw ApiError.notFound("商品不存在");
            }
            title = p.name;
            desc = p.title == null ? p.name : p.title;
            img = p.imgs.isEmpty() ? "" : req.abs(p.imgs.get(0));
            content.append("<p class=\"price\">¥").append(String.format("%.2f", p.priceInYuan)).append("</p>");
            content.append("<p>").append(escape(desc)).append("</p>");
        }
        if (req.query("title") != null && !req.query("title").isEmpty()) {
            title = req.query("title");
        }
        StringBuilder tabs = new StringBuilder();
        for (String[] tab : TABS) {
            tabs.append("<a href=\"").append(req.baseUrl).append(tab[0]).append("\">").append(tab[1]).append("</a>\n");
        }
        String html = PAGE
                .replace("{{TITLE}}", escape(title))
                .replace("{{CONTENT}}", content.toString())
                .replace("{{TABS}}", tabs.toString())
                .replace("{{PAGE_JSON}}", JS.toJson(Json.obj("title", title, "desc", desc, "img", img)));
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String titleOf(String path) {
        for (String[] t : TITLES) {
            if (path.startsWith(t[0])) {
                return t[1];
            }
        }
        return "首页";
    }

    static State.Product findProduct(State s, String id) {
        for (State.Product p : s.products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
