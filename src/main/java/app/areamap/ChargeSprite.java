/*
 * Decodes the charging icon when built and relies on TextureSprite for texture upload, placement
 * and drawing.
 */
package app.areamap;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class ChargeSprite extends TextureSprite {

    private static final int resId = R.mipmap.map_charge;

    public ChargeSprite(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
    }
}
