/*
 * Covers three card gestures: a stroke-card adapter in a bare activity's list reports the tapped
 * position; a saved drawing's card opens a preview whose share starts nothing and leaves it open;
 * a long press on that card shows a dialog and starts no activity. The last two save one drawing
 * first and read it from a newly built list.
 */
package com.torririx.pinyincharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.activity.draw.MyPinyinHanziActivity;
import com.torririx.pinyincharacter.activity.draw.PinyinWriteActivity;
import com.torririx.pinyincharacter.activity.draw.PyHzDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import adapter.PinyinImageGridAdapter;

/** A tap on a board's stroke card, and a saved drawing's card: its share and a long press. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawCardsTest {

    private static MyPinyinHanziActivity oneSavedDrawing() {
        // The download button is clicked on a board with no stroke drawn; the tests then rely on
        // the list built next holding a card at position 0.
        Robolectric.buildActivity(PinyinWriteActivity.class).setup().get().findViewById(R.id.download).performClick();
        return Robolectric.buildActivity(MyPinyinHanziActivity.class).setup().get();
    }

    /** The boards fill their stroke cards from a database the tests cannot load, so the cards sit in a list of their own. */
    @Test
    public void tappingAStrokeCardReachesItsListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView strokes = new RecyclerView(host);
        host.setContentView(strokes);
        strokes.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        // A one-element array lets the lambda record the tapped position; -1 means no tap arrived.
        int[] tapped = {-1};
        strokes.setAdapter(new PinyinImageGridAdapter(host, 0, position -> tapped[0] = position, 5));
        Cards.tap(strokes, 1080, 400, 2);
        assertEquals(2, tapped[0]);
    }

    /** The test's media store takes no image, so the share has nothing to hand on and leaves the preview open. */
    @Test
    public void sharingADrawingTheMediaStoreRefusesLeavesThePreviewOpen() {
        MyPinyinHanziActivity list = oneSavedDrawing();
        // The saved-drawing item is tapped on its cardView child rather than the cardView_function
        // id Cards.tap uses by default.
        Cards.tap(list.findViewById(R.id.recyclerview), 1080, 1920, 0, R.id.cardView);
        PyHzDialogActivity preview = Robolectric.buildActivity(PyHzDialogActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        preview.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertFalse(preview.isFinishing());
    }

    /** The card is held past the long-press time, then let go. */
    @Test
    public void longPressingASavedDrawingOpensOnlyItsMenu() {
        MyPinyinHanziActivity list = oneSavedDrawing();
        RecyclerView cards = list.findViewById(R.id.recyclerview);
        // Laid out by hand instead of through Cards.tap, because this test needs a timed press
        // rather than a click.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);
        View card = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cardView);
        ShadowDialog.reset();
        // Both events carry the same down time, so the view treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // One second of looper time runs past the long-press timeout, so the long-press callback
        // fires while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No started activity shows that the up after the long press was not also taken as a
        // click.
        assertNull(shadowOf(list).getNextStartedActivity());
    }
}
