// Part of the server stand-in for tests (start: see StubServer). An error answer of an endpoint.
package stub.server;

/** Thrown by a handler: becomes {@code {"code":code,"msg":msg}} (HTTP 200), as the app's ConverterInfoBase expects. */
public class ApiError extends RuntimeException {
    public static final int FAIL = 100001;        // ordinary failure, shown to the user as msg
    public static final int NEED_LOGIN = 101001;  // the app sends the user to the login page
    public static final int NEED_APPROVE = 402001; // real-name approval needed
    public static final int NOT_FOUND = 404;      // unknown route

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** An ordinary failure ({@link #FAIL}) with this message. */
    public static ApiError fail(String msg) {
        return new ApiError(FAIL, msg);
    }
}
