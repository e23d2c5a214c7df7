package app.map;

import android.content.Context;

/**
 * Helper quad of an area; walls and other areas differ in size per map unit.
 */
public class TextSprite extends GlSprite {
    private boolean isWall;
    private float unitLength;

    public TextSprite(Context context) {
        super(context);
    }

    public void setWall(boolean isWall) {
        this.isWall = isWall;
    }

    public void setUnitLength(float unitLength) {
        this.unitLength = unitLength;
    }
}
