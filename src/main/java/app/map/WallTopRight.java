/*
 * A sprite whose bitmap is the top_r mipmap, decoded once in the constructor from the given
 * Context's resources.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class WallTopRight extends GlSprite {
    private static final int wallTopRightRes = R.mipmap.top_r;

    public WallTopRight(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), wallTopRightRes, null);
    }
}
