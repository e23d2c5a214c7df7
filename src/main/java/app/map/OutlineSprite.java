/*
 * Draws a closed grey line through the points given to setPath and a dot on each point, with a
 * constant colour attribute instead of the inherited texture.
 */
package app.map;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Grey frame with corner points around a carpet being edited.
 */
public class OutlineSprite extends GlSprite {
    private FloatBuffer pathBuffer;
    private int pointCount;

    public OutlineSprite(Context context) {
        super(context);
    }

    /**
     * points: x,y pairs in drawing order.
     */
    public void setPath(float[] points) {
        // Eight floats give four points. An odd trailing float is stored but not counted.
        pointCount = points.length / 2;
        ByteBuffer bb = ByteBuffer.allocateDirect(points.length * 4);
        bb.order(ByteOrder.nativeOrder());
        pathBuffer = bb.asFloatBuffer();
        pathBuffer.put(points);
        pathBuffer.position(0);
    }

    public void drawGrayLines(int positionLoc, int colorLoc, int pointSizeLoc, float scale) {
        // Fewer than two points, or no path yet, draws nothing.
        if (pathBuffer == null || pointCount < 2) {
            return;
        }
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, pathBuffer);
        GLES20.glVertexAttrib4f(colorLoc, 0.6f, 0.6f, 0.6f, 1f);
        GLES20.glLineWidth(2f);
        GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, pointCount);
        GLES20.glUniform1f(pointSizeLoc, 10f * scale);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, pointCount);
        // Resets the constant colour to opaque black, so later draws using colorLoc don't inherit
        // the grey.
        GLES20.glVertexAttrib4f(colorLoc, 0f, 0f, 0f, 1f);
        GLES20.glDisableVertexAttribArray(positionLoc);
    }
}
