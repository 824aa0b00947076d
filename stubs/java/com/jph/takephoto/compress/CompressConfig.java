package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

import java.io.Serializable;

/**
 * Stand-in for the TakePhoto library, which can't be had here: how a picked image is compressed — the
 * bounds and the size limit of the LubanOptions it was made of.
 */
public class CompressConfig implements Serializable {
    private final LubanOptions lubanOptions;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }
}
