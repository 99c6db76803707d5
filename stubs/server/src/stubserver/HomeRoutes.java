package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Json.page;

/**
 * Part of the stand-in for the app's backend server (see StubServer). Start-up, home page and
 * health-college endpoints (and the college tab's course lists).
 */
public class HomeRoutes {

    /** ABP's page size when a call sends none. */
    static final int DEFAULT_PAGE = 10;

    static void register(Routes r, State s) {
        // H1: page name -> native or H5; none means every page is native.
        r.get("/api/AppViewConfigurations", req -> {
            List<Object> list = new ArrayList<>();
            for (State.ViewConfig v : s.viewConfigurations) {
                list.add(obj("name", v.name, "isNative", v.isNative));
            }
            return list;
        });

        // H2: the newest version of the client's type that is newer than the client's.
        r.get("/api/AppVersion/Latest", req -> {
            String clientNo = req.query("input.appVersionNo");
            String typeText = req.query("input.appVersionType");
            if (clientNo == null || clientNo.trim().isEmpty()) {
                throw ApiError.badRequest("input.appVersionNo 不能为空");
            }
            if (typeText == null || typeText.isEmpty()) {
                throw ApiError.badRequest("input.appVersionType 不能为空");
            }
            int type = req.queryInt("input.appVersionType", 0);
            // A newer version asks for an upgrade; it is a must when any newer version is a must.
            State.AppVersion latest = null;
            boolean must = false;
            for (State.AppVersion v : s.appVersions) {
                if (v.type != type || State.compareVersions(v.versionNo, clientNo) <= 0) {
                    continue;
                }
                if (latest == null || State.compareVersions(v.versionNo, latest.versionNo) > 0) {
                    latest = v;
                }
                must |= v.isMust;
            }
            boolean force = latest != null;
            Object appVersion = latest == null ? null : obj(
                    "versionNo", latest.versionNo,
                    "isMust", must,
                    "remark", latest.remark,
                    "releaseTime", latest.releaseTime);
            return obj("forceToUpgrade", force, "appVersion", appVersion);
        });

        // H3: analytics, fire and forget.
        r.get("/api/ubt", req -> {
            State.UbtEvent e = new State.UbtEvent();
            e.params = req.queryMap();
            e.time = System.currentTimeMillis();
            s.ubtEvents.add(e);
            return null;
        });

        // H4: adverts of one slot for one platform.
        r.get("/api/Advertising", req -> {
            String code = req.query("input.code");
            String place = req.query("input.showPlace");
            if (code == null || code.isEmpty()) {
                throw ApiError.badRequest("input.code 不能为空");
            }
            List<State.Advert> found = new ArrayList<>();
            for (State.Advert a : s.adverts) {
                boolean placeFits = a.showPlace == null || "All".equalsIgnoreCase(a.showPlace)
                        || place == null || a.showPlace.equalsIgnoreCase(place);
                if (code.equalsIgnoreCase(a.code) && placeFits) {
                    found.add(a);
                }
            }
            found.sort(Comparator.comparingInt(a -> a.order));
            List<Object> items = new ArrayList<>();
            for (State.Advert a : found) {
                items.add(obj("title", a.title, "image", req.abs(a.image), "url", req.abs(a.url)));
            }
            return obj("items", items);
        });

        // H5: the home quick buttons.
        r.get("/api/Home/Navigations", req -> {
            List<State.NavButton> sorted = new ArrayList<>(s.navigations);
            sorted.sort(Comparator.comparingInt(n -> n.order));
            List<Object> list = new ArrayList<>();
            for (State.NavButton n : sorted) {
                list.add(obj("code", n.code, "logo", req.abs(n.logo), "name", n.name, "url", req.abs(n.url)));
            }
            return list;
        });

        // H6: the home ticker.
        r.get("/api/Materials/Briefing", req -> {
            List<State.Briefing> sorted = new ArrayList<>(s.briefings);
            sorted.sort(Comparator.comparingInt(b -> b.order));
            List<Object> list = new ArrayList<>();
            for (State.Briefing b : sorted) {
                list.add(obj("text", b.text, "url", req.abs(b.url)));
            }
            return list;
        });

        // H7: the sale categories shown as home tabs.
        r.get("/api/saleCategory/homeSaleCategories", req -> {
            List<State.SaleCategory> sorted = new ArrayList<>();
            for (State.SaleCategory c : s.saleCategories) {
                if (c.onHome) {
                    sorted.add(c);
                }
            }
            sorted.sort(Comparator.comparingInt(c -> c.order));
            List<Object> list = new ArrayList<>();
            for (State.SaleCategory c : sorted) {
                list.add(category(req, c));
            }
            return list;
        });

        // H8: products on the shelf in a sale category or below it, in display order, paged.
        r.post("/api/goods/SaleCategorySearch", req -> {
            String code = req.bodyString("code");
            int max = req.bodyInt("maxResultCount", DEFAULT_PAGE);
            int skip = req.bodyInt("skipCount", 0);
            if (code == null || code.isEmpty()) {
                throw ApiError.badRequest("code 不能为空");
            }
            if (findCategory(s, code) == null) {
                throw ApiError.notFound("分类不存在: " + code);
            }
            List<State.Product> found = s.searchProducts(null, code, null);
            found.sort(Comparator.comparingInt(p -> p.displayOrder));
            List<Object> items = new ArrayList<>();
            for (State.Product p : found) {
                items.add(productInfo(req, p));
            }
            return page(items, skip, max);
        });

        // H9: an HTML fragment by page code.
        r.get("/api/pageContent/{code}", req -> {
            for (State.PageContent p : s.pageContents) {
                if (p.code.equalsIgnoreCase(req.path("code"))) {
                    return obj("content", p.content);
                }
            }
            throw ApiError.notFound("页面内容不存在: " + req.path("code"));
        });

        // H10: the caller's steps today (protected: /api/My/).
        r.get("/api/My/SportInfo", req -> {
            State.User u = req.requireUser();
            return obj("todaySteps", u.todaySteps, "targetSteps", u.targetSteps, "linkUrl", req.abs(s.sportLinkUrl));
        });

        // H11: health managers recommended on the home page.
        r.get("/api/HealthManagers/HomeRecommanded", req -> {
            List<State.HealthManager> sorted = new ArrayList<>();
            for (State.HealthManager m : s.healthManagers) {
                if (m.homeRecommended) {
                    sorted.add(m);
                }
            }
            sorted.sort(Comparator.comparingInt(m -> m.order));
            List<Object> list = new ArrayList<>();
            for (State.HealthManager m : sorted) {
                list.add(obj("id", m.id, "userName", m.name, "userPic", req.abs(m.userPic), "introduction", m.introduction));
            }
            return list;
        });

        // H12: courses recommended on the home page.
        r.get("/api/HealthCollege/Courses/HomeRecommanded", req -> courses(req, s, c -> c.homeRecommended));

        // College tab: recommended courses, paged.
        r.get("/api/HealthCollege/Courses/Recommanded", req -> page(courses(req, s, c -> c.recommended),
                req.queryInt("input.skipCount", 0), req.queryInt("input.maxResultCount", DEFAULT_PAGE)));

        // College tab: dealer courses, paged.
        r.get("/api/HealthCollege/Courses/Dealer", req -> page(courses(req, s, c -> c.dealer),
                req.queryInt("input.skipCount", 0), req.queryInt("input.maxResultCount", DEFAULT_PAGE)));

        // College tab: live courses not yet over, the earliest first.
        r.get("/api/HealthCollege/Courses/Live", req -> {
            long now = System.currentTimeMillis();
            List<State.Course> live = new ArrayList<>();
            for (State.Course c : s.courses) {
                if (c.liveStartInMinutes != null && liveStart(s, c) + c.liveMinutes * 60_000L > now) {
                    live.add(c);
                }
            }
            live.sort(Comparator.comparingLong(c -> liveStart(s, c)));
            List<Object> list = new ArrayList<>();
            for (State.Course c : live) {
                list.add(obj("id", c.id, "title", c.title, "imgUrl", req.abs(c.img),
                        "startTime", State.formatTime(liveStart(s, c)), "liveUrl", req.abs(c.liveUrl)));
            }
            return list;
        });

        // M8: course categories (the app puts "全部", id -1, in front).
        r.get("/api/HealthCollege/CollegeCourseCategories", req -> {
            List<State.CourseCategory> sorted = new ArrayList<>(s.courseCategories);
            sorted.sort(Comparator.comparingInt(c -> c.order));
            List<Object> list = new ArrayList<>();
            for (State.CourseCategory c : sorted) {
                list.add(obj("id", c.id, "name", c.name));
            }
            return list;
        });

        // Courses of one category, or of all without categoryId, paged.
        r.get("/api/HealthCollege/Courses", req -> {
            String cat = req.query("categoryId");
            Long categoryId = null;
            if (cat != null && !cat.isEmpty()) {
                try {
                    categoryId = Long.parseLong(cat);
                } catch (NumberFormatException e) {
                    throw ApiError.badRequest("categoryId 不是整数");
                }
                boolean known = false;
                for (State.CourseCategory c : s.courseCategories) {
                    known |= c.id == categoryId;
                }
                if (!known) {
                    throw ApiError.notFound("课程分类不存在: " + cat);
                }
            }
            final Long wanted = categoryId;
            return page(courses(req, s, c -> wanted == null || c.categoryId == wanted),
                    req.queryInt("skipCount", 0), req.queryInt("maxResultCount", DEFAULT_PAGE));
        });
    }

