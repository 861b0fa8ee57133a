/*
 * Renders a text string as a black-and-white QR code bitmap, with an optional logo drawn over its
 * centre. createQRImage encodes the text with ZXing using UTF-8 and copies the resulting bit
 * matrix into an ARGB pixel array. When a logo is given, it hands the finished bitmap to addLogo,
 * which copies the code onto a fresh bitmap and draws the logo scaled to a fifth of the code's
 * width. Encoding failures return null instead of throwing.
 */
package com.norvitor.ui.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ZXingUtils {

    /**
     * 生成二维码
     *
     * @param str     需要生成二维码的文字、网址等
     * @param width   生成二维码的宽
     * @param height  生成二维码的高
     * @param logoBmp 二维码中心的Logo图标（可以为null）
     */
    public static Bitmap createQRImage(String str, int width, int height,
                                       Bitmap logoBmp) {
        try {
            // Null or empty text returns null before any encoding work; the empty-string and
            // length checks both catch the same case.
            if (str == null || "".equals(str) || str.length() < 1) {
                return null;
            }
            // 设置二维码相关配置
            Hashtable<EncodeHintType, String> hst = new Hashtable<>();
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); //设置字符编码
            // The hint map sets the character set, so non-ASCII text is encoded as UTF-8 bytes
            // inside the code.
            BitMatrix bitMatrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, hst);
            int[] pixels = new int[width * height];
            // 逐行逐列把矩阵转换成黑白像素
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so (x, y) maps to y * width + x; with
                        // width 200, the point (3, 2) lands at index 403.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            // The stride equals width because the array is packed with no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logoBmp != null) {
                bitmap = addLogo(bitmap, logoBmp);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在二维码中间添加Logo图案
     */
    private static Bitmap addLogo(Bitmap srcBmp, Bitmap logoBmp) {
        if (srcBmp == null) {
            return null;
        }

        if (logoBmp == null) {
            return srcBmp;
        }

        //获取图片的宽高
        int srcWidth = srcBmp.getWidth();
        int srcHeight = srcBmp.getHeight();
        int logoWidth = logoBmp.getWidth();
        int logoHeight = logoBmp.getHeight();

        // A zero-sized logo returns the code unchanged, which also keeps logoWidth from being a
        // zero divisor in scaleFactor below.
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return srcBmp;
        }

        //logo大小为二维码整体大小的1/5
        float scaleFactor = srcWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBmp, 0, 0, null);
            // Scaling pivots on the centre, and the logo is then placed so its unscaled centre
            // sits on that pivot, so it stays centred at any scale.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logoBmp, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure makes the method return null rather than the plain code.
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }
}
