/*
 * Bottom-left corner handle sprite; it decodes its bitmap when constructed and forwards each pose
 * to the two-argument setPose with a fixed 5.
 */
package app.lorrinex;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class  BottomLeftCornerSprite extends BaseSprite{

    private static final int bottomLeftRes = R.mipmap.bottom_l;
    public BottomLeftCornerSprite(Context context){
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), bottomLeftRes, null);
    }

    public void setPose(float[] drawPose){
        setPose(drawPose,5);
    }
}
