/*
 * Gson fills these fields by their names from the version file; there are no setters.
 */
package com.dalvolor.zhsz.bean;

/**
 * The server's version file, read by UpdateService; every field is text.
 */
public class UpdateVersionBean {

    /**
     * Kept as text, so it must be parsed to a number before it can be compared or passed to
     * App.setNewVersion, which takes an int.
     */
    private String version_code;
    private String version_name;
    private String version_title;
    private String version_update_url;
    private String version_update_content;

    public String getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_title() {
        return version_title;
    }

    public String getVersion_update_url() {
        return version_update_url;
    }

    public String getVersion_update_content() {
        return version_update_content;
    }
}
