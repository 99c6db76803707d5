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
 * Part of the stand-in for the app's backend server (see StubServer). Product detail by goods,
 * recommendations, favourites of goods, add to cart and the cart count; the cart
 * itself is in CartRoutes.
 */
public class ProductRoutes {

    static void register(Routes r, State s) {
        // P1: a goods with its product's details, all the product's goods and its spec groups.
        r.get("/api/goods/Detail", req -> detail(req, s, goods(s, req.query("id"))));

        // P2: other products on the shelf, those sharing a sale category with the goods' product
        // first, then in display order; paged.
        r.get("/api/goods/Recommanded", req -> {
            State.Product own = s.productOf(goods(s, req.query("goodsId")));
            List<State.Product> found = new ArrayList<>();
            for (State.Product p : s.products) {
                if (p.isShelves && !p.id.equals(own.id)) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparing((State.Product p) -> !sharesCategory(p, own)).thenComparingInt(p -> p.displayOrder));
            List<Object> items = new ArrayList<>();
            for (State.Product p : found) {
                items.add(HomeRoutes.productInfo(req, p));
            }
            return page(items, req.queryInt("skipCount", 0), req.queryInt("maxResultCount", HomeRoutes.DEFAULT_PAGE));
        });

        // P3: whether the caller keeps the goods among the favourites.
        r.get("/api/My/Favorites/IsFavorite", req -> {
            State.User u = req.requireUser();
            State.Goods g = goods(s, req.query("goodsId"));
            return obj("isFavorite", findFavorite(s, u.userId, g.id) != null);
        });

        // P4: adds the goods to the caller's favourites; a goods already there stays once.
        r.post("/api/My/Favorites", req -> {
            State.User u = req.requireUser();
            State.Goods g = goods(s, req.bodyString("goodsId"));
            if (findFavorite(s, u.userId, g.id) == null) {
                State.Favorite f = new State.Favorite();
                f.userId = u.userId;
                f.goodsId = g.id;
                f.createdAt = System.currentTimeMillis();
                s.favorites.add(f);
            }
            return null;
        });

        // P5: removes the listed goods from the caller's favourites; ids not there are ignored.
        r.post("/api/My/Favorites/Delete", req -> {
            State.User u = req.requireUser();
            List<String> ids = idList(req, "goodsIdList");
            s.favorites.removeIf(f -> f.userId == u.userId && ids.contains(f.goodsId));
            return null;
        });

        // P6: adds qty of the goods to the caller's cart (a new line is selected); the line's
        // quantity must stay within the goods' range and stock, and the goods be on the shelf.
        r.post("/api/My/ShoppingCart/AddItem", req -> {
            State.User u = req.requireUser();
            State.Goods g = goods(s, req.bodyString("goodsId"));
            int qty = positiveInt(req, "qty");
            State.CartLine line = s.findCartLine(u.userId, g.id);
            checkQty(s, g, (line == null ? 0 : line.qty) + qty);
            if (line == null) {
                line = new State.CartLine();
                line.userId = u.userId;
                line.goodsId = g.id;
                line.isSelected = true;
                s.cartLines.add(line);
            }
            line.qty += qty;
            return null;
        });

        // P7: the number of goods pieces in the caller's cart that can be bought, the cart badge.
        r.get("/api/My/ShoppingCartItemQty", req -> {
            State.User u = req.requireUser();
            int count = 0;
            for (State.CartLine l : s.cartLines) {
                State.Goods g = s.findGoods(l.goodsId);
                if (l.userId == u.userId && g != null && s.goodsValid(g)) {
                    count += l.qty;
                }
            }
            return count;
        });

        CartRoutes.register(r, s);
    }

    /** The goods of the id, or a 404. */
    static State.Goods goods(State s, String id) throws ApiError {
        if (id == null || id.isEmpty()) {
            throw ApiError.badRequest("商品id不能为空");
        }
        State.Goods g = s.findGoods(id);
        if (g == null) {
            throw ApiError.notFound("商品不存在: " + id);
        }
        return g;
    }

    /**
     * A cart line of the goods may hold qty pieces: the goods is on the shelf, and qty is within
     * its minimum..maximum and its stock; otherwise a 400 that says why.
     */
    static void checkQty(State s, State.Goods g, int qty) throws ApiError {
        if (!g.isShelves) {
            throw ApiError.badRequest("商品已下架");
        }
        if (g.inventory <= 0) {
            throw ApiError.badRequest("商品已售罄");
        }
        if (qty > g.inventory) {
            throw ApiError.badRequest("库存不足，该商品仅剩" + g.inventory + "件");
        }
        if (qty < g.minimum) {
            throw ApiError.badRequest("该商品最少购买" + g.minimum + "件");
        }
        if (g.maximum != null && qty > g.maximum) {
            throw ApiError.badRequest("该商品每笔订单最多购买" + g.maximum + "件");
        }
    }

