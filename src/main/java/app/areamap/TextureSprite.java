/*
 * Base for map sprites that draw one textured quad. A subclass decodes a bitmap. prepareTexture,
 * on the GL thread, uploads it and then frees it. updatePose fills the four quad vertices from a
 * pose and a size, and draw binds the texture and renders the quad as a triangle strip with
 * premultiplied-alpha blending. Vertex and texture-coordinate data live in direct float buffers
 * that draw passes to the caller's shader attributes.
 */
package app.areamap;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.mivevo.a2.glview.GlobalView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.util.Logger;

public class TextureSprite {
    private final String tag = getClass().getSimpleName();

    /**
     * Four x,y pairs in triangle-strip order. They stay zero, giving a degenerate quad, until
     * updatePose or a subclass fills them.
     */
    protected float[] vertices = new float[8];
    /**
     * Top-left, bottom-left, top-right and bottom-right texture corners, matching the vertex order
     * written by updatePose.
     */
    protected float[] texCoords = new float[]{
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };

    protected FloatBuffer vertexBuffer;
    protected FloatBuffer texCoordBuffer;

    //资源坐标与屏幕坐标比
    protected float resolution;
    //位图
    protected Bitmap bitmap;
    //贴图ID
    protected int textureId;
    //上下文
    protected Context context;
    //不可见
    protected boolean hidden;

    /**
     * glVertexAttribPointer with a Buffer needs direct, native-ordered memory, so both buffers are
     * allocated this way. Each buffer is rewound after filling so GL reads from its start.
     */
    protected TextureSprite(Context context) {
        this.context = context;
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
     * Call once on the GL thread. After the bitmap is recycled, another call finds it null and
     * sets textureId to 0.
     */
    public int prepareTexture() {
        textureId = createTexture(bitmap);
        recycleBitmap();
        return textureId;
    }

    /**
     * Draws nothing while hidden. aPosition and aTextureCoord are attribute locations in the
     * caller's current program.
     */
    public void draw(int aPosition, int aTextureCoord) {
        if (hidden) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glEnableVertexAttribArray(aTextureCoord);
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(aTextureCoord, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(aTextureCoord);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Returns 0 and creates nothing when the bitmap is null or recycled. The repeat wrap is what
     * lets subclasses tile the texture by using coordinates above 1.
     */
    protected int createTexture(Bitmap bitmap) {
        int[] texture = new int[1];
        if (bitmap == null || bitmap.isRecycled())
            return 0;
        //生成纹理
        GLES20.glGenTextures(1, texture, 0);
        //绑定纹理
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_NEAREST);
        //设置放大过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                GLES20.GL_NEAREST);
        //设置环绕方向S为重复
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                GLES20.GL_REPEAT);
        //设置环绕方向T为重复
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                GLES20.GL_REPEAT);
        //根据以上指定的参数，生成一个2D纹理
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        return texture[0];
    }

    /**
     * pose holds x, y and an angle in radians, so it needs at least three values. Nothing changes
     * until resolution is non-zero.
     */
    public void updatePose(float[] pose, float size) {
        if (resolution == 0) {
            Logger.log(tag, "processPose mResolution is 0 !");
            return;
        }
        hidden = false;
        // Converts pose units to drawing units. Example: screenResolution 2 and resolution 1 give
        // 2, so size 0.2 becomes a half-width of 0.4 and pose x=3 moves the quad to x=6.
        float standardSize = GlobalView.screenResolution / resolution;
        float[] org = new float[]{
                -size * standardSize,
                size * standardSize,
                -size * standardSize,
                -size * standardSize,
                size * standardSize,
                size * standardSize,
                size * standardSize,
                -size * standardSize
        };
        // Rotates by angle minus pi/2, so an angle of pi/2 leaves the quad upright.
        float[] matrix = new float[]{
                (float) Math.cos(pose[2] - (Math.PI / 2)),
                (float) -Math.sin(pose[2] - (Math.PI / 2)),
                (float) Math.sin(pose[2] - (Math.PI / 2)),
                (float) Math.cos(pose[2] - (Math.PI / 2)),
        };
        // Rotates each corner about the origin, then shifts it to the scaled pose position.
        for (int i = 0; i < 4; i++) {
            vertices[i * 2] = org[i * 2] * matrix[0] + org[i * 2 + 1] * matrix[1] + standardSize * pose[0];
            vertices[i * 2 + 1] = org[i * 2] * matrix[2] + org[i * 2 + 1] * matrix[3] + standardSize * pose[1];
        }
        if (vertexBuffer == null) {
            ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
            bb.order(ByteOrder.nativeOrder());
            vertexBuffer = bb.asFloatBuffer();
        }
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
    }

    /**
     * Frees the decoded pixels and nulls the field. A later prepareTexture therefore yields
     * texture name 0.
     */
    public void recycleBitmap() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
