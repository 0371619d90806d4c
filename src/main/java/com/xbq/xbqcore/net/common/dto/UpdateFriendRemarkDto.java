/*
 * Body setting the remark for one friend, keyed by user name; an empty remark makes UserVO show
 * the nickname.
 */
package com.xbq.xbqcore.net.common.dto;

public class UpdateFriendRemarkDto {
    private String userName;
    private String friendRemark;

    public UpdateFriendRemarkDto(String userName, String friendRemark) {
        this.userName = userName;
        this.friendRemark = friendRemark;
    }
}
