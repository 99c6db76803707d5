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
}
