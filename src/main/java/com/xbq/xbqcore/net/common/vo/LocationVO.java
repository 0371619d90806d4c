/*
 * Address and time as plain text, sent in a location report and read back for a friend.
 */
package com.xbq.xbqcore.net.common.vo;

public class LocationVO {
    private String address;
    private String time;

    public LocationVO(String address, String time) {
        this.address = address;
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public String getTime() {
        return time;
    }
}
