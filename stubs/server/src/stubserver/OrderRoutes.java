package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static stubserver.Json.obj;
import static stubserver.Json.page;

/**
 * Part of the stand-in for the app's backend server (see StubServer). Confirming and placing an
 * order and the caller's orders: list by status, detail,
 * cancel, confirm receipt, delete and logistics; plus the stub-only shipping of an order, the
 * warehouse's part, which no app call does. Registers the paying of orders (PayRoutes) too.
 *
 * The order list's key totalAmountInCent carries yuan: the app shows its value as yuan.
 */
public class OrderRoutes {

    private static final int[] LIST_STATUSES = {
            State.Order.TO_PAY, State.Order.TO_SEND, State.Order.TO_RECEIVE, State.Order.COMPLETED,
            State.Order.CANCELLED, State.Order.REFUNDED};

    static void register(Routes r, State s) {
        // O1: the order the goods would make: lines valid and invalid, money, coupons, the default
        // address. Without couponCodeList the server picks the best coupons.
        r.post("/api/My/OrderPreview", req -> {
            State.User u = req.requireUser();
            Checkout c = checkout(s, u, goodsOf(req, s), couponIds(req, null));
            State.Address address = s.defaultAddress(u.userId);
            Map<String, Object> result = amounts(c.amounts);
            result.put("suitableCouponQty", c.usable.size());
            List<Object> coupons = new ArrayList<>();
            for (State.UserCoupon coupon : c.coupons) {
                State.CouponTemplate t = s.findCouponTemplate(coupon.couponId);
                coupons.add(obj("id", coupon.id,
                        "amount", (int) Math.round(c.couponDiscounts.get(coupon.id)),
                        "promotionType", t.promotionType));
            }
            result.put("defaultMatchingCoupon", coupons);
            result.put("userAddress", address == null ? null : AddressRoutes.address(s, address));
            List<Object> items = new ArrayList<>();
            for (Line line : c.valid) {
                items.add(previewItem(req, s, line));
            }
            List<Object> invalid = new ArrayList<>();
            for (Line line : c.invalid) {
                invalid.add(previewItem(req, s, line));
            }
            result.put("items", items);
            result.put("invalidItems", invalid);
            return result;
        });

        // O2: places the order as O1 priced it, with the coupons the app names: stock taken,
        // coupons used, the goods' cart lines removed when ordered from the cart. Status 10.
        r.post("/api/My/Orders", req -> {
            State.User u = req.requireUser();
            List<Line> wanted = goodsOf(req, s);
            int addressId = req.bodyInt("userAddressId", 0);
            if (addressId == 0) {
                throw ApiError.badRequest("请选择收货地址");
            }
            State.Address address = s.findAddress(u.userId, addressId);
            if (address == null) {
                throw ApiError.badRequest("收货地址不存在");
            }
            Checkout c = checkout(s, u, wanted, couponIds(req, new ArrayList<String>()));
            if (!c.invalid.isEmpty()) {
                Line line = c.invalid.get(0);
                throw ApiError.badRequest(line.goods.name + " " + line.invalidMsg);
            }
            boolean fromCart = "true".equalsIgnoreCase(req.bodyString("isFromShoppingCart"));

            State.Order o = new State.Order();
            o.orderNumber = newOrderNumber(s);
            o.userId = u.userId;
            o.status = State.Order.TO_PAY;
            o.submitTime = System.currentTimeMillis();
            o.consignee = consignee(s, address);
            String message = req.bodyString("buyerMessage");
            o.buyerMessage = message == null || message.trim().isEmpty() ? null : message.trim();
            for (Line line : c.valid) {
                State.OrderLine l = new State.OrderLine();
                l.goodsId = line.goods.id;
                l.name = line.goods.name;
                l.img = line.goods.img;
                l.unitPrice = line.goods.priceInYuan;
                l.discountPrice = line.goods.priceInYuan;
                l.qty = line.qty;
                l.specs = specs(s, line.goods);
                o.lines.add(l);
                line.goods.inventory -= line.qty;
                if (fromCart) {
                    s.cartLines.remove(s.findCartLine(u.userId, line.goods.id));
                }
            }
            o.amounts = c.amounts;
            for (State.UserCoupon coupon : c.coupons) {
                coupon.status = State.UserCoupon.USED;
                coupon.orderNumber = o.orderNumber;
                o.couponIds.add(coupon.id);
            }
            o.isFromCart = fromCart;
            s.orders.add(o);
            return obj("orderNumber", o.orderNumber, "totalAmountInYuan", o.amounts.total);
        });

        // O6: the caller's orders, of one status or all, the newest first, paged.
        r.get("/api/My/Orders", req -> {
            State.User u = req.requireUser();
            Integer status = listStatus(req.query("input.status"));
            List<State.Order> found = new ArrayList<>();
            for (State.Order o : s.orders) {
                if (o.userId == u.userId && !o.deleted && (status == null || o.status == status)) {
                    found.add(o);
                }
            }
            found.sort((a, b) -> a.submitTime != b.submitTime ? Long.compare(b.submitTime, a.submitTime)
                    : b.orderNumber.compareTo(a.orderNumber));
            List<Object> items = new ArrayList<>();
            for (State.Order o : found) {
                List<Object> lines = new ArrayList<>();
                int units = 0;
                for (State.OrderLine l : o.lines) {
                    lines.add(productResult(req, l));
                    units += l.qty;
                }
                items.add(obj("orderNumber", o.orderNumber,
                        "status", o.status,
                        "orderSubmitTime", State.formatTime(o.submitTime),
                        "totalAmountInCent", o.amounts.total,
                        "totalCount", units,
                        "items", lines));
            }
            return page(items, req.queryInt("input.skipCount", 0),
                    req.queryInt("input.maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // O7: one of the caller's orders in full.
        r.get("/api/My/Order/{orderNumber}", req -> {
            State.Order o = owned(s, req);
            Map<String, Object> result = amounts(o.amounts);
            result.put("discountPriceInYuan", round(o.amounts.goodsPrice - o.amounts.discount));
            result.put("orderNumber", o.orderNumber);
            result.put("status", o.status);
            result.put("orderSubmitTime", State.formatTime(o.submitTime));
            result.put("completeTime", o.completeTime == null ? null : State.formatTime(o.completeTime));
            result.put("cancelReason", o.cancelReason);
            result.put("buyerLeavingMessage", o.buyerMessage);
            State.Payment p = o.payment;
            result.put("paymentInfo", p == null ? null : obj("method", p.method,
                    "transactionNumber", p.transactionNumber,
                    "amountInYuan", p.amountInYuan,
                    "payTime", State.formatTime(p.payTime)));
            State.Consignee c = o.consignee;
            Map<String, Object> consignee = obj("regionId", c.regionId,
                    "regionMergeName", c.regionMergeName,
                    "address", c.address,
                    "name", c.name,
                    "phone", c.phone,
                    "idCardNumber", c.idCardNumber,
                    "fullAddress", c.regionMergeName + " " + c.address);
            result.put("consignee", consignee);
            Set<String> shipped = new LinkedHashSet<>();
            List<Object> deliveries = new ArrayList<>();
            for (State.Delivery d : o.deliveries) {
                List<Object> lines = new ArrayList<>();
                for (State.OrderLine l : o.lines) {
                    if (d.goodsIds.contains(l.goodsId)) {
                        lines.add(productResult(req, l));
                    }
                }
                shipped.addAll(d.goodsIds);
                deliveries.add(obj("code", d.code,
                        "expressNumber", d.expressNumber,
                        "postFeeInYuan", d.postFee,
                        "consignee", consignee,
                        "items", lines));
            }
            List<Object> notShipped = new ArrayList<>();
            List<Object> items = new ArrayList<>();
            for (State.OrderLine l : o.lines) {
                items.add(productResult(req, l));
                if (!shipped.contains(l.goodsId)) {
                    notShipped.add(productResult(req, l));
                }
            }
            result.put("deliveryOrders", deliveries);
            result.put("noDeliveryOrders", notShipped);
            result.put("items", items);
            return result;
        });

        // O8: cancel, while to pay or to send: stock and coupons come back.
        r.post("/api/My/Orders/{orderNumber}/Cancel", req -> {
            State.Order o = owned(s, req);
            String bodyNumber = req.bodyString("orderNumber");
            if (bodyNumber != null && !bodyNumber.equals(o.orderNumber)) {
                throw ApiError.badRequest("订单号不一致");
            }
            if (o.status != State.Order.TO_PAY && o.status != State.Order.TO_SEND) {
                throw new ApiError(409, "订单" + statusName(o.status) + "，不能取消");
            }
            o.status = State.Order.CANCELLED;
            String reason = req.bodyString("cancelReason");
            o.cancelReason = reason == null || reason.trim().isEmpty() ? null : reason.trim();
            for (State.OrderLine l : o.lines) {
                State.Goods g = s.findGoods(l.goodsId);
                if (g != null) {
                    g.inventory += l.qty;
                }
            }
            for (State.UserCoupon coupon : s.userCoupons) {
                if (o.couponIds.contains(coupon.id) && o.orderNumber.equals(coupon.orderNumber)) {
                    coupon.status = State.UserCoupon.UNUSED;
                    coupon.orderNumber = null;
                }
            }
            return null;
        });

        // O9: confirm receipt of a sent order.
        r.post("/api/My/Orders/{orderNumber}/Complete", req -> {
            State.Order o = owned(s, req);
            if (o.status != State.Order.TO_RECEIVE) {
                throw new ApiError(409, "订单" + statusName(o.status) + "，不能确认收货");
            }
            o.status = State.Order.COMPLETED;
            o.completeTime = System.currentTimeMillis();
            return null;
        });

        // O10: delete (hide) a cancelled or completed order.
        r.delete("/api/My/Orders/{orderNumber}", req -> {
            State.Order o = owned(s, req);
            if (o.status != State.Order.CANCELLED && o.status != State.Order.COMPLETED) {
                throw new ApiError(409, "订单" + statusName(o.status) + "，不能删除");
            }
            o.deleted = true;
            return null;
        });

        // O11: the way of one parcel of the order, by stage, the latest first.
        r.get("/api/My/Orders/GetLogistics/{orderNumber}/{expressNo}", req -> {
            State.Order o = owned(s, req);
            State.Delivery d = null;
            for (State.Delivery x : o.deliveries) {
                if (x.expressNumber.equals(req.path("expressNo"))) {
                    d = x;
                }
            }
            if (d == null) {
                throw ApiError.notFound("该订单没有此运单号");
            }
            // Stages in the order they were reached, each with its events.
            Map<String, List<State.DeliveryEvent>> stages = new LinkedHashMap<>();
            for (State.DeliveryEvent e : d.events) {
                stages.computeIfAbsent(e.stage, k -> new ArrayList<>()).add(e);
            }
            List<Object> items = new ArrayList<>();
            for (Map.Entry<String, List<State.DeliveryEvent>> stage : stages.entrySet()) {
                List<State.DeliveryEvent> events = stage.getValue();
                List<Object> details = new ArrayList<>();
                for (int i = events.size() - 1; i >= 0; i--) {
                    details.add(obj("context", events.get(i).context,
                            "formatedTime", shortTime(events.get(i).time)));
                }
                items.add(0, obj("context", stage.getKey(),
                        "formatedTime", shortTime(events.get(events.size() - 1).time),
                        "tmsItems", details));
            }
            return obj("items", items);
        });

        // Stub-only, the warehouse's part: ships a paid order (20 -> 30) in one parcel, with the
        // express number given in the body ({"expressNumber"}) or a new one, and its first events.
        r.post("/stub/orders/{orderNumber}/ship", req -> {
            State.Order o = s.findOrder(req.path("orderNumber"));
            if (o == null || o.deleted) {
                throw ApiError.notFound("订单不存在");
            }
            if (o.status != State.Order.TO_SEND) {
                throw new ApiError(409, "订单" + statusName(o.status) + "，不能发货");
            }
            State.Delivery d = new State.Delivery();
            d.code = digits(6);
            String express = req.bodyString("expressNumber");
            d.expressNumber = express == null || express.isEmpty() ? digits(12) : express;
            for (State.OrderLine l : o.lines) {
                d.goodsIds.add(l.goodsId);
            }
            d.postFee = o.amounts.shippingFee;
            long now = System.currentTimeMillis();
            d.events.add(event("已发货", "商家已发货，快递单号 " + d.expressNumber, now));
            d.events.add(event("运输中", "快件已被揽收", now + 60_000L));
            d.events.add(event("运输中", "快件正在发往 " + o.consignee.regionMergeName, now + 2 * 60_000L));
            o.deliveries.add(d);
            o.status = State.Order.TO_RECEIVE;
            return obj("expressNumber", d.expressNumber);
        });

        // Paying the orders.
        PayRoutes.register(r, s);
    }

    /** A goods line the app asks for, with what makes it unable to be ordered (null when valid). */
    static class Line {
        State.Goods goods;
        int qty;
        String invalidMsg;
    }

    /** An order priced: its valid and invalid lines, coupons and money. */
    static class Checkout {
        final List<Line> valid = new ArrayList<>();
        final List<Line> invalid = new ArrayList<>();
        /** The caller's coupons the order could use. */
        List<State.UserCoupon> usable = new ArrayList<>();
        /** The coupons applied, and what each takes off. */
        final List<State.UserCoupon> coupons = new ArrayList<>();
        final Map<String, Double> couponDiscounts = new LinkedHashMap<>();
        final State.OrderAmounts amounts = new State.OrderAmounts();
    }

    /** The body's goods [{goodsId, buyQty}], one line per goods; unknown goods are a 404. */
    static List<Line> goodsOf(Request req, State s) throws ApiError {
        JsonElement goods = req.json().get("goods");
        if (goods == null || !goods.isJsonArray() || ((JsonArray) goods).size() == 0) {
            throw ApiError.badRequest("请选择要购买的商品");
        }
        Map<String, Line> lines = new LinkedHashMap<>();
        for (JsonElement el : (JsonArray) goods) {
            if (!el.isJsonObject()) {
                throw ApiError.badRequest("goods 格式不正确");
            }
            JsonObject item = el.getAsJsonObject();
            String id = text(item, "goodsId");
            int qty = quantity(text(item, "buyQty"));
            if (id == null || id.isEmpty() || qty <= 0) {
                throw ApiError.badRequest("goods 格式不正确");
            }
            State.Goods g = s.findGoods(id);
            if (g == null) {
                throw ApiError.notFound("商品不存在: " + id);
            }
            Line line = lines.get(id);
            if (line == null) {
                line = new Line();
                line.goods = g;
                lines.put(id, line);
            }
            line.qty += qty;
        }
        return new ArrayList<>(lines.values());
    }

    /** The body's couponCodeList; absent gives def (null: let the server choose). */
    static List<String> couponIds(Request req, List<String> def) throws ApiError {
        JsonElement list = req.json().get("couponCodeList");
        if (list == null || list.isJsonNull()) {
            return def;
        }
        if (!list.isJsonArray()) {
            throw ApiError.badRequest("couponCodeList 格式不正确");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement el : (JsonArray) list) {
            ids.add(el.getAsString());
        }
        return ids;
    }

    /**
     * Prices the lines for the user: goods amount, shipping (the highest freight
     * among the products whose free-shipping amount the goods don't pass), tax (each price times
     * its product's VAT and consumption tax rates) and coupons, the named ones or, for null, the
     * best usable one of each promotion type.
     */
    static Checkout checkout(State s, State.User u, List<Line> lines, List<String> couponIds) throws ApiError {
        Checkout c = new Checkout();
        for (Line line : lines) {
            State.Goods g = line.goods;
            State.Product p = s.productOf(g);
            if (!g.isShelves || p == null || !p.isShelves) {
                line.invalidMsg = "商品已下架";
            } else if (g.inventory <= 0) {
                line.invalidMsg = "商品已售罄";
            } else if (line.qty > g.inventory) {
                line.invalidMsg = "库存不足，仅剩" + g.inventory + "件";
            } else if (line.qty < g.minimum) {
                line.invalidMsg = "最少购买" + g.minimum + "件";
            } else if (g.maximum != null && line.qty > g.maximum) {
                line.invalidMsg = "最多购买" + g.maximum + "件";
            }
            (line.invalidMsg == null ? c.valid : c.invalid).add(line);
        }

        State.OrderAmounts a = c.amounts;
        double tax = 0;
        List<String> goodsIds = new ArrayList<>();
        for (Line line : c.valid) {
            State.Product p = s.productOf(line.goods);
            double price = line.goods.priceInYuan * line.qty;
            a.goodsPrice += price;
            tax += price * (p.vatRate + p.consumptionTaxRate);
            goodsIds.add(line.goods.id);
        }
        a.goodsPrice = round(a.goodsPrice);
        a.tax = round(tax);
        for (Line line : c.valid) {
            State.Product p = s.productOf(line.goods);
            if (a.goodsPrice <= p.freightFreeWhenPrice) {
                a.shippingFee = Math.max(a.shippingFee, p.freight);
            }
        }

        if (!c.valid.isEmpty()) {
            c.usable = s.usableCoupons(u.userId, goodsIds, a.goodsPrice);
        }
        if (couponIds == null) {
            // The best usable coupon of each promotion type.
            Map<Integer, State.UserCoupon> best = new LinkedHashMap<>();
            for (State.UserCoupon coupon : c.usable) {
                int type = s.findCouponTemplate(coupon.couponId).promotionType;
                State.UserCoupon other = best.get(type);
                if (other == null || discount(s, c, coupon) > discount(s, c, other)) {
                    best.put(type, coupon);
                }
            }
            c.coupons.addAll(best.values());
        } else {
            Set<Integer> types = new LinkedHashSet<>();
            for (String id : new LinkedHashSet<>(couponIds)) {
                State.UserCoupon coupon = null;
                for (State.UserCoupon x : s.userCoupons) {
                    if (x.id.equals(id) && x.userId == u.userId) {
                        coupon = x;
                    }
                }
                if (coupon == null) {
                    throw ApiError.badRequest("优惠券不存在: " + id);
                }
                if (!s.couponAvailable(coupon)) {
                    throw ApiError.badRequest("优惠券已使用或已过期");
                }
                if (!c.usable.contains(coupon)) {
                    throw ApiError.badRequest("优惠券不满足使用条件");
                }
                if (!types.add(s.findCouponTemplate(coupon.couponId).promotionType)) {
                    throw ApiError.badRequest("同类优惠券每单只能使用一张");
                }
                c.coupons.add(coupon);
            }
        }
        double discount = 0;
        for (State.UserCoupon coupon : c.coupons) {
            double off = discount(s, c, coupon);
            c.couponDiscounts.put(coupon.id, off);
            discount += off;
        }
        a.discount = round(Math.min(discount, a.goodsPrice));
        a.total = round(a.goodsPrice + a.shippingFee + a.tax - a.discount);
        return c;
    }

    /** What the coupon takes off the amount of the order's goods it applies to. */
    private static double discount(State s, Checkout c, State.UserCoupon coupon) {
        State.CouponTemplate t = s.findCouponTemplate(coupon.couponId);
        double amount = 0;
        for (Line line : c.valid) {
            if (t.goodsIds.isEmpty() || t.goodsIds.contains(line.goods.id)) {
                amount += line.goods.priceInYuan * line.qty;
            }
        }
        return s.couponDiscount(coupon, round(amount));
    }

    /** The money keys of ConfirmOrderResponse and OrderDetailResponse. */
    private static Map<String, Object> amounts(State.OrderAmounts a) {
        return obj("goodsPriceInYuan", a.goodsPrice,
                "shippingfeeInYuan", a.shippingFee,
                "taxAmountInYuan", a.tax,
                "discountAmountInYuan", a.discount,
                "taxDiscountsAmountInYuan", 0.0,
                "productActivityDiscountAmountInYuan", 0.0,
                "taxActivityDiscountAmountInYuan", 0.0,
                "totalAmountInYuan", a.total);
    }

    /** A line of ConfirmOrderResponse (items or invalidItems). */
    private static Map<String, Object> previewItem(Request req, State s, Line line) {
        State.Goods g = line.goods;
        return obj("itemRelatedId", g.id,
                "itemCode", g.id,
                "itemName", g.name,
                "itemPicUrl", req.abs(g.img),
                "unitPriceInYuan", g.priceInYuan,
                "discountPriceInYuan", g.priceInYuan,
                "quantity", line.qty,
                "goodsSpecs", specsJson(specs(s, g)),
                "invalidMsg", line.invalidMsg,
                "package", 0,
                "isCalculateMemberPrice", false);
    }

    /** An OrderProductResult. */
    private static Map<String, Object> productResult(Request req, State.OrderLine l) {
        return obj("itemRelatedId", l.goodsId,
                "itemCode", l.goodsId,
                "itemName", l.name,
                "itemPicUrl", req.abs(l.img),
                "unitPriceInYuan", l.unitPrice,
                "discountPriceInYuan", l.discountPrice,
                "quantity", l.qty,
                "invalidMsg", null,
                "package", 0,
                "goodsSpecs", specsJson(l.specs),
                "discountRate", 1.0,
                "isCalculateMemberPrice", false);
    }

    /** The goods' value of each spec group of its product. */
    private static List<State.OrderSpec> specs(State s, State.Goods g) {
        List<State.OrderSpec> specs = new ArrayList<>();
        for (State.SpecGroup group : s.specGroups) {
            if (!group.productId.equals(g.productId)) {
                continue;
            }
            for (State.SpecValue v : group.values) {
                if (g.specValueIds.contains(v.id)) {
                    State.OrderSpec spec = new State.OrderSpec();
                    spec.name = group.name;
                    spec.value = v.value;
                    specs.add(spec);
                }
            }
        }
        return specs;
    }

    private static List<Object> specsJson(List<State.OrderSpec> specs) {
        List<Object> list = new ArrayList<>();
        for (State.OrderSpec spec : specs) {
            list.add(obj("speclName", spec.name, "specValue", spec.value));
        }
        return list;
    }

    private static State.Consignee consignee(State s, State.Address a) {
        State.Consignee c = new State.Consignee();
        c.addressId = a.id;
        c.name = a.name;
        c.phone = a.mobilePhone;
        c.regionId = a.regionId;
        c.regionMergeName = s.regionMergeName(a.regionId);
        c.address = a.specificAddress;
        c.idCardNumber = a.idCardNumber;
        return c;
    }

    /** The caller's order of the path's orderNumber; another user's or a deleted one is a 404. */
    static State.Order owned(State s, Request req) throws ApiError {
        State.User u = req.requireUser();
        State.Order o = s.findOrder(u.userId, req.path("orderNumber"));
        if (o == null) {
            throw ApiError.notFound("订单不存在");
        }
        return o;
    }

    /** input.status of O6: absent or empty for all, else one of the order statuses. */
    private static Integer listStatus(String text) throws ApiError {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            int status = Integer.parseInt(text.trim());
            for (int allowed : LIST_STATUSES) {
                if (allowed == status) {
                    return status;
                }
            }
        } catch (NumberFormatException e) {
            // falls through to the error
        }
        throw ApiError.badRequest("input.status 不是订单状态: " + text);
    }

    static String statusName(int status) {
        switch (status) {
            case State.Order.REFUNDED:
                return "已退款";
            case State.Order.CANCELLED:
                return "已取消";
            case State.Order.TO_PAY:
                return "待付款";
            case State.Order.TO_SEND:
                return "待发货";
            case State.Order.TO_RECEIVE:
                return "待收货";
            case State.Order.COMPLETED:
                return "已完成";
            default:
                return "状态异常";
        }
    }

    /** 5 letters, yyyyMMddHHmmss and 2 digits, unused so far. */
    private static String newOrderNumber(State s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        String stamp = "JKSHP" + f.format(new Date());
        for (int n = 1; ; n++) {
            String number = stamp + String.format("%02d", n);
            if (s.findOrder(number) == null) {
                return number;
            }
        }
    }

    private static State.DeliveryEvent event(String stage, String context, long time) {
        State.DeliveryEvent e = new State.DeliveryEvent();
        e.stage = stage;
        e.context = context;
        e.time = time;
        return e;
    }

    /** Logistics times: "2018-04-24 20:21". */
    private static String shortTime(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date(millis));
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        String hex = State.randomHex(n);
        for (int i = 0; i < n; i++) {
            sb.append(Character.forDigit(Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16) % 10, 10));
        }
        return sb.toString();
    }

    /** A buyQty, "3" (or "3.0" as a client's Gson may write it); 0 when not a whole number. */
    private static int quantity(String text) {
        try {
            double qty = Double.parseDouble(text);
            return qty == Math.floor(qty) && qty <= Integer.MAX_VALUE ? (int) qty : 0;
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement el = o.get(key);
        return el == null || el.isJsonNull() || !el.isJsonPrimitive() ? null : el.getAsString();
    }

    static double round(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }
}
