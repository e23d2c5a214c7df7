/*
 * Draws a map layer (grid, charge icon and robot, through the mapLayer calls) with one shader
 * program and a model-view-projection matrix built from a zoom scale and two pan offsets. The
 * setters only store scale and offsets, and nothing changes on screen until resetMatrix or reset
 * rebuilds mvpMatrix. One ReentrantLock keeps onDrawFrame and onSurfaceCreated, which run on the
 * GL thread, from interleaving with the locked map-layer updates and matrix rebuilds.
 * onSurfaceCreated must run before onDrawFrame, because it compiles the program and loads the
 * textures. onSurfaceChanged records the surface size, and convertPoint uses that size to map GL
 * points back to surface pixels.
 */
package app.grid.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.mivevo.R;
import com.mivevo.bean.RobotStateHolder;
import com.mivevo.crl200gd.map.MapView;
import com.mivevo.crl200gd.map.PositionInfo;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import com.quadanex.common.utils.LogUtils;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MapRenderer implements GLSurfaceView.Renderer {
    /**
     * Longer side of the surface in pixels, set in onSurfaceChanged; it is also the side of the
     * square viewport that convertPoint maps onto.
     */
    public int maxViewSize;
    /**
     * Static, so every instance shares it; it holds the size last passed to onSurfaceChanged.
     */
    public static int viewWidth;
    public static int viewHeight;

    public MapRenderer(Context content, float scale) {
        mContext = content;
        pixelScale = scale;
        renderLock = new ReentrantLock();
        // Must follow the pixelScale and renderLock assignments, because resetMatrix uses them.
        // Field initializers have already set scale to 12 and both offsets to 0, and mvpMatrix is
        // still null here, so it gets allocated.
        resetMatrix();
        mapLayer = new GridMapRenderer(content, scale);
        new PositionSprite(content, scale);
    }

    /**
     * Needs a current GL context, so it is only called from onSurfaceCreated; the position,
     * coordinate and matrix handles are kept for onDrawFrame.
     */
    private void initProgram() {
        mProgram = ShaderProgram.loadProgram(mContext.getResources(), vertexShaderRes, fragmentShaderRes);
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTextureCoordinateHandle = GLES20.glGetAttribLocation(mProgram, "aCoordinate");
        GLES20.glGetAttribLocation(mProgram, "aColor");
        GLES20.glGetUniformLocation(mProgram, "aPointSize");
        mMatrixHandle = GLES20.glGetUniformLocation(mProgram, "aMatrix");
    }

    private static final int vertexShaderRes = R.raw.map_vertex;

    private static final int fragmentShaderRes = R.raw.map_fragment;

    /**
     * Holds the lock so this map-layer change can't interleave with a frame that onDrawFrame is
     * drawing.
     */
    public void recycle() {
        renderLock.lock();
        mapLayer.hideChargeIcon();
        renderLock.unlock();
    }

    public void release() {
        mapLayer.clearPositions();
    }

    public void refresh() {
        renderLock.lock();
        mapLayer.hideRobot();
        renderLock.unlock();
    }

    /**
     * Builds scale(S,S,1) and then translate(offset*pixelScale/S), and translateM multiplies on
     * the right, so the scale cancels the division; e.g. S=12, pixelScale=0.002, offsetX=100 gives
     * 0.0167, shown as a 0.2 GL-unit shift.
     */
    public void resetMatrix() {
        renderLock.lock();
        if (this.mvpMatrix == null) {
            this.mvpMatrix = new float[16];
        }
        Matrix.setIdentityM(this.mvpMatrix, 0);
        Matrix.scaleM(this.mvpMatrix, 0, this.scale, this.scale, 1.0f);
        Matrix.translateM(this.mvpMatrix, 0, (this.offsetX * this.pixelScale) / this.scale, (this.offsetY * this.pixelScale) / this.scale, 0.0f);
        renderLock.unlock();
    }

    /**
     * Restores the default zoom of 12 with no pan, then rebuilds the matrix so the change takes
     * effect.
     */
    public void reset() {
        this.scale = 12f;
        this.offsetY = 0f;
        this.offsetX = 0f;
        resetMatrix();
    }

    public void logSize(int wPixels, int hPixels){
        final float viewGlobleWidth = mapLayer.toNormalizedX(wPixels);
        final float viewGlobleHeight = mapLayer.toNormalizedX(hPixels);
        LogUtils.debug("CommonView", "viewGlobleWidth:" +viewGlobleWidth + ", viewGlobleHeight:  " + viewGlobleHeight +",widthPixels:" + wPixels + ",heightPixels:" + hPixels);
    }

    public float getScale() {
        return scale;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float[] getVertices(int width) {
        float[] vertices;
        renderLock.lock();
        vertices = mapLayer.getValidArea(width);
        renderLock.unlock();
        return vertices;
    }

    /**
     * Scales the point by MapView.mapScale and applies the 2D part of mvpMatrix (z=0, w=1) to get
     * clip coordinates. It then maps [-1,1] onto the square viewport and subtracts half the
     * overflow, with y pointing down. E.g. coverX=0, max 1920, width 1080 gives 960-420=540, the
     * centre. It returns x, y, width and height.
     */
    public float[] convertPoint(float glX, float glY) {
        float x = glX * MapView.mapScale / 1;
        float y = glY * MapView.mapScale / 1;
        float[] viewMatrix = new float[16];
        System.arraycopy(this.mvpMatrix, 0, viewMatrix, 0, 16);
        float coverX = ((viewMatrix[0] * x) + (viewMatrix[4] * y)) + (0.0f * viewMatrix[8]) + (viewMatrix[12] * 1.0f);
        float coverY = ((viewMatrix[1] * x) + (viewMatrix[5] * y)) + (0.0f * viewMatrix[9]) + (viewMatrix[13] * 1.0f);
        LogUtils.debug("MapRender", "glPointToViewPoint -> coverX : " + coverX + ", coverY : " + coverY);
        LogUtils.debug("MapRender", "glPointToViewPoint -> mViewMaxOutLine : " + maxViewSize + ", mWidth : " + viewWidth + " ,mHeight " + viewHeight);
        return new float[]{(((1.0f + coverX) * ((float) maxViewSize)) / 2.0f) - (((float) (maxViewSize - viewWidth)) / 2.0f), (((1.0f - coverY) * ((float) maxViewSize)) / 2.0f) - (((float) (maxViewSize - viewHeight)) / 2.0f), viewWidth, viewHeight};
    }

    public void flush() {
        renderLock.lock();
        mapLayer.reset();
        renderLock.unlock();
    }

    public void setOffsetY(float y) {
        this.offsetY = y;
    }


    public void setOffsetX(float x) {
        this.offsetX = x;
    }

    /**
     * Like the offset setters, this does not touch mvpMatrix; call resetMatrix afterwards.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }



    public void setSize(int wPixels, int hPixels) {
        renderLock.lock();
        mapLayer.updateChargePos(wPixels,hPixels);
        renderLock.unlock();
    }

    public void setPositions(List<PositionInfo> normals, PositionInfo selected) {
        mapLayer.updateMapData(normals, selected);
    }

    public void setScreenPosition(int screenX, int screenY) {
        mapLayer.updateRobotPose(mapLayer.toNormalizedX(screenX), mapLayer.toNormalizedX(screenY));
    }

    public void setMapData(RobotStateHolder stateHolder) {
        mapLayer.setMapInfo(stateHolder);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // The lock is held for the whole frame, so UI-thread updates wait until the frame is
        // drawn.
        renderLock.lock();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The uniform is uploaded from drawMatrix, a copy taken while the lock is held.
        System.arraycopy(this.mvpMatrix, 0, this.drawMatrix, 0, this.drawMatrix.length);
        GLES20.glUseProgram(this.mProgram);
        GLES20.glUniformMatrix4fv(this.mMatrixHandle, 1, false, this.drawMatrix, 0);
        // Layers go in the order grid, charge icon, robot, and each later call draws over what
        // came before.
        mapLayer.drawGrid(mPositionHandle, mTextureCoordinateHandle);
        mapLayer.drawCharge(mPositionHandle, mTextureCoordinateHandle);
        mapLayer.drawRobot(mPositionHandle, mTextureCoordinateHandle);
        renderLock.unlock();
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        if (width >= height) {
            this.maxViewSize = width;
            this.ratio = ((float) width) / ((float) height);
        } else {
            this.maxViewSize = height;
            this.ratio = ((float) height) / ((float) width);
        }
        this.ratio = (((float) width) * this.ratio) / 1080.0f;
        int startX = 0;
        int startY = 0;
        LogUtils.debug("MapRender", "onSurfaceChanged width : " + width + ", height : " + height);
        // Square viewport sized to the longer side, centered on the surface.
        if (width < height) {
            // E.g. 1080x1920 gives startX=-420 and width 1920, so the viewport is
            // (-420,0,1920,1920) and overflows 420 px on each side.
            startX = (width - height) / 2;
            width = height;
        } else {
            startY = (height - width) / 2;
        }
        GLES20.glViewport(startX, startY, width, width);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        // A new context loses earlier GL objects, so the program and all textures are built again
        // here under the lock.
        renderLock.lock();
        LogUtils.debug("MapRender", "onSurfaceCreated");
        GLES20.glClearColor(BACKGROUND_COLOR_RED, BACKGROUND_COLOR_GREEN, BACKGROUND_COLOR_BLUE, 1.0f);
        initProgram();
        mapLayer.initShader();
        mapLayer.loadBaseTexture();
        mapLayer.loadPositionTexture();
        mapLayer.loadChargeTexture();
        renderLock.unlock();
    }

    /**
     * Zoom factor; it is the S of resetMatrix and is reset to 12 by reset.
     */
    private float scale = 12;
    private float offsetX = 0;
    private float offsetY = 0;
    /**
     * Multiplies the pan offsets into GL translation units inside resetMatrix.
     */
    private final float pixelScale;
    private Context mContext;
    private GridMapRenderer mapLayer;
    private ReentrantLock renderLock;
    /**
     * Public and written only by resetMatrix under the lock; it is allocated the first time
     * resetMatrix runs.
     */
    public float[] mvpMatrix;
    private int mProgram;
    private int mPositionHandle;
    private int mTextureCoordinateHandle;
    private int mMatrixHandle;
    private float ratio = 1;

    private float[] drawMatrix = new float[16];
    /**
     * Channels are divided by 255 because glClearColor takes values from 0 to 1.
     */
    private static final float BACKGROUND_COLOR_RED = 241f / 255;
    private static final float BACKGROUND_COLOR_GREEN = 244f / 255;
    private static final float BACKGROUND_COLOR_BLUE = 249f / 255;
}
