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
import com.torririx.pinyincharacter.activity.guoxue.PcYunmuActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcZhengtiyinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import app.constants.StringConstants;
import strings.StringResolver;
import util.PrefsHelper;

/** The pinyin lists open their cards, and a drill judges a right and a wrong answer, keeping count and accuracy. */
@RunWith(RobolectricTestRunner.class)
public class PinyinDrillTest {

    private static final int[] OPTIONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};

    static void loadSounds() {
        try {
            Robolectric.buildActivity(MainActivity.class).setup(); // loads the app's sounds, as at start
        } catch (NullPointerException hiddenWindowServiceName) {
            // onCreate stops after the sounds, at the hidden name of the window service
        }
    }

    /** Opens a pinyin list as its tab does, checks its title and cards, and opens the third card's page. */
    private static Activity openThirdCard(int listType, int title, int cardCount, Class<? extends Activity> page) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PcPyListActivity.class)
                .putExtra(StringConstants.tabTypeKey, listType);
        Activity list = Robolectric.buildActivity(PcPyListActivity.class, open).setup().get();
        assertEquals(list.getString(title), ((TextView) list.findViewById(R.id.tv)).getText().toString());
        RecyclerView cards = list.findViewById(R.id.recyclerView);
        assertEquals(cardCount, cards.getAdapter().getItemCount());
        Cards.tap(cards, 1080, 1920, 2);
        Intent card = shadowOf(list).getNextStartedActivity();
        assertEquals(page.getName(), card.getComponent().getClassName());
        return Robolectric.buildActivity(page, card).setup().get();
    }

    @Test
    public void shengmuAndYunmuCardsOpenTheirPagesAndTheRightArrowTurnsThePage() {
        loadSounds();
        // the sound files are named by hidden strings: the host's player stands in, with sounds too long to end here
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // the page index and the page count go under one blank extra key, so a page opens on the count, past the
        // free pages; VIP, set here alone, lets the arrow turn it
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), StringResolver.resolve("", ""), 1);
        Activity shengmu = openThirdCard(1, R.string.chinese_shengmu, 23, PcShengmuActivity.class);
        Activity yunmu = openThirdCard(0, R.string.chinese_yunmu, 24, PcYunmuActivity.class);
        // the title reads page number then page count: past the last page the arrow comes back to the first
        assertEquals("123", titleAfterRightArrow(shengmu));
        assertEquals("124", titleAfterRightArrow(yunmu));
    }

    private static String titleAfterRightArrow(Activity page) {
        page.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) page.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens a page on its third item: the index and the count go under one blank extra key. */
    private static Intent thirdPage(Class<? extends Activity> page) {
        return new Intent(RuntimeEnvironment.getApplication(), page).putExtra(StringResolver.resolve("", ""), 2);
    }

    @Test
    public void pinyinPagesHoldTheirSoundsWhileThePageIsPaused() {
        loadSounds();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        for (Class<? extends Activity> screen : Arrays.asList(PcShengmuActivity.class, PcYunmuActivity.class,
                PcZhengtiyinActivity.class)) {
            ActivityController<? extends Activity> page = Robolectric.buildActivity(screen, thirdPage(screen)).setup();
            TextView title = page.get().findViewById(R.id.tv_title);
            page.pause();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(570));
            assertEquals(screen.getSimpleName(), "32", title.getText().toString());
            // resumed, its three, seven or one sounds play on and the page turns past the last page to the first,
            // then on between the two: nine and a half minutes on, each shows the first
            page.resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(570));
            assertEquals(screen.getSimpleName(), "12", title.getText().toString());
        }
    }

    @Test
    public void zhengtiyinPlayTapWithoutItsSoundKeepsThePage() {
        loadSounds();
        // the sound file's asset name is hidden, so none is copied: opening it fails as on a device
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication().getFilesDir()
                + File.separator + 3), new IOException("no sound file"));
        ShadowMediaPlayer.setCreateListener(
                (player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        Activity page = Robolectric.buildActivity(PcZhengtiyinActivity.class, thirdPage(PcZhengtiyinActivity.class))
                .setup().get();
        // an unprepared player's start ends in its completion callback on a device, which turns the page
        page.findViewById(R.id.ib_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("32", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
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
        quiz.findViewById(R.id.iv_play).performClick(); // with no sound loaded the tap leaves the player alone
        shadowOf(Looper.getMainLooper()).idle();
    }
}
