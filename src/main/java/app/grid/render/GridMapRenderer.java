/*
 * Turns the grid cells the robot reported into GL triangles and draws them with a dock icon and a
 * robot icon. The data setters (setMapInfo, updateMapData, clearPositions, reset) hold the object
 * lock and rebuild the cell vertex and texture-coordinate buffers. drawGrid holds the same lock,
 * so a rebuild never overlaps a grid draw. loadBaseTexture, loadPositionTexture and
 * loadChargeTexture must run on the thread with the current GL context before any draw method, and
 * initShader turns on alpha blending there. The robot and dock positions are array references that
 * are replaced or cleared without the lock.
 */
package app.grid.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.mivevo.R;
import com.mivevo.bean.RobotStateHolder;
import com.mivevo.crl200gd.map.PositionInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The layers of the 330G grid map: one textured quad per map cell the robot reported (tinted by the
 * cell's type through the base texture), the dock and the robot. A cell is scale GL units wide and
 * the grid (RobotStateHolder x by y cells) is centred on the origin, y pointing up.
 */
public class GridMapRenderer extends QuadBase {
    /** Cell types of PositionInfo: 1 cleaned floor, 2 obstacle/wall, 3 the robot's path. */
    private static final int[] TYPE_COLORS = {0xFF9E9E9E, 0xFF64B5F6, 0xFF424242, 0xFF1E88E5};

    /**
     * Grid size in cells until setMapInfo supplies the robot's; every cell coordinate is converted
     * against it.
     */
    private int gridX = 120;
    private int gridY = 120;
    /**
     * Holds its own copy of the list passed to updateMapData, so later changes to the caller's
     * list don't reach the buffers.
     */
    private final List<PositionInfo> cells = new ArrayList<>();
    /**
     * Drawn on top of the cells, because rebuild appends it last.
     */
    private PositionInfo selected;
    private float[] robot;
    private float[] charge;
    /**
     * These buffers are replaced together in rebuild. cellCount stays 0 until the first rebuild,
     * so drawGrid never reads the null buffers.
     */
    private FloatBuffer cellVertices;
    private FloatBuffer cellTexCoords;
    private int cellCount;
    /**
     * Texture names stay 0 until the matching load method runs.
     */
    private int baseTexture;
    private int positionTexture;
    private int chargeTexture;

    public GridMapRenderer(Context context, float scale) {
        super(context, scale);
    }

    public synchronized void setMapInfo(RobotStateHolder stateHolder) {
        // A null holder keeps the previous grid size.
        if (stateHolder == null) return;
        gridX = stateHolder.getX();
        gridY = stateHolder.getY();
        // Every cell's GL position depends on gridX and gridY, so the buffers are recomputed.
        rebuild();
    }

    /** A cell index (or screen cell) as a GL coordinate: cell gridX / 2 is 0. */
    public float toNormalizedX(int cell) {
        // With gridX 120 and scale 0.01, cell 60 maps to 0, cell 0 to -0.6 and cell 119 to 0.59.
        // The float division centres odd grids between cells.
        return (cell - gridX / 2f) * scale;
    }

    private float toNormalizedY(int cell) {
        // Y is flipped, so row 0 is the top. With gridY 120 and scale 0.01, row 0 maps to 0.6 and
        // row 120 to -0.6.
        return (gridY / 2f - cell) * scale;
    }

    public synchronized void updateMapData(List<PositionInfo> positions, PositionInfo selectedPosition) {
        cells.clear();
        if (positions != null) cells.addAll(positions);
        selected = selectedPosition;
        rebuild();
    }

    public synchronized void clearPositions() {
        cells.clear();
        selected = null;
        rebuild();
    }

    public void updateRobotPose(float x, float y) {
        // Taken as GL coordinates as they are, unlike updateChargePos, which converts cell
        // indices.
        robot = new float[]{x, y};
    }

    public void hideRobot() {
        robot = null;
    }

    public void updateChargePos(int x, int y) {
        // Converted from cell indices once, here. A later setMapInfo does not move the dock.
        charge = new float[]{toNormalizedX(x), toNormalizedY(y)};
    }

    public void hideChargeIcon() {
        charge = null;
    }

    /**
     * Keeps the grid size and the loaded textures, and drops only the map data and the icons.
     */
    public synchronized void reset() {
        cells.clear();
        selected = null;
        robot = null;
        charge = null;
        rebuild();
    }

    /**
     * {centre x, centre y, width, height} in GL units of the cells of type selectId (all cells for 0),
     * or null when there are none.
     */
    public synchronized float[] getValidArea(int selectId) {
        // The bounds start at the opposite extremes, so the first matching cell sets all four. The
        // selected cell is not counted.
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        boolean any = false;
        for (PositionInfo cell : cells) {
            if (selectId != 0 && cell.getType() != selectId) continue;
            float x = toNormalizedX(cell.getX());
            float y = toNormalizedY(cell.getY());
            minX = Math.min(minX, x);
            // A cell reaches one scale to the right of and one scale below its converted corner,
            // so those edges widen the box.
            maxX = Math.max(maxX, x + scale);
            minY = Math.min(minY, y - scale);
            maxY = Math.max(maxY, y);
            any = true;
        }
        if (!any) return null;
        // For one cell at column 60, row 60 (gridX and gridY 120, scale 0.01), the result is
        // {0.005, -0.005, 0.01, 0.01}.
        return new float[]{(minX + maxX) / 2f, (minY + maxY) / 2f, maxX - minX, maxY - minY};
    }

    /** The number of cells drawn by drawGrid. */
    public synchronized int getCellCount() {
        return cellCount;
    }

    // two triangles per cell; the texture coordinate picks the type's column of the base texture
    private void rebuild() {
        // Copies the list so the selected cell can be appended without changing cells.
        List<PositionInfo> drawn = new ArrayList<>(cells);
        if (selected != null) drawn.add(selected);
        float[] vertices = new float[drawn.size() * 12];
        float[] texCoords = new float[drawn.size() * 12];
        int i = 0;
        for (PositionInfo cell : drawn) {
            float x = toNormalizedX(cell.getX());
            float y = toNormalizedY(cell.getY());
            // Two triangles, (x,y)(x,y-s)(x+s,y) and (x+s,y)(x,y-s)(x+s,y-s), which cover the
            // square down and right of the corner.
            float[] quad = {x, y, x, y - scale, x + scale, y, x + scale, y, x, y - scale, x + scale, y - scale};
            System.arraycopy(quad, 0, vertices, i * 12, 12);
            // The type is clamped to 0..3 and mapped to the centre of its pixel. Type 2 gives (2 +
            // 0.5) / 4 = 0.625, and type 9 is clamped to 3 and gives 0.875.
            float u = (Math.max(0, Math.min(cell.getType(), TYPE_COLORS.length - 1)) + 0.5f) / TYPE_COLORS.length;
            for (int k = 0; k < 6; k++) {
                texCoords[i * 12 + k * 2] = u;
                // 0.5 is the middle of the one-pixel-high texture.
                texCoords[i * 12 + k * 2 + 1] = 0.5f;
            }
            i++;
        }
        cellVertices = buffer(vertices);
        cellTexCoords = buffer(texCoords);
        cellCount = drawn.size();
    }

    private static FloatBuffer buffer(float[] values) {
        // Four bytes per float, in native order, in direct memory that GL can read. Rewinding the
        // position makes GL read from the first value.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    public void initShader() {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    /** A texture of one pixel per cell type, in TYPE_COLORS order. */
    public void loadBaseTexture() {
        // A 4-by-1 bitmap, one pixel per TYPE_COLORS entry, which rebuild's u values index.
        Bitmap colors = Bitmap.createBitmap(TYPE_COLORS, TYPE_COLORS.length, 1, Bitmap.Config.ARGB_8888);
        baseTexture = upload(colors);
    }

    public void loadPositionTexture() {
        positionTexture = upload(BitmapFactory.decodeResource(context.getResources(), R.mipmap.map_position_gd));
    }

    public void loadChargeTexture() {
        chargeTexture = upload(BitmapFactory.decodeResource(context.getResources(), R.mipmap.map_charge));
    }

    private static int upload(Bitmap bitmap) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        // Nearest filtering keeps each type pixel from blending into its neighbours.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        // A null bitmap still yields a texture name, but one with no image.
        if (bitmap != null) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            // GL keeps its own copy after the upload, so the bitmap is freed at once.
            bitmap.recycle();
        }
        return textures[0];
    }

    public synchronized void drawGrid(int positionHandle, int texCoordHandle) {
        if (cellCount == 0) return;
        // Six vertices per cell, the selected one included.
        draw(baseTexture, cellVertices, cellTexCoords, positionHandle, texCoordHandle, cellCount * 6);
    }

    public void drawCharge(int positionHandle, int texCoordHandle) {
        if (charge != null) drawIcon(chargeTexture, charge, positionHandle, texCoordHandle);
    }

    public void drawRobot(int positionHandle, int texCoordHandle) {
        if (robot != null) drawIcon(positionTexture, robot, positionHandle, texCoordHandle);
    }

    // an icon three cells wide centred on the point
    private void drawIcon(int texture, float[] at, int positionHandle, int texCoordHandle) {
        // The icon is three cells wide, centred on the point.
        float half = scale * 1.5f;
        // Strip order top-left, bottom-left, top-right, bottom-right. Texture row 0 pairs with the
        // top vertices.
        float[] quad = {at[0] - half, at[1] + half, at[0] - half, at[1] - half, at[0] + half, at[1] + half, at[0] + half, at[1] - half};
        float[] tex = {0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f};
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // New direct buffers are allocated for every icon on every frame.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, buffer(quad));
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, buffer(tex));
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private static void draw(int texture, FloatBuffer vertices, FloatBuffer texCoords, int positionHandle, int texCoordHandle, int count) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, count);
    }
}
