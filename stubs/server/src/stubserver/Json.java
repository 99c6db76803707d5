package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server (see StubServer). Small builders for answers:
 * keys are the Gson field names of the app's beans.
 */
public class Json {

    /** An object from key, value, key, value ... */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** An ABP paged result {totalCount, items}: totalCount counts all, items holds max from skip. */
    public static Map<String, Object> page(List<?> all, int skip, int max) {
        List<Object> items = new ArrayList<>();
        for (int i = skip; i < all.size() && items.size() < max; i++) {
            items.add(all.get(i));
        }
        return obj("totalCount", all.size(), "items", items);
    }
}
