/*
 * Wraps an OpenGL ES 2 surface that draws a robot cleaning map, and turns touch gestures and
 * incoming map data into calls on one GlobalRenderer. Data setters convert beans such as poses,
 * areas, clean plans, AI objects and charge-base bytes into renderer calls, then call
 * requestRender, because the surface only redraws on demand. onTouchEvent runs a small gesture
 * state machine with idle, one-finger drag and two-finger pinch states. Depending on cleanMode and
 * the edit flags, it pans, zooms or rotates the view, drags areas or carpets, or hit-tests rooms
 * and spots. Results reach the host through several listener interfaces, and AI object screen
 * positions are re-reported after each view change so overlays stay aligned.
 */
package com.mivevo.glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.map.CarpetMap;
import app.render.BitmapCallback;
import app.render2.GlobalRenderer;

import com.mivevo.bean.AIObject;
import com.mivevo.bean.AIObjectBean;
import com.mivevo.bean.AIRelationInfo;
import com.mivevo.bean.AreaByteInfo;
import com.mivevo.bean.AreaListInfo;
import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.bean.CleanRoomChain;
import com.mivevo.bean.CustomBean;
import com.mivevo.bean.HistoryPoint;
import com.mivevo.bean.MapHeadInfo;
import com.mivevo.bean.MatericalInfo;
import com.mivevo.bean.MatericalSpInfo;
import com.mivevo.bean.MatericalSpecialInfo;
import com.mivevo.bean.PointBean;
import com.mivevo.bean.RobotChargeInfo;
import com.mivevo.bean.RobotPoseInfo;
import com.mivevo.bean.SpotInfo;

import parser.MapDataParseListener;

import proto.MapData;

import com.quadanex.common.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Keeps gesture state and mode flags here, while the renderer holds map geometry and the view
 * transform; this class reads and writes that transform (translate, scale, rotation) directly.
 */
