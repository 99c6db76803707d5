package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.Json.obj;

/**
 * Part of the stand-in for the app's backend server (see StubServer). The region tree and the
 * caller's delivery addresses: at most one default address per user, and the
 * first address a user adds is the default.
 */
public class AddressRoutes {

    static void register(Routes r, State s) {
        // D5: provinces, their cities and the cities' districts, nested.
        r.get("/api/Regions/GetAllRegionList", req -> regionChildren(s, 0));

        // D1: the caller's addresses, the default first.
        r.get("/api/My/Addresses", req -> {
            State.User u = req.requireUser();
            List<Object> items = new ArrayList<>();
            State.Address def = s.defaultAddress(u.userId);
            if (def != null) {
                items.add(address(s, def));
            }
            for (State.Address a : s.addresses) {
                if (a.userId == u.userId && a != def) {
                    items.add(address(s, a));
                }
            }
            return obj("items", items);
        });

        // D2: one of the caller's addresses.
        r.get("/api/My/Addresses/{addressId}", req -> address(s, owned(s, req.requireUser(), req.path("addressId"))));

        // D3: adds an address, or with "id" changes one of the caller's.
        r.post("/api/My/Addresses", req -> {
            State.User u = req.requireUser();
            String id = req.bodyString("id");
            String name = req.bodyString("name");
            String mobilePhone = req.bodyString("mobilePhone");
            String specificAddress = req.bodyString("specificAddress");
            if (isBlank(name)) {
                throw ApiError.badRequest("收货人姓名不能为空");
            }
            if (isBlank(mobilePhone)) {
                throw ApiError.badRequest("手机号码不能为空");
            }
            if (isBlank(req.bodyString("regionId"))) {
                throw ApiError.badRequest("请选择所在地区");
            }
            if (isBlank(specificAddress)) {
                throw ApiError.badRequest("详细地址不能为空");
            }
            int regionId = req.bodyInt("regionId", 0);
            State.Region region = s.findRegion(regionId);
            if (region == null || !regionChildren(s, regionId).isEmpty()) {
                throw ApiError.badRequest("所在地区须选到区县");
            }
            State.Address a;
            if (isBlank(id)) {
                a = new State.Address();
                a.userId = u.userId;
                for (State.Address other : s.addresses) {
                    a.id = Math.max(a.id, other.id);
                }
                a.id++;
            } else {
                a = owned(s, u, id);
            }
            a.name = name.trim();
            a.mobilePhone = mobilePhone.trim();
            a.regionId = regionId;
            a.specificAddress = specificAddress.trim();
            a.idCardNumber = isBlank(req.bodyString("idCardNumber")) ? null : req.bodyString("idCardNumber").trim();
            boolean wantsDefault = "true".equalsIgnoreCase(req.bodyString("isDefault"));
            if (isBlank(id)) {
                // The first address is the default whatever was asked.
                wantsDefault |= countOf(s, u.userId) == 0;
                s.addresses.add(a);
            }
            if (wantsDefault) {
                for (State.Address other : s.addresses) {
                    if (other.userId == u.userId) {
                        other.isDefault = false;
                    }
                }
            }
            a.isDefault = wantsDefault;
            return null;
        });

        // D4: deletes the caller's addresses named by the repeated addressId; a deleted default
        // passes to the earliest address left.
        r.delete("/api/My/Addresses", req -> {
            State.User u = req.requireUser();
            List<String> ids = req.queryAll("addressId");
            if (ids.isEmpty()) {
                throw ApiError.badRequest("addressId 不能为空");
            }
            List<State.Address> gone = new ArrayList<>();
            for (String id : ids) {
                gone.add(owned(s, u, id));
            }
            s.addresses.removeAll(gone);
            if (s.defaultAddress(u.userId) == null) {
                for (State.Address a : s.addresses) {
                    if (a.userId == u.userId) {
                        a.isDefault = true;
                        break;
                    }
                }
            }
            return null;
        });
    }

    /** The caller's address with the id; 404 for an unknown id or another user's address. */
    static State.Address owned(State s, State.User u, String id) throws ApiError {
        State.Address a = null;
        try {
            a = s.findAddress(u.userId, Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            // not an address id
        }
        if (a == null) {
            throw ApiError.notFound("收货地址不存在: " + id);
        }
        return a;
    }

    /** The regions under parentId as CityResult objects, each with its own children. */
    static List<Object> regionChildren(State s, int parentId) {
        List<Object> list = new ArrayList<>();
        for (State.Region r : s.regions) {
            if (r.parentId == parentId) {
                list.add(obj("id", r.id, "name", r.name, "children", regionChildren(s, r.id)));
            }
        }
        return list;
    }

    /** A UserAddressResult. */
    static Map<String, Object> address(State s, State.Address a) {
        return obj("id", a.id,
                "name", a.name,
                "mobilePhone", a.mobilePhone,
                "regionId", a.regionId,
                "regionMergeName", s.regionMergeName(a.regionId),
                "specificAddress", a.specificAddress,
                "idCardNumber", a.idCardNumber,
                "isDefault", a.isDefault);
    }

    private static int countOf(State s, int userId) {
        int n = 0;
        for (State.Address a : s.addresses) {
            if (a.userId == userId) {
                n++;
            }
        }
        return n;
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
