/*
 * States a friend request can be in, as JPushBean carries it.
 */
package com.xbq.xbqcore.bean;

public enum FriendRequestStatusEnum {
    WAIT, ACCEPT, REFUSE
}
