/*
 * Common reply fields; Gson fills them, and HttpUtils sets them itself when a call fails.
 */
package com.xbq.xbqcore.net;

public class ApiResponse {
    boolean success;
    String message;

    public boolean success() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
