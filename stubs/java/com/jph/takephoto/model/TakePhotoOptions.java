package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Stand-in for the TakePhoto library, which can't be had here: whether the picked image is turned upright
 * by its EXIF orientation. The stand-in has no gallery of its own; it always uses the system's.
 */
public class TakePhotoOptions implements Serializable {
    private boolean correctImage;

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        /** Accepted; the system's gallery is always used. */
        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
