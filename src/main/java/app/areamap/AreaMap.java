/*
 * Keeps one editable area on the map view and the sprites that show it. Its shape lives in the
 * points array: four corners in rectangle mode, or two line endpoints when mMode is 2. Touch code
 * calls hitTest to pick a corner or the delete handle, then calls moveBy, resizeBy or a drag
 * method. These edit points in place and push the new geometry out through updateSprites or
 * updateRotatedRect. The layout, resize and updatePointer methods then draw, and recycle prepares
 * textures for every sprite except controller. mRotated picks which corner sprites, outline and
 * frame colour are placed and drawn.
 */
package app.areamap;

import android.content.Context;

import listener.AreaMapListener;
import logging.AppLog;
import com.mivevo.a2.glview.GlobalView;

public class AreaMap {
    private static final String TAG = "AreaMap";
    private AreaBody body;
    /**
     * Starts at -1 and is set back to -1 when the delete handle is hit.
     */
    private int mActiveId = -1;
    private WallLineTexture borderLine;
    /**
     * Holds the corner or endpoint chosen by hitTest or setCornerId: 0 to 3 for a rectangle, 0 or
     * 1 for a line. While it is -1, resizeBy moves no point.
     */
    private int mCornerId = -1;
    private Context context;
    private AreaMapListener listener;
    private BottomLeftSprite lineCorner1;
    private BottomRightSprite lineCorner2;
    private TopRightSprite lineCorner3;
    private TopLeftSprite lineCorner0;
    private boolean locked;
    /**
     * Smallest width, height or line length that resizing allows.
     */
    private float mMinSize;
    /**
     * A value of 2 switches contains, moveBy, resizeBy and hitTest to line handling, and a value
     * of 1 makes layoutLineSprites draw corners.
     */
    private int mMode;
    /**
     * When true, the line-corner sprites, borderLine and orange frame are used; when false, the
     * rectangle corners, outline and blue frame are used.
     */
    private boolean mRotated;
    private float mScale;
    /**
     * Perpendicular offset for line mode, stored by updateRotatedRect and read by isInLineCircle
     * to find the delete handle.
     */
    private float mXDelta;
    private float mYDelta;
    /**
     * Rectangle layout: pairs 0-1, 2-3, 4-5 and 6-7 are top-left, bottom-left, bottom-right and
     * top-right, with top as the larger y. Line mode uses only entries 0 to 3, as the two
     * endpoints.
     */
    private float[] points;
    private int pressedId;
    private OutlineShape frame;
    private DeleteSprite rotateHandle;
    private TopLeftCorner rectCorner0;
    private BottomLeftCorner rectCorner1;
    private BottomRightCorner rectCorner2;
    private TopRightCorner rectCorner3;
    private CleanedSprite outline;
    private SizeTexture controller;
    private int mLastDeleteId = -1;
    private boolean mEditing;
    private int type;

    /**
     * Every sprite is built here, and the shown sprite classes decode their bitmaps at this point;
     * textures are only made in recycle.
     */
    public AreaMap(Context context) {
        this.context = context;
        this.lineCorner2 = new BottomRightSprite(this.context);
        this.lineCorner1 = new BottomLeftSprite(this.context);
        this.lineCorner0 = new TopLeftSprite(this.context);
        this.lineCorner3 = new TopRightSprite(this.context);
        this.rectCorner2 = new BottomRightCorner(this.context);
        this.rectCorner1 = new BottomLeftCorner(this.context);
        this.rectCorner0 = new TopLeftCorner(this.context);
        this.rectCorner3 = new TopRightCorner(this.context);
        this.rotateHandle = new DeleteSprite(this.context);
        this.borderLine = new WallLineTexture(this.context);
        this.body = new AreaBody(this.context);
        this.outline = new CleanedSprite(this.context);
        this.frame = new OutlineShape(this.context);
        this.controller = new SizeTexture(this.context);
    }

    public void setListener(AreaMapListener listener) {
        this.listener = listener;
    }

    public void setVisible(boolean visible) {
    }

