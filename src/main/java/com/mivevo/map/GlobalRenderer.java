/*
 * Renders an editable robot map with OpenGL ES 2.0 and turns touch input into map edits. Each
 * frame it draws the room grid, the fixed layers, the pooled area and line items, the markers and
 * the room textures with one shader program, all transformed by a model matrix built from scale
 * and offset. UI-side callers set the mode, scale and offsets and run hit tests, selection and
 * drags. Several of these share renderLock with the GL callbacks so that data is not changed
 * halfway through a frame. Touch points are mapped to model coordinates through a square viewport
 * whose side is the larger surface side, and model coordinates are exported to map units through
 * unitScale and GlobalView.screenResolution. onSurfaceCreated must run before drawing, and
 * updateMatrix must run after scale or offset changes before they take effect.
 */
package com.mivevo.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.mivevo.R;
import com.mivevo.bean.AreaByteInfo;
import com.mivevo.glview.GlobalView;

import app.map.AreaLayer;
import app.map.AreaMap;
import app.map.ChainLayer;
import app.map.ChargeLayer;
import app.map.GridMapRenderer;
import app.map.MapPosition;
import app.map.NavigationPoint;
import app.map.PathMap;
import app.map.RoomTexture;
import app.map.ShapeMapSprite;

import util.Logger;
import util.ShaderLoader;

