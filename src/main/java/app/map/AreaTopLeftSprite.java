/*
 * Quad textured with the area_top_left mipmap, decoded at construction; GlSprite uploads, draws
 * and frees it.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class AreaTopLeftSprite extends GlSprite {
    private static final int areaTopLeftSpriteRes = R.mipmap.area_top_left;

    public AreaTopLeftSprite(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), areaTopLeftSpriteRes, null);
    }
}
