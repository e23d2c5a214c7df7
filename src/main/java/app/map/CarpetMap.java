/*
 * Holds one editable rectangular carpet region and keeps its sprite layers in step with it.
 * initFromServer has to come first: it converts the server's corner coordinates into screen units
 * in pose and calls applyPose. applyPose pushes the corners to the fill, edge-line, wall, outline,
 * delete and rotate layers and stores an enlarged outline in editPose. Touch handling then uses
 * contains to test the region, getCornerAt to pick a handle or disable the region through its
 * delete handle, and moveBy or resizeCorner, which change pose in place and reapply it.
 * loadTextures needs a current GL context before the draw methods run, and release frees the
 * layers.
 */
package app.map;

import android.content.Context;
import android.graphics.PointF;

import com.mivevo.glview.GlobalView;

import java.util.Arrays;

import com.quadanex.common.utils.LogUtils;

public class CarpetMap {

    /**
     * pose stays null until initFromServer, so initFromServer has to run before contains,
     * getCornerAt, moveBy or resizeCorner.
     */
    public CarpetMap(Context context) {
        this.context = context;
        deleteLayer = new DeleteLayer(this.context);
        rotateLayer = new AreaScaleRenderer(this.context);
        carpetLayer = new CarpetLayer(this.context);
        wallLayer = new PolylineSprite(this.context);
        lineLayer = new DoorLineBatch(this.context);
        cornerLayer = new OutlineSprite(this.context);
        handleLayer = new TextSprite(this.context);
    }

    private static final String TAG = "RobotM/CarpetMap";

    /**
     * Stays -1 until initFromServer or setMapId assigns an id.
     */
    private int mapId = -1;
    private int cleanType;
    /**
     * Mode 2 makes contains test only near the edge line, and any other value makes it test the
     * whole quad.
     */
    private int mode;            //编辑模式

    /**
     * The server pixel ratio passed to initFromServer; divided by screenResolution it gives
     * product in applyPose.
     */
    private float scale;
    /**
     * screenResolution divided by scale, which is the factor from server units to screen units
     * that minEdge is built from.
     */
    private float pixelRatio;
    private float dirX;
    private float dirY;            //线段方向向量
    /**
     * The screen length of 0.6 server units; dragCorner keeps each side longer than this.
     */
    private float minEdge;          //最小边长限制
    /**
     * Four corners as x,y pairs in screen units, where corners 0 and 2 are opposite; getPose hands
     * out this same array.
     */
    private float[] pose;
    /**
     * A copy of pose taken in initFromServer and not written anywhere else in this class.
     */
    private float[] origPose;
    /**
     * The outline rectangle from the last applyPose, whose corners hitTestCorner uses as handle
     * positions.
     */
    private float[] editPose;
    /**
     * -1 means no corner is selected, and dragCorner acts only on 0 to 3.
     */
    private int editCornerId = -1;
    /**
     * Defaults to false; while false, applyPose also moves wallLayer and hitTestCorner maps every
     * corner hit to corner 2.
     */
    private boolean isWall;
    /**
     * Defaults to false, so getCornerAt ignores touches until setEnabled(true), and a hit on the
     * delete handle sets it back to false.
     */
    private boolean enabled;
    private DeleteLayer deleteLayer;
    private AreaScaleRenderer rotateLayer;
    private CarpetLayer carpetLayer; //地毯图标Layer
    private PolylineSprite wallLayer;
    private DoorLineBatch lineLayer;     //地毯线段Layer
    private OutlineSprite cornerLayer;   //地毯框及角点Layer
    private TextSprite handleLayer;
    private Context context;


    /**
     * Gives five of the layers the server pixel ratio as their resolution, which the carpet fill
     * divides by when tiling.
     */
    private void setLayerScale(float value) {
        carpetLayer.setResolution(value);
        deleteLayer.setResolution(value);
        rotateLayer.setResolution(value);
        handleLayer.setResolution(value);
        wallLayer.setResolution(value);
    }

    /**
     * The z component of (A-O)x(B-O), which is positive, negative or zero as B lies on one side of
     * line OA, on the other side, or on the line.
     */
    private float cross(PointF O, PointF A, PointF B) {
        return (A.x - O.x) * (B.y - O.y) - (B.x - O.x) * (A.y - O.y);
    }

