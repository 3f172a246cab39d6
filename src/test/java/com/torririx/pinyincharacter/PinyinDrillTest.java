package com.torririx.pinyincharacter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.activity.MainActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcPyListActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcShengmuActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcTingyinXuanTuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import app.constants.StringConstants;

/** The pinyin lists open their cards, and a drill judges a right and a wrong answer, keeping count and accuracy. */
@RunWith(RobolectricTestRunner.class)
public class PinyinDrillTest {

    private static final int[] OPTIONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};

    private static void loadSounds() {
        try {
            Robolectric.buildActivity(MainActivity.class).setup(); // loads the app's sounds, as at start
        } catch (NullPointerException hiddenWindowServiceName) {
            // onCreate stops after the sounds, at the hidden name of the window service
        }
    }

    @Test
    public void shengmuListShowsItsCardsAndATapOpensTheCard() {
        loadSounds();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PcPyListActivity.class)
                .putExtra(StringConstants.tabTypeKey, 1);
        Activity list = Robolectric.buildActivity(PcPyListActivity.class, open).setup().get();
        assertEquals(list.getString(R.string.chinese_shengmu), ((TextView) list.findViewById(R.id.tv)).getText().toString());
        RecyclerView cards = list.findViewById(R.id.recyclerView);
        assertEquals(23, cards.getAdapter().getItemCount());
        Cards.tap(cards, 1080, 1920, 2);
        assertEquals(PcShengmuActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    private static void answer(Activity quiz, int offsetFromRight) throws Exception {
        Field right = quiz.getClass().getDeclaredField("correctIndex");
        right.setAccessible(true);
        quiz.findViewById(OPTIONS[(right.getInt(quiz) + offsetFromRight) % 4]).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void listenAndPickScoresARightAndAWrongAnswer() throws Exception {
        loadSounds();
        for (int n = 1; n <= 24; n++) {
            // the sound files' asset names are hidden, so none is copied: opening one fails as on a device
            ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication().getFilesDir()
                    + File.separator + n), new IOException("no sound file"));
        }
        Activity quiz = Robolectric.buildActivity(PcTingyinXuanTuActivity.class).setup().get();
        TextView correct = quiz.findViewById(R.id.tv_num1);
        TextView accuracy = quiz.findViewById(R.id.tv_num2);
        answer(quiz, 0);
        assertEquals("1", correct.getText().toString());
        assertEquals("100", accuracy.getText().toString());
        answer(quiz, 1);
        assertEquals("1", correct.getText().toString());
        assertEquals("50", accuracy.getText().toString());
    }
}
