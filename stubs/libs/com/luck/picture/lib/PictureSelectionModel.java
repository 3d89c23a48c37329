// Stand-in for PictureSelectionModel of com.luck.picture.lib (not served here): the picker's
// settings, chained after PictureSelector.openGallery(). The system's picker does the picking, so
// only the maximum, the selection mode and the earlier picks matter; the rest are accepted as they
// are (the system picker has no such settings).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final Activity mActivity;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> mSelection = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        mActivity = activity;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * Ignored: the library holds back completion until this many are picked, but here any count
     * comes back, even none.
     */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        return this;
    }

    /**
     * Ignored, so there is no camera item; the library adds one to its own grid.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean isZoomAnim) {
        return this;
    }

    /**
     * Ignored: nothing is cropped here, unlike the library.
     */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    /**
     * Nothing is compressed: picks keep compressPath null, so callers upload the file at path.
     */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    /**
     * The earlier picks; PictureSelector.obtainMultipleResult returns them before the new ones.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        mSelection = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        return this;
    }

    /**
     * Opens the system's picker (ACTION_GET_CONTENT); the activity gets the result in
     * onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        PictureSelector.remember(mSelection, mMaxSelectNum);
        String[] types;
        switch (mMimeType) {
            case PictureConfig.TYPE_IMAGE:
                types = new String[]{"image/*"};
                break;
            case PictureConfig.TYPE_VIDEO:
                types = new String[]{"video/*"};
                break;
            case PictureConfig.TYPE_AUDIO:
                types = new String[]{"audio/*"};
                break;
            default:
                types = new String[]{"image/*", "video/*", "audio/*"};
                break;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // The system picker takes no maximum, so the user may pick more than mMaxSelectNum;
        // obtainMultipleResult drops the extra picks, where the library's own grid stops at the
        // maximum.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mSelectionMode == PictureConfig.MULTIPLE && mMaxSelectNum > 1);
        PictureSelector.start(mActivity, intent, requestCode);
    }
}
