/*
 * Body of a friend request: the user asked and a reason, which may be empty.
 */
package com.xbq.xbqcore.net.common.dto;

public class RequestFriendDto {
    private String friendName;
    private String reason;

    public RequestFriendDto(String friendName, String reason) {
        this.friendName = friendName;
        this.reason = reason;
    }
}
