// Stand-in for PictureMimeType of com.luck.picture.lib (not served here): which media the picker
// offers, and the media type of a mime type.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /**
     * Images, videos and audio.
     */
    public static int ofAll() {
        return 0;
    }

    /**
     * "video/..." gives TYPE_VIDEO, "audio/..." TYPE_AUDIO, anything else TYPE_IMAGE.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return PictureConfig.TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return PictureConfig.TYPE_AUDIO;
            }
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
