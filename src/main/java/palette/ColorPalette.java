package palette;

import android.graphics.Color;

// The colours a colour picker offers.
public class ColorPalette {

    public enum PaletteType {
        FLOWER
    }

    // FLOWER: `columns` hues round the colour wheel, each from full to light, like petals
    public static int[] colors(PaletteType type, int columns) {
        int rows = 4;
        int[] colors = new int[rows * columns];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                float hue = 360f * column / columns;
                colors[row * columns + column] = Color.HSVToColor(new float[]{hue, 1f - row / (float) rows, 1f});
            }
        }
        return colors;
    }
}
