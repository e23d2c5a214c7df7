/*
 * Draws a tiled mop texture over a four-corner area through the inherited draw, using its own
 * texture id. The constructor decodes the image, and loadTexture turns it into textureId3 and
 * recycles the bitmap, so loadTexture has to run before draw2. updateVertices sets the quad and
 * its texture coordinates; clearVertexBuffer collapses the quad.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivevo.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MopTexture extends GlSprite{
    private static final int mopTextureRes = R.mipmap.img_mop_texture;

    protected Bitmap textureBitmap;
    protected int textureId3;

    public MopTexture(Context context) {
        super(context);
        textureBitmap = BitmapFactory.decodeResource(context.getResources(), mopTextureRes, null);
    }

    @Override
    public int loadTexture() {
        textureId3 = createTexture(textureBitmap);
        recycleBitmap();
        return 0;
    }

    @Override
    public void recycleBitmap() {
        if(textureBitmap != null && !textureBitmap.isRecycled()) {
            textureBitmap.recycle();
            textureBitmap = null;
        }
    }

    /**
     * Replaces the vertex buffer with 8 zero floats (32 bytes), so all four corners sit at the
     * origin and the quad has no area.
     */
    public void clearVertexBuffer(){
        vertexBuffer.rewind();

        int vbByteCount = 32;
        ByteBuffer vbb = ByteBuffer.allocateDirect(vbByteCount);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        float[] array = new float[]{
                0, 0,
                0, 0,
                0, 0,
                0, 0
        };
        vertexBuffer.put(array);
        vertexBuffer.position(0);
    }

    /**
     * Swaps the inherited texture id for the mop texture before taking the shared draw path.
     */
    public void draw2(int positionLoc, int texCoordLoc) {
        textureId = textureId3;
        draw(positionLoc,texCoordLoc);
    }

    /**
     * Expects at least 8 floats as four x, y corners, stored as corners 1, 4, 2, 3 in that order.
     * The texture coordinates come from the corner 1 to corner 3 span in x and y, divided by 0.4
     * and multiplied by 16: an x span of 0.8 gives 2, then 32. Both buffers are rebuilt because
     * both arrays changed.
     */
    public void updateVertices(float[] robotMopWaveValue){
        float x = (float) (Math.abs(robotMopWaveValue[0] - robotMopWaveValue[4])/0.4);
        float y = (float) (Math.abs(robotMopWaveValue[1] - robotMopWaveValue[5])/0.4);

        vertices[ 0] = robotMopWaveValue[0];//x1
        vertices[ 1] = robotMopWaveValue[1];//y1

        vertices[ 2] = robotMopWaveValue[6];//x2
        vertices[ 3] = robotMopWaveValue[7];//y2

        vertices[ 4] = robotMopWaveValue[2];//x3
        vertices[ 5] = robotMopWaveValue[3];//y3

        vertices[ 6] = robotMopWaveValue[4];//x4
        vertices[ 7] = robotMopWaveValue[5];//y4

        texCoords[3] = texCoords[7] = 16*x;

        texCoords[4] = texCoords[6]  = 16*y;

        int vbByteCount = (vertices.length * 4);
        ByteBuffer vbb = ByteBuffer.allocateDirect(vbByteCount);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);

        ByteBuffer tcbb = ByteBuffer.allocateDirect(texCoords.length * 4);
        tcbb.order(ByteOrder.nativeOrder());
        texCoordBuffer = tcbb.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }
}
