/*
 * An OpenGL map view that turns touch gestures into pan, pinch zoom, rotation, item editing and
 * room selection on a GlobalRenderer, drawing a frame only when one is requested. eventMode
 * follows a gesture from down through moves to release: down records the point and time, moves
 * apply small incremental changes, and release decides whether the gesture was a tap. cleanMode
 * chooses what a drag or tap does and which listener callbacks fire. After every touch event the
 * renderer matrix is updated and a frame is requested. The remaining methods mostly forward
 * settings to the renderer and redraw.
 */
package com.mivevo.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.mivevo.bean.AIObject;
import com.mivevo.bean.AIObjectBean;
import com.mivevo.bean.AIRelationInfo;
import com.mivevo.bean.AreaByteInfo;

import callback.BitmapReadyCallback;

import parser.MapDataParseListener;

import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class GlobalView2 extends GLSurfaceView implements SurfaceHolder.Callback {

    private GlobalRenderer mapRenderer;
    /**
     * SCROLL after the first finger goes down, PINCH after a second, NONE again on release or any
     * action reaching default.
     */
    public int eventMode = EVENT_MODE_NONE;
    private boolean roomEnableEdit;
    /**
     * Chooses what drags and taps do in onTouchEvent; modes 4, 6, 13, 22 to 28 and anything below
     * 20 have their own branches.
     */
    private int cleanMode;

    public static final int EVENT_MODE_NONE = 0;
    public static final int EVENT_MODE_SCROLL = 1;
    public static final int EVENT_MODE_PINCH = 2;

    private boolean isEdit = false;
    private AiObjectListener aiObjectListener;
    private RobotPoseDetectListener robotPoseListener;
    private SpotDetectListener spotDetectListener;
    private ChargeBaseDetectListener chargeBaseListener ;
    private RoomListener roomListener;

    public GlobalView2(Context context) {
        super(context);
        this.setBackgroundColor(Color.rgb(241, 244, 249));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Static, so shared by every instance: 1.8 divided by the horizontal dpi, for example
        // 0.0045 at 400 dpi; notifyAiObjects scales AI object positions with it.
        sScreenResolution = 1 / dm.xdpi * 1.8f;


        Logger.log("CommonView", "dm.xdpi : " + dm.xdpi + ", mScreenResolution : " + sScreenResolution);

        downPoint = new PointF(0, 0);
        movePoint = new PointF(0, 0);

        pinchStart1 = new PointF(0, 0);
        pinchStart2 = new PointF(0, 0);
        pinchMove1 = new PointF(0, 0);
        pinchMove2 = new PointF(0, 0);
        pinchPrev1 = new PointF(0, 0);
        pinchPrev2 = new PointF(0, 0);

        // Asks for an OpenGL ES 2 context with 8 bits per colour channel and alpha, a 16 bit depth
        // buffer and no stencil.
        this.setEGLContextClientVersion(2);
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        //将SurfaceView提出至前台
        this.setZOrderOnTop(true);
        this.setZOrderMediaOverlay(true);

        mapRenderer = new GlobalRenderer( context);
        // The renderer must be set before setRenderMode, and setShowArea already calls into
        // mapRenderer, so this order is required.
        this.setRenderer(mapRenderer);
        //按需渲染，除非有数据刷新，否则不会更新帧缓冲
        this.setShowArea(false);
        this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        mapRenderer.resetView();
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // getAction keeps the pointer index bits, so the pointer-down case matches only when the
        // finger with index 1 goes down; a lifted finger, cancel and other actions reach default
        // and end the gesture.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                eventMode = EVENT_MODE_SCROLL;
                downPoint.set(e.getX(), e.getY());
                // Starts the 300 ms tap window checked on release.
                lastEventDownTime = e.getEventTime();
                Logger.log("RobotM/GlobalView", "mIsEdit : " + isEdit );
                float[] touchPoint = mapRenderer.screenToModelCoords(e.getX(),e.getY());
                // In modes 13, 6 and 27 with editing on, one finger turns the renderer's edit mode
                // on if it lands on an item or inside the map and off otherwise; the drag on move
                // depends on this.
                if (isEdit && e.getPointerCount() == 1) {
                    if(cleanMode == 13 || cleanMode == 6 || cleanMode == 27){
                        int inInCircle = mapRenderer.selectItemAt(touchPoint[0],touchPoint[1]);
                        Logger.log("RobotM/GlobalView", "inInCircle : " + inInCircle );
                        if (inInCircle > -1) {
                            mapRenderer.setEditMode(true);
                        } else if (isPointInMap(touchPoint[0], touchPoint[1])) {
                            mapRenderer.setEditMode(true);
                        } else {
                            mapRenderer.setEditMode(false);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_2_DOWN:

                eventMode = EVENT_MODE_PINCH;
                pinchStart1.set(e.getX(0), e.getY(0));
                pinchStart2.set(e.getX(1), e.getY(1));
                pinchPrev1.set(e.getX(0), e.getY(0));
                pinchPrev2.set(e.getX(1), e.getY(1));

                break;
            case MotionEvent.ACTION_MOVE:
                if (eventMode == EVENT_MODE_SCROLL) {
                    if (e.getPointerCount() == 1) {
                        movePoint.set(e.getX(), e.getY());
                        // Modes 6 and 13 drag the selected item in model coordinates; mode 28
                        // neither drags nor pans.
                        if ((cleanMode == 6 || cleanMode == 13 ) && isEdit && mapRenderer.isEditMode()) {
                            float[] start = mapRenderer.screenToModelCoords(downPoint.x, downPoint.y);
                            float[] end = mapRenderer.screenToModelCoords(movePoint.x, movePoint.y);
                            mapRenderer.moveSelectedItem(start,end);
                        }else if (cleanMode != 28) {
                            applyPan(movePoint.x - downPoint.x, movePoint.y - downPoint.y);
                        }
                        // downPoint follows the finger, so each move is measured from the previous
                        // one and the small deltas add up to the whole drag.
                        downPoint.set(movePoint.x, movePoint.y);
                    }
                } else if (eventMode == EVENT_MODE_PINCH) {
                    if (e.getPointerCount() == 2) {
                        // Zeroing the down time makes the release after a pinch fail the 300 ms
                        // tap check.
                        lastEventDownTime = 0;
                        pinchMove1.set(e.getX(0), e.getY(0));
                        pinchMove2.set(e.getX(1), e.getY(1));
                        // Zoom uses the ratio of finger spans and rotation uses the change in
                        // finger angle; the start points are then moved to the current ones so the
                        // next move is incremental too.
                        float dist1 = distanceBetween(pinchStart1, pinchStart2);
                        float dist2 = distanceBetween(pinchMove1, pinchMove2);
                        applyZoom(dist2 / dist1);

                        float angle1 = angleBetween(pinchStart1, pinchStart2);
                        float angle2 = angleBetween(pinchMove1, pinchMove2);
                        mapRenderer.addRotation((angle1 - angle2));

                        pinchStart1.set(pinchMove1.x, pinchMove1.y);
                        pinchStart2.set(pinchMove2.x, pinchMove2.y);
                    }
                }
                // AI object screen positions are sent again after every move, whatever the move
                // did.
                notifyAiObjects();

                break;
            case MotionEvent.ACTION_UP:
                lastEventTime = e.getEventTime();
                // Release branches are tried in order, so mode 4 or 13 without editing falls
                // through to the cleanMode below 20 branch.
                if (cleanMode == 4 && isEdit) {
                    // A tap is a release within 300 ms of the down with one pointer.
                    if ((lastEventTime - lastEventDownTime < 300) && e.getPointerCount() == 1) {
                        if (handleTap(e.getX(), e.getY())) {
                            if (spotDetectListener != null) {
                                spotDetectListener.onSpotDetected();
                            }
                        }
                    }
                }else if (cleanMode == 13 && isEdit && mapRenderer.isEditMode()) {
                    // All three checks run on the same release, and each fires its own listener
                    // when the renderer reports true.
                    if(mapRenderer.rotateFirstEditItem(mapRenderer.getCenterPoint())){
                        if (robotPoseListener != null) {
                            robotPoseListener.onRobotPoseDetected();
                        }
                    }
                    if(mapRenderer.resizeFirstEditItem(mapRenderer.getTouchPoint())){
                        if(spotDetectListener != null){
                            spotDetectListener.onSpotDetected();
                        }
                    }
                    if (mapRenderer.moveFirstEditItem(mapRenderer.getAnchorPoint())){
                        if(chargeBaseListener !=null){
                            chargeBaseListener.onChargeBaseDetected();
                        }
                    }
                }
                else if(cleanMode == 24){
                    float[]point = mapRenderer.screenToModelCoords(e.getX(),e.getY());
                    // selectRoomAt gives four values or null; data[2], data[3] is used when its
                    // screen y lies in the upper half of the surface, otherwise data[0], data[1],
                    // and position 0 or 1 tells the listener which point was used.
                    float[] data = mapRenderer.selectRoomAt(point[0],point[1]);
                    if(data!=null){
                        Logger.log("RobotM/GlobalView", "isInRoom : " + Arrays.toString(data)  );
                        int [] temp = mapRenderer.modelPointToScreen(data[2],data[3]);
                        byte roomId = mapRenderer.getCurrentRoomId();
                        if(roomListener != null){
                            if(temp[1]<= mapRenderer.surfaceHeight/2){
                                roomListener.onRoomTouched(temp,roomId,0);
                            }else {
                                temp = mapRenderer.modelPointToScreen(data[0],data[1]);
                                roomListener.onRoomTouched(temp,roomId,1);
                            }
                        }
                    }

                    float[]point2 = mapRenderer.screenToModelCoords(e.getX(),e.getY());
                    int roomId = mapRenderer.selectRoomAtPoint(point2);
                    // The same release also toggles the room's selection when the hit room id is
                    // 10 or more and it was a tap; the renderer sync runs only when a listener is
                    // set.
                    if(roomId >=10 && (lastEventTime - lastEventDownTime < 300) && e.getPointerCount() == 1){
                        boolean isShow = mapRenderer.toggleSelectedRoomState();
                        byte roomId2 = mapRenderer.getCurrentRoomId();
                        if(roomListener!=null){
                            roomListener.onRoomStateChanged(roomId2, isShow);
                            mapRenderer.setMode(cleanMode);
                            mapRenderer.syncRoomSelection(roomId2, isShow);
                        }
                    }
                }else if(cleanMode < 20){

                    // Toggling room visibility here needs setRoomEnableEdit(true) and a tap on a
                    // room.
                    if(roomEnableEdit){
                        float[]point = mapRenderer.screenToModelCoords(e.getX(),e.getY());

                        float[] data = mapRenderer.selectRoomAt(point[0],point[1]);
                        if(data!=null && (lastEventTime - lastEventDownTime < 300) && e.getPointerCount() == 1){
                            boolean isShow = mapRenderer.toggleRoomVisible();
                            byte roomId = mapRenderer.getCurrentRoomId();
                            if(roomListener!=null){
                                roomListener.onRoomStateChanged(roomId, isShow);
                            }
                        }
                    }
                }else if(cleanMode == 26 || cleanMode == 22 || cleanMode == 23 ||cleanMode == 28){
                    float[]point = mapRenderer.screenToModelCoords(e.getX(),e.getY());
                    float[] data = mapRenderer.selectRoomAt(point[0],point[1]);
                    if(data!=null && (lastEventTime - lastEventDownTime < 300) && e.getPointerCount() == 1){
                        boolean isShow = mapRenderer.toggleSelectedRoomState();
                        byte roomId = mapRenderer.getCurrentRoomId();
                        if(roomListener!=null){
                            roomListener.onRoomStateChanged(roomId, isShow);
                            mapRenderer.syncRoomSelection(roomId, isShow);
                        }
                    }
                }

                lastEventDownTime = 0;
                lastEventTime = 0;
                eventMode = EVENT_MODE_NONE;
            // The release case has no break and falls into default, which resets the gesture state
            // again.
            default:
                eventMode = EVENT_MODE_NONE;
                break;
        }
        // Runs for every event, handled or not; returning true keeps the rest of the gesture's
        // events coming to this view.
        mapRenderer.updateMatrix();
        requestRender();
        return true;
    }

    /**
     * Model x is x * sScreenResolution / 0.05, so x 2 at resolution 0.0045 gives 0.18, which the
     * renderer then maps to the screen. Objects with no screen point or with id 0 are left out,
     * and the listener gets the list even when it is empty.
     */
    private void notifyAiObjects() {
        if(areaList == null) return ;
        List<AIObjectBean> aiList = new ArrayList<>();
        for (int i = 0; i < areaList.size(); i++) {
            AIObject aiObject = areaList.get(i);
            float x = (float) (aiObject.getX() * sScreenResolution / 0.05);
            float y = (float) (aiObject.getY() * sScreenResolution / 0.05);
            int[] screenPoint = mapRenderer.modelPointToScreen(x,y);
            if(screenPoint!=null){
                if(aiObject.getId()!=0){
                    AIObjectBean aiObjectBean = new AIObjectBean();
                    aiObjectBean.setId(aiObject.getId());
                    aiObjectBean.setTypeId(aiObject.getTypeId());
                    aiObjectBean.setConfirm(aiObject.getConfirm());
                    aiObjectBean.setX(screenPoint[0]);
                    aiObjectBean.setY(screenPoint[1]);
                    aiObjectBean.setImageUrl(aiObject.getImageUrl());
                    aiList.add(aiObjectBean);
                }

            }
        }
        if(aiObjectListener!=null){
            aiObjectListener.onAiObjectsDetected(aiList);
        }
    }

    /**
     * Passes the tapped screen point to the renderer's navigation, redraws, and returns the
     * renderer's result.
     */
    protected boolean handleTap(float screenX, float screenY) {

        boolean res = mapRenderer.navigateToPoint(screenX, screenY);
        requestRender();
        return  res;
    }

    /**
     * Angle in degrees of the vector from p2 to p1, from -90 up to 270: for p1 (0, 0) and p2 (1,
     * 1) both dx and dy are -1, atan gives 45 and the left half adds 180, giving 225. Equal points
     * give 0.
     */
    protected float angleBetween(PointF p1, PointF p2) {
        float dx = p1.x - p2.x;
        float dy = p1.y - p2.y;
        if (dx == 0) {
            return dy > 0 ? 90 : (dy < 0 ? -90 : 0);
        } else if (dx > 0) {
            return (float) (Math.atan(dy / dx) * 180.0 / Math.PI);
        } else {
            return (float) (Math.atan(dy / dx) * 180.0 / Math.PI + 180.0);
        }
    }

    protected float distanceBetween(PointF p1, PointF p2) {
        return (float) Math.sqrt((Math.pow((p1.x - p2.x), 2) + Math.pow((p1.y - p2.y), 2)));
    }

    /**
     * Scales by the square root of the span ratio, which softens the zoom so a ratio of 4 doubles
     * the scale; a zero ratio leaves the scale unchanged, and the result is clamped to 0.5 through
     * 5.5.
     */
    protected void applyZoom(float ratio) {
        if (0.0f != ratio) {
            mapRenderer.setScale(mapRenderer.getScale() * (float) Math.sqrt(ratio));
        }

        if (mapRenderer.getScale() > 5.5f) {
            mapRenderer.setScale(5.5f);
        }

        if (mapRenderer.getScale() < 0.5f) {
            mapRenderer.setScale(0.5f);
        }
    }


    /**
     * Moves the offset by a third of the finger movement with y negated, so a 30 pixel drag down
     * lowers offsetY by 10.
     */
    protected void applyPan(float deltaX, float deltaY) {
        mapRenderer.setOffsetX(mapRenderer.getOffsetX() + deltaX / 3);
        mapRenderer.setOffsetY(mapRenderer.getOffsetY() - deltaY / 3);
    }

    private boolean isPointInMap(float x, float y) {
        return mapRenderer.detectPressPoint(x, y);
    }

    public List<AreaByteInfo> getAreaByteInfo() {

        return mapRenderer.buildAreaInfoList();
    }

    /**
     * Clears item selection and redraws before building the path vectors.
     */
    public Vector<float[]> getAreaData() {
        mapRenderer.clearItemSelection();
        requestRender();
        return mapRenderer.buildPathVectors();
    }

    public int getCleanMode() {
        return cleanMode;
    }

    public int getEventMode() {
        return eventMode;
    }

    public boolean getIsEdit() {
        return isEdit;
    }

    public Bitmap getMemoryMapBitmap() {

        return mapRenderer.getSnapshot();
    }


    public float[] getSettingNavigationPose() {
        return mapRenderer.getRobotPosition();
    }

    public void setAreaEdit(boolean edit) {
        mapRenderer.setEditMode(edit);
        requestRender();
    }

    public void setBitmapReadyCallbacks(BitmapReadyCallback listener) {
        mapRenderer.setCaptureListener(listener);
    }


    /**
     * Kept for onTouchEvent and passed to the renderer, then one redraw.
     */
    public void setCleanMode(int code) {
        cleanMode = code;
        mapRenderer.setMode(cleanMode);
        requestRender();
    }

    public void setCleanSelectedMaterical(List<Byte> bytes) {
        mapRenderer.setPathBytes(bytes);
        requestRender();
    }

    public void setCurrentCleanPlanId(int planId) {
        Logger.log("RobotM/GlobalView", "setCurrentCleanPlanId : " +planId);
        mapRenderer.onModeChanged(planId);
    }

    List<AIObject> areaList;
    public void setDeleteVWallRectListener(VWallRectListener listener) {
    }

    public void setOnAiObjectListener (AiObjectListener listener){
        aiObjectListener = listener;
    }

    public void setIsSelectRoom(boolean select) {
        mapRenderer.onSelectionChanged(select);
    }

    public void setMapDataParseListener(MapDataParseListener listener) {
    }

    public void setMapSelectRoom(Set<Byte> list) {
        mapRenderer.setSelectedRooms(list);
        requestRender();
    }

    public void setRobotPoseDetectListener(RobotPoseDetectListener listener){
         robotPoseListener = listener;
     }

    public void setChargeBaseDetectListener(ChargeBaseDetectListener listener){
        chargeBaseListener = listener;
    }

    public void setRoomEnableEdit(boolean enable) {

        roomEnableEdit = enable;
    }

    public void setRoomListener(RoomListener listener) {

        roomListener =listener;
    }

    public void setRoomText(String text) {

        mapRenderer.setCurrentRoomName(text);
        requestRender();
    }

    /**
     * A null list is ignored; each ref is passed as room type id and room id, followed by one
     * redraw.
     */
    public void setRoomTypeList(List<AIRelationInfo.RoomTypeRef> list) {
        if (list ==  null){
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            AIRelationInfo.RoomTypeRef detail = list.get(i);
            mapRenderer.setRoomTypeRef(detail.getRoomTypeId(),detail.getRoomId());
        }
        requestRender();
    }



    public void setShowArea(boolean enable) {
        mapRenderer.setDrawEnabled(enable);
    }


    public void setSpotDetectListener(SpotDetectListener listener) {
        spotDetectListener = listener;
    }

    public void setVWallResult(boolean is) {
        mapRenderer.onEditChanged(is);
        requestRender();
    }

    private PointF downPoint;
    private PointF movePoint;
    private PointF pinchStart1;
    private PointF pinchStart2;
    private PointF pinchMove1;
    private PointF pinchMove2;
    private PointF pinchPrev1;
    private PointF pinchPrev2;
    private long lastEventDownTime = 0;
    private long lastEventTime = 0;

    public static float sScreenResolution ;

    public interface VWallRectListener {}

    public interface SpotDetectListener {

        void onSpotDetected();
    }

    public interface RobotPoseDetectListener {

        void onRobotPoseDetected();

    }

    public interface ChargeBaseDetectListener{
        void onChargeBaseDetected();
    }


    public interface AiObjectListener{
        void onAiObjectsDetected(List<AIObjectBean> list);
    }

    public interface RoomListener{
        /**
         * position is 0 when result comes from data[2], data[3] of selectRoomAt and 1 when it
         * comes from data[0], data[1].
         */
        void onRoomTouched(int [] result,byte roomId,int position);
        void onRoomStateChanged(byte roomId,boolean visible);
    }
}
