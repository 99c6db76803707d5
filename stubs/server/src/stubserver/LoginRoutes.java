package stubserver;

import static stubserver.Json.obj;

import java.util.Map;

/**
 * Part of the stand-in for the app's backend server (see StubServer). Login:
 * SMS code, login by code, third-party (WeChat) login and binding a phone to it; and the phone's
 * part, a stub-only route that shows the last code sent to a mobile.
 */
public class LoginRoutes {

    static void register(Routes r, State s) {
        // L1: a random code to the phone, at most one a minute per mobile.
        r.post("/api/Account/GetAuthenticateMobileValidateCode", req -> {
            String mobile = mobile(req);
            String sendType = req.bodyString("sendType");
            if (sendType == null || sendType.isEmpty()) {
                throw ApiError.badRequest("sendType 不能为空");
            }
            long now = System.currentTimeMillis();
            State.SmsCode last = s.smsCodes.get(mobile);
            if (last != null && now - last.issuedAt < State.SMS_RESEND_MILLIS) {
                throw new ApiError(429, "验证码发送太频繁，请" + ((State.SMS_RESEND_MILLIS - (now - last.issuedAt)) / 1000 + 1) + "秒后再试");
            }
            State.SmsCode sms = new State.SmsCode();
            sms.mobile = mobile;
            sms.code = State.randomDigits(6);
            sms.sendType = sendType;
            sms.issuedAt = now;
            sms.expiresAt = now + State.SMS_CODE_MILLIS;
            s.smsCodes.put(mobile, sms);
            System.out.println("stand-in SMS to " + mobile + ": " + sms.code);
            return null;
        });

        // L2: login by mobile and code; the first login creates the user.
        r.post("/api/Account/AuthenticateByValidateCode", req -> {
            String mobile = mobile(req);
            takeCode(s, mobile, req.bodyString("validateCode"));
            State.User u = s.userForMobile(mobile, null);
            return login(s, u);
        });

        // L3: WeChat login. A bound account logs in; a new one gets a providerKey to bind a phone to.
        r.post("/api/Account/AuthenticateByProviderCode", req -> {
            String code = req.bodyString("providerCode");
            if (code == null || code.isEmpty()) {
                throw ApiError.badRequest("providerCode 不能为空");
            }
            State.ProviderBinding b = s.findBindingByCode(code);
            if (b == null) {
                b = new State.ProviderBinding();
                b.providerCode = code;
                b.providerKey = State.randomHex(16);
                s.providerBindings.add(b);
            }
            if (b.userId != null) {
                return login(s, s.findUser(b.userId));
            }
            return obj("authToken", null, "providerKey", b.providerKey, "expiredIn", 0, "tokenIssued", null,
                    "referralCode", null, "userInfo", null);
        });

        // L4: binds the phone (its user, created when new) to the third-party account and logs in.
        r.post("/api/Account/BindProvider", req -> {
            String mobile = mobile(req);
            String key = req.bodyString("providerCode");
            if (key == null || key.isEmpty()) {
                throw ApiError.badRequest("providerCode 不能为空");
            }
            String code = req.bodyString("validateCode");
            State.ProviderBinding b = s.findBindingByKey(key);
            if (b == null) {
                throw ApiError.badRequest("第三方账号不存在，请重新授权登录");
            }
            if (b.userId != null) {
                throw ApiError.badRequest("该第三方账号已绑定手机号");
            }
            takeCode(s, mobile, code);
            State.User u = s.userForMobile(mobile, req.bodyString("name"));
            b.userId = u.userId;
            return login(s, u);
        });

        // The phone's part: the last code sent to a mobile.
        r.get("/stub/sms/last", req -> {
            String mobile = req.query("mobile");
            State.SmsCode sms = mobile == null ? null : s.smsCodes.get(mobile);
            if (sms == null) {
                throw ApiError.notFound("没有发给 " + mobile + " 的验证码");
            }
            return Raw.json(StubServer.GSON.toJson(obj("mobile", sms.mobile, "code", sms.code,
                    "sendType", sms.sendType, "issuedAt", sms.issuedAt, "used", sms.used)));
        });
    }

    /** The body's mobile: present and 11 digits. */
    static String mobile(Request req) throws ApiError {
        String mobile = req.bodyString("mobile");
        if (mobile == null || mobile.trim().isEmpty()) {
            throw ApiError.badRequest("手机号不能为空");
        }
        mobile = mobile.trim();
        if (!mobile.matches("\\d{11}")) {
            throw ApiError.badRequest("手机号格式不正确");
        }
        return mobile;
    }

    /** Uses up the mobile's last code, when it is this one, unused and in date. */
    static void takeCode(State s, String mobile, String code) throws ApiError {
        if (code == null || code.trim().isEmpty()) {
            throw ApiError.badRequest("验证码不能为空");
        }
        State.SmsCode sms = s.smsCodes.get(mobile);
        if (sms == null || !sms.code.equals(code.trim())) {
            throw ApiError.badRequest("验证码错误");
        }
        if (sms.used) {
            throw ApiError.badRequest("验证码已使用，请重新获取");
        }
        if (sms.expiresAt < System.currentTimeMillis()) {
            throw ApiError.badRequest("验证码已过期，请重新获取");
        }
        sms.used = true;
    }

    /** A new session of the user, answered as LoginResponse.ResultBean. */
    static Map<String, Object> login(State s, State.User u) {
        String token = s.createSession(u.userId);
        State.Session session = s.sessions.get(token);
        return obj("authToken", token,
                "providerKey", null,
                "expiredIn", (int) ((session.expiresAt - session.issuedAt) / 1000),
                "tokenIssued", State.formatTime(session.issuedAt),
                "referralCode", u.referralCode,
                "userInfo", obj("userId", u.userId,
                        "name", u.name,
                        "fullName", u.fullName,
                        "headImgURL", u.headImgURL,
                        "idCardNumber", u.idCardNumber,
                        "weChatQRCodeImgURL", u.weChatQRCodeImgURL,
                        "profile", obj("gender", u.gender,
                                "birthday", u.birthday == null ? null : u.birthday + "T00:00:00+0800")));
    }
}
