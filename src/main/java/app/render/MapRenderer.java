/*
 * Renders the map with OpenGL ES 2.0 and turns touches into edits of map areas. A scale and an
 * offset are folded into one projection matrix, which every frame draw, every pixel-to-map
 * conversion and every map-to-pixel conversion reads. Two fixed lists of ten AreaMap slots hold
 * the editable items; edit mode 4 selects the second list and any other mode selects the first. A
 * ReentrantLock serializes matrix rebuilds, frame drawing, surface setup and some state changes
 * between the UI thread and the GL thread. onSurfaceCreated must run before drawing, and
 * onSurfaceChanged before any coordinate conversion, because it sets the square viewport size
 * those conversions use.
 */
package app.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.mivevo.R;
import com.mivevo.a2.bean.AreaByteInfo;
import com.mivevo.a2.glview.GlobalView;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.areamap.AreaMap;
import app.areamap.AreaSprite;
import app.areamap.BlankSprite;
import app.areamap.ChargeSprite;
import app.areamap.GridMapSprite;
import app.areamap.NavigationSprite;
import app.areamap.PointCloudSprite;
import app.areamap.PositionSprite;
import app.areamap.RoomTexture;
import app.render2.GlobalRenderer;
import listener.AreaMapListener;
import util.AppLog;
import util.ShaderLoader;

/**
 * 地图渲染器。
 *
 * <p>负责视图矩阵、触摸命中、选区选择以及各图层的绘制编排。</p>
 *
 * @功能 地图渲染管理器。
 */
public class MapRenderer implements GLSurfaceView.Renderer {
	public static final String TAG = GlobalRenderer.class.getSimpleName();
	/**
	 * shader脚本
	 */
	private int mProgram;
	/**
	 * Attribute and uniform handles filled by initProgram and passed to every sprite draw; they
	 * are only valid after onSurfaceCreated has run on the GL thread.
	 */
	private int mPositionLocation;
	private int mColorLocation;
	private int mCoordLocation;
	private int mUMatrixLocation;
	private int mUPointSizeLocation;

	/**
	 * 当前编辑模式
	 */
	private int mEditMode;
	/**
	 * When true, editing areas also get their line sprites and rotate handle laid out in
	 * drawItems.
	 */
	private boolean mIsEdit = false;
	/**
	 * Gates all AreaMap drawing: when false, drawItems and the handle pass draw nothing.
	 */
	private boolean mIsDraw = false;
	/* 是否绘制控制手柄 */
	private boolean mShowHandles = false;
	private AreaMap mSelectArea;
	/**
	 * Surface size from onSurfaceChanged; mWidthHeight is the larger side, which is the side of
	 * the square viewport.
	 */
	public int mWidth, mHeight;
	public int mWidthHeight;
	/**
	 * Rebuilt only by updateViewMatrix; the setters for scale and offset do not touch it.
	 */
	public float[] mProjectionMatrix;
	/**
	 * Per-frame copy of the projection, uploaded as the shader's matrix uniform.
	 */
	private float[] mMVPMatrix = new float[16];
	private float mScale = 1.6f;
	private float mTranslateX = 0;
	private float mTranslateY = 0;
	private float mRotateAngle = 0;

	/**
	 * Export scale: a map coordinate times mSize divided by GlobalView.x gives the value written
	 * by getAreaInfos, getItemVertices and the navigation pose.
	 */
	private float mSize = 0.05f;// 地图实际尺寸,m 单位米

	private GridMapSprite mCommonRenderer;
	private PointCloudSprite mGridRenderer;
	private PositionSprite mRobotRenderer;
	private ChargeSprite mChargeRenderer;
	private NavigationSprite mNavigationRenderer;
	private AreaSprite mAreaRenderer;
	/**
	 * Room polygons; starts empty, and the room selection, rename and toggle methods walk it in
	 * list order.
	 */
	private List<RoomTexture> mAreas;

	/**
	 * Held by onDrawFrame for the whole frame, so changes made under it never land halfway through
	 * a draw.
	 */
	private ReentrantLock mLock;

	/**
	 * Ten slots with types 0 to 9; a slot whose getActiveId() is -1 is skipped by drawing and hit
	 * tests.
	 */
	private List<AreaMap> mForbidAreas;
    private List<AreaMap> mAreaItems;
	private Context mContext;

