/*
 * Renders a map on an OpenGL ES 2.0 surface and turns touch gestures into renderer calls. One
 * finger pans the map or drags a selected item, two fingers pinch-zoom, and in some clean modes a
 * quick tap or a release reports hits to the registered listeners. The view keeps the gesture
 * state (eventMode and the last touch points and times). The GlobalRenderer keeps the scale, the
 * offsets and the selection. Since the surface draws only when dirty, changes to the renderer are
 * followed by requestRender, and the cleanMode and isEdit values set from outside decide which
 * touch branch runs.
 */
package com.mivevo.v2.glview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.animation.Animation;

import area.AreaListener;
import bitmap.ScreenshotListener;
import log.RenderLog;
import mapdata.MapDataParseListener;
import app.render3.GlobalRenderer;

import java.util.Vector;

public class GlobalView extends GLSurfaceView implements SurfaceHolder.Callback {

    public static float screenResolution;
    public static int maxTouchPoints;
    public static int minTouchPoints;
    public static int touchPointStep;

    /**
     * eventMode = 0; //空闲
     * eventMode = 1; MotionEvent.ACTION_DOWN //单指拖动模式
     * eventMode = 2; 第二根手指按下 //双指缩放模式
     */
    public int eventMode = 0;
    /**
     * Event times of the last ACTION_DOWN and ACTION_UP, in the MotionEvent time base. Their
     * difference decides whether a release in clean mode 6 counts as a tap, and both are zeroed
     * after every release.
     */
    private long lastDownTime = 0;
    private long lastUpTime = 0;

    /**
     * Mode number passed to setCleanMode and forwarded to the renderer; onTouchEvent reacts
     * specially only to 5, 6 and 9.
     */
    private int cleanMode;
    private boolean isEdit = false;
    /**
     * Last single-finger position. During a drag it is moved to each new point, so every move
     * works on the step since the previous event, not since the finger went down.
     */
    private PointF downPoint;
    private PointF movePoint;
    /**
     * Two-finger positions at the previous pinch step (the press points) and at the current one
     * (the move points); applyZoom compares the distance within each pair.
     */
    private PointF fstPressPoint;
    private PointF secPressPoint;
    private PointF fstPointerMovePoint;
    private PointF secPointerMovePoint;
    private ChargeBaseDetectListener chargeBaseDetectListener;
    private RobotPoseDetectListener robotPoseDetectListener;
    private SpotDetectListener spotDetectListener;
    private DeleteVWallRectListener deleteVWallRectListener;

    private GlobalRenderer renderer;

    public interface DeleteVWallRectListener {
        void onDeleteVWallRect();
    }

    public interface ChargeBaseDetectListener {
        void onChargeBaseDetected();
    }

    public interface RobotPoseDetectListener {
        void onRobotPoseDetected();
    }

    public interface SpotDetectListener {
        void onSpotDetected();
    }

    public GlobalView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        //下面获取分辨率
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Static, so every constructed view overwrites it with 1.8 divided by the horizontal dpi,
        // e.g. 1.8 / 320 = 0.005625.
        screenResolution = 1.0f / dm.xdpi * 1.8f;

        RenderLog.log("CommonView", "dm.xdpi : " + dm.xdpi + ", mScreenResolution : " + screenResolution);

        downPoint = new PointF(0.0f, 0.0f);
        movePoint = new PointF(0.0f, 0.0f);
        fstPressPoint = new PointF(0.0f, 0.0f);
        secPressPoint = new PointF(0.0f, 0.0f);
        fstPointerMovePoint = new PointF(0.0f, 0.0f);
        secPointerMovePoint = new PointF(0.0f, 0.0f);
        // GLSurfaceView requires the client version and config chooser before setRenderer, and
        // setRenderMode needs the renderer already set. The config asks for 8-bit RGBA, a 16-bit
        // depth buffer and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8 , 8, 8, 8, 16, 0);
        setZOrderOnTop(false);
        setZOrderMediaOverlay(false);

