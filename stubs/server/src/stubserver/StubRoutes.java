package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server (see StubServer). Routes outside /api:
 * placeholder images and the stand-in for the Aliyun VOD upload service.
 */
public class StubRoutes {

    static void register(Routes r, State s) {
        // Placeholder art for every image path the seed names ("img/banner1.png").
        r.get("/img/{file*}", req -> new Raw(200, "image/png", Png.forName(req.path("file"))));

        // Aliyun VOD stand-in: keeps the "video" and "image" parts, answers plain JSON.
        r.post("/stub/vod/upload", req -> {
            Map<String, Multipart.Part> parts = Multipart.parse(req.body, req.headers.getFirst("Content-Type"));
            Multipart.Part video = parts.get("video");
            if (video == null || video.data.length == 0) {
                throw ApiError.badRequest("缺少视频文件");
            }
            State.VodUpload up = new State.VodUpload();
            up.videoId = State.randomHex(16);
            up.videoName = video.filename;
            up.videoType = video.contentType;
            up.video = video.data;
            Multipart.Part image = parts.get("image");
            if (image != null) {
                up.imageName = image.filename;
                up.imageType = image.contentType;
                up.image = image.data;
            }
            s.vodUploads.put(up.videoId, up);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("videoId", up.videoId);
            answer.put("url", req.baseUrl + "/stub/vod/" + up.videoId);
            return Raw.json(StubServer.GSON.toJson(answer));
        });

        // The uploaded video itself.
        r.get("/stub/vod/{id}", req -> {
            State.VodUpload up = s.vodUploads.get(req.path("id"));
            if (up == null) {
                throw ApiError.notFound("视频不存在");
            }
            return new Raw(200, up.videoType != null ? up.videoType : "application/octet-stream", up.video);
        });
    }
}
