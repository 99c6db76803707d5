/*
 * Serves the caller's coupons from State.userCoupons, each joined with its CouponTemplate by
 * couponId in coupon. The list route keeps the status that couponStatus computes (UNUSED when the
 * query omits it), puts the latest obtainTime first, then pages. Redeeming matches codes
 * case-insensitively, the last matching template wins, and a user can't redeem a second coupon of
 * the same template. OrderAvailable answers 400 when goodsAmount is missing or not a number.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Json.obj;
import static stubserver.Json.page;

/**
 * Part of the stand-in for the app's backend server (see StubServer). The caller's coupons:
 * listed by status, redeemed by code, and those an order of some goods can use.
 */
public class CouponRoutes {

    static void register(Routes r, State s) {
        // Q1: the caller's coupons of one status, the latest obtained first, paged.
        r.get("/api/Coupons/My/All", req -> {
            State.User u = req.requireUser();
            int status = req.queryInt("couponUseStatus", State.UserCoupon.UNUSED);
            List<State.UserCoupon> found = new ArrayList<>();
            for (State.UserCoupon c : s.userCoupons) {
                if (c.userId == u.userId && s.couponStatus(c) == status) {
                    found.add(c);
                }
            }
            found.sort(Comparator.comparingLong((State.UserCoupon c) -> c.obtainTime).reversed());
            List<Object> items = new ArrayList<>();
            for (State.UserCoupon c : found) {
                items.add(coupon(req, s, c, s.couponAvailable(c)));
            }
            return page(items, req.queryInt("skipCount", 0), req.queryInt("maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // Q2: the coupon whose redeem code this is, once per user.
        r.post("/api/My/Coupons/ReceiveCoupon/{code}", req -> {
            State.User u = req.requireUser();
            String code = req.path("code").trim();
            State.CouponTemplate template = null;
            for (State.CouponTemplate t : s.couponTemplates) {
                if (t.redeemCode != null && t.redeemCode.equalsIgnoreCase(code)) {
                    template = t;
                }
            }
            if (template == null) {
                throw ApiError.badRequest("兑换码不存在");
            }
            for (State.UserCoupon c : s.userCoupons) {
                if (c.userId == u.userId && c.couponId.equals(template.couponId)) {
                    throw ApiError.badRequest("您已领取过该优惠券");
                }
            }
            State.UserCoupon c = new State.UserCoupon();
            c.id = "UC" + State.randomHex(6);
            c.couponId = template.couponId;
            c.userId = u.userId;
            c.obtainTime = System.currentTimeMillis();
            c.status = State.UserCoupon.UNUSED;
            s.userCoupons.add(c);
            return null;
        });

        // Q3: the caller's coupons an order of these goods for this goods amount can use.
        r.post("/api/My/Coupons/OrderAvailable", req -> {
            State.User u = req.requireUser();
            JsonElement goods = req.json().get("goodsIds");
            if (goods == null || !goods.isJsonArray()) {
                throw ApiError.badRequest("goodsIds 不能为空");
            }
            List<String> goodsIds = new ArrayList<>();
            for (JsonElement g : (JsonArray) goods) {
                goodsIds.add(g.getAsString());
            }
            String amount = req.bodyString("goodsAmount");
            double goodsAmount;
            try {
                goodsAmount = Double.parseDouble(amount);
            } catch (NullPointerException | NumberFormatException e) {
                throw ApiError.badRequest("goodsAmount 不是金额");
            }
            List<Object> list = new ArrayList<>();
            for (State.UserCoupon c : s.usableCoupons(u.userId, goodsIds, goodsAmount)) {
                list.add(coupon(req, s, c, true));
            }
            return list;
        });
    }

    /** A CouponResult: the user's coupon with its template's terms. */
    static Map<String, Object> coupon(Request req, State s, State.UserCoupon c, boolean available) {
        State.CouponTemplate t = s.findCouponTemplate(c.couponId);
        return obj("id", c.id,
                "couponId", t.couponId,
                "couponName", t.couponName,
                "moneyPromotionType", t.moneyPromotionType,
                "amount", t.amount,
                "couponFixedPercentage", t.couponFixedPercentage,
                "threshold", t.threshold,
                "promotionType", t.promotionType,
                "isAvailable", available,
                "specifyStartTime", t.specifyStartTime,
                "specifyEndTime", t.specifyEndTime,
                "obtainTime", State.formatTime(c.obtainTime),
                "instructions", t.instructions,
                "linkUrl", req.abs(t.linkUrl));
    }
}
