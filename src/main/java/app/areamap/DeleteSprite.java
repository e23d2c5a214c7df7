/*
 * Trash icon sprite. It decodes its bitmap when built, draws as a blended textured quad unless
 * hidden, and is placed with half-size 0.25.
 */
package app.areamap;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.mivevo.R;

public class DeleteSprite extends TextureSprite {

    private static final int resId = R.mipmap.map_delete;

    public DeleteSprite(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
    }

    /**
     * The blend function expects colours already premultiplied by alpha. The four vertices drawn
     * as a triangle strip form one quad. Blending and both attribute arrays are switched off again
     * so later draws start from a clean state.
     */
    @Override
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
     * updatePose also clears hidden, so placing the icon makes it visible.
     */
    public void placeDeleteIcon(float[] posCoords) {
        updatePose(posCoords, 0.25f);
    }
}
