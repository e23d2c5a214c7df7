/*
 * Shows a grid map on an OpenGL surface drawn by MapRenderer, redrawing on request rather than
 * continuously. Map updates enter through updatePositions, which may pass the cells through native
 * processing in beautifyPositions. That step stores the processed bytes in mapData, and
 * MapPointUtil then uses mapData to move robot and charger coordinates onto the processed grid
 * before they reach the renderer. One-finger drags pan, two-finger pinches zoom, and relocate
 * works out a scale and offset that frame a renderer shape, which animateTo then tweens toward.
 */
package com.mivevo.crl200gd.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.quadanex.cleanrobot.nativecaller.NativeCaller;
import com.mivevo.bean.RobotStateHolder;

import app.grid.render.MapPointUtil;
import app.grid.render.MapRenderer;

import com.quadanex.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class MapView extends GLSurfaceView implements SurfaceHolder.Callback {
    /**
     * Static, so every MapView shares it and each constructor overwrites it with 1.8 divided by
     * the horizontal dpi, e.g. 1.8 / 400 = 0.0045.
     */
    public static float mapScale;
    private ReentrantLock mLock = new ReentrantLock();
    private PointF lastTouch;
    private PointF currentTouch;
    private PointF pinchStartFirst;
    private PointF pinchCurrentFirst;
    private PointF pinchStartSecond;
    private PointF pinchCurrentSecond;
    /**
     * Set on each touch event: drag when the first finger goes down, zoom when a second finger
     * lands, and none on any other action.
     */
    public int touchMode = TOUCH_MODE_NONE;
    private static final int TOUCH_MODE_NONE = 0;
    private static final int TOUCH_MODE_DRAG = 1;
    private static final int TOUCH_MODE_ZOOM = 2;
    private MapRenderer renderer;
    private boolean firstShowMapCenter = true;
    private float zoomRatio;
    private String TAG = "MapView";
    /**
     * True when the latest updatePositions found no cover cells; relocate then forces scale 12 for
     * a nonzero id.
     */
    private boolean noOverlay = true;
    /**
     * Output of the last native processing call, kept so that later robot and charger coordinates
     * are mapped through the same grid.
     */
    private byte[] mapData = null;
    /**
     * Zero means no charger is known; updatePositions places the charger again only when both
     * coordinates are nonzero.
     */
    private int chargePosX = 0;
    private int chargePosY = 0;
    private boolean beautifyEnabled;
    private boolean chargeAdjustEnabled;
    private RobotStateHolder mapInfo;
    private float animatedOffsetX;
    private float animatedOffsetY;
    private float animatedZoom;


    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(241, 244, 249));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        mapScale = 1 / displayMetrics.xdpi;
        mapScale *= 1.8F;

        lastTouch = new PointF(0, 0);
        currentTouch = new PointF(0, 0);
        pinchStartFirst = new PointF(0, 0);
        pinchStartSecond = new PointF(0, 0);
        pinchCurrentFirst = new PointF(0, 0);
        pinchCurrentSecond = new PointF(0, 0);

        // GLSurfaceView needs the client version and the config chooser set before setRenderer,
        // and setRenderMode only after it.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        setZOrderOnTop(true);
        setZOrderMediaOverlay(true);

        renderer = new MapRenderer(context, mapScale);
        setRenderer(renderer);

        setRenderMode(RENDERMODE_WHEN_DIRTY);

        renderer.reset();
        renderer.logSize(displayMetrics.widthPixels, displayMetrics.heightPixels);

    }

    public void resetMap() {
        // Clearing the charger position stops updatePositions from placing the charger again on
        // later map updates.
        chargePosX = 0;
        chargePosY = 0;
        renderer.recycle();
        requestRender();


    }


    public void pauseRendering() {
        renderer.release();


    }

    public void clearMapData() {
        mapData = null;
        renderer.refresh();
        requestRender();
    }

    /**
     * Returns positions unchanged when Type is false or when anything fails, including a missing
     * native library. Otherwise it returns new cells with the same coordinates and types taken
     * from the native output. mapData is replaced whenever the native call returns, even if the
     * later loop fails.
     */
    public List<PositionInfo> beautifyPositions(List<PositionInfo> positions, boolean Type) {
        if (!Type) {
            return positions;
        }
        List<PositionInfo> pointList = new ArrayList<>();
        try {
            byte[] mapDataV = new byte[positions.size()];
            for (int i = 0; i < positions.size(); i++) {
                pointList.add(new PositionInfo());
                pointList.get(i).setX(positions.get(i).getX());
                pointList.get(i).setY(positions.get(i).getY());
                // Encodes input types as bytes for the native call: wall 2 becomes 255 (stored as
                // -1), cover 1 becomes 1, and every other type becomes 0.
                if (positions.get(i).getType() == 2) {
                    mapDataV[i] = (byte) 255;
                } else if (positions.get(i).getType() == 1) {
                    mapDataV[i] = 1;
                } else {
                    mapDataV[i] = 0;
                }
            }

            float resolution = 0.1F;
            int pixWidth = 300;
            int pixHeight = 300;

            // Grid size and resolution come from the shared state holder when it is present,
            // otherwise 300 by 300 at 0.1; the resolution is read from getAngle.
            if (RobotStateHolder.getInstance() != null) {
                resolution = (float) RobotStateHolder.getInstance().getAngle();

                pixWidth = RobotStateHolder.getInstance().getX();
                pixHeight = RobotStateHolder.getInstance().getY();
            }

            // A 90000-cell grid, 300 by 300, goes to GetMapDeep2D; any other size, such as 14400,
            // goes to GetMap2DForGD.
            if (positions.size() == 90000) {
                if (Type) {
                    mapData = NativeCaller.GetMapDeep2D(mapDataV, resolution, pixWidth, pixHeight);
                } else {
                    mapData = NativeCaller.GetMapNormal2D(mapDataV, resolution, pixWidth, pixHeight);
                }
            } else {
                mapData = NativeCaller.GetMap2DForGD(mapDataV, resolution, pixWidth, pixHeight);
            }


            // Maps the native output back to types: -49 or -50 to wall 2, 100 or 101 to cover 1,
            // and 50 or 51 to type 4. Any other byte leaves the new cell at type 0, so input types
            // 3 and 5 are not carried over.
            for (int j = 0; j < pointList.size(); j++) {
                if (mapData[j] == -49 || mapData[j] == -50) {
                    pointList.get(j).setType(2);
                } else if (mapData[j] == 101 || mapData[j] == 100) {
                    pointList.get(j).setType(1);
                } else if (mapData[j] == 51 || mapData[j] == 50) {
                    pointList.get(j).setType(4);
                }
            }

        } catch (Exception | UnsatisfiedLinkError e) {
            return positions;
        }

        return pointList;
    }


    protected float distance(PointF one, PointF two) {
        return (float) Math.sqrt(Math.pow(one.x - two.x, 2) + Math.pow(one.y - two.y, 2));
    }

    public void setChargeAdjustEnabled(boolean enabled) {
        chargeAdjustEnabled = enabled;
    }

    public void setBeautifyEnabled(boolean enabled) {
        beautifyEnabled = enabled;
    }

    /**
     * Frames the shape that renderer.getVertices returns for selectId: it finds the scale that
     * fits pose[2] by pose[3] into the view, clamps it to 4..20, then animates the offset to the
     * negated pose[0] and pose[1] scaled by that value.
     */
    public void relocate(int selectId, boolean firstShow) {
        LogUtils.i(TAG, "reLocation start");
        float[] pose = renderer.getVertices(selectId);
        if (pose == null) {
            return;
        }
        LogUtils.i(TAG, "reLocation -> pose : " + Arrays.toString(pose));

        int screenWidth = 60;
        int screenHeight = 60;
        float mapPixelSize = 256.0F;

        // Without map info a 60 by 60 half-size and 256 per GL unit are used; a map 300 wide
        // switches this to 512.
        if (mapInfo != null) {
            screenWidth = mapInfo.getX() / 2;
            screenHeight = mapInfo.getY() / 2;
            if (mapInfo.getX()==300){
                mapPixelSize=512.0F;
            }
        }

        LogUtils.i(TAG, "reLocation -> pose 屏幕转世界坐标11==" + mapPixelSize + " , " + screenWidth);
        float glx = (MapRenderer.viewWidth - screenWidth) / mapPixelSize;
        float gly = (MapRenderer.viewHeight - screenHeight) / mapPixelSize;
        renderer.convertPoint(pose[2], pose[3]);
        LogUtils.i(TAG, "reLocation -> pose 屏幕转世界坐标: glx" + glx + " , " + gly);

        float percentage = 0.2472f;
        if (mapPixelSize==512.0F){
            percentage = 0.618f;
        }
        // The smaller of the two scales is used so that both dimensions fit. E.g. with view width
        // 1080, half-size 150 and 512: glx = 930 / 512 ≈ 1.82, times 0.618 ≈ 1.12, and over
        // pose[2] = 0.1 that gives about 11.2.
        float widthScale = (glx*percentage) / pose[2];
        float heightScale = (gly*percentage) / pose[3];//计算机器人缩放刻度
        LogUtils.i(TAG, "reLocation -> widthScale :" + widthScale + " , heightScale： " + heightScale);

        float targetScale = widthScale > heightScale ? heightScale : widthScale;

        LogUtils.i(TAG, "reLocation -> targetScale :" + targetScale);

        if (targetScale > 20) {
            targetScale = 20;
        }
        if (targetScale < 4) {
            targetScale = 4;
        }
        // A fixed scale of 12 replaces the fitted one for a nonzero id on a map without cover, or
        // for id 0 when firstShow is set.
        if (selectId != 0) {
            if (noOverlay) {
                targetScale = 12;
            }
        } else if (firstShow) {
            targetScale = 12;
        }


        // Both targets end up as the negated pose times scale over mapScale; X is divided by
        // mapScale in the call and Y before it.
        float targetX = pose[0] * targetScale;
        float targetY = pose[1] * targetScale / mapScale;
        LogUtils.i(TAG, "target11X : " + pose[0] + ", targetY : " + pose[1] + ",targetScale:" + targetScale);
        animateTo(-targetX / mapScale, -targetY, targetScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is compared unmasked, so ACTION_POINTER_2_DOWN matches only when the finger
        // with index 1 goes down.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = TOUCH_MODE_DRAG;
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_2_DOWN:
                touchMode = TOUCH_MODE_ZOOM;
                pinchStartFirst.set(event.getX(0), event.getY(0));
                pinchStartSecond.set(event.getX(1), event.getY(1));
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans by the change since the previous move event and then advances lastTouch, so
                // each event pans only its own step.
                if (touchMode == TOUCH_MODE_DRAG && event.getPointerCount() == 1) {
                    currentTouch.set(event.getX(), event.getY());
                    pan(currentTouch.x - lastTouch.x, currentTouch.y - lastTouch.y);
                    lastTouch.set(currentTouch.x, currentTouch.y);
                } else if (touchMode == TOUCH_MODE_ZOOM && event.getPointerCount() == 2) {
                    pinchCurrentFirst.set(event.getX(0), event.getY(0));
                    pinchCurrentSecond.set(event.getX(1), event.getY(1));
                    // Ratio of the current finger gap to the previous one. The start points then
                    // advance, so each move applies only its own step, e.g. a gap going from 200
                    // to 220 px gives 1.1.
                    float ratio = distance(pinchStartFirst, pinchStartSecond);
                    ratio = distance(pinchCurrentFirst, pinchCurrentSecond) / ratio;
                    zoomRatio = ratio;
                    applyZoom(zoomRatio);
                    pinchStartFirst.set(pinchCurrentFirst.x, pinchCurrentFirst.y);
                    pinchStartSecond.set(pinchCurrentSecond.x, pinchCurrentSecond.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Any other action, including one finger lifting during a pinch, ends the gesture, and
            // the remaining finger does not pan until a new first touch.
            default:
                touchMode = TOUCH_MODE_NONE;
                break;
        }
        renderer.resetMatrix();
        requestRender();

        // Consuming every event keeps the later events of the gesture coming to this view.
        return true;
    }

    public void refresh() {
        renderer.flush();
        requestRender();
    }

    /**
     * The square root damps the pinch: a ratio of 1.21 multiplies the scale by 1.1. A ratio of
     * zero skips the multiply, but the clamp to 4..20 always runs.
     */
    public void applyZoom(float ratio) {
        if (0 != ratio) {
            renderer.setScale(renderer.getScale() * (float) Math.sqrt(ratio));

        }
        if (renderer.getScale() > 20) {
            renderer.setScale(20);
        }
        if (renderer.getScale() < 4) {
            renderer.setScale(4);
        }
    }

    /**
     * Tweens offset and scale over 350 ms from the values read now, and returns at once if they
     * already equal the targets. A call made during a running tween starts from the mid-way values
     * that tween has set.
     */
    public void animateTo(final float targetX, final float targetY, final float targetZoom) {
        final float currentX = renderer.getOffsetX();
        final float currentY = renderer.getOffsetY();
        final float currentZoom = renderer.getScale();

        LogUtils.i(TAG, "reLocation -> X : " + currentX + ", Y : " + currentY);
        if (currentX == targetX && currentY == targetY && currentZoom == targetZoom) {
            return;
        }
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // interpolatedTime runs from 0 to 1, so each value moves from its start to its
                // target along the eased curve.
                animatedOffsetX = targetX + (currentX - targetX) * (1 - interpolatedTime);
                animatedOffsetY = targetY + (currentY - targetY) * (1 - interpolatedTime);
                animatedZoom = targetZoom + (currentZoom - targetZoom) * (1 - interpolatedTime);

                renderer.setOffsetX(animatedOffsetX);
                renderer.setOffsetY(animatedOffsetY);
                renderer.setScale(animatedZoom);

                renderer.resetMatrix();
                requestRender();
            }
        };
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(350L);
        animation.setRepeatCount(0);
        animation.setFillAfter(false);
        startAnimation(animation);

    }

    protected void pan(float distanceX, float distanceY) {
        // The drag distance is divided by 3, so a 30 px drag shifts the offset by 10; the Y change
        // is subtracted because screen y grows downward.
        renderer.setOffsetX(renderer.getOffsetX() + distanceX / 3);
        renderer.setOffsetY(renderer.getOffsetY() - distanceY / 3);

    }

    public void setFirstShowMapCenter(boolean isShow) {
        firstShowMapCenter = isShow;
    }

    /**
     * Stores the raw position for reuse by updatePositions. Positive coordinates go through
     * mapData and the charger X adjustment; zero or negative ones reach the renderer unchanged.
     */
    public void updateChargePos(int mapX, int mapY) {
        chargePosX = mapX;
        chargePosY = mapY;
        if (mapX > 0 && mapY > 0) {
            int[] newPos = MapPointUtil.getNewMapPoint(mapData, mapX, mapY);
            int chargeX = MapPointUtil.adjustChargeX(mapData, newPos[0], newPos[1]);
            renderer.setSize(chargeX, newPos[1]);

        } else {
            renderer.setSize(mapX, mapY);

        }
        requestRender();
    }


    protected void updatePositions(List<PositionInfo> positions, PositionInfo robotPosition) {
        // Grids of more than 90000 cells, larger than 300 by 300, are ignored.
        if (positions.size() > 90000) {
            return;
        }

        int COVER = 0;
        int BACKGROUND = 0;
        int WALL = 0;
        int CURRENT = 0;
        int COVER_2 = 0;

        int OBSTACLE = 0;

        PositionInfo temInfo;

        for (int i = 0, len = positions.size(); i < len; i++) {
            temInfo = positions.get(i);
            if (temInfo.getType() == 1) {
                COVER++;
            } else if (temInfo.getType() == 2) {
                WALL++;
            } else if (temInfo.getType() == 3) {
                CURRENT++;
            } else if (temInfo.getType() == 4) {
                COVER_2++;
            } else if (temInfo.getType() == 5) {
                OBSTACLE++;
            } else {
                BACKGROUND++;
            }
        }


        // With no cover cells and no robot, mapData is dropped, so later coordinates are not
        // mapped through the previous grid.
        if (COVER > 0) {
            noOverlay = false;
        } else {
            noOverlay = true;
            if (robotPosition == null) {
                mapData = null;
            }
        }
        System.out.println("---99-->全图中的值个数 覆盖:" + COVER + " 墙:" + WALL + " 当前:" + CURRENT +
                " 覆盖:" + COVER_2 + " 覆盖2:" + OBSTACLE + " 背景:" + BACKGROUND);

        try {
            // Only 14400- and 90000-cell grids go through beautifyPositions, which runs native
            // processing only when beautifyEnabled is set; that step refreshes mapData before the
            // robot is mapped through it below.
            if (positions.size() == 14400 || positions.size() == 90000) {
                List<PositionInfo> allMapList = beautifyPositions(positions, beautifyEnabled);

                System.out.println("---99-->美化后全图点数：" + allMapList.size());

                if (robotPosition != null) {

                    // Overwrites the caller's robot position object with the mapped coordinates.
                    int[] newPos = MapPointUtil.getNewMapPoint(mapData, robotPosition.getX(), robotPosition.getY());

                    robotPosition.setX(newPos[0]);
                    robotPosition.setY(newPos[1]);


                    // Places the charger again on each update so that it follows the newly stored
                    // mapData.
                    if (chargePosX != 0 && chargePosY != 0) {

                        updateChargePos(chargePosX, chargePosY);

                    }

                }


                renderer.setPositions(allMapList, robotPosition);


                requestRender();

            } else if (positions.size() > 0) {

                // Other sizes are rendered as given, and the robot is mapped through whatever
                // mapData an earlier update left.
                if (robotPosition != null) {

                    int[] newPos = MapPointUtil.getNewMapPoint(mapData, robotPosition.getX(), robotPosition.getY());

                    robotPosition.setX(newPos[0]);
                    robotPosition.setY(newPos[1]);

                    if (chargePosX != 0 && chargePosY != 0) {

                        updateChargePos(chargePosX, chargePosY);

                    }

                }


                renderer.setPositions(positions, robotPosition);
                requestRender();
            }
        } catch (Exception e) {

        }

        // Centres the map once, after the renderer has received the new cells; a single cover cell
        // counts as a first show and forces scale 12. setFirstShowMapCenter(true) arms this again.
        if (firstShowMapCenter && COVER > 0) {

            if (COVER == 1) {
                relocate(0, true);
            } else {
                relocate(0, false);
            }
            firstShowMapCenter = false;

        }
    }

    /**
     * Maps the robot through mapData; when charge adjustment is enabled, the charger X adjustment
     * is applied to the robot's X as well.
     */
    public void updateRobotPosition(int robotX, int robotY) {

        int[] newPos = MapPointUtil.getNewMapPoint(mapData, robotX, robotY);
        if (chargeAdjustEnabled) {
            newPos[0] = MapPointUtil.adjustChargeX(mapData, newPos[0], newPos[1]);
        }
        renderer.setScreenPosition(newPos[0], newPos[1]);

        requestRender();

    }

    /**
     * Kept for relocate's half-size and grid-width choice, and handed to the renderer.
     */
    public void setMapInfo(RobotStateHolder mapInfo) {
        this.mapInfo = mapInfo;

        renderer.setMapData(mapInfo);
    }
}
