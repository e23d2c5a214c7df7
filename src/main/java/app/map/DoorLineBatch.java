/*
 * Collects several dashed door lines into one vertex list and draws them together as a single
 * triangle strip. updateDoorLine clears the list and adds one line, while refreshDoorLine appends
 * a line without clearing, so a batch is one update followed by refreshes. addDashedLine cuts each
 * segment into equal steps, keeps every other step as a dash and hands it to addQuad, which
 * bridges the dashes with repeated vertices. uploadVertices then packs the list into vertexBuffer5
 * for draw.
 */
package app.map;

import android.content.Context;
import android.opengl.GLES20;

import com.mivevo.glview.GlobalView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class DoorLineBatch extends GlSprite {

    private float stepSize = 0.01f;
    /**
     * Flat x, y, lineWidth triples shared by every line in the batch.
     */
    private ArrayList vertices3 = new ArrayList<Float>();
    private FloatBuffer vertexBuffer5;

    public DoorLineBatch(Context context) {
        super(context);
    }

    /**
     * The step length is recomputed from the screen resolution on every call, and the count is the
     * number of whole steps that fit. With a step of 1 and a length of 5.5, ceil gives 6, and 6 >
     * 5.5 drops it to 5, so the dashes cover steps 0, 2 and 4. Odd steps are the gaps. Each branch
     * walks from the start point along the line, except a vertical line going down, which walks up
     * from endY.
     */
    private void addDashedLine(float startX, float startY, float endX, float endY, float lineWidth) {
        float dx = endX - startX;
        float dy = endY - startY;
        float distance = (float)Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
        stepSize = GlobalView.screenResolution * 3.6f;
        float unitX = dx / distance;
        float unitY = dy / distance;
        int count = (int)Math.ceil(distance/stepSize);
        if(stepSize*count > distance){
            count --;
        }

        for (int i=0; i < count; i++) {
            if (i % 2 != 0) continue;
            float dl = i* stepSize;
            float dl2 = (i+1)* stepSize;
            if(startX < endX){
                if(startX + dl2*unitX > endX){
                    dl2 = dx;
                }
                if(startY < endY){

                    float xl0 = startX + dl * unitX;
                    float yl0 = startY + dl * unitY;
                            float xl1 = startX + dl2*unitX;
                            float yl1 = startY + dl2*unitY;
                    int value = i % 2;
                    addQuad(xl0, yl0, xl1, yl1,lineWidth);
                }else{
                    // k_positive is -unitY, so this is the same walk as above; once a step would
                    // go below endY the method returns and no later dashes are added.
                    float k_positive = (startY - endY)/distance;
                    float yl0 = startY - dl*k_positive;
                    if(yl0 < endY) return;
                            float yl1 = startY - dl2*k_positive;
                    if(yl1 < endY) return;
                    float xl0 = startX + dl * unitX;
                    float xl1 = startX + dl2*unitX;
                    int value = i % 2;
                    addQuad(xl0, yl0, xl1, yl1,lineWidth);
                }
            }else if(startX == endX){
                if(startY < endY){
                    int value = i % 2;
                    addQuad(startX,startY + dl,startX,startY + dl2,lineWidth);
                }else{
                    int value = i % 2;
                    addQuad(startX,endY + dl, startX,endY + dl2,lineWidth);
                }
            }else{
                // k1 is -unitX, so subtracting dl*k1 from startX moves toward endX; if the step
                // start has already passed endX, the step end is clamped to the x run.
                float dx1 = startX - endX;
                float k1 = dx1/distance;
                float startX2 = startX-dl*k1;
                if(startX2 < endX) dl2 = dx1;
                if(startY > endY){
                    float k2 = (startY - endY)/distance;
                    float yl0 = startY - dl*k2;
                    float yl1 = startY - dl2*k2;

                    float xl0 = startX - dl*k1;
                    float xl1 = startX - dl2*k1;
                    int value = i % 2;
                    addQuad(xl0, yl0, xl1, yl1,lineWidth);
                }else{
                    float yl0 = startY + dl * unitY;
                    float yl1 = startY + dl2*unitY;
                    float xl0 = startX2;
                    float xl1 = startX - dl2*k1;
                    int value = i % 2;
                    addQuad(xl0, yl0, xl1, yl1,lineWidth);
                }

            }


        }
    }

    /**
     * Each dash after the first begins by repeating the previous last vertex and then its own
     * first vertex. In a triangle strip these two extra vertices only make zero-area triangles, so
     * the dashes stay apart instead of being joined by filled triangles. A dash therefore adds 6
     * vertices, or 4 if it is the first.
     */
    private void addQuad(float x1, float y1, float x2, float y2, float lineWidth) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float distance = (float)Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
        float vx = dy / distance;
        float vy = dx / distance;
        float temp_width = GlobalView.screenResolution * 0.704f;
        float widthVector = vx * temp_width;
        float heightVector = vy * temp_width;

        if (!vertices3.isEmpty()) {
            int n = vertices3.size();
            vertices3.add(vertices3.get(n - 3));
            vertices3.add(vertices3.get(n - 2));
            vertices3.add(vertices3.get(n - 1));
            vertices3.add(x1 - widthVector);
            vertices3.add(y1 + heightVector);
            vertices3.add(lineWidth);
        }

        vertices3.add(x1 - widthVector);
        vertices3.add(y1 + heightVector);
        vertices3.add(lineWidth);

        vertices3.add(x1 + widthVector);
        vertices3.add(y1 - heightVector);
        vertices3.add(lineWidth);

        vertices3.add(x2 - widthVector);
        vertices3.add(y2 + heightVector);
        vertices3.add(lineWidth);

        vertices3.add(x2 + widthVector);
        vertices3.add(y2 - heightVector);
        vertices3.add(lineWidth);
    }

    @Override
    public void hide() {
        vertices3.clear();
        uploadVertices();
    }

    /**
     * Draws nothing until there are at least two vertices. The caller supplies the program and its
     * locations; positions are read three floats at a time, so the width value goes in as the
     * third component.
     */
    public void draw(float[] matrix, int programObjectId, int matrixLoc, int positionLoc, int pointSizeLoc, float pointSize) {
        int pointCount = vertices3.size()/3;
        if(pointCount<=1) return;
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glUseProgram(programObjectId);
        GLES20.glUniformMatrix4fv(matrixLoc, 1, false, matrix, 0);
        GLES20.glEnableVertexAttribArray(positionLoc);
        GLES20.glVertexAttribPointer(positionLoc, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer5);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertices3.size()/3);
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisable(GLES20.GL_BLEND);
    }


    public void uploadVertices() {
        float[] array = new float[vertices3.size()];
        for (int i=0; i<vertices3.size(); i++) {
            array[i] = (float)vertices3.get(i);
        }

        ByteBuffer bb = ByteBuffer.allocateDirect(array.length * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer5 = bb.asFloatBuffer();
        vertexBuffer5.put(array);
        vertexBuffer5.position(0);
    }

    // x1,y1 : the first point of door line
    // x2,y2 : the last point of the door line
    public void updateDoorLine(float x1,float y1,float x2,float y2,float lineWidth) {
        hide();
        addDashedLine(x1, y1, x2, y2, lineWidth);
        uploadVertices();
    }

    public void refreshDoorLine(float x1,float y1,float x2,float y2,float lineWidth){
        // Appends to the current batch; the list is never cleared here.
        addDashedLine(x1, y1, x2, y2, lineWidth);
        uploadVertices();
    }
}
