// Stand-in for LocalMedia of com.luck.picture.lib (not served here): one picked file, with its
// path and its mime type (pictureType, e.g. "image/jpeg"). Nothing is compressed, so compressPath
// stays null.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Only three fields and no setters, unlike the library's LocalMedia.
 */
public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private String path;
    private String compressPath;
    private String pictureType;

    public LocalMedia() {
    }

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
