/*
 * Builds the PNG bytes of a 256x256 fully transparent bitmap once and keeps them in a static
 * field, so later calls return that same array.
 */
package com.tencent.tencentmap.mapsdk.maps.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;

public class BlankTile {
    private static byte[] blankTile = null;

    public static byte[] getBlankTile() {
        if (blankTile == null) {
            Bitmap bitmap = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            // Alpha 0 makes every pixel transparent, so the white RGB does not show.
            new Canvas(bitmap).drawARGB(0, 255, 255, 255);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            blankTile = byteArrayOutputStream.toByteArray();
        }
        return blankTile;
    }
}
