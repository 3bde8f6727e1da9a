/*
 * Stand-in for the yzq zxing library's scanner screen (the library is not served). There is no
 * camera: the frame is the image file frameFile(context), decoded by the served zxing core. The
 * result goes back as the "codedContent" extra with RESULT_OK, or RESULT_CANCELED when nothing is
 * read.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.qrcode.QRCodeReader;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;

public class CaptureActivity extends Activity {

    /** The image the scanner reads in place of a camera frame. */
    public static File frameFile(Context context) {
        return new File(context.getCacheDir(), "zxing_frame.png");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZxingConfig config = (ZxingConfig) getIntent().getSerializableExtra("zxingConfig");
        if (config == null) {
            config = new ZxingConfig();
        }
        String text = decode(frameFile(this), config.isDecodeBarCode());
        if (text == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
        }
        finish();
    }

    private static String decode(File file, boolean anyFormat) {
        Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Reader reader = anyFormat ? new MultiFormatReader() : new QRCodeReader();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
