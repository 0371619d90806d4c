/*
 * A reply that also carries a payload, which is null when the call failed.
 */
package com.xbq.xbqcore.net;

public class DataResponse<T> extends ApiResponse {
    private T data;

    public T getData() {
        return data;
    }
}
