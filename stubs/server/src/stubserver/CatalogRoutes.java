/*
 * Answers catalog browsing from the shared State. Categories, brands, hot words and promotions are
 * each filtered, sorted by their order field, then turned into maps. Search checks the optional
 * category and brand ids, where an unknown id gives 404 and an empty one means no filter. A blank
 * keyword becomes null. It sorts every match with the comparator from sortOrder, which answers 400
 * for an unknown sortKey or an isDescending other than true or false, and leaves paging to
 * Json.page with skipCount and maxResultCount.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.Json.obj;
import static stubserver.Json.page;

/**
 * Part of the stand-in for the app's backend server (see StubServer). Finding products: the
 * category tree, recommended brands, hot words, product search and the promotions above product
 * lists.
 */
public class CatalogRoutes {

    static void register(Routes r, State s) {
        // C1: the top-level categories, the left pane of the category screen.
        r.get("/api/saleCategory/topLevelSaleCategories", req -> {
            List<State.SaleCategory> sorted = new ArrayList<>();
            for (State.SaleCategory c : s.saleCategories) {
                if (c.parentCode == null) {
                    sorted.add(c);
                }
            }
            return categories(req, sorted);
        });

        // C3: the children of one category.
        r.get("/api/saleCategory/childrenByParentCodeAsync", req -> {
            String code = req.query("code");
            if (code == null || code.isEmpty()) {
                throw ApiError.badRequest("code 不能为空");
            }
            if (HomeRoutes.findCategory(s, code) == null) {
                throw ApiError.notFound("分类不存在: " + code);
            }
            List<State.SaleCategory> children = new ArrayList<>();
            for (State.SaleCategory c : s.saleCategories) {
                if (code.equals(c.parentCode)) {
                    children.add(c);
                }
            }
            return categories(req, children);
        });

        // C2: the recommended brands (no "code" key: the app's default picks the brand tile).
        r.get("/api/ProductBrand/Recommanded", req -> {
            List<State.Brand> sorted = new ArrayList<>();
            for (State.Brand b : s.brands) {
                if (b.recommended) {
                    sorted.add(b);
                }
            }
            sorted.sort(Comparator.comparingInt(b -> b.order));
            List<Object> items = new ArrayList<>();
            for (State.Brand b : sorted) {
                items.add(obj("productBrandId", b.productBrandId, "title", b.title,
                        "imgUrl", req.abs(b.imgUrl), "customUrl", req.abs(b.customUrl)));
            }
            return obj("items", items);
        });

        // C6: the hot search words.
        r.get("/api/HotSearchWords", req -> {
            List<State.HotWord> sorted = new ArrayList<>(s.hotWords);
            sorted.sort(Comparator.comparingInt(w -> w.order));
            List<Object> list = new ArrayList<>();
            for (State.HotWord w : sorted) {
                list.add(obj("name", w.name));
            }
            return list;
        });

        // C5: the promotions shown above product lists.
        r.get("/api/PromotionActivity", req -> {
            List<State.PromotionActivity> sorted = new ArrayList<>(s.promotionActivities);
            sorted.sort(Comparator.comparingInt(p -> p.order));
            List<Object> list = new ArrayList<>();
            for (State.PromotionActivity p : sorted) {
                list.add(obj("type", p.type, "text", p.text, "url", req.abs(p.url)));
            }
            return list;
        });

        // C4: products on the shelf by keyword, category (and below) or brand, sorted, paged.
        r.post("/api/goods/Search", req -> {
            String keyword = req.bodyString("keyword");
            String categoryId = req.bodyString("saleCategoryId");
            String brandId = req.bodyString("productBrandId");
            String categoryCode = null;
            if (categoryId != null && !categoryId.isEmpty()) {
                State.SaleCategory c = s.findCategoryById(categoryId);
                if (c == null) {
                    throw ApiError.notFound("分类不存在: " + categoryId);
                }
                categoryCode = c.code;
            }
            if (brandId != null && !brandId.isEmpty()) {
                if (s.findBrand(brandId) == null) {
                    throw ApiError.notFound("品牌不存在: " + brandId);
                }
            } else {
                brandId = null;
            }
            if (keyword != null && keyword.trim().isEmpty()) {
                keyword = null;
            }
            Comparator<State.Product> order = sortOrder(req.bodyString("sortKey"), req.bodyString("isDescending"));
            int max = req.bodyInt("maxResultCount", HomeRoutes.DEFAULT_PAGE);
            int skip = req.bodyInt("skipCount", 0);

            List<State.Product> found = s.searchProducts(keyword, categoryCode, brandId);
            found.sort(order);
            List<Object> items = new ArrayList<>();
            for (State.Product p : found) {
                items.add(HomeRoutes.productInfo(req, p));
            }
            return page(items, skip, max);
        });
    }

    /** sortKey DisplayOrder (the default), OnShelvesTime or PriceInCent; ascending unless isDescending is "true". */
    static Comparator<State.Product> sortOrder(String sortKey, String isDescending) throws ApiError {
        Comparator<State.Product> order;
        if (sortKey == null || sortKey.isEmpty() || "DisplayOrder".equalsIgnoreCase(sortKey)) {
            order = Comparator.comparingInt(p -> p.displayOrder);
        } else if ("OnShelvesTime".equalsIgnoreCase(sortKey)) {
            // The times share one format and offset, so their text sorts as their time does.
            order = Comparator.comparing(p -> p.onShelvesTime == null ? "" : p.onShelvesTime);
        } else if ("PriceInCent".equalsIgnoreCase(sortKey)) {
            order = Comparator.comparingDouble(p -> p.priceInYuan);
        } else {
            throw ApiError.badRequest("不支持的排序: " + sortKey);
        }
        if (isDescending == null || isDescending.isEmpty() || "false".equalsIgnoreCase(isDescending)) {
            return order;
        }
        if ("true".equalsIgnoreCase(isDescending)) {
            return order.reversed();
        }
        throw ApiError.badRequest("isDescending 只能是 true 或 false");
    }

    /** ClassifyNavigationResults in category order. */
    static List<Object> categories(Request req, List<State.SaleCategory> found) {
        found.sort(Comparator.comparingInt(c -> c.order));
        List<Object> list = new ArrayList<>();
        for (State.SaleCategory c : found) {
            list.add(HomeRoutes.category(req, c));
        }
        return list;
    }
}