    public void setEditing(boolean editing) {
        this.mEditing = editing;
    }

    public void setCornerId(int id) {
        this.mCornerId = id;
    }

    public void setType(int t) {
        this.type = t;
    }

    /**
     * Only forwards the ratio to controller; points and the other sprites stay as they are.
     */
    public void setRotation(float ratio) {
        this.controller.setRatio(ratio);
    }

    public int getPressedId() {
        return this.pressedId;
    }

    public int getCornerId() {
        return this.mCornerId;
    }

    /**
     * Stores the array itself, so later moves and drags write into the caller's array.
     */
    public void setPoints(float[] pts) {
        this.points = pts;
    }

    public int getActiveId() {
        return this.mActiveId;
    }

    public int getLastDeleteId() {
        return this.mLastDeleteId;
    }

    public int getType() {
        return this.type;
    }

    public float[] getPoints() {
        return this.points;
    }

    public int getMode() {
        return this.mMode;
    }

    public boolean isEditing() {
        return this.mEditing;
    }

    public boolean isLocked() {
        return this.locked;
    }

    /**
     * Snaps the rectangle vertically next to pos and keeps its height, using the 1-based corner id
     * from nearestCornerIndex. It returns false and leaves points unchanged when pos lies outside
     * the rectangle's margin.
     */
    public boolean dragVertical(float[] pos) {
        float[] p = getPoints();
        float h = Math.abs(p[1] - p[5]);
        // The offset grows as mScale shrinks: with unitScale 0.01 and mScale 0.02, flag is 0.1 and
        // delta is 0.15.
        float flag = (0.2f * GlobalView.unitScale) / this.mScale;
        float delta = 0.05f + flag;
        int id = nearestCornerIndex(p, pos);
        // Top corners put the top edge delta below pos. With pos y 1.0, delta 0.15 and height 0.5,
        // the top becomes 0.85 and the bottom 0.35.
        if (id == 1 || id == 4) {
            p[1] = pos[1] - delta;
            p[7] = pos[1] - delta;
            p[3] = (pos[1] - delta) - h;
            p[5] = (pos[1] - delta) - h;
            setPoints(p);
            updateSprites(p);
            return true;
        } else if (id == 2 || id == 3) {
            p[1] = pos[1] + delta + h;
            p[7] = pos[1] + delta + h;
            p[3] = pos[1] + delta;
            p[5] = pos[1] + delta;
            setPoints(p);
            updateSprites(p);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Works like dragVertical on the horizontal axis. Left corners (ids 1 and 2) put the left edge
     * delta right of pos, right corners put the right edge delta left of it, and the width is
     * kept.
     */
    public boolean dragHorizontal(float[] pos) {
        float[] p = getPoints();
        float w = Math.abs(p[4] - p[0]);
        float delta = (0.2f * GlobalView.unitScale) / this.mScale;
        int id = nearestCornerIndex(p, pos);
        if (id == 1 || id == 2) {
            p[0] = pos[0] + delta;
            p[2] = pos[0] + delta;
            p[4] = pos[0] + delta + w;
            p[6] = pos[0] + delta + w;
            setPoints(p);
            updateSprites(p);
            return true;
        } else if (id == 3 || id == 4) {
            p[0] = (pos[0] - delta) - w;
            p[2] = (pos[0] - delta) - w;
            p[4] = pos[0] - delta;
            p[6] = pos[0] - delta;
            setPoints(p);
            updateSprites(p);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same steps as dragVertical, except that delta has no 0.05 added, so the edge lands closer to
     * pos.
     */
    public boolean dragVerticalFlipped(float[] pos) {
        float[] p = getPoints();
        float h = Math.abs(p[1] - p[5]);
        float delta = (0.2f * GlobalView.unitScale) / this.mScale;
        int id = nearestCornerIndex(p, pos);
        if (id == 1 || id == 4) {
            p[1] = pos[1] - delta;
            p[7] = pos[1] - delta;
            p[3] = (pos[1] - delta) - h;
            p[5] = (pos[1] - delta) - h;
            setPoints(p);
            updateSprites(p);
            return true;
        } else if (id == 2 || id == 3) {
            p[1] = pos[1] + delta + h;
            p[7] = pos[1] + delta + h;
            p[3] = pos[1] + delta;
            p[5] = pos[1] + delta;
            setPoints(p);
            updateSprites(p);
            return true;
        } else {
            return false;
        }
    }

    /**
     * rotatedScale converts point coordinates into the placement values that the corner sprites
     * and the delete icon take; the other sprites receive the raw points.
     */
    public void updateSprites(float[] pts) {
        float rotatedScale = this.mScale / GlobalView.unitScale;
        this.borderLine.updateQuad(pts);
        this.body.updateBuffers(pts);
        this.outline.setCorners(pts);
        this.frame.setPoints(pts);
        // The delete icon sits at the horizontal middle, 8 unitScale above the top edge, which is
        // the same spot isInRectCircle tests as handle 4.
        this.rotateHandle.placeDeleteIcon(new float[]{((pts[0] + pts[4]) / 2.0f) * rotatedScale, ((GlobalView.unitScale * 8.0f) + pts[1]) * rotatedScale, 0.0f});
        // Only the corner set matching mRotated is moved. Each corner gets π/2 as its third value,
        // while the delete icon gets 0.
        if (this.mRotated) {
            this.lineCorner0.placeTopLeft(new float[]{pts[0] * rotatedScale, pts[1] * rotatedScale, 1.5707964f});
            this.lineCorner1.placeBottomLeft(new float[]{pts[2] * rotatedScale, pts[3] * rotatedScale, 1.5707964f});
            this.lineCorner2.placeBottomRight(new float[]{pts[4] * rotatedScale, pts[5] * rotatedScale, 1.5707964f});
            this.lineCorner3.placeTopRight(new float[]{pts[6] * rotatedScale, pts[7] * rotatedScale, 1.5707964f});
        } else {
            this.rectCorner0.updateCorner(new float[]{pts[0] * rotatedScale, pts[1] * rotatedScale, 1.5707964f});
            this.rectCorner1.updateCorner(new float[]{pts[2] * rotatedScale, pts[3] * rotatedScale, 1.5707964f});
            this.rectCorner2.updateCorner(new float[]{pts[4] * rotatedScale, pts[5] * rotatedScale, 1.5707964f});
            this.rectCorner3.updateCorner(new float[]{pts[6] * rotatedScale, pts[7] * rotatedScale, 1.5707964f});
        }
        this.controller.setPose(pts);
    }

    /**
     * Builds textures for every sprite except controller; AreaBody frees its bitmaps once they are
     * uploaded.
     */
    public void recycle() {
        this.borderLine.prepareTexture();
        this.body.prepareTexture();
        this.outline.prepareTexture();
        this.frame.prepareTexture();
        this.rotateHandle.prepareTexture();
        this.lineCorner2.prepareTexture();
        this.lineCorner1.prepareTexture();
        this.lineCorner0.prepareTexture();
        this.lineCorner3.prepareTexture();
        this.rectCorner2.prepareTexture();
        this.rectCorner1.prepareTexture();
        this.rectCorner0.prepareTexture();
        this.rectCorner3.prepareTexture();
    }

    /**
     * In rectangle mode this is an axis-aligned test between left pts[0], right pts[4], bottom
     * pts[5] and top pts[1]. The bounds are widened by 1e-4 so points on the border count.
     */
    public boolean contains(float x, float y) {
        if (this.mMode == 2) {
            return isInRect(x, y);
        }
        float[] pts = this.points;
        return x >= pts[0] - 1.0E-4f && y <= pts[1] + 1.0E-4f && x <= pts[4] + 1.0E-4f && y >= pts[5] - 1.0E-4f;
    }

    // Near the line through both ends, and within the ellipse spanned by them.
    private boolean isInRect(float x, float y) {
        // dy and dx are chosen so that dy*x + dx*y plus the constant term is zero on the line. For
        // ends (0,0) and (1,0), the point (0.5, 0.01) lies 0.01 away.
        float[] pts = this.points;
        float dy = pts[3] - pts[1];
        float dx = pts[0] - pts[2];
        // If both ends coincide, the divisor is zero, the result is infinite or NaN, and the point
        // is rejected.
        if (Math.abs(dy * x + dx * y + (pts[2] * pts[1] - pts[0] * pts[3])) / Math.sqrt(dy * dy + dx * dx) < 0.05f) {
            // The 0.0025 is 0.05 squared. For that line, (0.5, 0.01) sums to about 1.0002 against
            // a limit of about 1.0512 and passes, while (1.2, 0) sums to 1.4 and fails.
            float length = (float) Math.sqrt(Math.pow((double) (pts[2] - pts[0]), 2.0d) + Math.pow((double) (pts[3] - pts[1]), 2.0d));
            return ((float) Math.sqrt(Math.pow((double) (x - this.points[0]), 2.0d) + Math.pow((double) (y - this.points[1]), 2.0d)))
                    + ((float) Math.sqrt(Math.pow((double) (x - this.points[2]), 2.0d) + Math.pow((double) (y - this.points[3]), 2.0d)))
                    < Math.sqrt((length * length) + 0.0025000002f) + 0.05f;
        }
        return false;
    }

    public void moveBy(float[] first, float[] second) {
        float[] pts = getPoints();
        // Line mode moves both endpoints by second minus first and rebuilds the surrounding quad.
        if (this.mMode == 2) {
            pts[0] = pts[0] + (second[0] - first[0]);
            pts[1] = pts[1] + (second[1] - first[1]);
            pts[2] = pts[2] + (second[0] - first[0]);
            pts[3] = pts[3] + (second[1] - first[1]);
            updateRotatedRect(pts);
            return;
        }
        // The rectangle is rebuilt from its moved top-left and bottom-right, so all four corners
        // stay axis-aligned even if the side entries had drifted.
        float x0 = pts[0] + (second[0] - first[0]);
        float y0 = pts[1] + (second[1] - first[1]);
        float x2 = pts[4] + (second[0] - first[0]);
        float y2 = pts[5] + (second[1] - first[1]);
        pts[0] = x0;
        pts[1] = y0;
        pts[2] = x0;
        pts[3] = y2;
        pts[4] = x2;
        pts[5] = y2;
        pts[6] = x2;
        pts[7] = y0;
        updateSprites(pts);
    }

    /**
     * Moves the corner or endpoint stored in mCornerId by dest minus orig, so hitTest must have
     * picked one first.
     */
    public void resizeBy(float[] orig, float[] dest) {
        float[] pts = getPoints();
        if (this.mMode == 2) {
            moveLineEnd(pts, orig, dest);
            updateRotatedRect(pts);
            return;
        }
        moveRectCorner(pts, orig, dest);
        updateSprites(pts);
    }

    /**
     * Ids here are 0-based: 0 top-left, 1 bottom-left, 2 bottom-right, 3 top-right. Each branch
     * moves its corner, clamps it to stay mMinSize from the opposite sides, and then copies the
     * new x and y into the two corners that share those edges.
     */
    private void moveRectCorner(float[] pts, float[] orig, float[] dest) {
        int i = this.mCornerId;
        if (i == 0) {
            pts[0] = pts[0] + (dest[0] - orig[0]);
            // Example: with the right edge at 1.0, mMinSize 0.2 and x dragged to 0.9, the gap is
            // only 0.1, so x is clamped to 0.8.
            pts[0] = pts[4] - pts[0] > this.mMinSize ? pts[0] : pts[4] - this.mMinSize;
            pts[1] = pts[1] + (dest[1] - orig[1]);
            pts[1] = pts[1] - pts[5] > this.mMinSize ? pts[1] : pts[5] + this.mMinSize;
            pts[2] = pts[0];
            pts[7] = pts[1];
        } else if (i == 1) {
            pts[2] = pts[2] + (dest[0] - orig[0]);
            pts[2] = pts[6] - pts[2] > this.mMinSize ? pts[2] : pts[6] - this.mMinSize;
            pts[3] = pts[3] + (dest[1] - orig[1]);
            pts[3] = pts[7] - pts[3] > this.mMinSize ? pts[3] : pts[7] - this.mMinSize;
            pts[0] = pts[2];
            pts[5] = pts[3];
        } else if (i == 2) {
            pts[4] = pts[4] + (dest[0] - orig[0]);
            pts[4] = pts[4] - pts[0] > this.mMinSize ? pts[4] : pts[0] + this.mMinSize;
            pts[5] = pts[5] + (dest[1] - orig[1]);
            pts[5] = pts[1] - pts[5] > this.mMinSize ? pts[5] : pts[1] - this.mMinSize;
            pts[3] = pts[5];
            pts[6] = pts[4];
        } else if (i == 3) {
            pts[6] = pts[6] + (dest[0] - orig[0]);
            pts[6] = pts[6] - pts[2] > this.mMinSize ? pts[6] : pts[2] + this.mMinSize;
            pts[7] = pts[7] + (dest[1] - orig[1]);
            pts[7] = pts[7] - pts[3] > this.mMinSize ? pts[7] : pts[3] + this.mMinSize;
            pts[4] = pts[6];
            pts[1] = pts[7];
        }
    }

    /**
     * Moves endpoint 0 or 1. If that makes the line shorter than mMinSize, the moved end is placed
     * exactly mMinSize from the fixed end along the current direction. Other ids change nothing.
     */
    private void moveLineEnd(float[] pts, float[] orig, float[] dest) {
        int i = this.mCornerId;
        if (i == 0) {
            pts[0] = pts[0] + (dest[0] - orig[0]);
            pts[1] = pts[1] + (dest[1] - orig[1]);
            if (Math.sqrt(Math.pow((double) (pts[2] - pts[0]), 2.0d) + Math.pow((double) (pts[3] - pts[1]), 2.0d)) < this.mMinSize) {
                // atan only returns angles with non-negative cosine, so the x comparison picks
                // between adding and subtracting. A fixed end at (0,0), a moved end at (0.1, 0.1)
                // and mMinSize 0.5 give angle π/4 and a new end near (0.354, 0.354).
                float angle = (float) Math.atan((double) ((pts[1] - pts[3]) / (pts[0] - pts[2])));
                if (pts[0] > pts[2]) {
                    pts[0] = pts[2] + (this.mMinSize * ((float) Math.cos((double) angle)));
                    pts[1] = pts[3] + (this.mMinSize * ((float) Math.sin((double) angle)));
                    return;
                }
                pts[0] = pts[2] - (this.mMinSize * ((float) Math.cos((double) angle)));
                pts[1] = pts[3] - (this.mMinSize * ((float) Math.sin((double) angle)));
            }
        } else if (i == 1) {
            pts[2] = pts[2] + (dest[0] - orig[0]);
            pts[3] = pts[3] + (dest[1] - orig[1]);
            if (Math.sqrt(Math.pow((double) (pts[2] - pts[0]), 2.0d) + Math.pow((double) (pts[3] - pts[1]), 2.0d)) < this.mMinSize) {
                float angle2 = (float) Math.atan((double) ((pts[1] - pts[3]) / (pts[0] - pts[2])));
                if (pts[2] > pts[0]) {
                    pts[2] = pts[0] + (this.mMinSize * ((float) Math.cos((double) angle2)));
                    pts[3] = pts[1] + (this.mMinSize * ((float) Math.sin((double) angle2)));
                    return;
                }
                pts[2] = pts[0] - (this.mMinSize * ((float) Math.cos((double) angle2)));
                pts[3] = pts[1] - (this.mMinSize * ((float) Math.sin((double) angle2)));
            }
        }
    }

    /**
     * Builds a quad one unitScale either side of the line for frame and borderLine, and places the
     * delete icon. Body, outline, corners and controller are left as they were.
     */
    private void updateRotatedRect(float[] pts) {
        float ratio = this.mScale / GlobalView.unitScale;
        float angle = (float) Math.atan((double) ((pts[1] - pts[3]) / (pts[0] - pts[2])));
        // sin and cos of the line angle give the perpendicular. A horizontal line has angle 0, so
        // xDelta is 0 and yDelta is unitScale; the quad edges then lie unitScale above and below,
        // and the handle sits 8 unitScale above the midpoint.
        float xDelta = GlobalView.unitScale * ((float) Math.sin((double) angle));
        // Stored for isInLineCircle, which finds the handle correctly only after this method has
        // run for the current points.
        this.mXDelta = xDelta;
        float yDelta = GlobalView.unitScale * ((float) Math.cos((double) angle));
        this.mYDelta = yDelta;
        float xp = ((pts[0] + pts[2]) / 2.0f) - (8.0f * xDelta);
        float yp = ((pts[1] + pts[3]) / 2.0f) + (8.0f * yDelta);
        float[] rect = new float[8];
        rect[0] = pts[0] - (1.0f * xDelta);
        rect[1] = pts[1] + (1.0f * yDelta);
        rect[2] = pts[0] + (1.0f * xDelta);
        rect[3] = pts[1] - (1.0f * yDelta);
        rect[4] = pts[2] + (1.0f * xDelta);
        rect[5] = pts[3] - (1.0f * yDelta);
        rect[6] = pts[2] - (1.0f * xDelta);
        rect[7] = pts[3] + (1.0f * yDelta);
        this.frame.setPoints(rect);
        this.borderLine.updateQuad(rect);
        this.rotateHandle.placeDeleteIcon(new float[]{xp * ratio, yp * ratio, 0.0f});
    }

    /**
     * Returns 1 to 4 for the nearest of top-left, bottom-left, bottom-right and top-right by
     * squared distance, with ties going to the earlier corner. It returns 0 when pos lies outside
     * the rectangle widened by gap.
     */
    private int nearestCornerIndex(float[] pts, float[] pos) {
        float gap = ((0.2f * GlobalView.unitScale) / this.mScale) * 1.0f;
        if (pos[0] < pts[0] - gap || pos[1] > pts[1] + gap || pos[0] > pts[4] + gap || pos[1] < pts[5] - gap) {
            return 0;
        }
        double d0 = Math.pow((double) (pos[0] - pts[0]), 2.0d) + Math.pow((double) (pts[1] - pos[1]), 2.0d);
        double d1 = Math.pow((double) (pos[0] - pts[2]), 2.0d) + Math.pow((double) (pos[1] - pts[3]), 2.0d);
        double d2 = Math.pow((double) (pts[4] - pos[0]), 2.0d) + Math.pow((double) (pos[1] - pts[5]), 2.0d);
        double d3 = Math.pow((double) (pts[6] - pos[0]), 2.0d) + Math.pow((double) (pts[7] - pos[1]), 2.0d);
        double min = Math.min(Math.min(Math.min(d0, d1), d2), d3);
        if (min == d0) {
            return 1;
        }
        if (min == d1) {
            return 2;
        }
        if (min == d2) {
            return 3;
        }
        if (min == d3) {
            return 4;
        }
        return 0;
    }

    /**
     * Draws borderLine when mRotated is set and the cached outline otherwise; no size changes
     * here.
     */
    public void resize(int x, int y) {
        if (this.mRotated) {
            this.borderLine.drawWithTexture(x, y);
        } else {
            this.outline.drawCached(x, y);
        }
    }

    public void layoutRotateHandle(int x, int y) {
        this.rotateHandle.draw(x, y);
    }

    /**
     * Draws corner sprites only in mode 1, choosing the set that updateSprites placed for the
     * current mRotated.
     */
    public void layoutLineSprites(int x, int y) {
        if (this.mMode == 1) {
            if (this.mRotated) {
                this.lineCorner0.draw(x, y);
                this.lineCorner1.draw(x, y);
                this.lineCorner2.draw(x, y);
                this.lineCorner3.draw(x, y);
                return;
            }
            this.rectCorner0.draw(x, y);
            this.rectCorner1.draw(x, y);
            this.rectCorner2.draw(x, y);
            this.rectCorner3.draw(x, y);
        }
    }

    public void layoutControls(int x, int y) {
        this.controller.draw(x, y);
    }

    public void updatePointer(int x, int y, int yColor, float ab) {
        if (this.mRotated) {
            this.frame.drawOrange(x, y, yColor, ab);
        } else {
            this.frame.drawBlue(x, y, yColor, ab);
        }
    }

    /**
     * Returns 0 to 3 for a corner or endpoint (also stored in mCornerId), 4 when the delete handle
     * was hit, or -1 when nothing was hit or editing is off.
     */
    public int hitTest(float x, float y) {
        if (!this.mEditing) {
            return -1;
        }
        if (this.mMode == 2) {
            return isInLineCircle(x, y);
        }
        return isInRectCircle(x, y);
    }

    /**
     * Picks the nearest of the four corners and the delete handle, which is index 4; ties keep the
     * earlier index.
     */
    private int isInRectCircle(float x, float y) {
        int id = -1;
        double min_dis = Double.MAX_VALUE;
        for (int i = 0; i < 5; i++) {
            float cx;
            float cy;
            if (i == 4) {
                cx = (this.points[4] + this.points[0]) / 2.0f;
                cy = this.points[1] + (GlobalView.unitScale * 8.0f);
            } else {
                cx = this.points[i * 2];
                cy = this.points[(i * 2) + 1];
            }
            double dis = Math.sqrt(Math.pow((double) (cx - x), 2.0d) + Math.pow((double) (cy - y), 2.0d));
            if (min_dis > dis) {
                id = i;
                min_dis = dis;
            }
        }
        // A corner must be closer than 0.08 and the delete handle closer than 0.04. If the handle
        // is nearest at 0.06, the result is -1 even when a corner lies at 0.07.
        if (min_dis < 0.07999999821186066d) {
            if (id != 4) {
                this.mCornerId = id;
                AppLog.debug(TAG, "isInRectCircle mEditCornerId : " + this.mCornerId);
                return this.mCornerId;
            } else if (min_dis < 0.03999999910593033d) {
                // Deleting ends editing and clears the active id before the listener is told.
                this.mEditing = false;
                this.mActiveId = -1;
                AreaMapListener areaMapListener = this.listener;
                if (areaMapListener != null) {
                    areaMapListener.onDelete(this);
                }
                AppLog.info(TAG, "isInRectCircle delete : " + this.mLastDeleteId);
                return 4;
            }
        }
        return -1;
    }

    /**
     * Here the first handle within 0.08 wins rather than the nearest one: endpoint 0, then
     * endpoint 1, then the delete handle placed with the offsets updateRotatedRect last stored.
     */
    private int isInLineCircle(float x, float y) {
        for (int i = 0; i < 3; i++) {
            if (i == 2) {
                float cx = ((this.points[0] + this.points[2]) / 2.0f) - (8.0f * this.mXDelta);
                float cy = ((this.points[1] + this.points[3]) / 2.0f) + (8.0f * this.mYDelta);
                if (Math.sqrt(Math.pow((double) (cx - x), 2.0d) + Math.pow((double) (cy - y), 2.0d)) < 0.07999999821186066d) {
                    // A delete hit ends editing and clears the active id before returning 4.
                    this.mEditing = false;
                    this.mActiveId = -1;
                    AppLog.debug(TAG, "isInLineCircle delete");
                    return 4;
                }
            } else {
                double dis1 = Math.sqrt(Math.pow((double) (this.points[i * 2] - x), 2.0d) + Math.pow((double) (this.points[(i * 2) + 1] - y), 2.0d));
                if (dis1 < 0.07999999821186066d) {
                    this.mCornerId = i;
                    AppLog.debug(TAG, "isInLineCircle mEditLineCornerId : " + this.mCornerId);
                    return this.mCornerId;
                }
            }
        }
        return -1;
    }
}
