package qrcode.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public abstract class QrCodes {
    private static Bitmap drawLogo(Bitmap codeBitmap, Bitmap logoBitmap, float proportionLogo) {
        if (codeBitmap == null) return null;

        if (logoBitmap == null) return codeBitmap;

        //获取二维码的宽高
        int width = codeBitmap.getWidth(), height = codeBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth(), logoHeight = logoBitmap.getHeight();

        if (width == 0 || height == 0) return null;

        if (logoWidth == 0 || logoHeight == 0) return codeBitmap;

        float scaleFactor = width * proportionLogo / logoWidth;

        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            //将二维码画到画布上
            canvas.drawBitmap(codeBitmap, 0, 0, null);

            canvas.scale(scaleFactor, scaleFactor, width / 2, height / 2);
            canvas.drawBitmap(logoBitmap, (width - logoWidth) / 2, (height - logoHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            ZxLog.warn(e.getMessage());
        }

        return bitmap;
    }

    public static Bitmap encodeQr(String content, int size) {
        return encodeQrWithLogo(content, size, null);
    }

    public static Bitmap encodeQrWithLogo(String content, int size, Bitmap logoBitmap) {
        return encodeQrWithColor(content, size, logoBitmap, Color.BLACK);
    }

    public static Bitmap encodeQrWithHints(String content, int size, Bitmap logoBitmap, float proportionLogo, int color) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        //设置字符编码
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        //设置二维码容错率,L(7%), M(15%), Q(25%), H(30%)
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        //二维码边框大小
        hints.put(EncodeHintType.MARGIN, 1);

        return renderQr(content, size, logoBitmap, proportionLogo, hints, color);
    }

    public static Bitmap renderQr(String content, int size, Bitmap logoBitmap, float proportionLogo, Map<EncodeHintType, Object> hints, int color) {
        Bitmap bitmap = null;
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);

            //图像生成颜色
            int[] pixels = new int[size * size];
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    if (matrix.get(j, i))
                        pixels[i * size + j] = color;
                    else pixels[i * size + j] = Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

            if (logoBitmap != null) bitmap = drawLogo(bitmap, logoBitmap, proportionLogo);
        } catch (Exception e) {
            bitmap = null;
            ZxLog.warn(e.getMessage());
        }
        return bitmap;
    }


    public static Bitmap encodeQrWithColor(String content, int size, Bitmap logoBitmap, int color) {
        return encodeQrWithHints(content, size, logoBitmap, 0.2f, color);
    }
}
