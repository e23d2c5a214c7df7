/*
 * Holds one textured quad as vertex and texture-coordinate arrays copied into direct float
 * buffers, which GL reads in draw. A subclass sets the bitmap, loadTexture uploads it on the GL
 * thread and drops it, and textureId then names the texture. setResolution has to be called before
 * setPose can place the quad. draw renders it until hide is called, and release frees the bitmap
 * and the texture name.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.mivevo.glview.GlobalView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Textured quad drawn as a four-vertex triangle strip. Subclasses supply the bitmap and may
 * override texture setup or drawing.
 */
public class GlSprite {
    protected Context context;
    protected Context mContext;
    /**
     * All zeros at first, so a quad drawn before setPose has no area.
     */
    protected float[] vertices = new float[8];
    /**
     * Pairs with the vertex order: the first vertex gets (0,0), the second (0,1), the third (1,0)
     * and the fourth (1,1).
     */
    protected float[] texCoords = new float[]{
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };
    protected FloatBuffer vertexBuffer;
    protected FloatBuffer texCoordBuffer;
    protected Bitmap bitmap;
    protected int textureId;
    //地图分辨率（米/格）
    protected float resolution;
    protected boolean hidden;
    protected float angle;
    protected float offsetX, offsetY;

    public GlSprite(Context context) {
        this.context = context;
        this.mContext = context;
        // GL reads the buffers outside the Java heap, so they are direct and in native byte order.
        // Each put is followed by rewinding to position 0.
        ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);

        bb = ByteBuffer.allocateDirect(texCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        texCoordBuffer = bb.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }

    /**
     * Uploads the bitmap and then frees it; needs the GL thread.
     */
    public int loadTexture() {
        textureId = createTexture(bitmap);
        // The upload must come before the recycle, which frees the pixel memory.
        recycleBitmap();
        return textureId;
    }

    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    protected int createTexture(Bitmap bitmap) {
        int[] texture = new int[1];
        // Without a usable bitmap no GL name is generated, and 0 binds no texture.
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        // REPEAT wrapping makes coordinates above 1 tile the image.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture[0];
    }

    public void draw(int aPosition, int aTextureCoord) {
        if (hidden) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE as the source factor expects colours already multiplied by alpha, as Android
        // bitmaps are stored.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glEnableVertexAttribArray(aTextureCoord);
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aTextureCoord);
        // Blending is switched off again, so later draws start without it.
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void hide() {
        hidden = true;
    }

    /**
     * pose is x, y (map metres) and heading; the quad is a square of half side size (metres),
     * turned by heading - pi/2, in screen units (screenResolution / resolution per metre).
     */
    public void setPose(float[] pose, float size) {
        // A zero resolution would divide by zero below, so the call leaves the quad and the hidden
        // flag as they were.
        if (resolution == 0) {
            return;
        }
        hidden = false;
        // With screenResolution 0.01 and resolution 0.05, unit is 0.2 per metre, so size 0.4 gives
        // corners ±0.08 around (0.2·x, 0.2·y).
        float unit = GlobalView.screenResolution / resolution;
        float[] org = new float[]{
                -size * unit, size * unit,
                -size * unit, -size * unit,
                size * unit, size * unit,
                size * unit, -size * unit
        };
        angle = pose[2];
        // A heading of pi/2 gives cos 1 and sin 0, which leaves the quad unturned. A heading of 0
        // turns it by -90 degrees.
        float cos = (float) Math.cos(angle - Math.PI / 2);
        float sin = (float) Math.sin(angle - Math.PI / 2);
        for (int i = 0; i < 4; i++) {
            // Each corner is rotated about the origin and then moved to the scaled pose.
            vertices[i * 2] = org[i * 2] * cos - org[i * 2 + 1] * sin + unit * pose[0];
            vertices[i * 2 + 1] = org[i * 2] * sin + org[i * 2 + 1] * cos + unit * pose[1];
        }
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
    }

    public void setResolution(float resolution) {
        this.resolution = resolution;
    }

    /**
     * Frees the bitmap and, on the GL thread, the texture.
     */
    public void release() {
        recycleBitmap();
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            // Zeroing the name means a second release deletes nothing.
            textureId = 0;
        }
    }
}
