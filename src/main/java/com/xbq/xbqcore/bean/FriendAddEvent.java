/*
 * Holds one JPushBean so it can be handed on as an event.
 */
package com.xbq.xbqcore.bean;

public class FriendAddEvent {
    private final JPushBean jPushBean;

    public FriendAddEvent(JPushBean jPushBean) {
        this.jPushBean = jPushBean;
    }

    public JPushBean getjPushBean() {
        return jPushBean;
    }
}
