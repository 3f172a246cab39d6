package model;

import android.graphics.Bitmap;

public class ImageLabel {

    private Bitmap image;
    private String label;

    public ImageLabel(Bitmap image, String label) {
        this.image = image;
        this.label = label;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

}
