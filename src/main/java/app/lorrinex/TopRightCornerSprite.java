/*
 * Top-right corner handle sprite; it decodes its bitmap when constructed and forwards each pose to
 * the two-argument setPose with a fixed 5.
 */
package app.lorrinex;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class  TopRightCornerSprite extends BaseSprite{

    private static final int topRightRes = R.mipmap.top_r;
    public TopRightCornerSprite(Context context){
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), topRightRes, null);
    }

    public void setPose(float[] drawPose){
        setPose(drawPose,5);
    }
}
