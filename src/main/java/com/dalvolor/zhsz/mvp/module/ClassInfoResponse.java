/*
 * A class's id and nickname, filled by Gson from fields of the same names.
 */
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

    public String getClass_nickname() {
        return class_nickname;
    }
}