    interface CourseFilter {
        boolean test(State.Course c);
    }

    /** The courses passing the filter, in order, as CourseResult objects. */
    static List<Object> courses(Request req, State s, CourseFilter filter) {
        List<State.Course> found = new ArrayList<>();
        for (State.Course c : s.courses) {
            if (filter.test(c)) {
                found.add(c);
            }
        }
        found.sort(Comparator.comparingInt(c -> c.order));
        List<Object> list = new ArrayList<>();
        for (State.Course c : found) {
            list.add(obj("id", c.id, "title", c.title, "imgUrl", req.abs(c.img),
                    "lecturerName", c.lecturerName, "studyQty", c.studyQty));
        }
        return list;
    }

    static long liveStart(State s, State.Course c) {
        return s.startedAt + c.liveStartInMinutes * 60_000L;
    }

    static State.SaleCategory findCategory(State s, String code) {
        for (State.SaleCategory c : s.saleCategories) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** A ClassifyNavigationResult. */
    static Map<String, Object> category(Request req, State.SaleCategory c) {
        return obj("id", c.id, "code", c.code, "name", c.name, "img", req.abs(c.img));
    }

    /** A ProductSearchInfo, the list item of product searches. */
    static Map<String, Object> productInfo(Request req, State.Product p) {
        return obj("id", p.id,
                "name", p.name,
                "title", p.title,
                "topImg", req.abs(p.imgs.isEmpty() ? null : p.imgs.get(0)),
                "priceInYuan", p.priceInYuan,
                "suggestPriceInYuan", p.suggestPriceInYuan,
                "isOffShelves", !p.isShelves,
                "isNoInventory", p.inventory <= 0,
                "promotionLabels", new ArrayList<Object>());
    }
}
