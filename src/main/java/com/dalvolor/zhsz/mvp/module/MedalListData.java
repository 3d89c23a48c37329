/*
 * Flat holder for one medal record's values, with a getter and setter for each field and no other
 * logic. It carries the same fields as TeacherCommonMedalResponse except type and the selection
 * flag, and unlike that class it is not Serializable.
 */
package com.dalvolor.zhsz.mvp.module;

public class MedalListData {

    private String id;
    private String medal_type;
    /**
     * Present here but not in MedalLibResponse.MedalBean, which has the other string fields of
     * this class.
     */
    private String teacher_id;
    private String veidoo_name;
    private String element_name;
    private String kernel_name;
    private String img_url;
    /**
     * Primitive long, so a record that never sets it reads 0 rather than null.
     */
    private long createTime;
    /**
     * Declared as Object, so callers get no type and must check or cast the stored value before
     * using it.
     */
    private Object updateTime;
    private String medal_name;
    /**
     * Validity is held as text, so checks on it are string comparisons.
     */
    private String is_valid;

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
}
