// Stand-in for the PictureSelector library's PictureSelectionModel: the options of one pick.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the options of one gallery pick or camera shot, then starts the system's picker or
 * camera with forResult. The system screens have their own look and neither preview, compress nor
 * add a camera button, so those options are accepted and have no effect.
 */
public class PictureSelectionModel {

    private final Activity activity;

    private final boolean camera;

    private int maxSelectNum = 9;

    private boolean multiple = true;

    private List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /**
     * The most pictures the result holds, the earlier selection included.
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * 2 lets the gallery return several pictures at once; any other mode returns one.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        multiple = selectionMode == 2;
        return this;
    }

    /**
     * The pictures already selected. The result starts with them, followed by the new picks.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        this.selection = new ArrayList<>(selection);
        return this;
    }

    public PictureSelectionModel theme(int themeId) {
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    /**
     * Starts the system's image picker (or camera) for a result with requestCode. The activity's
     * onActivityResult reads the pictures with {@link PictureSelector#obtainMultipleResult}.
     */
    public void forResult(int requestCode) {
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        }
        PictureSelector.awaitResult(activity, selection, maxSelectNum);
        activity.startActivityForResult(intent, requestCode);
    }
}
