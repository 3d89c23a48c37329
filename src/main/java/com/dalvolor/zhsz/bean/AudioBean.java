/*
 * Carries one recording's path, length and file between screens. It is Serializable, and
 * java.io.File is Serializable too, so the whole bean can go into an Intent or Bundle.
 */
package com.dalvolor.zhsz.bean;

import java.io.File;
import java.io.Serializable;

/**
 * One recorded clip: its path, length in whole seconds and file.
 */
public class AudioBean implements Serializable {

    private String url;
    private int duration;
    private File file;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
