/*
 * Keeps an off-screen ARGB bitmap the size of the view and draws finger strokes into it as short
 * segments between successive touch points. onDraw paints that bitmap over a white background.
 * Mode, colour and sizes are read on every move event, so changing them mid-stroke affects the
 * next segment. getBitmap returns the live bitmap, which is transparent wherever nothing was drawn
 * or the eraser passed.
 */
package com.torririx.pinyincharacter.customerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// The writing board: strokes drawn with the finger in pen or eraser mode onto a bitmap that the screens save.
public class PaintView extends View {

    public interface PaintCallback {
        void onPaintStart();
    }

    public enum PaintMode {
        PEN, ERASER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * CLEAR sets the covered pixels to transparent, so erased areas show the white that onDraw
     * paints underneath.
     */
    private final PorterDuffXfermode eraserMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * Null until the first onSizeChanged with a positive width and height; clear and the touch
     * drawing both check for that.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    private PaintCallback callback;
    private PaintMode mode = PaintMode.PEN;
    private int penColor = Color.BLACK;
    private int penSize = 6;
    private int eraserSize = 30;
    private float lastX;
    private float lastY;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setCallback(PaintCallback callback) {
        this.callback = callback;
    }

    public void setMode(PaintMode mode) {
        this.mode = mode;
    }

    public void setPenColor(int color) {
        this.penColor = color;
    }

    public void setPenRawSize(int size) {
        this.penSize = size;
    }

    public void setEraserSize(int size) {
        this.eraserSize = size;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void clear() {
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Each resize creates a fresh blank bitmap, so anything drawn before a size change is
            // lost.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas viewCanvas) {
        // The white is drawn only onto the view, not into the bitmap, so a saved bitmap has a
        // transparent background.
        viewCanvas.drawColor(Color.WHITE);
        if (bitmap != null) {
            viewCanvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // A down event draws nothing. It only records the starting point and calls
            // onPaintStart.
            case MotionEvent.ACTION_DOWN:
                if (callback != null) {
                    callback.onPaintStart();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (canvas != null) {
                    // The Paint object is shared between modes, so the pen branch resets the
                    // xfermode to null; if CLEAR were left set, the pen would erase.
                    if (mode == PaintMode.ERASER) {
                        paint.setXfermode(eraserMode);
                        paint.setStrokeWidth(eraserSize);
                    } else {
                        paint.setXfermode(null);
                        paint.setColor(penColor);
                        paint.setStrokeWidth(penSize);
                    }
                    canvas.drawLine(lastX, lastY, x, y, paint);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
        }
        // Other actions, such as ACTION_CANCEL, go to View's own handling and draw nothing.
        return super.onTouchEvent(event);
    }
}
