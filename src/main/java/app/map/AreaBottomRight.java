/*
 * Map sprite whose bitmap is decoded once, in the constructor, from a fixed mipmap resource, with
 * placement and drawing handled by GlSprite.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class AreaBottomRight extends GlSprite {
    private static final int areaBottomRightRes = R.mipmap.area_bottom_right;

    public AreaBottomRight(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(),areaBottomRightRes,null);

    }
}
