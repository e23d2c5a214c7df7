/*
 * Decodes the position icon when built and relies on TextureSprite for texture upload, placement
 * and drawing.
 */
package app.areamap;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class PositionSprite extends TextureSprite {

    private static final int resId = R.mipmap.map_position;

    public PositionSprite(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
    }
}
