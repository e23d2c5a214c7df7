package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

import java.nio.Buffer;

/**
 * Fill of a no-go rectangle, its texture tiled 16 times per 0.4 span.
 */
public class WallRegionSprite extends GlSprite {
    private static final int regionRes = R.mipmap.area_texture;

    public WallRegionSprite(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), regionRes, null);
    }

    /**
     * rect: corners 0..3 as x,y pairs; stored in strip order 0, 3, 1, 2.
     */
    public void setVertices(float[] rect) {
        float ratioX = (float) (Math.abs(rect[0] - rect[4]) / 0.4);
        float ratioY = (float) (Math.abs(rect[1] - rect[5]) / 0.4);
        vertices[0] = rect[0];
        vertices[1] = rect[1];
        vertices[2] = rect[6];
        vertices[3] = rect[7];
        vertices[4] = rect[2];
        vertices[5] = rect[3];
        vertices[6] = rect[4];
        vertices[7] = rect[5];
        texCoords[3] = texCoords[7] = 16 * ratioX;
        texCoords[6] = texCoords[4] = 16 * ratioY;
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);
        texCoordBuffer.put(texCoords);
        ((Buffer) texCoordBuffer).position(0);
    }

    /**
     * Collapses the quad to the origin, so a draw covers nothing.
     */
    public void reset() {
        vertices = new float[8];
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);
    }
}
