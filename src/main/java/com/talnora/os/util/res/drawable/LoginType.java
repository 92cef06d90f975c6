/*
 * Holds the string names of each login channel and the key for storing a chosen login type. It
 * also holds the key for the user ID from an Efun login.
 */
package com.talnora.os.util.res.drawable;

public class LoginType {
    public static final String LOGIN_FB = "fb";
    public static final String LOGIN_GOOGLE = "google";
    public static final String LOGIN_EFUN = "efun";
    public static final String LOGIN_MAC = "mac";
    public static final String LOGIN_VK = "vk";
    public static final String LOGIN_TWITTER = "twitter";
    public static final String LOGIN_EVATAR = "evatar";
    /**
     * A nested holder that only groups the storage key; its constant is read statically, without
     * an instance.
     */
    public  class LoginTypeFile{
        public static final String LOGIN_TYPE_KEY="LOGIN_TYPE_KEY";

    }
    /**
     * Efun登录产生的userID
     * */
    public static final String LOGIN_EFUN_USERID="uid";
}
