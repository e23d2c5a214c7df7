/*
 * Renders a map with OpenGL ES 2.0 on a GLSurfaceView. One shader program draws a stack of layers
 * and two lists of ten area editors, and can pass each finished frame to a screenshot listener as
 * a Bitmap. Callers set scale, offsets, mode and editing state, then rebuild the static model
 * matrix with updateMatrix. Touches are converted between surface pixels and world coordinates
 * using that matrix and the surface size recorded in onSurfaceChanged. Touch methods pick, move
 * and resize areas and set the navigation route, and collectItemData exports the areas. A
 * ReentrantLock serialises frame drawing, surface setup, the route update and the grid read.
 */
package app.render3;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.mivevo.R;
import com.mivevo.v2.glview.GlobalView;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.lorrinex.AreaEditor;
import app.lorrinex.BlankSprite;
import app.lorrinex.ChargeSprite;
import app.lorrinex.GridMap;
import app.lorrinex.NavigationSprite;
import app.lorrinex.PointShader;
import app.lorrinex.PositionSprite;

import j6.AreaListener;
import n6.RenderLog;
import n6.ShaderLoader;
import o6.ScreenshotListener;

/**
 * The three Renderer callbacks run on the GLSurfaceView rendering thread. Of the other methods,
 * only onTouchDown and getGridData take renderLock; the rest read and write fields without waiting
 * for a frame in progress.
 */
public class GlobalRenderer implements GLSurfaceView.Renderer {
    /**
     * Surface size in pixels. Being static, it is shared by every instance; onSurfaceChanged sets
     * it, and screenshots and worldToView read it.
     */
    public static int surfaceHeight;
    public static int surfaceWidth;
    /**
     * Scale-then-translate matrix shared by all instances. updateMatrix replaces the whole array
     * instead of writing into it, so anyone reading this volatile field gets a complete matrix.
     */
    public static volatile float[] modelMatrix;
    private static final int vertexShaderId = R.raw.map_vertex;
    private static final int fragmentShaderId = R.raw.map_fragment;
    private AreaEditor selectedItem;
    private GridMap backgroundLayer;
    private PointShader gridLayer;
    private PositionSprite routeLayer;
    private ChargeSprite pathLayer;
    private NavigationSprite pointLayer;
    private BlankSprite cleanLayer;
    private List<AreaEditor> mainItems;
    private List<AreaEditor> editItems;
    private int programId;
    private int positionLocation;
    private int coordinateLocation;
    private int colorLocation;
    private int pointSizeLocation;
    private int matrixLocation;
    /**
     * Mode 5 makes the picking methods search the main items; any other mode makes them search the
     * edit items. onDrawFrame also draws the main items in modes 5 and 9, and the navigation layer
     * in modes 6 and 9.
     */
    private int mode;
    /**
     * These are the view defaults that resetView restores. Changes made through setScale,
     * setOffsetX and setOffsetY appear on screen only after updateMatrix rebuilds modelMatrix.
     */
    private float scale = 1.6F;
    private float offsetX = 0.0F;
    private float offsetY = 0.0F;
    /**
     * World coordinates times touchScale divided by screenResolution give the values stored in the
     * route and exported by collectItemData. This factor is also every item's scale.
     */
    private float touchScale = 0.05F;
    private float[] touchPoint;
    private float[] lastPoint;
    private boolean editing = false;
    private ReentrantLock renderLock;
    private ScreenshotListener screenshotListener;
    private Context context;
    /**
     * While this is false, which is its starting value, drawItems draws no items.
     */
    private boolean enabled = false;
    private float[] lastCoords;
    /**
     * Holds one copy of modelMatrix per frame, and this copy is what goes into the matrix uniform.
     */
    private float[] matrixCopy;

