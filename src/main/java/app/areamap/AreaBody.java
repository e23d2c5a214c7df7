/*
 * Draws the filled area as one textured quad. The constructor decodes two bitmaps, and
 * prepareTexture turns both into textures and then frees them. updateBuffers rewrites the quad's
 * vertices and texture coordinates from an eight-float corner array each time the area moves or
 * resizes. lineResId holds the same resource id as textureResId, so both bitmaps come from one
 * image.
 */
package app.areamap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivevo.R;

import java.nio.Buffer;

public class AreaBody extends TextureSprite {
    private static final int textureResId = R.mipmap.area_texture;
    private static final int lineResId = AreaBody.textureResId;
    protected Bitmap lineBitmap;
    protected Bitmap textureBitmap;

    public AreaBody(Context context) {
        super(context);
        this.textureBitmap = BitmapFactory.decodeResource(context.getResources(), textureResId, null);
        this.lineBitmap = BitmapFactory.decodeResource(context.getResources(), lineResId, null);
    }

    @Override
    public int prepareTexture() {
        // Both textures are made before recycleBitmap, because recycleBitmap frees the bitmaps and
        // sets both fields to null.
        createTexture(this.textureBitmap);
        createTexture(this.lineBitmap);
        recycleBitmap();
        return 0;
    }

    @Override
    public void recycleBitmap() {
        Bitmap bitmap = this.textureBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            this.textureBitmap.recycle();
            this.textureBitmap = null;
        }
        Bitmap bitmap2 = this.lineBitmap;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            this.lineBitmap.recycle();
            this.lineBitmap = null;
        }
    }

    /**
     * Corner pairs in positions follow AreaMap's layout: top-left, bottom-left, bottom-right,
     * top-right. The vertices take them in top-left, top-right, bottom-left, bottom-right order.
     */
    public void updateBuffers(float[] positions) {
        float w = (float) (((double) Math.abs(positions[0] - positions[4])) / 0.4d);
        float h = (float) (((double) Math.abs(positions[1] - positions[5])) / 0.4d);
        this.vertices[0] = positions[0];
        this.vertices[1] = positions[1];
        this.vertices[2] = positions[6];
        this.vertices[3] = positions[7];
        this.vertices[4] = positions[2];
        this.vertices[5] = positions[3];
        this.vertices[6] = positions[4];
        this.vertices[7] = positions[5];
        float[] coords = this.texCoords;
        // Size is counted in 0.4 steps and multiplied by 16. A 0.8 by 0.4 area gives 32 at indices
        // 3 and 7 and 16 at indices 4 and 6, and the other entries keep their values.
        float texPart = w * 16.0f;
        coords[4] = 16.0f * h;
        coords[3] = texPart;
        coords[6] = h * 16.0f;
        coords[7] = texPart;
        // put leaves each buffer's position at its end, so the position is reset to zero
        // afterwards.
        this.vertexBuffer.put(this.vertices);
        ((Buffer) this.vertexBuffer).position(0);
        this.texCoordBuffer.put(this.texCoords);
        ((Buffer) this.texCoordBuffer).position(0);
    }
}