        renderer = new GlobalRenderer(context);
        setRenderer(renderer);
        setShowArea(false);
        // Frames are drawn only on requestRender, which is why the setters and onTouchEvent
        // request one after changing the renderer.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        renderer.resetView();
    }

    public void setAreaMapListener(AreaListener areaMapListener) {
        if (renderer != null) {
            renderer.applyStyle(areaMapListener);
        }
    }

    public void setBitmapReadyCallbacks(ScreenshotListener screenshotListener) {
        renderer.setScreenshotListener(screenshotListener);
    }

    /**
     * @return isInEdit
     */
    private boolean isInEditArea(float xPos, float yPos) {
        // Takes GL world coordinates, as ACTION_DOWN passes them after screenToGlWorld.
        return renderer.detectPressPoint(xPos, yPos);
    }

    /**
     * Unlike the ACTION_DOWN path, this passes raw screen coordinates to the renderer, then
     * requests a frame so the tap's effect is drawn.
     */
    protected boolean handleTap(float mousePointX, float mousePointY) {
        boolean isInCircle = renderer.onTouchDown(mousePointX, mousePointY);
        requestRender();
        return isInCircle;
    }

    protected float distance(PointF fstPointerDownPoint, PointF secPointerDownPoint) {
        return (float) Math.sqrt(Math.pow(fstPointerDownPoint.x - secPointerDownPoint.x, 2) + Math.pow(fstPointerDownPoint.y - secPointerDownPoint.y, 2));
    }

    protected void applyZoom() {
        float fstDistance = distance(fstPressPoint, secPressPoint);
        float secDistance = distance(fstPointerMovePoint, secPointerMovePoint);
        // Incremental: the press points are replaced by the move points after each call, so the
        // ratio covers a single move event.
        float scaleFactor = secDistance / fstDistance;
        //该算法确定缩放后的底图scale
        float scale = (float) Math.sqrt(scaleFactor);
        float zoomScale = renderer.getScale() * scale;
        if (0 != zoomScale) {
            renderer.setScale(zoomScale);
        }
        //限制缩放范围
        if (renderer.getScale() > 5.5f) {
            renderer.setScale(5.5f);
        }
        if (renderer.getScale() < 0.5f) {
            renderer.setScale(0.5f);
        }
    }

    /**
     * Pans by a third of the finger movement. The whole move, on both axes, is dropped when the
     * step would push the grid bounds (converted to view pixels) almost fully off the screen on
     * that side. X is added and Y subtracted, so a 30 px drag right and down changes offset X by
     * +10 and offset Y by -10.
     */
    protected void scrollMap(float offsetX, float offsetY) {
        float[] bounds = this.renderer.getGridData();
        // With no grid data the bounds collapse to the origin, so the limits then depend only on
        // where the origin maps on screen.
        if (bounds == null) bounds = new float[]{0,0,0,0};
        int[] leftTop = this.renderer.worldToView(bounds[0], bounds[1]);
        int[] rightBottom = this.renderer.worldToView(bounds[2], bounds[3]);
        float startX = this.renderer.getOffsetX();
        float startY = this.renderer.getOffsetY();
        int w = GlobalRenderer.surfaceWidth;
        int h = GlobalRenderer.surfaceHeight;
        float stepX = offsetX / 3.0F;
        float nextX = startX + stepX;
        float stepY = offsetY / 3.0F;
        float nextY = startY - stepY;

        // 拖动时保留地图有效区域的一部分在屏幕内
        double indentCover = 0.05;
        if (stepX < 0) {
            float leftIndent = Math.abs(stepX);
            int effectiveWidth = rightBottom[0] - leftTop[0];
            if (leftIndent > rightBottom[0] - effectiveWidth * (indentCover)) return;
        }
        if (stepX > 0) {
            float rightIndent = Math.abs(stepX);
            int effectiveWidth = rightBottom[0] - leftTop[0];
            if (rightIndent > w - leftTop[0] - effectiveWidth * (indentCover)) return;
        }
        if (stepY < 0) {
            float bottomIndent = Math.abs(-stepY);
            int effectiveHeight = rightBottom[1] - leftTop[1];
            if (bottomIndent > rightBottom[1] - effectiveHeight * (indentCover))
                return;
        }
        if (stepY > 0) {
            float topIndent = Math.abs(-stepY);
            int effectiveHeight = rightBottom[1] - leftTop[1];
            if (topIndent > h - leftTop[1] - effectiveHeight * (indentCover)) return;
        }
        this.renderer.setOffsetX(nextX);
        this.renderer.setOffsetY(nextY);
    }

    public Vector<float[]> getAreaData() {
        // The selection is cleared and a frame requested before the item data is collected for the
        // caller.
        renderer.clearSelection();
        requestRender();
        return renderer.collectItemData();
    }

    public int getEventMode() {
        return eventMode;
    }

    /**
     * 获取是否在编辑模式
     */
    public boolean getIsEdit() {
        return isEdit;
    }

    /**
     * 获取导航点
     */
    public float[] getSettingNavigationPose(){
        return renderer.getPoints();
    }

    public int getmCleanMode() {
        return cleanMode;
    }

    public GlobalRenderer getmRender() {
        return renderer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw action is compared, not the masked one. So only ACTION_POINTER_DOWN for pointer
        // index 1 (5 | 1 << 8 = 261) starts a pinch, while pointer-up and cancel actions fall to
        // the default branch.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                eventMode = 1;
                downPoint.set(event.getX(), event.getY());
                lastDownTime = event.getEventTime();
                RenderLog.log("Robot/GlobalView", "mIsEdit : " + isEdit);
                // Selection is tried only when editing with one finger in clean mode 5 or 9. Any
                // selectItemAt result above -1 puts the renderer into editing; otherwise
                // isInEditArea decides. A result of 4 in mode 9 also notifies the delete listener.
                if (isEdit && event.getPointerCount() == 1) {
                    float[] glXY = renderer.screenToGlWorld(event.getX(), event.getY());
                    if (cleanMode == 9 || cleanMode == 5) {
                        int inInCircle = renderer.selectItemAt(glXY[0], glXY[1]);
                        RenderLog.log("Robot/GlobalView", "inInCircle : " + inInCircle);
                        if (inInCircle == 4 && cleanMode == 9 && deleteVWallRectListener != null) {
                            deleteVWallRectListener.onDeleteVWallRect();
                        }
                        if (inInCircle > -1) {
                            renderer.setEditing(true);
                        } else {
                            boolean isEdit = isInEditArea(glXY[0], glXY[1]);
                            if (isEdit) {
                                renderer.setEditing(true);
                            } else {
                                renderer.setEditing(false);
                            }
                        }
                    }
                }
                break;
            }
            case 261: { // 第二根手指按下 (ACTION_POINTER_DOWN, 指针索引 1)
                eventMode = 2;
                fstPressPoint.set(event.getX(0), event.getY(0));
                secPressPoint.set(event.getX(1), event.getY(1));
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (eventMode == 1) {
                    if (event.getPointerCount() == 1) {
                        movePoint.set(event.getX(), event.getY());
                        // In mode 5 or 9, with editing on in both the view and the renderer, the
                        // selected item moves by the GL world step between the previous and
                        // current point. Otherwise the map pans by the screen-pixel step.
                        if ((cleanMode == 5 || cleanMode == 9) && isEdit && renderer.isEditing()) {
                            float[] glDown = renderer.screenToGlWorld(downPoint.x, downPoint.y);
                            float[] glMove = renderer.screenToGlWorld(movePoint.x, movePoint.y);
                            renderer.moveSelected(glDown, glMove);
                        } else {
                            scrollMap(movePoint.x - downPoint.x, movePoint.y - downPoint.y);
                        }
                        downPoint.set(movePoint.x, movePoint.y);
                    }
                } else if (eventMode == 2) {
                    if (event.getPointerCount() == 2) {
                        // Zeroing lastDownTime makes the elapsed time at the later ACTION_UP far
                        // above 300 ms, since event times are uptime milliseconds, so a pinch is
                        // not handled as a tap.
                        lastDownTime = 0;
                        fstPointerMovePoint.set(event.getX(0), event.getY(0));
                        secPointerMovePoint.set(event.getX(1), event.getY(1));
                        applyZoom();
                        // Making the current points the new press points keeps each zoom step
                        // relative to the previous move event.
                        fstPressPoint.set(fstPointerMovePoint.x, fstPointerMovePoint.y);
                        secPressPoint.set(secPointerMovePoint.x, secPointerMovePoint.y);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                lastUpTime = event.getEventTime();
                // In mode 6, a release within 300 ms of the down event is a tap. In mode 9 all
                // three renderer checks run, so one release may notify more than one listener.
                if (cleanMode == 6 && isEdit) {
                    if ((lastUpTime - lastDownTime) < 300) {
                        if (event.getPointerCount() == 1) {
                            boolean isInCircle = handleTap(event.getX(), event.getY());
                            if (isInCircle) {
                                if (spotDetectListener != null) {
                                    spotDetectListener.onSpotDetected();
                                }
                            }
                        }
                    }
                } else if (cleanMode == 9 && isEdit && renderer.isEditing()) {
                    boolean isYClick = renderer.dragFirstItemY(renderer.getTouchPoint());
                    if (isYClick) {
                        if (robotPoseDetectListener != null) {
                            robotPoseDetectListener.onRobotPoseDetected();
                        }
                    }
                    boolean isRotationClick = renderer.dragFirstItemRotation(renderer.getLastPoint());
                    if (isRotationClick) {
                        if (spotDetectListener != null) {
                            spotDetectListener.onSpotDetected();
                        }
                    }
                    boolean isXClick = renderer.dragFirstItemX(renderer.getLastCoords());
                    if (isXClick) {
                        if (chargeBaseDetectListener != null) {
                            chargeBaseDetectListener.onChargeBaseDetected();
                        }
                    }
                }
                lastDownTime = 0;
                lastUpTime = 0;
                // Resetting to idle here and in the default branch means that after any finger
                // lifts, moves are ignored until a new ACTION_DOWN.
                eventMode = 0;
                break;
            }
            default: {
                eventMode = 0;
                break;
            }
        }
        // Runs for every event, even ignored ones. Returning true keeps the rest of the gesture
        // coming to this view.
        renderer.updateMatrix();
        requestRender();

        return true;
    }

    public void setAnimationListener(Animation.AnimationListener listener){}

    public void setMapDataParseListener(MapDataParseListener listener){
    }

    public void setCleanMode(int cleanMode) {
        // Stored here and on the renderer, so the touch branches and the drawing use the same
        // mode.
        this.cleanMode = cleanMode;
        renderer.setMode(cleanMode);
        requestRender();
    }

    /**
     * 设置区域是否可编辑
     */
    public void setAreaEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Also sets the renderer's editing flag, which ACTION_DOWN re-evaluates for each touch in
        // modes 5 and 9.
        renderer.setEditing(isEdit);
        requestRender();
    }

    /**
     * @param chargeBaseDetectListener 充电座检测监听器
     */
    public void setChargeBaseDetectListener(ChargeBaseDetectListener chargeBaseDetectListener) {
        this.chargeBaseDetectListener = chargeBaseDetectListener;
    }

    /**
     * @param spotDetectListener 点位检测监听器
     */
    public void setSpotDetectListener(SpotDetectListener spotDetectListener) {
        this.spotDetectListener = spotDetectListener;
    }

    public void setDeleteVWallRectListener(DeleteVWallRectListener deleteVWallRectListener){
        this.deleteVWallRectListener = deleteVWallRectListener;
    }

    /**
     * @param robotPoseDetectListener 机器人位姿检测监听器
     */
    public void setRobotPoseDetectListener(RobotPoseDetectListener robotPoseDetectListener) {
        this.robotPoseDetectListener = robotPoseDetectListener;
    }

    public void setShowArea(boolean isShowArea) {
        // The constructor calls this with false, so the renderer starts with it off.
        renderer.setEnabled(isShowArea);
    }

    public void setVWallResult(boolean hasResult) {
        renderer.setDebugMode(hasResult);
        requestRender();
    }

}
