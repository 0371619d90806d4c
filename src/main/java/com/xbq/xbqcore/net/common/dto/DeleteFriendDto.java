/*
 * Body naming the friend to remove, by user name.
 */
package com.xbq.xbqcore.net.common.dto;

public class DeleteFriendDto {
    private String userName;

    public DeleteFriendDto(String userName) {
        this.userName = userName;
    }
}
