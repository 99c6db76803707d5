package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Part of the stand-in for the app's backend server (see StubServer). Everything the server knows:
 * catalogue and content loaded from seed.json, plus what calls create (sessions, analytics events,
 * uploads). Every answer is computed from here. Tests may read and change the public fields; the
 * server handles one call at a time while holding this object's lock.
 */
public class State {

    public static class User {
        public int userId;
        public String mobile;
        public String name;
        public int todaySteps;
        public int targetSteps = 10000;
        // Profile and level (user centre): a new user is a plain shopper of level 1.
        public String fullName;
        /** 0 female, 1 male; null until the user chooses. */
        public Integer gender;
        /** yyyy-MM-dd, null until set. */
        public String birthday;
        public String headImgURL;
        public String weChatQRCodeImgURL;
        public String idCardNumber;
        /** Real-name check: "0" under review, "1" verified, "2" failed; null when never asked. */
        public String idCardStatus;
        public String referralCode;
        public String referralQRCodeImgURL;
        /** Set when the user is a health manager (workbench and drafts). */
        public String healthManagerId;
        /** 1..5, named by accountLevels. */
        public int levelId = 1;
        public boolean hasAllRights = true;
        public boolean isSheik;
        public boolean isSignedContract = true;
    }

    public static class Session {
        public String token;
        public int userId;
        public long issuedAt;
        public long expiresAt;
    }

    public static class SaleCategory {
        public String id;
        public String code;
        public String name;
        public String img;
        /** Code of the parent category, null for a top-level one. */
        public String parentCode;
        /** Shown as a product tab on the home page. */
        public boolean onHome;
        public int order;
    }

    public static class Product {
        public String id;
        public String code;
        public String name;
        /** Sub-title shown under the name. */
        public String title;
        public double priceInYuan;
        public double suggestPriceInYuan;
        public int inventory;
        public boolean isShelves = true;
        public List<String> imgs = new ArrayList<>();
        /** Codes of the sale categories the product is listed under. */
        public List<String> saleCategoryCodes = new ArrayList<>();
        public int displayOrder;
        public String onShelvesTime;
        public String description;
        /** productBrandId of the product's brand, null when it has none. */
        public String brandId;
        /** The detail's rich text, an HTML fragment. */
        public String mobileContent;
        /** Shipping fee of an order, unless its goods amount is above freightFreeWhenPrice. */
        public double freight;
        public double freightFreeWhenPrice;
        /** Value-added and consumption tax rates on the price (0.091 is 9.1%). */
        public double vatRate;
        public double consumptionTaxRate;
    }

    public static class Advert {
        /** Slot: homeBanner, IndexTopic, CollegeCourse. */
        public String code;
        /** Android, iOS, or All. */
        public String showPlace;
        public String title;
        public String image;
        public String url;
        public int order;
    }

    public static class NavButton {
        public String code;
        public String name;
        public String logo;
        public String url;
        public int order;
    }

    public static class Briefing {
        public String text;
        public String url;
        public int order;
    }

    public static class HealthManager {
        public String id;
        public String name;
        public String userPic;
        public String introduction;
        public boolean homeRecommended;
        public int order;
        /** Background picture of the manager's page. */
        public String imgUrl;
        public boolean isVIP;
        /** ManagerTag ids the manager is listed under. */
        public List<Long> tagIds = new ArrayList<>();
        /** Mobile of the user who runs this manager's page (see managerOf). */
        public String mobile;
    }

    public static class CourseCategory {
        public long id;
        public String name;
        public int order;
    }

    public static class Course {
        public long id;
        public String title;
        public String img;
        public String lecturerName;
        public int studyQty;
        public long categoryId;
        /** Listed in the college's recommended courses. */
        public boolean recommended;
        /** Listed on the home page. */
        public boolean homeRecommended;
        /** A course for dealers (经销商课程). */
        public boolean dealer;
        /** A live course starts this many minutes after the server started (negative: before); null when not live. */
        public Integer liveStartInMinutes;
        public int liveMinutes;
        public String liveUrl;
        public int order;
    }

    public static class AppVersion {
        public String versionNo;
        /** 1 iOS, 2 Android. */
        public int type;
        public boolean isMust;
        public String remark;
        public String releaseTime;
    }

