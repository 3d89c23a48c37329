/*
 * Holds one medal record as nine String fields, each with a getter and setter and no checks. Being
 * Serializable, an instance can be written with Java serialization as long as all its fields are
 * Strings.
 */
package com.dalvolor.zhsz.bean;

import java.io.Serializable;

public class MedalRet implements Serializable {

    /**
     * Field names use snake_case, so any by-name mapping from JSON must use these exact keys.
     */
    private String medal_name;
    private String medal_emotional;
    private String medal_field;
    private String medal_type;
    private String medal_creator;
    /**
     * Kept as a String, so no date parsing or validation happens here.
     */
    private String medal_created_time;
    /**
     * medal_icon and medal_icon_hd are independent strings, and nothing here keeps them in step.
     */
    private String medal_icon;
    /**
     * The id is a String, not a number, so comparisons must use equals.
     */
    private String id;
    private String medal_icon_hd;

    public String getMedal_name() {
        return medal_name;
    }

    public void setMedal_name(String medal_name) {
        this.medal_name = medal_name;
    }

    public String getMedal_emotional() {
        return medal_emotional;
    }

    public void setMedal_emotional(String medal_emotional) {
        this.medal_emotional = medal_emotional;
    }

    public String getMedal_field() {
        return medal_field;
    }

    public void setMedal_field(String medal_field) {
        this.medal_field = medal_field;
    }

    public String getMedal_type() {
        return medal_type;
    }

    public void setMedal_type(String medal_type) {
        this.medal_type = medal_type;
    }

    public String getMedal_creator() {
        return medal_creator;
    }

    public void setMedal_creator(String medal_creator) {
        this.medal_creator = medal_creator;
    }

    public String getMedal_created_time() {
        return medal_created_time;
    }

    public void setMedal_created_time(String medal_created_time) {
        this.medal_created_time = medal_created_time;
    }

    public String getMedal_icon() {
        return medal_icon;
    }

    public void setMedal_icon(String medal_icon) {
        this.medal_icon = medal_icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedal_icon_hd() {
        return medal_icon_hd;
    }

    public void setMedal_icon_hd(String medal_icon_hd) {
        this.medal_icon_hd = medal_icon_hd;
    }
}
