/*
 * Collects settings through chained setters; build then lays out a preview strip, a grid of
 * palette swatches and, optionally, an alpha bar in one vertical LinearLayout. It returns the
 * AlertDialog without showing it. The color field is shared state: swatch taps and alpha changes
 * both rewrite it and repaint the preview, and the positive button reads it only when pressed.
 * Layout settings therefore have to be set before build, while the button always reports the
 * colour as it stands at the moment of the press.
 */
package colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import palette.ColorPalette;

// A dialog of colour swatches from a ColorPalette; the chosen colour goes to the positive button's listener.
public class ColorPickerBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    /**
     * Read and written by build's swatch and alpha listeners and read by the positive button; the
     * default is opaque black.
     */
    private int color = Color.BLACK;
    private ColorPalette.PaletteType paletteType = ColorPalette.PaletteType.FLOWER;
    /**
     * Used both as the grid's column count and as the number of hues requested from ColorPalette,
     * so each grid row holds one tint level.
     */
    private int columns = 12;
    private boolean showAlpha = true;

    private ColorPickerBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerBuilder with(Context context) {
        return new ColorPickerBuilder(context);
    }

    public ColorPickerBuilder setInitialColor(int color) {
        this.color = color;
        return this;
    }

    public ColorPickerBuilder setPaletteType(ColorPalette.PaletteType paletteType) {
        this.paletteType = paletteType;
        return this;
    }

    public ColorPickerBuilder setColumns(int columns) {
        this.columns = columns;
        return this;
    }

    public ColorPickerBuilder setShowAlpha(boolean showAlpha) {
        this.showAlpha = showAlpha;
        return this;
    }

    public ColorPickerBuilder setPositiveButton(String text, final ColorSelectListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reports the current colour twice: once as the int and once as a one-element
                // array.
                listener.onColorSelected(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorPickerBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final View preview = new View(context);
        preview.setBackgroundColor(color);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 60));
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(columns);
        // ColorPalette returns 4 rows of columns entries, filled row by row, so with the default
        // of 12 columns the grid shows 48 swatches.
        for (final int swatch : ColorPalette.colors(paletteType, columns)) {
            View cell = new View(context);
            cell.setBackgroundColor(swatch);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces the whole ARGB value, so tapping a swatch drops any alpha set
                    // earlier with the bar, while the bar itself stays where it was.
                    color = swatch;
                    preview.setBackgroundColor(color);
                }
            });
            grid.addView(cell, new GridLayout.LayoutParams(new ViewGroup.LayoutParams(60, 60)));
        }
        root.addView(grid);
        if (showAlpha) {
            SeekBar alpha = new SeekBar(context);
            alpha.setMax(255);
            // Set before the listener is attached, so placing the thumb at the initial colour's
            // alpha (0 to 255) does not rewrite the colour.
            alpha.setProgress(Color.alpha(color));
            alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Keeps the RGB bits and puts progress into the top byte. For example, colour
                    // 0xFF336699 with progress 128 becomes 0x80336699.
                    color = (color & 0x00FFFFFF) | (progress << 24);
                    preview.setBackgroundColor(color);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(alpha);
        }
        // Returns the dialog without showing it; the caller has to call show.
        return builder.setView(root).create();
    }
}
