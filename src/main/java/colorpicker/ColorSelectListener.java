/*
 * Callback for ColorPickerBuilder's positive button, given the dialog and the chosen colour.
 */
package colorpicker;

import android.content.DialogInterface;

public interface ColorSelectListener {
    void onColorSelected(DialogInterface dialog, int color, Integer[] allColors);
}
