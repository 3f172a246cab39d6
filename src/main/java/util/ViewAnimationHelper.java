package util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.callback.ClickCallback;

// Viewアニメーションヘルパー
public abstract class ViewAnimationHelper {
    // コンストラクタ
    public ViewAnimationHelper() {
    }

    /**
     * ボタン押下時アニメーションを再生
     * @param view 対象View
     * @param callback クリック時処理用コールバック
     */
    public static void playClickAnimation(View view, ClickCallback callback) {
        // ボタン拡大縮小用
        // アニメーションでボタン縮小
        Animation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 0.2秒で再生
        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // アニメーションでボタン拡大
                Animation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // 0.2秒で再生
                scaleAnimation.setDuration(200);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 選択処理実施
                        callback.onClick();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                view.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.startAnimation(scaleAnimation);
    }

    /**
     * スケールアニメーションを再生
     * @param view 対象View
     * @param callback アニメーション終了時処理用コールバック
     * @param scale スケール（1から縮小側のスケール値）
     */
    public static void playScaleAnimation(View view, ClickCallback callback, final float scale) {
        // ボタン拡大縮小用
        // アニメーションでボタン縮小
        Animation scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 0.15秒で再生
        scaleAnimation.setDuration(150);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // アニメーションでボタン拡大
                Animation scaleAnimation = new ScaleAnimation(scale, 1.0f, scale, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                // 0.15秒で再生
                scaleAnimation.setDuration(150);
                scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 選択処理実施
                        callback.onClick();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
                view.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        view.startAnimation(scaleAnimation);
    }
}
