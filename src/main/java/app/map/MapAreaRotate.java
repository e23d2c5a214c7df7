/*
 * Map sprite drawn from a fixed mipmap bitmap and moved by passing each pose array to
 * GlSprite.setPose with a constant second argument of 0.2.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class MapAreaRotate extends GlSprite {
    private static final int mapAreaRotateRes = R.mipmap.map_area_rotate;

    public MapAreaRotate(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(),mapAreaRotateRes,null);
    }

    public  void updatePosition(float[] floats){
        setPose(floats,0.2f);
    }
}
