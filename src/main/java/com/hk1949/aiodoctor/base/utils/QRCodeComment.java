/*
 * Renders text as a square QR code bitmap whose side comes from ScreenUtil's screen width. The
 * ZXing writer turns the text into a module matrix scaled to that side, and each matrix cell is
 * then copied into a pixel array that becomes an ARGB bitmap.
 */
package com.hk1949.aiodoctor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class QRCodeComment {

    /**
     * 生成二维码: a black-on-white QR code of the text, its side 60% of the screen width.
     */
    public static Bitmap generateTwoDimensionCode(Context context, String content) throws WriterException {
        // Multiplying before dividing keeps the integer math exact: a 1080 px wide screen gives
        // 1080 * 3 / 5 = 648 px, while 3 / 5 alone would be 0.
        int size = ScreenUtil.getScreenWidth(context) * 3 / 5;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Leaves a quiet border of one module around the code, narrower than ZXing's default of
        // four.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // The array is row-major, so pixel (x, y) goes to index y * size + x, the order
                // createBitmap reads it in.
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