    /**
     * True when (x,y) is within 0.05 of the line through corners 0 and 1 and also inside an
     * ellipse with those corners as foci, which trims the ends. For a segment of length 1 the sum
     * of focal distances must stay under 0.05 + sqrt(1.0025), about 1.051. A point 0.06 past an
     * end (sum 1.12) is rejected, while a point 0.02 past it (sum 1.04) is accepted.
     */
    private boolean isOnEdge(float x, float y) {
        // 判断计算点p(x,y)到a(x1,y1),b(x2,y2)点组成的直线段距离
        //距离直线最短距离，（判断点是否在线段上）（点到直线的距离d=|Ax+By+C|/sqrt(A^2+B^2)）
        float A = pose[3] - pose[1];
        float B = pose[0] - pose[2];
        float C = pose[2] * pose[1] - pose[0] * pose[3];
        // If corners 0 and 1 coincide, A, B and C are all 0, the distance is NaN and the test
        // below is false.
        double distance1 = Math.abs(A * x + B * y + C) / Math.sqrt(A * A + B * B);
        if (distance1 < 0.05f) {
            //判断点p(x,y)是否在线段上,用到椭圆公式
            float length = (float) Math.sqrt(Math.pow((pose[2] - pose[0]), 2) + Math.pow((pose[3] - pose[1]), 2));//地毯线段长度
            float distance = (float) Math.sqrt(Math.pow((x - pose[0]), 2) + Math.pow((y - pose[1]), 2)) + (float) Math.sqrt(Math.pow((x - pose[2]), 2) + Math.pow((y - pose[3]), 2));
            if (distance < 0.05f + Math.sqrt(length * length + 0.0025f)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the corner chosen by editCornerId by the drag offset and clamps it so both sides stay
     * longer than minEdge against the opposite corner. It then copies the new x and y into the two
     * neighbouring corners so the shape stays axis-aligned. For example, with minEdge 24 and
     * oldPose[4] at 100, dragging corner 0's x to 90 clamps it to 76. Any other id leaves oldPose
     * unchanged.
     */
    private void dragCorner(float[] oldPose, float[] startP, float[] endP) {
        if (editCornerId == 0) {
            oldPose[0] += (endP[0] - startP[0]);
            oldPose[0] = (oldPose[4] - oldPose[0]) > minEdge ? oldPose[0] : (oldPose[4] - minEdge);
            oldPose[1] += (endP[1] - startP[1]);
            oldPose[1] = (oldPose[1] - oldPose[5]) > minEdge ? oldPose[1] : (oldPose[5] + minEdge);
            oldPose[2] = oldPose[0];
            oldPose[7] = oldPose[1];
        } else if (editCornerId == 1) {
            oldPose[2] += endP[0] - startP[0];
            oldPose[2] = (oldPose[6] - oldPose[2]) > minEdge ? oldPose[2] : (oldPose[6] - minEdge);
            oldPose[3] += (endP[1] - startP[1]);
            oldPose[3] = (oldPose[7] - oldPose[3]) > minEdge ? oldPose[3] : (oldPose[7] - minEdge);
            oldPose[0] = oldPose[2];
            oldPose[5] = oldPose[3];
        } else if (editCornerId == 2) {
            oldPose[4] += endP[0] - startP[0];
            oldPose[4] = (oldPose[4] - oldPose[0]) > minEdge ? oldPose[4] : (oldPose[0] + minEdge);
            oldPose[5] += (endP[1] - startP[1]);
            oldPose[5] = (oldPose[1] - oldPose[5]) > minEdge ? oldPose[5] : (oldPose[1] - minEdge);
            oldPose[3] = oldPose[5];
            oldPose[6] = oldPose[4];
        } else if (editCornerId == 3) {
            oldPose[6] += endP[0] - startP[0];
            oldPose[6] = (oldPose[6] - oldPose[2]) > minEdge ? oldPose[6] : (oldPose[2] + minEdge);
            oldPose[7] += (endP[1] - startP[1]);
            oldPose[7] = (oldPose[7] - oldPose[3]) > minEdge ? oldPose[7] : (oldPose[3] + minEdge);
            oldPose[4] = oldPose[6];
            oldPose[1] = oldPose[7];
        }
    }

    /**
     * An inside test for a convex quad whose corners are given in order: the point must lie on the
     * same side of each pair of opposite edges, and a zero product counts, so boundary points are
     * inside. For the square (0,0),(0,1),(1,1),(1,0) and the point (0.5,0.5), every cross term is
     * -0.5 and both products are 0.25.
     */
    private boolean isInQuad(PointF p1, PointF p2, PointF p3, PointF p4, PointF p) {
        return cross(p1, p2, p) * cross(p3, p4, p) >= 0 &&
                cross(p2, p3, p) * cross(p4, p1, p) >= 0;
    }

    /**
     * Finds the nearest of four handles to the touch, measuring to the editPose corners once
     * applyPose has run. Handle 0 is the delete handle: within 0.025 it disables the region and
     * returns 0. Hits within 0.05 on handles 1 to 3 become corner 2, or with isWall only 2 and 3
     * are kept. Everything else returns -1, and editCornerId is reset on every call.
     */
    private int hitTestCorner(float valueX, float valueY) {
        float radius = 8 * GlobalView.screenResolution;
        int retId = -1;//默认-1，
        double min = Double.MAX_VALUE;
        double pDis;
        for (int i = 0; i < 4; i++) {
            float p_x;
            float p_y;
            if (i == 0) {
                // The fallback position of handle 0, used only while editPose is null: centred in
                // x and radius beyond corner 0 in y.
                p_x = (pose[0] + pose[4]) / 2.0f;
                p_y = pose[1] + radius;
                if (editPose != null) {
                    p_x = editPose[0];
                    p_y = editPose[1];
                }
            } else {//角
                p_x = pose[2 * i];
                p_y = pose[2 * i + 1];
                if (editPose != null) {
                    p_x = editPose[2 * i];
                    p_y = editPose[2 * i + 1];
                }
            }
            pDis = Math.sqrt(Math.pow((p_x - valueX), 2) + Math.pow((p_y - valueY), 2));
            if (min > pDis) {
                min = pDis;
                retId = i;
            }
        }

        LogUtils.debug(TAG, "isInRectCircle" + " editCornerId : " + retId);

        editCornerId = -1;
        if (min < 0.05f) {
            if (retId != 0) {
                if (isWall) {
                    if (retId == 3) {
                        editCornerId = 3;
                    }
                    if (retId == 2) {
                        editCornerId = 2;
                    }
                } else {
                    editCornerId = 2;
                }
                LogUtils.debug(TAG, "isInRectCircle" + " mEditCornerId : " + editCornerId);
                return editCornerId;
            } else {
                float delete_r = 0.025f;
                if (min < delete_r) {
                    enabled = false;
                    LogUtils.info(TAG, "isInRectCircle" + " delete : " + mapId);
                    return 0;
                }
            }
        }
        return -1;
    }

    /**
     * Pushes a pose to every layer and rebuilds editPose. Each outline corner is pushed outward
     * along dirX and dirY by 0.3 times product, with the signs set per corner; dirX times product
     * reduces to scale times cos(angle).
     */
    public void applyPose(float[] value) {
        // The reciprocal of the factor initFromServer uses to go from server to screen units, so
        // multiplying by it maps screen values back.
        float product = scale / GlobalView.screenResolution;
        carpetLayer.updateQuad(value);
        lineLayer.updateDoorLine(value[0], value[1], value[2], value[3], 0.8f);//0,1-2,3
        lineLayer.refreshDoorLine(value[2], value[3], value[4], value[5], 0.8f);//2,3-4,5
        lineLayer.refreshDoorLine(value[4], value[5], value[6], value[7], 0.8f);//4,5-6,7
        lineLayer.refreshDoorLine(value[6], value[7], value[0], value[1], 0.8f);//6,7-0,1
        if (!isWall) {
            wallLayer.setVertices(value);//非公共墙，延长移动(跟角头移动)
        }

        float mapAngle;
        // Guards a zero width, where the ratio would be infinite or NaN.
        if ((value[4] - value[0]) != 0) {
            //地毯矩形线段斜率角度
            mapAngle = (float) Math.atan((value[1] - value[3]) / (value[4] - value[0]));
        } else {
            mapAngle = 0.0f;
        }

        dirY = GlobalView.screenResolution * (float) Math.sin(mapAngle);
        dirX = GlobalView.screenResolution * (float) Math.cos(mapAngle);
        float rect[] = new float[8];
        // With scale 0.05 and that angle, each coordinate moves 0.3*0.05*(0.8+0.6) = 0.021, so
        // corner 0 moves toward -x and +y.
        rect[0] = value[0] - dirX * 0.3f * product - dirY * 0.3f * product;
        rect[1] = value[1] + dirY * 0.3f * product + dirX * 0.3f * product;

        rect[2] = value[2] - dirX * 0.3f * product - dirY * 0.3f * product;
        rect[3] = value[3] - dirY * 0.3f * product - dirX * 0.3f * product;

        rect[4] = value[4] + dirX * 0.3f * product + dirY * 0.3f * product;
        rect[5] = value[5] - dirY * 0.3f * product - dirX * 0.3f * product;

        rect[6] = value[6] + dirX * 0.3f * product + dirY * 0.3f * product;
        rect[7] = value[7] + dirY * 0.3f * product + dirX * 0.3f * product;
        cornerLayer.setPath(rect);
        // The delete and rotate icons sit on outline corners 0 and 2, converted back by product.
        deleteLayer.updatePose(new float[]{rect[0] * product, rect[1] * product, 0.0f});
        rotateLayer.drawWithOpacity(new float[]{rect[4] * product, rect[5] * product, 0.5f * (float) Math.PI});
        // Kept so that hitTestCorner measures to the outline corners rather than to pose.
        editPose = rect;
    }

    public void loadTextures() {
        carpetLayer.loadTexture();
        wallLayer.loadTexture();
        lineLayer.loadTexture();
        cornerLayer.loadTexture();
        deleteLayer.loadTexture();
        rotateLayer.loadTexture();
    }

    /**
     * Mode 2 hits only near the edge from corner 0 to corner 1; any other mode hits anywhere
     * inside or on the quad.
     */
    public boolean contains(float valueX, float valueY) {
        if (mode == 2) {
            return isOnEdge(valueX, valueY);
        } else {
            PointF pointCtrl = new PointF(valueX, valueY);
            PointF point0 = new PointF(pose[0], pose[1]);
            PointF point2 = new PointF(pose[2], pose[3]);
            PointF point4 = new PointF(pose[4], pose[5]);
            PointF point6 = new PointF(pose[6], pose[7]);
            return isInQuad(point0, point2, point4, point6, pointCtrl);
        }
    }

    /**
     * Translates corners 0 and 2 by the drag offset and rebuilds corners 1 and 3 from their x and
     * y, so the result is always axis-aligned. pose is changed in place because getPose returns
     * the field itself.
     */
    public void moveBy(float[] startP, float[] endP) { //修改 "编辑区域" 对应的点位并同步显示到地图上

        float[] value = getPose();
        float off_x = endP[0] - startP[0];
        float off_y = endP[1] - startP[1];

        float ac_angle = 0.0f;
        if (value[4] - value[0] != 0) {
            ac_angle = (float) Math.atan((value[1] - value[3]) / (value[4] - value[0]));
        }
        value[0] += off_x;
        value[1] += off_y;
        value[4] += off_x;
        value[5] += off_y;
        value[2] = value[0];
        value[3] = value[5];
        value[6] = value[4];
        value[7] = value[1];
        applyPose(value);
    }

    /**
     * Changes pose in place through dragCorner, so editCornerId must already hold the corner
     * picked by getCornerAt.
     */
    public void resizeCorner(float[] startP, float[] endP) {
        float[] value = getPose();
        dragCorner(value, startP, endP);
        applyPose(value);
    }

    public void drawCarpet(int aPositionHandle, int aTextureCoordHandle, int uTextureSamplerHandle) {
        carpetLayer.drawTextured(aPositionHandle, aTextureCoordHandle, uTextureSamplerHandle);
    }

    public void drawDelete(int aPositionHandle, int aTextureCoordHandle, int uTextureSamplerHandle) {
        deleteLayer.drawTextured(aPositionHandle, aTextureCoordHandle, uTextureSamplerHandle);
    }

    public void drawRotate(int aPositionHandle, int aTextureCoordHandle, int uTextureSamplerHandle) {
        rotateLayer.drawWithTexture(aPositionHandle, aTextureCoordHandle, uTextureSamplerHandle);
    }

    public void drawCorners(int aPositionHandle, int aTextureCoordHandle, int uTextureSamplerHandle, float nVertices) { // 画角和手柄
        cornerLayer.drawGrayLines(aPositionHandle, aTextureCoordHandle, uTextureSamplerHandle, nVertices);
    }

    public int getEditCornerId() {
        return editCornerId;
    }

    public int getMapId() {
        return mapId;
    }

    public float[] getPose() {
        return pose;
    }

    /**
     * The parameter pixelRatio shadows the field: the layers and the coordinate conversion use the
     * server value, while the field becomes screenResolution divided by it. With a ratio of 0.05
     * and screenResolution 2, a server value of 1.0 becomes 40 and minEdge becomes 24.
     */
    public void initFromServer(int id, float[] pose, float pixelRatio) {
        mapId = id;
        scale = pixelRatio;
        this.pose = new float[pose.length];
        this.origPose = new float[pose.length];
        this.pixelRatio = GlobalView.screenResolution / scale;
        setLayerScale(pixelRatio);

        for (int i = 0; i < pose.length; i++) {//目前pose.length = 8（4点）
            this.pose[i] = (float) pose[i] / pixelRatio * GlobalView.screenResolution;
            this.origPose[i] = this.pose[i];
        }//转成屏幕像素

        applyPose(this.pose);//绘制初始化

        minEdge = 0.6f * this.pixelRatio;

        LogUtils.debug(TAG, "initFromServer"
                + " - > mId : " + mapId + ", mIsWall : "
                + isWall + ", mCleanType : "
                + cleanType + ", mPose : " + Arrays.toString(this.pose));
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * A disabled region reports no handle without testing, so after a delete hit no further handle
     * is found.
     */
    public int getCornerAt(float x, float y) {
        return !enabled ? -1 : hitTestCorner(x, y);
    }

    /**
     * Frees the same six layers that loadTextures prepares.
     */
    public void release() {
        deleteLayer.release();
        rotateLayer.release();
        carpetLayer.release();
        wallLayer.release();
        lineLayer.release();
        cornerLayer.release();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEditCornerId(int editCornerId) {
        this.editCornerId = editCornerId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setWall(boolean isWall) {
    }
}
