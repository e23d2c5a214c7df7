package app.grid.render;

import android.content.Context;

/**
 * A textured quad of the grid map; scale is the size of one map cell in GL units.
 */
public class QuadBase {
    protected final Context context;
    protected final float scale;

    public QuadBase(Context context, float scale) {
        this.context = context;
        this.scale = scale;
    }
}
