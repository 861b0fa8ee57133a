// Stand-in for the PictureSelector library's PictureMimeType: the kinds of media it picks.
package com.luck.picture.lib.config;

/**
 * Media kind codes: 1 for images, 2 for videos.
 */
public final class PictureMimeType {

    private static final int TYPE_IMAGE = 1;

    private static final int TYPE_VIDEO = 2;

    private PictureMimeType() {
    }

    /**
     * The code to pass to openGallery/openCamera for pictures.
     */
    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /**
     * The kind code of a MIME type: 2 for "video/..." types, 1 for everything else.
     */
    public static int pictureToVideo(String pictureType) {
        return pictureType.startsWith("video") ? TYPE_VIDEO : TYPE_IMAGE;
    }
}
