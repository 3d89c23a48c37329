// Stand-in for BaseIndexPinyinBean of com.mcxtzhang.indexlib (not served here): a list item
// indexed by the pinyin of its getTarget() text; IndexBar fills in the pinyin and the index tag
// (its first letter, or "#"), and SuspensionDecoration groups the items under that tag.
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {

    private String baseIndexPinyin;
    private String baseIndexTag;

    /**
     * The text to index, e.g. a student's name.
     */
    public abstract String getTarget();

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public BaseIndexPinyinBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }
}
