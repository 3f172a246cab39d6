package util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 画面サイズ取得補助クラス
 */
public abstract class ScreenMetrics {
    // システムの画面密度
    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    /**
     * 画面幅（ピクセル）取得
     * @param context コンテキスト
     * @return 画面幅
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
}
