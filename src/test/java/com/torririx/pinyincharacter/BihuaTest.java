/*
 * Checks that the stroke-order quiz counts nothing when an option is tapped while its characters
 * still load. Setup, the tap and two seconds of main-looper time all run while the test holds the
 * quiz's AssetManager; afterwards the correct-count text must still be empty.
 */
package com.torririx.pinyincharacter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import com.torririx.pinyincharacter.activity.PinyinCharacterApp;
import com.torririx.pinyincharacter.activity.bihua.BihuaStrokeQuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;

/** The stroke-order quiz. */
@RunWith(RobolectricTestRunner.class)
public class BihuaTest {

    @Test
    public void quizIgnoresAnOptionTappedBeforeItsCharactersLoad() {
        PinyinCharacterApp app = (PinyinCharacterApp) RuntimeEnvironment.getApplication();
        app.setSoundPool(new SoundPool.Builder().build()); // as the main screen sets them at start
        app.setSoundIds(new HashMap());
        ActivityController<BihuaStrokeQuizActivity> controller = Robolectric.buildActivity(BihuaStrokeQuizActivity.class);
        // get() returns the activity before onCreate runs, so its AssetManager can be locked
        // before setup starts the loader.
        BihuaStrokeQuizActivity quiz = controller.get();
        // The loader copies its database from the assets first; holding them keeps it loading.
        AssetManager assets = quiz.getAssets();
        synchronized (assets) {
            controller.setup();
            quiz.findViewById(R.id.btn1).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // The assert runs before the main looper is idled again, so nothing the released loader
        // posts can reach the count first.
        assertEquals("no answer counted", "", ((TextView) quiz.findViewById(R.id.tv_num1)).getText().toString());
    }
}
