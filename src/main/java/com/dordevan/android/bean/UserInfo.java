/*
 * Holds a user id, null until set, and a membership status string that defaults to "0". Neither
 * field is checked.
 */
package com.dordevan.android.bean;

public class UserInfo {

    private String userId;
    // "1" 为会员
    private String memberStatus = "0";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }
}