    /**
     * The matrix is built from the default scale and offsets first, so modelMatrix exists before
     * any conversion or draw. GL resources are not created here; onSurfaceCreated creates them
     * once a context exists.
     */
    public GlobalRenderer(Context context) {
        this.touchPoint = new float[]{0.0F, 0.0F};
        this.lastPoint = new float[]{0.0F, 0.0F};
        this.lastCoords = new float[]{0.0F, 0.0F};
        this.matrixCopy = new float[16];
        this.context = context;
        this.updateMatrix();
        this.backgroundLayer = new GridMap(context);
        this.gridLayer = new PointShader(context);
        this.routeLayer = new PositionSprite(context);
        this.pathLayer = new ChargeSprite(context);
        this.pointLayer = new NavigationSprite(context);
        this.cleanLayer = new BlankSprite(context);
        this.mainItems = new ArrayList();

        int i;
        // Creates ten main items with texture indices 0 to 9, all at touchScale. The edit list
        // below gets its own ten items with the same indices, so both lists always hold ten
        // entries.
        for(i = 0; i < 10; ++i) {
            AreaEditor mainItem = new AreaEditor(context);
            mainItem.setTextureIndex(i);
            mainItem.setScale(this.touchScale);
            this.mainItems.add(mainItem);
        }

        this.editItems = new ArrayList();

        for(i = 0; i < 10; ++i) {
            AreaEditor editItem = new AreaEditor(context);
            editItem.setTextureIndex(i);
            editItem.setScale(this.touchScale);
            this.editItems.add(editItem);
        }

        this.renderLock = new ReentrantLock();
    }

    /**
     * Reads a width-by-height block of the current framebuffer into an ARGB_8888 Bitmap, or
     * returns null when GL raises GLException. It allocates two int arrays of width*height, which
     * can throw OutOfMemoryError on large surfaces.
     */
    private Bitmap readPixels(int x, int y, int width, int height, GL10 gl) throws OutOfMemoryError {
        int size = width * height;
        int[] source = new int[size];
        int[] flipped = new int[size];
        IntBuffer buffer = IntBuffer.wrap(source);
        buffer.position(0);

        try {
            // 6408 and 5121 are GL_RGBA and GL_UNSIGNED_BYTE, so each int holds the four bytes of
            // one pixel.
            gl.glReadPixels(x, y, width, height, 6408, 5121, buffer);
            int row = 0;

            // GL rows are bottom-up RGBA: flip vertically and swap red and blue for the bitmap
            while(true) {
                if (row >= height) {
                    Bitmap bitmap = Bitmap.createBitmap(flipped, width, height, Bitmap.Config.ARGB_8888);
                    return bitmap;
                }

                int column = 0;

                while(true) {
                    if (column >= width) {
                        break;
                    }

                    int pixel = source[row * width + column];
                    // Source row r goes to row height-1-r. For example, with height 4, row 0 lands
                    // in row 3.
                    int target = (height - row - 1) * width + column;
                    // Keeps alpha and green with mask 0xFF00FF00 and swaps the low byte with bits
                    // 16 to 23. The mask after the right shift drops the sign bits it copies. For
                    // example, 0xFF0000FF becomes 0xFFFF0000.
                    flipped[target] = pixel & -16711936 | (pixel << 16 & 16711680) | (pixel >> 16 & 255);
                    ++column;
                }

                ++row;
            }
        } catch (GLException e) {
            Bitmap bitmap = null;
            return bitmap;
        }
    }

