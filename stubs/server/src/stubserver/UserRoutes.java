package stubserver;

import static stubserver.Json.obj;
import static stubserver.Json.page;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server (see StubServer). The user's own pages:
 * user centre, level and contract, profile, real-name state, upgrade requests,
 * favourite goods and feedback.
 */
public class UserRoutes {

    /** Feedback carries at most this many photos, as the app offers. */
    static final int MAX_FEEDBACK_IMGS = 3;

    static void register(Routes r, State s) {
        // U1: the user centre: who the caller is, the level, and counts of orders and coupons.
        r.get("/api/My/UserCenter", req -> {
            State.User u = req.requireUser();
            int pending = 0;
            int paid = 0;
            int delivered = 0;
            for (State.Order o : s.orders) {
                if (o.userId != u.userId || o.deleted) {
                    continue;
                }
                if (o.status == State.Order.TO_PAY) {
                    pending++;
                } else if (o.status == State.Order.TO_SEND) {
                    paid++;
                } else if (o.status == State.Order.TO_RECEIVE) {
                    delivered++;
                }
            }
            int coupons = 0;
            for (State.UserCoupon c : s.userCoupons) {
                if (c.userId == u.userId && s.couponStatus(c) == State.UserCoupon.UNUSED) {
                    coupons++;
                }
            }
            return obj("id", u.userId,
                    "name", u.name,
                    "fullName", u.fullName,
                    "phoneNumber", u.mobile,
                    "headImgURL", u.headImgURL,
                    "idCardNumber", u.idCardNumber,
                    "healthManagerId", u.healthManagerId,
                    "referralCode", u.referralCode,
                    "referralQRCodeImgURL", u.referralQRCodeImgURL,
                    "weChatQRCodeImgURL", u.weChatQRCodeImgURL,
                    "pendingCount", pending,
                    "paidCount", paid,
                    "deliveredCount", delivered,
                    "couponCount", coupons,
                    "account", level(s, u));
        });

        // L5: the caller's level.
        r.get("/api/Psp/Level", req -> level(s, req.requireUser()));

        // L6: the caller accepts the agreement of the level just reached.
        r.post("/api/Psp/SignContract/{signContractType}", req -> {
            State.User u = req.requireUser();
            String type = req.path("signContractType");
            if (!"VIP".equals(type) && !"Sheik".equals(type)) {
                throw ApiError.badRequest("协议类型不正确: " + type);
            }
            u.isSignedContract = true;
            return null;
        });

        // U4: the caller's profile.
        r.get("/api/My/Profile", req -> {
            State.User u = req.requireUser();
            return obj("id", u.userId,
                    "name", u.name,
                    "fullName", u.fullName,
                    "phoneNumber", u.mobile,
                    "headImgURL", u.headImgURL,
                    "weChatQRCodeImgURL", u.weChatQRCodeImgURL,
                    "idCardNumber", u.idCardNumber,
                    "referralCode", u.referralCode,
                    "referralQRCodeImgURL", u.referralQRCodeImgURL,
                    "accountLevel", level(s, u),
                    "profile", obj("gender", u.gender,
                            "birthday", u.birthday == null ? null : u.birthday + "T00:00:00+0800"));
        });

        // U5: saves nickname, gender and birthday; the images only when the app sends new ones.
        r.post("/api/My/Profile", req -> {
            State.User u = req.requireUser();
            String name = req.bodyString("name");
            String gender = req.bodyString("gender");
            String birthday = req.bodyString("birthday");
            if (name == null || name.trim().isEmpty()) {
                throw ApiError.badRequest("昵称不能为空");
            }
            if (!"0".equals(gender) && !"1".equals(gender)) {
                throw ApiError.badRequest("性别不正确");
            }
            String day = null;
            if (birthday != null && !birthday.isEmpty()) {
                day = date(birthday);
                if (day == null) {
                    throw ApiError.badRequest("出生日期格式不正确: " + birthday);
                }
            }
            u.name = name.trim();
            u.gender = Integer.valueOf(gender);
            if (day != null) {
                u.birthday = day;
            }
            String head = req.bodyString("headImgURL");
            if (head != null && !head.isEmpty()) {
                u.headImgURL = head;
            }
            String qr = req.bodyString("weChatQRCodeImgURL");
            if (qr != null && !qr.isEmpty()) {
                u.weChatQRCodeImgURL = qr;
            }
            return null;
        });

        // U6: the caller's real-name check; status null when never asked.
        r.get("/api/My/IdCardVerificationStatus", req -> obj("status", req.requireUser().idCardStatus));

        // U2/U3: the caller's newest upgrade request; status null when there is none.
        r.get("/api/PspUpgradeRequestStatus", req -> {
            State.UpgradeRequest up = s.latestUpgradeRequest(req.requireUser().userId);
            return up == null ? obj("status", null, "approveRemark", null)
                    : obj("status", up.status, "approveRemark", up.approveRemark);
        });

        // The caller asks to move up to the next level, proving the phone by an SMS code (L1);
        // one request at a time.
        r.post("/api/PspUpgradeRequest", req -> {
            State.User u = req.requireUser();
            State.UpgradeRequest last = s.latestUpgradeRequest(u.userId);
            if (last != null && last.status == State.UpgradeRequest.APPLYING) {
                throw new ApiError(409, "升级申请正在审核中，请勿重复提交");
            }
            int target = req.bodyInt("targetAccountLevelId", 0);
            if (u.levelId >= s.topLevel() || target != u.levelId + 1) {
                throw ApiError.badRequest("申请等级不正确");
            }
            String fullName = req.bodyString("fullName");
            if (fullName == null || fullName.trim().isEmpty()) {
                throw ApiError.badRequest("姓名不能为空");
            }
            String phone = req.bodyString("phoneNumber");
            if (phone == null || !phone.trim().matches("\\d{11}")) {
                throw ApiError.badRequest("手机号格式不正确");
            }
            String idCard = req.bodyString("idCardNumber");
            if (idCard == null || !idCard.trim().matches("\\d{17}[\\dXx]")) {
                throw ApiError.badRequest("身份证号格式不正确");
            }
            LoginRoutes.takeCode(s, phone.trim(), req.bodyString("validateCode"));
            State.UpgradeRequest up = new State.UpgradeRequest();
            up.id = s.upgradeRequests.size() + 1;
            up.userId = u.userId;
            up.targetAccountLevelId = target;
            up.fullName = fullName.trim();
            up.phoneNumber = phone.trim();
            up.idCardNumber = idCard.trim();
            up.requestRemark = req.bodyString("requestRemark");
            up.status = State.UpgradeRequest.APPLYING;
            up.createdAt = System.currentTimeMillis();
            s.upgradeRequests.add(up);
            return null;
        });

        // F1: the caller's favourite goods, the newest first, paged. Removing them is P5
        // (ProductRoutes), the same path for the product page and the collections screen.
        r.get("/api/My/Favorites", req -> {
            State.User u = req.requireUser();
            List<State.Favorite> mine = new ArrayList<>();
            for (State.Favorite f : s.favorites) {
                if (f.userId == u.userId && s.findGoods(f.goodsId) != null) {
                    mine.add(f);
                }
            }
            mine.sort(Comparator.comparingLong((State.Favorite f) -> f.createdAt).reversed());
            List<Object> items = new ArrayList<>();
            for (State.Favorite f : mine) {
                State.Goods g = s.findGoods(f.goodsId);
                State.Product p = s.productOf(g);
                items.add(obj("id", g.id,
                        "code", p == null ? null : p.code,
                        "name", g.name,
                        "topImg", req.abs(g.img),
                        "priceInYuan", g.priceInYuan,
                        "isOffShelves", !g.isShelves,
                        "isNoInventory", g.inventory <= 0));
            }
            return page(items, req.queryInt("skipCount", 0), req.queryInt("maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // U7: feedback text plus the photos the app uploaded before, joined with "|".
        r.post("/api/Feedback", req -> {
            State.User u = req.requireUser();
            String content = req.bodyString("content");
            if (content == null || content.trim().isEmpty()) {
                throw ApiError.badRequest("反馈内容不能为空");
            }
            List<String> imgs = new ArrayList<>();
            String joined = req.bodyString("imgs");
            if (joined != null && !joined.isEmpty()) {
                for (String url : joined.split("\\|")) {
                    if (!isUpload(req, s, url)) {
                        throw ApiError.badRequest("图片不存在: " + url);
                    }
                    imgs.add(url);
                }
            }
            if (imgs.size() > MAX_FEEDBACK_IMGS) {
                throw ApiError.badRequest("最多上传" + MAX_FEEDBACK_IMGS + "张图片");
            }
            State.Feedback f = new State.Feedback();
            f.id = s.feedbacks.size() + 1;
            f.userId = u.userId;
            f.content = content.trim();
            f.imgs = imgs;
            f.createdAt = System.currentTimeMillis();
            s.feedbacks.add(f);
            return null;
        });
    }

    /** AccountLevelResult of the user; the next level is 0 at the top. */
    static Map<String, Object> level(State s, State.User u) {
        int next = u.levelId < s.topLevel() ? u.levelId + 1 : 0;
        return obj("levelId", u.levelId,
                "levelName", s.levelName(u.levelId),
                "nexLevelId", next,
                "nexLevelName", next == 0 ? null : s.levelName(next),
                "hasAllRights", u.hasAllRights,
                "isSheik", u.isSheik,
                "isSignedContract", u.isSignedContract);
    }

    /** "1990-3-4" or "1990-03-04" as yyyy-MM-dd; null when it is not a real date. */
    static String date(String text) {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
        in.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = in.parse(text.trim(), pos);
        if (d == null || pos.getIndex() != text.trim().length()) {
            return null;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** A URL the image upload of this server handed out. */
    static boolean isUpload(Request req, State s, String url) {
        String prefix = req.baseUrl + "/img/upload/";
        return url.startsWith(prefix) && s.uploads.containsKey(url.substring(prefix.length()));
    }
}
