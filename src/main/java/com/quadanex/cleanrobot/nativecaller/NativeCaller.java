/*
 * Declares native map-rendering functions backed by the NetworkJni library, which is loaded once
 * when the class initialises.
 */
package com.quadanex.cleanrobot.nativecaller;

import android.util.Log;

public class NativeCaller {

    private static final String TAG = "NativeCaller";

    static {
        try {
            System.loadLibrary("NetworkJni");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to load NetworkJni", e);
        }
    }

    public static native byte[] GetMapNormal2D(byte[] mapdata, float floatScale, int width, int height);

    public static native byte[] GetMapDeep2D(byte[] mapdata, float floatScale, int width, int height);

    public static native byte[] GetMap2DForGD(byte[] mapdata, float floatScale, int width, int height);

}
