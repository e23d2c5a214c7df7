/*
 * Map sprite drawn from a fixed mipmap bitmap that moves to each new pose through
 * GlSprite.setPose, except for one exact coordinate pair that hides it.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class MapPosition extends GlSprite {
    private static final int mapPositionRes = R.mipmap.map_position;

    public MapPosition(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(),mapPositionRes,null);
    }

    public void updatePosition(float[] floats) {
        // The exact pair 1100, 1100 in the first two entries hides the sprite instead of moving
        // it; any other pose goes to setPose with 0.22.
        if (floats[0] == 1100.0F && floats[1] == 1100.0F){
            hide();
        }else {
            setPose(floats,0.22f);
        }
    }
}
