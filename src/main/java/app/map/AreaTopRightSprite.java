/*
 * Quad textured with the area_top_right mipmap, decoded at construction; GlSprite uploads, draws
 * and frees it.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class AreaTopRightSprite extends GlSprite {
    private static final int areaTopRightSpriteRes = R.mipmap.area_top_right;

    public AreaTopRightSprite(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), areaTopRightSpriteRes, null);
    }
}
