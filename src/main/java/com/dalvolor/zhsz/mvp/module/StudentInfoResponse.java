/*
 * A student's id, name and picture address as text, filled by Gson from fields of the same names.
 */
package com.dalvolor.zhsz.mvp.module;

/**
 * One student of a class.
 */
public class StudentInfoResponse {

    private String id;
    private String student_name;
    private String imgurl;

    public String getId() {
        return id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getImgurl() {
        return imgurl;
    }
}