	/**
	 * The lock is created before updateViewMatrix because that method locks it; building the
	 * matrix here keeps mProjectionMatrix non-null for any later conversion.
	 */
	public MapRenderer(Context context) {
		mContext = context;
		new PointF(0, 0);
		mLock = new ReentrantLock();
		updateViewMatrix();
		mCommonRenderer = new GridMapSprite(context);
		mGridRenderer = new PointCloudSprite(context);
		new BlankSprite(context);
		mRobotRenderer = new PositionSprite(context);
		mChargeRenderer = new ChargeSprite(context);
		mNavigationRenderer = new NavigationSprite(context);
		mAreaRenderer = new AreaSprite(context);
		mForbidAreas = new ArrayList<>();

		/*
		 * 虚拟墙
		 */
		for (int i = 0; i < 10; i++) {
			AreaMap forbidArea = new AreaMap(context);
			forbidArea.setType(i);
			mForbidAreas.add(forbidArea);
		}
		/*
		 * 清扫，分区
		 */
		mAreaItems = new ArrayList<AreaMap>();
		for (int i = 0; i < 10; i++) {
			AreaMap area = new AreaMap(context);
			area.setType(i);
			mAreaItems.add(area);
		}

		//地图中房间的多边形
		mAreas = new ArrayList<RoomTexture>();

	}

	private static final int VERTEX_SHADER_ID = R.raw.map_vertex;
	private static final int FRAGMENT_SHADER_ID = R.raw.map_fragment;

	/**
	 * Tests the first list only: each active item's box comes from points 0,1 (left, top) and 4,5
	 * (right, bottom), widened by a margin. It returns true on the first box holding the point, so
	 * top must be the larger y.
	 */
	private boolean HitTestAreaEdge(float x, float y) {

		List<AreaMap> mAreas = mAreaItems;
		int sum = mAreas.size();
		for (int index = 0; index < sum; index++) {
			AreaMap area = mAreas.get(index);
			if(area.getActiveId() == -1){
				continue;
			}
			// Margin in map units; with mSize at 0.05 this is GlobalView.x * 4.
			float px = GlobalView.x * 0.2f / mSize;
			float[] coordinates = area.getPoints();
			float top = coordinates[1] + px;
			float bottom = coordinates[5] - px;
			float left = coordinates[0] - px;
			float right = coordinates[4] + px;
			if((x >= left && x <= right && y <= top && y >= bottom)){
				return true;
			}
		}
		return false;
	}

    /**
     * 直接读取OpenGL像素数据转换成Bitmap实现实时凸显，4k分辨率图很容易堆内存溢出
     * @param requestWidth PixelWidth
     * @param requestHeight PixelHeight
     * @param gl gl
     * @return bitmap
     */
    private Bitmap readPixelBitmap(int x, int y, int requestWidth, int requestHeight, GL10 gl) throws OutOfMemoryError {
        // Two int arrays of width*height each: a 1080x1920 read needs about 2.07 million ints,
        // roughly 8.3 MB per array, before the Bitmap itself.
        int pixelCount = requestWidth * requestHeight;
        int[] iat = new int[pixelCount];
        int[] ibt = new int[pixelCount];
        IntBuffer ibb = IntBuffer.wrap(iat);
		ibb.position(0);
		try {
            // glReadPixels fills rows bottom-up in RGBA byte order; the loop flips rows and
            // reorders channels into the ARGB ints createBitmap expects.
            gl.glReadPixels(x, y, requestWidth, requestHeight,
                    GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ibb);
            for (int i = 0; i < requestHeight; ++i) {
                int k = i * requestWidth;
                // Destination row mirrored vertically: with a height of 3, source row 0 goes to
                // row 2.
                int m = (requestHeight - i - 1) * requestWidth;
                for (int j = 0; j < requestWidth; ++j) {
                    int pix = iat[k + j];
                    // Read as a little-endian int, RGBA bytes give 0xAABBGGRR; swapping the low
                    // and third bytes turns, for example, 0xFF336699 into 0xFF996633.
                    int pb = (pix >> 16) & 0xff;
                    int pr = (pix << 16) & 0xff0000;
                    int pix1 = (pix & 0xff00ff00) | pr | pb;
                    ibt[m + j] = pix1;
                }
            }
		} catch (GLException e) {
			return null;
		}

		return Bitmap.createBitmap(ibt, requestWidth, requestHeight, Bitmap.Config.ARGB_8888);
	}

