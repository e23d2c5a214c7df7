/*
 * Draws a list of 3D points as GL points with its own shader program, not the textured-quad path.
 * loadProgram must run on the GL thread before drawPoints, because it compiles the program from
 * two raw resources and looks up the aPosition attribute and the aPointSize and aMatrix uniforms
 * that drawPoints then fills.
 */
package app.areamap;

import android.content.Context;
import android.opengl.GLES20;

import com.mivevo.R;

import java.nio.FloatBuffer;
import java.util.ArrayList;

import app.util.ShaderLoader;

public class PointCloudSprite extends TextureSprite {

    private float[] matrix = new float[16];
    private int positionHandle;
    private int matrixHandle;
    private int pointSizeHandle;
    private FloatBuffer pointBuffer;
    private int programId;

    private static final int vertexShaderRes = R.raw.map_vertex;
    private static final int fragmentShaderRes = R.raw.point_fragment;

    /**
     * Flat list of coordinates, three per point, so its size divided by 3 is the point count.
     */
    private ArrayList points = new ArrayList<>();

    public PointCloudSprite(Context context) {
        super(context);
    }

    public void loadProgram() {
        programId = ShaderLoader.createProgram(context.getResources(), vertexShaderRes, fragmentShaderRes);
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        pointSizeHandle = GLES20.glGetUniformLocation(programId, "aPointSize");
        matrixHandle = GLES20.glGetUniformLocation(programId, "aMatrix");
    }

    /**
     * Draws nothing with fewer than two whole points: a size of 5 gives 5/3 = 1. The
     * projection-view matrix is copied into the sprite's own array and uploaded with the point
     * size. Each vertex reads 3 floats from pointBuffer. Example: 9 entries draw 3 points.
     */
    public void drawPoints(float[] mProjectionViewMatrix, int matrixHandle, int positionHandle, float pointSize) {
        if (points.size() / 3 <= 1) {
            return;
        }
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        System.arraycopy(mProjectionViewMatrix, 0, matrix, 0, matrix.length);
        GLES20.glUseProgram(programId);
        GLES20.glUniformMatrix4fv(this.matrixHandle, 1, false, matrix, 0);
        GLES20.glUniform1f(pointSizeHandle, pointSize);
        GLES20.glEnableVertexAttribArray(this.positionHandle);
        GLES20.glVertexAttribPointer(this.positionHandle, 3, GLES20.GL_FLOAT, false, 0, pointBuffer);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, points.size() / 3);
        GLES20.glDisableVertexAttribArray(this.positionHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
