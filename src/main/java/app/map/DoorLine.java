/*
 * Builds the vertex list for one door line as a band of quads along the segment between two
 * points, and packs it into a direct float buffer. updateDoorLine is the entry point: hide clears
 * the list, addDashedLine walks the segment in fixed x steps and appends a quad per step through
 * addQuad, then uploadVertices copies the list into vertexBuffer4. Each vertex is three floats: x,
 * y, and a third value that alternates between the caller's lineLength and 2 from one step to the
 * next. The start and end setters only store coordinates for the getters and toString; the
 * geometry comes from updateDoorLine's arguments.
 */
package app.map;

import android.content.Context;

import com.mivevo.glview.GlobalView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class DoorLine extends GlSprite {
    private float mDoorStartX;
    private float mDoorStartY;
    private float mDoorEndX;
    private float mDoorEndY;
    private int mDoorId;

    private float stepSize = 0.01f;
    /**
     * Flat x, y, third-value triples, filled by addDashedLine and addQuad and emptied by hide.
     */
    private ArrayList vertices2 = new ArrayList<Float>();
    private FloatBuffer vertexBuffer4;

    public DoorLine(Context context) {
        super(context);
    }

    /**
     * The walk always starts at the endpoint with the smaller x and moves toward the larger one,
     * taking y from the line's slope, so both argument orders give the same quads. Even steps
     * carry lineLength as the third value and odd steps carry 2. A vertical segment gives zero
     * steps and adds only the two closing vertices.
     */
    private void addDashedLine(float startX, float startY, float endX, float endY, float lineLength) {
        float dx = endX - startX;
        float dy = endY - startY;
        float distance = (float)Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
        float vx = dx / distance;
        float vy = dy / distance;
        // Half-width of the band, used for the two closing vertices where the walk ends.
        float dashLength = GlobalView.screenResolution * 0.704f;
        float widthVector = vy * dashLength;
        float heightVector = vx * dashLength;
        // Number of 0.01 steps along x. An x run of 0.05 gives 5 steps.
        int k = Math.round(Math.abs(dx) / stepSize);

        for (int i=0; i < k; i++) {
            float dl = i*stepSize;
            float dl2 = (i+1)*stepSize;
            if(startX < endX){
                // Clamps the last step so it never passes endX; dl2 then equals the whole x run.
                if(startX + dl2 > endX){
                    dl2 = dx;
                }
                if(startY < endY){
                    if(i % 2 == 0){
                        addQuad(startX + dl, startY + dl * vy / vx, startX + dl2, startY + dl2 * vy / vx,lineLength);
                    }else{
                        addQuad(startX + dl, startY + dl * vy / vx, startX + dl2, startY + dl2 * vy / vx,2f);
                    }
                }else{
                    if(i % 2 == 0){
                        // Falling line: y is measured back from endY, so at dl = 0 it is endY plus
                        // dx times the slope, which is startY.
                        addQuad(startX + dl, (dx - dl) * Math.abs(vy / vx) + endY, startX + dl2, (dx - dl2) * Math.abs(vy / vx) + endY,lineLength);
                    }else{
                        addQuad(startX + dl, (dx - dl) * Math.abs(vy / vx) + endY, startX + dl2, (dx - dl2) * Math.abs(vy / vx) + endY,2f);
                    }
                }
            }else{
                if(endX + dl2 > startX){
                    dl2 = startX - endX;
                }
                if(endY < startY){
                    if(i % 2 == 0){
                        addQuad(endX + dl, endY + dl * vy / vx, endX + dl2, endY + dl2 * vy / vx,lineLength);
                    }else{
                        addQuad(endX + dl, endY + dl * vy / vx, endX + dl2, endY + dl2 * vy / vx,2f);
                    }
                }else{
                    if(i % 2 == 0){
                        addQuad(endX + dl, (startX - endX - dl) * Math.abs(vy / vx) + startY, endX + dl2, (startX - endX - dl2)* Math.abs(vy / vx) + startY ,lineLength);
                    }else{
                        addQuad(endX + dl, (startX - endX - dl) * Math.abs(vy / vx) + startY, endX + dl2, (startX - endX - dl2)* Math.abs(vy / vx) + startY,2f);
                    }
                }
            }


        }
        // Closes the strip with two vertices offset across the line at the larger-x point, where
        // the walk ends. The offset is perpendicular to the walk direction times the half-width.
        float closeX = endX;
        float closeY = endY;
        if (startX >= endX) {
            closeX = startX;
            closeY = startY;
            widthVector = -widthVector;
            heightVector = -heightVector;
        }
        vertices2.add(closeX - widthVector);
        vertices2.add(closeY + heightVector);
        vertices2.add(lineLength);

        vertices2.add(closeX + widthVector);
        vertices2.add(closeY - heightVector);
        vertices2.add(lineLength);
    }

    /**
     * Offsets both ends of the step by the unit normal (-dy, dx)/length times the fixed
     * half-width. The vertices come out left then right at the start, then left then right at the
     * end. For a step from (0,0) to (0.01,0) the offsets are purely in y, giving (0,w), (0,-w),
     * (0.01,w) and (0.01,-w).
     */
    private void addQuad(float x1, float y1, float x2, float y2, float lineLength) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float distance = (float)Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
        float vx = dy / distance;
        float vy = dx / distance;
        float temp_width = GlobalView.screenResolution * 0.704f;
        float widthVector = vx * temp_width;
        float heightVector = vy * temp_width;

        vertices2.add(x1 - widthVector);
        vertices2.add(y1 + heightVector);
        vertices2.add(lineLength);

        vertices2.add(x1 + widthVector);
        vertices2.add(y1 - heightVector);
        vertices2.add(lineLength);

        vertices2.add(x2 - widthVector);
        vertices2.add(y2 + heightVector);
        vertices2.add(lineLength);

        vertices2.add(x2 + widthVector);
        vertices2.add(y2 - heightVector);
        vertices2.add(lineLength);
    }

    @Override
    public void hide() {
        vertices2.clear();
        uploadVertices();
    }

    public void setVisible(boolean visible) {

    }

    public float getDoorEndX() {
        return mDoorEndX;
    }

    public float getDoorEndY() {
        return mDoorEndY;
    }

    public float getDoorStartX() {
        return mDoorStartX;
    }

    public float getDoorStartY() {
        return mDoorStartY;
    }

    public void setDoorEndX(float doorEndX) {
        mDoorEndX = doorEndX;
    }

    public void setDoorEndY(float doorEndY) {
        mDoorEndY = doorEndY;
    }

    public void setDoorId(int doorId) {
        mDoorId = doorId;
    }

    public void setDoorStartX(float doorStartX) {
        mDoorStartX = doorStartX;
    }

    public void setDoorStartY(float doorStartY) {
        mDoorStartY = doorStartY;
    }

    @Override
    public String toString() {
        return "DoorLine{" +
                "mDoorStartX=" + mDoorStartX +
                ", mDoorStartY=" + mDoorStartY +
                ", mDoorEndX=" + mDoorEndX +
                ", mDoorEndY=" + mDoorEndY +
                ", mDoorId=" + mDoorId +
                '}';
    }

    /**
     * Copies the boxed floats into a direct buffer in native byte order, 4 bytes each, and rewinds
     * it so reads start at the first float. It must run after every change to the list for the
     * buffer to match.
     */
    public void uploadVertices() {
        float[] array = new float[vertices2.size()];
        for (int i=0; i<vertices2.size(); i++) {
            array[i] = (float)vertices2.get(i);
        }

        ByteBuffer bb = ByteBuffer.allocateDirect(array.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer4 = bb.asFloatBuffer();
        vertexBuffer4.put(array);
        vertexBuffer4.position(0);
    }

    // x1,y1: the first point of the door line
    // x2,y2: the last point of the door line
    public void updateDoorLine(float x1,float y1,float x2,float y2,float lineLength) {
        // Clearing first keeps the old line's quads out of the new one; the final upload replaces
        // the empty buffer that hide left.
        hide();
        addDashedLine(x1, y1, x2, y2, lineLength);
        uploadVertices();
    }


}