	/**
	 * 设置Program
	 *
	 */
	private void initProgram() {
		// Needs a current GL context, so it is called from onSurfaceCreated; GL returns -1 for any
		// name the shader does not declare.
		mProgram = ShaderLoader.createProgram(mContext.getResources(), VERTEX_SHADER_ID, FRAGMENT_SHADER_ID);
		mPositionLocation = GLES20.glGetAttribLocation(mProgram, "aPosition");
		mCoordLocation = GLES20.glGetAttribLocation(mProgram, "aCoordinate");
		mColorLocation = GLES20.glGetAttribLocation(mProgram, "aColor");
		mUPointSizeLocation = GLES20.glGetUniformLocation(mProgram, "aPointSize");
		mUMatrixLocation = GLES20.glGetUniformLocation(mProgram, "aMatrix");
	}

	/**
	 * 绘制区域列表
	 *
	 */
	private void drawItems(List<AreaMap> areas) {
		// items
		if (mIsDraw) {
			// Per active item: resize, then updatePointer with the current scale, then edit
			// overlays for the item being edited.
			for (AreaMap area : areas) {
				if(area.getActiveId() == -1){
					continue;
				}
				area.resize(mPositionLocation, mCoordLocation);
				area.updatePointer(mPositionLocation, mColorLocation, mUPointSizeLocation, mScale);
				if (mIsEdit && area.isEditing()) {
					area.layoutLineSprites(mPositionLocation, mCoordLocation);
					area.layoutRotateHandle(mPositionLocation, mCoordLocation);
				}
			}
		}
	}

	/**
	 * 主渲染器绘制
	 *
	 */
	private void drawLayers() {
		// The first list is always drawn. The forbid list is added in modes 4 and 13, the
		// navigation marker in modes 3 and 13. Handles go on the first list in modes 13 and 26,
		// and on the forbid list in mode 4.
		List<AreaMap> areas = mAreaItems;
		drawItems(areas);
		if(mEditMode == 4 || mEditMode == 13){
			drawItems(mForbidAreas);
		}

		if(mEditMode == 3 || mEditMode == 13){
			mNavigationRenderer.draw(mPositionLocation, mCoordLocation);
		}

		if(mShowHandles && mIsDraw){
			if(mEditMode == 13 || mEditMode == 26) {
				drawHandles(areas);
			}

			if(mEditMode == 4) {
				drawHandles(mForbidAreas);
			}
		}
	}


	/**
	 * The scale is pushed with setRotation before each layoutControls, so handles follow the
	 * current zoom.
	 */
	private void drawHandles(List<AreaMap> areaItems) {

		for (AreaMap area : areaItems) {
			if(area.getActiveId() == -1){
				continue;
			}
			area.setRotation(mScale);
			area.layoutControls(mPositionLocation, mCoordLocation);
		}
	}

	/**
	 * 绘制房间
	 *
	 */
	private void drawAreas() {
		// Each room gets the current scale and edit mode every frame before it draws.
		List<RoomTexture> areas = mAreas;
		for (RoomTexture area : areas) {
			area.setScale(mScale);
			area.draw(mPositionLocation, mCoordLocation,
					mEditMode);
		}
	}

	/**
	 * The result depends only on mEditMode: mode 4 gives the forbid list, any other mode gives the
	 * first list.
	 */
	private List<AreaMap> currentItems(int touchIndex) {
		List<AreaMap> areas = mAreaItems;
		if (mEditMode == 4) {
			areas = mForbidAreas;
		}
		return areas;
	}

	/**
	 * Maps a view pixel into the square viewport's NDC, then through the inverse projection with
	 * z=0 and w=1. For a 1080x1920 portrait view, the pixel (540, 960) gives NDC (0, 0).
	 */
	public float[] coverNavigationPoint(float x, float y){
		float px = (x + (mWidthHeight - mWidth) / 2f) / (float)mWidthHeight * 2.0f - 1.0f;
		float py = 1.0f - (y + (mWidthHeight - mHeight) / 2f) / (float)mWidthHeight * 2.0f;
		float[] invertMatrix = new float[16];
		Matrix.invertM(invertMatrix, 0, mProjectionMatrix, 0);
		float coverX = invertMatrix[0] * px + invertMatrix[4] * py + invertMatrix[8] * 0.f + invertMatrix[12] * 1.f;
		float coverY = invertMatrix[1] * px + invertMatrix[5] * py + invertMatrix[9] * 0.f + invertMatrix[13] * 1.f;
		return new float[]{coverX, coverY};
	}

