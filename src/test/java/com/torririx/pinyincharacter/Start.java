package com.torririx.pinyincharacter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The README's start: runs the app from the manifest's launcher intent under Robolectric,
 * gives the splash the privacy dialog's accept answer, lets the splash go on to its next screen
 * and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        Intent dialogIntent = shadowOf(splash).getNextStartedActivity();
        if (dialogIntent != null) {
            // the dialog's agreement text is a hidden string, so its screen stops in onCreate:
            // the splash gets the answer its accept button sets
            System.out.println("== " + dialogIntent.getComponent().getShortClassName() + ": accepted (17)");
            shadowOf(splash).receiveResult(dialogIntent, 17, null);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null) {
            open(next);
        }
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        System.out.println("== " + type.getSimpleName());
        try {
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            // a hidden string stops the screen; what it set up before that is still shown
            System.out.println("(stopped: " + e + ")");
        }
        Activity activity = controller.get();
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
