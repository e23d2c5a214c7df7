/*
 * Draws a rectangle filled by tiling a texture kept in its own bitmap field. prepareTexture
 * uploads that bitmap into textureId5 and frees it. drawCached routes the inherited draw to that
 * texture, and setCorners sets the rectangle and how many times the texture repeats.
 */
package app.areamap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivevo.R;

public class CleanedSprite extends TextureSprite {

    protected Bitmap ownBitmap;
    protected int textureId5;
    private static final int resId = R.mipmap.cleaned_texture;

    public CleanedSprite(Context context) {
        super(context);
        ownBitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
    }

    @Override
    public int prepareTexture() {
        textureId5 = createTexture(ownBitmap);
        recycleBitmap();
        return 0;
    }

    @Override
    public void recycleBitmap() {
        if (ownBitmap != null && !ownBitmap.isRecycled()) {
            ownBitmap.recycle();
            ownBitmap = null;
        }
    }
    /**
     * prepareTexture returns 0 and never sets textureId, so this copy is what makes the base draw
     * bind the tiled texture. prepareTexture must run first, on the GL thread.
     */
    public void drawCached(int aPosition, int aTextureCoord) {
        textureId = textureId5;
        draw(aPosition, aTextureCoord);
    }

    /**
     * Expects eight floats, four x,y corners, and reorders them as points 0, 3, 1, 2 into
     * triangle-strip order. Example: corners[0]=0 and corners[4]=0.2 give wDouble 0.5, so
     * texCoords 3 and 7 become 8 and the repeat wrap tiles the texture 8 times.
     */
    public void setCorners(float[] corners) {
        float wDouble;
        float hDouble;
        wDouble = (float) (Math.abs(corners[0] - corners[4]) / 0.4);
        hDouble = (float) (Math.abs(corners[1] - corners[5]) / 0.4);

        vertices[0] = corners[0];
        vertices[1] = corners[1];
        vertices[2] = corners[6];
        vertices[3] = corners[7];
        vertices[4] = corners[2];
        vertices[5] = corners[3];
        vertices[6] = corners[4];
        vertices[7] = corners[5];

        // 按区域大小重复平铺纹理
        texCoords[3] = texCoords[7] = 16f * wDouble;
        texCoords[4] = texCoords[6] = 16f * hDouble;

        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }
}
