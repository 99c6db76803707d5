package stubserver;

import static stubserver.Json.obj;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server (see StubServer). Routes outside /api: the
 * image upload, placeholder images, the stand-in for the release download host and the one for
 * the Aliyun VOD upload service.
 */
public class StubRoutes {

    static void register(Routes r, State s) {
        // The image upload of avatars, feedback photos and video covers (HomeNetService.uploadImg):
        // one "photos" part that must be an image, kept in memory and served under /img/upload/.
        r.post("/Uploader/UploadImage", req -> {
            Multipart.Part photo = Multipart.parse(req.body, req.headers.getFirst("Content-Type")).get("photos");
            if (photo == null || photo.data.length == 0) {
                throw ApiError.badRequest("请选择图片");
            }
            if (!Png.isImage(photo.data)) {
                throw ApiError.badRequest("上传的文件不是图片");
            }
            String id = State.randomHex(12) + ".png";
            s.uploads.put(id, photo.data);
            return obj("imgUrl", req.baseUrl + "/img/upload/" + id);
        });
        r.get("/img/upload/{id}", req -> {
            byte[] data = s.uploads.get(req.path("id"));
            if (data == null) {
                throw ApiError.notFound("图片不存在");
            }
            return new Raw(200, "image/png", data);
        });

        // Placeholder art for every image path the seed names ("img/banner1.png").
        r.get("/img/{file*}", req -> new Raw(200, "image/png", Png.forName(req.path("file"))));

        // Stand-in for the download host of the app's releases (MainActivity's update), reached
        // through the jk724.download.host setting: the file its path names, or 404.
        r.get("/APP/{file*}", req -> {
            String release = s.releases.get(req.path);
            if (release == null) {
                throw ApiError.notFound("文件不存在");
            }
            return new Raw(200, "application/vnd.android.package-archive", release.getBytes(StandardCharsets.UTF_8));
        });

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
