/*
 * Turns chain points into separator segments. updateChain clears the previous segments and pairs
 * points into DoorLine objects in screen coordinates, and getSegments returns them as a live list.
 * hide empties the value list, and rebuildBuffer then rebuilds the direct vertex buffer from that
 * list.
 */
package app.map;

import android.content.Context;

import com.mivevo.bean.CleanRoomChain;
import com.mivevo.glview.GlobalView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChainLayer extends GlSprite {

    private FloatBuffer vertexBuffer3;
    private ArrayList values;
    private List<DoorLine> segments = new ArrayList();

    public ChainLayer(Context context) {
        super(context);
        ArrayList<CleanRoomChain.ChainPoint> mChainPoints = new ArrayList<>();
        values = new ArrayList();
    }


    @Override
    public void hide() {
        values.clear();
        rebuildBuffer();
    }

    /**
     * Converts a map coordinate to the screen as (offsetX/resolution + x) * screenResolution;
     * offsetX 2, resolution 0.05, x 10 and screenResolution 1 give 50.
     */
    private float toScreenX(float x) {
        return (offsetX + x * resolution) * GlobalView.screenResolution / resolution;
    }

    private float toScreenY(float y) {
        return (offsetY + y * resolution) * GlobalView.screenResolution / resolution;
    }

    /**
     * Returns the same list object every time, which the next updateChain clears and refills.
     */
    public List<DoorLine> getSegments() {
        return segments;
    }

    /**
     * Makes one segment per distinct value, joining pts[2i] and pts[2i+1] after sorting in
     * ChainPoint's natural order. The list needs at least two points per distinct value, or get
     * throws IndexOutOfBoundsException; values 1,1,2,2 give two segments.
     */
    public void updateChain(List<CleanRoomChain.ChainPoint> pts){
        //pts每2个相邻点为一个分隔线
        hide();
        segments.clear();
        if (pts.size()==0) {
            return;
        }
        Set<Byte> set = new HashSet<>();//用set集合去掉重复元素
        for (CleanRoomChain.ChainPoint pt : pts) {
            set.add(pt.getValue());
        }
        // Sorts the caller's list in place.
        Collections.sort(pts);
        for (int i = 0; i < set.size(); i++) {
            DoorLine line = new DoorLine(context);
            CleanRoomChain.ChainPoint preview = pts.get(i * 2);
            line.setDoorStartX(toScreenX(preview.getX()));
            line.setDoorStartY(toScreenY(preview.getY()));
            CleanRoomChain.ChainPoint next = pts.get(i * 2 + 1);
            line.setDoorEndX(toScreenX(next.getX()));
            line.setDoorEndY(toScreenY(next.getY()));
            // The segment takes the id of its first point.
            line.setDoorId(preview.getValue());
            line.setVisible(true);
            segments.add(line);
        }
    }

    public void setLevel(int level) {

    }

    /**
     * Builds a direct buffer in native byte order with 4 bytes per float, as GL vertex pointers
     * require; an empty list gives an empty buffer.
     */
    public void rebuildBuffer() {
        float[] pathCoords = new float[values.size()];
        for (int i = 0; i < values.size(); i++) {
            pathCoords[i] = (float) values.get(i);
        }
        ByteBuffer vbb = ByteBuffer.allocateDirect(pathCoords.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer3 = vbb.asFloatBuffer();
        vertexBuffer3.put(pathCoords);
        ((Buffer) vertexBuffer3).position(0);
    }
}
