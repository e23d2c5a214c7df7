/*
 * Places the map_charge icon at a pose, passing 0.2f to setPose, and hides it when x and y both
 * equal exactly 1100.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class ChargeLayer extends GlSprite {

    private static final int chargeIconRes = R.mipmap.map_charge;

    public ChargeLayer(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), chargeIconRes, null);
    }

    public void updatePose(float[] pose) {
        if (pose[0] == 1100 && pose[1] == 1100) {//不显示充电桩
            hide();
        } else {
            setPose(pose, 0.2f);
        }
    }
}
