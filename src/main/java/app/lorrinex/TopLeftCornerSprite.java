/*
 * Top-left corner handle sprite; it decodes its bitmap when constructed and forwards each pose to
 * the two-argument setPose with a fixed 5.
 */
package app.lorrinex;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class  TopLeftCornerSprite extends BaseSprite{

    private static final int topLeftRes = R.mipmap.top_l;
    public TopLeftCornerSprite(Context context){
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), topLeftRes, null);
    }

    public void setPose(float[] drawPose){
        setPose(drawPose,5);
    }
}
