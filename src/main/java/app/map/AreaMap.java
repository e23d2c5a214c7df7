/*
 * Keeps one editable map element, either a line segment (mType 2, two points in mPose) or a
 * four-point rectangle (eight floats in mPose), together with the sprites that draw it. init
 * places a new element around a given point, while initFromServer builds one from stored
 * coordinates multiplied by unitLength (screenResolution / scale); both set dragThreshold. Touch
 * handling runs hitTest, then dragCorner or moveBy, which edit the live mPose array in place and
 * call updateLinePose or updateRectPose to refresh sprite vertices and the editPose handle points
 * that the next hitTest reads. The methods that take buffer ids (updateBounds, updateRect,
 * updateFills and the like) forward them to the sprites chosen by mType and isWall.
 */
package app.map;

import android.content.Context;
import android.graphics.PointF;

import com.mivevo.glview.GlobalView;
import util.IdGenerator;
import com.quadanex.common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AreaMap {

    private static final String TAG = "RobotM/AreaMap";
    /**
     * Hit radius for the line endpoints and delete point, and the distance tolerance in isOnLine;
     * it is compared directly with pose coordinates.
     */
    private static final float LINE_CORNER_CIRCLE_RADIUS = 0.05f;
    /**
     * The nearest rectangle handle counts as touched only when it is closer than this.
     */
    private static final float RECT_CORNER_CIRCLE_RADIUS = 0.05f;
    private static final float DELETE_CIRCLE_RADIUS = 0.025f; //(0.05/2)
    // 线段端点标记的偏移系数，虚拟墙的最小拖拽距离系数
    private static final float mRotateR = 0.6f;
    private Context context;
    /**
     * Stays -1 until init draws a number from IdGenerator or initFromServer or setId assigns one.
     */
    private int mId = -1;
    private int index;
    /**
     * init and the set*Pose methods set 0; a delete hit sets -1.
     */
    private int mFlag = -1;
    private boolean isWall, mEnabled;
    /**
     * mPose is the live geometry in screen units: four floats for a line, eight (four x,y points)
     * for a rectangle. getPose hands out this same array.
     */
    private float[] mPose, initialPose;
    private float scale, unitLength, editY; //地图缩放系数(米），屏幕坐标系和地图坐标系之间的换算系数。
    /**
     * Handle points from the last pose update; the hit tests read them in place of mPose once they
     * are non-null.
     */
    private float[] editPose;
    private float editX;
    // 按线段/矩形角度计算的偏移量
    private float offsetX, offsetY;
    private boolean mInited;
    private int mType; // 1 - 矩形, 2 - 线段, 3 - 清扫类型为6的矩形
    private int mCleanType;
    /**
     * Index of the point being dragged; -1 means none. dragCorner reads it to pick which point
     * moves.
     */
    private int mEditCornerId = -1;
    /**
     * Reference points that setRectPose pushes a wall rectangle away from; each holds x at [0] and
     * y at [1].
     */
    private float[] mRefPointsA, mRefPointsB, mRefPointsC;
    /**
     * Smallest line length or rectangle side that dragging may produce; set in init and
     * initFromServer.
     */
    private float dragThreshold;
    private WallBottomRight areaFillA;
    private WallTopLeft areaFillC;
    private WallBottomLeft areaFillB;
    private WallTopRight areaFillD;
    private AreaBottomRight wallFillA;
    private AreaBottomLeft wallFillB;
    private AreaTopLeftSprite wallFillC;
    private AreaTopRightSprite wallFillD;
    private WallRegionSprite rectFrameA;
    private MopTexture rectFrameB;
    private AreaSprite rectFrameC;
    private AreaRegionLayer rectFrameD;
    private PolylineSprite rectCornerA, rectCornerB;
    private PolylineSprite rectHandles;
    private DoorLineBatch lineDrag;
    private DeleteLayer startMarker;
    private AreaScaleRenderer endMarker;
    private MapAreaRotate cornerMarker;
    private TextSprite rotationHelper;
    private List<DoorLineBatch> rectList = new ArrayList<>();
    private OutlineSprite rectLabel;
    /**
     * Midpoint of the rectangle diagonal, written by updateCenter.
     */
    float centerX = 0, centerY = 0;

    /**
     * Builds every sprite up front with the same context, so each element owns its own set; four
     * line batches go into rectList.
     */
    public AreaMap(Context context) {
        this.context = context;

        areaFillA = new WallBottomRight(context);
        areaFillB = new WallBottomLeft(context);
        areaFillC = new WallTopLeft(context);
        areaFillD = new WallTopRight(context);

        wallFillA = new AreaBottomRight(context);
        wallFillB = new AreaBottomLeft(context);
        wallFillC = new AreaTopLeftSprite(context);
        wallFillD = new AreaTopRightSprite(context);
        startMarker = new DeleteLayer(context);
        endMarker = new AreaScaleRenderer(context);
        cornerMarker = new MapAreaRotate(context);

        rectFrameA = new WallRegionSprite(context);
        rectFrameB = new MopTexture(context);
        rectFrameC = new AreaSprite(context);
        rectFrameD = new AreaRegionLayer(context);
        rectHandles = new PolylineSprite(context);
        lineDrag = new DoorLineBatch(context);
        rectList.add(new DoorLineBatch(context));
        rectList.add(new DoorLineBatch(context));
        rectList.add(new DoorLineBatch(context));
        rectList.add(new DoorLineBatch(context));
        rectLabel = new OutlineSprite(context);
        rectCornerA = new PolylineSprite(context);
        rectCornerB = new PolylineSprite(context);

        rotationHelper = new TextSprite(context);
    }

    public int getIndex() {
        return index;
    }

    public int getCleanType() {
        return mCleanType;
    }

    public int getEditCornerId() {
        return mEditCornerId;
    }

    public int getFlag() {
        return mFlag;
    }

    public int getId() {
        return mId;
    }


    /**
     * 绘制极限线（门槛线、虚拟墙）
     */
    private void updateLinePose(float[] line) {

        // pix2M is the inverse of unitLength and converts screen-unit coordinates into the units
        // the markers are posed in.
        float pix2M = scale / GlobalView.screenResolution;

        // 为了计算门槛线两端三角形角度
        float a = 0;
        // For a vertical line the slope is skipped and a stays 0.
        if ((line[0] - line[2]) != 0) {
            a = (float) Math.atan((line[1] - line[3]) / (line[0] - line[2]));
        }

        // (-offsetX, offsetY) is perpendicular to the line direction (cos a, sin a), with length
        // screenResolution.
        offsetX = GlobalView.screenResolution * (float) Math.sin(a);
        offsetY = GlobalView.screenResolution * (float) Math.cos(a);

        // Four outline points: each end pushed by ±0.6 of the perpendicular. Example: line
        // (0,0)-(10,0) with screenResolution r gives (0,0.6r), (0,-0.6r), (10,-0.6r), (10,0.6r).
        float[] lineTemp = new float[8];
        lineTemp[0] = line[0] - offsetX * mRotateR;
        lineTemp[1] = line[1] + offsetY * mRotateR;
        lineTemp[2] = line[0] + offsetX * mRotateR;
        lineTemp[3] = line[1] - offsetY * mRotateR;
        lineTemp[4] = line[2] + offsetX * mRotateR;
        lineTemp[5] = line[3] - offsetY * mRotateR;
        lineTemp[6] = line[2] - offsetX * mRotateR;
        lineTemp[7] = line[3] + offsetY * mRotateR;

        rectFrameA.reset();
        rectFrameB.clearVertexBuffer();
        lineDrag.updateDoorLine(line[0], line[1], line[2], line[3], 0.8f);
        // startMarker sits on the second endpoint in both branches; endMarker goes to outline
        // point 0 when the line runs toward larger x, otherwise to outline point 1.
        if (line[0] < line[2]) {
            startMarker.updatePose(new float[]{line[2] * pix2M, line[3] * pix2M, 0.0f});
            endMarker.drawWithOpacity(new float[]{lineTemp[0] * pix2M,
                    lineTemp[1] * pix2M,
                    0.5f * (float) Math.PI});
        } else {
            startMarker.updatePose(new float[]{line[2] * pix2M, line[3] * pix2M, 0.0f});
            endMarker.drawWithOpacity(new float[]{lineTemp[2] * pix2M,
                    lineTemp[3] * pix2M,
                    0.5f * (float) Math.PI});
        }
        // Kept for hitTestLine, which reads the delete point from [6],[7] and an endpoint handle
        // from [2],[3].
        editPose = lineTemp;
    }

    /**
     * Pushes the four points into the sprites and moves the markers onto corners. Expects the
     * layout built by setRectPose: point 0 (smaller x, larger y), 1 (smaller x, smaller y), 2
     * (larger x, smaller y), 3 (larger x, larger y).
     */
    public void updateRectPose(float[] rect) {
        float pix2M = scale / GlobalView.screenResolution;
        // 根据矩形的4个点（rect）更新绘图Sprite的顶点坐标
        if (3 == mType) {
            rectFrameB.updateVertices(rect);
            rectCornerA.setVertices(rect);
        } else {
            rectFrameA.setVertices(rect);
            rectCornerB.setVertices(rect);
        }
        rectFrameC.setVertices(rect);
        rectFrameD.updateQuad(rect);
        // Handle outline vertices are set only for non-wall elements.
        if (!isWall) {
            rectHandles.setVertices(rect);
        }
        // 计算矩形角度
        float a = 0;
        // Angle of the diagonal from point 0 to point 2; a stays 0 when they share x.
        if ((rect[4] - rect[0]) != 0) {
            a = (float) Math.atan((rect[1] - rect[3]) / (rect[4] - rect[0]));
        }

        offsetX = GlobalView.screenResolution * (float) Math.sin(a);
        offsetY = GlobalView.screenResolution * (float) Math.cos(a);

        // Each offset term is multiplied by 0.0f, so rectTemp equals rect and editX/editY equal
        // point 0.
        float[] rectTemp = new float[8];
        rectTemp[0] = rect[0] - offsetY * 0.0f * pix2M - offsetX * 0.0f * pix2M;
        rectTemp[1] = rect[1] + offsetX * 0.0f * pix2M + offsetY * 0.0f * pix2M;
        rectTemp[2] = rect[2] - offsetY * 0.0f * pix2M - offsetX * 0.0f * pix2M;
        rectTemp[3] = rect[3] - offsetX * 0.0f * pix2M - offsetY * 0.0f * pix2M;
        rectTemp[4] = rect[4] + offsetY * 0.0f * pix2M + offsetX * 0.0f * pix2M;
        rectTemp[5] = rect[5] - offsetX * 0.0f * pix2M - offsetY * 0.0f * pix2M;
        rectTemp[6] = rect[6] + offsetY * 0.0f * pix2M + offsetX * 0.0f * pix2M;
        rectTemp[7] = rect[7] + offsetX * 0.0f * pix2M + offsetY * 0.0f * pix2M;

        editX = rect[0] - offsetY * 0.0f * pix2M + offsetX * 0.0f * pix2M;
        editY = rect[1] + offsetY * 0.0f * pix2M - offsetX * 0.0f * pix2M;
        // startMarker goes on point 0, endMarker on point 2, cornerMarker on point 3, all scaled
        // by pix2M. Example with unitLength 20: point 0 at (80,70) poses startMarker at (4,3.5).
        startMarker.updatePose(new float[]{editX * pix2M,
                editY * pix2M,
                0.0f});
        endMarker.drawWithOpacity(new float[]{(rect[4] + offsetY * 0.0f * pix2M - offsetX * 0.0f * pix2M) * pix2M,
                (rect[5] - offsetX * 0.0f * pix2M + offsetY * 0.0f * pix2M) * pix2M,
                0.5f * (float) Math.PI});
        cornerMarker.updatePosition(new float[]{rectTemp[6] * pix2M,
                rectTemp[7] * pix2M,
                0.5f * (float) Math.PI});
        // hitTestRectCorner reads editX/editY as the delete point and editPose for points 1 to 3.
        editPose = rectTemp;
    }

    /**
     * Releases the sprites, looping over the four batches in rectList.
     */
    public void release() {
        rectFrameA.release();
        rectFrameB.release();
        rectFrameC.release();
        rectFrameD.release();
        rectHandles.release();
        lineDrag.release();
        for (DoorLineBatch line : rectList) {
            line.release();
        }
        rectLabel.release();
        rectCornerA.release();
        rectCornerB.release();
        startMarker.release();
        endMarker.release();
        cornerMarker.release();
        areaFillA.release();
        areaFillB.release();
        areaFillC.release();
        areaFillD.release();
        wallFillA.release();
        wallFillB.release();
        wallFillC.release();
        wallFillD.release();
    }

    /**
     * Draws the area body from the given vertex buffer. Walls draw rectFrameB plus a mop outline
     * for type 3, otherwise rectFrameA with an outline only for type 1; non-walls draw rectFrameD
     * alone.
     */
    public void updateBounds(int pointsVbo, int startIndex, int count, int indexVbo, float unitLength) {
        if (isWall) {
            if (3 == mType) {
                rectFrameB.draw(pointsVbo, startIndex);
                rectCornerA.drawMopOutline(pointsVbo, count, indexVbo, unitLength);
            } else {
                rectFrameA.draw(pointsVbo, startIndex);
                if (1 == mType) {
                    rectCornerB.drawWallOutline(pointsVbo, count, indexVbo, unitLength);
                }
            }
        } else {
            rectFrameD.draw(pointsVbo, startIndex);
        }
    }

    /**
     * Lines are skipped. The center is the midpoint of points 0 and 2; rect[3] holds the same y as
     * rect[5] in the axis-aligned layout. Example: points (80,70) and (120,30) give (100,50).
     */
    public void updateCenter() {
        if (mType != 2) {
            float[] rect = getPose();
            centerX = (rect[4] + rect[0]) / 2;
            centerY = (rect[3] + rect[1]) / 2;
            float distance = distance(new PointF(centerX, centerY), new PointF(rect[6], rect[7]));
        }
    }

    protected float distance(PointF P1, PointF P2) {
        return (float) Math.sqrt(Math.pow((P1.x - P2.x), 2) + Math.pow((P1.y - P2.y), 2));
    }

    // 判断点是否在四边形内
    private boolean isPointInQuad(PointF P1, PointF P2, PointF P3, PointF P4, PointF P) {
        // Each pair compares the point against opposite edges, which run in opposite directions
        // around the quad, so equal signs mean the point lies between them; a point on an edge
        // gives zero and counts as inside.
        float cross1 = crossProduct(P1, P2, P);
        float cross2 = crossProduct(P3, P4, P);
        float cross3 = crossProduct(P2, P3, P);
        float cross4 = crossProduct(P4, P1, P);
        if (cross1 * cross2 >= 0 && cross3 * cross4 >= 0) {
            return true;
        } else {
            return false;
        }
    }

    // 计算向量P0P1和P0P2的叉积
    private float crossProduct(PointF P0, PointF P1, PointF P2) {
        // Positive when P2 lies counter-clockwise of P1 around P0, zero when collinear. Example:
        // P0 (0,0), P1 (1,0), P2 (0,1) gives 1.
        float product = (P1.x - P0.x) * (P2.y - P0.y) - (P2.x - P0.x) * (P1.y - P0.y);
        return product;
    }

    /**
     * Sets up a newly created element of the given type around the given center point and applies
     * the scale to the sprites.
     */
    public void init(boolean isWall, int type, float scale, float[] pose, float[] refPointsA, float[] refPointsB, float[] refPointsC) {
        // A new id is drawn only while mInited is false and mId is -1; mInited stays false here,
        // and only setInitialized or initFromServer set it true.
        if (!mInited && mId == -1) {
            mId = IdGenerator.nextId();
            mInited = false;
        }

        mFlag = 0;
        this.isWall = isWall;
        this.mType = type;
        this.mCleanType = 0;
        this.scale = scale;
        this.mRefPointsA = refPointsA;
        this.mRefPointsC = refPointsC;
        this.mRefPointsB = refPointsB;

        // Screen units per map unit; the inverse of pix2M.
        this.unitLength = GlobalView.screenResolution / scale;

        // Walls may shrink to 0.6 units, other areas to 1 unit.
        if (isWall) {
            dragThreshold = unitLength * mRotateR;
        } else {
            dragThreshold = unitLength * 1.0f;
        }

        rotationHelper.setWall(isWall);
        applyScale(scale);
        // Without a pose the element keeps whatever mPose it had and no sprite vertices are set.
        if (pose == null) {
            return;
        }
        // A line is 3.5 units long, horizontal, centered on pose, starting on the right. Example:
        // unitLength 20, pose (100,50) gives (135,50) to (65,50).
        if (mType == 2) {
            setLinePose(pose[0] + unitLength * 3.5f / 2, pose[1], pose[0] - unitLength * 3.5f / 2, pose[1]);
        } else {
            // A rectangle is a 2 × 2 unit square centered on pose. Example: unitLength 20, pose
            // (100,50) gives sx 80, sy 70, ex 120, ey 30.
            setRectPose(pose[0] - unitLength * 1.0f, pose[1] + unitLength * 1.0f, pose[0] + unitLength * 1.0f, pose[1] - unitLength * 1.0f);
        }
        LogUtils.info(TAG, "init mId : " + mId);
    }

    /**
     * Passes the map scale to the fill, marker and rotation sprites; the frame and outline sprites
     * don't receive it.
     */
    private void applyScale(float scale) {
        areaFillA.setResolution(scale);
        areaFillB.setResolution(scale);
        areaFillC.setResolution(scale);
        areaFillD.setResolution(scale);

        wallFillA.setResolution(scale);
        wallFillB.setResolution(scale);
        wallFillC.setResolution(scale);
        wallFillD.setResolution(scale);
        startMarker.setResolution(scale);
        endMarker.setResolution(scale);
        cornerMarker.setResolution(scale);
        rotationHelper.setResolution(scale);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    public void setEditCornerId(int mEditCornerId) {
        this.mEditCornerId = mEditCornerId;
    }

    public void setFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public boolean isInitialized() {
        return mInited;
    }

    public void setInitialized(boolean mInited) {
        this.mInited = mInited;
    }

    /**
     * 虚拟墙初始化位置
     */
    private void setLinePose(float sx, float sy, float ex, float ey) {
        // Replaces mPose with a new four-float array and refreshes the line sprites.
        mPose = new float[]{sx, sy, ex, ey};
        updateLinePose(mPose);
        mFlag = 0;
    }

    /**
     * 矩形初始化位置
     */
    private void setRectPose(float sx, float sy, float ex, float ey) {
        // Point order is 0 (sx,sy), 1 (sx,ey), 2 (ex,ey), 3 (ex,sy); classifyCorner and
        // dragRectCorner rely on this layout.
        float[] rect = new float[]{sx, sy, sx, ey, ex, ey, ex, sy};
        LogUtils.debug(TAG, "initPose: " + Arrays.toString(rect));
        // Only walls are nudged; on this path mRefPointsA, B and C must be non-null because
        // classifyCorner indexes them.
        if (isWall) {
            // 矩形与参考点重叠时，把矩形移到参考点旁边
            float gap = GlobalView.screenResolution * 0.2f / scale;
            float width = Math.abs(rect[4] - rect[0]);
            float height = Math.abs(rect[1] - rect[5]);
            // A and C shift the rectangle sideways: nearest corner 1 or 2 puts its left edge gap
            // to the right of the point, nearest corner 3 or 4 puts its right edge gap to the
            // left. Example: width 40, point x 90, gap 4, corner 1 gives x from 94 to 134.
            int cornerA = classifyCorner(rect, mRefPointsA);
            if (cornerA == 1 || cornerA == 2) {
                float x = mRefPointsA[0] + gap;
                rect[0] = x;
                rect[2] = x;
                rect[4] = x + width;
                rect[6] = x + width;
            } else if (cornerA == 3 || cornerA == 4) {
                float x = mRefPointsA[0] - gap;
                rect[0] = x - width;
                rect[2] = x - width;
                rect[4] = x;
                rect[6] = x;
            }
            // Tested against the already shifted rectangle, so C's move can replace A's.
            int cornerC = classifyCorner(rect, mRefPointsC);
            if (cornerC == 1 || cornerC == 2) {
                float x = mRefPointsC[0] + gap;
                rect[0] = x;
                rect[2] = x;
                rect[4] = x + width;
                rect[6] = x + width;
            } else if (cornerC == 3 || cornerC == 4) {
                float x = mRefPointsC[0] - gap;
                rect[0] = x - width;
                rect[2] = x - width;
                rect[4] = x;
                rect[6] = x;
            }
            // B shifts vertically: nearest corner 1 or 4 (the larger-y side) puts the whole
            // rectangle gap below the point, corner 2 or 3 puts it gap above.
            int cornerB = classifyCorner(rect, mRefPointsB);
            if (cornerB == 1 || cornerB == 4) {
                rect[1] = mRefPointsB[1] - gap;
                rect[7] = mRefPointsB[1] - gap;
                rect[3] = mRefPointsB[1] - gap - height;
                rect[5] = mRefPointsB[1] - gap - height;
            } else if (cornerB == 2 || cornerB == 3) {
                rect[1] = mRefPointsB[1] + gap + height;
                rect[7] = mRefPointsB[1] + gap + height;
                rect[3] = mRefPointsB[1] + gap;
                rect[5] = mRefPointsB[1] + gap;
            }
        }
        // The possibly moved rect becomes the live pose and feeds the sprites.
        mPose = rect;
        updateRectPose(rect);
        mFlag = 0;
    }


    /**
     * 门槛线触点检测
     */
    private int hitTestLine(float X, float Y) {

        // Returns the touched endpoint index, 0 for a delete hit, or -1. Endpoints (i 0 and 1) are
        // tested before the delete point (i 2), so a touch near both picks the endpoint. A delete
        // also returns 0, like endpoint 0; the two differ in that delete clears mEnabled and sets
        // mFlag to -1.
        for (int i = 0; i < 3; i++) {
            // 两端点或中间删除
            if (i == 2) { //删除点
                // Fallback delete position off the line midpoint, used only while editPose has not
                // been set.
                float tempX = (mPose[0] + mPose[2]) / 2 - 8 * offsetX;
                float tempY = (mPose[1] + mPose[3]) / 2 + 8 * offsetY;
                if (editPose != null) {
                    tempX = editPose[6];
                    tempY = editPose[7];
                }
                // 距离接近于圆的半径（圆的边或圆内）
                if (Math.sqrt(Math.pow(tempX - X, 2) + Math.pow(tempY - Y, 2)) < LINE_CORNER_CIRCLE_RADIUS) {
                    mEnabled = false;
                    mFlag = -1;
                    lineDrag.hide();
                    LogUtils.debug(TAG, "isInLineCircle delete");
                    return 0;
                }

            } else {
                float tempX = mPose[i * 2];
                float tempY = mPose[i * 2 + 1];
                if (editPose != null) {
                    tempX = editPose[2];
                    tempY = editPose[3];
                }
                // 距离接近于圆的半径（圆的边或圆内）
                if (Math.sqrt(Math.pow(tempX - X, 2) + Math.pow(tempY - Y, 2)) < LINE_CORNER_CIRCLE_RADIUS) {
                    mEditCornerId = i;
                    LogUtils.debug(TAG, "isInLineCircle mEditLineCornerId : " + mEditCornerId);
                    return mEditCornerId;
                }
            }
        }
        return -1;
    }


    /**
     * 矩形触点检测(不规则4点中任意一个圆)
     */
    private int hitTestRectCorner(float X, float Y) {
        // Picks the nearest of four candidates (the delete point and points 1 to 3), then checks
        // it against the radii. The strict comparison keeps the earlier index on ties, so the
        // delete point wins an equal distance.
        int delete = -1;
        double dis = Double.MAX_VALUE;

        for (int i = 0; i < 4; i++) {
            float tempX, tempY;
            // 删除区域检测
            if (i == 0) {
                // Fallback delete position 8 × screenResolution past pose[1] above the top-edge
                // midpoint, used only while editPose has not been set.
                tempX = (mPose[4] + mPose[0]) / 2;
                tempY = mPose[1] + 8 * GlobalView.screenResolution;
                if (editPose != null) {
                    tempX = editX;
                    tempY = editY;
                }
            } else { //检测其他三点是否有触点
                tempX = mPose[i * 2];
                tempY = mPose[i * 2 + 1];
                if (editPose != null) {
                    tempX = editPose[i * 2];
                    tempY = editPose[i * 2 + 1];
                }
            }
            double dis1 = Math.sqrt(Math.pow(tempX - X, 2) + Math.pow(tempY - Y, 2));
            if (dis > dis1) {
                delete = i;
                dis = dis1;
            }
        }
        LogUtils.debug(TAG, "isInRectCircle editCornerId : " + delete);
        // Cleared before deciding, so a miss or a delete leaves no point selected.
        mEditCornerId = -1;
        if (dis < RECT_CORNER_CIRCLE_RADIUS) {
            // The delete point needs a touch within DELETE_CIRCLE_RADIUS, half the handle radius;
            // between the two radii nothing happens and -1 is returned.
            if (0 == delete) {  //删除点区域
                if (dis < DELETE_CIRCLE_RADIUS) {
                    mEnabled = false;
                    mFlag = -1;
                    LogUtils.info(TAG, "isInRectCircle delete : " + mId);
                    return 0;
                }
                return -1;
            }
            // Walls let points 2 and 3 be dragged, other areas only point 2; a nearest hit on
            // point 1 returns -1.
            if (isWall) {
                if (delete == 3) {
                    mEditCornerId = 3;
                }
                if (delete == 2) {
                    mEditCornerId = 2;
                }
            } else {   //地图添加区域
                if (delete == 2) {
                    mEditCornerId = 2;
                }
            }
            LogUtils.debug(TAG, "isInRectCircle mEditCornerId : " + delete);
            return mEditCornerId;
        }
        return -1;
    }


    /**
     * 判断点（X，Y）是否在门槛线上
     */
    private boolean isOnLine(float X, float Y) {
        // 点到直线距离：|Ax+By+C| / sqrt(A * A + B * B)
        float A = mPose[3] - mPose[1];//y
        // Distance to the infinite line through both endpoints, then a check that the touch is not
        // past the ends. A zero-length line gives 0/0, the NaN fails the comparison, and the
        // method returns false.
        float B = mPose[0] - mPose[2];//x
        float C = mPose[2] * mPose[1] - mPose[0] * mPose[3];

        double D = Math.abs(A * X + B * Y + C) / Math.sqrt(A * A + B * B);

        if (D < LINE_CORNER_CIRCLE_RADIUS) {
            float line = (float) Math.sqrt(Math.pow(mPose[2] - mPose[0], 2) + Math.pow(mPose[3] - mPose[1], 2)); //门槛线的长度
            float i = (float) Math.sqrt(Math.pow(X - mPose[0], 2) + Math.pow(Y - mPose[1], 2)); // 计算触点与线的顶端距离
            float j = (float) Math.sqrt(Math.pow(X - mPose[2], 2) + Math.pow(Y - mPose[3], 2)); //计算触点与线的底部距离
            // The sum of distances to both ends stays under about the length plus the tolerance
            // only near the segment. Example: line (0,0)-(1,0), touch (0.5,0.03): D 0.03, i+j
            // 1.0018 < 1.0512, true; touch (1.2,0): i+j 1.4, false.
            if ((i + j) < Math.sqrt((line * line) + 0.05f * 0.05f) + LINE_CORNER_CIRCLE_RADIUS) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns 0 when the point lies outside the rectangle grown by 0.2 units on every side, else 1
     * to 4 for the nearest of points 0 to 3. Expects point 0 at smallest x and largest y and point
     * 2 at largest x and smallest y, as setRectPose builds it.
     */
    private int classifyCorner(float[] rectBuffer, float[] on) {
        float distance = GlobalView.screenResolution * 0.2f / scale;
        if (on[0] >= rectBuffer[0] - distance && on[1] <= rectBuffer[1] + distance
                && on[0] <= rectBuffer[4] + distance && on[1] >= rectBuffer[5] - distance) {
            double r0, r2, r3, r4;
            // Squared distances are enough to pick the minimum; ties go to the lower number by
            // check order. Example: rect {80,70,80,30,120,30,120,70}, point (82,68) gives 1.
            r0 = Math.pow((on[0] - rectBuffer[0]), 2) + Math.pow((on[1] - rectBuffer[1]), 2);
            r2 = Math.pow((on[0] - rectBuffer[2]), 2) + Math.pow((on[1] - rectBuffer[3]), 2);
            r3 = Math.pow((rectBuffer[4] - on[0]), 2) + Math.pow((rectBuffer[5] - on[1]), 2);
            r4 = Math.pow((rectBuffer[6] - on[0]), 2) + Math.pow((rectBuffer[7] - on[1]), 2);

            double min = Math.min(Math.min(Math.min(r0, r2), r3), r4);
            if (min == r0) {
                return 1;
            } else if (min == r2) {
                return 2;
            } else if (min == r3) {
                return 3;
            } else if (min == r4) {
                return 4;
            }
        }
        return 0;
    }

    /**
     * Same test as isOnLine on the segment from rectBuffer[0..1] to [2..3], with a 0.02 tolerance;
     * 0.0004 is that tolerance squared.
     */
    private boolean isPointNearLine(float[] rectBuffer, float[] on) {
        float dat = 0.02f;
        float A = rectBuffer[3] - rectBuffer[1];//y
        float B = rectBuffer[0] - rectBuffer[2];//x
        float C = rectBuffer[2] * rectBuffer[1] - rectBuffer[0] * rectBuffer[3];
        float X = on[0];
        float Y = on[1];
        double D = Math.abs(A * X + B * Y + C) / Math.sqrt(A * A + B * B);
        if (D < dat) {
            float line = (float) Math.sqrt(Math.pow(rectBuffer[2] - rectBuffer[0], 2) + Math.pow(rectBuffer[3] - rectBuffer[1], 2)); //门槛线的长度
            float i = (float) Math.sqrt(Math.pow(X - rectBuffer[0], 2) + Math.pow(Y - rectBuffer[1], 2)); // 计算触点与线的顶端距离
            float j = (float) Math.sqrt(Math.pow(X - rectBuffer[2], 2) + Math.pow(Y - rectBuffer[3], 2)); //计算触点与线的底部距离
            if ((i + j) < Math.sqrt((line * line) + 0.0004f) + dat) {
                return true;
            }
        }
        return false;
    }


    public void onWallChanged(boolean enabled) {

    }


    public int getType() {
        return mType;
    }


    public float[] getPose() {
        return mPose;
    }


    /**
     * 门槛线端点拖拽
     */
    private void dragLineEnd(float[] pose, float[] startPos, float[] endPos) {
        // Moves the endpoint named by mEditCornerId by the drag delta; any other id leaves pose
        // unchanged.
        float angle; // 角度

        // 拖拽门槛线两端的圆，可随意调整门槛线的长度或角度
        if (mEditCornerId == 0) {
            pose[0] += endPos[0] - startPos[0];
            pose[1] += endPos[1] - startPos[1];

            double len = Math.sqrt(Math.pow((pose[2] - pose[0]), 2) + Math.pow((pose[3] - pose[1]), 2)); //头尾坐标的向量（两点间的距离）
            // Too short: the endpoint is placed exactly dragThreshold from the fixed end along the
            // line. atan yields cos ≥ 0, so the x comparison picks the side. Example: fixed end
            // (0,0), dragged end (3,0), threshold 12: angle 0, end moves to (12,0).
            if (len < dragThreshold) { //在一定范围内
                angle = (float) Math.atan((pose[1] - pose[3]) / (pose[0] - pose[2]));
                if (pose[0] > pose[2]) {
                    pose[0] = pose[2] + dragThreshold * (float) Math.cos(angle);
                    pose[1] = pose[3] + dragThreshold * (float) Math.sin(angle);
                } else {
                    pose[0] = pose[2] - dragThreshold * (float) Math.cos(angle);
                    pose[1] = pose[3] - dragThreshold * (float) Math.sin(angle);
                }
            }
        } else if (mEditCornerId == 1) {
            pose[2] += endPos[0] - startPos[0];
            pose[3] += endPos[1] - startPos[1];

            double len = Math.sqrt(Math.pow((pose[2] - pose[0]), 2) + Math.pow((pose[3] - pose[1]), 2)); //头尾坐标的向量（两点间的距离）
            if (len < dragThreshold) { //在一定范围内
                angle = (float) Math.atan((pose[1] - pose[3]) / (pose[0] - pose[2]));
                if (pose[2] > pose[0]) {
                    pose[2] = pose[0] + dragThreshold * (float) Math.cos(angle);
                    pose[3] = pose[1] + dragThreshold * (float) Math.sin(angle);
                } else {
                    pose[2] = pose[0] - dragThreshold * (float) Math.cos(angle);
                    pose[3] = pose[1] - dragThreshold * (float) Math.sin(angle);
                }
            }
        }
    }


    /**
     * 将矩形中的一个角拖拽到指定的位置
     *
     * @param pose     矩形坐标
     * @param startPos 依附点，触点
     * @param endPos   移动的坐标点
     */
    private void dragRectCorner(float[] pose, float[] startPos, float[] endPos) {
        // 左下角X pose[0] pose[1]
        if (mEditCornerId == 0) {  //左下角(此时右上角x点，左上角y点)
            // Each branch moves one point, clamps it to stay more than dragThreshold from the
            // opposite side in x and y, then copies the new x and y into the two neighbouring
            // points so the rectangle stays axis-aligned. Example for point 0: threshold 12,
            // pose[4] 120, x dragged to 115: 120 − 115 is not above 12, so x becomes 108.
            pose[0] += endPos[0] - startPos[0];
            pose[0] = pose[4] - pose[0] > dragThreshold ? pose[0] : (pose[4] - dragThreshold);

            pose[1] += endPos[1] - startPos[1];
            pose[1] = pose[1] - pose[5] > dragThreshold ? pose[1] : (pose[5] + dragThreshold);

            pose[2] = pose[0];
            pose[7] = pose[1];
        } else if (mEditCornerId == 1) {     //左上角(此时右下角x点，左那下角y点)
            pose[2] += endPos[0] - startPos[0];
            pose[2] = pose[6] - pose[2] > dragThreshold ? pose[2] : (pose[6] - dragThreshold);

            pose[3] += endPos[1] - startPos[1];
            pose[3] = pose[7] - pose[3] > dragThreshold ? pose[3] : (pose[7] - dragThreshold);

            pose[0] = pose[2];
            pose[5] = pose[3];
        } else if (mEditCornerId == 2) {  //右上角(此时左上角x点，左下角y点)
            pose[4] += endPos[0] - startPos[0];
            pose[4] = pose[4] - pose[0] > dragThreshold ? pose[4] : (pose[0] + dragThreshold);

            pose[5] += endPos[1] - startPos[1];
            pose[5] = pose[1] - pose[5] > dragThreshold ? pose[5] : (pose[1] - dragThreshold);

            pose[3] = pose[5];
            pose[6] = pose[4];
        } else if (mEditCornerId == 3) {//右下角(此时左下角x点，右那上角y点)
            pose[6] += endPos[0] - startPos[0];
            pose[6] = pose[6] - pose[2] > dragThreshold ? pose[6] : (pose[2] + dragThreshold);

            pose[7] += endPos[1] - startPos[1];
            pose[7] = pose[7] - pose[3] > dragThreshold ? pose[7] : (pose[3] + dragThreshold);

            pose[4] = pose[6];
            pose[1] = pose[7];
        }
    }


    /**
     * For a line: when on lies within 0.02 of it, shifts both endpoints by 0.7 units in y and
     * refreshes the sprites. The pose array is changed in place and setPose stores the same array
     * back. on is kept as mRefPointsC whether or not the line moves.
     */
    public boolean tryMoveLine(float[] on) {

        float[] rectBuffer = getPose();
        float distance = GlobalView.screenResolution * 0.7f / scale;
        mRefPointsC = on;
        boolean isPointOnLine = isPointNearLine(rectBuffer, on);

        if (isPointOnLine) {
            rectBuffer[1] += distance;
            rectBuffer[3] += distance;
            setPose(rectBuffer);
            updateLinePose(rectBuffer);
        }
        return isPointOnLine;
    }

    /**
     * 判断点on是否靠近矩形的某个角
     * @param on 点的坐标
     * @return true表示点on靠近某个角
     */
    public boolean isLineCornerHit(float[] on) {

        // Reads pose indices up to 7, so the element must hold four points. The result is true
        // exactly when classifyCorner is nonzero, i.e. on lies in the rectangle grown by 0.2
        // units; on is kept as mRefPointsC.
        float[] rectBuffer = getPose();
        float d = Math.abs(rectBuffer[1] - rectBuffer[5]);
        mRefPointsC = on;
        float distance = GlobalView.screenResolution;

        int flag = classifyCorner(rectBuffer, on);

        return flag == 1 || flag == 4 || flag == 2 || flag == 3;
    }


    /**
     * Same test as isLineCornerHit without storing the point.
     */
    public boolean isRectHit(float[] on) {

        float[] rectBuffer = getPose();
        float d2 = Math.abs(rectBuffer[1] - rectBuffer[5]);
        float distance = GlobalView.screenResolution;

        int flag = classifyCorner(rectBuffer, on);
        boolean isRect = flag==1 || flag == 4 || flag == 2 || flag == 3;
        return isRect;
    }

    /**
     * Same test again, but stores on as mRefPointsA.
     */
    public boolean isRectCornerHit(float[] on) {

        float[] rectBuffer = getPose();
        float d = Math.abs(rectBuffer[4] - rectBuffer[0]);
        mRefPointsA = on;
        float distance = GlobalView.screenResolution;

        int flag = classifyCorner(rectBuffer, on);

        boolean isRect = flag==1 || flag == 2 || flag == 3 || flag == 4;
        return isRect;
    }

    /**
     * Lines use the near-segment test, rectangles the quad test on mPose, where edge points count
     * as inside.
     */
    public boolean containsPoint(float px, float py) {
        if (mType == 2) {
            return isOnLine(px, py);
        }
        return isPointInQuad(new PointF(mPose[0], mPose[1]), new PointF(mPose[2], mPose[3]), new PointF(mPose[4], mPose[5]), new PointF(mPose[6], mPose[7]), new PointF(px, py));
    }

    /**
     * Translates the element by end − start and refreshes the sprites, changing mPose in place.
     */
    public void moveBy(float[] start, float[] end) {
        float[] rectBuffer = getPose();
        if (mType == 2) {
            rectBuffer[0] += end[0] - start[0];
            rectBuffer[1] += end[1] - start[1];
            rectBuffer[2] += end[0] - start[0];
            rectBuffer[3] += end[1] - start[1];
            updateLinePose(rectBuffer);
        } else {
            float off_x = end[0] - start[0];
            float off_y = end[1] - start[1];
            double tmp = 0.0;
            if ((rectBuffer[4] - rectBuffer[0]) != 0) {
                tmp = Math.atan((rectBuffer[1] - rectBuffer[3]) / (rectBuffer[4] - rectBuffer[0]));
            }
            // Only points 0 and 2 are moved; the other two are rebuilt from them, so the result
            // keeps the axis-aligned setRectPose layout.
            float leftBottomX = rectBuffer[0] + off_x;
            float leftBottomY = rectBuffer[1] + off_y;
            float rightTopX = rectBuffer[4] + off_x;
            float rightTopY = rectBuffer[5] + off_y;
            rectBuffer[0] = leftBottomX;
            rectBuffer[1] = leftBottomY;
            rectBuffer[2] = leftBottomX;
            rectBuffer[3] = rightTopY;
            rectBuffer[4] = rightTopX;
            rectBuffer[5] = rightTopY;
            rectBuffer[6] = rightTopX;
            rectBuffer[7] = leftBottomY;
            updateRectPose(rectBuffer);
        }
    }


    /**
     * mEditCornerId comes from hitTest or setEditCornerId; with -1 the pose is unchanged but the
     * sprites still refresh.
     */
    public void dragCorner(float[] start, float[] end) {
        float[] rectBuffer = getPose();
        if (mType == 2) {
            dragLineEnd(rectBuffer, start, end);
            updateLinePose(rectBuffer);
        } else {
            dragRectCorner(rectBuffer, start, end);
            updateRectPose(rectBuffer);
        }
    }


    /**
     * Both branches make the same call, so the handle outline draws whatever isWall is.
     */
    public void updateRect(int pointsVbo, int count, int usage, float unitLength) {
        // 矩形外框设置
        if (isWall) {
            rectHandles.drawOutline(pointsVbo, count, usage, unitLength);
        } else {
            rectHandles.drawOutline(pointsVbo, count, usage, unitLength);
        }
    }

    /**
     * Draws the handle outline only for non-wall elements.
     */
    public void updateWallRect(int i, int count, int size, float unitLength) {
        // 矩形外框设置
        if (!isWall) {
            rectHandles.drawOutline(i, count, size, unitLength);
        }
    }

    public void updateLabel(float[] lineTemp, int lineBatchCount, int lineBatchUsage, int color, int usage, float unitLength) {
        lineDrag.draw(lineTemp, lineBatchCount, lineBatchUsage, color, usage, unitLength);
    }


    public void updateLeftHandle(int i, int i1) {
        startMarker.draw(i, i1);
    }


    public void updateRightHandle(int i, int i1) {
        endMarker.draw(i, i1);
    }

    //地图填充
    public void updateFills(int i, int i1) {
        // Only type 1 draws corner fills: walls use the areaFill sprites, other areas the wallFill
        // sprites, in the order C, B, A, D.
        if (mType == 1) {
            if (isWall) {
                areaFillC.draw(i, i1);
                areaFillB.draw(i, i1);
                areaFillA.draw(i, i1);
                areaFillD.draw(i, i1);
            } else {
                wallFillC.draw(i, i1);
                wallFillB.draw(i, i1);
                wallFillA.draw(i, i1);
                wallFillD.draw(i, i1);
            }
        }
    }


    public void updateRotation(int i, int i1) {
        rotationHelper.draw(i, i1);
    }

    public void onMove(int i, int i1) {
    }

    /**
     * Disabled elements never hit; mEnabled starts false and only setEnabled turns it on.
     * Otherwise returns a handle index, 0 for a delete, or -1.
     */
    public int hitTest(float x, float y) {
        if (!mEnabled) {
            return -1;
        }

        if (mType == 2) {
            return hitTestLine(x, y);
        }
        return hitTestRectCorner(x, y);
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setIndex(int index) {
        this.index = index;

    }

    /**
     * Keeps the given array itself, so later edits through moveBy or dragCorner also change the
     * caller's array.
     */
    public void setPose(float[] mPose) {
        this.mPose = mPose;
    }

    public void setInitialPose(float[] initialPose) {
        this.initialPose = initialPose;
    }

    /**
     * Changes only the field; unitLength, dragThreshold and sprite resolutions keep their values
     * until init or initFromServer runs.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }


    /**
     * Forwards to rotationHelper only; the unitLength field stays as set by init or
     * initFromServer.
     */
    public void setUnitLength(float unitLength) {
        rotationHelper.setUnitLength(unitLength);
    }


    /**
     * Rebuilds the element from stored coordinates: mId and mCleanType come from the arguments and
     * mInited becomes true, while mRefPointsB is left as it was.
     */
    public void initFromServer(boolean isWall, int mapId, int type, float[] pose, float scale, float[] refPointsA, float[] refPointsC) {
        this.mId = mapId;
        this.isWall = isWall;
        this.scale = scale;
        mFlag = 0;
        this.mCleanType = type;
        this.mInited = true;
        this.mRefPointsA = refPointsA;
        this.mRefPointsC = refPointsC;
        this.mPose = new float[pose.length];
        this.initialPose = new float[pose.length];

        this.unitLength = GlobalView.screenResolution / scale;


        rotationHelper.setWall(isWall);
        applyScale(scale);

        // Stored values times unitLength give screen units. Example: scale 0.05 with
        // screenResolution 1 makes unitLength 20, so 2.5 becomes 50.
        for (int i = 0; i < pose.length; i++) {
            this.mPose[i] = pose[i] / scale * GlobalView.screenResolution;
            this.initialPose[i] = this.mPose[i];
        }

        // Needs at least eight values. A line arrives as four points with point 0 equal to point 1
        // and point 2 equal to point 3 and becomes the segment from point 0 to point 2. mPose and
        // initialPose then refer to one array, so line edits also change initialPose.
        if (mPose[0] == mPose[2] && mPose[1] == mPose[3] && mPose[4] == mPose[6] && mPose[5] == mPose[7]) { // 线段
            mType = 2;
            float[] line = new float[]{mPose[0], mPose[1], mPose[4], mPose[5]};

            this.mPose = new float[4];
            this.initialPose = new float[4];
            this.mPose = line;
            this.initialPose = line;
            updateLinePose(line);
        } else if (mPose.length == 8) {
            // Clean type 6 selects type 3, other eight-value poses type 1; a pose matching neither
            // case keeps the previous mType and sets no sprites.
            mType = type == 6 ? 3 : 1;
            updateRectPose(mPose);
        }

        // Set after the pose is built; updateLinePose and updateRectPose don't read it.
        if (this.isWall) {
            dragThreshold = unitLength * mRotateR;
        } else {
            dragThreshold = unitLength * 1.0f;
        }

        LogUtils.debug(TAG, "initFromServer - > mId : " + mId + ", mIsWall : " + this.isWall + ", mCleanType : " + this.mCleanType + ", mPose : " + Arrays.toString(this.mPose));
    }


    @Override
    public String toString() {
        return "AreaMap{" +
                "mId=" + mId +
                ", mIndex=" + index +
                ", mFlag=" + mFlag +
                ", mType=" + mType +
                ", mPose=" + Arrays.toString(mPose) +
                '}';
    }
}
