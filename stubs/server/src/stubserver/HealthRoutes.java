/*
 * Registers HTTP handlers on the given Routes that read and change the shared State passed to
 * register: they parse path, query and JSON body values, reject bad input by throwing
 * ApiError.badRequest or ApiError.notFound, and return a list, a map, a paged result from
 * Json.page, a Raw body or null. The manager, ownManager and ownVideo helpers resolve records and
 * check, through State.managerOf, that the caller runs the page that owns a record.
 * publishedArticles, publishedVideos and messages filter and sort the lists behind the
 * manager-page counts and listings. favoriteContent links a favourite type (1 article, 2 video, 3
 * course) to its published record. The batch deletes look up every id before removing anything, so
 * one unknown id leaves the state unchanged. Saving a video creates it as a draft and sets
 * publishTime only the first time it is published.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Json.page;

/**
 * Part of the stand-in for the app's backend server (see StubServer). Health content:
 * health managers by tag, follows and fans, a manager's page with its articles, videos and
 * messages, publishing videos (upload credentials, play auth, top, delete, drafts), course
 * details, the Discover page's categories and entries, and favourite articles, videos and courses.
 * A user runs a manager's page when the user's mobile is the manager's (State.managerOf).
 */
public class HealthRoutes {

    static final int FAVORITE_ARTICLE = 1;
    static final int FAVORITE_VIDEO = 2;
    static final int FAVORITE_COURSE = 3;
    static final int MAX_VIDEO_GOODS = 5;

