package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

import java.nio.Buffer;

/**
 * Quad of an area, textured with the area icon.
 */
public class AreaSprite extends GlSprite {
    private static final int areaRes = R.mipmap.area;

    public AreaSprite(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), areaRes, null);
    }

    /**
     * rect: corners 0..3 as x,y pairs; stored in strip order 0, 3, 1, 2.
     */
    public void setVertices(float[] rect) {
        vertices[0] = rect[0];
        vertices[1] = rect[1];
        vertices[2] = rect[6];
        vertices[3] = rect[7];
        vertices[4] = rect[2];
        vertices[5] = rect[3];
        vertices[6] = rect[4];
        vertices[7] = rect[5];
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);
    }
}
