package com.dalvolor.zhsz.mvp.module;

/**
 * One self-proof notice of a student.
 */
public class NoticeResponse {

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

    public void setId(String id) {
        this.id = id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getRed_status() {
        return red_status;
    }

    public void setRed_status(String red_status) {
        this.red_status = red_status;
    }

    public String getWhetherEvaluate() {
        return whetherEvaluate;
    }

    public void setWhetherEvaluate(String whetherEvaluate) {
        this.whetherEvaluate = whetherEvaluate;
    }

    public String getMedal_score_id() {
        return medal_score_id;
    }

    public void setMedal_score_id(String medal_score_id) {
        this.medal_score_id = medal_score_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
