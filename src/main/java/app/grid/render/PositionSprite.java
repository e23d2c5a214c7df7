/*
 * Extends QuadBase with the given context and scale. It copies a four-corner quad's vertex and
 * texture coordinates into direct, native-order float buffers that GL can read.
 */
package app.grid.render;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class PositionSprite extends QuadBase {
    public PositionSprite(Context context, float scale) {
        super(context, scale);
        BitmapFactory.decodeResource(context.getResources(), textureRes, null);

        // GL reads client arrays only from direct buffers in native byte order, at 4 bytes per
        // float. position(0) rewinds, so a later read starts at the first value.
        ByteBuffer vertexBytes = ByteBuffer.allocateDirect(vertices.length * 4);
        vertexBytes.order(ByteOrder.nativeOrder());
        vertexBuffer2 = vertexBytes.asFloatBuffer();
        vertexBuffer2.put(vertices);
        vertexBuffer2.position(0);

        ByteBuffer byteBuf = ByteBuffer.allocateDirect(texCoords2.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        texCoordBuffer2 = byteBuf.asFloatBuffer();
        texCoordBuffer2.put(texCoords2);
        texCoordBuffer2.position(0);

    }


    protected float[] vertices = new float[8];

    /**
     * Four (u,v) pairs, one per corner, in the order (0,0), (0,1), (1,0), (1,1).
     */
    protected float[] texCoords2 = { 0.0f, 0.0f, 0f, 1f, 1f, 0f, 1f, 1f};
    protected FloatBuffer vertexBuffer2;
    protected FloatBuffer texCoordBuffer2;

    private static final int textureRes = R.mipmap.map_position_gd;
}
