/*
 * Quad textured with the bottom_l mipmap, decoded at construction; GlSprite uploads, draws and
 * frees it.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class WallBottomLeft extends GlSprite {
    private static final int wallBottomLeftRes = R.mipmap.bottom_l;

    public WallBottomLeft(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), wallBottomLeftRes, null);
    }
}
