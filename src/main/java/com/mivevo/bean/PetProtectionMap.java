/*
 * Draws a square textured marker through OpenGL ES 2.0, using state inherited from GlSprite.
 * updatePose stores the robot angle, then calls either setPose or processPose, which turns a map
 * pose into four rotated corners in the inherited vertex buffer. drawTexture renders those corners
 * as a triangle strip. The x, y and target id fields are held for callers and are not used when
 * drawing.
 */
package com.mivevo.bean;

import android.content.Context;
import android.opengl.GLES20;

import app.map.GlSprite;
import com.mivevo.glview.GlobalView;
import com.quadanex.common.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PetProtectionMap extends GlSprite {
    private int targetId = -1;
    private float x;
    private float y;

    public PetProtectionMap(Context context) {
        super(context);
    }

    @Override
    public void setResolution(float resolution) {
        // processPose divides by this value, so it must be set to a nonzero value before any pose
        // is processed.
        this.resolution = resolution;
    }


    public void drawTexture(int muPosition, int muTexCoord, int textureId) {
        if (hidden)
            return;
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA expects texture colours already multiplied by alpha.
        // Blending and both attribute arrays are turned off at the end so later draws start from
        // the same state.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(muPosition);
        GLES20.glEnableVertexAttribArray(muTexCoord);

        GLES20.glVertexAttribPointer(muPosition, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(muTexCoord, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(muPosition);
        GLES20.glDisableVertexAttribArray(muTexCoord);
        GLES20.glDisable(GLES20.GL_BLEND);
    }


    public int getTargetId() {
        return targetId;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void reset(int textureID) {}

    public void processPose(float[] pose, float scale) {
        // A zero resolution would make actualScaling infinite, so the pose is logged and skipped,
        // and the hidden state stays as it was.
        if (resolution==0){
            LogUtils.error("PetsMap","processPose mResolution is 0 !");
            return;
        }else {
            hidden = false;
        }
        float actualScaling = GlobalView.screenResolution / resolution;
        float mAnlge = -this.angle;
        float fx = pose[0];
        float fy = pose[1] - 0;
        // For each right angle checked below, the centre angle works out to a multiple of 360, so
        // the pose is used unrotated: 90 gives -90-180-90 = -360, and -270 gives 270-180+90+180 =
        // 360. Any other angle rotates the pose by -angle. In every branch fx and fy equal pose[0]
        // and pose[1].
        if (angle == -90) {
            mAnlge = -angle - 180 - 90 + 180;
            fx = pose[0] - 0;
            fy = pose[1];
        }
        if (angle == 90) {
            mAnlge = -angle-180 - 90;
            fx =  pose[0] + 0;
            fy = pose[1];
        }
        if (angle == -270) {
            mAnlge = -angle -180+ 90 + 180;
            fx =  pose[0] + 0;
            fy = pose[1];
        }
        if (angle == 270) {
            mAnlge = -angle -180+ 90 ;
            fx =  pose[0] - 0;
            fy = pose[1];
        }
        if (Math.abs(angle) == 180) {
            mAnlge = -this.angle +180;
            fx =  pose[0];
            fy = pose[1] - 0;
        }
        if (Math.abs(this.angle) == 0) {
            fx =  pose[0];
            fy = pose[1] + 0;
        }
        //计算旋转中心
        float x0 = (float) (fx * Math.cos(mAnlge * Math.PI / 180.0) - fy * Math.sin(mAnlge * Math.PI / 180.0));
        float y0 = (float) (fx * Math.sin(mAnlge * Math.PI / 180.0) + fy * Math.cos(mAnlge * Math.PI / 180.0));
        float[] path = new float[8];
        // Half the side of the square in view units. Example: scale 0.2 with screenResolution 20
        // and resolution 2 gives 0.2 * 10 = 2, so the corners sit at plus or minus 2.
        float width = scale * actualScaling;
        float height = scale * actualScaling;
        path[0] = -width;
        path[1] = height;
        path[2] = -width;
        path[3] = -height;
        path[4] = height;
        path[5] = height;
        path[6] = height;
        path[7] = -height;

        double pi = -this.angle * Math.PI / 180.0;
        // rotate each corner by the angle, then move it to the rotation centre
        for (int i = 0; i < 4; i++) {
            vertices[i * 2] = (float) (path[i * 2] * Math.cos(pi) - path[i * 2 + 1] * Math.sin(pi) + x0 * actualScaling);
            vertices[i * 2 + 1] = (float) (path[i * 2 + 1] * Math.cos(pi) + path[i * 2] * Math.sin(pi) + y0 * actualScaling);
        }


        // Created once as a direct, native-order buffer of 4 bytes per float so OpenGL can read
        // it; later calls reuse it.
        if (vertexBuffer == null) {
            ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
            vbb.order(ByteOrder.nativeOrder());
            vertexBuffer = vbb.asFloatBuffer();
        }
        vertexBuffer.put(vertices);
        // Rewinding is needed so that glVertexAttribPointer reads from the first vertex and the
        // next put overwrites from the start.
        vertexBuffer.position(0);
    }

    public void updatePose(float[] pose, boolean pose_state, float robAngle) {
        if (pose == null) {
            hide();
            return;
        }
        // The angle is stored before either branch because processPose reads it.
        this.angle = robAngle;
        if (pose_state)
            setPose(pose, 0.2f);
        else
            processPose(pose, 0.2f);
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "PetProtectionMap{" +
                "mX=" + x +
                ", mY=" + y +
                '}';
    }
}
