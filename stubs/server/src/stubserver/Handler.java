package stubserver;

/**
 * Part of the stand-in for the app's backend server (see StubServer). One route's work: it
 * returns the value that goes into the envelope's "result" (null for none), or a Raw answer that
 * is sent as it is.
 */
public interface Handler {
    Object handle(Request req) throws ApiError;
}
