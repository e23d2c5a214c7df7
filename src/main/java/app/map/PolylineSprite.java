/*
 * Draws a closed line through the points given to setVertices and a dot on each point. The three
 * public draw methods differ only in their fixed RGBA colour. The colour is passed as a constant
 * vertex attribute and the point size as a uniform, both through the caller's handles, so the
 * inherited texture is not used.
 */
package app.map;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Closed outline of an area or carpet, drawn in a plain colour with round corner points.
 */
public class PolylineSprite extends GlSprite {
    /**
     * RGBA components from 0 to 1, as glVertexAttrib4f takes them.
     */
    private static final float[] AREA_COLOR = {0.96f, 0.55f, 0.18f, 1f};
    private static final float[] WALL_COLOR = {0.91f, 0.27f, 0.24f, 1f};
    private static final float[] MOP_COLOR = {0.18f, 0.55f, 0.91f, 1f};
    private FloatBuffer pathBuffer;
    private int pointCount;

    public PolylineSprite(Context context) {
        super(context);
    }

    /**
     * points: x,y pairs in drawing order.
     */
    public void setVertices(float[] points) {
        // Eight floats give four corners; each call allocates a fresh direct buffer.
        pointCount = points.length / 2;
        ByteBuffer bb = ByteBuffer.allocateDirect(points.length * 4);
        bb.order(ByteOrder.nativeOrder());
        pathBuffer = bb.asFloatBuffer();
        pathBuffer.put(points);
        pathBuffer.position(0);
    }

    public void drawOutline(int positionLoc, int colorLoc, int pointSizeLoc, float scale) {
        drawLines(positionLoc, colorLoc, pointSizeLoc, scale, AREA_COLOR);
    }

    public void drawWallOutline(int positionLoc, int colorLoc, int pointSizeLoc, float scale) {
        drawLines(positionLoc, colorLoc, pointSizeLoc, scale, WALL_COLOR);
    }

    public void drawMopOutline(int positionLoc, int colorLoc, int pointSizeLoc, float scale) {
        drawLines(positionLoc, colorLoc, pointSizeLoc, scale, MOP_COLOR);
    }

    private void drawLines(int positionLoc, int colorLoc, int pointSizeLoc, float scale, float[] color) {
        // A single point or an empty path is skipped.
        if (pathBuffer == null || pointCount < 2) {
            return;
        }
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, pathBuffer);
        GLES20.glVertexAttrib4f(colorLoc, color[0], color[1], color[2], color[3]);
        GLES20.glLineWidth(3f);
        // LINE_LOOP joins the last point back to the first, so the path need not repeat its start.
        GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, pointCount);
        // The dot size scales with the caller's factor: a scale of 2 gives 24-pixel dots.
        GLES20.glUniform1f(pointSizeLoc, 12f * scale);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, pointCount);
        // Resets the constant colour to opaque black, so the next draw using colorLoc doesn't keep
        // the outline colour.
        GLES20.glVertexAttrib4f(colorLoc, 0f, 0f, 0f, 1f);
        GLES20.glDisableVertexAttribArray(positionLoc);
    }
}
