// Stand-in for the PictureSelector library's PictureSelector: picks pictures through the system.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: picks pictures with the system's image picker or camera, and previews a picked
 * picture full screen. Every picked picture ends up as a file on this device: picker results that
 * are not files are copied into the app's cache folder, and the camera's picture (the small one it
 * returns when given no output file) is saved there as a JPEG.
 */
public class PictureSelector {

    // The pick in progress, set by forResult and read by obtainMultipleResult.
    private static Context appContext;

    private static List<LocalMedia> earlierSelection = new ArrayList<>();

    private static int maxSelectNum;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * A gallery pick. Only pictures are offered, whatever the mime type code.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    /**
     * A camera shot. Only pictures are taken, whatever the mime type code.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * The preview is always a black full-screen dialog, so the style is not applied.
     */
    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /**
     * Shows the picture at position full screen; a tap closes it.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        Glide.with(activity).load(medias.get(position).getPath()).into(imageView);
        dialog.show();
    }

    static void awaitResult(Activity activity, List<LocalMedia> selection, int max) {
        appContext = activity.getApplicationContext();
        earlierSelection = selection;
        maxSelectNum = max;
    }

    /**
     * The earlier selection followed by the pictures in the picker's or camera's result data, up to
     * maxSelectNum in all. A picture that cannot be read is left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(earlierSelection);
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Bitmap photo = data.getParcelableExtra("data");
        if (uris.isEmpty() && photo != null && result.size() < maxSelectNum) {
            try {
                File file = File.createTempFile("photo", ".jpg", appContext.getCacheDir());
                OutputStream out = new FileOutputStream(file);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                result.add(new LocalMedia(file.getPath(), "image/jpeg"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < uris.size() && result.size() < maxSelectNum; i++) {
            try {
                result.add(toLocalMedia(uris.get(i)));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * A file URI is used as it is; any other URI is copied into a cache file.
     */
    private static LocalMedia toLocalMedia(Uri uri) throws IOException {
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        if (type == null) {
            type = "image/jpeg";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new LocalMedia(uri.getPath(), type);
        }
        File file = File.createTempFile("picked", ".jpg", appContext.getCacheDir());
        InputStream in = resolver.openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        out.close();
        return new LocalMedia(file.getPath(), type);
    }
}
