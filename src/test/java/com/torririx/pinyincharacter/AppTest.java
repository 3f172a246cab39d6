/*
 * Robolectric tests that build real activities and fragments, then check the shadows for the next
 * started Intent instead of launching anything. The splash test supplies the privacy dialog's
 * result by hand. The tab test checks the order of the fragments that TabPagerAdapter returns for
 * the tab titles. The menu test attaches HomeFragment to a bare host and taps its recycler.
 */
package com.torririx.pinyincharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.activity.MainActivity;
import com.torririx.pinyincharacter.activity.PrivacyAndUserAgreementDialogActivity;
import com.torririx.pinyincharacter.activity.SplashActivity1;
import com.torririx.pinyincharacter.activity.bihua.BihuaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import adapter.TabPagerAdapter;
import app.fragment.GuoxueFragment;
import app.fragment.HanziFragment;
import app.fragment.HomeFragment;
import app.fragment.MoreFragment;
import app.fragment.PinyinTabFragment;

/** The front door: the splash's privacy gate, the main tabs and a home menu item. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void splashGoesToMainOnlyWhenThePrivacyAgreementIsAccepted() {
        Activity declined = Robolectric.buildActivity(SplashActivity1.class).setup().get();
        Intent dialog = shadowOf(declined).getNextStartedActivity();
        assertEquals(PrivacyAndUserAgreementDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // Result code 18 is fed back as the dialog's answer, and the splash is then expected to
        // finish without going any further.
        shadowOf(declined).receiveResult(dialog, 18, null);
        assertTrue(declined.isFinishing());

        Activity accepted = Robolectric.buildActivity(SplashActivity1.class).setup().get();
        // A fresh splash gets result 17 instead. The dialog Intent is taken first, so the next
        // started activity checked below is the one that comes after it.
        shadowOf(accepted).receiveResult(shadowOf(accepted).getNextStartedActivity(), 17, null);
        // Runs main-looper tasks due within one second, so a start posted with a delay of up to
        // that length has already happened before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(accepted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabHasItsFragment() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Uses the real tab titles from the resources, as the app does.
        String[] titles = host.getResources().getStringArray(R.array.tabs);
        TabPagerAdapter adapter = new TabPagerAdapter(host.getSupportFragmentManager(), titles);
        Class<?>[] expected = {HomeFragment.class, PinyinTabFragment.class, HanziFragment.class,
                GuoxueFragment.class, MoreFragment.class};
        assertEquals(expected.length, adapter.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], adapter.getItem(i).getClass());
        }
    }

    @Test
    public void homeMenuItemOpensItsScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view, and the recycler looked up
        // next, exist straight away.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        RecyclerView menu = host.findViewById(R.id.recyclerViewMoreService);
        // Idling the looper lets the RecyclerView lay out its items before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        Cards.tap(menu, 1080, 1920, 2);
        assertEquals(BihuaActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