	/**
	 * 由地图坐标到View坐标
	 */
	public int[] glPointToViewPoint (float glpx, float glpy){
		float[] translateMatrix = new float[16];
		System.arraycopy(mProjectionMatrix, 0, translateMatrix, 0, 16);
		float px = translateMatrix[0] * glpx + translateMatrix[4] * glpy + translateMatrix[8] * 0.f + translateMatrix[12] * 1.f;
		float py = translateMatrix[1] * glpx + translateMatrix[5] * glpy + translateMatrix[9] * 0.f + translateMatrix[13] * 1.f;
		AppLog.debug(TAG, "glPointToViewPoint -> coverX : " + px +  ", coverY : " + py);
		px = (px  + 1.f)  * mWidthHeight / 2f;
		py = (1.f - py)   * mWidthHeight / 2f;
		int[] pxy = new int[2];
		pxy[0] = (int) (px - (mWidthHeight - mWidth  ) / 2f);  //去掉正方形视口多出的宽度
		pxy[1] = (int) (py - (mWidthHeight - mHeight ) / 2f);//去掉正方形视口多出的高度
		return pxy;
	}


	/**
	 * 点选图层
	 *
	 */
	public int selectItemAt(float px, float py) {

		// The list order sets priority: the first active item whose hitTest returns 0 or more
		// becomes mSelectArea, is made visible, and its id is returned; -1 means nothing was hit.
		List<AreaMap> areas = currentItems(mEditMode);
		for (AreaMap area : areas) {
			if(area.getActiveId() == -1){
				continue;
			}
			int id = area.hitTest(px, py);
			if (id < 0)
				continue;
			// 点中之后，记录并显示
			mSelectArea = area;
			area.setVisible(true);
			return id;
		}
		return -1;
	}

	/**
	 * Clears the touched flag on every room, then marks only the first room whose hitTest returns
	 * a point. That flag is what the toggle, rename and getSelectedRoom methods act on; null means
	 * no room was hit.
	 */
	public float[] selectArea(float px, float py) {
		float[] point = null;
		for (RoomTexture sprite : mAreas) {
			sprite.setTouched(false);
		}
		for (RoomTexture area : mAreas) {
			point = area.hitTest(px, py);
			if (point != null) {
				area.setTouched(true);
				break;
			}
		}

		return point;
	}

	public void setEditable(boolean editable) {
		mIsEdit = editable;
	}

	/**
	 * 设置 selected item style
	 *
	 * @param listener
	 */
	public void setItemStyle(AreaMapListener listener) {
		// Gives the same listener to all twenty slots across both lists.
		if (mForbidAreas != null) {
			for (AreaMap forbid : mForbidAreas) {
				forbid.setListener(listener);
			}
		}

		if (mAreaItems != null) {
			for (AreaMap area : mAreaItems) {
				area.setListener(listener);
			}
		}
	}

	/**
	 * When set, every frame reads back the whole surface on the GL thread while mLock is held,
	 * which costs a full-screen copy per frame.
	 */
	private BitmapCallback mBmCallBack;

	public void setBitmapCallback(BitmapCallback callback){
		mBmCallBack = callback;
	}

	/**
	 * Modes tested in this class are 3, 4, 13, 23 and 26; any mode of 20 or more also hides the
	 * point cloud, charger and robot layers.
	 */
	public void setEditMode(int mode) {
		mEditMode = mode;
	}

	/* 保留接口，无操作 */
	public void setSelectIndex(int index) {}

	/**
	 * 选中选区
	 *
	 */
	public boolean toggleSelectedArea() {
		// Flips the highlight of the first touched room and returns its new state; with no touched
		// room it returns true.
		boolean result = true;
		List<RoomTexture> areas = mAreas;
		for (RoomTexture sprite : areas) {
			if (sprite.isTouched()) {
				sprite.setHighlighted(!sprite.isHighlighted());
				result = sprite.isHighlighted();
				break;
			}
		}
		return result;
	}

