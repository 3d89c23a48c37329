/*
 * Holds one notice from a student as text fields filled by Gson: who sent it, its title and time,
 * whether it was read or evaluated, and the award it links to.
 */
package com.dalvolor.zhsz.mvp.module;

/**
 * One self-proof notice of a student.
 */
public class NoticeResponse {

    /**
     * Every field, flags included, is a String, so checks compare text such as "1", and a missing
     * key leaves the field null.
     */
    private String id;
    private String student_id;
    private String student_name;
    private String title;
    private String day;
    private String dayTime;
    /**
     * "1" means read.
     */
    private String red_status;
    /**
     * "1" means already evaluated, so the notice opens the medal detail.
     */
    private String whetherEvaluate;
    private String medal_score_id;
    private String status;

    public String getId() {
        return id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getTitle() {
        return title;
    }

    public String getDay() {
        return day;
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getRed_status() {
        return red_status;
    }

    public String getWhetherEvaluate() {
        return whetherEvaluate;
    }

    public String getMedal_score_id() {
        return medal_score_id;
    }

    public String getStatus() {
        return status;
    }
}
