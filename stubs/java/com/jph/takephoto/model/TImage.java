package com.jph.takephoto.model;

/**
 * Stand-in for the TakePhoto library, which can't be had here: one image handed back — the file it came
 * from and the processed JPEG written into the app's cache.
 */
public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
