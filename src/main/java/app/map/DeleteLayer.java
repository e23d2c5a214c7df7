/*
 * Draws the delete icon as a blended textured quad. The constructor decodes the bitmap, and
 * updatePose positions the icon through the inherited setPose. Drawing comes in two forms: draw
 * binds the layer's own textureId, while drawTextured binds a texture id the caller passes.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

import static android.opengl.GLES20.*;

public class DeleteLayer extends GlSprite {

    private static final int deleteIconRes = R.mipmap.map_delete;

    public DeleteLayer(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), deleteIconRes, null);
    }


    /**
     * Overrides the inherited draw so the icon is blended, and a hidden layer draws nothing.
     */
    @Override
    public void draw(int aPositionHandle, int aTextureCoordHandle) {
        if(hidden) return;
        glEnable(GL_BLEND);
        // Source colors are taken unscaled and the destination is scaled by 1 minus the source
        // alpha, which is the blend for premultiplied-alpha colors.
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        //开启混合
        //处理顶点---size每个顶点的组成数量2个float为一组, 顶点之间的偏移量, 顶点数据
        //处理纹理
        //绘制纹理
        //禁止顶点数组的句柄

        glEnableVertexAttribArray(aPositionHandle);
        glEnableVertexAttribArray(aTextureCoordHandle);
        glVertexAttribPointer(aPositionHandle, 2,
                GL_FLOAT, false,
                0, vertexBuffer);
        glVertexAttribPointer(aTextureCoordHandle, 2,
                GL_FLOAT, false,
                0, texCoordBuffer);
        glBindTexture(GL_TEXTURE_2D, textureId);
        // The four 2-float vertices form a triangle strip, which makes the quad's two triangles.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        glDisableVertexAttribArray(aPositionHandle);
        glDisableVertexAttribArray(aTextureCoordHandle);
        // Blending and attribute arrays are turned off again so that later draws are not affected.
        glDisable(GL_BLEND);
    }

    /**
     * Same steps as draw, except that textureId is ignored in favour of the caller's value.
     */
    public void drawTextured(int aPositionHandle, int aTextureCoordHandle, int uTextureSamplerHandle) {
        if(hidden) return;
        glEnable(GL_BLEND);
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
        glDisableVertexAttribArray(aPositionHandle);
        glDisableVertexAttribArray(aTextureCoordHandle);
        glDisable(GL_BLEND);
    }


    /**
     * Passes 0.3f to setPose, where ChargeLayer passes 0.2f.
     */
    public void updatePose(float[] pose) {
        setPose(pose, 0.3f);
    }
}
