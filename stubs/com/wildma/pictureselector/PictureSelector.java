// Stand-in for the picture selector com.wildma.pictureselector (the device's gallery/camera picker).
// selectPicture asks the device for an image for result; the answer carries a PictureBean under
// PICTURE_RESULT, as the library's picker returns it.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

public class PictureSelector {
    public static final String PICTURE_RESULT = "picture_result";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    public void selectPicture(boolean cut, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        // No crop happens here: the extras go to whatever app answers ACTION_GET_CONTENT, while
        // the library opens its own screen that offers camera or gallery and crops when cut is
        // true.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra("cut", cut)
                .putExtra("cropWidth", cropWidth)
                .putExtra("cropHeight", cropHeight)
                .putExtra("ratioWidth", ratioWidth)
                .putExtra("ratioHeight", ratioHeight);
        activity.startActivityForResult(intent, requestCode);
    }
}
