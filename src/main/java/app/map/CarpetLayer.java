/*
 * Draws the carpet fill. The constructor decodes the carpet bitmap, and loadTexture stores a
 * texture made from it in textureId and frees the bitmap. updateQuad places the quad on four
 * corner points and scales its texture coordinates by size. drawTextured renders the quad blended,
 * using a texture the caller passes in.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

import java.nio.Buffer;

import static android.opengl.GLES20.*;

public class CarpetLayer extends GlSprite {
    private static final int carpetIconRes = R.mipmap.img_carpet_texture;

    protected CarpetLayer(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), carpetIconRes, null);
    }

    @Override
    public int loadTexture() {
        textureId = createTexture(bitmap);
        recycleBitmap();
        return 0;
    }

    /**
     * Binds the caller's value as the texture name, so textureId is not read here, and a hidden
     * layer draws nothing.
     */
    public void drawTextured(int aPositionHandle, int aTextureCoordHandle, int uTextureSamplerHandle) {
        if (hidden) return;
        glEnable(GL_BLEND);
        // Source colors are added unscaled, which is the blend for colors already multiplied by
        // alpha.
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        glEnableVertexAttribArray(aPositionHandle);
        glEnableVertexAttribArray(aTextureCoordHandle);
        glVertexAttribPointer(aPositionHandle, 2,
                GL_FLOAT, false,
                0, vertexBuffer);
        glVertexAttribPointer(aTextureCoordHandle, 2,
                GL_FLOAT, false,
                0, texCoordBuffer);


        glBindTexture(GL_TEXTURE_2D, uTextureSamplerHandle);

        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        // Attribute arrays and blending are switched off again so that later draws start from the
        // default state.
        glDisableVertexAttribArray(aPositionHandle);
        glDisableVertexAttribArray(aTextureCoordHandle);
        glDisable(GL_BLEND);
    }

    public void updateQuad(float[] pose) { //图像对角旋转，改变位置
        // Extent is divided by the inherited resolution, and the coordinate is half the ratio: a
        // width of 4 resolutions gives ratio 4 and a coordinate of 2.
        float ratio_x = Math.abs(pose[0] - pose[4]) / resolution;
        float ratio_y = Math.abs(pose[1] - pose[5]) / resolution;
        //给顶点坐标数组赋值(必须)
        vertices[0] = pose[0];
        vertices[1] = pose[1];                //左下顶点(0)
        vertices[2] = pose[6];
        vertices[3] = pose[7];                //右下顶点(1)
        vertices[4] = pose[2];
        vertices[5] = pose[3];                //左上顶点(2)
        vertices[6] = pose[4];
        vertices[7] = pose[5];                //右上顶点(3)

        texCoords[3] = texCoords[7] = 1 * ratio_x / 2;
        texCoords[6] = texCoords[4] = 1 * ratio_y / 2;

        // put advances each buffer's position, so the position is reset to 0 for GL to read from
        // the first value.
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);
        texCoordBuffer.put(texCoords);
        ((Buffer) texCoordBuffer).position(0);
    }
}
