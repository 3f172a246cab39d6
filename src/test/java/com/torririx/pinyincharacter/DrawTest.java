package com.torririx.pinyincharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torririx.pinyincharacter.activity.draw.MyPinyinHanziActivity;
import com.torririx.pinyincharacter.activity.draw.PinyinWriteActivity;
import com.torririx.pinyincharacter.customerview.PaintView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import strings.StringResolver;
import util.PrefsHelper;

/** The writing board: strokes, clearing, saving into "my drawings", and the VIP lock on later cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawTest {

    private static int savedDrawings() {
        MyPinyinHanziActivity list = Robolectric.buildActivity(MyPinyinHanziActivity.class).setup().get();
        return ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount();
    }

    @Test
    public void strokesDrawAreSavedIntoTheListAndClearEmptiesTheBoard() {
        PinyinWriteActivity write = Robolectric.buildActivity(PinyinWriteActivity.class).setup().get();
        PaintView paint = write.findViewById(R.id.paint_view);
        paint.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        paint.layout(0, 0, 200, 200);
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        paint.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 180, 180, 0));
        assertNotEquals(Color.TRANSPARENT, paint.getBitmap().getPixel(100, 100));

        int before = savedDrawings();
        write.findViewById(R.id.download).performClick();
        assertEquals(before + 1, savedDrawings());

        write.findViewById(R.id.clear).performClick();
        assertEquals(Color.TRANSPARENT, paint.getBitmap().getPixel(100, 100));
    }

    private static boolean cardAsksForVip(int position) {
        PinyinWriteActivity write = Robolectric.buildActivity(PinyinWriteActivity.class).setup().get();
        RecyclerView cards = write.findViewById(R.id.recyclerView);
        ShadowDialog.reset();
        Cards.tap(cards, 4000, 400, position);
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void laterCardsAskForVipUntilATestSetsItPaid() {
        assertFalse(cardAsksForVip(5));
        assertTrue(cardAsksForVip(6));
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), StringResolver.resolve("", ""), 1);
        assertFalse(cardAsksForVip(6));
    }
}
