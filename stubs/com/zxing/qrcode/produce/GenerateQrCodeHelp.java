// Stand-in for the QR helper library, which no registry serves: hands the encoding on to
// com.google.zxing:core and draws the matrix into a bitmap.
package com.zxing.qrcode.produce;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class GenerateQrCodeHelp {

    private static final GenerateQrCodeHelp instance = new GenerateQrCodeHelp();

    public static GenerateQrCodeHelp getInstance() {
        return instance;
    }

    public Bitmap generateQRImage(String content, int width, int height) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
