/*
 * Keeps the slot state and pose of one navigation flag and turns the pose into the inherited quad.
 * The position (1100, 1100) means no point: setPose hides the flag there, reset returns to it, and
 * any other position gets a quad of half side 0.4 map metres. getCurrentPose reports a point only
 * for an occupied slot.
 */
package app.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.mivevo.R;

import java.util.Arrays;

/**
 * A navigation (spot) flag in one of the renderer's slots. Status -1 marks a free slot, 0 an
 * active point; x, y and the pose are map metres.
 */
public class NavigationPoint extends GlSprite {
    private static final int navigationRes = R.mipmap.map_navigation;
    private int index;
    private int status = -1;
    private int mode;
    private boolean editing;
    private float x = 1100f;
    private float y = 1100f;
    /**
     * getPose returns this live array. setX, setY and reset write into it, while setPose replaces
     * it with a copy.
     */
    private float[] pose = new float[]{1100f, 1100f, 0f};

    public NavigationPoint(Context context) {
        super(context);
        bitmap = BitmapFactory.decodeResource(context.getResources(), navigationRes, null);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEdit() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /**
     * pose: x, y and heading; (1100, 1100) hides the flag.
     */
    public void setPose(float[] pose) {
        // Cloned, so later changes to the caller's array don't move the flag.
        this.pose = pose.clone();
        x = pose[0];
        y = pose[1];
        if (x == 1100f && y == 1100f) {
            hide();
        } else {
            setPose(pose, 0.4f);
        }
    }

    public float[] getPose() {
        return pose;
    }

    public float[] getCurrentPose() {
        return status == -1 ? null : new float[]{x, y, pose[2]};
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
        // Only the stored coordinates change; the quad moves at the next setPose(float[]).
        pose[0] = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
        pose[1] = y;
    }

    public void reset() {
        status = -1;
        editing = false;
        setX(1100f);
        setY(1100f);
        hide();
    }

    /**
     * The flag; while it is being placed and selecting is on, the region mark is drawn over it.
     */
    public void draw(int positionLoc, int texCoordLoc, int colorLoc, int pointSizeLoc, float scale,
                     int regionTexture, int deleteTexture, boolean selectEnabled) {
        if (hidden) {
            return;
        }
        draw(positionLoc, texCoordLoc);
        if (editing && selectEnabled) {
            int flagTexture = textureId;
            // The same quad is drawn again with the region texture. The flag texture is then
            // restored, so the next draw shows the flag.
            textureId = regionTexture;
            draw(positionLoc, texCoordLoc);
            textureId = flagTexture;
        }
    }

    @Override
    public String toString() {
        return "NavigationPoint{index=" + index + ", status=" + status + ", editing=" + editing
                + ", pose=" + Arrays.toString(pose) + "}";
    }
}