	/**
	 * Keeps the angle in (-180, 180]: 170 plus 30 gives (200+360)%360 = 200, which becomes -160.
	 */
	public void rotate(float angle) {
		mRotateAngle = (mRotateAngle + angle + 360) % 360;
		if (mRotateAngle > 180) {
			mRotateAngle -= 360;
		}
	}

	/* 保留接口，无操作 */
	public void setForbidVisible(boolean visible) {}

	/**
	 * A null set leaves all rooms unchanged; otherwise a room ends up selected exactly when its id
	 * is in the set.
	 */
	public void selectRooms(Set<Byte> mRoomSet) {
		mLock.lock();
		if(mRoomSet == null) {
			mLock.unlock();
			return;
		}
		for (RoomTexture area : mAreas){  
			area.setSelected(false);
			for(byte id : mRoomSet) {
				if(area.getRoomId() == id){  //该房间被选中
					area.setSelected(true);
					break;
				}
			}
		}
		mLock.unlock();
	}

	/**
	 * Renames only the first room marked touched by selectArea; with none touched, nothing
	 * changes.
	 */
	public void renameSelectedArea(String substring) {
		List<RoomTexture> areas = mAreas;
		for (RoomTexture sprite : areas) {
			if (sprite.isTouched()) {
				sprite.setName(substring);
				break;
			}
		}
	}

	/**
	 * Sprites see the new scale on the next frame, but the projection matrix keeps the old scale
	 * until updateViewMatrix runs.
	 */
	public void setScale(float tempScale) {
		mScale = tempScale;
	}

	/**
	 * Unlike toggleSelectedArea, this returns false when no room is touched.
	 */
	public boolean toggleSelectedFlag() {
		boolean result = false;
		List<RoomTexture> areas = mAreas;
		for (RoomTexture sprite : areas) {
			if (sprite.isTouched()) {
				sprite.setSelected(!sprite.isSelected());
				result = sprite.isSelected();
				break;
			}
		}
		return result;
	}

	public void setDrawEnabled(boolean draw) {
		mIsDraw = draw;
	}

	/**
	 * Offsets are applied by updateViewMatrix, which multiplies them by GlobalView.x.
	 */
	public void setOffsetX(float tempOffsetX) {
		mTranslateX = tempOffsetX;
	}

	public void setOffsetY(float tempOffsetY) {
		mTranslateY = tempOffsetY;
	}

	/* 保留接口，无操作 */
	public void setBreakPointVisible(boolean visible) {}

	/**
	 * Always searches the first list, whatever the mode; only the first active item that is
	 * editing and in mode 1 is dragged, and false is returned when there is none.
	 */
	public boolean dragSelected(float[] points) {
		boolean result = false;
		List<AreaMap> areas = mAreaItems;
		for (AreaMap area : areas) {
			if(area.getActiveId() == -1){
				continue;
			}
			if (area.isEditing() && area.getMode() == 1) {
				result = area.dragVertical(points);
				break;
			}
		}
		return result;
	}

	/**
	 * Always passes the mode to the grid map sprite; in mode 23 the room whose id equals index is
	 * marked selected and every other room is cleared.
	 */
	public void updateRoomSelection(int index, boolean isRemoveRoom) {
		mCommonRenderer.setMode(mEditMode);
		if (mEditMode == 23) {
			List<RoomTexture> areas = mAreas;
			int size = areas.size();
			for (int i = 0; i < size; i++) {
				RoomTexture texture = areas.get(i);
				if (index != texture.getRoomId()) {
					mCommonRenderer.setRoomSelected(texture.getRoomId(), false);
				} else {
					mCommonRenderer.setRoomSelected(texture.getRoomId(), true);
				}
			}
		}
	}
 	/**
 	 * Same search as dragSelected, applying dragHorizontal instead.
 	 */
 	public boolean scaleSelected(float[] points) {
		boolean result = false;
		List<AreaMap> areas = mAreaItems;
		for (AreaMap area : areas) {
			if(area.getActiveId() == -1){
				continue;
			}
			if (area.isEditing() && area.getMode() == 1) {
				result = area.dragHorizontal(points);
				break;
			}
		}
		return result;
	}
	/**
	 * Same search as dragSelected, applying dragVerticalFlipped instead.
	 */
	public boolean resizeSelected(float [] points){
		boolean result = false;
		List<AreaMap> areas = mAreaItems;
		for (AreaMap area : areas) {
			if(area.getActiveId() == -1){
				continue;
			}
			if (area.isEditing() && area.getMode() == 1) {
				result = area.dragVerticalFlipped(points);
				break;
			}
		}

		return result;
	}

