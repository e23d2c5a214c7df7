/*
 * Draws one textured quad for the area scale image, which the constructor decodes from a resource
 * into the inherited bitmap field. Both draw methods turn on premultiplied-alpha blending, feed
 * two-float positions and texture coordinates from the inherited buffers, draw a four-vertex
 * triangle strip, then turn the attribute arrays and blending off again; they differ only in which
 * texture is bound.
 */
package app.map;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

/**
 * Area scale
 */
public class AreaScaleRenderer extends GlSprite {
    private static final int scaleResId = R.mipmap.map_area_scale;

    public AreaScaleRenderer(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), scaleResId, null);
    }

    @Override
    public void draw(int positionLoc, int texCoordLoc) {
        if (hidden) return;
        glEnable(GL_BLEND);
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        glEnableVertexAttribArray(positionLoc);
        glEnableVertexAttribArray(texCoordLoc);
        glVertexAttribPointer(positionLoc, 2, GL_FLOAT, false, 0, vertexBuffer);
        glVertexAttribPointer(texCoordLoc, 2, GL_FLOAT, false, 0, texCoordBuffer);
        glBindTexture(GL_TEXTURE_2D, textureId);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        glDisableVertexAttribArray(positionLoc);
        glDisableVertexAttribArray(texCoordLoc);
        glDisable(GL_BLEND);
    }

    /**
     * Same pass as draw, but binds the caller's texture id instead of the inherited one, so the
     * same quad can show a different image.
     */
    public void drawWithTexture(int positionLoc, int texCoordLoc, int texId) {
        if (hidden) return;
        glEnable(GL_BLEND);
        glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
        glEnableVertexAttribArray(positionLoc);
        glEnableVertexAttribArray(texCoordLoc);
        glVertexAttribPointer(positionLoc, 2, GL_FLOAT, false, 0, vertexBuffer);
        glVertexAttribPointer(texCoordLoc, 2, GL_FLOAT, false, 0, texCoordBuffer);
        glBindTexture(GL_TEXTURE_2D, texId);
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
        glDisableVertexAttribArray(positionLoc);
        glDisableVertexAttribArray(texCoordLoc);
        glDisable(GL_BLEND);
    }

    /**
     * Hands the pose to the inherited setPose with a fixed alpha of 0.3.
     */
    public void drawWithOpacity(float[] pose) {
        float alpha = 0.3f;
        setPose(pose, alpha);
    }
}
