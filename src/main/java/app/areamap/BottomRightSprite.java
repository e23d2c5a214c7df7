/*
 * Decodes the bottom-right corner icon when built. placeBottomRight then centres its quad on a
 * pose with half-size 0.2, in the units used by updatePose.
 */
package app.areamap;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class BottomRightSprite extends TextureSprite {

    private static final int resId = R.mipmap.bottom_r;

    public BottomRightSprite(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
    }

    public void placeBottomRight(float[] posCoords) {
        updatePose(posCoords, 0.2f);
    }
}
