/*
 * Robot heading marker. setPoseCoords either hides it or places a quad with half-size 0.4 at the
 * pose, and draw skips it while no pose is set.
 */
package app.areamap;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class NavigationSprite extends TextureSprite {

    private static final int resId = R.mipmap.map_navigation;
    private float[] poseCoords;

    public NavigationSprite(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
    }

    @Override
    public void draw(int aPosition, int aTextureCoord) {
        // A null pose means no position is known, so nothing is drawn.
        if (poseCoords == null) {
            return;
        }
        super.draw(aPosition, aTextureCoord);
    }

    public float[] getPoseCoords() {
        return poseCoords;
    }

    /**
     * The pair (1100, 1100) in the first two slots clears the pose. Any other array is kept by
     * reference, so later changes by the caller show up in getPoseCoords.
     */
    public void setPoseCoords(float[] posCoords) {
        if (posCoords[0] == 1100f && posCoords[1] == 1100f) {
            this.poseCoords = null;
        } else {
            this.poseCoords = posCoords;
            updatePose(posCoords, 0.4f);
        }

    }
}
