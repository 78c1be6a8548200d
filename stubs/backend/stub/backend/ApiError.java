// Part of the stand-in for the company backend; its top comment is in BackendServer.java.
package stub.backend;

/** A failed call: becomes the envelope {"code": code, "msg": msg, "result": null}. */
final class ApiError extends RuntimeException {

    /** Missing, unknown or expired token; the app then sends the user to the login screen. */
    static final int TOKEN_INVALID = 105;
    /** Any other refused call. */
    static final int FAILED = 1;

    private static final long serialVersionUID = 1L;

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    static ApiError failed(String msg) {
        return new ApiError(FAILED, msg);
    }

    static ApiError tokenInvalid() {
        return new ApiError(TOKEN_INVALID, "登录状态失效，请重新登录");
    }
}
