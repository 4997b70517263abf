package com.obneno.allclean.net;

/**
 * A failed request: the server's information text as message, and its error code.
 */
public class ApiException extends Exception {

    private final String code;

    public ApiException(String message, String code) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        return new ApiException(e.getMessage(), "-1");
    }
}
