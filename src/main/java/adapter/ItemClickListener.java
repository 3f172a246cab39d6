package adapter;

import strings.StringResolver;
import util.ViewAnimationHelper;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torririx.pinyincharacter.activity.PinyinCharacterApp;

/**
 * Plays the click sound and animates the clicked pinyin card.
 */
class ItemClickListener implements View.OnClickListener {
    final PinyinImageAdapter adapter;
    final int position;

    ItemClickListener(PinyinImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((PinyinCharacterApp) ((AppCompatActivity) adapter.context).getApplication()).playSound(StringResolver.resolve("", ""));
        ViewAnimationHelper.playScaleAnimation(view, new AnimationEndCallback(this), 0.95f);
    }
}
