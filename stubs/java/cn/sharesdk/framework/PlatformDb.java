/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (not served): the signed-in
 * user's profile. Never signed in here, so every value is null.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getToken() {
        return null;
    }
}
