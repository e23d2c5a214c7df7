/*
 * Edits one shape held in a shared float array: either a two-point line (shapeType 2) or an
 * axis-aligned rectangle stored as four x,y corners in the order top-left, bottom-left,
 * bottom-right, top-right, with y growing upward. A touch is first resolved by hitTest, which
 * records the grabbed corner in editCornerId. resizeBy then moves that corner, and moveBy
 * translates the whole shape. Both change the array in place and reposition the owned sprites
 * through layoutHandles for lines or updateHandles for rectangles. uploadSprites must run before
 * any draw method.
 */
package app.lorrinex;

import android.content.Context;

import app.listener.AreaListener;
import app.log.RenderLog;
import com.mivevo.v2.glview.GlobalView;

public class AreaEditor {

    private Context context;

    private int textureIndex;
    private boolean selected;
    /**
     * Held by reference: setPoints keeps the caller's array and getPoints returns that same array,
     * so every drag edits the caller's data. Lines use indices 0 to 3 and rectangles use 0 to 7.
     */
    private float[] points; //几何坐标信息
    private boolean editable;   //是否编辑
    /**
     * These four handles are positioned and drawn only when mirrored; the corner sprites below
     * take their place otherwise.
     */
    private TopLeftSprite handleOne;
    private BottomLeftSprite handleTwo;
    private BottomRightSprite handleThree;
    private TopRightSprite handleFour;
    /**
     * Holds a DeleteSprite; a touch on its position makes the hit tests return 4.
     */
    private DeleteSprite rotateHandle;

    private TopLeftCornerSprite topLeftCorner;
    private BottomLeftCornerSprite bottomLeftCorner;
    private BottomRightCornerSprite bottomRightCorner;
    private TopRightCornerSprite topRightCorner;

    private AreaSprite edgeShadow;
    private WallSprite edgeLineSprite;
    private AreaTextureSprite areaSprite;
    private LineSprite indicator;

    private AreaListener areaListener;
    private boolean mirrored;

    private int shapeType;
    /**
     * Perpendicular offset of length screenResolution, computed by layoutHandles and reused by
     * hitLineHandle to locate the delete handle; both are 0 until layoutHandles first runs.
     */
    private float offsetX;
    private float offsetY;
    /**
     * scale divided by screenResolution converts shape coordinates into sprite poses, and
     * screenResolution over scale sizes the snapping margin.
     */
    private float scale;
    private int lineIndex;
    private int activeIndex = -1;
    /**
     * Corner grabbed by the last hit test (0 to 3, or -1); resizeBy reads it to choose the point
     * to move.
     */
    private int editCornerId = -1;
    private int selectedIndex = -1;
    /**
     * Smallest segment length or rectangle side; the drag clamps put the moved point back at
     * exactly this distance.
     */
    private float minSize;              //最小尺寸

    /**
     * Only builds the sprites; the corner sprite classes decode their bitmaps here, but no texture
     * exists until uploadSprites runs.
     */
    public AreaEditor(Context context){
        this.context = context;

        handleThree = new BottomRightSprite(context);
        handleTwo = new BottomLeftSprite(context);
        handleOne = new TopLeftSprite(context);
        handleFour = new TopRightSprite(context);

        bottomRightCorner = new BottomRightCornerSprite(context);
        bottomLeftCorner = new BottomLeftCornerSprite(context);
        topLeftCorner = new TopLeftCornerSprite(context);
        topRightCorner = new TopRightCornerSprite(context);

        rotateHandle = new DeleteSprite(context);

        edgeLineSprite = new WallSprite(context);
        areaSprite = new AreaTextureSprite(context);
        edgeShadow = new AreaSprite(context);
        indicator = new LineSprite(context);
    }