    static void register(Routes r, State s) {
        // M1: manager tags (the app puts "全部", id -1, in front).
        r.get("/api/HealthManagerTags", req -> {
            List<State.ManagerTag> sorted = new ArrayList<>(s.managerTags);
            sorted.sort(Comparator.comparingInt(t -> t.order));
            List<Object> list = new ArrayList<>();
            for (State.ManagerTag t : sorted) {
                list.add(obj("id", t.id, "name", t.name));
            }
            return list;
        });

        // M2: managers under a tag, or all without tagId, paged.
        r.get("/api/HealthManagers/GetHealthManagersByTag", req -> {
            String tag = req.query("tagId");
            Long tagId = null;
            if (tag != null && !tag.isEmpty()) {
                tagId = parseLong("tagId", tag);
                boolean known = false;
                for (State.ManagerTag t : s.managerTags) {
                    known |= t.id == tagId;
                }
                if (!known) {
                    throw ApiError.notFound("标签不存在: " + tag);
                }
            }
            List<State.HealthManager> found = new ArrayList<>();
            for (State.HealthManager m : s.healthManagers) {
                if (tagId == null || m.tagIds.contains(tagId)) {
                    found.add(m);
                }
            }
            found.sort(Comparator.comparingInt(m -> m.order));
            List<Object> items = new ArrayList<>();
            for (State.HealthManager m : found) {
                items.add(obj("id", m.id,
                        "userName", m.name,
                        "userPic", req.abs(m.userPic),
                        "introduction", m.introduction,
                        "isSubscribe", req.user != null && s.isSubscribed(req.user.userId, m.id),
                        "isOwnHealthCollege", s.managerOf(req.user) == m,
                        "isVIP", m.isVIP,
                        "fansQty", s.fansQty(m.id),
                        "collegeArticleQty", publishedArticles(s, m.id).size(),
                        "collegeCourseQty", publishedVideos(s, m.id).size()));
            }
            return page(items, req.queryInt("skipCount", 0), req.queryInt("maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // M5: a manager's page.
        r.get("/api/HealthManager/{id}", req -> {
            State.HealthManager m = manager(s, req.path("id"));
            List<String> tags = new ArrayList<>();
            for (State.ManagerTag t : s.managerTags) {
                if (m.tagIds.contains(t.id)) {
                    tags.add(t.name);
                }
            }
            return obj("id", m.id,
                    "name", m.name,
                    "imgUrl", req.abs(m.imgUrl),
                    "userPic", req.abs(m.userPic),
                    "introduction", m.introduction,
                    "fansQty", s.fansQty(m.id),
                    "collegeArticleQty", publishedArticles(s, m.id).size(),
                    "collegeCourseQty", publishedVideos(s, m.id).size(),
                    "userMessageQty", messages(s, m.id).size(),
                    "isOwnHealthCollege", s.managerOf(req.user) == m,
                    "isSubscribe", req.user != null && s.isSubscribed(req.user.userId, m.id),
                    "isVIP", m.isVIP,
                    "tags", tags);
        });

        // M3: follow a manager (protected).
        r.post("/api/HealthManager/Subscribe/{id}", req -> {
            State.User u = req.requireUser();
            State.HealthManager m = manager(s, req.path("id"));
            if (s.managerOf(u) == m) {
                throw ApiError.badRequest("不能关注自己");
            }
            if (s.isSubscribed(u.userId, m.id)) {
                throw ApiError.badRequest("您已关注该营养师");
            }
            State.Subscription sub = new State.Subscription();
            sub.userId = u.userId;
            sub.managerId = m.id;
            sub.createdAt = System.currentTimeMillis();
            s.subscriptions.add(sub);
            return null;
        });

        // M4: unfollow (protected).
        r.post("/api/HealthManagers/Subscribe/Cancel/{id}", req -> {
            State.User u = req.requireUser();
            State.HealthManager m = manager(s, req.path("id"));
            if (!s.subscriptions.removeIf(sub -> sub.userId == u.userId && sub.managerId.equals(m.id))) {
                throw ApiError.badRequest("您还没有关注该营养师");
            }
            return null;
        });

        // Whether the caller follows the manager (protected).
        r.get("/api/HealthManagers/Subscribe/IsSubscribed/{id}", req -> {
            State.User u = req.requireUser();
            return s.isSubscribed(u.userId, manager(s, req.path("id")).id);
        });

        // The managers the caller follows, the latest follow first (protected).
        r.get("/api/HealthManagers/Subscribe", req -> {
            State.User u = req.requireUser();
            List<State.Subscription> mine = new ArrayList<>();
            for (State.Subscription sub : s.subscriptions) {
                if (sub.userId == u.userId) {
                    mine.add(0, sub);
                }
            }
            List<Object> items = new ArrayList<>();
            for (State.Subscription sub : mine) {
                State.HealthManager m = s.findManager(sub.managerId);
                if (m != null) {
                    items.add(obj("id", m.id, "userName", m.name, "userPic", req.abs(m.userPic),
                            "introduction", m.introduction));
                }
            }
            return page(items, req.queryInt("input.skipCount", 0), req.queryInt("input.maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // The users following the caller's own page, the latest first (protected).
        r.get("/api/HealthManagers/Fans", req -> {
            State.HealthManager m = ownManager(s, req.requireUser());
            List<Object> items = new ArrayList<>();
            for (State.Subscription sub : s.subscriptions) {
                State.User fan = s.findUser(sub.userId);
                if (sub.managerId.equals(m.id) && fan != null) {
                    items.add(0, obj("id", String.valueOf(fan.userId), "userName", displayName(fan),
                            "userPic", req.abs(fan.headImgURL)));
                }
            }
            return page(items, req.queryInt("input.skipCount", 0), req.queryInt("input.maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // M6: a manager's published articles, the newest first.
        r.get("/api/HealthCollege/{managerId}/Articles", req -> {
            State.HealthManager m = manager(s, req.path("managerId"));
            List<Object> items = new ArrayList<>();
            for (State.CollegeArticle a : publishedArticles(s, m.id)) {
                items.add(obj("id", a.id, "title", a.title, "imgUrl", req.abs(a.imgUrl),
                        "approveStatus", a.approveStatus, "healthManagerId", a.healthManagerId,
                        "publishTime", a.publishTime));
            }
            return page(items, req.queryInt("input.skipCount", 0), req.queryInt("input.maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // A manager's published videos: the pinned first, then the newest.
        r.get("/api/HealthCollege/{managerId}/Videos", req -> {
            State.HealthManager m = manager(s, req.path("managerId"));
            List<Object> items = new ArrayList<>();
            for (State.CollegeVideo v : publishedVideos(s, m.id)) {
                items.add(obj("id", v.id, "title", v.title, "coverUrl", req.abs(v.coverUrl),
                        "isTop", v.isTop, "publishTime", v.publishTime));
            }
            return page(items, req.queryInt("input.skipCount", 0), req.queryInt("input.maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // Messages left on a manager's page, the newest first.
        r.get("/api/HealthManagers/UserMessage", req -> {
            String managerId = req.query("input.healthManagerId");
            if (managerId == null || managerId.isEmpty()) {
                throw ApiError.badRequest("input.healthManagerId 不能为空");
            }
            State.HealthManager m = manager(s, managerId);
            List<Object> items = new ArrayList<>();
            for (State.UserMessage msg : messages(s, m.id)) {
                State.User author = s.findUser(msg.userId);
                items.add(obj("id", msg.id,
                        "userName", author == null ? "匿名用户" : displayName(author),
                        "userPic", author == null ? null : req.abs(author.headImgURL),
                        "content", msg.content,
                        "creationTime", msg.creationTime,
                        "replyContent", msg.replyContent));
            }
            return page(items, req.queryInt("input.skipCount", 0), req.queryInt("input.maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // M7: userMessageId 0 leaves a message on healthManagerId's page; otherwise the page's
        // manager replies to that message (protected).
        r.post("/api/HealthManagers/UserMessage/CreateUserMessage", req -> {
            State.User u = req.requireUser();
            String content = req.bodyString("content");
            if (content == null || content.trim().isEmpty()) {
                throw ApiError.badRequest("留言内容不能为空");
            }
            int messageId = req.bodyInt("userMessageId", 0);
            if (messageId == 0) {
                String managerId = req.bodyString("healthManagerId");
                if (managerId == null || managerId.isEmpty()) {
                    throw ApiError.badRequest("healthManagerId 不能为空");
                }
                State.HealthManager m = manager(s, managerId);
                State.UserMessage msg = new State.UserMessage();
                int max = 0;
                for (State.UserMessage other : s.userMessages) {
                    max = Math.max(max, other.id);
                }
                msg.id = max + 1;
                msg.healthManagerId = m.id;
                msg.userId = u.userId;
                msg.content = content.trim();
                msg.creationTime = State.formatTime(System.currentTimeMillis());
                s.userMessages.add(msg);
                return null;
            }
            State.HealthManager own = s.managerOf(u);
            for (State.UserMessage msg : s.userMessages) {
                if (msg.id == messageId && own != null && own.id.equals(msg.healthManagerId)) {
                    msg.replyContent = content.trim();
                    return null;
                }
            }
            throw ApiError.notFound("留言不存在");
        });

        // M9: a video; a draft only for its author.
        r.get("/api/HealthCollege/Video/{id}", req -> {
            State.CollegeVideo v = s.findCollegeVideo(req.path("id"));
            State.HealthManager own = s.managerOf(req.user);
            boolean isOwn = v != null && own != null && own.id.equals(v.healthManagerId);
            if (v == null || (v.isDraft && !isOwn)) {
                throw ApiError.notFound("视频不存在");
            }
            List<Object> goods = new ArrayList<>();
            for (String goodsId : v.goodsIds) {
                State.Product p = product(s, goodsId);
                if (p != null) {
                    goods.add(obj("id", p.id, "imgs", imgs(req, p), "name", p.name, "priceInYuan", p.priceInYuan));
                }
            }
            return obj("id", v.id,
                    "healthManagerId", v.healthManagerId,
                    "title", v.title,
                    "introduction", v.introduction,
                    "videoInfo", obj("videoId", v.videoId, "snapshot", req.abs(v.snapshot), "coverUrl", req.abs(v.coverUrl)),
                    "relatedGoods", goods,
                    "isOwn", isOwn,
                    "isTop", v.isTop,
                    "isDraft", v.isDraft,
                    "publishTime", v.publishTime);
        });

        // M10: short-lived credentials for the video upload service, for a manager.
        r.get("/api/Video/StsCredentials", req -> {
            ownManager(s, req.requireUser());
            return obj("accessKeyId", "STS." + State.randomHex(8),
                    "accessKeySecret", State.randomHex(16),
                    "securityToken", State.randomHex(32),
                    "expiration", State.formatTime(System.currentTimeMillis() + 3600_000L));
        });

        // Where an uploaded or seeded video plays.
        r.get("/api/Video/VideoPlayAuth", req -> {
            String videoId = req.query("videoId");
            if (videoId == null || videoId.isEmpty()) {
                throw ApiError.badRequest("videoId 不能为空");
            }
            if (!knownVideo(s, videoId)) {
                throw ApiError.notFound("视频不存在: " + videoId);
            }
            return obj("videoId", videoId, "playAuth", State.randomHex(24),
                    "playURL", req.baseUrl + "/stub/vod/" + videoId);
        });

        // M11: a manager saves a video as a draft or publishes it; with "id" it changes one of
        // the manager's own videos.
        r.post("/api/My/CollegeVideo", req -> {
            State.HealthManager own = ownManager(s, req.requireUser());
            boolean draft = "true".equalsIgnoreCase(req.bodyString("isSaveDraft"));
            String id = req.bodyString("id");
            String title = trimmed(req.bodyString("title"));
            String introduction = trimmed(req.bodyString("introduction"));
            String coverUrl = trimmed(req.bodyString("coverUrl"));
            String videoId = trimmed(req.bodyString("videoId"));
            State.CollegeVideo v = null;
            if (id != null && !id.isEmpty()) {
                v = s.findCollegeVideo(id);
                if (v == null || !own.id.equals(v.healthManagerId)) {
                    throw ApiError.notFound("视频不存在");
                }
                if (draft && !v.isDraft) {
                    throw ApiError.badRequest("已发布的视频不能存为草稿");
                }
            }
            if (!draft) {
                if (title.isEmpty()) {
                    throw ApiError.badRequest("请输入视频标题");
                }
                if (coverUrl.isEmpty()) {
                    throw ApiError.badRequest("请选择视频封面");
                }
                if (introduction.isEmpty()) {
                    throw ApiError.badRequest("请输入视频说明");
                }
                if (videoId.isEmpty()) {
                    throw ApiError.badRequest("请上传视频");
                }
            }
            if (!videoId.isEmpty() && !knownVideo(s, videoId)) {
                throw ApiError.badRequest("视频文件不存在: " + videoId);
            }
            List<String> goodsIds = new ArrayList<>();
            JsonElement goods = req.json().get("goodsIds");
            if (goods != null && goods.isJsonArray()) {
                for (JsonElement g : goods.getAsJsonArray()) {
                    String goodsId = g.getAsString();
                    if (product(s, goodsId) == null) {
                        throw ApiError.notFound("商品不存在: " + goodsId);
                    }
                    if (!goodsIds.contains(goodsId)) {
                        goodsIds.add(goodsId);
                    }
                }
            }
            if (goodsIds.size() > MAX_VIDEO_GOODS) {
                throw ApiError.badRequest("最多选择5个商品");
            }
            String now = State.formatTime(System.currentTimeMillis());
            if (v == null) {
                v = new State.CollegeVideo();
                v.id = "v" + State.randomHex(6);
                v.healthManagerId = own.id;
                v.isDraft = true;
                s.collegeVideos.add(v);
            }
            v.title = title;
            v.introduction = introduction;
            v.coverUrl = coverUrl;
            if (!videoId.equals(v.videoId)) {
                v.videoId = videoId;
                State.VodUpload up = s.vodUploads.get(videoId);
                v.snapshot = up != null && up.image != null ? req.baseUrl + "/stub/vod/" + videoId + "/snapshot" : null;
            }
            v.goodsIds = goodsIds;
            v.lastModificationTime = now;
            if (!draft && v.isDraft) {
                v.isDraft = false;
                v.publishTime = now;
            }
            return null;
        });

        // The first frame of an uploaded video: the picture sent with it.
        r.get("/stub/vod/{id}/snapshot", req -> {
            State.VodUpload up = s.vodUploads.get(req.path("id"));
            if (up == null || up.image == null) {
                throw ApiError.notFound("图片不存在");
            }
            return new Raw(200, up.imageType != null ? up.imageType : "image/png", up.image);
        });

        // Pin or unpin one of the caller's published videos.
        r.post("/api/My/HealthCollege/Video/{id}/Top", req -> {
            State.CollegeVideo v = ownVideo(s, req);
            if (v.isDraft) {
                throw ApiError.badRequest("草稿不能置顶");
            }
            v.isTop = "true".equalsIgnoreCase(req.bodyString("isTop"));
            return null;
        });

        // Delete one of the caller's videos.
        r.delete("/api/My/CollegeVideo/{id}", req -> {
            State.CollegeVideo v = ownVideo(s, req);
            s.collegeVideos.remove(v);
            return null;
        });

        // M12, M13: the caller's drafts, the latest change first.
        r.get("/api/My/HealthCollege/Articles/Draft", req -> {
            State.HealthManager own = s.managerOf(req.requireUser());
            List<State.CollegeArticle> drafts = new ArrayList<>();
            for (State.CollegeArticle a : s.collegeArticles) {
                if (a.isDraft && own != null && own.id.equals(a.healthManagerId)) {
                    drafts.add(a);
                }
            }
            drafts.sort(Comparator.comparing((State.CollegeArticle a) -> a.lastModificationTime).reversed());
            List<Object> items = new ArrayList<>();
            for (State.CollegeArticle a : drafts) {
                items.add(obj("id", a.id, "imgUrl", req.abs(a.imgUrl), "title", a.title,
                        "lastModificationTime", a.lastModificationTime));
            }
            return page(items, req.queryInt("skipCount", 0), req.queryInt("maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });
        r.get("/api/My/HealthCollege/Videos/Draft", req -> {
            State.HealthManager own = s.managerOf(req.requireUser());
            List<State.CollegeVideo> drafts = new ArrayList<>();
            for (State.CollegeVideo v : s.collegeVideos) {
                if (v.isDraft && own != null && own.id.equals(v.healthManagerId)) {
                    drafts.add(v);
                }
            }
            drafts.sort(Comparator.comparing((State.CollegeVideo v) -> v.lastModificationTime).reversed());
            List<Object> items = new ArrayList<>();
            for (State.CollegeVideo v : drafts) {
                items.add(obj("id", v.id, "coverUrl", req.abs(v.coverUrl), "title", v.title,
                        "lastModificationTime", v.lastModificationTime));
            }
            return page(items, req.queryInt("skipCount", 0), req.queryInt("maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // M14, M15: delete some of the caller's articles or videos; all or none.
        r.post("/api/My/CollegeArticles/BatchDelete", req -> {
            State.HealthManager own = s.managerOf(req.requireUser());
            List<State.CollegeArticle> gone = new ArrayList<>();
            for (String id : idList(req)) {
                State.CollegeArticle a = s.findCollegeArticle(id);
                if (a == null || own == null || !own.id.equals(a.healthManagerId)) {
                    throw ApiError.notFound("文章不存在: " + id);
                }
                gone.add(a);
            }
            s.collegeArticles.removeAll(gone);
            return null;
        });
        r.post("/api/My/CollegeVideos/BatchDelete", req -> {
            State.HealthManager own = s.managerOf(req.requireUser());
            List<State.CollegeVideo> gone = new ArrayList<>();
            for (String id : idList(req)) {
                State.CollegeVideo v = s.findCollegeVideo(id);
                if (v == null || own == null || !own.id.equals(v.healthManagerId)) {
                    throw ApiError.notFound("视频不存在: " + id);
                }
                gone.add(v);
            }
            s.collegeVideos.removeAll(gone);
            return null;
        });

        // A course's detail page.
        r.get("/api/HealthCollege/Course/{id}", req -> {
            State.Course c = course(s, parseLong("id", req.path("id")));
            if (c == null) {
                throw ApiError.notFound("课程不存在: " + req.path("id"));
            }
            State.CourseDetail d = courseDetail(s, c.id);
            return obj("id", c.id, "title", c.title, "imgUrl", req.abs(c.img), "lecturerName", c.lecturerName,
                    "studyQty", c.studyQty,
                    "introduction", d == null ? null : d.introduction,
                    "videoId", d == null ? null : d.videoId);
        });

        // M16: the Discover tabs.
        r.get("/api/MaterialCategories", req -> {
            List<State.MaterialCategory> sorted = new ArrayList<>(s.materialCategories);
            sorted.sort(Comparator.comparingInt(c -> c.order));
            List<Object> list = new ArrayList<>();
            for (State.MaterialCategory c : sorted) {
                list.add(obj("id", c.id, "name", c.name));
            }
            return list;
        });

        // M17: the entries of one Discover tab, paged.
        r.get("/api/Materials", req -> {
            String categoryId = req.query("categoryId");
            if (categoryId == null || categoryId.isEmpty()) {
                throw ApiError.badRequest("categoryId 不能为空");
            }
            boolean known = false;
            for (State.MaterialCategory c : s.materialCategories) {
                known |= c.id.equals(categoryId);
            }
            if (!known) {
                throw ApiError.notFound("分类不存在: " + categoryId);
            }
            List<State.Material> found = new ArrayList<>();
            for (State.Material m : s.materials) {
                if (categoryId.equals(m.categoryId)) {
                    found.add(m);
                }
            }
            found.sort(Comparator.comparingInt(m -> m.order));
            List<Object> items = new ArrayList<>();
            for (State.Material m : found) {
                items.add(obj("id", m.id, "materialType", m.materialType, "relatedCode", m.relatedCode,
                        "outLink", req.abs(m.outLink), "imgUrl", req.abs(m.imgUrl), "title", m.title,
                        "enabledTime", m.enabledTime, "creatorName", m.creatorName));
            }
            return page(items, req.queryInt("skipCount", 0), req.queryInt("maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // The article pages the app opens in its web view.
        r.get("/article/material-details/{id}", req -> {
            for (State.Material m : s.materials) {
                if (m.id.equals(req.path("id"))) {
                    return html(m.title, m.creatorName + " " + m.enabledTime, m.content);
                }
            }
            throw ApiError.notFound("文章不存在");
        });
        r.get("/health-college/managers-article-details/{id}", req -> {
            State.CollegeArticle a = s.findCollegeArticle(req.path("id"));
            if (a == null || a.isDraft) {
                throw ApiError.notFound("文章不存在");
            }
            State.HealthManager m = s.findManager(a.healthManagerId);
            return html(a.title, (m == null ? "" : m.name) + " " + a.publishTime, a.content);
        });

        // Products a manager can link to a video: on the shelf, name containing the filter.
        r.get("/api/goods/SearchGoodsShare", req -> {
            String filter = trimmed(req.query("input.filter"));
            List<State.Product> found = new ArrayList<>();
            for (State.Product p : s.products) {
                if (p.isShelves && p.name.contains(filter)) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparingInt(p -> p.displayOrder));
            List<Object> items = new ArrayList<>();
            for (State.Product p : found) {
                items.add(obj("id", p.id, "name", p.name, "imgs", imgs(req, p), "priceInYuan", p.priceInYuan));
            }
            return page(items, req.queryInt("input.skipCount", 0), req.queryInt("input.maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // The caller's favourite articles, videos and courses, the latest first.
        r.get("/api/My/UserFavorites", req -> {
            State.User u = req.requireUser();
            List<Object> items = new ArrayList<>();
            for (State.UserFavorite f : s.userFavorites) {
                Map<String, Object> content = favoriteContent(req, s, f.relatedCode, f.userFavoriteType);
                if (f.userId == u.userId && content != null) {
                    content.put("id", f.id);
                    content.put("relatedCode", f.relatedCode);
                    content.put("userFavoriteType", f.userFavoriteType);
                    items.add(0, content);
                }
            }
            return page(items, req.queryInt("skipCount", 0), req.queryInt("maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        r.post("/api/My/UserFavorites", req -> {
            State.User u = req.requireUser();
            String code = req.bodyString("relatedCode");
            int type = req.bodyInt("userFavoriteType", 0);
            checkFavoriteType(type);
            if (code == null || favoriteContent(req, s, code, type) == null) {
                throw ApiError.notFound("收藏的内容不存在");
            }
            if (favorite(s, u, code, type) != null) {
                throw ApiError.badRequest("您已收藏过了");
            }
            State.UserFavorite f = new State.UserFavorite();
            f.id = "f" + State.randomHex(6);
            f.userId = u.userId;
            f.relatedCode = code;
            f.userFavoriteType = type;
            f.createdAt = System.currentTimeMillis();
            s.userFavorites.add(f);
            return null;
        });

        r.get("/api/My/UserFavorites/IsFavorited", req -> {
            State.User u = req.requireUser();
            int type = req.queryInt("userFavoriteType", 0);
            checkFavoriteType(type);
            return favorite(s, u, req.query("relatedCode"), type) != null;
        });

        r.delete("/api/My/UserFavorites/{relatedCode}/Cancel", req -> {
            State.User u = req.requireUser();
            int type = req.queryInt("userFavoriteType", 0);
            checkFavoriteType(type);
            State.UserFavorite f = favorite(s, u, req.path("relatedCode"), type);
            if (f == null) {
                throw ApiError.badRequest("您还没有收藏");
            }
            s.userFavorites.remove(f);
            return null;
        });

        // Cancel some of the caller's favourites by their ids; all or none.
        r.post("/api/My/UserFavorites/BatchDelete", req -> {
            State.User u = req.requireUser();
            List<State.UserFavorite> gone = new ArrayList<>();
            for (String id : idList(req)) {
                State.UserFavorite found = null;
                for (State.UserFavorite f : s.userFavorites) {
                    if (f.id.equals(id) && f.userId == u.userId) {
                        found = f;
                    }
                }
                if (found == null) {
                    throw ApiError.notFound("收藏不存在: " + id);
                }
                gone.add(found);
            }
            s.userFavorites.removeAll(gone);
            return null;
        });
    }

    static State.HealthManager manager(State s, String id) throws ApiError {
        State.HealthManager m = s.findManager(id);
        if (m == null) {
            throw ApiError.notFound("营养师不存在: " + id);
        }
        return m;
    }

    /** The page the caller runs; a 400 for a user who runs none. */
    static State.HealthManager ownManager(State s, State.User u) throws ApiError {
        State.HealthManager m = s.managerOf(u);
        if (m == null) {
            throw ApiError.badRequest("您还不是营养管理师");
        }
        return m;
    }

    static State.CollegeVideo ownVideo(State s, Request req) throws ApiError {
        State.HealthManager own = s.managerOf(req.requireUser());
        State.CollegeVideo v = s.findCollegeVideo(req.path("id"));
        if (v == null || own == null || !own.id.equals(v.healthManagerId)) {
            throw ApiError.notFound("视频不存在");
        }
        return v;
    }

    static List<State.CollegeArticle> publishedArticles(State s, String managerId) {
        List<State.CollegeArticle> list = new ArrayList<>();
        for (State.CollegeArticle a : s.collegeArticles) {
            if (!a.isDraft && a.healthManagerId.equals(managerId)) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparing((State.CollegeArticle a) -> a.publishTime).reversed());
        return list;
    }

    static List<State.CollegeVideo> publishedVideos(State s, String managerId) {
        List<State.CollegeVideo> list = new ArrayList<>();
        for (State.CollegeVideo v : s.collegeVideos) {
            if (!v.isDraft && v.healthManagerId.equals(managerId)) {
                list.add(v);
            }
        }
        list.sort(Comparator.comparing((State.CollegeVideo v) -> v.isTop)
                .thenComparing(v -> v.publishTime).reversed());
        return list;
    }

    static List<State.UserMessage> messages(State s, String managerId) {
        List<State.UserMessage> list = new ArrayList<>();
        for (State.UserMessage m : s.userMessages) {
            if (m.healthManagerId.equals(managerId)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((State.UserMessage m) -> m.creationTime).thenComparingInt(m -> m.id).reversed());
        return list;
    }

    /** A video the upload service has or a seeded video or course refers to. */
    static boolean knownVideo(State s, String videoId) {
        if (s.vodUploads.containsKey(videoId)) {
            return true;
        }
        for (State.CollegeVideo v : s.collegeVideos) {
            if (videoId.equals(v.videoId)) {
                return true;
            }
        }
        for (State.CourseDetail d : s.courseDetails) {
            if (videoId.equals(d.videoId)) {
                return true;
            }
        }
        return false;
    }

    static State.Product product(State s, String id) {
        for (State.Product p : s.products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** The product's pictures as absolute URLs joined with "|". */
    static String imgs(Request req, State.Product p) {
        StringBuilder sb = new StringBuilder();
        for (String img : p.imgs) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(req.abs(img));
        }
        return sb.toString();
    }

    static State.Course course(State s, long id) {
        for (State.Course c : s.courses) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    static State.CourseDetail courseDetail(State s, long courseId) {
        for (State.CourseDetail d : s.courseDetails) {
            if (d.courseId == courseId) {
                return d;
            }
        }
        return null;
    }

    static void checkFavoriteType(int type) throws ApiError {
        if (type != FAVORITE_ARTICLE && type != FAVORITE_VIDEO && type != FAVORITE_COURSE) {
            throw ApiError.badRequest("userFavoriteType 只能是 1、2、3");
        }
    }

    static State.UserFavorite favorite(State s, State.User u, String code, int type) {
        for (State.UserFavorite f : s.userFavorites) {
            if (f.userId == u.userId && f.userFavoriteType == type && f.relatedCode.equals(code)) {
                return f;
            }
        }
        return null;
    }

    /** Title and picture of a published article, video or course; null when there is none. */
    static Map<String, Object> favoriteContent(Request req, State s, String code, int type) {
        if (type == FAVORITE_ARTICLE) {
            State.CollegeArticle a = s.findCollegeArticle(code);
            return a == null || a.isDraft ? null : obj("title", a.title, "imgUrl", req.abs(a.imgUrl));
        }
        if (type == FAVORITE_VIDEO) {
            State.CollegeVideo v = s.findCollegeVideo(code);
            return v == null || v.isDraft ? null : obj("title", v.title, "imgUrl", req.abs(v.coverUrl));
        }
        if (type == FAVORITE_COURSE) {
            try {
                State.Course c = course(s, Long.parseLong(code));
                return c == null ? null : obj("title", c.title, "imgUrl", req.abs(c.img));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** The body's non-empty "idList". */
    static List<String> idList(Request req) throws ApiError {
        JsonElement el = req.json().get("idList");
        if (el == null || !el.isJsonArray() || el.getAsJsonArray().size() == 0) {
            throw ApiError.badRequest("请选择要删除的内容");
        }
        List<String> ids = new ArrayList<>();
        JsonArray array = el.getAsJsonArray();
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            ids.add(it.next().getAsString());
        }
        return ids;
    }

    static String displayName(State.User u) {
        if (u.name != null && !u.name.isEmpty()) {
            return u.name;
        }
        String mobile = u.mobile == null ? "" : u.mobile;
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    static String trimmed(String s) {
        return s == null ? "" : s.trim();
    }

    static long parseLong(String name, String value) throws ApiError {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(name + " 不是整数");
        }
    }

    static Raw html(String title, String byline, String content) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1><p>" + escape(byline) + "</p>"
                + (content == null ? "" : content) + "</body></html>";
        return new Raw(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