	/* 取消当前列表中所有区域的编辑状态 */
	public void clearPressState() {
		// Clears editing only in the list for the current mode; mSelectArea is kept.
		List<AreaMap> areas = currentItems(mEditMode);
		for (AreaMap area : areas) {
			if(area.getActiveId() == -1){
				continue;
			}
			area.setEditing(false);
		}
	}

	/**
	 * 更新地图View矩阵 即Canvas等比
	 *
	 */
	public void updateViewMatrix() {

		// Builds M = S·T; translateM post-multiplies, so the shift is divided by mScale to cancel
		// the scale, leaving an NDC shift of offset * GlobalView.x.
		mLock.lock();
		if (mProjectionMatrix == null) {
			mProjectionMatrix = new float[16];
		}
		Matrix.setIdentityM(mProjectionMatrix, 0);
		Matrix.scaleM(mProjectionMatrix, 0, mScale, mScale, 1.f);
		Matrix.translateM(mProjectionMatrix, 0, mTranslateX * GlobalView.x / mScale , mTranslateY * GlobalView.x / mScale  , 0.F);
		mLock.unlock();
	}

	public float[] coverToGl(float px, float py) {

		// Same conversion as coverNavigationPoint; in a 1920x1080 landscape view, the pixel y =
		// 540 gives NDC y 0.
		float pointX = (px + (mWidthHeight - mWidth) / 2f) / (float) mWidthHeight * 2.0f - 1.0f;
		float pointY = 1.0f - (py + (mWidthHeight - mHeight) / 2f) / (float) mWidthHeight * 2.0f;
		float[] invertMatrix = new float[16];
		Matrix.invertM(invertMatrix, 0, mProjectionMatrix, 0);
		float coverX = invertMatrix[0] * pointX + invertMatrix[4] * pointY + invertMatrix[8] * 0.f
				+ invertMatrix[12] * 1.f;
		float coverY = invertMatrix[1] * pointX + invertMatrix[5] * pointY + invertMatrix[9] * 0.f
				+ invertMatrix[13] * 1.f;
		return new float[] { coverX, coverY };
	}

	/**
	 * These arrays are handed out by reference, so callers see later writes; mTempPoint holds the
	 * last accepted navigation touch.
	 */
	private float[] mTouchPoint = new float[2];
	private float[] mTempPoint = new float[2];
	private float[] mCenterPoint = new float[2];
	public float[] getTouchPoint() {
		return mTouchPoint;
	}




	/**
	 * Returns true, with no pose change, when the touch falls inside any active item's widened
	 * box. Otherwise it stores the map point, sets the navigation pose in export units with
	 * heading π/2, and returns false.
	 */
	public boolean handleNavigationTouch(float x, float y) {
		float[] navigationPoint = coverNavigationPoint(x, y);
		AppLog.debug(TAG, "coverNavigationPoint===========: " + Arrays.toString(navigationPoint));
		if(HitTestAreaEdge(navigationPoint[0], navigationPoint[1])){
			return true;
		}

		mLock.lock();
		mTempPoint[0] = navigationPoint[0];
		mTempPoint[1] = navigationPoint[1];
		float[] realCoord = new float[3];
		realCoord[0] = navigationPoint[0] * mSize / GlobalView.x;
		realCoord[1] = navigationPoint[1] * mSize / GlobalView.x;
		realCoord[2] = (float) Math.PI / 2;
		mNavigationRenderer.setPose(realCoord);
		mLock.unlock();
		return false;
	}

	/* 双击恢复默认参数 */
	public void resetView() {
		// Restores the constructor's scale and offsets and rebuilds the matrix; the rotation angle
		// is left as it is.
		mScale = 1.6f;
		mTranslateX = 0;
		mTranslateY = 0;
		updateViewMatrix();
	}

