package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * Stand-in for the TakePhoto library, which can't be had here: the crop wanted. The stand-in always crops
 * by itself, without a crop screen: it cuts the centre of the image to the outputX:outputY
 * shape and scales it down to at most outputX by outputY.
 */
public class CropOptions implements Serializable {
    private int outputX;
    private int outputY;

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setOutputX(int outputX) {
            options.outputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            options.outputY = outputY;
            return this;
        }

        /** Accepted; the stand-in has only its own crop. */
        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
