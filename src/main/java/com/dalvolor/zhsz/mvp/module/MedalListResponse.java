package com.dalvolor.zhsz.mvp.module;

import java.io.Serializable;

/**
 * One awarded medal in the records list. Serializable so a screen can be handed the whole record.
 */
public class MedalListResponse implements Serializable {

    /**
     * Id of the award itself; revoking and the detail screen use it.
     */
    private String medalscore_id;
    private String score;
    private String student_name;
    private String medal_name;
    private String day;
    private String dayTime;
    private String img_url;

    public String getMedalscore_id() {
        return medalscore_id;
    }

    public void setMedalscore_id(String medalscore_id) {
        this.medalscore_id = medalscore_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getMedal_name() {
        return medal_name;
    }

    public void setMedal_name(String medal_name) {
        this.medal_name = medal_name;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
