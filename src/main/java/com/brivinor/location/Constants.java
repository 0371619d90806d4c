/*
 * Holds the string keys under which values are saved and read back; FriendActivity passes
 * SAVE_ADDRESS to SPUtils.getParam to fetch the address it puts into its emergency text message.
 */
package com.brivinor.location;

public class Constants {

    public static final String  SAVE_TIME = "save_time";              // 保存时间
    public static final String  SAVE_ADDRESS = "save_address";        // 保存地址
    public static final String  SAVE_NEED_SMS_CODE = "save_need_sms_code";        // 分享地址时是否需要添加验证码保存地址

    public static final String  SAVE_IS_CITY_FREE = "save_is_city_free";        // 是否可以享受城市判断

    public static final String  SAVE_FRIST_READ_XIEYI = "save_frist_read_xieyi";            // 第一次阅读协议
    public static final String  SAVE_READ_CONTACT = "save_read_contact";            // 是否读取通讯录

}