public class GlobalView extends GLSurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "RobotM/GlobalView";

    /**
     * Chooses which branch of onTouchEvent handles taps and drags; it is compared against bare
     * integer literals throughout the class, and several branches also need isEdit or
     * roomEnableEdit.
     */
    private int cleanMode;
    /**
     * 0 after an up or any unhandled action, 1 after ACTION_DOWN, 2 after the action value 261
     * records two pointers; ACTION_MOVE pans or drags only in 1 and pinches only in 2.
     */
    public int eventMode = 0;
    /**
     * Gates the last room-tap branch of ACTION_UP (modes below 20) and, together with deviceType,
     * the room-click branch for modes 11 and 12.
     */
    private boolean roomEnableEdit;
    /**
     * Read only in the mode 11/12 room-click test, where 41, 48 or 15 qualify.
     */
    private int deviceType;
    private GlobalRenderer render = null;
    /**
     * Static, so every GlobalView shares it and the most recently constructed view sets it; it
     * converts map poses into translate values in reLocate and scales AI object coordinates.
     */
    public static float screenResolution;
    /**
     * Event time of the last ACTION_DOWN; a pinch resets it to 0, so the up that ends a pinch
     * fails the 300 ms tap test in mode 4.
     */
    private long touchDownTime = 0;
    private long lastEventTime = 0;
    private boolean isEdit = false;
    private RobotPoseDetectListener robotPoseListener;
    private SpotDetectListener spotDetectListener;
    private ChargeBaseDetectListener chargeBaseDetectListener;
    private RoomListener roomListener;
    private boolean isSpotMore = false;
    private AiObjectListener aiObjectListener;
    /**
     * Set by setAiObjects and read by reportAiObjects; it stays null until a non-null list
     * arrives, and reportAiObjects does nothing while it is null.
     */
    List<AIObject> aiObjects;
    /**
     * Recomputed on every ACTION_MOVE as distance from the down point, so a finger that wanders
     * away and back within 20 px counts as not moved again; room taps on ACTION_UP are ignored
     * while it is true.
     */
    boolean isTouchMoved = false;
    float touchDownX = 0;
    float touchDownY = 0;
    private RectAreaPosListener rectAreaPosListener;
    /**
     * Plan id that updateCleanPlan looks up; values of 0 or below skip the per-plan room selection
     * entirely.
     */
    private int cleanPlanId;
    /**
     * Highest pose id accepted by applyRobotPose; poses with a smaller id are dropped as stale.
     */
    private int latestPosId = 0;

    /**
     * Once true, setNavigationPoses ignores incoming points; this class only ever sets it to true,
     * in selectAtPoint and suspendUpdates.
     */
    private boolean updatesSuspended = false;

    public GlobalView(Context context) {
        super(context);
        this.setBackgroundColor(Color.rgb(241, 244, 249));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // One inch divided by the horizontal dpi, times 1.8; for example xdpi 400 gives 0.0045.
        screenResolution = (1.0f / dm.xdpi) * 1.8f;

        LogUtils.i("CommonView", "dm.xdpi : " + dm.xdpi + ", mScreenResolution : " + screenResolution);

        touchStart = new PointF(0, 0);
        touchCurrent = new PointF(0, 0);
        pinchStart0 = new PointF(0, 0);
        pinchStart1 = new PointF(0, 0);
        pinchCurrent0 = new PointF(0, 0);
        pinchCurrent1 = new PointF(0, 0);
        pinchFirstPoint = new PointF(0, 0);
        pinchSecondPoint = new PointF(0, 0);

        // Both the client version and the config chooser must be set before setRenderer; the
        // config asks for 8-bit RGBA, a 16-bit depth buffer and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8,8, 8, 8, 16, 0);
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);
        render = new GlobalRenderer(context);
        setRenderer(render);
        // Areas stay hidden until updateMapHead finds the renderer reports a ready map.
        setShowArea(false);
        // setRenderMode is only valid after setRenderer has started the render thread; with
        // RENDERMODE_WHEN_DIRTY nothing redraws until requestRender is called, which is why nearly
        // every mutator below ends with it.
        setRenderMode(RENDERMODE_WHEN_DIRTY);//手动刷新
        render.resetView();
    }

    /**
     * These fields are declared after the constructor but have no initializers, so the PointF
     * objects the constructor assigns are kept.
     */
    private PointF touchStart;
    private PointF touchCurrent;
    /**
     * pinchStart0 and pinchStart1 hold the previous pinch positions; each pinch move compares
     * against them and then overwrites them, so scale and rotation build up in small increments.
     */
    private PointF pinchStart0;
    private PointF pinchStart1;
    private PointF pinchCurrent0;
    private PointF pinchCurrent1;
    private PointF pinchFirstPoint;
    private PointF pinchSecondPoint;

    public void setShowArea(boolean isArea) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setAreasVisible(isArea);
    }

    /**
     * Passes objects straight to the renderer's updatePetProtection with the given scale; it does
     * not touch the aiObjects field, so reportAiObjects is unaffected.
     */
    public void setAiObjectsScaled(List<AIObject> aiObjects, boolean needDraw, float scale) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.updatePetProtection(aiObjects, needDraw, scale);
        this.requestRender();
    }

    /**
     * Unlike setCleanMode, this also stores isEdit and pushes it to the renderer as both the
     * select-enabled and area-edit flags, so entering edit mode makes areas editable at once.
     */
    public void applyCleanMode(int cleanMode, boolean isEdit) {
        LogUtils.i(TAG, "setCleanMode : " + cleanMode + ", isEdit : " + isEdit);
        this.cleanMode = cleanMode;
        this.isEdit = isEdit;
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setCleanMode(cleanMode);
        render.setSelectEnabled(isEdit);
        render.setAreaEdit(isEdit);
        this.requestRender();
    }

    /**
     * Sets the renderer's clean mode before selecting, so selection is drawn under the new mode;
     * setSelectedMaterialsByType does the same but deselects the given ids.
     */
    public void setSelectedMaterials(Set<Byte> materials, int cleanMode) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setCleanMode(cleanMode);
        render.selectRooms(materials);
        this.requestRender();
    }

    public void setSelectedMaterialsByType(Set<Byte> materials, int cleanMode) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setCleanMode(cleanMode);
        render.deselectRooms(materials);
        this.requestRender();
    }

    /**
     * True when the dock pose lies under an area, or when the robot pose does by the renderer's
     * flag-based test; ACTION_UP in mode 13 runs the same two tests to fire its listeners.
     */
    public boolean hasPendingEdit() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        return render.isBlockedByArea(render.getDockPose()) || render.isBlockedByAreaFlag(render.getRobotPose());
    }

    public float[] mapToScreen(float x, float y) {
        return render.worldToScreenFloat(x, y);
    }

    public float[] screenToMap(float x, float y) {
        return render.screenToMap(x, y);
    }

    public void setCustomBeans(List<CustomBean> list, int type) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.applyRoomCleanPreferences(list, type);
        requestRender();
    }

    /**
     * Animates translate, scale and rotation from their current values to the targets over 350 ms,
     * bringing rotation back to 0.
     */
    public void relocateAnimated(final float targetX, final float targetY, final float targetScale) {
        final float currentX = render.getTranslateX();
        final float currentY = render.getTranslateY();
        final float currentScale = render.getScale();
        final float currentRad = render.getRotation();
        LogUtils.i(TAG, "reLocation -> X : " + currentX + ", Y : " + currentY);
        // Exact float equality: only a view already at the target with zero rotation skips the
        // animation.
        if (currentX == targetX && currentY == targetY && currentScale == targetScale && currentRad == 0) {
            return;
        }
        Animation mAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Each value is target plus the remaining gap times (1 - t); for current X 100,
                // target -640 and t 0.5 this gives -640 + 740 * 0.5 = -270.
                render.setTranslateX(targetX + (currentX - targetX) * (1 - interpolatedTime));
                render.setTranslateY(targetY + (currentY - targetY) * (1 - interpolatedTime));
                render.setScale(targetScale + (currentScale - targetScale) * (1 - interpolatedTime));
                // Rotation has no target argument and always eases from its current value to 0.
                render.setRotation(currentRad * (1 - interpolatedTime));
                // AI positions are re-reported and the matrix rebuilt on each frame, so overlays
                // follow the moving map.
                reportAiObjects();
                render.resetMatrix();
                requestRender();
            }

        };
        mAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimation.setDuration(350);
        mAnimation.setRepeatCount(0);
        // Keeps the end state once the animation finishes instead of reverting the transformation.
        mAnimation.setFillAfter(true);
        startAnimation(mAnimation);
    }

    /**
     * After this, the next pose with an id of 0 or more passes the stale check in applyRobotPose.
     */
    public void resetLatestPosId() {
        this.latestPosId = 0;
    }

    /**
     * Centres the view on the robot pose at a fitted scale through relocateAnimated.
     */
    public void reLocate() {
        LogUtils.i(TAG, "reLocation start");
        float[] values = render.getMapRobotPose();
        float mScale;
        // Without a pose the view goes to the origin at scale 1.6, the same default
        // getSuitableRatio returns.
        if (values == null) {
            values = new float[]{0, 0, 0, 0};
            mScale = 0.8f * 2;
        } else {
            LogUtils.i(TAG, "reLocation -> pose : " + Arrays.toString(values));
            mScale = getSuitableRatio(values);
        }
        // Pose times scale over screenResolution gives the translate value, which is negated so
        // the pose lands at the centre; x 2.0, scale 1.6 and resolution 0.005 give -640.
        float x = (values[0] * mScale) / screenResolution;
        float y = (values[1] * mScale) / screenResolution;
        LogUtils.i(TAG, " getSuitableRatio  targetX : " + x + ", targetY : " + y + " , targetScale: " + mScale);
        relocateAnimated(-x, -y, mScale);
    }

    /**
     * Applies a drag delta to the translation unless the map would leave the screen too far in
     * that direction.
     */
    protected void translateView(float xt, float yt) {
        float[] rect = render.getMapPose();
        // Without map bounds the corners collapse to the world origin, and the limits are measured
        // from that point.
        if (rect == null) {
            rect = new float[]{0, 0, 0, 0};
        }
        int[] position0 = render.worldToScreenPixels(rect[0], rect[1]);
        int[] position1 = render.worldToScreenPixels(rect[2], rect[3]);
        // Corners that cannot be projected to pixels block panning entirely.
        if (null == position0 || null == position1) {
            return;
        }
        float tx = render.getTranslateX();
        float ty = render.getTranslateY();
        int width = GlobalRenderer.viewWidth;
        int height = GlobalRenderer.viewHeight;
        // Translation moves by a sixth of the finger delta, and y is inverted between screen and
        // renderer space.
        tx += (xt) / 6f;
        ty -= (yt) / 6f;

        double ratioX = 0.2;
        double ratioY = 0.2;
        // The drag is refused when a third of the delta goes past the far edge less 20% of the
        // map's on-screen width; with corners at x 100 and 600 the limit is 500 px, so a left drag
        // of 1600 (533) is dropped.
        if (xt / 3 < 0f && Math.abs(xt / 3) > position1[0] - (position1[0] - position0[0]) * ratioX) {
            //右到左，地图从左向右超出边界
            return;
        } else if (xt / 3 > 0f && Math.abs(xt / 3) > width - position0[0] - (position1[0] - position0[0]) * ratioX) {
            //左到右，地图从左向右超出边界
            return;
        } else if (yt / 3 < 0f && Math.abs(-(yt / 3)) > position1[1] - (position1[1] - position0[1]) * ratioY) {
            //下到上，地图从下向上超出边界
            return;
        } else if (yt / 3 > 0f && Math.abs(-(yt / 3)) > height - position0[1] - (position1[1] - position0[1]) * ratioY) {
            //上到下，地图从下向上超出边界
            return;
        }

        render.setTranslateX(tx);
        render.setTranslateY(ty);
    }

    //应用当前的窗口视图的缩放比例，让地图占当前屏幕大部分区域，但尽量保证占屏幕 80%
    private float getSuitableRatio(float[] values) {
        //当前缩放比例
        float scale = render.getScale();
        //如果图像显示范围为空，则使用默认比例
        if (values[0] == 0 || values[1] == 0) {
            // A pose with x or y exactly 0 takes the same 1.6 default scale as a missing pose in
            // reLocate.
            return 1.6f;
        }
        //为了避免地图是长条状 判断长宽
        float widthFirst = values[2] / GlobalRenderer.viewWidth;
        // values[2] over the view width is weighed against values[3] over the height left after
        // values[3]; for a 1080 x 1920 view with 540 and 640 both come to 0.5, and the tie goes to
        // the height branch.
        float heightFirst = values[3] / (GlobalRenderer.viewHeight - values[3]);
        new StringBuilder().append("getSuitableRatio:GlobalRender.mWidth  ").append(GlobalRenderer.viewWidth).append(" ,GlobalRender.mHeight ").append(GlobalRenderer.viewHeight);

        if (widthFirst > heightFirst) {
            //为了保证不撑满屏幕，占用80%区域
            float width = GlobalRenderer.viewWidth * 0.80f;
            float[] coordStart = render.screenToWorld(0, 0);
            // The world length of 80% of the view width is measured between screen points (0,0)
            // and (0,width) under the current transform.
            float[] coordEnd = render.screenToWorld(0, width);
            float dis = distanceBetween(new PointF(coordStart[0], coordStart[1]), new PointF(coordEnd[0], coordEnd[1]));
            new StringBuilder().append("getSuitableRatio: 比例 ").append(dis / values[2]).append(" , ").append(dis).append(" , ").append(values[2]);
            // The width branch applies the square root of the ratio: a distance of 8 against
            // values[2] of 2 gives 4, so the current scale doubles.
            scale *= (float) Math.sqrt(dis / values[2]);
        } else {
            //为了保证不撑满屏幕，占用80%区域
            float height = (GlobalRenderer.viewHeight - values[3] - 200) * 0.80f;
            // Usable height is (viewHeight - values[3] - 200) * 0.8, for example 1080 * 0.8 = 864
            // px for the view above; this branch multiplies the scale by the plain ratio, with no
            // square root.
            float[] coordStart = render.screenToWorld(0, 0);
            float[] coordEnd = render.screenToWorld(0, height);
            float dis = distanceBetween(new PointF(coordStart[0], coordStart[1]), new PointF(coordEnd[0], coordEnd[1]));
            scale *= (dis / values[3]);
        }
        return scale;
    }

    public void setAreaEdit(boolean isAreaEdit) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setAreaEdit(isAreaEdit);
        requestRender();
    }

    public boolean getIsEdit() {
        return this.isEdit;
    }

    /**
     * Forwards the area geometry as-is; vertices hold one interleaved x,y array per area, in the
     * same order as the types and ids vectors.
     */
    public void setAreaData(boolean requestSave, int count, Vector<Integer> types, Vector<Integer> ids, Vector<float[]> vertices) {
        GlobalRenderer render = (GlobalRenderer) this.render;

        render.updateAreaData(requestSave, count, types, ids, vertices);

        //此时为 更新状态 更新禁区
        requestRender();
    }

    public void setAreaList(boolean editable, AreaListInfo info) {
        // The count comes from the info header, not from the loop, and is passed on unchanged.
        int count = info.getAreaCount();
        List<AreaListInfo.AreaDataInfo> areaList = info.getAreaInfoList();
        Vector<Integer> types = new Vector<>();
        Vector<Integer> ids = new Vector<>();
        Vector<float[]> vertices = new Vector<>();
        for (AreaListInfo.AreaDataInfo obj : areaList) {
            int id = obj.getId();
            int type = obj.getType();
            int size = obj.getCount();
            float[] x = obj.getX();
            float[] y = obj.getY();
            // Interleaves coordinates: x {1,2} and y {3,4} with count 2 give {1,3,2,4}; both
            // arrays need at least count entries, or the copy throws
            // ArrayIndexOutOfBoundsException.
            float[] pmax = new float[size * 2];
            for (int j = 0; j < size; j++) {
                pmax[j * 2] = x[j];
                pmax[j * 2 + 1] = y[j];
            }
            types.add(id);
            ids.add(type);
            vertices.add(pmax);
        }
        setAreaData(editable, count, types, ids, vertices);
    }

    public void setChargeBaseDetectListener(ChargeBaseDetectListener chargeBaseDetectListener) {
        this.chargeBaseDetectListener = chargeBaseDetectListener;
    }

    public interface ChargeBaseDetectListener {
        void onChargeBaseDetected();
    }

    public void setCleanRoomChains(List<CleanRoomChain.ChainPoint> chainPoints) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.updateChain(chainPoints);
        requestRender();
    }

    /**
     * A null info leaves the dock pose unchanged; the pose goes to the renderer as x, y, phi.
     */
    public void updateChargePosition(RobotChargeInfo chargeInfo) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        LogUtils.i(TAG, "updateChargePosition -> RobotChargeInfo : " + chargeInfo);
        if (chargeInfo == null) {
            return;
        }
        float[] pose = {chargeInfo.getPoseX(), chargeInfo.getPoseY(), chargeInfo.getPosePhi()};
        float v = pose[2];
        render.updateDockPose(pose);
    }

    public void updateChargePositionBytes(byte[] data) {
        int size = data.length;
        // The bytes go into a native-order direct buffer rewound to 0, so RobotChargeInfo parses
        // from the first byte in the device's byte order.
        ByteBuffer bbb = ByteBuffer.allocateDirect(size)
                .order(ByteOrder.nativeOrder());
        bbb.put(data).position(0);
        updateChargePosition(new RobotChargeInfo(bbb));
        requestRender();
    }

    /**
     * Always refreshes the plan's room list, then, if a plan id is set, applies the selection of
     * the first plan with a matching id.
     */
    public void updateCleanPlan(CleanPlanInfo cleanPlanInfo) {
        List<CleanPlanInfo.CleanRoom> cleanRoomList = cleanPlanInfo.getCleanRoomList();
        LogUtils.i(TAG, "updateCleanPlan :  ,mPlanId= " + cleanPlanId + " ,roomList = " + cleanRoomList);
        // A null room list returns before the renderer is touched; an empty one still replaces its
        // rooms.
        if (cleanRoomList == null) {
            return;
        }
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.updateCleanPlan(cleanRoomList);
        if (cleanPlanId <= 0) {
            return;
        }
        List<CleanPlanInfo.RoomCleanPlan> roomCleanPlanList = cleanPlanInfo.getRoomCleanPlanList();
        if (roomCleanPlanList == null || roomCleanPlanList.isEmpty()) {
            return;
        }
        for (CleanPlanInfo.RoomCleanPlan plan : roomCleanPlanList) {
            if (cleanPlanId == plan.getRoomCleanPlanId()) {
                List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> cleanRoomList1 = plan.getCleanRoomList();
                render.updateCleanPlanSelect(cleanRoomList1);
                applyPlanToRooms(cleanRoomList, cleanRoomList1);
                // In modes 20 and 26 the matched plan's wall list is also loaded as editable
                // areas, and setAreaList then requests a render.
                if (cleanMode == 20 || cleanMode == 26) {
                    AreaListInfo wallListInfo = plan.getWallListInfo();
                    setAreaList(true, wallListInfo);
                }
                break;
            }
        }
    }

    private void applyPlanToRooms(List<CleanPlanInfo.CleanRoom> cleanRoomList, List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> cleanRoomInfoList) {
        for (CleanPlanInfo.CleanRoom room : cleanRoomList) {
            for (CleanPlanInfo.RoomCleanPlan.CleanRoomInfo roomInfo : cleanRoomInfoList) {
                roomInfo.getCleanType();
            }
        }
    }

    public void setOnAiObjectListener(AiObjectListener aiObjectListener) {
        this.aiObjectListener = aiObjectListener;
    }

    public interface AiObjectListener {
        void onAiObjectsReported(List<AIObjectBean> list);
        void onAiObjectsSet(List<AIObjectBean> list, int source);
    }

    /**
     * Projects the stored AI objects to screen pixels and sends those with a non-zero id to
     * onAiObjectsReported; it runs on every move event and animation frame.
     */
    private void reportAiObjects() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        if (aiObjects == null) {
            return;
        }
        List<AIObjectBean> list = new ArrayList<>();
        for (int i = 0; i < aiObjects.size(); i++) {
            AIObject aiObject = aiObjects.get(i);
            // Coordinates are scaled by screenResolution / 0.05 before projection; x 100 with
            // resolution 0.005 becomes 10 world units.
            float x1 = (float) (aiObject.getX() * screenResolution / 0.05);
            float y1 = (float) (aiObject.getY() * screenResolution / 0.05);
            int[] ints = render.worldToScreenPixels(x1, y1);
            // Objects that cannot be projected are skipped but stay in the stored list, so they
            // reappear once they project again.
            if (ints == null) {
                continue;
            }
            if (aiObject.getId() != 0) {
                AIObjectBean aiObjectBean = new AIObjectBean();
                aiObjectBean.setId(aiObject.getId());
                aiObjectBean.setTypeId(aiObject.getTypeId());
                aiObjectBean.setConfirm(aiObject.getConfirm());
                aiObjectBean.setX(ints[0]);
                aiObjectBean.setY(ints[1]);
                aiObjectBean.setImageUrl(aiObject.getImageUrl());
                list.add(aiObjectBean);
            }
        }
        // The listener is called even when every object was skipped, and then gets an empty list.
        if (aiObjectListener != null) {
            aiObjectListener.onAiObjectsReported(list);
        }
    }

    /**
     * Stores a new list holding the same object references and reports projected beans through
     * onAiObjectsSet with the caller's source value.
     */
    public void setAiObjects(List<AIObject> aiObjects, final int source) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        List<AIObjectBean> list = null;
        // A null input leaves the stored objects as they were and passes a null list to the
        // listener.
        if (aiObjects != null) {
            list = new ArrayList<>();
            this.aiObjects = new ArrayList<>();
            for (int i = 0; i < aiObjects.size(); i++) {
                AIObject aiObject = aiObjects.get(i);
                this.aiObjects.add(aiObject);
                new StringBuilder().append("setAiObjectList:  物体object= ").append(aiObject.getId()).append(",, 原始坐标 x ").append(aiObject.getX()).append(" ,Y ").append(aiObject.getY()).append(" , ").append(aiObject);
                float x1 = (float) (aiObject.getX() * screenResolution / 0.05);
                float y1 = (float) (aiObject.getY() * screenResolution / 0.05);
                int[] ints = render.worldToScreenPixels(x1, y1);
                if (ints == null) {
                    continue;
                }
                if (aiObject.getId() != 0) {
                    AIObjectBean aiObjectBean = new AIObjectBean();
                    aiObjectBean.setId(aiObject.getId());
                    aiObjectBean.setTypeId(aiObject.getTypeId());
                    aiObjectBean.setConfirm(aiObject.getConfirm());
                    aiObjectBean.setX(ints[0]);
                    aiObjectBean.setY(ints[1]);
                    // Unlike reportAiObjects, these beans also carry the custom name.
                    aiObjectBean.setCustomName(aiObject.getCustomName());
                    aiObjectBean.setImageUrl(aiObject.getImageUrl());
                    list.add(aiObjectBean);
                }
            }
        }
        if (aiObjectListener != null) {
            aiObjectListener.onAiObjectsSet(list, source);
        }
    }

    /**
     * Forwards the header's grid size, bounds, resolution and map bytes to the renderer, and shows
     * areas only if the renderer reports a ready map; it never hides them.
     */
    public void updateMapHead(MapHeadInfo mapHeadInfo) {
        int mMapWidth = mapHeadInfo.getSizeX();
        int mMapHeight = mapHeadInfo.getSizeY();
        float mMapOriginX = mapHeadInfo.getMaxX();
        float mMapOriginY = mapHeadInfo.getMaxY();
        float mMapShiftX = mapHeadInfo.getMinX();
        float mMapShiftY = mapHeadInfo.getMinY();
        float mMapScale = mapHeadInfo.getResolution();
        byte[] mWallBytes = mapHeadInfo.getMap();
        render.updateMap(mMapWidth, mMapHeight, mMapOriginX, mMapOriginY, mMapShiftX, mMapShiftY, mMapScale, mWallBytes);
        if (hasMapData()) {
            setShowArea(true);
        }
    }

    public void setMapRoomList(List<MapData> mapHeadInfo) {
        if (this.render == null) {
            return;
        }
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setMapInfo(mapHeadInfo);
    }

    /**
     * Neither trajectory setter requests a render; updateRobotPoseList follows appendTrajectory
     * with its own requestRender.
     */
    public void setTrajectory(List<HistoryPoint> trajectoryInfos) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setWalls(trajectoryInfos);
    }


    public void appendTrajectory(List<HistoryPoint> trajectoryInfos) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setBoundaries(trajectoryInfos);
    }

    public void setVirtualWallRects(List<MatericalInfo.Materical> matericalInfos) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setMapSpots(matericalInfos);
        requestRender();
    }

    public void setVWallResult(boolean result) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.clearPendingFlag(result);
        requestRender();
    }

    public void updateMaterialSpots(List<MatericalSpInfo.MaterTexture> matericalSpInfos) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.updateMaterialSpots(matericalSpInfos);
        requestRender();
    }

    public void undo() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.clearDoorLines();
        requestRender();
    }

    public void redo() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.unselectAllRooms();
        requestRender();
    }

    public void resetSelection() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.clearRoomSelection();
        requestRender();
    }

    public void setRoomText(String text) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setSelectedRoomName(text);
        requestRender();

    }

    public void setCleanSelectedMaterical(List<Byte> selectRoomIds) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setRoomIds(selectRoomIds);
        requestRender();
    }

    /**
     * Only x and y are copied; the heading slot stays 0.
     */
    public void setNavigationPose(SpotInfo spotInfo) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        float[] values = new float[3];
        values[0] = spotInfo.getPoseX();
        values[1] = spotInfo.getPoseY();
        render.updateNavigationPose(values);
        requestRender();
    }

    public void setNavigationPoses(List<PointBean> list) {
        if (list == null) {
            return;
        }
        // A point picked through selectAtPoint is not overwritten by later incoming points,
        // because suspension stays on.
        if (updatesSuspended) {
            return;
        }
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.updateNavigationPoints(list);
        requestRender();
    }

    public void updateRobotPoseList(List<RobotPoseInfo> poseInfoList) {
        // The newest pose is taken as the last element, so an empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        int size = poseInfoList.size() - 1;
        applyRobotPose(poseInfoList.get(size));
        List<HistoryPoint> trajectoryInfos = new ArrayList<>();
        for (int i = 0; i < poseInfoList.size(); i++) {
            HistoryPoint trajectoryInfo = new HistoryPoint();
            trajectoryInfo.setIndex(poseInfoList.get(i).getPoseId());
            trajectoryInfo.setX(poseInfoList.get(i).getPoseX());
            trajectoryInfo.setY(poseInfoList.get(i).getPoseY());
            // The update flag is narrowed to a byte, keeping only its low 8 bits.
            trajectoryInfo.setFlag((byte) poseInfoList.get(i).getUpdateFlag());
            trajectoryInfos.add(trajectoryInfo);
        }
        appendTrajectory(trajectoryInfos);
        requestRender();
    }

    public void updateRobotPose(RobotPoseInfo poseInfo) {
        applyRobotPose(poseInfo);
        requestRender();
    }

    public void applyRobotPose(RobotPoseInfo poseInfo) {
        LogUtils.i(TAG, "updateRobotPosition ->  机器人位置点 : " + poseInfo.getPoseId() + " , mLatestPosId ： " + latestPosId);
        // An equal id is accepted, so a repeated pose redraws; only smaller ids are dropped.
        if (poseInfo.getPoseId() < latestPosId) {
            return;
        }
        latestPosId = poseInfo.getPoseId();
        LogUtils.i(TAG, "updateRobotPosition机器人位置点 -> RobotPoseInfo  : " + poseInfo);
        GlobalRenderer render = (GlobalRenderer) this.render;
        float[] values = new float[3];
        values[0] = poseInfo.getPoseX();
        values[1] = poseInfo.getPoseY();
        values[2] = poseInfo.getPosePhi();
        render.updateRobotPose(values);
        // Index 2 is overwritten with the update flag after updateRobotPose, so setBoundaryPose
        // gets x, y and flag instead of heading.
        values[2] = poseInfo.getUpdateFlag();
        render.setBoundaryPose(values);
    }

    public void updateRoomSelect(List<Integer> cleanRoomIdList) {
        LogUtils.i(TAG, "updateRoomSelect2: " + cleanRoomIdList);
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.selectRoomsById(cleanRoomIdList);
        requestRender();
    }

    /**
     * Stores the id for updateCleanPlan and tells the renderer, but does not request a render.
     */
    public void setCurrentCleanPlanId(int planId) {
        LogUtils.i(TAG, "setCurrentCleanPlanId : " + planId);
        this.cleanPlanId = planId;
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.clearPendingMode(planId);
    }

    public void setMarkers(List<MatericalSpecialInfo> infos) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.updateCarpetMaterials(infos);
        requestRender();
    }

    public void setIsSelectRoom(boolean isSelectRoom) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setRoomSelectMode(isSelectRoom);
    }

    /**
     * Deselects areas before collecting them; getAreaDataNew does the same but returns a List of
     * arrays.
     */
    public Vector<float[]> getAreaData() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.deselectAreas();
        requestRender();
        return render.buildAreaVectors();
    }

    public List<float[]> getAreaDataNew() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.deselectAreas();
        requestRender();
        return render.buildAreaArrays();
    }

    public List<AreaByteInfo> getAreaByteInfo() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        return render.buildAreaInfos();
    }

    public void refreshArea() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.clearAreas();
        requestRender();
    }

    public void setRoomSelectable(boolean isAdd, int dayMapId) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.addArea(isAdd, dayMapId);
        requestRender();
    }

    public void resetEdits() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.clearRoomSelection();
        requestRender();
    }

    public int countAreas(boolean flag) {
        return render.countAreas(flag);
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setRoomEnableEdit(boolean roomEnableEdit) {
        this.roomEnableEdit = roomEnableEdit;
    }

    public float[] getSettingNavigationPose() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        return render.getNavPointPose();
    }

    public List<PointBean> getSettingNavigationPoseMult() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        return render.getActivePoints();
    }

    public void setIsSpotMore(boolean isSpotMore) {
        this.isSpotMore = isSpotMore;
    }


    /**
     * Hit-tests a navigation point for the tap in mode 4 and suspends incoming navigation updates
     * so the user's pick stays; ACTION_UP maps 1 and 2 to listener calls.
     */
    protected int selectAtPoint(float x, float y) {
        updatesSuspended = true;
        GlobalRenderer render = (GlobalRenderer) this.render;
        int index = render.coverNavigationPoint(x, y, isSpotMore);
        requestRender();
        return index;
    }

    public void setCarpetEdit(boolean isCarpetEdit) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setCarpetSelected(isCarpetEdit);
        requestRender();
    }

    /**
     * Fallback carpet hit test used on ACTION_DOWN when no carpet index is hit; it takes map
     * coordinates and also requests a render.
     */
    private boolean detectCarpetPress(float x, float y) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        boolean isInCircle = render.detectPressCarpet(x, y);
        new StringBuilder().append("detectPressPointCarpet: ").append(render.getCarpets());
        this.requestRender();
        return isInCircle;
    }

    private boolean isAreaPressed(float x, float y) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        return render.detectPressPoint(x, y);
    }

    public List<CarpetMap> getCarpetInfo() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        return render.getCarpets();
    }

    public boolean hasMapData() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        return render.isMapReady();
    }

    /**
     * Returns the degrees of the vector from end to start; dx 0 gives 90, -90 or 0 by the sign of
     * dy, and a negative dx adds 180, so start (0,0) and end (1,1) give 45 + 180 = 225.
     */
    protected float angleBetween(PointF start, PointF end) {
        float dx = start.x - end.x;
        float dy = start.y - end.y;
        return (float) (dx == 0.0F ? (dy > 0.0F ? 90.0 : (dy < 0.0F ? -90.0 : 0.0)) : (dx > 0.0F ? Math.atan(dy / dx) * 180.0 / Math.PI : Math.atan(dy / dx) * 180.0 / Math.PI + 180.0));
    }

    protected float distanceBetween(PointF start, PointF end) {
        return (float) Math.sqrt(Math.pow((double) (start.x - end.x), 2.0D) + Math.pow((double) (start.y - end.y), 2.0D));
    }

    /**
     * Multiplies the scale by the square root of the pinch ratio, so a factor of 4 doubles it,
     * then clamps it to between 0.5 and 5.5.
     */
    protected void scaleView(float factor) {
        // A zero factor leaves the scale as it was but still applies the clamps.
        if (0.0F != factor) {
            render.setScale(render.getScale() * (float)Math.sqrt((double)factor));
        }
        if(render.getScale() > 5.5f){
            render.setScale(5.5f);
        }
        if(render.getScale() < 0.5f){
            render.setScale(0.5f);
        }
    }

    /**
     * Consumes every event; each call ends with resetMatrix and requestRender, whatever branch
     * ran.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int iCarpetMap;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                LogUtils.d(TAG, "TTT_mCleanMode" + cleanMode + " / " + roomEnableEdit);
                lastEventTime = event.getEventTime();
                if (cleanMode == 4 && isEdit) {
                    // Only a single-pointer up within 300 ms of the down counts as a tap here.
                    if (lastEventTime - touchDownTime < 300 && event.getPointerCount() == 1) {
                        int index = selectAtPoint(event.getX(), event.getY());
                        if (spotDetectListener != null) {
                            if (index == 1) {
                                spotDetectListener.onSpotSelected();
                            } else if (index == 2) {
                                spotDetectListener.onSpotCleared();
                            }
                        }
                    }
                } else if (cleanMode == 13 && isEdit && render.isAreaEdit()) {
                    if (render.isBlockedByAreaFlag(render.getRobotPose()) && robotPoseListener != null) {
                        robotPoseListener.onRobotPoseDetected();
                    }
                    if (render.isPoseInDoorArea(render.getNavigationPose()) && spotDetectListener != null) {
                        spotDetectListener.onSpotSelected();
                    }
                    if (render.isBlockedByArea(render.getDockPose()) && chargeBaseDetectListener != null) {
                        chargeBaseDetectListener.onChargeBaseDetected();
                    }
                } else if (cleanMode == 24
                        || cleanMode == 23
                        || cleanMode == 26
                        || cleanMode == 22
                        || cleanMode == 15
                        || cleanMode == 28
                        || (cleanMode == 11 || cleanMode == 12) && (deviceType == 41 || deviceType == 48 || deviceType == 15) && roomEnableEdit) {
                    // This branch runs for modes 24, 23, 26, 22, 15 and 28 regardless of flags,
                    // since && binds tighter than ||; modes 11 and 12 also need one of the three
                    // device types and roomEnableEdit.
                    float pose[] = render.screenToPoint(event.getX(), event.getY());
                    float result1[] = render.selectCleanRoomAt(pose[0], pose[1]);
                    if (result1 != null) {
                        LogUtils.i(TAG, "isInRoom : " + Arrays.toString(result1));
                        int[] ints = render.worldToScreenPixels(result1[2], result1[3]);
                        byte cleanRoomId = render.getSelectedRoomId();
                        if (roomListener != null) {
                            if (!isTouchMoved) {
                                // Room anchors in the top half of the view use result1[2..3] with
                                // direction 0, the others use result1[0..1] with direction 1; with
                                // viewHeight 1920 a y of 500 gives direction 0.
                                if (ints[1] <= GlobalRenderer.viewHeight / 2) {
                                    roomListener.onRoomClicked(ints, cleanRoomId, 0);
                                } else {
                                    ints = render.worldToScreenPixels(result1[0], result1[1]);
                                    roomListener.onRoomClicked(ints, cleanRoomId, 1);
                                }
                            }
                        }
                    }
                    // Toggling is separate from the click report and needs its own hit through
                    // selectRoomAtPose.
                    if (!isTouchMoved) {
                        float point[] = render.screenToPoint(event.getX(), event.getY());
                        int selected = render.selectRoomAtPose(point);
                        // Accepted values are 10 and above or -109 to -60; -80 passes, -50 does
                        // not.
                        if (selected >= 10 || (selected >= -109 && selected <= -60)) {
                            //选中了区域
                            boolean rtn = render.toggleRoomSelect();
                            byte roomId = render.getSelectedRoomId();
                            if (roomListener != null) {
                                roomListener.onRoomTapped(roomId, render.getSelectedRoomName(), rtn);
                                render.updateGridRoom(roomId, rtn);
                                render.setCleanMode(cleanMode);
                            }
                        }
                    }
                } else if (cleanMode == 6 && isEdit) {
                    if (rectAreaPosListener != null) {
                        rectAreaPosListener.onRectAreaPosChanged(render.isPoseOutsideMap());
                    }
                } else if (cleanMode == 18) {
                    float pose[] = render.screenToPoint(event.getX(), event.getY());
                    int selected = render.selectRoomAtPose(pose);
                    if (!isTouchMoved && (selected >= 10 || (selected >= -109 && selected <= -60))) {
                        //选中了区域
                        boolean rtn = render.toggleRoomSelect();
                        byte roomId = render.getSelectedRoomId();
                        if (roomListener != null) {
                            if (!isTouchMoved) {
                                roomListener.onRoomTapped(roomId, render.getSelectedRoomName(), rtn);
                                render.updateGridRoom(roomId, rtn);
                            }
                            render.setCleanMode(cleanMode);
                        }
                    }
                } else if (cleanMode < 20 && roomEnableEdit) {
                    float pose[] = render.screenToPoint(event.getX(), event.getY());
                    float result1[] = render.selectCleanRoomAt(pose[0], pose[1]);
                    if (result1 != null && !isTouchMoved) {
                        boolean rtn = render.toggleSelectedRoom();
                        byte roomId = render.getSelectedRoomId();
                        if (roomListener != null) {
                            if (!isTouchMoved) {
                                roomListener.onRoomTapped(roomId, render.getSelectedRoomName(), rtn);
                            }
                        }
                    }
                }
                // Resetting to idle here stops a later stray move from panning without a fresh
                // down.
                touchDownTime = 0;
                lastEventTime = 0;
                eventMode = 0;

                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is 20 px from the down point; a move of (15,16) is about 21.9 px
                // and counts as moved.
                isTouchMoved = Math.sqrt((event.getX() - touchDownX) * (event.getX() - touchDownX)
                        + (event.getY() - touchDownY) * (event.getY() - touchDownY)) > 20;
                if (eventMode == 1) {
                    if (event.getPointerCount() == 1) {
                        touchCurrent.set(event.getX(), event.getY());
                        // In carpet edit the drag reshapes the carpet from the previous to the
                        // current touch point in map coordinates.
                        if (cleanMode == 30 && isEdit) {
                            //编辑地毯
                            float carpetStart[] = render.screenToPoint(touchStart.x, touchStart.y);
                            float carpetEnd[] = render.screenToPoint(touchCurrent.x, touchCurrent.y);
                            render.updateCarpetPose(carpetStart, carpetEnd);
                        } else if ((cleanMode == 6
                                || cleanMode == 13
                                || cleanMode == 27) && isEdit && render.isAreaEdit()) {
                            //移动禁区
                            float areaStart[] = render.screenToPoint(touchStart.x, touchStart.y);
                            float areaEnd[] = render.screenToPoint(touchCurrent.x, touchCurrent.y);
                            // Area drags under 5 px are ignored, yet touchStart still advances
                            // below, so slow drags leave the area in place.
                            if (distanceBetween(touchCurrent, touchStart) > 5f) {
                                render.editSelectedArea(areaStart, areaEnd);
                            }
                        } else {
                            //移动屏幕 屏幕移动倍率
                            translateView(touchCurrent.x - touchStart.x, touchCurrent.y - touchStart.y);
                        }
                        // Advancing the start point makes each move apply only its own delta.
                        touchStart.set(touchCurrent.x, touchCurrent.y);
                    }
                } else if (eventMode == 2 && event.getPointerCount() == 2) {
                    //两点触发，双指缩放和旋转锁定
                    this.touchDownTime = 0;
                    //双指触摸地图 更新触摸点坐标
                    pinchCurrent0.set(event.getX(0), event.getY(0));
                    pinchCurrent1.set(event.getX(1), event.getY(1));
                    //双指缩放系数
                    float pinchStartLength = distanceBetween(pinchStart0, pinchStart1);
                    float pinchCurrentLength = distanceBetween(pinchCurrent0, pinchCurrent1);
                    // Current span over previous span, for example 330 / 300 = 1.1; a zero
                    // previous span makes the ratio infinite or NaN.
                    float scaleFactor = pinchCurrentLength / pinchStartLength;
                    scaleView(scaleFactor);
                    //双指旋转系数
                    float pinchStartRad = angleBetween(pinchStart0, pinchStart1);
                    float pinchCurrentRad = angleBetween(pinchCurrent0, pinchCurrent1);
                    // Rotation follows the change in angle between the two fingers since the last
                    // move.
                    float radOffset = pinchStartRad - pinchCurrentRad;
                    render.rotate(radOffset);
                    //更新当前位置
                    pinchStart0.set(pinchCurrent0.x, pinchCurrent0.y);
                    pinchStart1.set(pinchCurrent1.x, pinchCurrent1.y);
                }
                // Runs for every move, including pinches and drags that changed nothing.
                reportAiObjects();
                break;
            case MotionEvent.ACTION_DOWN:
                // A fresh down clears movement and enters single-finger mode.
                isTouchMoved = false;
                touchDownX = event.getX();
                touchDownY = event.getY();
                eventMode = 1;
                touchStart.set(event.getX(), event.getY());
                touchDownTime = event.getEventTime();
                LogUtils.i(TAG, "mIsEdit : " + isEdit + " ,mCleanMode  " + cleanMode);
                // Converted once here and used by both the carpet and the area hit tests.
                float carpetStart[] = render.screenToPoint(event.getX(), event.getY());
                if (isEdit && event.getPointerCount() == 1) {
                    if (cleanMode == 30) {
                        // A hit on an existing carpet, or a press found by the fallback test,
                        // keeps the carpet selected; anything else deselects it.
                        iCarpetMap = render.hitCarpetIndex(carpetStart[0], carpetStart[1]);
                        LogUtils.i(TAG, "CLEAN_MODE_ROOM_EDIT iCarpetMap nInCircle : " + iCarpetMap);
                        if (iCarpetMap > -1) {
                            render.setCarpetSelected(true);
                        } else if (detectCarpetPress(carpetStart[0], carpetStart[1])) {
                            render.setCarpetSelected(true);
                        } else {
                            render.setCarpetSelected(false);
                        }
                    } else if (cleanMode == 13
                            || cleanMode == 6
                            || cleanMode == 27) {
                        // In area-edit modes, editing turns on when an area index is hit or the
                        // fallback press test succeeds.
                        iCarpetMap = render.hitAreaIndex(carpetStart[0], carpetStart[1]);
                        LogUtils.i(TAG, "inInCircle : " + iCarpetMap);
                        if (iCarpetMap > -1) {
                            render.setAreaEdit(true);
                        } else {
                            render.setAreaEdit(isAreaPressed(carpetStart[0], carpetStart[1]));
                        }
                        render.cancelSelection();
                    }
                }
                break;
            // The raw action 261 starts a pinch from pointers 0 and 1, which later moves read in
            // mode 2.
            case 261:
                this.eventMode = 2;
                pinchStart0.set(event.getX(0), event.getY(0));
                pinchStart1.set(event.getX(1), event.getY(1));
                pinchFirstPoint.set(event.getX(0), event.getY(0));
                pinchSecondPoint.set(event.getX(1), event.getY(1));
                break;
            // Any other action, including cancel and pointer-up values, drops back to idle, so
            // gestures stop until the next down.
            default:
                this.eventMode = 0;
                break;
        }
        render.resetMatrix();
        this.requestRender();
        return true;
    }

    public void setSpotDetectListener(SpotDetectListener spotDetectListener) {
        this.spotDetectListener = spotDetectListener;
    }

    public void setRoomListener(RoomListener roomListener) {
        this.roomListener = roomListener;
    }

    public void setRectAreaPosListener(RectAreaPosListener rectAreaPosListener) {
        this.rectAreaPosListener = rectAreaPosListener;
    }

    public interface RectAreaPosListener {
        void onRectAreaPosChanged(boolean isInMap);
    }

    public interface RoomListener {
        /**
         * direction is 0 when the room's anchor is in the top half of the view and 1 otherwise,
         * and position holds that anchor in screen pixels.
         */
        void onRoomClicked(int[] position, byte roomId, int direction);

        /**
         * tag is the selection state returned by the renderer's toggle.
         */
        void onRoomTapped(byte roomId, String middleRoomId, boolean tag);
    }

    /**
     * Turns off incoming navigation updates and resets the renderer's cover state for navigation
     * points.
     */
    public void suspendUpdates() {
        updatesSuspended = true;
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.coverNavigationPointInit();
        requestRender();
    }

    public interface SpotDetectListener {
        void onSpotSelected();

        void onSpotCleared();
    }

    public interface RobotPoseDetectListener {
        void onRobotPoseDetected();
    }

    public void setRobotPoseDetectListener(RobotPoseDetectListener robotPoseListener) {
        this.robotPoseListener = robotPoseListener;
    }

    /**
     * Changes only the mode; unlike applyCleanMode, it leaves isEdit and the renderer's select and
     * area-edit flags alone.
     */
    public void setCleanMode(int mode) {
        this.cleanMode = mode;
        ((GlobalRenderer) this.render).setCleanMode(mode);
        this.requestRender();
    }

    /**
     * Pairs each reference's room type id with its room id in the renderer; a null list returns
     * without a redraw.
     */
    public void setRoomTypeList(List<AIRelationInfo.RoomTypeRef> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            AIRelationInfo.RoomTypeRef roomTypeRef = list.get(i);
            render.setRoomCleanMode(roomTypeRef.getRoomTypeId(), roomTypeRef.getRoomId());
        }
        requestRender();
    }

    /**
     * Registers the renderer's own listener; a missing renderer leaves it unset.
     */
    public void setCloseArea(GlobalRenderer.RenderListener listener) {
        if (this.render == null) {
            return;
        }
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setListener(listener);
    }

    /**
     * Selects or clears every room according to isAdd, then redraws.
     */
    public void setRoomSelection(boolean isAdd) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.selectAllRooms(isAdd);
        requestRender();
    }

    public int getCleanMode() {
        return cleanMode;
    }

    public int getEventMode() {
        return eventMode;
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
    }

    public void setBitmapReadyCallbacks(BitmapCallback listener) {
        GlobalRenderer render = (GlobalRenderer) this.render;
        render.setBitmapCallback(listener);
    }

    public Bitmap getMemoryMapBitmap() {
        GlobalRenderer render = (GlobalRenderer) this.render;
        return render.getMapBitmap();
    }

    public interface VirtualWallRectListener {
    }

    public void setDeleteVWallRectListener(VirtualWallRectListener listener) {
    }

    public void setMapDataParseListener(MapDataParseListener listener) {
    }
}
