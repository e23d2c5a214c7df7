/*
 * Quad textured with the bottom_r mipmap, decoded at construction; GlSprite uploads, draws and
 * frees it.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class WallBottomRight extends GlSprite {
    private static final int wallBottomRightRes = R.mipmap.bottom_r;

    public WallBottomRight(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), wallBottomRightRes, null);
    }
}
