/*
 * Stores chat settings from its setters; only the app key has a getter.
 */
package com.sobot.chat.api.model;

/**
 * Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): the chat's settings.
 */
public class Information {
    private String appKey, color, uid, uname, phone, email, skillSetId;
    private boolean backOrClose, showSatisfaction;

    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setColor(String color) { this.color = color; }
    public void setUid(String uid) { this.uid = uid; }
    public void setUname(String uname) { this.uname = uname; }
    public void setPhone(String phone) { this.phone = phone; }
    public void setEmail(String email) { this.email = email; }
    public void setBackOrClose(boolean backOrClose) { this.backOrClose = backOrClose; }
    public void setShowSatisfaction(boolean showSatisfaction) { this.showSatisfaction = showSatisfaction; }
    public void setSkillSetId(String skillSetId) { this.skillSetId = skillSetId; }
    public String getAppKey() { return appKey; }
}
