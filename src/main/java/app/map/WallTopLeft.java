/*
 * Quad textured with the top_l mipmap, decoded at construction; GlSprite uploads, draws and frees
 * it.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class WallTopLeft extends GlSprite {
    private static final int wallTopLeftRes = R.mipmap.top_l;

    public WallTopLeft(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), wallTopLeftRes, null);
    }
}
