/*
 * Bottom-right corner handle sprite; it decodes its bitmap when constructed and forwards each pose
 * to the two-argument setPose with a fixed 5.
 */
package app.lorrinex;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class  BottomRightCornerSprite extends BaseSprite{

    private static final int bottomRightRes = R.mipmap.bottom_r;
    public BottomRightCornerSprite(Context context){
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), bottomRightRes, null);
    }

    public void setPose(float[] drawPose){
        setPose(drawPose,5);
    }
}
