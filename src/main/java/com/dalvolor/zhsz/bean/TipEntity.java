/*
 * Plain holder of public fields set and read directly; display_duration alone is numeric.
 */
package com.dalvolor.zhsz.bean;

public class TipEntity {
    public String type;
    public int display_duration;
    public String web_url;
    public String open_url;
    public String display_template;
    public String display_info;
    public String app_name;
    public String package_name;
    public String download_url;
}
