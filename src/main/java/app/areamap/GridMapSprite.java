/*
 * Turns a byte grid of region ids into a coloured ARGB bitmap and draws it as one textured quad.
 * updateGrid recolours the cells of one region into pixelBytes, rebuilds gridBitmap from those
 * bytes and sets dataChanged. The next draw on the GL thread then deletes the old texture, uploads
 * the bitmap again and clears the flag. Because gridBitmap is not recycled after upload, it can be
 * rewritten and re-uploaded any number of times.
 */
package app.areamap;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.mivevo.a2.glview.GlobalView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.util.Logger;

public class GridMapSprite extends TextureSprite {

    /**
     * ARGB colours chosen by (region - 10) modulo the palette length.
     */
    public static final int[] colorPalette = {0xff97b2d7, 0xff528dca, 0xfff7ad71, 0xfff3d26a};
    public static final int[] colorPaletteAlt = {0xff97b2d7, 0xff528dca, 0xfff7ad71, 0xfff3d26a};

    private static final String TAG = "RobotM/GridMap";
    //地图宽
    private int gridWidth;
    //地图高
    private int gridHeight;

    //格子区域数据
    private byte[] gridData;
    //格子图图数据
    private byte[] pixelBytes;
    //格子图Bitmap
    private Bitmap gridBitmap;

    /**
     * Set by updateGrid and cleared by draw after re-upload. rebuildBitmap does nothing while it
     * is false.
     */
    private boolean dataChanged = false;

    /**
     * Texture coordinates flipped vertically compared with the inherited set, so the first vertex
     * samples t=1 instead of t=0.
     */
    private float[] unitCorners = {
            0, 1,
            0, 0,
            1, 1,
            1, 0
    };

    public GridMapSprite(Context context) {
        super(context);
        ByteBuffer bb = ByteBuffer.allocateDirect(unitCorners.length * 4);
        bb.order(ByteOrder.nativeOrder());
        texCoordBuffer = bb.asFloatBuffer();
        texCoordBuffer.put(unitCorners);
        texCoordBuffer.position(0);
        Logger.log(TAG, "mScreenResolution : " + GlobalView.screenResolution);
    }

    /**
     * Stores one cell as four bytes in R, G, B, A order. Example: 0xff528dca is written as 0x52,
     * 0x8d, 0xca, 0xff.
     */
    private void setPixelColor(int index, int color) {
        pixelBytes[index * 4 + 0] = (byte) (color >> 16);
        pixelBytes[index * 4 + 1] = (byte) (color >> 8);
        pixelBytes[index * 4 + 2] = (byte) (color);
        pixelBytes[index * 4 + 3] = (byte) (color >> 24);
    }

    /**
     * pixels must hold at least sx*sy*4 bytes in R, G, B, A order. A zero size or an unset
     * dataChanged makes this a no-op.
     */
    private void rebuildBitmap(int sx, int sy, byte[] pixels) {
        if (sx == 0 || sy == 0) {
            Logger.log(TAG, "sx == 0 or sy == 0");
            return;
        }
        if (!dataChanged) {
            Logger.log(TAG, "mIsDataChange is false");
            return;
        }
        // A new ARGB_8888 bitmap is made only when the size differs, and the old one is recycled
        // first.
        if (gridWidth != sx || gridHeight != sy) {
            if (gridBitmap != null && !gridBitmap.isRecycled())
                gridBitmap.recycle();
            Logger.log(TAG, "createBitmap");
            gridBitmap = Bitmap.createBitmap(sx, sy, Bitmap.Config.ARGB_8888);
        }
        // Repacks each R, G, B, A quad back into one ARGB int, so the example bytes give back
        // 0xff528dca for setPixels.
        int[] argb = new int[sx * sy];
        for (int i = 0; i < argb.length; i++) {
            int a = pixels[i * 4 + 3] & 0xff;
            int r = pixels[i * 4 + 0] & 0xff;
            int g = pixels[i * 4 + 1] & 0xff;
            int b = pixels[i * 4 + 2] & 0xff;

            argb[i] = (a << 24) + (r << 16) + (g << 8) + b;
        }
        if (!gridBitmap.isRecycled())
            gridBitmap.setPixels(argb, 0, sx, 0, 0, sx, sy);
    }

    /**
     * Unlike the base version, this keeps gridBitmap alive and leaves textureId to the caller. It
     * returns 0 when there is no usable bitmap.
     */
    @Override
    public int prepareTexture() {
        int[] texture = new int[1];
        if (gridBitmap == null || gridBitmap.isRecycled())
            return 0;
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_NEAREST);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, gridBitmap, 0);
        return texture[0];
    }

    @Override
    public void draw(int aPosition, int aTextureCoord) {
        // Nothing is drawn until a grid width is known.
        if (gridWidth == 0) {
            return;
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glEnableVertexAttribArray(aTextureCoord);

        // Texture name 0 passed to glDeleteTextures is ignored by OpenGL, so the first upload
        // needs no special case. The flag is cleared only after the new texture exists.
        if (dataChanged) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = prepareTexture();
            dataChanged = false;
        }

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aTextureCoord);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void onDataEvent(int result) {
    }

    /**
     * Returns the live bitmap that later updates rewrite, not a copy.
     */
    public Bitmap getGridBitmap() {
        return gridBitmap;
    }

    /**
     * Returns early while there is no grid data. currentRegion must be at least 10, since a
     * smaller value gives a negative palette index and an exception.
     */
    public void updateGrid(int currentRegion, boolean heterochromatic) {
        if (gridData == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("updateGridMap: ").append(currentRegion).append(" , ")
                .append(heterochromatic).append(" , ").append(gridData.length);
        for (int i = 0; i < gridData.length; i++) {
            // A cell belongs to the region when it holds the id or the id plus 50. Example: region
            // 12 recolours cells holding 12 or 62 with palette entry 2.
            if (gridData[i] == currentRegion || gridData[i] == (currentRegion + 50)) {
                if (heterochromatic) {
                    setPixelColor(i, colorPalette[(currentRegion - 10) % colorPalette.length]);
                } else {
                    setPixelColor(i, colorPaletteAlt[(currentRegion - 10) % colorPaletteAlt.length]);
                }
            }
        }
        // The flag must be set before rebuildBitmap, which returns early while it is false.
        dataChanged = true;
        rebuildBitmap(gridWidth, gridHeight, pixelBytes);
    }
}
