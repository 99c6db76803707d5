package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend server (see StubServer). The route table: method
 * plus path pattern ("/api/pageContent/{code}") to handler. Literal segments match ignoring case,
 * as the real server's routing does; a last segment "{name*}" takes the rest of the path
 * ("/img/{file*}"). Each area adds its endpoints in its own register class.
 */
public class Routes {

    /**
     * Path prefixes that need a valid Authorization token; any other path is
     * public and merely knows the caller when a valid token comes with it.
     */
    static final String[] PROTECTED = {
            "/api/My/", "/api/Psp", "/api/Feedback", "/api/HealthManager/Subscribe",
            "/api/HealthManagers/Subscribe", "/api/HealthManagers/Fans",
            "/api/HealthManagers/UserMessage/CreateUserMessage", "/Uploader/UploadImage"
    };

    static class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }

        /** Fills req's path parameters and answers true when method and path match. */
        boolean matches(String method, String[] path, Request req) {
            int n = segments.length;
            boolean rest = n > 0 && segments[n - 1].endsWith("*}");
            if (!this.method.equals(method) || (rest ? path.length < n : path.length != n)) {
                return false;
            }
            for (int i = 0; i < n; i++) {
                String seg = segments[i];
                if (!seg.startsWith("{") && !seg.equalsIgnoreCase(path[i])) {
                    return false;
                }
            }
            for (int i = 0; i < n; i++) {
                String seg = segments[i];
                if (rest && i == n - 1) {
                    StringBuilder sb = new StringBuilder(Request.decode(path[i]));
                    for (int j = i + 1; j < path.length; j++) {
                        sb.append('/').append(Request.decode(path[j]));
                    }
                    req.pathParams.put(seg.substring(1, seg.length() - 2), sb.toString());
                } else if (seg.startsWith("{")) {
                    req.pathParams.put(seg.substring(1, seg.length() - 1), Request.decode(path[i]));
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    public void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    public void delete(String pattern, Handler handler) {
        routes.add(new Route("DELETE", pattern, handler));
    }

    /** The handler for the call, with req's path parameters filled; null when no route matches. */
    Handler find(Request req) {
        String[] path = split(req.path);
        for (Route route : routes) {
            if (route.matches(req.method, path, req)) {
                return route.handler;
            }
        }
        return null;
    }

    static boolean isProtected(String path) {
        for (String prefix : PROTECTED) {
            if (path.regionMatches(true, 0, prefix, 0, prefix.length())) {
                return true;
            }
        }
        return false;
    }

    /** Raw path segments; "/img/a/b.png" gives ["img", "a", "b.png"]. */
    static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return parts.toArray(new String[0]);
    }
}