    /**
     * Needs a current GL context. The attribute and uniform handles stored here are passed to
     * every layer and item in onDrawFrame, which is why onSurfaceCreated calls this before any
     * frame.
     */
    private void initShaders() {
        this.programId = ShaderLoader.createProgram(this.context.getResources(), vertexShaderId, fragmentShaderId);
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "aPosition");
        this.coordinateLocation = GLES20.glGetAttribLocation(this.programId, "aCoordinate");
        this.colorLocation = GLES20.glGetAttribLocation(this.programId, "aColor");
        this.pointSizeLocation = GLES20.glGetUniformLocation(this.programId, "aPointSize");
        this.matrixLocation = GLES20.glGetUniformLocation(this.programId, "aMatrix");
    }

    /**
     * Slots whose selected index is -1 count as unused and are skipped; every other item gets its
     * base drawing. The second drawing pass runs only when editing is on, the item is editable,
     * and its mirrored flag matches the mode: mirrored in mode 9, or not mirrored in mode 5.
     */
    private void drawItems(List<AreaEditor> items) {
        if (this.enabled) {
            for (AreaEditor item : items) {
                if (item.getSelectedIndex() == -1) {
                    continue;
                }

                item.onTouchDown(this.positionLocation, this.coordinateLocation);
                item.fadeIndicator(this.positionLocation, this.colorLocation, this.pointSizeLocation, this.scale);
                if (this.editing && item.isEditable() && (item.isMirrored() && this.mode == 9 || !item.isMirrored() && this.mode == 5)) {
                    item.onTouchUp(this.positionLocation, this.coordinateLocation);
                    item.animateIndicator(this.positionLocation, this.colorLocation, this.pointSizeLocation, this.scale);
                    item.drawSprites(this.positionLocation, this.coordinateLocation);
                    item.onRotateTouch(this.positionLocation, this.coordinateLocation);
                }
            }
        }
    }

    /**
     * The list is chosen from the mode field: main items in mode 5, edit items in every other
     * mode.
     */
    private List<AreaEditor> itemsForMode(int requestedMode) {
        return this.mode == 5 ? this.mainItems : this.editItems;
    }

    /**
     * Searches only the edit list, whatever the mode. points[0] and points[4] are taken as the
     * left and right x bounds, and points[1] and points[5] as the top and bottom y bounds, each
     * widened by the margin. The first used item that matches ends the search.
     */
    private boolean hitEditItem(float x, float y) {
        for (AreaEditor item : this.editItems) {
            if (item.getSelectedIndex() == -1) {
                continue;
            }

            // With touchScale 0.05, the margin is 0.2 / 0.05 = 4 times screenResolution in world
            // units.
            float margin = GlobalView.screenResolution * 0.2F / this.touchScale;
            float[] points = item.getPoints();
            if (x >= points[0] - margin && x <= points[4] + margin
                    && y <= points[1] + margin && y >= points[5] - margin) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gives the same listener to every item in both lists.
     */
    public void applyStyle(AreaListener listener) {
        if (this.mainItems != null) {
            for (AreaEditor mainItem : this.mainItems) {
                mainItem.setAreaListener(listener);
            }
        }

        if (this.editItems != null) {
            for (AreaEditor editItem : this.editItems) {
                editItem.setAreaListener(listener);
            }
        }

    }

    public void setScreenshotListener(ScreenshotListener listener) {
        this.screenshotListener = listener;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Considers only the first used, editable item of shape type 1 in the edit list and returns
     * its result unchanged. Later matching items are not tried, even when that result is false.
     * dragFirstItemY and dragFirstItemRotation follow the same rule.
     */
    public boolean dragFirstItemX(float[] point) {
        for (AreaEditor item : this.editItems) {
            if (item.getSelectedIndex() != -1 && item.isEditable() && item.getShapeType() == 1) {
                return item.dragVerticalEdge(point);
            }
        }

        return false;
    }

    public boolean dragFirstItemY(float[] point) {
        for (AreaEditor item : this.editItems) {
            if (item.getSelectedIndex() != -1 && item.isEditable() && item.getShapeType() == 1) {
                return item.dragHorizontalEdge(point);
            }
        }

        return false;
    }

    public boolean dragFirstItemRotation(float[] point) {
        for (AreaEditor item : this.editItems) {
            if (item.getSelectedIndex() != -1 && item.isEditable() && item.getShapeType() == 1) {
                return item.dragVerticalEdgePlain(point);
            }
        }

        return false;
    }

    /**
     * Clears the editable flag on the used items of the current list. selectedItem keeps its
     * value.
     */
    public void clearSelection() {
        for (AreaEditor item : this.itemsForMode(this.mode)) {
            if (item.getSelectedIndex() != -1) {
                item.setEditable(false);
            }
        }

    }

    /**
     * translateM multiplies after scaleM, so the translation is scaled too; dividing by scale
     * leaves a final shift of offset times screenResolution. For example, with scale 2 and offsetX
     * 0.1, the x shift is 0.05 times screenResolution before scaling and 0.1 times
     * screenResolution after.
     */
    public void updateMatrix() {
        float[] matrix = new float[16];

        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, this.scale, this.scale, 1.0F);
        Matrix.translateM(matrix, 0, this.offsetX * GlobalView.screenResolution / this.scale, this.offsetY * GlobalView.screenResolution / this.scale, 0.0F);
        modelMatrix = matrix;
    }

    /**
     * Gives the same result as screenToWorld for the same input; the steps are described at
     * screenToWorld.
     */
    public float[] screenToGlWorld(float x, float y) {
        float marginX = ((float) GlobalView.touchPointStep - (float) GlobalView.maxTouchPoints) / 2.0F;
        float marginY = ((float) GlobalView.touchPointStep - (float) GlobalView.minTouchPoints) / 2.0F;
        float glX = (x + marginX) / (float) GlobalView.touchPointStep * 2.0F - 1.0F;
        float glY = 1.0F - (y + marginY) / (float) GlobalView.touchPointStep * 2.0F;
        float[] inverse = new float[16];
        Matrix.invertM(inverse, 0, modelMatrix, 0);
        return new float[]{inverse[0] * glX + inverse[4] * glY + inverse[8] * 0.0F + inverse[12] * 1.0F, glX * inverse[1] + inverse[5] * glY + inverse[9] * 0.0F + inverse[13] * 1.0F};
    }

    /**
     * If the touch lands inside a used edit item's widened bounds, returns true and changes
     * nothing. Otherwise it records the point, moves the navigation route there and returns false.
     */
    public boolean onTouchDown(float x, float y) {
        float[] world = this.screenToWorld(x, y);
        if (this.hitEditItem(world[0], world[1])) {
            return true;
        } else {
            // Takes the lock because onDrawFrame draws pointLayer under the same lock, so the
            // route is never updated during a frame's drawing.
            this.renderLock.lock();
            float[] last = this.lastPoint;
            last[0] = world[0];
            last[1] = world[1];
            NavigationSprite navigation = this.pointLayer;
            // The route holds x and y in exported units (world times touchScale divided by
            // screenResolution), followed by π/2.
            float[] route = new float[]{world[0] * this.touchScale / GlobalView.screenResolution, world[1] * this.touchScale / GlobalView.screenResolution, 1.5707964F};
            navigation.setRoute(route);
            this.renderLock.unlock();
            return false;
        }
    }

    /**
     * Restores the values set at construction and rebuilds the matrix at once, so no separate
     * updateMatrix call is needed.
     */
    public void resetView() {
        this.scale = 1.6F;
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        this.updateMatrix();
    }

    /**
     * First pass: pressing an item that is already editable keeps it, clears its corner and makes
     * it selectedItem. Otherwise the second pass clears the corner and editable flag on every used
     * item and makes only the first item containing the point editable; in mode 5, only items with
     * line index 0 can be picked. When nothing is hit, selectedItem still refers to the item
     * chosen before.
     */
    public boolean detectPressPoint(float x, float y) {
        for (AreaEditor item : this.itemsForMode(this.mode)) {
            if (item.getSelectedIndex() != -1 && item.isEditable() && item.containsPoint(x, y)) {
                item.setEditCornerId(-1);
                this.selectedItem = item;
                return true;
            }
        }

        boolean pressed = false;
        for (AreaEditor item : this.itemsForMode(this.mode)) {
            if (item.getSelectedIndex() == -1) {
                continue;
            }

            item.setEditCornerId(-1);
            item.setEditable(false);
            // Once an item has been picked, the remaining items are still cleared but not tested.
            if (pressed || this.mode == 5 && item.getLineIndex() != 0) {
                continue;
            }

            if (item.containsPoint(x, y)) {
                item.setEditable(true);
                this.selectedItem = item;
                pressed = true;
            }

            StringBuilder message = new StringBuilder();
            message.append("detectPressPoint index : ");
            message.append(item.getTextureIndex());
            message.append(", isPressPoint : ");
            message.append(pressed);
            message.append(", mIsEdit : ");
            message.append(item.isEditable());
            RenderLog.debug("GlobalRender", message.toString());
        }

        return pressed;
    }

    /**
     * Resizes the item when a corner is chosen and moves the whole item otherwise.
     * detectPressPoint sets the corner to -1, so a drag after it moves the item. Does nothing
     * until some item has been selected.
     */
    public void moveSelected(float[] previous, float[] current) {
        if (this.selectedItem != null) {
            this.selectedItem.setVisible(true);
            if (this.selectedItem.getEditCornerId() >= 0) {
                this.selectedItem.resizeBy(previous, current);
            } else {
                this.selectedItem.moveBy(previous, current);
            }

        }
    }

    /**
     * Builds one array per reported item of the current list: active index, line index, point
     * count, then x,y pairs in exported units. An unused slot is reported only while it is still
     * marked selected, with count 0 and no coordinates. Shape type 2 gives 2 points and other
     * shapes give 4, so a four-point item yields 3 + 8 = 11 values.
     */
    public Vector<float[]> collectItemData() {
        Vector<float[]> data = new Vector<>();
        for (AreaEditor item : this.itemsForMode(this.mode)) {
            if (item.getSelectedIndex() == -1 && !item.isSelected()) {
                continue;
            }

            int pointCount;
            if (item.getSelectedIndex() == -1 && item.isSelected()) {
                pointCount = 0;
            } else if (item.getShapeType() == 2) {
                pointCount = 2;
            } else {
                pointCount = 4;
            }

            int valueCount = pointCount * 2;
            float[] entry = new float[valueCount + 3];
            float[] points = item.getPoints();
            entry[0] = (float) item.getActiveIndex();
            entry[1] = (float) item.getLineIndex();
            entry[2] = (float) pointCount;
            int index = 3;

            for(int i = 0; i < valueCount; ++i) {
                // For example, world x 200 with screenResolution 10 gives 200 * 0.05 / 10 = 1.0.
                entry[index] = points[i] * this.touchScale / GlobalView.screenResolution;
                ++index;
            }

            StringBuilder message = new StringBuilder();
            message.append("tempF : ");
            message.append(Arrays.toString(entry));
            RenderLog.debug("GlobalRender", message.toString());

            data.add(entry);
        }

        return data;
    }

    /**
     * Returns the internal array itself rather than a copy, so the caller sees any later writes to
     * it.
     */
    public float[] getLastCoords() {
        return this.lastCoords;
    }

    public boolean isEditing() {
        return this.editing;
    }

    public float[] getTouchPoint() {
        return this.touchPoint;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        this.renderLock.lock();
        // 16640 is GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT.
        GLES20.glClear(16640);
        // Copied once so that every layer in this frame uses the same matrix, even if
        // updateMatrix, which runs outside the lock, replaces it.
        System.arraycopy(modelMatrix, 0, this.matrixCopy, 0, this.matrixCopy.length);
        GLES20.glUseProgram(this.programId);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, this.matrixCopy, 0);
        this.cleanLayer.draw(this.positionLocation, this.coordinateLocation);
        this.backgroundLayer.draw(this.positionLocation, this.coordinateLocation);
        // The program and matrix are bound again after the first two layers, so the later draws
        // use this program and this frame's matrix whatever program those layers left in use.
        GLES20.glUseProgram(this.programId);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, this.matrixCopy, 0);
        this.pathLayer.draw(this.positionLocation, this.coordinateLocation);
        this.routeLayer.draw(this.positionLocation, this.coordinateLocation);
        this.drawItems(this.editItems);
        if (this.mode == 5 || this.mode == 9) {
            this.drawItems(this.mainItems);
        }

        if (this.mode == 6 || this.mode == 9) {
            this.pointLayer.draw(this.positionLocation, this.coordinateLocation);
        }

        // When a listener is set, every frame is read back in full and passed on; the Bitmap can
        // be null after a GLException. This happens while the lock is still held, so the pixels
        // are those of the frame just drawn.
        if (this.screenshotListener != null) {
            this.screenshotListener.onScreenshot(this.readPixels(0, 0, surfaceWidth, surfaceHeight, gl));
        }

        this.renderLock.unlock();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        StringBuilder sizeLog = new StringBuilder();
        sizeLog.append("CommonRenderer  onSurfaceChanged:  mWidth ");
        sizeLog.append(surfaceWidth);
        sizeLog.append("   ,mHeight  ");
        sizeLog.append(surfaceHeight);
        GlobalView.minTouchPoints = surfaceHeight;
        GlobalView.maxTouchPoints = surfaceWidth;
        if (surfaceWidth >= surfaceHeight) {
            GlobalView.touchPointStep = surfaceWidth;
        } else {
            GlobalView.touchPointStep = surfaceHeight;
        }

        StringBuilder message = new StringBuilder();
        message.append("onSurfaceChanged width : ");
        message.append(width);
        message.append(", height : ");
        message.append(height);
        RenderLog.debug("GlobalRender", message.toString());

        // square viewport with the larger side, centred on the surface
        int viewportX = 0;
        int viewportY;
        // For 1080 by 1920, viewportX is -420 and the viewport is 1920 square. The parts outside
        // the surface are clipped, and the drawing keeps a 1:1 aspect.
        if (width < height) {
            viewportX = (width - height) / 2;
            width = height;
            viewportY = 0;
        } else {
            viewportY = (height - width) / 2;
        }

        GLES20.glViewport(viewportX, viewportY, width, width);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.renderLock.lock();
        RenderLog.debug("GlobalRender", "onSurfaceCreated");

        GLES20.glClearColor(1.0F, 1.0F, 1.0F, 1.0F);
        this.initShaders();
        this.gridLayer.initShader();
        this.routeLayer.loadTexture();
        this.pathLayer.loadTexture();
        this.pointLayer.loadTexture();
        this.cleanLayer.loadTexture();

        for (AreaEditor mainItem : this.mainItems) {
            mainItem.uploadSprites();
        }

        for (AreaEditor editItem : this.editItems) {
            editItem.uploadSprites();
        }

        this.renderLock.unlock();
    }

    public float getScale() {
        return this.scale;
    }

    public float[] getPoints() {
        return this.pointLayer.getRoute();
    }

    /**
     * Returns the same array that onTouchDown writes the latest touch into.
     */
    public float[] getLastPoint() {
        return this.lastPoint;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public float[] getGridData() {
        // The lock keeps this read from overlapping a frame being drawn.
        this.renderLock.lock();
        float[] validArea = this.backgroundLayer.getValidArea();
        this.renderLock.unlock();
        return validArea;
    }

    /**
     * Converts surface pixels to world coordinates. The pixels are offset into the touchPointStep
     * square that the viewport covers and mapped to -1..1 with y flipped. The result is then
     * multiplied by the inverse of modelMatrix with z 0 and w 1. For example, on 1080 by 1920 the
     * centre (540, 960) gives (0, 0) before the inverse, which is world (0, 0) when both offsets
     * are zero.
     */
    public float[] screenToWorld(float x, float y) {
        float marginX = ((float) GlobalView.touchPointStep - (float) GlobalView.maxTouchPoints) / 2.0F;
        float marginY = ((float) GlobalView.touchPointStep - (float) GlobalView.minTouchPoints) / 2.0F;
        float glX = (x + marginX) / (float) GlobalView.touchPointStep * 2.0F - 1.0F;
        float glY = 1.0F - (y + marginY) / (float) GlobalView.touchPointStep * 2.0F;
        float[] inverse = new float[16];
        Matrix.invertM(inverse, 0, modelMatrix, 0);
        return new float[]{inverse[0] * glX + inverse[4] * glY + inverse[8] * 0.0F + inverse[12] * 1.0F, glX * inverse[1] + inverse[5] * glY + inverse[9] * 0.0F + inverse[13] * 1.0F};
    }

    /**
     * Reverses screenToWorld: applies modelMatrix, maps -1..1 back to pixels on the touchPointStep
     * square, subtracts the centring margin and truncates to int.
     */
    public int[] worldToView(float x, float y) {
        float[] matrix = new float[16];
        System.arraycopy(modelMatrix, 0, matrix, 0, 16);
        float coverX = matrix[0] * x + matrix[4] * y + matrix[8] * 0.0F + matrix[12] * 1.0F;
        float coverY = x * matrix[1] + y * matrix[5] + matrix[9] * 0.0F + matrix[13] * 1.0F;
        StringBuilder message = new StringBuilder();
        message.append("glPointToViewPoint -> coverX : ");
        message.append(coverX);
        message.append(", coverY : ");
        message.append(coverY);
        RenderLog.debug("GlobalRender", message.toString());

        return new int[]{(int)((coverX + 1.0F) * (float) GlobalView.touchPointStep / 2.0F - ((float) GlobalView.touchPointStep - (float) surfaceWidth) / 2.0F), (int)((1.0F - coverY) * (float) GlobalView.touchPointStep / 2.0F - ((float) GlobalView.touchPointStep - (float) surfaceHeight) / 2.0F)};
    }

    /**
     * The first used item in the current list whose hitTest returns 0 or more becomes selectedItem
     * and is made visible, and that value is returned. Returns -1 when no item matches.
     */
    public int selectItemAt(float x, float y) {
        for (AreaEditor item : this.itemsForMode(this.mode)) {
            if (item.getSelectedIndex() == -1) {
                continue;
            }

            int hit = item.hitTest(x, y);
            if (hit >= 0) {
                this.selectedItem = item;
                item.setVisible(true);
                return hit;
            }
        }

        return -1;
    }

    /**
     * drawItems reads this flag, so a change takes effect on the next frame.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void setDebugMode(boolean debug) {
    }
}
