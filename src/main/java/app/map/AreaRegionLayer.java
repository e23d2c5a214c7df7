/*
 * Draws a second tiled region fill with its own bitmap and texture handle. loadTexture turns
 * bitmap2 into textureId2 and frees the bitmap. drawRegion swaps textureId2 into the inherited
 * textureId before the shared draw. updateQuad places and tiles the quad the same way as the area
 * layer, but with 16 repeats per 0.4 units.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivevo.R;

import java.nio.Buffer;

public class AreaRegionLayer extends GlSprite {

    private static final int regionIconRes = R.mipmap.map_area_region;
    protected int textureId2;
    protected Bitmap bitmap2;

    public AreaRegionLayer(Context context) {
        super(context);
        bitmap2 = BitmapFactory.decodeResource(context.getResources(), regionIconRes, null);
    }

    @Override
    public int loadTexture() {
        // Always returns 0, so the handle is kept only in textureId2.
        textureId2 = createTexture(bitmap2);
        recycleBitmap();
        return 0;
    }

    /**
     * Overridden so that only bitmap2 is freed and nulled, and a second call does nothing.
     */
    @Override
    public void recycleBitmap() {
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
            bitmap2 = null;
        }
    }

    /**
     * The inherited draw reads textureId, so it is overwritten first, and it keeps the region
     * texture afterwards.
     */
    public void drawRegion(int aPositionHandle, int aTextureCoordHandle) {
        textureId = textureId2;
        draw(aPositionHandle, aTextureCoordHandle);
    }

    public void updateQuad(float[] pose) {
        float ratio_x = (float) (Math.abs(pose[0] - pose[4]) / 0.4);
        float ratio_y = (float) (Math.abs(pose[1] - pose[5]) / 0.4);

        //给顶点坐标数组赋值(必须)
        vertices[0] = pose[0];
        vertices[1] = pose[1];                //左下顶点(0)
        vertices[2] = pose[6];
        vertices[3] = pose[7];                //右下顶点(1)
        vertices[4] = pose[2];
        vertices[5] = pose[3];                //左上顶点(2)
        vertices[6] = pose[4];
        vertices[7] = pose[5];                //右上顶点(3)

        // A 0.8-wide quad gives ratio_x 2 and a coordinate of 32.
        texCoords[3] = texCoords[7] = 16 * ratio_x;
        texCoords[6] = texCoords[4] = 16 * ratio_y;

        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);
        texCoordBuffer.put(texCoords);
        ((Buffer) texCoordBuffer).position(0);
    }
}
