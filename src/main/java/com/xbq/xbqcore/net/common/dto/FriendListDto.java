/*
 * Body naming which page of a list to fetch.
 */
package com.xbq.xbqcore.net.common.dto;

public class FriendListDto {
    private int pageIndex;

    public FriendListDto(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
