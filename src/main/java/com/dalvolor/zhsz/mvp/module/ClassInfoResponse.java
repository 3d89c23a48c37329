package com.dalvolor.zhsz.mvp.module;

/**
 * One class of the teacher.
 */
public class ClassInfoResponse {

    private String class_id;
    private String class_nickname;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getClass_nickname() {
        return class_nickname;
    }

    public void setClass_nickname(String class_nickname) {
        this.class_nickname = class_nickname;
    }
}