    public static class ViewConfig {
        public String name;
        public boolean isNative;
    }

    public static class PageContent {
        public String code;
        public String content;
    }

    /** An analytics call (GET /api/ubt): its query parameters and when it came. */
    public static class UbtEvent {
        public Map<String, String> params;
        public long time;
    }

    /** A file pair sent to the Aliyun VOD stand-in. */
    public static class VodUpload {
        public String videoId;
        public String videoName;
        public String videoType;
        public byte[] video;
        public String imageName;
        public String imageType;
        public byte[] image;
    }

    // Seed data.
    public List<User> users = new ArrayList<>();
    public List<SaleCategory> saleCategories = new ArrayList<>();
    public List<Product> products = new ArrayList<>();
    public List<Advert> adverts = new ArrayList<>();
    public List<NavButton> navigations = new ArrayList<>();
    public List<Briefing> briefings = new ArrayList<>();
    public List<HealthManager> healthManagers = new ArrayList<>();
    public List<CourseCategory> courseCategories = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<AppVersion> appVersions = new ArrayList<>();
    public List<ViewConfig> viewConfigurations = new ArrayList<>();
    public List<PageContent> pageContents = new ArrayList<>();
    /** Path of the H5 page behind the home sport card. */
    public String sportLinkUrl;

    // Made by calls.
    public Map<String, Session> sessions = new HashMap<>();
    public List<UbtEvent> ubtEvents = new ArrayList<>();
    public Map<String, VodUpload> vodUploads = new HashMap<>();
    /** Uploaded images by file name, served under /img/upload/. */
    public Map<String, byte[]> uploads = new HashMap<>();
    /** The download host's release files by path (the update's APK): bytes of the stand-in's own making. */
    public Map<String, String> releases = new HashMap<>();
    /** Server start, the reference of the live courses' times. */
    public long startedAt;

