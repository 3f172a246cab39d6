package com.torririx.pinyincharacter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.activity.guoxue.PcBjxActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcDzgActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcQzwActivity;
import com.torririx.pinyincharacter.activity.guoxue.PcSzjActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;

import java.time.Duration;
import java.util.Arrays;

import strings.StringResolver;
import util.PrefsHelper;

/** The classics screens load their texts on a loader thread and show what it read. */
@RunWith(RobolectricTestRunner.class)
public class GuoxueTest {

    @Test
    public void classicsScreensOpenEmptyWhenNothingIsRead() throws InterruptedException {
        PinyinDrillTest.loadSounds();
        // the database is marked as copied (its flag's key is hidden); its provider's address is hidden, so nothing is read
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), StringResolver.resolve("", ""), true);
        // a player started out of state fails as on a device, with an error that ends in its completion callback
        ShadowMediaPlayer.setCreateListener(
                (player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
        for (Class<? extends android.app.Activity> screen : Arrays.asList(PcBjxActivity.class, PcDzgActivity.class,
                PcQzwActivity.class, PcSzjActivity.class)) {
            RecyclerView list = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.recyclerView);
            for (int wait = 0; wait < 500 && list.getAdapter() == null; wait++) {
                Thread.sleep(10); // the loader thread hands the list to the main looper
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(0, list.getAdapter().getItemCount());
            // with no sound loaded a play tap leaves the player alone: its start would end in the completion
            // callback, which turns to an item the empty list does not have
            list.getRootView().findViewById(R.id.ib_play).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
