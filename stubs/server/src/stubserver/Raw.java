package stubserver;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's backend server (see StubServer). An answer sent without the
 * envelope: images, uploaded files and the stub-only routes' plain JSON.
 */
public class Raw {

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Raw json(String json) {
        return new Raw(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