	/* 是否选中控制点 */
	public boolean detectPress(float x, float y) {
		// First pass: an item already editing that contains the point stays selected with its
		// corner id cleared, so dragHandle moves it.
		List<AreaMap> areas = currentItems(mEditMode);

		for (AreaMap map : areas) {
			if(map.getActiveId() == -1){
				continue;
			}
			if (map.isEditing() && map.contains(x, y)) {
				map.setCornerId(-1);
				mSelectArea = map;
				return true;
			}
		}
		// Second pass: every active item loses editing and its corner id; the first one containing
		// the point becomes editing. In mode 4, items with a non-zero pressed id are skipped,
		// since && binds before ||.
		boolean isPointTouched = false;
		for (AreaMap map : areas) {
			if(map.getActiveId() == -1){
				continue;
			}
			map.setCornerId(-1);
			map.setEditing(false);
			if(isPointTouched || mEditMode == 4 && map.getPressedId() != 0){
				continue;
			}else {
				if (map.contains(x, y)) {

					map.setEditing(true);
					mSelectArea = map;
					isPointTouched = true;
				}
			}
			AppLog.debug(TAG, "detectPressPoint index : " + map.getType() + ", isPressPoint : " + isPointTouched + ", mIsEdit : " + map.isEditing());
		}
		return isPointTouched;
	}


	public boolean isEditable() {
		return mIsEdit;
	}

	/* 拖动缩放手柄 */
	public void dragHandle(float[] start, float[] end) {
		// Uses the item chosen by detectPress or selectItemAt; a corner id of 0 or more resizes
		// it, any other value moves it.
		if (mSelectArea == null)
			return;
		mSelectArea.setVisible(true);
		if (mSelectArea.getCornerId() >= 0) {
			mSelectArea.resizeBy(start, end);

		} else {
			mSelectArea.moveBy(start, end);
		}
	}

	/**
	 *
	 *获取拓扑点集合
	 * @return
	 *
	 */
	public List<AreaByteInfo> getAreaInfos() {

		// Includes active items, plus inactive items that are locked with a point count of 0. Mode
		// 2 counts 2 points and other modes 4, but every coordinate is copied, so the info buffer
		// must be as long as getPoints().
		List<AreaByteInfo> list = new ArrayList<>();
		List<AreaMap> areas = currentItems(mEditMode);
		for (AreaMap area : areas) {
			if(area.getActiveId() == -1 && !area.isLocked()){
				continue;
			}
            AreaByteInfo info = new AreaByteInfo();
            int number = 0;
            if(area.getActiveId() == -1 && area.isLocked()){
                number = 0;
            }else {
                number = area.getMode() == 2 ? 2 : 4;
            }
            info.setLastDeleteId(area.getLastDeleteId());
            info.setPressedId(area.getPressedId());
            info.setPointCount(number);
			int pos = 0;
			float[] bytesRect = info.getPoints();
			float[] coordinates = area.getPoints();
			for (int i = 0; i < coordinates.length; i++,pos++){//i奇数为y坐标值
				bytesRect[pos] = mSize *coordinates[i]/ GlobalView.x;

			}
            list.add(info);
        }
		return list;
	}


	public Vector<float[]> getItemVertices() {
		Vector<float[]> vector = new Vector<>();
		List<AreaMap> areas = currentItems(mEditMode);
		for (AreaMap area : areas) {
			if(area.getActiveId() == -1 && !area.isLocked()){
				continue;
			}
            int number = 0;
            if(area.getActiveId() == -1 && area.isLocked()){
                number = 0;
            }else {
                number = area.getMode() == 2 ? 2 : 4;
            }
            // Layout is lastDeleteId, pressedId, count, then count x,y pairs: 11 floats for 4
            // points, 7 for 2, and 3 for a locked inactive slot.
            float[] tempF = new float[number * 2 + 3];
			float[] coordinates = area.getPoints();
			int pos = 0;
			tempF [ pos++ ] = area.getLastDeleteId();
			tempF [ pos++ ] = area.getPressedId();
			tempF [ pos++ ] = number ;
			for (int i = 0; i < number * 2; i++,pos++){//i奇数为y坐标值
				tempF[pos] = mSize *coordinates[i]/ GlobalView.x;
			}
			AppLog.debug(TAG, "tempF : " + Arrays.toString(tempF));
			vector.add(tempF);
		}
		return vector;
	}

