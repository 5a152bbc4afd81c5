// Stand-in for the TakePhoto library (com.jph.takephoto): a small working replacement written from the app's calls.
package com.jph.takephoto.model;

/**
 * The crop the app asks for. This stand-in does not crop: the picked image is used as it is.
 */
public class CropOptions {

    private int aspectX;

    private int aspectY;

    private boolean withOwnCrop;

    private CropOptions() {
    }

    /**
     * Collects the crop settings.
     */
    public static class Builder {

        private final CropOptions options = new CropOptions();

        public Builder() {
        }

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
