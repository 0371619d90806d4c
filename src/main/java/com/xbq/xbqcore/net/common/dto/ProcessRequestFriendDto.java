/*
 * Body answering a friend request: its id, and true to accept or false to refuse.
 */
package com.xbq.xbqcore.net.common.dto;

public class ProcessRequestFriendDto {
    private long id;
    private boolean process;

    public ProcessRequestFriendDto(long id, boolean process) {
        this.id = id;
        this.process = process;
    }
}
