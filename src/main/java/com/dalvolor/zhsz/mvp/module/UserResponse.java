/*
 * Holds the signed-in teacher, token included, as Gson reads it from the login reply. App stores
 * the object whole as JSON, so every field here, the token too, is written to preferences.
 */
package com.dalvolor.zhsz.mvp.module;

import java.io.Serializable;

/**
 * The signed-in teacher. Serializable so App can keep it; phone, classid and classname change
 * after login, the rest comes from the login reply.
 */
public class UserResponse implements Serializable {

    /**
     * App restores this along with the rest on start, so a saved token outlives a restart.
     */
    private String token;
    private String userid;
    private String username;
    private String nickname;
    private String imgurl;
    /**
     * "0" is a woman.
     */
    private String sex;
    /**
     * Only these three fields have setters; the others change only with a new login reply.
     */
    private String phone;
    private String classid;
    private String classname;

    public String getToken() {
        return token;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }
}
