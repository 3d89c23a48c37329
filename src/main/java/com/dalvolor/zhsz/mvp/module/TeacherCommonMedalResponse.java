/*
 * Holds one medal record's values plus a selection flag, each with a getter and setter and no
 * other logic. It implements Serializable with no explicit serialVersionUID, so the JVM derives
 * one from the class shape and changing the fields can make older serialized copies unreadable.
 */
package com.dalvolor.zhsz.mvp.module;

import java.io.Serializable;

public class TeacherCommonMedalResponse implements Serializable {

    private String id;

    private String medal_type;
    private String teacher_id;
    private String veidoo_name;
    private String element_name;
    private String kernel_name;
    private String img_url;
    /**
     * A primitive long, 0 when never set.
     */
    private long createTime;
    /**
     * Typed as Object, so readers must check or cast the stored value, and that value must itself
     * be serializable for this object to serialize.
     */
    private Object updateTime;
    private String medal_name;
    private String is_valid;
    /**
     * Extra string not present in MedalListData; this class gives it no meaning of its own.
     */
    private String type;

    /**
     * Defaults to false and is set only through setSelect; no other field depends on it.
     */
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedal_type() {
        return medal_type;
    }

    public void setMedal_type(String medal_type) {
        this.medal_type = medal_type;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getVeidoo_name() {
        return veidoo_name;
    }

    public void setVeidoo_name(String veidoo_name) {
        this.veidoo_name = veidoo_name;
    }

    public String getElement_name() {
        return element_name;
    }

    public void setElement_name(String element_name) {
        this.element_name = element_name;
    }

    public String getKernel_name() {
        return kernel_name;
    }

    public void setKernel_name(String kernel_name) {
        this.kernel_name = kernel_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getMedal_name() {
        return medal_name;
    }

    public void setMedal_name(String medal_name) {
        this.medal_name = medal_name;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The accessors are named getIsSelect and setSelect, so code that pairs them by bean property
     * name sees two different names.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
