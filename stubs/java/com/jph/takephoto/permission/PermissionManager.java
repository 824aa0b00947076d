package com.jph.takephoto.permission;

/**
 * Stand-in for the TakePhoto library, which can't be had here: the answers an InvokeListener gives before
 * a pick call goes ahead.
 */
public class PermissionManager {
    public enum TPermissionType {
        /** The permissions are there: the call goes ahead. */
        GRANTED,
        /** They were asked for: the call is held; the host makes it again once granted. */
        WAIT,
        /** They were refused: the call is dropped. */
        DENIED
    }
}
