package stubserver;

/**
 * Part of the stand-in for the app's backend server (see StubServer). A business error: the
 * server answers it with a non-2xx status and success:false, error.message; a 401 also sets
 * unAuthorizedRequest:true.
 */
public class ApiError extends Exception {

    public final int status;

    public ApiError(int status, String message) {
        super(message);
        this.status = status;
    }

    public static ApiError badRequest(String message) {
        return new ApiError(400, message);
    }

    public static ApiError notFound(String message) {
        return new ApiError(404, message);
    }

    public static ApiError unauthorized() {
        return new ApiError(401, "当前用户没有登录到系统！");
    }
}