import listener.CaptureListener;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GlobalRenderer implements GLSurfaceView.Renderer {
    private static final int vertexShaderResId = R.raw.map_vertex;
    private static final int fragmentShaderResId = R.raw.map_fragment;
    /**
     * Replaced as a whole by updateMatrix rather than edited in place, and volatile, so the GL
     * thread and touch handlers read one complete matrix.
     */
    public volatile float[] modelMatrix;
    /**
     * Larger of the surface width and height; the viewport is a viewSize square, and the
     * screen/model conversions divide by it.
     */
    public int viewSize;

    public int surfaceHeight;
    public int surfaceWidth;

    /**
     * Initial zoom, which resetView restores; setScale only stores a new value, and it reaches
     * modelMatrix at the next updateMatrix call.
     */
    private float scale = 1.6f;
    private float offsetY = 0.0f;
    private float offsetX = 0.0f;
    private float rotation = 0.0f;

    private GridMapRenderer roomManager;
    private PathMap gridLayer;
    private MapPosition backgroundLayer;
    private ChargeLayer wallLayer;
    private AreaLayer labelLayer;

    /**
     * Fixed pools of ten AreaMap slots each, indexed 0 to 9; a slot whose flag is -1 is skipped by
     * every loop here, so only the other slots are drawn, hit-tested or exported.
     */
    private List<AreaMap> areaItems;
    private List<AreaMap> lineItems;
    private List<ShapeMapSprite> markerItems;

    private List<RoomTexture> rooms;
    private NavigationPoint robotLayer;

    /**
     * Held by onDrawFrame, onSurfaceCreated, navigateToPoint, setPathBytes, setSelectedRooms and
     * getSnapshot, so those changes never interleave with a frame being drawn.
     */
    private ReentrantLock renderLock;

    private AreaMap selectedItem;

    /**
     * Factor between model coordinates and map units: a model value v becomes v * unitScale /
     * screenResolution, so with resolution 2 a value of 200 exports as 5.
     */
    private float unitScale = 0.05f;
    private CaptureListener captureListener;

    private boolean pendingRefresh = false;
    private boolean editMode = false;
    private boolean drawEnabled = false;
    /**
     * Drives which pool is edited and which layers are drawn; the values 3, 4, 13, 23 and 26 and
     * the threshold 20 are compared in the methods below.
     */
    private int currentMode;

    private float[] centerPoint;
    private float[] touchPoint;
    private int program;
    private int positionLocation;
    private int colorLocation;
    private int coordinateLocation;
    private int matrixLocation;
    private int pointSizeLocation;
    private float[] anchorPoint;
    private float[] mvpMatrix;
    private Context context;

    public GlobalRenderer(Context context) {
        new PointF(0.0f, 0.0f);
        centerPoint = new float[2];
        touchPoint = new float[2];
        anchorPoint = new float[2];
        mvpMatrix = new float[16];
        this.context = context;
        // Builds the model matrix from the default scale and zero offsets, so modelMatrix is
        // non-null before any conversion method can read it.
        updateMatrix();
        roomManager = new GridMapRenderer(context);
        gridLayer = new PathMap(context);
        new ChainLayer(context);
        backgroundLayer = new MapPosition(context);
        wallLayer = new ChargeLayer(context);
        robotLayer = new NavigationPoint(context);
        labelLayer = new AreaLayer(context);

        // Both pools get indices 0 to 9 at construction; later code reuses these slots and does
        // not grow the lists.
        areaItems = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AreaMap newAreaItem = new AreaMap(context);
            newAreaItem.setIndex(i);
            areaItems.add(newAreaItem);
        }

        lineItems = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            AreaMap newLineItem = new AreaMap(context);
            newLineItem.setIndex(i);
            lineItems.add(newLineItem);
        }


        markerItems = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            markerItems.add(new ShapeMapSprite(context));
        }

        rooms = new ArrayList<>();
        new ArrayList<>();
        renderLock = new ReentrantLock();
    }

    /**
     * Tests whether a model point falls in the bounding box of an active line item, grown on every
     * side by a tolerance. pose[0]/pose[4] are read as the left/right x and pose[1]/pose[5] as the
     * upper/lower y, and the first match returns true.
     */
    private boolean isTouchingItem(float x, float y) {
        for (AreaMap lineItem : lineItems) {
            if (lineItem.getFlag() == -1) {
                continue;
            }
            // With unitScale 0.05 the tolerance is screenResolution * 4 model units, e.g. 8 when
            // the resolution is 2.
            float transformedTolerance = GlobalView.screenResolution * 0.2f / unitScale;
            float[] pose = lineItem.getPose();
            if (x >= pose[0] - transformedTolerance && x <= pose[4] + transformedTolerance &&
                    y <= pose[1] + transformedTolerance && y >= pose[5] - transformedTolerance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a block of the current framebuffer into a Bitmap. glReadPixels returns rows bottom-up
     * in RGBA bytes, while Bitmap expects top-down ARGB ints, hence the flip and channel swap.
     * Returns null if the read throws GLException. Both int arrays are width*height, so a large
     * block can throw OutOfMemoryError.
     */
    private Bitmap readPixelsToBitmap(int x, int y, int width, int height, GL10 gl) throws OutOfMemoryError {
        int[] pixels = new int[width * height];
        int[] modifiedPixels = new int[width * height];
        IntBuffer buffer = IntBuffer.wrap(pixels);
        buffer.position(0);
        try {
            gl.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, buffer);
            // Flip rows vertically and swap the red and blue channels
            for (int row = 0; row < height; ++row) {
                int start = row * width;
                int end = (height - row - 1) * width;
                for (int col = 0; col < width; ++col) {
                    int pixel = pixels[start + col];
                    modifiedPixels[end + col] = (pixel & -16711936) | ((pixel << 16) & 16711680) | ((pixel >> 16) & 255);
                }
            }
        } catch (GLException exception) {
            new StringBuilder().append("createBitmapFromGLSurface: ------>>>.异常 异常  ").append(exception);
            return null;
        }
        // Built from the reordered copy, not the raw buffer, so the bitmap is upright with correct
        // colours.
        return Bitmap.createBitmap(modifiedPixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Needs a current GL context, so it is called from onSurfaceCreated; all draw calls then pass
     * these attribute and uniform locations to the layers.
     */
    private void initShaderProgram() {
        int programId = ShaderLoader.createProgram(this.context.getResources(),
                vertexShaderResId, fragmentShaderResId);
        program = programId;
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        coordinateLocation = GLES20.glGetAttribLocation(programId, "aCoordinate");
        colorLocation = GLES20.glGetAttribLocation(programId, "aColor");
        pointSizeLocation = GLES20.glGetUniformLocation(programId, "aPointSize");
        matrixLocation = GLES20.glGetUniformLocation(programId, "aMatrix");
    }

    /**
     * Does nothing unless drawEnabled is set. For each active item it draws bounds and wall
     * rectangle at the current scale, and adds fills and the handle only for the enabled item
     * while editMode is on.
     */
    private void drawItems(List<AreaMap> items) {
        if (!drawEnabled) {
            return;
        }
        for (AreaMap item : items) {
            if (item.getFlag() == -1) {
                continue;
            }
            item.updateBounds(positionLocation, coordinateLocation, colorLocation, pointSizeLocation, scale);
            item.updateWallRect(positionLocation, colorLocation, pointSizeLocation, scale);
            if (editMode && item.isEnabled()) {
                item.updateFills(positionLocation, coordinateLocation);
                item.updateLeftHandle(positionLocation, coordinateLocation);
            }
        }
    }

    /**
     * Line items are always passed to drawItems; area items only in modes 4 and 13; the robot
     * marker only in modes 3 and 13. Handles come last so they sit above the shapes, and they need
     * both pendingRefresh and drawEnabled.
     */
    private void drawAllLayers() {
        drawItems(lineItems);
        if (currentMode == 4 || currentMode == 13) {
            drawItems(areaItems);
        }
        if (currentMode == 3 || currentMode == 13) {
            robotLayer.draw(positionLocation, coordinateLocation);
        }
        if (pendingRefresh && drawEnabled) {
            if (currentMode == 13 || currentMode == 26) {
                drawItemHandles(lineItems);
            }
            if (currentMode == 4) {
                drawItemHandles(areaItems);
            }
        }
    }

    /**
     * Sets each active item's unit length to the current scale before drawing its rotation handle,
     * so the handle size follows zoom.
     */
    private void drawItemHandles(List<AreaMap> items) {
        for (AreaMap item : items) {
            if (item.getFlag() == -1) {
                continue;
            }
            item.setUnitLength(scale);
            item.updateRotation(positionLocation, coordinateLocation);
        }
    }

    private void drawMarkers() {
        for (ShapeMapSprite marker : markerItems) {
            if (marker.getFlag() == -1) {
                continue;
            }
            marker.redraw(positionLocation, coordinateLocation);
        }
    }

    /**
     * Rooms get the current scale and mode on every frame because either may have changed since
     * the last frame.
     */
    private void drawRooms() {
        for (RoomTexture room : rooms) {
            room.setScale(scale);
            room.draw(positionLocation, coordinateLocation, currentMode);
        }
    }

    /**
     * Chooses by the currentMode field: areaItems when it is 4, lineItems in every other mode.
     * Selection, press detection and export all edit the pool returned here.
     */
    private List<AreaMap> getItemsForMode(int mode) {
        if (currentMode == 4) {
            return areaItems;
        }
        return lineItems;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /**
     * Maps a screen touch to model coordinates. The touch is shifted into the centred viewSize
     * square, normalised to -1..1 with y flipped, then multiplied by the inverse model matrix.
     * Example: a 720x1280 surface gives viewSize 1280 and xOffset 280, so a touch at (360, 640)
     * normalises to (0, 0) and returns the inverse translation.
     */
    public float[] screenToModelPoint(float x, float y) {
        int size = viewSize;
        float xOffset = (size - surfaceWidth) / 2.0f;
        int i = size - surfaceHeight;
        float normalizedX = ((x + xOffset) / size) * 2.0f - 1.0f;
        float normalizedY = 1.0f - ((y + i / 2.0f) / size) * 2.0f;
        float[] invertedMatrix = new float[16];
        // Matrix.invertM returns false for a singular matrix and leaves the output unfilled; with
        // a non-zero scale the scale-and-translate matrix is always invertible.
        Matrix.invertM(invertedMatrix, 0, modelMatrix, 0);
        float newX = (invertedMatrix[0] * normalizedX) + (invertedMatrix[4] * normalizedY) + (invertedMatrix[8] * 0.0f) + (invertedMatrix[12] * 1.0f);
        float newY = (normalizedX * invertedMatrix[1]) + (normalizedY * invertedMatrix[5]) + (invertedMatrix[9] * 0.0f) + (invertedMatrix[13] * 1.0f);
        return new float[]{newX, newY};
    }

    /**
     * Inverse of screenToModelPoint: applies the model matrix to (x, y, 0, 1), then maps -1..1
     * back into the viewSize square and removes the centring offset. Results are truncated to int.
     */
    public int[] modelPointToScreen(float x, float y) {
        float[] matrixCopy = new float[16];
        // Reads the volatile field once into a copy so every element used comes from the same
        // matrix even if updateMatrix runs concurrently.
        System.arraycopy(modelMatrix, 0, matrixCopy, 0, 16);
        float glX = (matrixCopy[4] * y) + (matrixCopy[0] * x) + (matrixCopy[8] * 0.0f) + (matrixCopy[12] * 1.0f);
        y = (matrixCopy[5] * y) + (x * matrixCopy[1]) + (matrixCopy[9] * 0.0f) + (matrixCopy[13] * 1.0f);
        Logger.log("Robot/GlobalRender", "glPointToViewPoint -> coverX : " + glX + ", coverY : " + y);
        // Example: glX 0 with viewSize 1280 and width 720 gives 640 - 280 = 360, the centre
        // column.
        int dx = (int) (((glX + 1.0f) * viewSize / 2.0f) - ((viewSize - surfaceWidth) / 2.0f));
        int dy = (int) ((((y * -1.0f) + 1.0f) * viewSize / 2.0f) - ((viewSize - surfaceHeight) / 2.0f));
        return new int[]{dx, dy};
    }

    /**
     * Tests active items of the current pool in order; the first whose hitTest gives a
     * non-negative index becomes selectedItem and is told its wall changed. Returns that index, or
     * -1 if nothing was hit, in which case selectedItem keeps its previous value.
     */
    public int selectItemAt(float x, float y) {
        for (AreaMap item : getItemsForMode(currentMode)) {
            if (item.getFlag() == -1) {
                continue;
            }
            int hitIndex = item.hitTest(x, y);
            if (hitIndex >= 0) {
                selectedItem = item;
                selectedItem.onWallChanged(true);
                return hitIndex;
            }
        }
        return -1;
    }

    /**
     * Clears the highlight on every room, then highlights the first room whose hitTest returns
     * non-null and returns that result; returns null when no room is hit.
     */
    public float[] selectRoomAt(float x, float y) {
        for (RoomTexture room : rooms) {
            room.setHighlighted(false);
        }
        float[] result = null;
        for (RoomTexture r : rooms) {
            result = r.hitTest(x, y);
            if (result != null) {
                r.setHighlighted(true);
                return result;
            }
        }
        return result;
    }

    /**
     * Asks the grid renderer which room id lies under the coordinate, highlights the first room
     * texture whose type equals that id, and returns the id.
     */
    public int selectRoomAtPoint(float[] coordinate) {
        int roomId;
        for (RoomTexture room: rooms) {
            room.setHighlighted(false);
        }
        roomId = this.roomManager.getRoomIdAt(coordinate);
        new StringBuilder().append("selectRoomId: ---->>> id: ").append(roomId);
        // Ids of 60 and above are folded down by 50, e.g. 63 becomes 13, before matching against
        // room types.
        if (roomId >= 60) {
            roomId = roomId - 50;
        }
        for (RoomTexture room: rooms) {
            new StringBuilder().append("selectR-->>> id: ").append(room.getRoomType());
            if (room.getRoomType() == roomId) {
                room.setHighlighted(true);
                break;
            }
        }
        return roomId;
    }

    public void setEditMode(boolean isEdit) {
        editMode = isEdit;
    }

    public void setCaptureListener(CaptureListener captureListener) {
        this.captureListener = captureListener;
    }

    public void setMode(int mode) {
        currentMode = mode;
    }

    /**
     * Replaces the grid values under the lock so onDrawFrame never draws from a half-updated grid.
     */
    public void setPathBytes(List<Byte> bytes) {
        renderLock.lock();
        roomManager.setGridValues(bytes);
        renderLock.unlock();
    }

    /**
     * Flips visibility of the first highlighted room and returns its new state; returns true when
     * no room is highlighted.
     */
    public boolean toggleRoomVisible() {
        for (RoomTexture room: rooms) {
            if (room.isHighlighted()) {
                room.setVisible(!room.isVisible());
                return room.isVisible();
            }
        }
        return true;
    }

    /**
     * Keeps rotation in the range -180 to 180 for ordinary steps, e.g. 170 + 30 = 200 becomes
     * -160, and -170 - 30 = -200 becomes 160.
     */
    public void addRotation(float angle) {
        rotation += angle;
        rotation = (rotation + 360.0f) % 360.0f;
        if (rotation > 180.0f) {
            rotation -= 360.0f;
        }
    }

    /**
     * Marks each room focused exactly when its room type appears in the set; rooms not in the set
     * lose focus.
     */
    public void setSelectedRooms(Set<Byte> selectedRooms) {
        renderLock.lock();
        // The null check comes after lock(), so this early return has to release the lock itself.
        if (selectedRooms == null) {
            renderLock.unlock();
            return;
        }
        new StringBuilder().append("setMapSelectRoom: ---- ").append(rooms.size());
        new StringBuilder().append("resetSelectRoom: ---- mRoomSet ").append(selectedRooms);
        for (RoomTexture room: rooms) {
            room.setFocused(false);
            for (Byte b: selectedRooms) {
                if (room.getRoomType() == b.byteValue()) {
                    room.setFocused(true);
                    break;
                }
            }
        }
        renderLock.unlock();
    }

    public void setCurrentRoomName(String name) {
        for (RoomTexture room: rooms) {
            if (room.isHighlighted()) {
                room.setRoomName(name);
                return;
            }
        }
    }

    /**
     * Only the first room whose type equals roomId gets the plan type; null rooms are skipped.
     */
    public void setRoomPlanType(int planType, byte roomId) {
        if (rooms == null) {
            return;
        }
        for (RoomTexture room: rooms) {
            if (room != null) {
                if (room.getRoomType() == roomId) {
                    room.setPlanType(planType);
                    return;
                }
            }
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Toggles focus on the first highlighted room and returns the new focus; false when nothing is
     * highlighted.
     */
    public boolean toggleSelectedRoomState() {
        for (RoomTexture room: rooms) {
            if (room.isHighlighted()) {
                room.setFocused(!room.isFocused());
                return room.isFocused();
            }
        }
        return false;
    }

    public void setDrawEnabled(boolean isDraw) {
        drawEnabled = isDraw;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Only the first active line item that is enabled and of type 1 is tested, and its corner-hit
     * result is returned directly, so later items are never checked.
     */
    public boolean moveFirstEditItem(float[] coordinate) {
        for (AreaMap item : lineItems) {
            if (item.getFlag() == -1) {
                continue;
            }
            if (item.isEnabled() && item.getType() == 1) {
                return item.isLineCornerHit(coordinate);
            }
        }
        return false;
    }

    /**
     * Always forwards currentMode to the grid renderer; only in mode 23 does it recolour the
     * rooms, marking the one whose type equals index and unmarking all others.
     */
    public void syncRoomSelection(int index, boolean isSyncRoom) {
        roomManager.setCurrentMode(currentMode);
        if (currentMode != 23) {
            return;
        }
        int count = rooms.size();
        for (int i = 0; i < count; i += 1) {
            RoomTexture room = rooms.get(i);
            if (index != room.getRoomType()) {
                this.roomManager.refreshRoomColor(room.getRoomType(), false);
            } else {
                this.roomManager.refreshRoomColor(room.getRoomType(), true);
            }
        }
    }

    /**
     * Disables every active item in the current pool.
     */
    public void clearItemSelection() {
        for (AreaMap item : getItemsForMode(currentMode)) {
            if (item.getFlag() != -1) {
                item.setEnabled(false);
            }
        }
    }

    /**
     * Same first-enabled type-1 search as moveFirstEditItem, but tests the rectangle corner.
     */
    public boolean rotateFirstEditItem(float[] coordinate) {
        for (AreaMap item : lineItems) {
            if (item.getFlag() == -1) {
                continue;
            }
            if (item.isEnabled() && item.getType() == 1) {
                return item.isRectCornerHit(coordinate);
            }
        }
        return false;
    }

    /**
     * Builds a fresh matrix as scale then translate. Because translateM multiplies on the right,
     * the translation is scaled as well, so the offset is divided by scale first. Example: offset
     * 0.1, resolution 2 and scale 1.6 give 0.125 inside, which becomes a final shift of 0.2.
     */
    public void updateMatrix() {
        float[] matrix = new float[16];
        // Reset the model matrix to identity
        Matrix.setIdentityM(matrix, 0);
        // Apply scaling
        Matrix.scaleM(matrix, 0, scale, scale, 1.0f);
        // Apply translation
        Matrix.translateM(matrix, 0, (offsetX * GlobalView.screenResolution) / scale, (offsetY * GlobalView.screenResolution) / scale, 0.0f);
        // Publishing a new array in one assignment means readers see either the old matrix or the
        // new one, never a mix.
        modelMatrix = matrix;
    }

    /**
     * Same first-enabled type-1 search, testing for a hit anywhere in the rectangle.
     */
    public boolean resizeFirstEditItem(float[] coordinate) {
        for (AreaMap item : lineItems) {
            if (item.getFlag() == -1) {
                continue;
            }
            if (item.isEnabled() && item.getType() == 1) {
                return item.isRectHit(coordinate);
            }
        }
        return false;
    }

    /**
     * Performs the same screen-to-model mapping as screenToModelPoint, with the vertical centring
     * offset halved before use.
     */
    public float[] screenToModelCoords(float touchX, float touchY) {
        int size = viewSize;
        float left = (size - surfaceWidth) / 2.0f;
        float top = (size - surfaceHeight) / 2.0f;
        float x = ((touchX + left) / size) * 2.0f - 1.0f;
        float y = 1.0f - ((touchY + top) / size) * 2.0f;

        float[] matrixCopy = new float[16];
        Matrix.invertM(matrixCopy, 0, modelMatrix, 0);

        float modelX = (matrixCopy[0] * x) + (matrixCopy[4] * y) + (matrixCopy[8] * 0.0f) + (matrixCopy[12] * 1.0f);
        float modelY = (matrixCopy[1] * x) + (matrixCopy[5] * y) + (matrixCopy[9] * 0.0f) + (matrixCopy[13] * 1.0f);
        float[] modelCoords = {modelX, modelY};
        return modelCoords;
    }

    /**
     * Returns true without changing anything when the touch lands near an active line item, so the
     * caller can treat it as an edit. Otherwise it stores the model point, moves the navigation
     * marker there in map units and returns false.
     */
    public boolean navigateToPoint(float touchX, float touchY) {
        float[] modelCoords = screenToModelPoint(touchX, touchY);
        Logger.log("Robot/GlobalRender", "coverNavigationPoint===========: " + Arrays.toString(modelCoords));
        if (isTouchingItem(modelCoords[0], modelCoords[1])) {
            return true;
        }
        // The marker and touchPoint are updated under the lock that onDrawFrame holds, so a frame
        // never sees half an update.
        renderLock.lock();
        touchPoint[0] = modelCoords[0];
        touchPoint[1] = modelCoords[1];
        NavigationPoint nav = robotLayer;
        float x = modelCoords[0];
        float y = modelCoords[1];
        // The marker pose is always given an angle of pi/2 radians; the touch supplies only the
        // position.
        float angle = (float) (Math.PI / 2);
        nav.updatePose(new float[]{unitScale * x / GlobalView.screenResolution, unitScale * y / GlobalView.screenResolution, angle});
        renderLock.unlock();
        return false;
    }

    /**
     * Restores the initial zoom and zero offsets and rebuilds the matrix at once.
     */
    public void resetView() {
        scale = 1.6f;
        offsetX = 0.0f;
        offsetY = 0.0f;
        updateMatrix();
    }

    /**
     * Two passes over the current pool. If an already enabled item contains the point, it stays
     * selected with no corner being edited and true is returned. Otherwise every active item is
     * reset, and the first item that contains the point is enabled and selected.
     */
    public boolean detectPressPoint(float x, float y) {
        boolean isPressPoint = false;
        for (AreaMap item : getItemsForMode(currentMode)) {
            if (item.getFlag() == -1) {
                continue;
            }
            if (item.isEnabled() && item.containsPoint(x, y)) {
                item.setEditCornerId(-1);
                selectedItem = item;
                return true;
            }
        }
        // Every active item is reset here, including those after a hit, so at most one item ends
        // up enabled.
        for (AreaMap item : getItemsForMode(currentMode)) {
            if (item.getFlag() == -1) {
                continue;
            }
            item.setEditCornerId(-1);
            item.setEnabled(false);
            if (isPressPoint) continue;
            // In mode 4 only items with cleanType 0 can be picked by a press.
            if (currentMode == 4 && item.getCleanType() != 0) {
                continue;
            }
            boolean contains = item.containsPoint(x, y);
            isPressPoint = contains;
            if (contains) {
                item.setEnabled(isPressPoint);
                selectedItem = item;
            }
            Logger.log("Robot/GlobalRender", (new StringBuilder().append("detectPressPoint index : ").append(item.getIndex()).append(", isPressPoint : ").append(isPressPoint).append(", mIsEdit : ").append(item.isEnabled())).toString());
        }
        return isPressPoint;
    }

    /**
     * Needs a prior selection; with a corner id of 0 or more the drag reshapes that corner,
     * otherwise the whole item is moved by the start-to-end difference.
     */
    public void moveSelectedItem(float[] startPoint, float[] endPoint) {
        if (selectedItem == null) {
            return;
        }
        selectedItem.onWallChanged(true);
        if (selectedItem.getEditCornerId() >= 0) {
            selectedItem.dragCorner(startPoint, endPoint);
        } else {
            selectedItem.moveBy(startPoint, endPoint);
        }
    }

    /**
     * Exports the current pool in map units. Active items and inactive but initialized items are
     * both included, the latter with a point count of 0. Type 2 items report 2 points and all
     * others 4.
     */
    public List<AreaByteInfo> buildAreaInfoList() {
        List<AreaByteInfo> areaList = new ArrayList<>();

        for (AreaMap item : getItemsForMode(currentMode)) {
            if (item.getFlag() != -1 || item.isInitialized()) {
                AreaByteInfo areaInfo = new AreaByteInfo();
                int pointCount = (item.getFlag() == -1 && item.isInitialized()) ? 0
                        : (item.getType() == 2 ? 2 : 4);
                areaInfo.setId(item.getId());
                areaInfo.setType(item.getCleanType());
                areaInfo.setCount(pointCount);

                // Every pose value is written into this array whatever the point count, so it must
                // be at least as long as the item's pose.
                float[] areaPoints = areaInfo.getPoint();
                int index = 0;
                for (float coord : item.getPose()) {
                    areaPoints[index] = (coord * unitScale) /GlobalView.screenResolution;
                    index += 1;
                }
                areaList.add(areaInfo);
            }
        }
        return areaList;
    }

    /**
     * Draws one frame under renderLock. The order sets layering: grid first, then the walls and
     * background below mode 20, then markers, items and rooms on top. With a capture listener set,
     * the finished frame is read back on every frame.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        this.renderLock.lock();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        System.arraycopy(this.modelMatrix, 0, this.mvpMatrix, 0, this.mvpMatrix.length);
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, this.mvpMatrix, 0);
        this.roomManager.draw(this.positionLocation, this.coordinateLocation);
        // The program and matrix uniform are bound again after the grid renderer draws, so the
        // later layers use this program even if that draw switched programs.
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, this.mvpMatrix, 0);
        if (this.currentMode < 20) {
            this.wallLayer.draw(this.positionLocation, this.coordinateLocation);
            this.backgroundLayer.draw(this.positionLocation, this.coordinateLocation);
        }
        drawMarkers();
        drawAllLayers();
        drawRooms();
        if (this.captureListener != null) {
            // Reads the lower-left 90% of each dimension, e.g. 648x1152 of a 720x1280 surface; the
            // listener gets null if the read fails.
            Bitmap mapBitmap = readPixelsToBitmap(0, 0, (int) (this.surfaceWidth * 0.9), (int) (this.surfaceHeight * 0.9), gl);
            this.captureListener.onCapture(mapBitmap);
        }
        this.renderLock.unlock();
    }

    /**
     * Records the surface size, sets viewSize to the larger side, and sets a square viewport of
     * that side centred on the surface. The shorter axis overflows on both sides, so both axes
     * keep the same scale.
     */
    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        StringBuilder sb = new StringBuilder();
        sb.append("CommonRenderer  onSurfaceChanged:  mWidth ").append(this.surfaceWidth).append("   ,mHeight  ").append(this.surfaceHeight);
        this.viewSize = this.surfaceWidth >= this.surfaceHeight ? this.surfaceWidth : this.surfaceHeight;
        Logger.log("Robot/GlobalRender", (new StringBuilder().append("onSurfaceChanged width : ").append(width).append(", height : ").append(height)).toString());
        int y = 0;
        int x;

        // Use a square viewport of the larger side, centred on the surface
        if (width < height) {
            // Example: 720x1280 gives x = -280 and a 1280 square, matching the 280 offset used by
            // screenToModelPoint.
            x = (width - height) / 2;
            width = height;
        } else {
            x = 0;
            y = (height - width) / 2;
        }
        GLES20.glViewport(x, y, width, width);
    }

    /**
     * Runs on the GL thread whenever a context is created: sets the clear colour, compiles the
     * shared program, and loads the layer shaders and textures. It then calls release on every
     * pooled item, all while holding the lock.
     */
    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        this.renderLock.lock();
        Logger.log("Robot/GlobalRender", "onSurfaceCreated");
        GLES20.glClearColor(0.94509804f, 0.95686275f, 0.9764706f, 1.0f);
        initShaderProgram();
        this.gridLayer.initShader();
        this.backgroundLayer.loadTexture();
        this.wallLayer.loadTexture();
        this.robotLayer.loadTexture();
        this.labelLayer.loadTexture();
        for (AreaMap areaItem: this.areaItems) {
            areaItem.release();
        }
        for (AreaMap lineItem: this.lineItems) {
            lineItem.release();
        }
        this.renderLock.unlock();
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    /**
     * Takes the grid renderer's bitmap under the lock so it is not read while a frame is drawing.
     */
    public Bitmap getSnapshot() {
        this.renderLock.lock();
        Bitmap gridBitmap = this.roomManager.getGridBitmap();
        this.renderLock.unlock();
        return gridBitmap;
    }

    /**
     * Returns the internal array itself, so callers see later writes and their writes change
     * renderer state; the same applies to getTouchPoint and getAnchorPoint.
     */
    public float[] getCenterPoint() {
        return this.centerPoint;
    }

    public float[] getRobotPosition() {
        return this.robotLayer.getPosition();
    }

    /**
     * Room id of the first highlighted room, or 0 when none is highlighted.
     */
    public byte getCurrentRoomId() {
        for (RoomTexture room : this.rooms) {
            if (room.isHighlighted()) {
                return room.getRoomType();
            }
        }
        return (byte) 0;
    }

    public float getScale() {
        return this.scale;
    }

    public float[] getTouchPoint() {
        return this.touchPoint;
    }

    public float getOffsetX() {
        return offsetX;
    }

    /**
     * Exports the current pool as float arrays laid out as id, cleanType, point count, then
     * count*2 coordinates in map units. A type 2 item gives 7 floats, other active items 11, and
     * an inactive initialized item only the 3 header values.
     */
    public Vector<float[]> buildPathVectors() {
        Vector<float[]> v = new Vector();

        for (AreaMap item: getItemsForMode(currentMode)) {
            if (item.getFlag() == -1 && !item.isInitialized()) {
                continue;
            }
            int pointCount = 0;
            if (item.getFlag() == -1 && item.isInitialized()) {
                pointCount = 0;
            } else if (item.getType() == 2) {
                pointCount = 2;
            } else {
                pointCount = 4;
            }
            float[] array = new float[pointCount * 2 + 3];
            float[] areaData = item.getPose();
            array[0] = item.getId();
            array[1] = item.getCleanType();
            array[2] = pointCount;
            int index = 3;
            for (int i = 0; i < pointCount * 2; i++) {
                float num2 = unitScale * areaData[i] / GlobalView.screenResolution;
                int index2 = index + 1;
                array[index] = num2;
                index = index2;
            }
            Logger.log("Robot/GlobalRender", "tempF : " + Arrays.toString(array));
            v.add(array);
        }
        return v;
    }

    public float[] getAnchorPoint() {
        return this.anchorPoint;
    }

    public void onModeChanged(int i) {

    }

    public void onSelectionChanged(boolean b) {

    }

    public void onEditChanged(boolean b) {

    }
}
