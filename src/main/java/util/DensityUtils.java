package util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * DIPからPixcelへ変換するヘルパー
 */
public abstract class DensityUtils {
    private static final Resources systemResources = Resources.getSystem();

    /**
     * DIPをPixcelに変換
     * @param dp 変換対象
     * @return Pixcel
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, systemResources.getDisplayMetrics());
    }

    public static int dpToPxInt(float dp) {
        return (int) dpToPx(dp);
    }
}
