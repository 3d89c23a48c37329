/*
 * Holds one awarded medal's student, medal name, score, picture and time as text, filled by Gson
 * from fields with these names; it has getters only.
 */
package com.dalvolor.zhsz.mvp.module;

/**
 * One awarded medal in the records list.
 */
public class MedalListResponse {

    /**
     * Id of the award itself; revoking and the detail screen use it.
     */
    private String medalscore_id;
    private String score;
    private String student_name;
    private String medal_name;
    /**
     * day and dayTime arrive as two separate text fields and are kept exactly as the server sends
     * them.
     */
    private String day;
    private String dayTime;
    private String img_url;

    public String getMedalscore_id() {
        return medalscore_id;
    }

    public String getScore() {
        return score;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getMedal_name() {
        return medal_name;
    }

    public String getDay() {
        return day;
    }

    public String getDayTime() {
        return dayTime;
    }

    public String getImg_url() {
        return img_url;
    }
}
