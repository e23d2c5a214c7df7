/*
 * Map sprite whose bitmap is decoded once, in the constructor, from a fixed mipmap resource,
 * leaving placement and drawing to GlSprite.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class AreaBottomLeft extends GlSprite {
    private static final int areaBottomLeftRes = R.mipmap.area_bottom_left;

    public AreaBottomLeft(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(),areaBottomLeftRes,null);

    }
}
