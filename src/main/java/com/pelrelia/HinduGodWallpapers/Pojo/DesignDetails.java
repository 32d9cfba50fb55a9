package com.pelrelia.HinduGodWallpapers.Pojo;

import java.io.Serializable;

/**
 * One wallpaper: LargeImage is its drawable resource id. Serializable, as lists of it travel in
 * the "FILES_TO_SEND" extra.
 */
public class DesignDetails implements Serializable {

    private int LargeImage;
    private String ImageName;

    public int getLargeImage() {
        return LargeImage;
    }

    public void setLargeImage(int largeImage) {
        LargeImage = largeImage;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }
}
