/*
 * Immutable result of one request, created once and read through getters by the handler. The code
 * selects the case: an HTTP status on success or on a server error, or one of the fixed values for
 * non-HTTP failures.
 */
package com.norrivel.compositions;

/**
 * What a load composition hands to its ResponseHandler: the parsed body (null on an error), a
 * message for the user and the HTTP code, or 203/204/504 for FTP, parse and transport failures.
 */
public class ApiResponse<T> {
    private final T data;
    private final String message;
    private final int code;

    public ApiResponse(T data, String message, int code) {
        this.data = data;
        this.message = message;
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