    /** A body field that must be a whole number above 0. */
    static int positiveInt(Request req, String name) throws ApiError {
        int n = req.bodyInt(name, 0);
        if (n <= 0) {
            throw ApiError.badRequest("参数 " + name + " 必须是大于0的整数");
        }
        return n;
    }

    /** A body field holding an array of ids. */
    static List<String> idList(Request req, String name) throws ApiError {
        JsonElement el = req.json().get(name);
        if (el == null || !el.isJsonArray()) {
            throw ApiError.badRequest("参数 " + name + " 必须是数组");
        }
        List<String> ids = new ArrayList<>();
        for (JsonElement id : (JsonArray) el) {
            if (!id.isJsonPrimitive()) {
                throw ApiError.badRequest("参数 " + name + " 格式不正确");
            }
            ids.add(id.getAsString());
        }
        return ids;
    }

    static State.Favorite findFavorite(State s, int userId, String goodsId) {
        for (State.Favorite f : s.favorites) {
            if (f.userId == userId && f.goodsId.equals(goodsId)) {
                return f;
            }
        }
        return null;
    }

    /** The promotions of a product, PromotionActivitiesBean objects. */
    static List<Object> promotions(State s, String productId) {
        List<Object> list = new ArrayList<>();
        for (State.ProductPromotion p : s.productPromotions) {
            if (p.productIds.contains(productId)) {
                list.add(obj("promotionActivityId", p.id, "type", p.type, "typeName", p.typeName,
                        "title", p.title, "rangeDescribe", p.rangeDescribe, "linkUrl", null));
            }
        }
        return list;
    }

    static double money(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    /** A ProductDetailsResult. */
    private static Map<String, Object> detail(Request req, State s, State.Goods g) {
        State.Product p = s.productOf(g);
        List<Object> listImg = new ArrayList<>();
        for (String img : p.imgs) {
            listImg.add(req.abs(img));
        }
        if (listImg.isEmpty()) {
            listImg.add(req.abs(g.img));
        }
        List<State.Goods> siblings = new ArrayList<>();
        for (State.Goods other : s.goods) {
            if (other.productId.equals(p.id)) {
                siblings.add(other);
            }
        }
        siblings.sort(Comparator.comparingInt(x -> x.displayOrder));
        List<Object> allGoods = new ArrayList<>();
        for (State.Goods x : siblings) {
            allGoods.add(obj("id", x.id,
                    "productSpeclId", x.specValueIds,
                    "name", x.name,
                    "img", req.abs(x.img),
                    "priceInYuan", x.priceInYuan,
                    "availableInventory", x.isShelves ? x.inventory : 0,
                    "minimum", x.minimum,
                    "maximum", x.maximum));
        }
        List<Object> allSpecs = new ArrayList<>();
        for (State.SpecGroup group : s.specGroups) {
            if (group.productId.equals(p.id)) {
                List<Object> values = new ArrayList<>();
                for (State.SpecValue v : group.values) {
                    values.add(obj("id", v.id, "productSpecValues", v.value));
                }
                allSpecs.add(obj("productSpeclName", group.name, "specRelationDetails", values));
            }
        }
        Map<String, Object> result = obj(
                "id", g.id,
                "code", p.code,
                "name", g.name,
                "title", p.title,
                "description", p.description,
                "priceInYuan", g.priceInYuan,
                "suggestPriceInYuan", g.suggestPriceInYuan,
                "memberPriceInYuan", g.priceInYuan,
                "isCalculateMemberPrice", false,
                "availableInventory", g.isShelves ? g.inventory : 0,
                "isShelves", g.isShelves && p.isShelves,
                "consumptionTaxAmount", money(g.priceInYuan * p.consumptionTaxRate),
                "valueAddedTaxAmount", money(g.priceInYuan * p.vatRate),
                "freight", p.freight,
                "freightFreeWhenPrice", p.freightFreeWhenPrice,
                "goodsBuyQtyRange", obj("minimum", g.minimum, "maximum", g.maximum),
                "promotionActivities", promotions(s, p.id),
                "product", obj("id", p.id, "code", p.code,
                        "consumptionTaxRate", p.consumptionTaxRate, "valueAddedTaxRate", p.vatRate),
                "mobileContent", p.mobileContent == null ? "" : p.mobileContent,
                "listImg", listImg,
                "allGoods", allGoods,
                "allSpecs", allSpecs);
        return result;
    }

    private static boolean sharesCategory(State.Product a, State.Product b) {
        for (String c : a.saleCategoryCodes) {
            if (b.saleCategoryCodes.contains(c)) {
                return true;
            }
        }
        return false;
    }
}
