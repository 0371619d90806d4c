/*
 * Like FriendAddEvent, holds one JPushBean; the separate type lets receivers tell the two events
 * apart.
 */
package com.xbq.xbqcore.bean;

public class FriendReturnEvent {
    private final JPushBean jPushBean;

    public FriendReturnEvent(JPushBean jPushBean) {
        this.jPushBean = jPushBean;
    }

    public JPushBean getjPushBean() {
        return jPushBean;
    }
}
