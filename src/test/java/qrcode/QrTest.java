/*
 * Encodes text with QrCodes.encodeQr and decodes it again with ZXing's QRCodeReader, so the QR
 * bitmap must read back as the same string.
 */
package qrcode;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qrcode.util.QrCodes;

@RunWith(RobolectricTestRunner.class)
public class QrTest {
    @Test
    public void encodedTextReadsBack() throws Exception {
        // Chinese characters next to Latin letters and digits check that non-ASCII text survives
        // the round trip.
        String text = "拼音 pinyin 123";
        Bitmap bitmap = QrCodes.encodeQr(text, 300);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The pixels are read row by row with a stride equal to the width, which is the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        // decode throws if no code is found, and that fails the test.
        assertEquals(text, new QRCodeReader().decode(binary).getText());
    }
}
