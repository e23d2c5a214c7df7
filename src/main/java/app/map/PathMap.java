/*
 * Draws a robot's travelled path as a strip of quads plus a set of points, fed from live poses or
 * from lists of history points. Each input point is scaled by screenResolution/resolution and
 * passed to addPointVertex and addPathSegment. A 0 in the pose's third entry or in the point's
 * flag marks pen up and anything else marks pen down; that choice sets the point size and line
 * width. The upload methods copy the lists into direct buffers, and draw renders both with the
 * program set up by initShader, which must run first.
 */
package app.map;

import android.content.Context;
import android.opengl.GLES20;

import com.mivevo.R;
import com.mivevo.bean.HistoryPoint;
import com.mivevo.glview.GlobalView;

import com.quadanex.common.utils.LogUtils;
import app.grid.render.ShaderProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class PathMap extends GlSprite {
    private static final int vertexShaderRes = R.raw.map_vertex;
    private static final int fragmentShaderRes = R.raw.point_fragment;

    private int program;
    private int positionLoc;
    private int pointSizeLoc;
    private FloatBuffer pointVertexBuffer;
    private FloatBuffer pathVertexBuffer;

    /**
     * Last point added to the path, from which addPathSegment builds the next segment. These start
     * at 0 and hide does not reset them, so the first segment after a clear takes its direction
     * from the old last point, or from the origin.
     */
    private float lastX, lastY;
    private boolean penDown = false;
    private float[] matrix = new float[16];

    private int matrixLoc;
    /**
     * Both lists hold x, y, size triples. draw takes its vertex counts from the lists, so the
     * buffers must be uploaded after every change.
     */
    private ArrayList pointVertices = new ArrayList<Float>();
    private ArrayList pathVertices = new ArrayList<Float>();

    public PathMap(Context context) {
        super(context);
    }

    private void addPointVertex(float x, float y, float lineWidth) {
        pointVertices.add(x);
        pointVertices.add(y);
        pointVertices.add(lineWidth);
    }

    /**
     * Pen up gets size 0.5 and width 0.5; pen down gets 0.2 and 0.4.
     */
    private void addPose(float pose[]) {
        LogUtils.log("PathMap","pose x : " + pose[0] + ", y : " + pose[1] + ", z : " + pose[2]);
        float x = pose[0]*GlobalView.screenResolution/resolution;
        float y = pose[1]*GlobalView.screenResolution/resolution;

        float pointSize;
        float lineWidth;
        boolean before = penDown;
        if (pose[2] == 0) {
            pointSize = 0.5f;
            lineWidth = 0.5f;
            penDown = false;
        } else {
            pointSize = 0.2f;
            lineWidth = 0.4f;
            penDown = true;
        }

        // only a switch from pen up to pen down adds the extra vertices
        if (!before && penDown) {
            addPointVertex(x, y, 0.5f);
            addPathSegment(x, y, 0.5f);
        }

        addPointVertex(x, y, pointSize);
        addPathSegment(x, y, lineWidth);
    }

    /**
     * The offset is the unit normal of the move from the last point, (-dy, dx)/length, times 0.46
     * × screenResolution. When the point repeats the last one, the offset is zero and both
     * vertices land on the point. If the path already has vertices, the last point is added again
     * with this segment's normal and width, so each segment gets its own quad in the strip.
     * Example: last point (0,0) and new point (1,0) give offsets in y only, so the vertices are
     * (0,±h) and then (1,±h).
     */
    private void addPathSegment(float x, float y, float lineWidth) {
        float dx = (float)Math.sqrt(Math.pow(x - this.lastX, 2) +  Math.pow(y - this.lastY, 2));
        float vx = 0.0f;
        float vy = 0.0f;
        if(x==this.lastX&&y==this.lastY){
            vy=0.0f;
            vx=0.0f;
        }else{
            vy = (x - this.lastX) / dx;
            vx = (y - this.lastY) / dx;
        }
        float temp_width = GlobalView.screenResolution * 0.46f;
        float widthVector = vx * temp_width;
        float heightVector = vy * temp_width;

        if (pathVertices.size() > 0) {
            float vertex1X = this.lastX - widthVector;
            float vertex1Y = this.lastY + heightVector;

            float vertex2X = this.lastX + widthVector;
            float vertex2Y = this.lastY - heightVector;

            pathVertices.add(vertex1X);
            pathVertices.add(vertex1Y);
            pathVertices.add(lineWidth);

            pathVertices.add(vertex2X);
            pathVertices.add(vertex2Y);
            pathVertices.add(lineWidth);
        }

        float vx1 = x - widthVector;
        float vy1 = y + heightVector;

        float vx2 = x + widthVector;
        float vy2 = y - heightVector;

        pathVertices.add(vx1);
        pathVertices.add(vy1);
        pathVertices.add(lineWidth);

        pathVertices.add(vx2);
        pathVertices.add(vy2);
        pathVertices.add(lineWidth);

        this.lastX = x;
        this.lastY = y;
    }

    private void uploadPoints() {
        int size = pointVertices.size();
        float[] array = new float[size];
        for (int i=0; i<pointVertices.size(); i++) {
            array[i] = (float)pointVertices.get(i);
        }

        ByteBuffer bb = ByteBuffer.allocateDirect(size * 4);
        bb.order(ByteOrder.nativeOrder());
        pointVertexBuffer = bb.asFloatBuffer();
        pointVertexBuffer.put(array);
        pointVertexBuffer.position(0);
    }

    @Override
    public void hide() {
        pointVertices.clear();
        pathVertices.clear();
        uploadPoints();
        uploadPath();
    }

    public void initShader() {
        program = ShaderProgram.loadProgram(context.getResources(), vertexShaderRes, fragmentShaderRes);
        positionLoc = GLES20.glGetAttribLocation(program, "aPosition");
        pointSizeLoc = GLES20.glGetUniformLocation(program, "aPointSize");
        this.matrixLoc = GLES20.glGetUniformLocation(program, "aMatrix");
    }

    /**
     * Returns early unless the path has at least two vertices, so a lone point draws nothing. The
     * strip and the points share the program and matrix. The point size uniform is
     * resolution/screenResolution × pointSize × 0.32, so 0.05/0.01 × 10 × 0.32 = 16.
     */
    public void draw(float matrix[], int l, int w, float pointSize) {
        int pointCount = pathVertices.size()/3;
        if(pointCount<=1) return;
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        System.arraycopy(matrix, 0, this.matrix, 0, this.matrix.length);

        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(matrixLoc, 1, false, this.matrix, 0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, 0, pathVertexBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, pathVertices.size()/3);
        GLES20.glDisableVertexAttribArray(positionLoc);

        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, 0, pointVertexBuffer);
        float scaledIconSize = resolution/GlobalView.screenResolution*pointSize*0.4f*0.8f;

        GLES20.glUniform1f(pointSizeLoc, scaledIconSize);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, pointVertices.size()/3);
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void updatePose(float pose[]) {
        addPose(pose);
        uploadPoints();
        uploadPath();
    }

    /**
     * Rebuilds everything from the list; hide runs before the size check, so an empty list still
     * clears the path. The local penDown starts false on each call and the field is left
     * untouched, so a list that opens with a pen-down point adds the doubled start point.
     */
    public void updateHistoryPath(List<HistoryPoint> updates) {
        LogUtils.log("PathMap","updateHistoryPath -> list.size() : " + updates.size());
        hide();
        if (updates.size() == 0) return;
        boolean didPenChange = false;
        boolean penDown = false;
        for (HistoryPoint update : updates) {
            float pointSize;
            float lineWidth;
            if(update.getFlag() == 0) {
                lineWidth = 0.5f;
                pointSize = 0.5f;
                penDown = false;
                didPenChange = false;
            } else {
                lineWidth = 0.4f;
                pointSize = 0.2f;
                didPenChange = !penDown;
                penDown = true;
            }

            float x = update.getX()*GlobalView.screenResolution/resolution;
            float y = update.getY()*GlobalView.screenResolution/resolution;

            if (didPenChange) {
                addPointVertex(x, y, 0.5f);
                addPathSegment(x, y, 0.5f);
            }

            addPointVertex(x, y, pointSize);
            addPathSegment(x, y, lineWidth);
        }

        uploadPoints();
        uploadPath();
    }

    /**
     * Like updateHistoryPath but appends without clearing, so new points continue from the
     * previous last point. penDown again starts false, so a list opening pen down adds the doubled
     * start even if the last list ended pen down.
     */
    public void updatePath(List<HistoryPoint> updates) {
        if(updates.size() == 0) return;
        boolean didPenChange = false;
        boolean penDown = false;
        for (HistoryPoint update : updates) {
            float pointSize;
            float lineWidth;
            if(update.getFlag() == 0) {
                lineWidth = 0.5f;
                pointSize = 0.5f;
                penDown = false;
                didPenChange = false;
            } else {
                lineWidth = 0.4f;
                pointSize = 0.2f;
                didPenChange = !penDown;
                penDown = true;
            }

            float x = update.getX()*GlobalView.screenResolution/resolution;
            float y = update.getY()*GlobalView.screenResolution/resolution;
            if (didPenChange) {
                addPointVertex(x, y, 0.5f);
                addPathSegment(x, y, 0.5f);
            }
            addPointVertex(x, y, pointSize);
            addPathSegment(x, y, lineWidth);
        }

        uploadPoints();
        uploadPath();
    }

    /**
     * Copies the path triples into a direct native-order buffer, 4 bytes each, rewound for
     * drawing.
     */
    public void uploadPath() {
        int size = pathVertices.size();
        float[] array = new float[size];
        for (int i=0; i<pathVertices.size(); i++) {
            array[i] = (float)pathVertices.get(i);
        }

        ByteBuffer bb = ByteBuffer.allocateDirect(size * 4);
        bb.order(ByteOrder.nativeOrder());
        pathVertexBuffer = bb.asFloatBuffer();
        pathVertexBuffer.put(array);
        pathVertexBuffer.position(0);
    }
}
