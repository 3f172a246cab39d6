/*
 * Drives the writing boards with native graphics, so strokes land in a real bitmap whose pixels
 * can be read. The stroke helper sizes a PaintView and drags across it, and inkAndSave, which most
 * tests end with, reads the centre pixel and the saved-drawing count before and after a save.
 * Other tests reach boards from their cards or the hanzi tab, pick a pen colour, force a
 * gallery-save failure, leave a board mid-load, open a saved preview and probe the VIP lock.
 */
package com.torririx.pinyincharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.activity.bihua.BihuaActivity;
import com.torririx.pinyincharacter.activity.bihua.BihuaHanziWriteActivity;
import com.torririx.pinyincharacter.activity.draw.HanziWriteActivity;
import com.torririx.pinyincharacter.activity.draw.MyPinyinHanziActivity;
import com.torririx.pinyincharacter.activity.draw.PinyinWriteActivity;
import com.torririx.pinyincharacter.activity.draw.PyHzDialogActivity;
import com.torririx.pinyincharacter.customerview.PaintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.fragment.HanziFragment;
import strings.StringResolver;
import util.PrefsHelper;

/** The writing boards: strokes, pen colours, clearing, saving into "my drawings" and opening a saved one, and the VIP lock on later cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {

    /**
     * A new list activity is built on every call, so the count reflects what is saved at that
     * moment rather than a list already on screen.
     */
    private static int savedDrawings() {
        MyPinyinHanziActivity list = Robolectric.buildActivity(MyPinyinHanziActivity.class).setup().get();
        return ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    /**
     * Fixed at 200 by 200 so the drag from (20,20) to (180,180) passes through (100,100), the
     * pixel the tests read.
     */
    private static void stroke(PaintView paint) {
        paint.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        paint.layout(0, 0, 200, 200);
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 180, 180, 0));
    }

    /** A stroke inks the board, and its download button adds the drawing to "my drawings". */
    private static PaintView inkAndSave(Activity write) {
        PaintView paint = write.findViewById(R.id.paint_view);
        stroke(paint);
        assertNotEquals(Color.TRANSPARENT, paint.getBitmap().getPixel(100, 100));
        int before = savedDrawings();
        write.findViewById(R.id.download).performClick();
        assertEquals(before + 1, savedDrawings());
        return paint;
    }

    @Test
    public void strokesDrawAreSavedIntoTheListAndClearEmptiesTheBoard() {
        PinyinWriteActivity write = Robolectric.buildActivity(PinyinWriteActivity.class).setup().get();
        PaintView paint = inkAndSave(write);
        write.findViewById(R.id.clear).performClick();
        assertEquals(Color.TRANSPARENT, paint.getBitmap().getPixel(100, 100));
    }

    @Test
    public void theHanziTabsWriteCardOpensABoardThatInksAndSaves() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its write card can be found and clicked on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HanziFragment()).commitNow();
        host.findViewById(R.id.ll_write_hanzi).performClick();
        // A second of looper time lets any delayed start posted by the click run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent open = shadowOf(host).getNextStartedActivity();
        HanziWriteActivity write = Robolectric.buildActivity(HanziWriteActivity.class, open).setup().get();
        aSwatchBecomesTheInk(write);
        inkAndSave(write);
    }

    /** A file stands where the gallery's picture folder would be made: each board's gallery save reports a failure. */
    @Test
    public void aGallerySaveWhoseFolderCannotBeMadeReportsAFailure() throws Exception {
        // createNewFile returns true only when no file of that name existed, so the check also
        // proves the blocking file is in place before the boards run.
        assertTrue(new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getPackageName()).createNewFile());
        for (Class<? extends Activity> board : List.of(HanziWriteActivity.class, PinyinWriteActivity.class, BihuaHanziWriteActivity.class)) {
            // The permission result is delivered directly, with an empty permission list and one
            // grant result of 0, PackageManager.PERMISSION_GRANTED, so no permission prompt is
            // involved.
            Robolectric.buildActivity(board).setup().get().onRequestPermissionsResult(1024, new String[0], new int[]{0});
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_fail), ShadowToast.getTextOfLatestToast());
        }
    }

    /** The user leaves a board while its loader thread waits to post to the main queue: the loader ends without an error. */
    private static void leaveWhileItLoads(Class<? extends Activity> board) throws InterruptedException {
        Throwable[] error = new Throwable[1];
        Thread loader = null;
        synchronized (Looper.getMainLooper().getQueue()) { // the loader's posts wait for this lock
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(board).setup();
            // Busy-polls every thread's stack until one is running code of a nested or anonymous
            // class of the board, whose name starts with the board's name and a dollar sign; that
            // thread is taken as the loader.
            while (loader == null) {
                loader = Thread.getAllStackTraces().entrySet().stream()
                        .filter(t -> Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith(board.getName() + "$")))
                        .map(Map.Entry::getKey).findFirst().orElse(null);
            }
            // Set while the loader is still blocked on the queue lock, so an error it throws once
            // released is caught here rather than lost.
            loader.setUncaughtExceptionHandler((t, e) -> error[0] = e);
            controller.destroy();
        }
        // Leaving the block frees the queue lock; join waits until the loader has run to its end.
        loader.join();
        assertNull(error[0]);
    }

    @Test
    public void leavingAHanziBoardWhileItLoadsLetsItsLoaderEnd() throws InterruptedException {
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), StringResolver.resolve("", ""), true); // its database is in place
        leaveWhileItLoads(HanziWriteActivity.class);
        leaveWhileItLoads(BihuaHanziWriteActivity.class);
    }

    /** The pen is already chosen, so a tap on it opens its dialog; a swatch tapped there inks the next stroke. */
    private static void aSwatchBecomesTheInk(Activity write) {
        write.findViewById(R.id.pen).performClick();
        Dialog pen = ShadowDialog.getLatestDialog();
        assertTrue(pen.isShowing());
        ImageView red = pen.findViewById(R.id.color_two);
        red.performClick();
        assertTrue(red.isSelected());
        PaintView paint = write.findViewById(R.id.paint_view);
        stroke(paint);
        int ink = paint.getBitmap().getPixel(100, 100);
        // Thresholds rather than an exact colour allow for blending at the stroke's edge: a pure
        // red of 255, 0, 0 passes, as would 230, 40, 40, while black fails on the red channel.
        assertTrue(Color.red(ink) > 200 && Color.green(ink) < 100 && Color.blue(ink) < 100);
    }

    @Test
    public void aSwatchInThePenDialogBecomesThePenColour() {
        aSwatchBecomesTheInk(Robolectric.buildActivity(PinyinWriteActivity.class).setup().get());
    }

    @Test
    public void theStrokeOrderBoardFromItsCardTakesASwatchColourAndSaves() {
        BihuaActivity bihua = Robolectric.buildActivity(BihuaActivity.class).setup().get();
        // Position 2 of the stroke-order screen's card list is the card that starts this board.
        Cards.tap(bihua.findViewById(R.id.recyclerViewMoreService), 1080, 1920, 2);
        Intent open = shadowOf(bihua).getNextStartedActivity();
        BihuaHanziWriteActivity write = Robolectric.buildActivity(BihuaHanziWriteActivity.class, open).setup().get();
        aSwatchBecomesTheInk(write);
        inkAndSave(write);
    }

    @Test
    public void tappingASavedDrawingOpensItsPreview() {
        inkAndSave(Robolectric.buildActivity(PinyinWriteActivity.class).setup().get());
        MyPinyinHanziActivity list = Robolectric.buildActivity(MyPinyinHanziActivity.class).setup().get();
        Cards.tap(list.findViewById(R.id.recyclerview), 1080, 1920, 0, R.id.cardView);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PyHzDialogActivity.class.getName(), open.getComponent().getClassName());
        PyHzDialogActivity preview = Robolectric.buildActivity(PyHzDialogActivity.class, open).setup().get();
        // isShown is true only when the back button and every ancestor are visible, so the
        // preview's layout must be attached and showing.
        assertTrue(preview.findViewById(R.id.btn_back).isShown());
    }

    private static boolean cardAsksForVip(int position) {
        PinyinWriteActivity write = Robolectric.buildActivity(PinyinWriteActivity.class).setup().get();
        RecyclerView cards = write.findViewById(R.id.recyclerView);
        ShadowDialog.reset();
        // The 4000-pixel width is chosen so the card at position 6 is laid out;
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out view.
        Cards.tap(cards, 4000, 400, position);
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void laterCardsAskForVipUntilATestSetsItPaid() {
        assertFalse(cardAsksForVip(5));
        // Without the stored value, card 5 shows no dialog while card 6 does.
        assertTrue(cardAsksForVip(6));
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), StringResolver.resolve("", ""), 1);
        // The int stored just above persists for the rest of this test, so the board built by this
        // call reads it and opens card 6.
        assertFalse(cardAsksForVip(6));
    }
}