    /**
     * Tests endpoint 0, then endpoint 1, then the delete handle, each within a radius of 0.05, and
     * returns the first hit: 0 or 1 for an endpoint (also stored in editCornerId), 4 for delete,
     * -1 for none. The delete position repeats the formula in layoutHandles, so it matches the
     * drawn handle only if layoutHandles ran after the last change to points.
     */
    private int hitLineHandle(float x, float y) {
        for (int i=0; i<3; i++) {
            if (i == 2) {
                float deleteX = (points[0] + points[2])/2f - offsetX*8;
                float deleteY = (points[1] + points[3])/2f + offsetY*8;
                double distance = Math.sqrt(Math.pow(deleteX-x, 2) + Math.pow(deleteY-y, 2));
                if (distance < 0.05f) {
                    // A delete hit ends editing, so the next hitTest returns -1 at once.
                    editable = false;
                    selectedIndex = -1;
                    RenderLog.info("AreaMap","isInLineCircle delete");
                    return 4;
                }
            }else {
                float handleX = points[i*2];
                float handleY = points[i*2+1];
                double distance = Math.sqrt(Math.pow(handleX-x, 2) + Math.pow(handleY-y, 2));
                if (distance < 0.05f) {
                    editCornerId = i;
                    RenderLog.info("AreaMap","isInLineCircle mEditLineCornerId : " + editCornerId);
                    return editCornerId;
                }
            }
        }
        return -1;
    }

    /**
     * Picks the nearest of the four corners and the delete handle, then accepts it only within
     * 0.05. With top-left at (0, 1), a touch at (0.02, 0.99) is about 0.022 away and yields corner
     * 0. Ties keep the lower index because the comparison is strict.
     */
    private int hitRectHandle(float x, float y) {
        double distance = Double.MAX_VALUE;
        int cornerId = -1;
        for (int i=0; i<5; i++) {
            float handleX;
            float handleY;
            if (i == 4) {
                handleX = (points[4] + points[0])/2f;
                // Same spot as the rotateHandle pose set in updateHandles, before sprite scaling.
                handleY = points[1] + GlobalView.screenResolution * 8;
            }else {
                handleX = points[i*2];
                handleY = points[i*2+1];
            }

            double currentDistance = Math.sqrt(Math.pow(handleX-x, 2) + Math.pow(handleY-y, 2));
            if (distance > currentDistance) {
                distance = currentDistance;
                cornerId = i;
            }
        }
        if (distance < 0.05f) {
            if (cornerId == 4) {
                editable = false;
                selectedIndex = -1;
                // The listener is optional; editing state is cleared either way.
                if (null != areaListener) {
                    areaListener.onDelete(this);
                }
                RenderLog.debug("AreaMap","isInRectCircle delete : " + activeIndex);
                return 4;
            }else {
                editCornerId = cornerId;
                RenderLog.info("AreaMap","isInRectCircle mEditCornerId : " + editCornerId);
                return editCornerId;
            }
        }
        return -1;
    }

    /**
     * Builds a quad two screenResolution units wide around the segment (p0+n, p0-n, p1-n, p1+n,
     * where n is the perpendicular offset) for the indicator and wall sprites, and places the
     * delete handle at the midpoint plus eight times n. atan returns an angle between -pi/2 and
     * pi/2, so cos is never negative and the handle sits on the upper side whichever endpoint
     * comes first. Coincident endpoints give 0/0 and make every derived value NaN.
     */
    private void layoutHandles(float[] poly) {

        float scaleRatio = this.scale / GlobalView.screenResolution;
        float angle = (float) Math.atan((poly[1] - poly[3]) / (poly[0] - poly[2]));
        float arrowLength = GlobalView.screenResolution;
        this.offsetX = arrowLength * (float)Math.sin(angle);
        this.offsetY = GlobalView.screenResolution * (float)Math.cos(angle);

        float arrowHeadX = (poly[0] + poly[2])/2f - offsetX * 8;
        float arrowHeadY = (poly[1] + poly[3])/2f + 8 * offsetY;

        float[] coordinates = new float[8];
        coordinates[0] =  poly[0] - 1 * offsetX;
        coordinates[1] =  poly[1] + 1 * offsetY;
        coordinates[2] =  poly[0] + 1 * offsetX;
        coordinates[3] =  poly[1] - 1 * offsetY;
        coordinates[4] =  poly[2] + 1 * offsetX;
        coordinates[5] =  poly[3] - 1 * offsetY;
        coordinates[6] =  poly[2] - 1 * offsetX;
        coordinates[7] =  poly[3] + 1 * offsetY;

        indicator.setPoints(coordinates);
        edgeLineSprite.setArea(coordinates);

        // Only this pose is scaled by scale over screenResolution; the quad stays in shape
        // coordinates.
        float[] deletePose = new float[3];
        deletePose[0] = arrowHeadX * scaleRatio;
        deletePose[1] = arrowHeadY * scaleRatio;
        deletePose[2] = 0;
        rotateHandle.setPose(deletePose);
    }

