/*
 * A friend as the server lists them. It is Serializable, so it can be put into a Bundle or Intent
 * extra.
 */
package com.xbq.xbqcore.net.common.vo;

import java.io.Serializable;

public class UserVO implements Serializable {
    private String userName;
    private String nickName;
    private String phone;
    private String friendRemark;

    public String getUserName() {
        return userName;
    }

    /** The remark, where there is one. */
    public String getNickName() {
        // An empty remark counts as none: remark "" with nickname A gives A, while remark B gives
        // B.
        return friendRemark == null || friendRemark.isEmpty() ? nickName : friendRemark;
    }

    public String getPhone() {
        return phone;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    /**
     * Changes only this object; the server learns of a new remark through updataFriendRemark.
     */
    public void setFriendRemark(String friendRemark) {
        this.friendRemark = friendRemark;
    }
}
