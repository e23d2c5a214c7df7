/*
 * A GLSurfaceView hosts a MapRenderer that draws only when requestRender is called, and turns
 * touch input into map actions. One-finger drags pan the map, or drag an edit handle in some
 * modes. Two-finger moves zoom and rotate it, and lifting a finger selects, resizes or toggles
 * areas depending on cleanMode. The eventMode, pointDown and pinch fields carry gesture state
 * between successive MotionEvents, so a move only acts after the matching down event. Results go
 * out through the nested listener interfaces, and most setters forward state to the renderer and
 * then request a redraw.
 */
package com.mivevo.a2.glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.animation.Animation;

import com.mivevo.a2.bean.AreaByteInfo;
import listener.AreaMapListener;
import log.AppLog;
import parse.MapDataParseListener;
import app.render.BitmapCallback;
import app.render.MapRenderer;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class GlobalView extends GLSurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so every instance shares it and the most recently constructed view sets its value.
     */
    public static float x;
    private MapRenderer renderer;

    private RobotPoseDetectListener robotPoseDetectListener;
    private SpotDetectListener spotDetectListener;
    private ChargeBaseDetectListener chargeBaseDetectListener;

    private RoomListener roomListener;
    /**
     * Chooses how touches are read; the handler tests 3, 4, 13, 22, 23, 24, 26, 27 and 28, and
     * also any value below 20.
     */
    private int cleanMode;
    private boolean editing = false;
    /**
     * Only consulted for cleanMode below 20, where it gates toggling an area on touch-up.
     */
    private boolean roomEnableEdit;

    /**
     * pointDown is moved to the latest position after each drag step, so each pan uses the delta
     * since the previous event, not since the finger went down.
     */
    private PointF pointDown, pointMove;
    /**
     * pinchStart points are likewise replaced after each two-finger move, so zoom and rotation
     * apply incrementally.
     */
    private PointF pinchStart1, pinchStart2;
    private PointF pinchCurrent1, pinchCurrent2;

    private PointF pinchOrigin1, pinchOrigin2;

    /**
     * 0 means idle, 1 means one finger down, 2 means a two-finger pinch is in progress.
     */
    public int eventMode = 0;
    /**
     * Compared with touchUpTime to detect a short tap; it is zeroed during a pinch so the release
     * cannot pass the 300 ms test.
     */
    private long touchDownTime = 0;
    private long touchUpTime = 0;

    public GlobalView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 255, 255));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The reciprocal of horizontal pixels per inch scaled by 1.8; for example, xdpi 360 gives
        // 1.8 / 360 = 0.005.
        x = 1.0f / dm.xdpi * 1.8f;
        AppLog.log("CommonView", "dm.xdpi : " + dm.xdpi + ", mScreenResolution : " + x);
        pointDown = new PointF(0, 0);
        pointMove = new PointF(0, 0);
        pinchStart1 = new PointF(0, 0);
        pinchStart2 = new PointF(0, 0);
        pinchCurrent1 = new PointF(0, 0);
        pinchCurrent2 = new PointF(0, 0);

        pinchOrigin1 = new PointF(0,0);
        pinchOrigin2 = new PointF(0,0);

        // GLSurfaceView requires the context version and config chooser to be set before
        // setRenderer: here an ES 2.0 context with 8-bit RGBA, a 16-bit depth buffer and no
        // stencil.
        this.setEGLContextClientVersion(2);//OpenGL之ES 2.0,
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        renderer = new MapRenderer(context);


        setRenderer(renderer);
        setShowArea(false);
        // Render mode can only be set after setRenderer; from here the frame redraws only on
        // requestRender.
        setRenderMode(RENDERMODE_WHEN_DIRTY);//当数据更新时,界面刷新
        renderer.resetView();
    }

    //==========================================================================
    protected boolean selectAt(float x, float y) {
        boolean b = renderer.handleNavigationTouch(x, y);
        requestRender();
        return b;
    }

    /**
     * Returns the direction from p2 to p1 in degrees, in the range -90 to 270. The dx == 0 branch
     * avoids dividing by zero, and adding 180 moves results for negative dx into the left
     * half-plane. For example, p1 (0,1) and p2 (1,0) give dx -1 and dy 1, so atan(-1) is -45
     * degrees, plus 180 gives 135.
     */
    protected float angleBetween(PointF p1, PointF p2) {
        float dx = p1.x - p2.x;
        float dy = p1.y - p2.y;
        float ret = 0;
        if (dx == 0) {
            if (dy > 0)
                ret=90;
            else if (dy < 0)
                ret=-90;
            else
                ret=0;
        } else if (dx > 0)
            ret=(float)(Math.atan(dy / dx)*180/Math.PI);
        else
            ret=(float)(Math.atan(dy / dx)*180/Math.PI+180);
        return ret;
    }

    protected float distanceBetween(PointF p1, PointF p2) {
        return (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2));
    }

    /**
     * Multiplies scale by the square root of the ratio to damp the zoom, then clamps it to
     * 0.5..5.5. For example, scale 2 with ratio 4 becomes 4, and ratio 9 would give 6, which is
     * capped at 5.5.
     */
    protected void zoomBy(float ratio) {
        if (0 != ratio)
            renderer.setScale(renderer.getScale()*(float) Math.sqrt(ratio));
        if (renderer.getScale() > 5.5f)
            renderer.setScale(5.5f);
        if (renderer.getScale() < 0.5f)
            renderer.setScale(0.5f);
    }

    /**
     * Moves the offset by a third of the finger delta, for example a 30 px drag right adds 10 to
     * offsetX; Y is subtracted, so the Y offset moves opposite to the screen-Y delta.
     */
    protected void panBy(float dx, float dy) {
        renderer.setOffsetX(renderer.getOffsetX() + dx / 3);
        renderer.setOffsetY(renderer.getOffsetY() - dy / 3);
    }


    public List<AreaByteInfo> getAreaByteInfo(){
        return renderer.getAreaInfos();
    }

    /**
     * Press highlighting is cleared and a redraw requested before the vertices are returned.
     */
    public Vector<float[]> getAreaData() {
        renderer.clearPressState();
        requestRender();
        Vector<float[]> itemVertices = renderer.getItemVertices();
        return itemVertices;
    }

    public int getCleanMode() {
        return cleanMode;
    }

    public int getEventMode() {
        return eventMode;
    }

    public boolean getIsEdit() {
        return editing;
    }

    public Bitmap getMemoryMapBitmap() {
        Bitmap bitmap = renderer.captureScreen();
        return bitmap;

    }

    public float[] getSettingNavigationPose() {
        float[] compass = renderer.getCompassValues();
        return compass;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // getAction is not masked, so among pointer events only the second finger going down as
        // pointer index 1 matches a case. Other pointer down and up actions fall to default and
        // reset eventMode to 0, so a remaining finger's moves do nothing until the next down.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                eventMode = 1;
                pointDown.set(e.getX(), e.getY());
                touchDownTime = e.getEventTime();
                AppLog.log("RobotM/GlobalView", "mIsEdit : " + editing);

                // World coordinates of the press: element 0 is x and element 1 is y.
                float[] pose = renderer.screenToWorld(e.getX(), e.getY());

                if (editing && e.getPointerCount() == 1) {
                    // In modes 13, 4 and 27, a single-finger press enables editing if it lands on
                    // an item, otherwise only if hitTestEdit reports a press on the editable
                    // shape.
                    if (cleanMode == 13 ||
                            cleanMode == 4 ||
                            cleanMode == 27) {
                        int result = renderer.selectItemAt(pose[0], pose[1]);
                        AppLog.log("RobotM/GlobalView", "inInCircle : " + result);
                        if (result > -1) {
                            renderer.setEditable(true);
                        } else {
                            if (hitTestEdit(pose[0], pose[1])) {
                                renderer.setEditable(true);
                            } else {
                                renderer.setEditable(false);
                            }
                        }
                    }
                }
                break;
            }

            case MotionEvent.ACTION_MOVE:

                // Moves that arrive while eventMode is 0 are ignored.
                if (eventMode == 1) {

                    if (e.getPointerCount() == 1) {

                        pointMove.set(e.getX(), e.getY());
                        // In modes 4 and 13, while editing with an editable selection, the handle
                        // is dragged between the previous and current points in world coordinates.
                        // Otherwise the map pans, except in mode 28, where it stays fixed.
                        if ((cleanMode == 4 ||
                                cleanMode == 13) &&
                                editing && renderer.isEditable()) {
                            float[] start = renderer.screenToWorld(pointDown.x, pointDown.y);
                            float[] end = renderer.screenToWorld(pointMove.x, pointMove.y);
                            renderer.dragHandle(start, end);
                        } else {
                            if (cleanMode != 28) {
                                panBy(pointMove.x - pointDown.x, pointMove.y - pointDown.y);
                            }
                        }
                        pointDown.set(pointMove.x, pointMove.y);
                    }

                } else if (eventMode == 2) {
                    if (e.getPointerCount() == 2) {
                        // Any pinch movement rules out the tap test on release, because upTime
                        // minus 0 will exceed 300.
                        touchDownTime = 0;
                        pinchCurrent1.set(e.getX(0), e.getY(0));
                        pinchCurrent2.set(e.getX(1), e.getY(1));

                        float distanceStart = distanceBetween(pinchStart1, pinchStart2);
                        float distanceCurrent = distanceBetween(pinchCurrent1, pinchCurrent2);
                        // For example, fingers moving from 100 px to 120 px apart give ratio 1.2,
                        // so zoomBy multiplies scale by about 1.095.
                        float ratio = distanceCurrent / distanceStart;
                        zoomBy(ratio);


                        float angleStart = angleBetween(pinchStart1, pinchStart2);
                        float angleCurrent = angleBetween(pinchCurrent1, pinchCurrent2);
                        // Start minus current, so the sign is opposite to the change in
                        // angleBetween's value.
                        float deltaAngle = angleStart - angleCurrent;
                        renderer.rotate(deltaAngle);


                        pinchStart1.set(pinchCurrent1.x, pinchCurrent1.y);
                        pinchStart2.set(pinchCurrent2.x, pinchCurrent2.y);
                        break;
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                touchUpTime = e.getEventTime();
                // A tap in mode 3 while editing, meaning under 300 ms with one pointer, asks the
                // renderer to pick a navigation point and reports success to the spot listener.
                if (cleanMode == 3 && editing) {
                    if ((touchUpTime - touchDownTime) < 300 && e.getPointerCount() == 1) {
                        if (selectAt(e.getX(), e.getY()) && spotDetectListener != null) {
                            spotDetectListener.onSpotDetected();
                        }
                    }
                } else if (cleanMode == 13 && editing && renderer.isEditable()) {
                    // Mode 13 runs three independent checks in order; each one that returns true
                    // fires its own listener, so one release can notify all three.
                    if (renderer.scaleSelected(renderer.getCenterPoint())) {
                        if (robotPoseDetectListener != null) {
                            robotPoseDetectListener.onRobotPoseDetected();
                        }
                    }
                    if (renderer.resizeSelected(renderer.getTouchPoint())) {
                        if (spotDetectListener != null) {
                            spotDetectListener.onSpotDetected();
                        }
                    }
                    if (renderer.dragSelected(renderer.getTempPoint())) {
                        if (chargeBaseDetectListener != null) {
                            chargeBaseDetectListener.onChargeBaseDetected();
                        }
                    }
                } else if (cleanMode == 24) {
                    float[] pose = renderer.screenToWorld(e.getX(), e.getY());
                    float[] selectArea = renderer.selectArea(pose[0], pose[1]);
                    if (selectArea != null) {
                        AppLog.log("RobotM/GlobalView", "isInRoom : " + Arrays.toString(selectArea));
                        int[] point = renderer.mapPointToView(selectArea[2], selectArea[3]);
                        byte isSelectedRoom = renderer.getSelectedRoom();
                        if (roomListener != null) {
                            if (point[1] <= renderer.viewHeight / 2) {
                                roomListener.onRoomSelected(point, isSelectedRoom, 0);
                            } else {
                                point = renderer.mapPointToView(selectArea[0], selectArea[1]);
                                roomListener.onRoomSelected(point, isSelectedRoom, 1);
                            }
                        }
                    }
                } else if (cleanMode == 26 || cleanMode == 22 || cleanMode == 23 || cleanMode == 28) {
                    float[] pose = renderer.screenToWorld(e.getX(), e.getY());
                    float[] selectArea = renderer.selectArea(pose[0], pose[1]);
                    if (selectArea != null) {
                        boolean acc = renderer.toggleSelectedFlag();
                        boolean isSelected = acc;
                        new StringBuilder().append("onTouchEvent: ").append(isSelected);
                        byte roomId = renderer.getSelectedRoom();
                        if (roomListener != null) {
                            roomListener.onRoomTouched(roomId, isSelected);
                            renderer.updateRoomSelection(roomId, isSelected);
                        }
                    }
                } else if (cleanMode < 20 && roomEnableEdit) {
                    float[] pose = renderer.screenToWorld(e.getX(), e.getY());
                    float[] selectArea = renderer.selectArea(pose[0], pose[1]);
                    if (selectArea != null) {
                        boolean isSelected = renderer.toggleSelectedArea();
                        byte roomId = renderer.getSelectedRoom();
                        if (roomListener != null) {
                            roomListener.onRoomTouched(roomId, isSelected);
                        }
                    }
                }
                // Every release clears the timers and ends the gesture, so the next move needs a
                // fresh down event.
                touchDownTime = 0;
                touchUpTime = 0;
                eventMode = 0;
                break;
            // The second finger starting a pinch records both pointer positions as the baseline
            // for the first two-finger move.
            case MotionEvent.ACTION_POINTER_2_DOWN:
                eventMode = 2;
                pinchStart1.set(e.getX(0), e.getY(0));
                pinchStart2.set(e.getX(1), e.getY(1));

                pinchOrigin1.set(e.getX(0), e.getY(0));
                pinchOrigin2.set(e.getX(1), e.getY(1));

                break;
            // Cancel and unmatched pointer actions end the gesture.
            default:
                eventMode = 0;
                break;
        }
        // Runs after every case; returning true keeps the rest of the gesture's events coming to
        // this view.
        renderer.updateViewMatrix();
        requestRender();
        return true;
    }


    private boolean hitTestEdit(float x, float y) {
        return renderer.detectPress(x, y);
    }

    public void setAreaEdit(boolean isEdit) {
        renderer.setEditable(isEdit);
        requestRender();
    }

    public void setAreaMapListener(AreaMapListener mapListener){
        if (renderer != null){
            renderer.setItemStyle(mapListener);
        }
    }

    public void setBitmapReadyCallbacks(BitmapCallback bitmapCallback) {
        renderer.setBitmapCallback(bitmapCallback);
    }

    public void setChargeBaseDetectListener(ChargeBaseDetectListener chargeBaseDetectListener) {
        this.chargeBaseDetectListener = chargeBaseDetectListener;
    }

    /**
     * The mode is kept locally for touch dispatch and also passed to the renderer so drawing
     * matches it.
     */
    public void setCleanMode(int mode) {
        cleanMode = mode;
        renderer.setEditMode(mode);

        requestRender();
    }

    public void setCurrentCleanPlanId(int id) {
        AppLog.log("RobotM/GlobalView", "setCurrentCleanPlanId : " + id);
        renderer.onIndexChanged(id);
    }

    public void setIsSelectRoom(boolean isSelectRoom) {
        renderer.onEditToggle(isSelectRoom);
    }

    public void setMapSelectRoom(Set<Byte> roomIds) {
        renderer.selectRooms(roomIds);
        requestRender();
    }

    public void setRobotPoseDetectListener(RobotPoseDetectListener robotPoseDetectListener) {
        this.robotPoseDetectListener = robotPoseDetectListener;
    }

    public void setRoomEnableEdit(boolean enable) {
        roomEnableEdit = enable;
    }

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    public void setRoomText(String text) {
        renderer.renameSelectedArea(text);
        requestRender();
    }

    public void setShowArea(boolean isShowArea) {
        renderer.setShowArea(isShowArea);
    }

    public void setSpotDetectListener(SpotDetectListener spotDetectListener) {
        this.spotDetectListener = spotDetectListener;
    }

    public void setVWallResult(boolean enable) {
        renderer.onVisibilityChanged(enable);
        requestRender();
    }


    public void setMapDataParseListener(MapDataParseListener listener) {
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
    }

    public void setDeleteVWallRectListener(DeleteVWallRectListener listener) {
    }

    public interface ChargeBaseDetectListener {
        void onChargeBaseDetected();
    }

    public interface DeleteVWallRectListener {
    }

    public interface RobotPoseDetectListener {
        void onRobotPoseDetected();
    }

    public interface RoomListener {
        /**
         * type tells which selection corner the rect point came from: 0 for the elements 2 and 3
         * point in the top half of the view, 1 for the elements 0 and 1 point otherwise.
         */
        void onRoomSelected(int[] rect, byte roomId, int type);

        void onRoomTouched(byte roomId, boolean isSelected);
    }

    public interface SpotDetectListener {
        void onSpotDetected();
    }

}
