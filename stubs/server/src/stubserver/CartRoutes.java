/*
 * Serves the cart endpoints from the shared State, each keeping only lines of the user from
 * requireUser. The detail route walks every cart line once: lines whose goods pass goodsValid go
 * to valid, the rest to invalid, and quantity and price are summed only over selected valid lines.
 * The promotions of the valid products are gathered into one region block, without repeats by
 * promotionActivityId, in first-seen order. The select, quantity and delete routes change CartLine
 * objects or the cartLines list in place, and lines whose goods are no longer found are skipped
 * silently.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Json.obj;

/**
 * Part of the stand-in for the app's backend server (see StubServer). The caller's cart:
 * the list split into valid and invalid lines with the selected totals, select, change a
 * quantity, delete. Adding and the count are in ProductRoutes.
 */
public class CartRoutes {

    static void register(Routes r, State s) {
        // K1: valid lines (on the shelf and in stock) in one region block with the promotions of
        // their products, the rest as invalid items; the totals count the selected valid lines.
        r.get("/api/My/ShoppingCartDetail", req -> {
            State.User u = req.requireUser();
            List<Object> valid = new ArrayList<>();
            List<Object> invalid = new ArrayList<>();
            Set<String> productIds = new LinkedHashSet<>();
            int selectedQty = 0;
            double total = 0;
            for (State.CartLine l : s.cartLines) {
                State.Goods g = s.findGoods(l.goodsId);
                if (l.userId != u.userId || g == null) {
                    continue;
                }
                if (s.goodsValid(g)) {
                    valid.add(line(req, s, l, g));
                    productIds.add(g.productId);
                    if (l.isSelected) {
                        selectedQty += l.qty;
                        total += g.priceInYuan * l.qty;
                    }
                } else {
                    invalid.add(line(req, s, l, g));
                }
            }
            List<Object> blocks = new ArrayList<>();
            if (!valid.isEmpty()) {
                List<Object> promotions = new ArrayList<>();
                Set<Object> seen = new LinkedHashSet<>();
                for (String productId : productIds) {
                    for (Object p : ProductRoutes.promotions(s, productId)) {
                        if (seen.add(((Map<?, ?>) p).get("promotionActivityId"))) {
                            promotions.add(p);
                        }
                    }
                }
                blocks.add(obj("type", 1,
                        "promotionActivities", promotions,
                        "cartActivityBlocks", new ArrayList<Object>(),
                        "cartGoodsList", valid));
            }
            return obj("selectedItemQty", selectedQty,
                    "totalAmt", ProductRoutes.money(total),
                    "cartRegionBlocks", blocks,
                    "invalidItems", invalid);
        });

        // K2: sets the selected state of the listed lines; goods not in the cart are ignored.
        r.post("/api/My/ShoppingCart/SelectItem", req -> {
            State.User u = req.requireUser();
            JsonElement list = req.json().get("chooseGoodsList");
            if (list == null || !list.isJsonArray()) {
                throw ApiError.badRequest("参数 chooseGoodsList 必须是数组");
            }
            for (JsonElement el : list.getAsJsonArray()) {
                if (!el.isJsonObject()) {
                    throw ApiError.badRequest("参数 chooseGoodsList 格式不正确");
                }
                JsonObject item = el.getAsJsonObject();
                JsonElement id = item.get("goodsId");
                JsonElement selected = item.get("isSelected");
                if (id == null || !id.isJsonPrimitive() || selected == null || !selected.isJsonPrimitive()) {
                    throw ApiError.badRequest("参数 chooseGoodsList 格式不正确");
                }
                State.CartLine line = s.findCartLine(u.userId, id.getAsString());
                if (line != null) {
                    line.isSelected = selected.getAsBoolean();
                }
            }
            return null;
        });

        // K4: a line's new quantity, within the goods' range and stock.
        r.post("/api/My/ShoppingCart/SetItemQty", req -> {
            State.User u = req.requireUser();
            State.Goods g = ProductRoutes.goods(s, req.bodyString("goodsId"));
            int qty = ProductRoutes.positiveInt(req, "buyQty");
            State.CartLine line = s.findCartLine(u.userId, g.id);
            if (line == null) {
                throw ApiError.notFound("购物车中没有该商品");
            }
            ProductRoutes.checkQty(s, g, qty);
            line.qty = qty;
            return null;
        });

        // K3: removes the listed goods from the caller's cart; goods not in it are ignored.
        r.post("/api/My/ShoppingCart/DeleteItem", req -> {
            State.User u = req.requireUser();
            List<String> ids = ProductRoutes.idList(req, "goodsIdList");
            s.cartLines.removeIf(l -> l.userId == u.userId && ids.contains(l.goodsId));
            return null;
        });
    }

    /** A CartProductInfo. */
    private static Map<String, Object> line(Request req, State s, State.CartLine l, State.Goods g) {
        State.Product p = s.productOf(g);
        List<Object> specs = new ArrayList<>();
        for (State.SpecGroup group : s.specGroups) {
            if (group.productId.equals(g.productId)) {
                for (State.SpecValue v : group.values) {
                    if (g.specValueIds.contains(v.id)) {
                        specs.add(obj("speclName", group.name, "specValue", v.value));
                    }
                }
            }
        }
        return obj("goodsId", g.id,
                "goodsName", g.name,
                "imageUrl", req.abs(g.img),
                "goodsSpecs", specs,
                "priceInYuan", g.priceInYuan,
                "suggestPriceInYuan", g.suggestPriceInYuan,
                "snapshotPrice", g.priceInYuan,
                "qty", l.qty,
                "taxation", ProductRoutes.money(g.priceInYuan * l.qty * (p.vatRate + p.consumptionTaxRate)),
                "activityGiftList", new ArrayList<Object>(),
                "inventoryQty", g.inventory,
                "promotionLabels", new ArrayList<Object>(),
                "isSelected", l.isSelected,
                "isShelves", g.isShelves,
                "isCalculateMemberPrice", false,
                "goodsBuyQtyRange", obj("minimum", g.minimum, "maximum", g.maximum));
    }
}