    /**
     * First requires the touch within 0.05 of the infinite line ax + by + c = 0 through both
     * endpoints. It then rejects points past the ends by requiring the summed distances to the
     * endpoints to stay under a slightly enlarged segment length. For a segment from (0,0) to
     * (1,0), the point (0.5, 0.01) sums to about 1.0002 and passes, while (1.2, 0) sums to 1.4
     * against a bound near 1.051 and fails. Coincident endpoints give a NaN distance and never
     * match.
     */
    private boolean isOnEdge(float x, float y) {
        float a = points[3] - points[1];
        float b = points[0] - points[2];
        float c = points[2] * points[1] - points[0] * points[3];
        double d = Math.abs(a * x + b * y + c) / Math.sqrt(a*a+b*b);

        if (d < 0.05f) {

            double len = Math.sqrt(Math.pow(points[2]-points[0], 2) + Math.pow(points[3]-points[1], 2));
            float len1 = (float) len;

            float len3 = (float) Math.sqrt(Math.pow(x-points[0], 2) + Math.pow(y-points[1], 2)) +
                    (float) Math.sqrt(Math.pow(x-points[2], 2) + Math.pow(y-points[3], 2));

            if (len3 < Math.sqrt(len1*len1 + 0.0025000002f) + 0.05f ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 when the point lies outside the rectangle grown by 0.2 * screenResolution / scale
     * on each side. Otherwise it returns the 1-based number of the nearest corner (1 top-left, 2
     * bottom-left, 3 bottom-right, 4 top-right), compared by squared distance, with ties going to
     * the lower number. These numbers are one higher than the corner ids kept in editCornerId.
     */
    private int nearestCorner(float[] poly, float[] point) {
        float threshold = 0.2f * GlobalView.screenResolution / this.scale;
        float x = point[0];
        float y = point[1];

        if (x < poly[0] - threshold || y > poly[1] + threshold
                || x > poly[4] + threshold || y < poly[5] - threshold) {
            return 0;
        }

        double distance1 = Math.pow(x - poly[0], 2) + Math.pow(poly[1] - y, 2);  //左上
        double distance2 = Math.pow(x - poly[2], 2) + Math.pow(poly[3] - y, 2);  //左下
        double distance3 = Math.pow(poly[4] - x, 2) + Math.pow(y - poly[5], 2);  //右下
        double distance4 = Math.pow(poly[6] - x, 2) + Math.pow(poly[7] - y, 2);  //右上
        double minDistance = Math.min(Math.min(Math.min(distance1, distance2), distance3), distance4);
        if (minDistance == distance1) {
            return 1;
        }else if (minDistance == distance2) {
            return 2;
        }else if (minDistance == distance3) {
            return 3;
        }else if (minDistance == distance4) {
            return 4;
        }
        return 0;
    }

    /**
     * Moves endpoint 0 or 1, chosen by editCornerId, by the touch delta; any other id leaves the
     * line unchanged. If the segment becomes shorter than minSize, the moved endpoint is put back
     * on the same line at exactly minSize from the fixed one. With p1 at (0,0), minSize 0.1 and p0
     * dragged to (0.03, 0.04), the length 0.05 is too short, cos and sin are 0.6 and 0.8, and p0
     * becomes (0.06, 0.08).
     */
    private void dragEdgeSide(float[] poly, float[] oldPoint, float[] newPoint) {
        if (editCornerId == 0) {
            poly[0] = poly[0] + (newPoint[0] - oldPoint[0]);
            poly[1] = poly[1] + (newPoint[1] - oldPoint[1]);
            double length = Math.sqrt(Math.pow(poly[2] - poly[0], 2) + Math.pow(poly[3] - poly[1], 2));
            if (length < minSize) {
                float line_angle = (float) Math.atan((poly[1] - poly[3]) / (poly[0] - poly[2]));
                // atan loses the direction's sign, so the x order of the endpoints decides which
                // way along the line to step.
                if (poly[0] > poly[2]) {
                    poly[0] = poly[2] + minSize * (float)Math.cos(line_angle);
                    poly[1] = poly[3] + minSize * (float)Math.sin(line_angle);
                }else {
                    poly[0] = poly[2] - minSize * (float)Math.cos(line_angle);
                    poly[1] = poly[3] - minSize * (float)Math.sin(line_angle);
                }
            }
        }
        else if (editCornerId == 1) {
            poly[2] = poly[2] + (newPoint[0] - oldPoint[0]);
            poly[3] = poly[3] + (newPoint[1] - oldPoint[1]);
            double length = Math.sqrt(Math.pow(poly[2] - poly[0], 2) + Math.pow(poly[3] - poly[1], 2));
            if (length < minSize) {
                float line_angle = (float) Math.atan((poly[1] - poly[3]) / (poly[0] - poly[2]));
                if (poly[2] > poly[0]) {
                    poly[2] = poly[0] + minSize * (float)Math.cos(line_angle);
                    poly[3] = poly[1] + minSize * (float)Math.sin(line_angle);
                }else {
                    poly[2] = poly[0] - minSize * (float)Math.cos(line_angle);
                    poly[3] = poly[1] - minSize * (float)Math.sin(line_angle);
                }
            }
        }
    }

    /**
     * Moves the grabbed corner by the touch delta and clamps each axis so the opposite side stays
     * at least minSize away. It then copies the new x and y into the neighbouring corners that
     * share them, keeping the rectangle axis-aligned. With left 0, right 1 and minSize 0.1,
     * dragging top-left right by 0.95 would leave a width of 0.05, so left is set to 0.9.
     */
    private void dragCorner(float[] poly, float[] oldPoint, float[] newPoint) {
        if (editCornerId == 0) {
            poly[0] = poly[0] + (newPoint[0] - oldPoint[0]);
            poly[0] = poly[4] - poly[0] > minSize ? poly[0] : poly[4] - minSize;

            poly[1] = poly[1] + (newPoint[1] - oldPoint[1]);
            poly[1] = poly[1] - poly[5] > minSize ? poly[1] : poly[5] + minSize;

            // Bottom-left shares the left x and top-right shares the top y with the corner just
            // moved.
            poly[2] = poly[0];
            poly[7] = poly[1];
        }
        else if (editCornerId == 1) {
            poly[2] = poly[2] + (newPoint[0] - oldPoint[0]);
            poly[2] = poly[6] - poly[2] > minSize ? poly[2] : poly[6] - minSize;

            poly[3] = poly[3] + (newPoint[1] - oldPoint[1]);
            poly[3] = poly[7] - poly[3] > minSize ? poly[3] : poly[7] - minSize;

            poly[0] = poly[2];
            poly[5] = poly[3];
        }
        else if (editCornerId == 2) {
            poly[4] = poly[4] + (newPoint[0] - oldPoint[0]);
            poly[4] = poly[4] - poly[0] > minSize ? poly[4] : poly[0] + minSize;

            poly[5] = poly[5] + (newPoint[1] - oldPoint[1]);
            poly[5] = poly[1] - poly[5] > minSize ? poly[5] : poly[1] - minSize;

            poly[3] = poly[5];
            poly[6] = poly[4];
        }
        else if (editCornerId == 3) {
            poly[6] = poly[6] + (newPoint[0] - oldPoint[0]);
            poly[6] = poly[6] - poly[2] > minSize ? poly[6] : poly[2] + minSize;

            poly[7] = poly[7] + (newPoint[1] - oldPoint[1]);
            poly[7] = poly[7] - poly[3] > minSize ? poly[7] : poly[3] + minSize;

            poly[4] = poly[6];
            poly[1] = poly[7];
        }
    }

    public boolean isMirrored(){

        return mirrored;
    }

    public void setAreaListener(AreaListener areaListener){
        this.areaListener = areaListener;
    }

    public void setVisible(boolean isVisible){

    }

    public void setEditable(boolean editable){
        this.editable = editable;
    }

    public void setEditCornerId(int editCornerId){this.editCornerId = editCornerId;}

    public void setTextureIndex(int textureIndex){
        this.textureIndex = textureIndex;
    }

    public void setPoints(float[] areaPoints){
        this.points = areaPoints;
    }

    public void setScale(float scale){
        this.scale = scale;
    }

    /**
     * Shifts the rectangle vertically while keeping its height: a top corner leaves the top edge d
     * below the touch, and a bottom corner leaves the bottom edge d above it. With height 0.4, d
     * 0.15 and a touch at y 0.5 near top-left, top becomes 0.35 and bottom -0.05. Returns false
     * without changes when nearestCorner rejects the point.
     */
    public boolean dragVerticalEdge(float[] point){

        float[] poly = getPoints();
        float distance = Math.abs(poly[1] - poly[5]);
        // Unlike dragVerticalEdgePlain, adds 0.05 to the margin.
        float d = 0.2f * GlobalView.screenResolution / this.scale + 0.05f;
        int cornerIndex = nearestCorner(poly, point);

        if (cornerIndex == 1 || cornerIndex == 4) {
            poly[1] = point[1] - d;
            poly[7] = point[1] - d;
            poly[3] = point[1] - d - distance;
            poly[5] = point[1] - d - distance;

            // poly is the stored array itself, so this stores the same reference again.
            setPoints(poly);
            updateHandles(poly);
            return true;
        }else if(cornerIndex == 2 || cornerIndex == 3){
            poly[1] = point[1] + d + distance;
            poly[7] = point[1] + d + distance;
            poly[3] = point[1] + d;
            poly[5] = point[1] + d;

            setPoints(poly);
            updateHandles(poly);
            return true;
        }
        return false;
    }

    /**
     * Horizontal counterpart that keeps the width: a left corner leaves the left edge d right of
     * the touch, and a right corner leaves the right edge d left of it.
     */
    public boolean dragHorizontalEdge(float[] point){

        float[] poly = getPoints();
        float distance = Math.abs(poly[4] - poly[0]);
        float d = 0.2f * GlobalView.screenResolution / this.scale;
        int cornerIndex = nearestCorner(poly, point);

        if (cornerIndex == 1 || cornerIndex == 2) {
            poly[0] = point[0] + d;
            poly[2] = point[0] + d;
            poly[4] = point[0] + d + distance;
            poly[6] = point[0] + d + distance;

            setPoints(poly);
            updateHandles(poly);
            return true;
        }else if(cornerIndex == 3 || cornerIndex == 4){
            poly[0] = point[0] - d - distance;
            poly[2] = point[0] - d - distance;
            poly[4] = point[0] - d;
            poly[6] = point[0] - d;

            setPoints(poly);
            updateHandles(poly);
            return true;
        }
        return false;
    }

    /**
     * Same as dragVerticalEdge except that the margin d has no extra 0.05.
     */
    public boolean dragVerticalEdgePlain(float[] point){

        float[] poly = getPoints();
        float distance = Math.abs(poly[1] - poly[5]);
        float d = 0.2f * GlobalView.screenResolution / this.scale;
        int cornerIndex = nearestCorner(poly, point);

        if (cornerIndex == 1 || cornerIndex == 4) {
            poly[1] = point[1] - d;
            poly[7] = point[1] - d;
            poly[3] = point[1] - d - distance;
            poly[5] = point[1] - d - distance;

            setPoints(poly);
            updateHandles(poly);
            return true;
        }else if(cornerIndex == 2 || cornerIndex == 3){
            poly[1] = point[1] + d + distance;
            poly[7] = point[1] + d + distance;
            poly[3] = point[1] + d;
            poly[5] = point[1] + d;

            setPoints(poly);
            updateHandles(poly);
            return true;
        }
        return false;
    }

    /**
     * Passes rectangle geometry to the shape sprites unscaled, while handle poses are multiplied
     * by scale / screenResolution and rotated by pi/2. Only the corner set matching isMirrored is
     * updated, which is the set drawSprites draws, so the other set keeps its old poses.
     */
    public void updateHandles(float[] poly){

        float spriteRatio = this.scale / GlobalView.screenResolution;
        edgeLineSprite.setArea(poly);
        areaSprite.updateVertices(poly);
        edgeShadow.setArea(poly);
        indicator.setPoints(poly);

        float x = (poly[4] + poly[0]) / 2f;
        // Eight screenResolution units above the middle of the top edge, the spot hitRectHandle
        // tests.
        float y = poly[1] + GlobalView.screenResolution * 8;
        rotateHandle.setPose(new float[]{ x * spriteRatio, y * spriteRatio, 0 });

        if (isMirrored()) {
            handleOne.setPose(new float[]{ poly[0] * spriteRatio, poly[1] * spriteRatio, (float)(Math.PI /2) });
            handleTwo.setPose(new float[]{ poly[2] * spriteRatio, poly[3] * spriteRatio, (float)(Math.PI /2) });
            handleThree.setPose(new float[]{ poly[4] * spriteRatio, poly[5] * spriteRatio, (float)(Math.PI /2) });
            handleFour.setPose(new float[]{ poly[6] * spriteRatio, poly[7] * spriteRatio, (float)(Math.PI /2) });
        }else {
            topLeftCorner.setPose(new float[]{ poly[0] * spriteRatio, poly[1] * spriteRatio, (float)(Math.PI /2) });
            bottomLeftCorner.setPose(new float[]{ poly[2] * spriteRatio, poly[3] * spriteRatio, (float)(Math.PI /2) });
            bottomRightCorner.setPose(new float[]{ poly[4] * spriteRatio, poly[5] * spriteRatio, (float)(Math.PI /2) });
            topRightCorner.setPose(new float[]{ poly[6] * spriteRatio, poly[7] * spriteRatio, (float)(Math.PI /2) });
        }
    }

    /**
     * Creates textures for every sprite the editor owns and must come before any draw method;
     * AreaTextureSprite recycles its bitmaps after uploading.
     */
    public void uploadSprites(){

        edgeLineSprite.loadTexture();
        areaSprite.loadTexture();
        edgeShadow.loadTexture();
        indicator.loadTexture();
        rotateHandle.loadTexture();

        handleThree.loadTexture();
        handleTwo.loadTexture();
        handleOne.loadTexture();
        handleFour.loadTexture();

        bottomRightCorner.loadTexture();
        bottomLeftCorner.loadTexture();
        topLeftCorner.loadTexture();
        topRightCorner.loadTexture();

    }

    /**
     * Rectangles check the box from top-left to bottom-right with a 0.0001 tolerance, so a touch
     * exactly on an edge counts as inside.
     */
    public boolean containsPoint(float x, float y) {

        if (shapeType == 2) {
            return isOnEdge(x, y);
        }
        return (x >= points[0] - 0.0001f  && y <= points[1] + 0.0001f
                && x <= points[4] + 0.0001f && y >= points[5] - 0.0001f);
    }

    /**
     * Translates by bPoint minus aPoint. The rectangle is rebuilt from left, top, right and
     * bottom, so all eight values agree afterwards.
     */
    public void moveBy(float[] aPoint, float[] bPoint) {

        float[] poly = getPoints();
        if (shapeType == 2) {
            poly[0] = poly[0] + (bPoint[0] - aPoint[0]);
            poly[1] = poly[1] + (bPoint[1] - aPoint[1]);
            poly[2] = poly[2] + (bPoint[0] - aPoint[0]);
            poly[3] = poly[3] + (bPoint[1] - aPoint[1]);
            layoutHandles(poly);
        }else {
            float left = poly[0] + (bPoint[0] - aPoint[0]);
            float top = poly[1] + (bPoint[1] - aPoint[1]);
            float right = poly[4] + (bPoint[0] - aPoint[0]);
            float bottom = poly[5] + (bPoint[1] - aPoint[1]);

            poly[0] = left;
            poly[1] = top;
            poly[2] = left;
            poly[3] = bottom;
            poly[4] = right;
            poly[5] = bottom;
            poly[6] = right;
            poly[7] = top;

            updateHandles(poly);
        }
    }

    /**
     * Depends on editCornerId from an earlier hitTest or setEditCornerId; with -1 or 4 the shape
     * stays put, but its sprites are still refreshed.
     */
    public void resizeBy(float[] aPoint, float[] bPoint) {
        float[] poly = getPoints();
        if (this.shapeType == 2) {
            dragEdgeSide(poly, aPoint, bPoint);
            layoutHandles(poly);
        }
        else {
            dragCorner(poly, aPoint, bPoint);
            updateHandles(poly);
        }
    }

    /**
     * Draws the shape body: the wall sprite when mirrored, otherwise the area sprite with its
     * normal texture.
     */
    public void onTouchDown(int uMVPMatrix, int uTexMatrix){
        if(isMirrored()){
            edgeLineSprite.drawWall(uMVPMatrix, uTexMatrix);
        }else {
            areaSprite.drawNormal(uMVPMatrix, uTexMatrix);
        }
    }

    /**
     * Corner handles are drawn only for shapeType 1.
     */
    public void drawSprites(int uMVPMatrix, int uTexMatrix){

        if (shapeType == 1) {
            if (isMirrored()) {
                handleOne.draw(uMVPMatrix, uTexMatrix);
                handleTwo.draw(uMVPMatrix, uTexMatrix);
                handleThree.draw(uMVPMatrix, uTexMatrix);
                handleFour.draw(uMVPMatrix, uTexMatrix);
            }else {
                topLeftCorner.draw(uMVPMatrix, uTexMatrix);
                bottomLeftCorner.draw(uMVPMatrix, uTexMatrix);
                bottomRightCorner.draw(uMVPMatrix, uTexMatrix);
                topRightCorner.draw(uMVPMatrix, uTexMatrix);
            }
        }
    }

    /**
     * Draws the shape body with the edit texture, through the same sprite choice as onTouchDown.
     */
    public void onTouchUp(int uMVPMatrix, int uTexMatrix){

        if(isMirrored()){
            edgeLineSprite.drawEdit(uMVPMatrix, uTexMatrix);
        }else {
            areaSprite.drawEdit(uMVPMatrix, uTexMatrix);
        }
    }

    /**
     * Draws the indicator as a warning line; direction and offset go straight to LineSprite.
     */
    public void animateIndicator(int uMVPMatrix, int uTexMatrix, int direction, float offset) {
        if(isMirrored()){
            indicator.drawWarningLine(uMVPMatrix, uTexMatrix, direction, offset);
        }else {
            indicator.drawWarningLine(uMVPMatrix, uTexMatrix, direction, offset);
        }
    }

    /**
     * Same as animateIndicator but with the indicator's normal line style.
     */
    public void fadeIndicator(int uMVPMatrix, int uTexMatrix, int direction, float offset) {

        if(isMirrored()){
            indicator.drawNormalLine(uMVPMatrix, uTexMatrix, direction, offset);
        }else {
            indicator.drawNormalLine(uMVPMatrix, uTexMatrix, direction, offset);
        }
    }

    /**
     * Draws the DeleteSprite at the pose last set by updateHandles or layoutHandles.
     */
    public void onRotateTouch(int uMVPMatrix, int uTexMatrix){
        rotateHandle.draw(uMVPMatrix, uTexMatrix);
    }

    // Getters
    public int getLineIndex() { return lineIndex; }
    public int getEditCornerId() { return editCornerId; }
    public int getSelectedIndex() { return selectedIndex; }
    public int getActiveIndex() { return activeIndex; }
    public int getTextureIndex() { return textureIndex; }
    public float[] getPoints() { return points; }
    public int getShapeType() { return shapeType; }
    public boolean isEditable() { return editable; }
    public boolean isSelected() { return selected; }

    /**
     * Returns -1 when not editable; otherwise returns a corner id (0 to 3, or 0 to 1 for a line),
     * 4 for the delete handle, or -1 for a miss.
     */
    public int hitTest(float x, float y) {
        if (!editable) return -1;
        if (shapeType == 2) {
            return hitLineHandle(x, y);
        } else {
            return hitRectHandle(x, y);
        }
    }
}
