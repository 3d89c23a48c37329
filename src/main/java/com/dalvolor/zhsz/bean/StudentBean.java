/*
 * Holds a student's id, name and avatar for the index-bar list; the base class works out the
 * pinyin of getTarget's text to sort the entries and group them by letter.
 */
package com.dalvolor.zhsz.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A student in the choose list; IndexBar sorts and groups it by the pinyin of its name.
 */
public class StudentBean extends BaseIndexPinyinBean {

    private String id;
    private String name;
    private String user_avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     * The text IndexBar turns into pinyin.
     */
    @Override
    public String getTarget() {
        // The name is the only text used for indexing; id and avatar do not affect the order.
        return name;
    }
}