    static final long SESSION_MILLIS = 30L * 24 * 3600 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A fresh state from seed.json. */
    public static State load() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IOException("stubserver/seed.json not on the class path");
            }
            State state = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
            state.startedAt = System.currentTimeMillis();
            return state;
        }
    }

    /** Time as the app parses it: yyyy-MM-dd'T'HH:mm:ss+0800. */
    public static String formatTime(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+0800'");
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date(millis));
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    public User findUser(int userId) {
        for (User u : users) {
            if (u.userId == userId) {
                return u;
            }
        }
        return null;
    }

    /** Starts a session for the user and returns its token, the app's Authorization value. */
    public String createSession(int userId) {
        Session s = new Session();
        s.token = randomHex(24);
        s.userId = userId;
        s.issuedAt = System.currentTimeMillis();
        s.expiresAt = s.issuedAt + SESSION_MILLIS;
        sessions.put(s.token, s);
        return s.token;
    }

    /** The user of a live session, null for an empty, unknown or expired token. */
    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Session s = sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return findUser(s.userId);
    }

    /** Makes versionNo the newest Android version (type 2), forced or not. */
    public void setLatestAppVersion(String versionNo, boolean isMust, String remark) {
        AppVersion v = new AppVersion();
        v.versionNo = versionNo;
        v.type = 2;
        v.isMust = isMust;
        v.remark = remark;
        v.releaseTime = formatTime(System.currentTimeMillis());
        appVersions.add(v);
    }

    /** Compares dotted version numbers part by part: "4.10.0" is newer than "4.9.1". */
    public static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? versionPart(pa[i]) : 0;
            int y = i < pb.length ? versionPart(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int versionPart(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    /** The category with this code and every category below it. */
    public Set<String> categoryCodesUnder(String code) {
        Set<String> codes = new LinkedHashSet<>();
        codes.add(code);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (SaleCategory c : saleCategories) {
                if (c.parentCode != null && codes.contains(c.parentCode) && codes.add(c.code)) {
                    grew = true;
                }
            }
        }
        return codes;
    }

    // ---- addresses and coupons ----

    /** A region of the three-level tree: province (level 1), city (2), district (3). */
    public static class Region {
        public int id;
        public String name;
        /** Id of the region above, 0 for a province. */
        public int parentId;
        public int level;
    }

    /** A delivery address of a user; regionId is a district, a leaf of the region tree. */
    public static class Address {
        public int id;
        public int userId;
        public String name;
        public String mobilePhone;
        public int regionId;
        public String specificAddress;
        public String idCardNumber;
        public boolean isDefault;
    }

    /** A kind of coupon that users hold copies of (UserCoupon). */
    public static class CouponTemplate {
        public String couponId;
        public String couponName;
        /** 0 an amount off, 1 a fixed percentage of the price (0.85 pays 85%, shown as 8.5折). */
        public int moneyPromotionType;
        public double amount;
        public double couponFixedPercentage;
        /** Goods amount an order must reach; 0 for none. */
        public double threshold;
        /** Coupons of one promotion type don't combine: the app lets one per type be chosen. */
        public int promotionType;
        /** Valid from and to, as yyyy-MM-dd'T'HH:mm:ss+0800. */
        public String specifyStartTime;
        public String specifyEndTime;
        public String instructions;
        public String linkUrl;
        /** The code a user redeems it by; null when it is only handed out. */
        public String redeemCode;
        /** The goods it applies to; empty for all goods. */
        public List<String> goodsIds = new ArrayList<>();
    }

    /** A coupon a user holds. */
    public static class UserCoupon {
        public static final int UNUSED = 0;
        public static final int USED = 1;
        public static final int EXPIRED = 2;

        public String id;
        public String couponId;
        public int userId;
        public long obtainTime;
        /** UNUSED, USED or EXPIRED; an unused coupon past its end date counts as expired (couponStatus). */
        public int status;
        /** The order it was used in, while USED. */
        public String orderNumber;
    }

    public List<Region> regions = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<CouponTemplate> couponTemplates = new ArrayList<>();
    public List<UserCoupon> userCoupons = new ArrayList<>();

    public Region findRegion(int id) {
        for (Region r : regions) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** A district with its city and province, "广东省 深圳市 南山区"; null for an unknown region. */
    public String regionMergeName(int regionId) {
        Region r = findRegion(regionId);
        if (r == null) {
            return null;
        }
        String name = r.name;
        for (Region up = findRegion(r.parentId); up != null; up = findRegion(up.parentId)) {
            name = up.name + " " + name;
        }
        return name;
    }

    /** The user's default address, null when the user has none. */
    public Address defaultAddress(int userId) {
        for (Address a : addresses) {
            if (a.userId == userId && a.isDefault) {
                return a;
            }
        }
        return null;
    }

    /** The user's address with this id; null when there is none or it is another user's. */
    public Address findAddress(int userId, int id) {
        for (Address a : addresses) {
            if (a.userId == userId && a.id == id) {
                return a;
            }
        }
        return null;
    }

    public CouponTemplate findCouponTemplate(String couponId) {
        for (CouponTemplate t : couponTemplates) {
            if (t.couponId.equals(couponId)) {
                return t;
            }
        }
        return null;
    }

    /** The status as the user sees it: an unused coupon whose validity has ended is expired. */
    public int couponStatus(UserCoupon c) {
        if (c.status == UserCoupon.UNUSED && parseTime(findCouponTemplate(c.couponId).specifyEndTime) < System.currentTimeMillis()) {
            return UserCoupon.EXPIRED;
        }
        return c.status;
    }

    /** Unused and within its validity now. */
    public boolean couponAvailable(UserCoupon c) {
        CouponTemplate t = findCouponTemplate(c.couponId);
        long now = System.currentTimeMillis();
        return c.status == UserCoupon.UNUSED && parseTime(t.specifyStartTime) <= now && now <= parseTime(t.specifyEndTime);
    }

    /**
     * The user's coupons that an order of these goods for this goods amount can use: unused, in
     * date, applying to at least one of the goods, and with a threshold the amount reaches.
     */
    public List<UserCoupon> usableCoupons(int userId, java.util.Collection<String> goodsIds, double goodsAmount) {
        List<UserCoupon> usable = new ArrayList<>();
        for (UserCoupon c : userCoupons) {
            if (c.userId != userId || !couponAvailable(c)) {
                continue;
            }
            CouponTemplate t = findCouponTemplate(c.couponId);
            boolean covers = t.goodsIds.isEmpty();
            for (String g : goodsIds) {
                covers |= t.goodsIds.contains(g);
            }
            if (covers && t.threshold <= goodsAmount) {
                usable.add(c);
            }
        }
        return usable;
    }

    /** What the coupon takes off a goods amount, in yuan to the cent, never more than the amount. */
    public double couponDiscount(UserCoupon c, double goodsAmount) {
        CouponTemplate t = findCouponTemplate(c.couponId);
        double off = t.moneyPromotionType == 1 ? goodsAmount * (1 - t.couponFixedPercentage) : t.amount;
        return Math.round(Math.min(off, goodsAmount) * 100) / 100.0;
    }

    /** Parses formatTime's form, yyyy-MM-dd'T'HH:mm:ss+0800. */
    public static long parseTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").parse(time).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("bad time: " + time, e);
        }
    }

    // ---- user centre ----

    /** A membership level: 1 plain shopper up to 5. */
    public static class AccountLevel {
        public int levelId;
        public String levelName;
    }

    /** A request to move up to the next level; the back office decides it. */
    public static class UpgradeRequest {
        public static final int APPLYING = 0;
        public static final int APPROVED = 1;
        public static final int FAILED = 2;

        public int id;
        public int userId;
        public int targetAccountLevelId;
        public String fullName;
        public String phoneNumber;
        public String idCardNumber;
        public String requestRemark;
        /** APPLYING, APPROVED or FAILED. */
        public int status;
        public String approveRemark;
        public long createdAt;
    }

    /** A message a user sent through 意见反馈, with the URLs of its uploaded photos. */
    public static class Feedback {
        public int id;
        public int userId;
        public String content;
        public List<String> imgs = new ArrayList<>();
        public long createdAt;
    }

    public List<AccountLevel> accountLevels = new ArrayList<>();
    public List<UpgradeRequest> upgradeRequests = new ArrayList<>();
    public List<Feedback> feedbacks = new ArrayList<>();

    /** The level's name, null for an unknown level. */
    public String levelName(int levelId) {
        for (AccountLevel l : accountLevels) {
            if (l.levelId == levelId) {
                return l.levelName;
            }
        }
        return null;
    }

    /** The highest level there is. */
    public int topLevel() {
        int top = 1;
        for (AccountLevel l : accountLevels) {
            top = Math.max(top, l.levelId);
        }
        return top;
    }

    /** The user's newest upgrade request, null when there is none. */
    public UpgradeRequest latestUpgradeRequest(int userId) {
        UpgradeRequest latest = null;
        for (UpgradeRequest r : upgradeRequests) {
            if (r.userId == userId && (latest == null || r.id > latest.id)) {
                latest = r;
            }
        }
        return latest;
    }

    // ---- catalogue: brands, hot words, promotions, product search ----

    /** A product brand; recommended ones show on the category screen. */
    public static class Brand {
        public String productBrandId;
        public String title;
        public String imgUrl;
        /** Page of the brand, null when it has none. */
        public String customUrl;
        public boolean recommended;
        public int order;
    }

    /** A search word offered on the search screen. */
    public static class HotWord {
        public String name;
        public int order;
    }

    /** A promotion shown above product lists; type 0 promotion, 1 money off, 2 discount. */
    public static class PromotionActivity {
        public String id;
        public int type;
        public String typeName;
        public String title;
        public String text;
        public String url;
        public int order;
    }

    public List<Brand> brands = new ArrayList<>();
    public List<HotWord> hotWords = new ArrayList<>();
    public List<PromotionActivity> promotionActivities = new ArrayList<>();

    public SaleCategory findCategoryById(String id) {
        for (SaleCategory c : saleCategories) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    public Brand findBrand(String productBrandId) {
        for (Brand b : brands) {
            if (b.productBrandId.equals(productBrandId)) {
                return b;
            }
        }
        return null;
    }

    /**
     * Products on the shelf, in seed order, that pass every filter given (null skips a filter):
     * the name holds the keyword (ignoring case), the product is listed under the category with
     * this code or a category below it, the product is of this brand.
     */
    public List<Product> searchProducts(String keyword, String categoryCode, String brandId) {
        Set<String> codes = categoryCode == null ? null : categoryCodesUnder(categoryCode);
        String word = keyword == null ? null : keyword.trim().toLowerCase();
        List<Product> found = new ArrayList<>();
        for (Product p : products) {
            if (!p.isShelves
                    || (word != null && !p.name.toLowerCase().contains(word))
                    || (brandId != null && !brandId.equals(p.brandId))) {
                continue;
            }
            if (codes != null) {
                boolean listed = false;
                for (String c : p.saleCategoryCodes) {
                    listed |= codes.contains(c);
                }
                if (!listed) {
                    continue;
                }
            }
            found.add(p);
        }
        return found;
    }

    // ---- product detail, favourites and cart ----

    /** A value of a spec group; goods name their values by id. */
    public static class SpecValue {
        public int id;
        public String value;
    }

    /** A spec of a product ("规格": 100片, 200片); each goods of the product takes one value of each group. */
    public static class SpecGroup {
        public String productId;
        public String name;
        public List<SpecValue> values = new ArrayList<>();
    }

    /**
     * A goods (SKU): the unit of cart, favourite and order lines. A product's first goods has the
     * product's id, so a product list item's id opens it.
     */
    public static class Goods {
        public String id;
        public String productId;
        public String name;
        public String img;
        public double priceInYuan;
        public double suggestPriceInYuan;
        public int inventory;
        /** Smallest quantity of a cart or order line. */
        public int minimum = 1;
        /** Largest quantity of a cart or order line; null for no limit. */
        public Integer maximum;
        public boolean isShelves = true;
        /** One SpecValue id of each of the product's spec groups. */
        public List<Integer> specValueIds = new ArrayList<>();
        public int displayOrder;
    }

    /** A promotion of some products, shown on their detail and over the cart lines of them. */
    public static class ProductPromotion {
        public String id;
        public int type;
        public String typeName;
        public String title;
        public String rangeDescribe;
        public List<String> productIds = new ArrayList<>();
    }

    /** A goods in a user's cart; selected lines count in the cart's totals and go to checkout. */
    public static class CartLine {
        public int userId;
        public String goodsId;
        public int qty;
        public boolean isSelected;
    }

    /** A goods a user keeps among the favourites. */
    public static class Favorite {
        public int userId;
        public String goodsId;
        public long createdAt;
    }

    public List<SpecGroup> specGroups = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<ProductPromotion> productPromotions = new ArrayList<>();
    public List<CartLine> cartLines = new ArrayList<>();
    public List<Favorite> favorites = new ArrayList<>();

    public Goods findGoods(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The product a goods belongs to. */
    public Product productOf(Goods g) {
        for (Product p : products) {
            if (p.id.equals(g.productId)) {
                return p;
            }
        }
        return null;
    }

    /** The user's cart line of the goods, null when the goods is not in the cart. */
    public CartLine findCartLine(int userId, String goodsId) {
        for (CartLine l : cartLines) {
            if (l.userId == userId && l.goodsId.equals(goodsId)) {
                return l;
            }
        }
        return null;
    }

    /** A goods that can be bought: on the shelf and in stock. Other cart lines are invalid. */
    public boolean goodsValid(Goods g) {
        return g.isShelves && g.inventory > 0;
    }

    // ---- orders and payment ----

    /** A spec of an ordered goods as it was sold: "规格" "100片". */
    public static class OrderSpec {
        public String name;
        public String value;
    }

    /** A line of an order: the goods as it was sold. */
    public static class OrderLine {
        public String goodsId;
        public String name;
        public String img;
        /** Price of one unit, and what one unit costs after the order's discounts. */
        public double unitPrice;
        public double discountPrice;
        public int qty;
        public List<OrderSpec> specs = new ArrayList<>();
    }

    /** The money of an order in yuan: total = goodsPrice + shippingFee + tax - discount. */
    public static class OrderAmounts {
        public double goodsPrice;
        public double shippingFee;
        public double tax;
        /** What the order's coupons take off. */
        public double discount;
        public double total;
    }

    /** Where an order goes: a copy of the address it was placed with. */
    public static class Consignee {
        public int addressId;
        public String name;
        public String phone;
        public int regionId;
        public String regionMergeName;
        public String address;
        public String idCardNumber;
    }

    /** The payment of an order, as the pay provider's notification told it. */
    public static class Payment {
        public static final int ALIPAY = 1;
        public static final int WECHAT = 2;

        public int method;
        public String transactionNumber;
        public double amountInYuan;
        public long payTime;
    }

    /** A step of a parcel's way: stage ("已发货", "运输中", "已签收") and what happened. */
    public static class DeliveryEvent {
        public String stage;
        public String context;
        public long time;
    }

    /** A parcel of a shipped order: the goods in it and its way so far, oldest event first. */
    public static class Delivery {
        public String code;
        public String expressNumber;
        public List<String> goodsIds = new ArrayList<>();
        public double postFee;
        public List<DeliveryEvent> events = new ArrayList<>();
    }

    /**
     * An order. Status: 10 to pay, 20 paid and to send, 30 sent, 40 completed,
     * -1 cancelled, -5 refunded. A deleted order is hidden from its user.
     */
    public static class Order {
        public static final int REFUNDED = -5;
        public static final int CANCELLED = -1;
        public static final int TO_PAY = 10;
        public static final int TO_SEND = 20;
        public static final int TO_RECEIVE = 30;
        public static final int COMPLETED = 40;

        public String orderNumber;
        public int userId;
        public int status;
        public long submitTime;
        public Consignee consignee;
        public String buyerMessage;
        public List<OrderLine> lines = new ArrayList<>();
        public OrderAmounts amounts = new OrderAmounts();
        /** The UserCoupon ids the order used. */
        public List<String> couponIds = new ArrayList<>();
        public boolean isFromCart;
        public String cancelReason;
        /** Null until paid. */
        public Payment payment;
        /** Null until completed. */
        public Long completeTime;
        public List<Delivery> deliveries = new ArrayList<>();
        public boolean deleted;
    }

    /** A way to pay offered by the pay centre (seed). */
    public static class PayChannel {
        /** What the app sends back to ask for the channel's pay parameters. */
        public String clientUniqueName;
        public String name;
        public String logo;
        /** Payment.ALIPAY or Payment.WECHAT. */
        public int method;
    }

    public List<PayChannel> payChannels = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();

    /** The user's order with this number; null when there is none, it is another user's, or deleted. */
    public Order findOrder(int userId, String orderNumber) {
        for (Order o : orders) {
            if (o.userId == userId && !o.deleted && o.orderNumber.equals(orderNumber)) {
                return o;
            }
        }
        return null;
    }

    /** The order with this number, whoever placed it, deleted or not; null when there is none. */
    public Order findOrder(String orderNumber) {
        for (Order o : orders) {
            if (o.orderNumber.equals(orderNumber)) {
                return o;
            }
        }
        return null;
    }

    // ---- login ----

    /** The last SMS code sent to a phone (L1); L2 and L4 take it once, within its validity. */
    public static class SmsCode {
        public String mobile;
        public String code;
        /** "1" login, "2" binding a phone to a third-party account. */
        public String sendType;
        public long issuedAt;
        public long expiresAt;
        public boolean used;
    }

    /**
     * A third-party (WeChat) account. The stand-in can't ask WeChat who a login code belongs to,
     * so the code stands for the account: the same code is the same account. providerKey is what
     * L3 hands the app for binding a phone (L4); userId is null until a phone is bound.
     */
    public static class ProviderBinding {
        public String providerCode;
        public String providerKey;
        public Integer userId;
    }

    /** The last code sent to each mobile. */
    public Map<String, SmsCode> smsCodes = new HashMap<>();
    public List<ProviderBinding> providerBindings = new ArrayList<>();

    static final long SMS_CODE_MILLIS = 5 * 60 * 1000;
    static final long SMS_RESEND_MILLIS = 60 * 1000;

    /** A random code of six digits. */
    public static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    public User findUserByMobile(String mobile) {
        for (User u : users) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user of the mobile, created on its first login with the name given or the masked mobile. */
    public User userForMobile(String mobile, String name) {
        User u = findUserByMobile(mobile);
        if (u != null) {
            return u;
        }
        u = new User();
        for (User other : users) {
            u.userId = Math.max(u.userId, other.userId);
        }
        u.userId++;
        u.mobile = mobile;
        u.name = name != null && !name.trim().isEmpty() ? name.trim()
                : mobile.substring(0, 3) + "****" + mobile.substring(7);
        u.referralCode = randomHex(4).toUpperCase();
        users.add(u);
        return u;
    }

    public ProviderBinding findBindingByCode(String providerCode) {
        for (ProviderBinding b : providerBindings) {
            if (b.providerCode.equals(providerCode)) {
                return b;
            }
        }
        return null;
    }

    public ProviderBinding findBindingByKey(String providerKey) {
        for (ProviderBinding b : providerBindings) {
            if (b.providerKey.equals(providerKey)) {
                return b;
            }
        }
        return null;
    }

    // ---- health content ----

    /** A tag the health managers are listed under. */
    public static class ManagerTag {
        public long id;
        public String name;
        public int order;
    }

    /** A user following a health manager. */
    public static class Subscription {
        public int userId;
        public String managerId;
        public long createdAt;
    }

    /** An article of a health manager's column (健康专栏); a draft until published. */
    public static class CollegeArticle {
        public String id;
        public String healthManagerId;
        public String title;
        public String imgUrl;
        public String content;
        /** 0 not judged, 1 not adopted, 2 adopted by the platform. */
        public int approveStatus;
        public boolean isDraft;
        public String publishTime;
        public String lastModificationTime;
    }

    /** A video of a health manager; a draft until published. */
    public static class CollegeVideo {
        public String id;
        public String healthManagerId;
        public String title;
        public String introduction;
        public String coverUrl;
        /** Id of the file at the video service (VodUpload.videoId for uploaded ones). */
        public String videoId;
        public String snapshot;
        public List<String> goodsIds = new ArrayList<>();
        public boolean isDraft;
        public boolean isTop;
        public String publishTime;
        public String lastModificationTime;
    }

    /** A message a user left on a health manager's page, and the manager's reply. */
    public static class UserMessage {
        public int id;
        public String healthManagerId;
        public int userId;
        public String content;
        public String replyContent;
        public String creationTime;
    }

    /** A tab of the Discover page. */
    public static class MaterialCategory {
        public String id;
        public String name;
        public int order;
    }

    /** An entry of the Discover page. */
    public static class Material {
        public String id;
        public String categoryId;
        /** 1 a page of its own, 2 a health manager's article (relatedCode), 3 an outside link (outLink). */
        public int materialType;
        public String relatedCode;
        public String outLink;
        public String imgUrl;
        public String title;
        public String content;
        public String creatorName;
        public String enabledTime;
        public int order;
    }

    /** What a course's detail page shows besides its list entry. */
    public static class CourseDetail {
        public long courseId;
        public String introduction;
        public String videoId;
    }

    /** A favourite article (1), video (2) or course (3) of a user. */
    public static class UserFavorite {
        public String id;
        public int userId;
        public String relatedCode;
        public int userFavoriteType;
        public long createdAt;
    }

    public List<ManagerTag> managerTags = new ArrayList<>();
    public List<Subscription> subscriptions = new ArrayList<>();
    public List<CollegeArticle> collegeArticles = new ArrayList<>();
    public List<CollegeVideo> collegeVideos = new ArrayList<>();
    public List<UserMessage> userMessages = new ArrayList<>();
    public List<MaterialCategory> materialCategories = new ArrayList<>();
    public List<Material> materials = new ArrayList<>();
    public List<CourseDetail> courseDetails = new ArrayList<>();
    public List<UserFavorite> userFavorites = new ArrayList<>();

    public HealthManager findManager(String id) {
        for (HealthManager m : healthManagers) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** The health manager the user is (same mobile), null for an ordinary user or a guest. */
    public HealthManager managerOf(User u) {
        if (u == null || u.mobile == null) {
            return null;
        }
        for (HealthManager m : healthManagers) {
            if (u.mobile.equals(m.mobile)) {
                return m;
            }
        }
        return null;
    }

    public boolean isSubscribed(int userId, String managerId) {
        for (Subscription sub : subscriptions) {
            if (sub.userId == userId && sub.managerId.equals(managerId)) {
                return true;
            }
        }
        return false;
    }

    /** Followers of the manager. */
    public int fansQty(String managerId) {
        int n = 0;
        for (Subscription sub : subscriptions) {
            if (sub.managerId.equals(managerId)) {
                n++;
            }
        }
        return n;
    }

    public CollegeVideo findCollegeVideo(String id) {
        for (CollegeVideo v : collegeVideos) {
            if (v.id.equals(id)) {
                return v;
            }
        }
        return null;
    }

    public CollegeArticle findCollegeArticle(String id) {
        for (CollegeArticle a : collegeArticles) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }
}