	public float[] getCenterPoint() {
		return mCenterPoint;
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		mLock.lock();
		// Order matters: the grid map goes first as background, and the point cloud may bind its
		// own program, so the main program and matrix are bound again before the remaining layers.
		// The readback comes last so the bitmap holds the finished frame.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT| GLES20.GL_DEPTH_BUFFER_BIT);

		System.arraycopy(mProjectionMatrix, 0, mMVPMatrix, 0, mMVPMatrix.length);

		GLES20.glUseProgram(mProgram);
		GLES20.glUniformMatrix4fv(mUMatrixLocation, 1, false, mMVPMatrix, 0);

		mCommonRenderer.draw(mPositionLocation, mCoordLocation);
		if(mEditMode < 20 ){
			mGridRenderer.draw(mProjectionMatrix, mPositionLocation, mUPointSizeLocation, mScale);
		}
		GLES20.glUseProgram(mProgram);
		GLES20.glUniformMatrix4fv(mUMatrixLocation, 1, false, mMVPMatrix, 0);

		if(mEditMode < 20){
			mChargeRenderer.draw(mPositionLocation, mCoordLocation);
			mRobotRenderer.draw(mPositionLocation, mCoordLocation);
		}

		drawLayers();
		drawAreas();
		if(mBmCallBack != null){
			mBmCallBack.onBitmapReady(readPixelBitmap(0,0,mWidth,mHeight,gl));
		}
		mLock.unlock();

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The viewport is a square with the larger side, centred by a negative offset: a 1080x1920
		// view gets offsetX = -420 and a viewport of 1920x1920.
		this.mWidth = width;
		this.mHeight = height;
		if (mWidth >= mHeight) {
			mWidthHeight = mWidth;
		} else {
			mWidthHeight = mHeight;
		}
		AppLog.debug(TAG, "onSurfaceChanged width : " + width + ", height : " + height);
		int offsetX = 0;
		int offsetY = 0;
		if (width < height) {
			/* 竖屏 */
			offsetX = (width - height) / 2;
			width = height;
		} else {
			/* 横屏 */
			offsetY = (height - width) / 2;
		}
		GLES20.glViewport(offsetX, offsetY, width, width);
	}

	/**
	 * 只在OpenGL初始化时加载一次。任何实例加载请写在此函数内
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Runs again whenever the GL context is recreated, so the program, every sprite texture
		// and all twenty slots are set up again here.
		mLock.lock();
		AppLog.debug(TAG, "onSurfaceCreated");
		GLES20.glClearColor(1, 1, 1, 1);

		initProgram();

		// grid
		mGridRenderer.loadProgram();

		mRobotRenderer.prepareTexture();
		mChargeRenderer.prepareTexture();
		mNavigationRenderer.prepareTexture();
		mAreaRenderer.prepareTexture();
		// wall
		List<AreaMap> forbidList = mForbidAreas;
		for (AreaMap area : forbidList) {
			area.recycle();
		}
		// area
		List<AreaMap> areas = mAreaItems;
		for (AreaMap area : areas) {
			area.recycle();
		}
		mLock.unlock();
	}
	public Bitmap captureScreen() {
		// Returns the grid map sprite's bitmap, not a read of the framebuffer.
		mLock.lock();
		Bitmap bitmap = mCommonRenderer.getBitmap();
		mLock.unlock();
		return bitmap;
	}

	/**
	 * Returns 0 when no room is touched, which cannot be told apart from a room whose id is 0.
	 */
	public byte getSelectedRoom() {
		List<RoomTexture> areas = mAreas;
		for (RoomTexture area : areas) {
			if (area.isTouched()) {
				return area.getRoomId();
			}
		}
		return 0;
	}

	public float getScale() {
		return mScale;
	}

	/**
	 * Returns the pose last set by handleNavigationTouch: x and y in export units, then the
	 * heading.
	 */
	public float[] getCompassValues() {
		return mNavigationRenderer.getPose();
	}

	public float[] getTempPoint() {
		return mTempPoint;
	}


	public float getOffsetX() {
		return mTranslateX;
	}

	public float getOffsetY() {
		return mTranslateY;
	}

}
