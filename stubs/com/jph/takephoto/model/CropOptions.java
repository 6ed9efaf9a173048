// Stands in for TakePhoto's CropOptions (com.jph.takephoto, not served): the aspect ratio a picture is cropped to.
package com.jph.takephoto.model;

public class CropOptions {
    private int aspectX = 1;
    private int aspectY = 1;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        /** The crop is always done in the app here, never by another app. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
