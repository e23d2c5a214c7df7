/*
 * Top-left corner handle sprite, placed by AreaMap at points 0 and 1; updateCorner passes the
 * array with a fixed 0.2 to updatePose.
 */
package app.areamap;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class TopLeftCorner extends TextureSprite {
    private static final int cornerResId = R.mipmap.area_top_left;

    public TopLeftCorner(Context c) {
        super(c);
        this.bitmap = BitmapFactory.decodeResource(c.getResources(), cornerResId, null);
    }

    public void updateCorner(float[] pos) {
        updatePose(pos, 0.2f);
    }
}
