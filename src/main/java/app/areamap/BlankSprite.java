/*
 * Sprite with no bitmap of its own, so the inherited prepareTexture yields texture name 0. It
 * holds two lists of double arrays.
 */
package app.areamap;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BlankSprite extends TextureSprite{

    private List<double[]> cleaningOutlinePointsList = new ArrayList<>();
    private List<double[]> cleanedRegionPointsList = new ArrayList<>();

    public BlankSprite(Context context) {
        super(context);
    }
}
