/*
 * Draws a robot cleaning map with OpenGL ES 2.0 as a GLSurfaceView renderer and holds the editable
 * overlays shown on it: area shapes, carpets, navigation points, room labels, detected objects,
 * door lines, robot, dock and boundary path. Setters turn map coordinates into GL drawing units by
 * multiplying by GlobalView.screenResolution / resolution, then pass them to layer objects.
 * onDrawFrame draws those layers in a fixed order under one ReentrantLock that most setters also
 * take. addArea takes the lock again through getMapRobotPose, which a reentrant lock allows.
 * onSurfaceCreated must run before drawing because it links the shader and uploads the textures,
 * and touch helpers map screen pixels back through the inverse of viewMatrix.
 */
package app.render2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.mivevo.R;
import com.mivevo.bean.AIObject;
import com.mivevo.bean.AreaByteInfo;
import com.mivevo.bean.CleanPlanInfo;
import com.mivevo.bean.CleanRoomChain;
import com.mivevo.bean.CustomBean;
import com.mivevo.bean.HistoryPoint;
import com.mivevo.bean.MatericalInfo;
import com.mivevo.bean.MatericalSpInfo;
import com.mivevo.bean.MatericalSpecialInfo;
import com.mivevo.bean.PetProtectionMap;
import com.mivevo.bean.PointBean;
import com.mivevo.glview.GlobalView;

import proto.MapData;

import app.map.AreaLayer;
import app.render.BitmapCallback;
import app.map.AreaMap;
import app.map.CarpetMap;
import app.map.ChargeLayer;
import app.map.ChainLayer;
import app.map.DoorLine;
import app.map.GridMapRenderer;
import app.map.MapPosition;
import app.map.NavigationPoint;
import app.map.PathMap;
import app.map.RoomTexture;

import com.quadanex.common.utils.LogUtils;
import app.grid.render.ShaderProgram;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements the three GLSurfaceView.Renderer callbacks. Everything else here is either state fed
 * in by setters or hit tests against that state, in map or GL units as each method states.
 */
public class GlobalRenderer implements GLSurfaceView.Renderer {
    /**
     * Static, so every instance shares them; onSurfaceChanged writes them and the pixel
     * conversions read them together with mapSize.
     */
    public static int viewWidth;
    public static int viewHeight;
    private static final int vertexShaderRes = R.raw.map_vertex;
    private static final int fragmentShaderRes = R.raw.map_fragment;
    /**
     * The larger of the view width and height, which is also the side of the square viewport set
     * in onSurfaceChanged; the screen conversions use it to undo the centring offset of that
     * square.
     */
    public int mapSize;
    private int matrixLocation;
    private int colorLocation;
    private int coordinateLocation;
    private int pointSizeLocation;
    private int positionLocation;
    private int program;
    /**
     * Built only in resetMatrix from scale and the two translations. onDrawFrame copies it into
     * mvpMatrix, and the touch helpers invert it or apply it directly.
     */
    public float[] viewMatrix;
    private float[] mvpMatrix;
    /**
     * Guards the layers and pose arrays shared between onDrawFrame and the setters. Some methods
     * that change the same lists (for example toggleSelectedRoom or detectPressPoint) do not take
     * it.
     */
    private ReentrantLock lock;
    private float scale;
    private float translateX;
    private float translateY;
    /**
     * Stored and returned, and rotate keeps it in (-180, 180], but resetMatrix does not use it, so
     * it has no effect on viewMatrix.
     */
    private float rotation;
    /**
     * Compared only against plain numbers: 6 switches currentAreas to cleanRoomAreas, 30 enables
     * carpet picking, and onDrawFrame and drawOverlays use ranges of it to choose which layers to
     * draw.
     */
    private int cleanMode;
    private boolean isSelectRoom;
    private boolean carpetSelected;
    /**
     * Small wobble added to both coordinates by animatedPose; it steps by 0.05 while the map pose
     * stays the same and drops back to 0 past 0.5 or on any change.
     */
    private float dashOffset;
    private float[] lastRobotPose;
    /**
     * Holds three values, all multiplied by screenResolution / resolution in updateDockPose,
     * including the third one.
     */
    private float[] dockPose;
    private float[] robotPose;
    private float[] navigationPose;
    private RenderListener listener = null;
    private GridMapRenderer mapLayer;
    private PathMap boundaryLayer;
    private ChainLayer chainLayer;
    private AreaLayer forbiddenLayer;
    private ChargeLayer dockLayer;
    private MapPosition robotLayer;
    private NavigationPoint navigationLayer;
    private Context context;
    /**
     * Rebuilt from scratch by updateCleanPlan. Room lookups in this class go through getRoomType
     * and stop at the first room that matches.
     */
    private List<RoomTexture> cleanRooms;
    /**
     * Fixed pool of ten points made in the constructor. A status of -1 marks a free slot and 0 an
     * active one, so adding a point means claiming the first free slot.
     */
    private List<NavigationPoint> navigationPoints;
    private List<DoorLine> doorLines;
    private List<PetProtectionMap> petObjects;
    private List<CarpetMap> carpets;
    private CarpetMap selectedCarpet;
    /**
     * Two pools of ten AreaMap slots each; a flag of -1 marks a free slot. areasOf(false) and
     * currentAreas in mode 6 return this one, and areasOf(true) and all other modes return
     * areaShapes.
     */
    private List<AreaMap> cleanRoomAreas;
    private List<AreaMap> areaShapes;
    private boolean areasVisible;
    /**
     * When set, onDrawFrame reads the whole view back after drawing and passes the result,
     * possibly null, to this callback on every frame.
     */
    private BitmapCallback bitmapCallback;
    /**
     * Set by hitAreaIndex and detectPressPoint and used by editSelectedArea, cancelSelection and
     * isPoseOutsideMap. deselectAreas and resetAreas do not clear it.
     */
    private AreaMap selectedArea;
    private boolean isAreaEdit;
    private boolean selectEnabled;
    /**
     * GL texture names filled by loadObjectTextures; they stay 0 until onSurfaceCreated has run,
     * and uploadTexture also returns 0 when a bitmap could not be decoded.
     */
    private int petTexture;
    private int chairTexture;
    private int poopTexture;
    private int shoeTexture;
    private int sockTexture;
    private int wireTexture;
    private int areaRegionTexture;
    private int otherObjectTexture;
    private int weightScaleTexture;
    private int carpetTexture;
    private int areaScaleTexture;
    private int deleteTexture;
    // 分辨率
    private float resolution;


    /**
     * Creates the layer objects and the fixed pools, and builds the first viewMatrix from the
     * default scale of 1.6 and zero translation. Shader and texture setup happens later, in
     * onSurfaceCreated.
     */
    public GlobalRenderer(Context context) {
        carpetSelected = false;
        scale = 1.6f;
        translateX = 0;
        translateY = 0;
        rotation = 0;
        this.robotPose = new float[2];
        new PointF(0, 0);
        resolution = 0.05f;
        this.navigationPose = new float[2];
        this.dockPose = new float[3];
        this.mvpMatrix = new float[16];
        this.isAreaEdit = false;
        this.lastRobotPose = new float[2];
        this.petObjects = new ArrayList<PetProtectionMap>();
        new ArrayList<>();
        this.dashOffset = 0.0f;
        this.areasVisible = false;
        this.selectEnabled = false;
        this.isSelectRoom = false;
        this.context = context;
        this.lock = new ReentrantLock();
        // Has to follow the scale and translate assignments above, since resetMatrix reads them;
        // resolution is also set beforehand, although the matrix does not use it.
        this.resetMatrix();
        this.mapLayer = new GridMapRenderer(context);
        this.boundaryLayer = new PathMap(context);
        this.chainLayer = new ChainLayer(context);
        this.robotLayer = new MapPosition(context);
        this.dockLayer = new ChargeLayer(context);
        this.navigationLayer = new NavigationPoint(context);
        this.forbiddenLayer = new AreaLayer(context);
        this.cleanRoomAreas = new ArrayList<AreaMap>();
        // Each slot keeps its index for life. Slots are reused by resetting their flag, never
        // removed, so at most ten areas of each kind exist at once.
        for (int i = 0; i < 10; ++i) {
            final AreaMap mapItem = new AreaMap(context);
            mapItem.setIndex(i);
            this.cleanRoomAreas.add(mapItem);
        }
        this.carpets = new ArrayList<CarpetMap>();
        this.areaShapes = new ArrayList<AreaMap>();
        for (int i = 0; i < 10; ++i) {
            final AreaMap mapItem2 = new AreaMap(context);
            mapItem2.setIndex(i);
            this.areaShapes.add(mapItem2);
        }
        this.navigationPoints = new ArrayList<NavigationPoint>();
        for (int i = 0; i < 10; ++i) {
            final NavigationPoint mapItem3 = new NavigationPoint(context);
            mapItem3.setIndex(i);
            // Starting at status -1 makes every slot free, so drawOverlays skips them and
            // coverNavigationPoint can claim them.
            mapItem3.setStatus(-1);
            this.navigationPoints.add(mapItem3);
        }
        this.cleanRooms = new ArrayList<RoomTexture>();
        this.doorLines = new ArrayList<DoorLine>();
    }

    /**
     * The argument is ignored; the choice rests on the cleanMode field alone, so callers passing
     * cleanMode or any other value get the same list.
     */
    private List<AreaMap> currentAreas(final int n) {
        if (this.cleanMode == 6) {
            return this.cleanRoomAreas;
        }
        return this.areaShapes;
    }

    /**
     * true selects areaShapes and false selects cleanRoomAreas; addArea, updateAreaData and
     * countAreas use this to pick the pool.
     */
    private List<AreaMap> areasOf(final boolean b) {
        if (b) {
            return this.areaShapes;
        }
        return this.cleanRoomAreas;
    }

    /**
     * Returns the map pose shifted on both axes by dashOffset. If the pose equals the previous one
     * the offset grows by 0.05 per call, giving 0.05, 0.10 … 0.50, and the step after that goes
     * back to 0. A changed pose resets it to 0. Returns null when the grid layer has no pose.
     */
    private float[] animatedPose() {
        final float[] mapRobotPose = this.getMapRobotPose();
        if (mapRobotPose == null) {
            return null;
        }
        if (mapRobotPose[0] == this.lastRobotPose[0] && mapRobotPose[1] == this.lastRobotPose[1]) {
            this.dashOffset += 0.05f;
            if (this.dashOffset > 0.5f) {
                this.dashOffset = 0.0f;
            }
        } else {
            this.dashOffset = 0.0f;
        }
        final float[] array2;
        final float[] array = array2 = new float[2];
        array2[0] = mapRobotPose[0] + this.dashOffset;
        array2[1] = mapRobotPose[1] + this.dashOffset;
        // Keeps the array just returned by getMapRobotPose, so the next call compares against
        // these exact values.
        this.lastRobotPose = mapRobotPose;
        return array;
    }

    /**
     * Builds the four corners of a square around a pose given in map units, in GL units. n
     * converts one map unit, so the square reaches 1 map unit from the centre on each side.
     * Corners are then rotated by pose[2] minus π/2. Callers pass π/2, so the angle is 0 and the
     * corners are simply (cx−n, cy+n), (cx−n, cy−n), (cx+n, cy−n), (cx+n, cy+n), with c being the
     * centre scaled by n.
     */
    private float[] robotCorners(final float[] array) {
        final float[] array2 = new float[8];
        final float n = GlobalView.screenResolution / this.resolution;
        final float[] array3 = {-1.0f * n, 1.0f * n, -1.0f * n, -1.0f * n, 1.0f * n, -1.0f * n, 1.0f * n, 1.0f * n};
        final float[] array4 = {(float) Math.cos(array[2] - 1.5707963267948966), -(float) Math.sin(array[2] - 1.5707963267948966), (float) Math.sin(array[2] - 1.5707963267948966), (float) Math.cos(array[2] - 1.5707963267948966)};
        for (int i = 0; i < 4; ++i) {
            array2[i * 2] = array3[i * 2] * array4[0] + array3[i * 2 + 1] * array4[1] + array[0] * n;
            array2[i * 2 + 1] = array3[i * 2] * array4[2] + array3[i * 2 + 1] * array4[3] + array[1] * n;
        }
        return array2;
    }

    /**
     * Takes a point in GL units and converts it to map units. It then looks for an active
     * navigation point within 0.3 map units. On a hit it notifies the listener, clears editing on
     * every point and makes the hit point the current navigationLayer. It then frees the point and
     * returns true if its status was 0; otherwise scanning continues. Points that miss get their
     * editing flag cleared.
     */
    private boolean hitNavigationPoint(final float n, final float n2) {
        final float n3 = n * this.resolution / GlobalView.screenResolution;
        final float n4 = n2 * this.resolution / GlobalView.screenResolution;
        new StringBuilder().append("isSpotInSpot: ---x ").append(this.resolution / GlobalView.screenResolution);
        for (final NavigationPoint navigationPoint : this.navigationPoints) {
            final StringBuilder append2 = new StringBuilder().append("isSpotInSpot: ").append(navigationPoint.toString());
            if (navigationPoint.getStatus() == -1) {
                continue;
            }
            final float[] pose = navigationPoint.getPose();
            final float n5 = pose[0];
            final float n6 = pose[1];
            final StringBuilder append3 = new StringBuilder().append("coverNavigationPointNew: isDeleteSpot  poseX ").append(n5).append(",  ").append(n6);
            // Plain Euclidean distance in map units; with resolution 0.05 the 0.3 radius spans six
            // grid cells.
            if (Math.sqrt(Math.pow(n5 - n3, 2.0) + Math.pow(n6 - n4, 2.0)) < 0.3) {
                final StringBuilder append4 = new StringBuilder().append("isDeleteSpot: --->>点击旗帜 getIsEdit=").append(navigationPoint.isEdit());
                final StringBuilder append5 = new StringBuilder().append("isDeleteSpot: --->>点击旗帜33").append(this.listener);
                if (this.listener != null) {
                    this.listener.onSpotDeleted();
                }
                final Iterator<?> iterator2 = this.navigationPoints.iterator();
                while (iterator2.hasNext()) {
                    ((NavigationPoint) iterator2.next()).setEditing(false);
                }
                // Replacing navigationLayer means getNavPointPose and later resolution updates now
                // act on this pool point instead of the layer made in the constructor.
                this.navigationLayer = navigationPoint;
                if (navigationPoint.getStatus() == 0) {
                    navigationPoint.setStatus(-1);
                    navigationPoint.setEditing(false);
                    return true;
                }
                continue;
            }
            navigationPoint.setEditing(false);
        }
        return false;
    }

    /**
     * Takes a point in GL units and returns true if it lies within a margin of any occupied area
     * in areaShapes. Type 2 areas are checked as a line from (pose[0], pose[1]) to (pose[2],
     * pose[3]). Every other type is checked as a box from (pose[0], pose[1]) to (pose[4],
     * pose[5]).
     */
    private boolean isInWallArea(final float n, final float n2) {
        for (final AreaMap areaMap : this.areaShapes) {
            if (areaMap.getFlag() == -1) {
                continue;
            }
            // n3 is 0.2 map units turned into GL units and n4 is 1% of that; with resolution 0.05,
            // n3 is 4 × screenResolution and n4 is 0.04 × screenResolution.
            final float n3 = GlobalView.screenResolution * 0.2f / this.resolution;
            final float n4 = GlobalView.screenResolution * 0.2f / this.resolution * 0.01f;
            final float[] pose = areaMap.getPose();
            final StringBuilder append = new StringBuilder().append("isSpotInWall: areaMap.getType()").append(areaMap.getType()).append(Arrays.toString(pose));
            // Each branch orders the two line ends so the box runs from the smaller to the larger
            // x and y, then widens it by n4 on every side.
            if (areaMap.getType() == 2) {
                final StringBuilder append2 = new StringBuilder().append("isSpotInWall: off  ").append(n4);
                if (pose[0] > pose[2] && pose[1] > pose[3]) {
                    if (n >= pose[2] - n4 && n <= pose[0] + n4 && n2 >= pose[3] - n4 && n2 <= pose[1] + n4) {
                        return true;
                    }
                    continue;
                } else if (pose[0] > pose[2] && pose[1] < pose[3]) {
                    if (n >= pose[2] - n4 && n <= pose[0] + n4 && n2 >= pose[1] - n4 && n2 <= pose[3] + n4) {
                        return true;
                    }
                    continue;
                } else if (pose[0] < pose[2] && pose[1] > pose[3]) {
                    if (n >= pose[0] - n4 && n <= pose[2] + n4 && n2 >= pose[3] - n4 && n2 <= pose[1] + n4) {
                        return true;
                    }
                    continue;
                } else if (pose[0] < pose[2] && pose[1] < pose[3]) {
                    if (n >= pose[0] - n4 && n <= pose[2] + n4 && n2 >= pose[1] - n4 && n2 <= pose[3] + n4) {
                        return true;
                    }
                    continue;
                }
            } else if (n >= pose[0] - n3 && n <= pose[4] + n3 && n2 <= pose[1] + n3 && n2 >= pose[5] - n3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a width by height block of the current framebuffer and returns it as a Bitmap, or null
     * if glReadPixels throws GLException. It must run on the GL thread, inside onDrawFrame, while
     * the frame is still bound. An OutOfMemoryError from the two int arrays is passed on to the
     * caller.
     */
    private Bitmap captureBitmap(final int n, final int n2, final int n3, final int n4, final GL10 gl10) throws OutOfMemoryError {
        final int[] array = new int[n3 * n4];
        final int[] array2 = new int[n3 * n4];
        final IntBuffer wrap = IntBuffer.wrap(array);
        wrap.position(0);
        try {
            gl10.glReadPixels(n, n2, n3, n4, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, (Buffer) wrap);
            // GL returns rows bottom to top, so source row i is written to row height−1−i; for a
            // height of 720, row 0 lands in row 719.
            for (int i = 0; i < n4; ++i) {
                final int n5 = i * n3;
                final int n6 = (n4 - i - 1) * n3;
                for (int j = 0; j < n3; ++j) {
                    // Swaps the red and blue bytes of each pixel and keeps green and alpha,
                    // turning the RGBA bytes GL writes into the ARGB ints that Bitmap.createBitmap
                    // expects.
                    array2[j + n6] = ((array[j + n5] << 16 & 0xFF0000) | (array[j + n5] >> 16 & 0xFF) | (array[j + n5] & 0xFF00FF00));
                }
            }
        } catch (GLException ex) {
            return null;
        }
        return Bitmap.createBitmap(array2, n3, n4, Bitmap.Config.ARGB_8888);
    }

    /**
     * Returns mapLayer.isAreaBlocked for the pose unchanged; isPoseOutsideMap negates this result.
     */
    private boolean isPoseInMap(final float[] array) {
        return this.mapLayer.isAreaBlocked(array);
    }

    /**
     * Returns mapLayer.isSpotOutOfMap for a point in GL units. coverNavigationPoint and
     * coverNavigationPointInit give up with code 2 when this is true at all five sample points.
     */
    private boolean isPointInMap(final float n, final float n2) {
        return this.mapLayer.isSpotOutOfMap(n, n2);
    }

    /**
     * Links the map shader from the raw resources and caches the handles that all layers draw
     * with. The attribute and uniform names must match the shader source, and it needs a current
     * GL context, so it runs from onSurfaceCreated.
     */
    private void initShaderHandles() {
        this.program = ShaderProgram.loadProgram(this.context.getResources(), GlobalRenderer.vertexShaderRes, GlobalRenderer.fragmentShaderRes);
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "aPosition");
        this.coordinateLocation = GLES20.glGetAttribLocation(this.program, "aCoordinate");
        this.colorLocation = GLES20.glGetAttribLocation(this.program, "aColor");
        this.pointSizeLocation = GLES20.glGetUniformLocation(this.program, "aPointSize");
        this.matrixLocation = GLES20.glGetUniformLocation(this.program, "aMatrix");
    }

    /**
     * Draws each detected object with a texture chosen by its target id. The mode test lets
     * cleanMode values below 20 through; 18 already falls in that range.
     */
    private void drawPetObjects() {
        if (this.cleanMode < 20 || this.cleanMode == 18) {
            if (this.petObjects == null) {
                return;
            }
            for (final PetProtectionMap petProtectionMap : this.petObjects) {
                int poopTexture = this.otherObjectTexture;
                // Any target id not listed below keeps otherObjectTexture, just as an id of 1000
                // does.
                if (petProtectionMap.getTargetId() == 1011) {
                    poopTexture = this.poopTexture;
                } else if (petProtectionMap.getTargetId() == 1004) {
                    poopTexture = this.chairTexture;
                } else if (petProtectionMap.getTargetId() == 1001) {
                    poopTexture = this.sockTexture;
                } else if (petProtectionMap.getTargetId() == 1002 || petProtectionMap.getTargetId() == 1012) {
                    poopTexture = this.shoeTexture;
                } else if (petProtectionMap.getTargetId() == 1003) {
                    poopTexture = this.wireTexture;
                } else if (petProtectionMap.getTargetId() == 1006 || petProtectionMap.getTargetId() == 1007) {
                    poopTexture = this.petTexture;
                } else if (petProtectionMap.getTargetId() == 1000) {
                    poopTexture = this.otherObjectTexture;
                } else if (petProtectionMap.getTargetId() == 1017) {
                    poopTexture = this.weightScaleTexture;
                }
                petProtectionMap.drawTexture(this.positionLocation, this.coordinateLocation, poopTexture);
            }
        }
    }

    /**
     * Draws the occupied slots of one area pool, and only when setAreasVisible(true) was called.
     * The flag b picks the drawing style: labels (areaShapes callers pass true) or plain
     * rectangles. Edit handles are added only for the enabled area while isAreaEdit is set.
     */
    private void drawAreas(final List<AreaMap> list, final boolean b) {
        if (!this.areasVisible) {
            return;
        }
        for (final AreaMap areaMap : list) {
            if (areaMap.getFlag() == -1) {
                continue;
            }
            areaMap.updateBounds(this.positionLocation, this.coordinateLocation, this.colorLocation, this.pointSizeLocation, this.scale);
            if (!b) {
                areaMap.updateRect(this.positionLocation, this.colorLocation, this.pointSizeLocation, this.scale);
            } else {
                areaMap.updateLabel(this.viewMatrix, this.program, this.matrixLocation, this.positionLocation, this.pointSizeLocation, this.scale);
            }
            // Editing visuals such as fills, wall outline and handles appear only in edit mode and
            // only on the slot made enabled by addArea or detectPressPoint.
            if (!this.isAreaEdit || !areaMap.isEnabled()) {
                continue;
            }
            areaMap.updateFills(this.positionLocation, this.coordinateLocation);
            areaMap.updateWallRect(this.positionLocation, this.colorLocation, this.pointSizeLocation, this.scale);
            areaMap.updateLeftHandle(this.positionLocation, this.coordinateLocation);
            if (b) {
                areaMap.onMove(this.positionLocation, this.coordinateLocation);
            }
            areaMap.updateRightHandle(this.positionLocation, this.coordinateLocation);
        }
    }

    /**
     * Draws the area pools and navigation points that depend on cleanMode. It binds the program
     * and matrix itself first, because layers drawn before it may have switched programs.
     */
    private void drawOverlays() {
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, this.mvpMatrix, 0);
        // areaShapes are drawn for modes below 20 or from 27 up, except 28 and 30; mode 13 draws
        // both pools, and modes 4 and 13 add the navigation points.
        if ((this.cleanMode < 20 || this.cleanMode >= 27) && this.cleanMode != 28 && this.cleanMode != 30) {
            this.drawAreas(this.areaShapes, true);
        }
        if (this.cleanMode == 6 || this.cleanMode == 13) {
            this.drawAreas(this.cleanRoomAreas, false);
        }
        if (this.cleanMode == 4 || this.cleanMode == 13) {
            GLES20.glUseProgram(this.program);
            GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, this.mvpMatrix, 0);
            for (int i = 0; i < this.navigationPoints.size(); ++i) {
                final NavigationPoint navigationPoint = this.navigationPoints.get(i);
                if (navigationPoint.getStatus() == -1) {
                    continue;
                }
                // Only points with status 0 reach here. selectEnabled is passed on so the point
                // can choose how to draw, and areaRegionTexture and deleteTexture supply its
                // images.
                navigationPoint.draw(this.positionLocation, this.coordinateLocation, this.colorLocation, this.pointSizeLocation, this.scale, this.areaRegionTexture, this.deleteTexture, this.selectEnabled);
            }
        }
    }

    /**
     * Draws every carpet with the shared carpet texture. Corner, delete and rotate handles are
     * added only for the enabled carpet while carpetSelected is set, which detectPressCarpet
     * arranges in mode 30.
     */
    private void drawCarpets() {
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, this.mvpMatrix, 0);
        for (final CarpetMap carpetMap : this.carpets) {
            carpetMap.drawCarpet(this.positionLocation, this.coordinateLocation, this.carpetTexture);
            if (!this.carpetSelected || !carpetMap.isEnabled()) {
                continue;
            }
            carpetMap.drawCorners(this.positionLocation, this.colorLocation, this.pointSizeLocation, this.scale);
            carpetMap.drawDelete(this.positionLocation, this.coordinateLocation, this.deleteTexture);
            carpetMap.drawRotate(this.positionLocation, this.coordinateLocation, this.areaScaleTexture);
        }
    }

    /**
     * Pushes the current scale and selectEnabled into every room label before drawing, so zoom
     * changes take effect on the next frame without further calls.
     */
    private void drawCleanRooms() {
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, this.mvpMatrix, 0);
        for (final RoomTexture roomTexture : this.cleanRooms) {
            roomTexture.setScale(this.scale);
            roomTexture.setHighlighted(this.selectEnabled);
            roomTexture.draw(this.positionLocation, this.coordinateLocation, this.cleanMode);
        }
    }

    /**
     * Acts only when a hit test has stored an area; calls that area's updateCenter and changes no
     * renderer state.
     */
    public void cancelSelection() {
        if (this.selectedArea != null) {
            this.selectedArea.updateCenter();
        }
    }

    /**
     * Takes two arrays and hands them to the carpet picked by hitCarpetIndex or detectPressCarpet.
     * If that carpet has an edit corner set (zero or more) it resizes that corner; otherwise the
     * whole carpet moves. Does nothing when no carpet is selected.
     */
    public void updateCarpetPose(final float[] array, final float[] array2) {
        this.lock.lock();
        final CarpetMap selectedCarpet = this.selectedCarpet;
        if (selectedCarpet == null) {
            this.lock.unlock();
            return;
        }
        selectedCarpet.setWall(true);
        if (this.selectedCarpet.getEditCornerId() >= 0) {
            this.selectedCarpet.resizeCorner(array, array2);
        } else {
            this.selectedCarpet.moveBy(array, array2);
        }
        this.lock.unlock();
    }

    public void setSelectEnabled(final boolean selectEnabled) {
        this.selectEnabled = selectEnabled;
    }

    public float getRotation() {
        return this.rotation;
    }

    /**
     * Flips visibility of the first highlighted room and returns the new state; returns true when
     * no room is highlighted.
     */
    public boolean toggleSelectedRoom() {
        for (final RoomTexture roomTexture : this.cleanRooms) {
            if (roomTexture.isHighlighted()) {
                roomTexture.setVisible(!roomTexture.isVisible());
                return roomTexture.isVisible();
            }
        }
        return true;
    }

    /**
     * Exports the active pool as AreaByteInfo entries in map units. Free slots that were never
     * initialised are skipped. A freed slot that was initialised is kept with count 0, type 2
     * areas get count 2, and all others get count 4. The whole pose is copied, so the info's point
     * array must be at least as long as the area pose.
     */
    public List<AreaByteInfo> buildAreaInfos() {
        final ArrayList<AreaByteInfo> list = new ArrayList<AreaByteInfo>();
        for (final AreaMap areaMap : this.currentAreas(this.cleanMode)) {
            if (areaMap.getFlag() == -1 && !areaMap.isInitialized()) {
                continue;
            }
            final AreaByteInfo areaByteInfo = new AreaByteInfo();
            int n;
            if (areaMap.getFlag() == -1 && areaMap.isInitialized()) {
                n = 0;
            } else if (areaMap.getType() == 2) {
                n = 2;
            } else {
                n = 4;
            }
            areaByteInfo.setId(areaMap.getId());
            areaByteInfo.setType(areaMap.getCleanType());
            areaByteInfo.setCount(n);
            final float[] point = areaByteInfo.getPoint();
            final float[] pose = areaMap.getPose();
            int n2 = 0;
            for (int i = 0; i < pose.length; ++i) {
                // Divides by screenResolution / resolution to undo the GL scaling; with resolution
                // 0.05 a GL value of 20 × screenResolution becomes 1.0 map unit.
                point[n2] = pose[i] * this.resolution / GlobalView.screenResolution;
                ++n2;
            }
            list.add(areaByteInfo);
        }
        return list;
    }

    /**
     * Adds n degrees and wraps the result into (-180, 180]. For example 170 plus 30 gives (200 +
     * 360) % 360 = 200, which is above 180 and becomes -160. Adding 360 first keeps the modulus
     * non-negative for n down to −360 minus the current angle.
     */
    public void rotate(final float n) {
        this.rotation = (this.rotation + n + 360.0f) % 360.0f;
        if (this.rotation > 180.0f) {
            this.rotation -= 360.0f;
        }
    }

    /**
     * Exports the active pool as float arrays laid out as [id, shape code, point count, x0, y0, …]
     * in map units. A rectangle yields 3 + 8 = 11 floats. A freed but initialised slot yields just
     * the three header values with count 0.
     */
    public Vector<float[]> buildAreaVectors() {
        final Vector<float[]> vector = new Vector<float[]>();
        for (final AreaMap areaMap : this.currentAreas(this.cleanMode)) {
            if (areaMap.getFlag() == -1 && !areaMap.isInitialized()) {
                continue;
            }
            int n;
            if (areaMap.getFlag() == -1 && areaMap.isInitialized()) {
                n = 0;
            } else {
                n = 4;
            }
            final float[] array = new float[n * 2 + 3];
            int n2;
            float[] array2;
            // A type 2 line becomes four points by repeating each end,
            // (x1,y1),(x1,y1),(x2,y2),(x2,y2), so every exported shape has four points. Type 3 is
            // sent with shape code 6 and every other type with 1.
            if (areaMap.getType() == 2) {
                n2 = 2;
                array2 = new float[8];
                final float[] pose = areaMap.getPose();
                array2[0] = pose[0];
                array2[1] = pose[1];
                array2[2] = pose[0];
                array2[3] = pose[1];
                array2[4] = pose[2];
                array2[5] = pose[3];
                array2[6] = pose[2];
                array2[7] = pose[3];
            } else if (areaMap.getType() == 3) {
                n2 = 6;
                array2 = areaMap.getPose();
            } else {
                n2 = 1;
                array2 = areaMap.getPose();
            }
            array[0] = areaMap.getId();
            array[1] = n2;
            array[2] = n;
            int n3 = 3;
            // Reads n*2 values from the source, so when n is 4 the area pose must hold at least
            // eight values.
            for (int i = 0; i < n * 2; ++i) {
                array[n3] = array2[i] * this.resolution / GlobalView.screenResolution;
                ++n3;
            }
            LogUtils.info("Robot/GlobalRender", "tempF : " + Arrays.toString(array));
            vector.add(array);
        }
        return vector;
    }

    public void setRoomSelectMode(final boolean isSelectRoom) {
        this.isSelectRoom = isSelectRoom;
    }

    /**
     * Same layout as buildAreaVectors but without the point-count field, so entries are [id, shape
     * code, x0, y0, …]; a rectangle yields 10 floats.
     */
    public List<float[]> buildAreaArrays() {
        final ArrayList<float[]> list = new ArrayList<float[]>();
        for (final AreaMap areaMap : this.currentAreas(this.cleanMode)) {
            if (areaMap.getFlag() == -1 && !areaMap.isInitialized()) {
                continue;
            }
            int n;
            if (areaMap.getFlag() == -1 && areaMap.isInitialized()) {
                n = 0;
            } else {
                n = 4;
            }
            final float[] array = new float[n * 2 + 2];
            int n2;
            float[] array2;
            if (areaMap.getType() == 2) {
                n2 = 2;
                array2 = new float[8];
                final float[] pose = areaMap.getPose();
                array2[0] = pose[0];
                array2[1] = pose[1];
                array2[2] = pose[0];
                array2[3] = pose[1];
                array2[4] = pose[2];
                array2[5] = pose[3];
                array2[6] = pose[2];
                array2[7] = pose[3];
            } else if (areaMap.getType() == 3) {
                n2 = 6;
                array2 = areaMap.getPose();
            } else {
                n2 = 1;
                array2 = areaMap.getPose();
            }
            array[0] = areaMap.getId();
            array[1] = n2;
            int n3 = 2;
            for (int i = 0; i < n * 2; ++i) {
                array[n3] = array2[i] * this.resolution / GlobalView.screenResolution;
                ++n3;
            }
            LogUtils.info("Robot/GlobalRender", "tempF : " + Arrays.toString(array));
            // Freed slots, which have n of 0, are left out here, while buildAreaVectors still
            // reports them.
            if (n != 0) {
                list.add(array);
            }
        }
        return list;
    }

    public void setMapInfo(final List<MapData> roomColors) {
        if (this.mapLayer != null) {
            this.mapLayer.setRoomColors(roomColors);
        }
    }

    /**
     * Counts occupied slots in the pool that areasOf(b) picks; the result is between 0 and 10.
     */
    public int countAreas(final boolean b) {
        int n = 0;
        for (final AreaMap areaMap : this.areasOf(b)) {
            if (areaMap.getFlag() == -1) {
                continue;
            }
            ++n;
        }
        return n;
    }

    /**
     * Marks as focused the rooms whose id is in the set and refreshes their grid colour as
     * selected. Every other room is first unfocused, but its grid colour is left as it was. A null
     * set changes nothing.
     */
    public void selectRooms(final Set<Byte> set) {
        this.lock.lock();
        if (set != null) {
            final StringBuilder append = new StringBuilder().append("setMapSelectRoom: ---- ").append(this.cleanRooms.size());
            final StringBuilder append2 = new StringBuilder().append("resetSelectRoom: ---- mRoomSet ").append(set);
            this.mapLayer.setCurrentMode(this.cleanMode);
            for (final RoomTexture roomTexture : this.cleanRooms) {
                roomTexture.setFocused(false);
                for (final byte byteValue : set) {
                    if (roomTexture.getRoomType() == byteValue) {
                        roomTexture.setFocused(true);
                        this.mapLayer.refreshRoomColor(roomTexture.getRoomType(), true);
                        final StringBuilder append3 = new StringBuilder().append("resetSelectRoom: ---- mRoomSet ").append(byteValue);
                        break;
                    }
                }
            }
        }
        this.lock.unlock();
    }

    public List<CarpetMap> getCarpets() {
        return this.carpets;
    }

    /**
     * Unfocuses every room, then refreshes the grid colour as unselected only for rooms whose id
     * is in the set; other rooms keep their grid colour.
     */
    public void deselectRooms(final Set<Byte> set) {
        this.lock.lock();
        if (set != null) {
            final StringBuilder append = new StringBuilder().append("setMapSelectRoom: ---- ").append(this.cleanRooms.size());
            final StringBuilder append2 = new StringBuilder().append("resetSelectRoom: ---- mRoomSet ").append(set);
            this.mapLayer.setCurrentMode(this.cleanMode);
            for (final RoomTexture roomTexture : this.cleanRooms) {
                roomTexture.setFocused(false);
                for (final byte byteValue : set) {
                    if (roomTexture.getRoomType() == byteValue) {
                        roomTexture.setFocused(false);
                        this.mapLayer.refreshRoomColor(byteValue, false);
                        final StringBuilder append3 = new StringBuilder().append("resetSelectRoom: ---- mRoomSet ").append(byteValue);
                        break;
                    }
                }
            }
        }
        this.lock.unlock();
    }

    public float[] getDockPose() {
        return this.dockPose;
    }

    /**
     * Applies per-room cleaning settings to the matching room labels. For each room whose id
     * matches a bean, it passes mode, wind and water, whether n is 1, whether repeat is 1, and
     * whether clean is 1. Compact layout is reset to false first and set again only when
     * selectEnabled is on. If several beans share a room id, the last one wins.
     */
    public void applyRoomCleanPreferences(final List<CustomBean> list, final int n) {
        for (final RoomTexture roomTexture : this.cleanRooms) {
            roomTexture.setCompactLayout(false);
            for (final CustomBean customBean : list) {
                if (roomTexture.getRoomType() != customBean.getRoomId()) {
                    continue;
                }
                final StringBuilder append = new StringBuilder().append("setRoomCleanPerference: ").append(list);
                final int d = customBean.getMode();
                final int x = customBean.getWind();
                final int r = customBean.getWater();
                boolean statusIcons = n == 1;
                final boolean b = customBean.getRepeat() == 1;
                boolean compactLayout;
                if (customBean.getClean() == 1) {
                    compactLayout = true;
                } else {
                    compactLayout = false;
                }
                roomTexture.setStatusIcons(d, x, r, statusIcons, b, compactLayout);
                if (!this.selectEnabled) {
                    continue;
                }
                boolean compactLayout2;
                if (customBean.getClean() == 1) {
                    compactLayout2 = true;
                } else {
                    compactLayout2 = false;
                }
                roomTexture.setCompactLayout(compactLayout2);
            }
        }
    }

    public boolean isAreaEdit() {
        return this.isAreaEdit;
    }

    public void setSelectedRoomName(final String s) {
        for (final RoomTexture roomTexture : this.cleanRooms) {
            if (roomTexture.isHighlighted()) {
                roomTexture.setRoomName(s);
                break;
            }
        }
    }

    /**
     * Sets the plan type on the first room whose id matches and stops; with no match nothing
     * changes.
     */
    public void setRoomCleanMode(final int planType, final byte roomType) {
        if (this.cleanRooms == null) {
            return;
        }
        for (final RoomTexture roomTexture : this.cleanRooms) {
            if (roomTexture == null) {
                continue;
            }
            if (roomTexture.getRoomType() != roomType) {
                continue;
            }
            roomTexture.setPlanType(planType);
            return;
        }
    }

    public void setScale(final float scale) {
        this.scale = scale;
    }

    /**
     * Reads the grid bitmap under the lock so it cannot change while updateMap is swapping grid
     * data.
     */
    public Bitmap getMapBitmap() {
        this.lock.lock();
        final Bitmap gridBitmap = this.mapLayer.getGridBitmap();
        this.lock.unlock();
        return gridBitmap;
    }

    /**
     * Flips focus of the first highlighted room and returns the new state; returns false when no
     * room is highlighted.
     */
    public boolean toggleRoomSelect() {
        for (final RoomTexture roomTexture : this.cleanRooms) {
            if (roomTexture.isHighlighted()) {
                roomTexture.setFocused(!roomTexture.isFocused());
                return roomTexture.isFocused();
            }
        }
        return false;
    }

    public void setAreasVisible(final boolean areasVisible) {
        this.areasVisible = areasVisible;
    }

    public float[] getRobotPose() {
        return this.robotPose;
    }

    public void setTranslateX(final float translateX) {
        this.translateX = translateX;
    }

    /**
     * Returns 0 when no room is highlighted, so a room whose id is 0 cannot be told apart from no
     * selection.
     */
    public byte getSelectedRoomId() {
        for (final RoomTexture roomTexture : this.cleanRooms) {
            if (roomTexture.isHighlighted()) {
                return roomTexture.getRoomType();
            }
        }
        return 0;
    }

    public void setTranslateY(final float translateY) {
        this.translateY = translateY;
    }

    public String getSelectedRoomName() {
        for (final RoomTexture roomTexture : this.cleanRooms) {
            if (roomTexture.isHighlighted()) {
                return roomTexture.getRoomName();
            }
        }
        return "";
    }

    public float getScale() {
        return this.scale;
    }

    /**
     * Replaces one pool with areas from remote data. It is ignored while isAreaEdit is set, so
     * incoming data does not overwrite an edit in progress. Otherwise the pool is cleared first,
     * even when the rest of the input is then rejected. ids, types and poses are matched by index,
     * and vector2 must be at least as long as vector.
     */
    public void updateAreaData(final boolean b, final int n, final Vector<Integer> vector, final Vector<Integer> vector2, final Vector<float[]> vector3) {
        LogUtils.info("Robot/GlobalRender", "updateAreaData  ----   " + this.isAreaEdit);
        if (this.isAreaEdit()) {
            LogUtils.info("Robot/GlobalRender", "updateAreaData isAreaEdit, return !");
            return;
        }
        final List<AreaMap> areasOf = this.areasOf(b);
        this.resetAreas(areasOf);
        // Returning after resetAreas means n ≤ 0, null lists or mismatched sizes leave the pool
        // empty instead of unchanged.
        if (n <= 0 || vector == null || vector3 == null || vector.size() != vector3.size()) {
            return;
        }
        for (int i = 0; i < vector.size(); ++i) {
            final int intValue = vector.get(i);
            final int intValue2 = vector2.get(i);
            final float[] array = vector3.get(i);
            LogUtils.info("Robot/GlobalRender", "updateAreaData -> areaType : " + intValue2);
            LogUtils.info("Robot/GlobalRender", "updateAreaData -> pose : " + Arrays.toString(array));
            // Each entry fills the first free slot; entries beyond the ten slots find none and are
            // dropped without notice.
            for (final AreaMap areaMap : areasOf) {
                if (areaMap.getFlag() == -1) {
                    areaMap.initFromServer(b, intValue, intValue2, array, this.resolution, this.robotPose, this.dockPose);
                    break;
                }
            }
        }
    }

    /**
     * Reads from whichever point is currently navigationLayer, which hitNavigationPoint may have
     * swapped for a pool point.
     */
    public float[] getNavPointPose() {
        return this.navigationLayer.getCurrentPose();
    }

    /**
     * Rebuilds the room chain and takes its door segments as doorLines, then reapplies each door
     * line's own ends with an offset of 0.8 when cleanMode is 20 or more and 0.6 otherwise. Level
     * and resolution are pushed into the chain layer before the update so it uses the current
     * values.
     */
    public void updateChain(final List<CleanRoomChain.ChainPoint> mPointList) {
        this.lock.lock();
        this.chainLayer.setLevel(this.cleanMode);
        this.chainLayer.setResolution(this.resolution);
        this.chainLayer.updateChain(mPointList);
        this.doorLines = this.chainLayer.getSegments();
        final StringBuilder append = new StringBuilder().append("updateChain: mDoorLineList   ").append(this.doorLines.toString());
        final float off_set = this.cleanMode >= 20 ? 0.8f : 0.6f;
        for (final DoorLine doorLine : this.doorLines) {
            doorLine.updateDoorLine(doorLine.getDoorStartX(), doorLine.getDoorStartY(), doorLine.getDoorEndX(), doorLine.getDoorEndY(), off_set);
        }
        this.lock.unlock();
    }

    /**
     * Builds one PointBean per active point, in slot order, from each point's own x and y.
     */
    public List<PointBean> getActivePoints() {
        final ArrayList<PointBean> list = new ArrayList<PointBean>();
        for (final NavigationPoint navigationPoint : this.navigationPoints) {
            if (navigationPoint.getStatus() == 0) {
                list.add(new PointBean(navigationPoint.getX(), navigationPoint.getY()));
            }
        }
        return list;
    }

    /**
     * Checks only the first occupied and enabled area of type 1, 2 or 3 and returns that area's
     * answer; later areas are not consulted. Types 1 and 3 use isLineCornerHit, while
     * isBlockedByAreaFlag uses isRectCornerHit for the same types.
     */
    public boolean isBlockedByArea(final float[] array) {
        for (final AreaMap areaMap : this.areaShapes) {
            if (areaMap.getFlag() == -1) {
                continue;
            }
            if (areaMap.isEnabled() && (areaMap.getType() == 1 || areaMap.getType() == 3)) {
                return areaMap.isLineCornerHit(array);
            }
            if (areaMap.isEnabled() && areaMap.getType() == 2) {
                return areaMap.tryMoveLine(array);
            }
        }
        return false;
    }// 计算 哪些点位是有效的

    /**
     * Counts active points, leaving out those still at (1100, 1100), the position
     * updateNavigationPoints writes into slots it frees.
     */
    public int countValidNavPoints() {
        int n = 0;
        for (final NavigationPoint navigationPoint : this.navigationPoints) {
            if (navigationPoint.getStatus() == 0 && (navigationPoint.getX() != 1100.0f || navigationPoint.getY() != 1100.0f)) {
                ++n;
            }
        }
        return n;
    }

    /**
     * Stores all three incoming values in GL units, the third included. It then adds π/2 to the
     * caller's own array before handing it to the dock layer, so the caller sees its heading
     * changed after the call.
     */
    public void updateDockPose(final float[] array) {
        this.lock.lock();
        this.dockPose[0] = array[0] * GlobalView.screenResolution / this.resolution;
        this.dockPose[1] = array[1] * GlobalView.screenResolution / this.resolution;
        this.dockPose[2] = array[2] * GlobalView.screenResolution / this.resolution;
        array[2] += 1.5707964f;
        this.dockLayer.updatePose(array);
        this.lock.unlock();
    }

    public float[] getNavigationPose() {
        return this.navigationPose;
    }

    /**
     * Discards all room labels and builds new ones from the list, in list order. Each label's
     * position goes into GL units and its visibility comes from the entry's enable flag. Highlight
     * and focus state of the old labels is lost.
     */
    public void updateCleanPlan(final List<CleanPlanInfo.CleanRoom> list) {
        this.lock.lock();
        final int size = list.size();
        this.cleanRooms.clear();
        for (int i = 0; i < size; ++i) {
            final RoomTexture e = new RoomTexture(this.context);
            e.setResolution(this.resolution);
            final CleanPlanInfo.CleanRoom cleanRoom = list.get(i);
            final String cleanName = cleanRoom.getCleanName();
            // With resolution 0.05 a room centre at (2.0, 3.0) map units is placed at (40, 60) ×
            // screenResolution in GL units.
            final float[] pos = {cleanRoom.getX() * GlobalView.screenResolution / this.resolution, cleanRoom.getY() * GlobalView.screenResolution / this.resolution};
            LogUtils.info("Robot/GlobalRender", "updateCleanPlan -> i : " + i + ", name : " + cleanName + ", point : " + Arrays.toString(pos) + " ,isSelectRoom++ =" + this.isSelectRoom);
            e.setRoomType(cleanRoom.getRoomId());
            e.setVisible(cleanRoom.isEnable());
            e.updatePose(pos, cleanName);
            this.cleanRooms.add(e);
        }
        this.lock.unlock();
    }

    public void updateCleanPlanSelect(final List<CleanPlanInfo.RoomCleanPlan.CleanRoomInfo> list) {
        this.lock.lock();
        LogUtils.info("Robot/GlobalRender", "updateCleanPlanSelect");
        for (final RoomTexture roomTexture : this.cleanRooms) {
            for (final CleanPlanInfo.RoomCleanPlan.CleanRoomInfo cleanRoomInfo : list) {
                if (roomTexture.getRoomType() != cleanRoomInfo.getRoomId()) {
                    continue;
                }
                LogUtils.info("Robot/GlobalRender", "cleanRoom.getCleanType : " + (int) cleanRoomInfo.getCleanType());
                break;
            }
        }
        this.lock.unlock();
    }

    /**
     * Uploads a bitmap as a new 2D texture with nearest filtering and repeat wrapping and returns
     * its GL name. It returns 0, the GL name for no texture, for null or recycled bitmaps. Needs a
     * current GL context, and the caller still owns and recycles the bitmap.
     */
    protected int uploadTexture(final Bitmap bitmap) {
        final int[] array = {(int) 0};
        if (bitmap != null && !bitmap.isRecycled()) {
            GLES20.glGenTextures(1, array, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, array[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_NEAREST);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_REPEAT);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_REPEAT);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            return array[0];
        }
        return (int) 0;
    }

    /**
     * Loads new grid data and sets the resolution used by every later conversion. The outline quad
     * for forbiddenLayer is scaled by the new resolution directly, because this.resolution is only
     * replaced at the end. The grid layer and all area slots receive the resolution before that
     * field changes.
     */
    public void updateMap(final int n, final int n2, final float n3, final float n4, final float n5, final float n6, final float mResolution, final byte[] mGridData) {
        this.lock.lock();
        final float n7 = GlobalView.screenResolution / mResolution;
        final AreaLayer forbiddenLayer = this.forbiddenLayer;
        // Four corners of the box spanned by n5..n3 in x and n6..n4 in y, in the order (n5,n6),
        // (n5,n4), (n3,n4), (n3,n6), each multiplied by screenResolution / mResolution.
        final float[] array = new float[8];
        array[0] = n5 * n7;
        array[1] = n6 * n7;
        array[2] = n5 * n7;
        array[3] = n4 * n7;
        array[4] = n3 * n7;
        array[5] = n4 * n7;
        array[6] = n3 * n7;
        array[7] = n6 * n7;
        forbiddenLayer.updateQuad(array);
        this.mapLayer.setCurrentMode(this.cleanMode);
        this.mapLayer.setGridData(n, n2, n3, n4, n5, n6, mResolution, mGridData);
        this.boundaryLayer.setResolution(mResolution);
        this.robotLayer.setResolution(mResolution);
        this.dockLayer.setResolution(mResolution);
        this.navigationLayer.setResolution(mResolution);
        for (final AreaMap areaMap : this.cleanRoomAreas) {
            areaMap.setScale(mResolution);
        }
        for (final AreaMap areaMap2 : this.areaShapes) {
            areaMap2.setScale(mResolution);
        }
        // Set last, so conversions after this call use the new value, while those made during this
        // call use mResolution directly.
        this.resolution = mResolution;
        this.lock.unlock();
    }

    public float getTranslateX() {
        return this.translateX;
    }

    /**
     * Refreshes the grid colour of rooms whose id is n, but only if a room with that id exists in
     * cleanRooms. It takes no lock itself; exceptions are caught and only a discarded log string
     * is built.
     */
    public void updateGridRoom(final int n, final boolean b) {
        final StringBuilder append = new StringBuilder().append("updateGridMap111:---->>> ").append(b);
        this.mapLayer.setCurrentMode(this.cleanMode);
        try {
            for (int i = 0, size = this.cleanRooms.size(); i < size; ++i) {
                final RoomTexture roomTexture = this.cleanRooms.get(i);
                if (n == roomTexture.getRoomType()) {
                    this.mapLayer.refreshRoomColor(roomTexture.getRoomType(), b);
                }
            }
        } catch (Exception ex) {
            final StringBuilder append2 = new StringBuilder().append("updateGridMap:---->>> ").append(ex);
        }
    }

    public float getTranslateY() {
        return this.translateY;
    }

    public void setWalls(final List<HistoryPoint> points) {
        this.lock.lock();
        this.boundaryLayer.updateHistoryPath(points);
        this.lock.unlock();
    }

    /**
     * Makes one new area in the pool areasOf(b) picks. Every occupied slot is disabled first so
     * only the new one is enabled. The first free slot is then set up from the current animated
     * pose, the robot, navigation and dock poses and the resolution. When all ten slots are taken
     * nothing is added.
     */
    public void addArea(final boolean b, final int n) {
        LogUtils.info("Robot/GlobalRender", "addAreaRect -> mResolution : " + this.resolution + ", mRobotPose : " + Arrays.toString(this.robotPose));
        this.lock.lock();
        for (final AreaMap areaMap : this.areasOf(b)) {
            if (areaMap.getFlag() == -1) {
                continue;
            }
            areaMap.setEnabled(false);
        }
        LogUtils.debug("Robot/GlobalRender", "mTranslate : " + this.translateX + ", " + this.translateY);
        for (final AreaMap areaMap2 : this.areasOf(b)) {
            if (areaMap2.getFlag() == -1) {
                // animatedPose calls getMapRobotPose, which locks again; this works only because
                // the lock is reentrant. It can also pass null when the grid has no pose.
                areaMap2.init(b, n, this.resolution, this.animatedPose(), this.robotPose, this.navigationPose, this.dockPose);
                areaMap2.setEnabled(true);
                areaMap2.onWallChanged(true);
                break;
            }
        }
        LogUtils.debug("Robot/GlobalRender", "addAreaRect : " + this.areasOf(b));
        this.lock.unlock();
    }

    /**
     * Returns whatever mapLayer.getValidArea gives, read under the lock; null means no pose is
     * available, and animatedPose and coverNavigationPointInit check for that.
     */
    public float[] getMapRobotPose() {
        this.lock.lock();
        final float[] validArea = this.mapLayer.getValidArea();
        this.lock.unlock();
        return validArea;
    }

    public void setBoundaries(final List<HistoryPoint> points) {
        this.lock.lock();
        this.boundaryLayer.updatePath(points);
        this.lock.unlock();
    }

    /**
     * Clears only cleanRoomAreas; areaShapes is reset through updateAreaData or a direct
     * resetAreas call.
     */
    public void clearAreas() {
        this.resetAreas(this.cleanRoomAreas);
    }

    public float[] getMapPose() {
        this.lock.lock();
        final float[] validBounds = this.mapLayer.getValidBounds();
        this.lock.unlock();
        return validBounds;
    }

    public void setMapSpots(final List<MatericalInfo.Materical> materialList) {
        this.lock.lock();
        this.mapLayer.setMaterialList(materialList);
        this.lock.unlock();
    }

    /**
     * Frees every slot in the list by setting flag and id to -1, marking it uninitialised and
     * dropping its initial pose. buildAreaInfos and buildAreaVectors will then skip these slots.
     * Also resets the robot-pose wobble.
     */
    public void resetAreas(final List<AreaMap> list) {
        this.lock.lock();
        for (final AreaMap areaMap : list) {
            areaMap.setFlag(-1);
            areaMap.setId(-1);
            areaMap.setInitialized(false);
            areaMap.setInitialPose(null);
        }
        this.dashOffset = 0.0f;
        this.lock.unlock();
    }

    /**
     * Maps a touch in view pixels to GL world units. The pixel first shifts into the centred
     * square viewport of side mapSize and scales to -1..1 with y flipped. It is then multiplied by
     * the inverse of viewMatrix. For a 1080 × 1920 view, mapSize is 1920 and x = 0 maps to (0 +
     * 420) / 1920 × 2 − 1 = −0.5625.
     */
    public float[] screenToWorld(final float n, final float n2) {
        final float n3 = (n + (this.mapSize - GlobalRenderer.viewWidth) / 2.0f) / this.mapSize * 2.0f - 1.0f;
        final float n4 = 1.0f - (n2 + (this.mapSize - GlobalRenderer.viewHeight) / 2.0f) / this.mapSize * 2.0f;
        final float[] array = new float[16];
        Matrix.invertM(array, 0, this.viewMatrix, 0);
        final float[] array2 = new float[2];
        array2[0] = (array[0] * n3) + (array[4] * n4) + (array[8] * 0.0f) + (array[12] * 1.0f);
        array2[1] = (array[1] * n3) + (array[5] * n4) + (array[9] * 0.0f) + (array[13] * 1.0f);
        return array2;
    }

    /**
     * Rebuilds carpets from entries with type id 1550 and ignores other types; a null or empty
     * list just clears them. Each 1550 entry clears the carpets made from earlier entries before
     * adding its own chains, so only the last one remains. An entry with a null chain list leaves
     * no carpets.
     */
    public void updateMaterialSpots(final List<MatericalSpInfo.MaterTexture> list) {
        this.lock.lock();
        if (list == null || list.size() == 0) {
            this.clearCarpets();
            this.lock.unlock();
            return;
        }
        this.clearCarpets();
        for (final MatericalSpInfo.MaterTexture materTexture : list) {
            if (materTexture.getTypeId() != 1550) {
                continue;
            }
            final List<MatericalSpInfo.MaterChain> chainList = materTexture.getChainList();
            if (chainList == null) {
                this.clearCarpets();
            } else {
                this.carpets.clear();
                for (int i = 0; i < chainList.size(); ++i) {
                    final CarpetMap carpetMap = new CarpetMap(this.context);
                    final MatericalSpInfo.MaterChain materChain = chainList.get(i);
                    carpetMap.setMapId(materChain.getChainId());
                    final List<MatericalSpInfo.Pose> poseList = materChain.getPoseList();
                    // Poses are flattened to [x0, y0, x1, y1, …] in map units, and initFromServer
                    // receives the current resolution to scale them.
                    final float[] array = new float[poseList.size() * 2];
                    for (int j = 0; j < poseList.size(); ++j) {
                        array[j * 2] = poseList.get(j).getX();
                        array[j * 2 + 1] = poseList.get(j).getY();
                    }
                    this.carpets.add(carpetMap);
                    carpetMap.initFromServer(carpetMap.getMapId(), array, this.resolution);
                }
            }
        }
        this.lock.unlock();
    }

    /**
     * Calls release on every carpet before emptying the list so each one can free what it holds;
     * carpets removed by plain list calls elsewhere skip this step.
     */
    public void clearCarpets() {
        if (this.carpets != null) {
            final Iterator<CarpetMap> iterator = this.carpets.iterator();
            while (iterator.hasNext()) {
                iterator.next().release();
            }
            this.carpets.clear();
        }
    }

    /**
     * Disables every occupied slot in the active pool, but leaves selectedArea pointing at the
     * last area picked.
     */
    public void deselectAreas() {
        for (final AreaMap areaMap : this.currentAreas(this.cleanMode)) {
            if (areaMap.getFlag() != -1) {
                areaMap.setEnabled(false);
            }
        }
    }

    /**
     * Applies viewMatrix to a point already in GL units and maps the result back to view pixels,
     * reversing screenToWorld. For a 1080 × 1920 view (mapSize 1920), a point at GL x 0 gives (0 +
     * 1) × 960 − 420 = 540, the horizontal centre.
     */
    public int[] worldToScreenPixels(final float n, final float n2) {
        final float[] array = new float[16];
        System.arraycopy(this.viewMatrix, 0, array, 0, array.length);
        final float n3 = array[0] * n + array[4] * n2 + array[8] * 0.0f + array[12] * 1.0f;
        final float n4 = array[1] * n + array[5] * n2 + array[9] * 0.0f + array[13] * 1.0f;
        LogUtils.info("Robot/GlobalRender", "glPointToViewPoint -> coverX : " + n3 + ", coverY : " + n4);
        final int[] array2 = new int[2];
        array2[0] = (int) ((n3 + 1.0f) * this.mapSize / 2.0f - (this.mapSize - GlobalRenderer.viewWidth) / 2.0f);
        array2[1] = (int) ((1.0f - n4) * this.mapSize / 2.0f - (this.mapSize - GlobalRenderer.viewHeight) / 2.0f);
        return array2;
    }

    /**
     * Adds carpets for entries with type id 1550 and a non-empty pose list, keeping every such
     * entry, unlike updateMaterialSpots. While carpetSelected is set, the existing carpets are
     * left untouched so a carpet being edited is not replaced. A null or empty list clears carpets
     * in every case.
     */
    public void updateCarpetMaterials(final List<MatericalSpecialInfo> list) {
        this.lock.lock();
        if (list == null || list.size() == 0) {
            this.clearCarpets();
            this.lock.unlock();
            return;
        }
        if (!this.carpetSelected) {
            this.clearCarpets();
            for (final MatericalSpecialInfo matericalSpecialInfo : list) {
                if (matericalSpecialInfo.getTypeId() != 1550) {
                    continue;
                }
                final List<MatericalSpInfo.Pose> poseList = matericalSpecialInfo.getPoseList();
                if (poseList == null) {
                    continue;
                }
                final CarpetMap carpetMap = new CarpetMap(this.context);
                carpetMap.setMapId(matericalSpecialInfo.getId());
                carpetMap.setMode(matericalSpecialInfo.getTypeId());
                if (poseList.size() <= 0) {
                    continue;
                }
                final float[] array = new float[poseList.size() * 2];
                new StringBuilder().append("updateMatericalSpInfo: poseList ").append(poseList.size());
                for (int i = 0; i < poseList.size(); ++i) {
                    array[i * 2] = poseList.get(i).getX();
                    array[i * 2 + 1] = poseList.get(i).getY();
                }
                this.carpets.add(carpetMap);
                carpetMap.initFromServer(carpetMap.getMapId(), array, this.resolution);
            }
        }
        this.lock.unlock();
    }

    /**
     * Like worldToScreenPixels but takes map units, converts them to GL units first, and returns
     * unrounded pixel values.
     */
    public float[] worldToScreenFloat(final float n, final float n2) {
        final float n3 = n * GlobalView.screenResolution / this.resolution;
        final float n4 = n2 * GlobalView.screenResolution / this.resolution;
        final float[] array = new float[16];
        System.arraycopy(this.viewMatrix, 0, array, 0, array.length);
        final float n5 = array[0] * n3 + array[4] * n4 + array[8] * 0.0f + array[12] * 1.0f;
        final float n6 = array[1] * n3 + array[5] * n4 + array[9] * 0.0f + array[13] * 1.0f;
        LogUtils.info("Robot/GlobalRender", "glPointToViewPoint -> coverX : " + n5 + ", coverY : " + n6);
        final float[] array2 = new float[2];
        array2[0] = (n5 + 1.0f) * this.mapSize / 2.0f - (this.mapSize - GlobalRenderer.viewWidth) / 2.0f;
        array2[1] = (1.0f - n6) * this.mapSize / 2.0f - (this.mapSize - GlobalRenderer.viewHeight) / 2.0f;
        return array2;
    }

    /**
     * Stores the navigation target in GL units and passes the caller's array, with its third value
     * overwritten to π/2, to the current navigation layer.
     */
    public void updateNavigationPose(final float[] array) {
        this.lock.lock();
        this.navigationPose[0] = array[0] * GlobalView.screenResolution / this.resolution;
        this.navigationPose[1] = array[1] * GlobalView.screenResolution / this.resolution;
        array[2] = 1.5707964f;
        this.navigationLayer.setPose(array);
        LogUtils.info("Robot/GlobalRender", "updateNavigationPoint -> pose : " + Arrays.toString(array));
        this.lock.unlock();
    }

    public void clearNavigation() {
        this.lock.lock();
        this.navigationLayer.reset();
        this.lock.unlock();
    }

    /**
     * Replaces the active navigation points with the given list. Every active slot is freed and
     * parked at (1100, 1100), then each list entry claims the first free slot, facing π/2. Entries
     * beyond ten get no slot and are dropped.
     */
    public void updateNavigationPoints(final List<PointBean> list) {
        this.lock.lock();
        for (final NavigationPoint navigationPoint : this.navigationPoints) {
            if (navigationPoint.getStatus() == -1) {
                continue;
            }
            navigationPoint.setStatus(-1);
            navigationPoint.setX(1100.0f);
            navigationPoint.setY(1100.0f);
        }
        for (int i = 0; i < list.size(); ++i) {
            final PointBean pointBean = list.get(i);
            final Iterator<NavigationPoint> iterator2 = this.navigationPoints.iterator();
            while (iterator2.hasNext()) {
                final NavigationPoint navigationPoint2 = iterator2.next();
                if (navigationPoint2.getStatus() == -1) {
                    navigationPoint2.setStatus(0);
                    navigationPoint2.setResolution(this.resolution);
                    navigationPoint2.setPose(new float[]{pointBean.getX(), pointBean.getY(), 1.5707964f});
                    break;
                }
            }
        }
        this.lock.unlock();
    }

    public void clearPetObjects() {
        if (this.petObjects != null) {
            final Iterator<PetProtectionMap> iterator = this.petObjects.iterator();
            while (iterator.hasNext()) {
                iterator.next().release();
            }
            this.petObjects.clear();
        }
    }

    /**
     * Returns the first hit code zero or more from an occupied area in the active pool, or -1 if
     * none is hit. A hit stores that area as selectedArea and marks it changed, and a code of 0
     * also notifies the listener through onSpotTouched.
     */
    public int hitAreaIndex(final float n, final float n2) {
        for (final AreaMap selectedArea : this.currentAreas(this.cleanMode)) {
            if (selectedArea.getFlag() == -1) {
                continue;
            }
            final int hitTest = selectedArea.hitTest(n, n2);
            if (hitTest >= 0) {
                this.selectedArea = selectedArea;
                selectedArea.onWallChanged(true);
                if (hitTest == 0 && this.listener != null) {
                    this.listener.onSpotTouched();
                }
                return hitTest;
            }
        }
        return -1;
    }

    /**
     * Pushes the current resolution into every object and recomputes its pose from its stored x
     * and y with a fixed heading of π/2; b and n are handed on unchanged.
     */
    public void layoutPetObjects(final boolean b, final float n) {
        for (final PetProtectionMap petProtectionMap : this.petObjects) {
            petProtectionMap.setResolution(this.resolution);
            petProtectionMap.updatePose(new float[]{petProtectionMap.getX(), petProtectionMap.getY(), 1.5707964f}, b, n);
        }
    }

    /**
     * Rebuilds viewMatrix as a scale followed by a translation. Since translateM multiplies after
     * the scale, dividing by scale makes the net shift exactly translate × screenResolution. For
     * example scale 2 and translateX 1 translate by screenResolution / 2 in scaled space, which is
     * screenResolution on screen. Callers of setScale or setTranslateX/Y must call this for the
     * change to show.
     */
    public void resetMatrix() {
        this.lock.lock();
        if (this.viewMatrix == null) {
            this.viewMatrix = new float[16];
        }
        Matrix.setIdentityM(this.viewMatrix, 0);
        Matrix.scaleM(this.viewMatrix, 0, this.scale, this.scale, 1.0f);
        Matrix.translateM(this.viewMatrix, 0, this.translateX * GlobalView.screenResolution / this.scale, this.translateY * GlobalView.screenResolution / this.scale, 0.0f);
        this.lock.unlock();
    }

    /**
     * Returns the corner code from the first carpet that reports one zero or above, or -1 if none
     * does. A positive code selects that carpet for updateCarpetPose. A code of 0 removes every
     * carpet with that id from the list and clears the selection.
     */
    public int hitCarpetIndex(final float n, final float n2) {
        this.lock.lock();
        for (final CarpetMap carpetMap : this.carpets) {
            final int cornerAt = carpetMap.getCornerAt(n, n2);
            if (cornerAt > 0) {
                this.selectedCarpet = carpetMap;
                carpetMap.setWall(true);
                this.lock.unlock();
                return cornerAt;
            }
            if (cornerAt == 0) {
                this.deleteCarpetById(carpetMap.getMapId());
                this.selectedCarpet = null;
                this.lock.unlock();
                return cornerAt;
            }
        }
        this.lock.unlock();
        return -1;
    }

    /**
     * Replaces all detected objects with one per AIObject, keeping its id, type and x, y. It then
     * lays them out at the current resolution. A null or empty list just clears them.
     */
    public void updatePetProtection(final List<AIObject> mPetObjects, final boolean b, final float n) {
        this.lock.lock();
        if (mPetObjects == null || mPetObjects.size() == 0) {
            this.clearPetObjects();
            this.lock.unlock();
            return;
        }
        this.clearPetObjects();
        for (final AIObject aiObject : mPetObjects) {
            final PetProtectionMap petProtectionMap = new PetProtectionMap(this.context);
            petProtectionMap.reset(aiObject.getId());
            petProtectionMap.setTargetId(aiObject.getTypeId());
            petProtectionMap.setX(aiObject.getX());
            petProtectionMap.setY(aiObject.getY());
            this.petObjects.add(petProtectionMap);
        }
        this.layoutPetObjects(b, n);
        this.lock.unlock();
    }

    /**
     * Same mapping as screenToWorld, then divided by screenResolution / resolution to give map
     * units.
     */
    public float[] screenToMap(final float n, final float n2) {
        final float[] world = this.screenToWorld(n, n2);
        return new float[]{world[0] * this.resolution / GlobalView.screenResolution, world[1] * this.resolution / GlobalView.screenResolution};
    }

    /**
     * Unhighlights every room, then highlights the first room whose own hit test returns non-null
     * and returns that result; returns null when no room is hit.
     */
    public float[] selectCleanRoomAt(final float n, final float n2) {
        float[] hitTest = null;
        for (final RoomTexture roomTexture : this.cleanRooms) {
            roomTexture.setHighlighted(false);
        }
        for (final RoomTexture roomTexture2 : this.cleanRooms) {
            hitTest = roomTexture2.hitTest(n, n2);
            if (hitTest != null) {
                roomTexture2.setHighlighted(true);
                break;
            }
        }
        return hitTest;
    }

    /**
     * Like isBlockedByArea but uses isRectCornerHit for types 1 and 3; likewise only the first
     * occupied, enabled area of a listed type is consulted.
     */
    public boolean isBlockedByAreaFlag(final float[] array) {
        for (final AreaMap areaMap : this.areaShapes) {
            if (areaMap.getFlag() == -1) {
                continue;
            }
            if (areaMap.isEnabled() && (areaMap.getType() == 1 || areaMap.getType() == 3)) {
                return areaMap.isRectCornerHit(array);
            }
            if (areaMap.isEnabled() && areaMap.getType() == 2) {
                return areaMap.tryMoveLine(array);
            }
        }
        return false;
    }

    /**
     * Gives the same result as screenToWorld, GL world units, not map units.
     */
    public float[] screenToPoint(final float n, final float n2) {
        final float n3 = (n + (this.mapSize - GlobalRenderer.viewWidth) / 2.0f) / this.mapSize * 2.0f - 1.0f;
        final float n4 = 1.0f - (n2 + (this.mapSize - GlobalRenderer.viewHeight) / 2.0f) / this.mapSize * 2.0f;
        final float[] array = new float[16];
        Matrix.invertM(array, 0, this.viewMatrix, 0);
        final float[] array2 = new float[2];
        array2[0] = (array[0] * n3) + (array[4] * n4) + (array[8] * 0.0f) + (array[12] * 1.0f);
        array2[1] = (array[1] * n3) + (array[5] * n4) + (array[9] * 0.0f) + (array[13] * 1.0f);
        return array2;
    }

    public boolean isMapReady() {
        return this.mapLayer.isMapReady();
    }

    public void setBoundaryPose(final float[] array) {
        this.lock.lock();
        this.boundaryLayer.updatePose(array);
        this.lock.unlock();
    }

    /**
     * Tries to place a navigation point at a touched pixel. It returns 0 when an existing point
     * was hit (and freed), 1 when the spot falls in a wall margin from isInWallArea, and 2 when
     * all five sample points pass isPointInMap. Otherwise it returns 0 and places the point in a
     * slot.
     */
    public int coverNavigationPoint(final float n, final float n2, final boolean b) {
        final float[] world = this.screenToWorld(n, n2);
        if (world == null) {
            return 2;
        }
        if (this.hitNavigationPoint(world[0], world[1])) {
            return 0;
        }
        if (this.isInWallArea(world[0], world[1])) {
            return 1;
        }
        final float[] array = new float[3];
        array[0] = world[0] * this.resolution / GlobalView.screenResolution;
        array[1] = world[1] * this.resolution / GlobalView.screenResolution;
        array[2] = 1.5707964f;
        final float[] robotCorners = this.robotCorners(array);
        // The five samples are the four corners from robotCorners plus the square's centre, since
        // (c0x + c4x)/2 and (c1y + c3y)/2 are the centre coordinates.
        if (robotCorners != null && this.isPointInMap(robotCorners[0], robotCorners[1]) && this.isPointInMap(robotCorners[2], robotCorners[3]) && this.isPointInMap(robotCorners[4], robotCorners[5]) && this.isPointInMap(robotCorners[6], robotCorners[7]) && this.isPointInMap((robotCorners[0] + robotCorners[4]) / 2.0f, (robotCorners[1] + robotCorners[3]) / 2.0f)) {
            return 2;
        }
        final StringBuilder append = new StringBuilder().append("coverNavigationPointNew: 点在了  外面").append(this.countValidNavPoints());
        // With b set, the first free slot takes the point and enters editing; slots passed over
        // lose their editing flag. With b unset, the first slot whose mode is 0 is overwritten
        // instead, whether it is free or not.
        if (b) {
            if (this.countValidNavPoints() > 11) {
                return 0;
            }
            for (final NavigationPoint navigationPoint : this.navigationPoints) {
                if (navigationPoint.getStatus() == -1) {
                    navigationPoint.setStatus(0);
                    navigationPoint.setEditing(true);
                    navigationPoint.setResolution(this.resolution);
                    navigationPoint.setPose(new float[]{world[0] * this.resolution / GlobalView.screenResolution, world[1] * this.resolution / GlobalView.screenResolution, 1.5707964f});
                    return 0;
                }
                navigationPoint.setEditing(false);
            }
        } else {
            for (final NavigationPoint navigationPoint2 : this.navigationPoints) {
                if (navigationPoint2.getMode() == 0) {
                    navigationPoint2.setStatus(0);
                    navigationPoint2.setEditing(true);
                    navigationPoint2.setResolution(this.resolution);
                    navigationPoint2.setPose(new float[]{world[0] * this.resolution / GlobalView.screenResolution, world[1] * this.resolution / GlobalView.screenResolution, 1.5707964f});
                    break;
                }
                navigationPoint2.setEditing(false);
            }
        }
        return 0;
    }

    /**
     * True only when a selected area exists, has a pose, and isPoseInMap returns false for that
     * pose.
     */
    public boolean isPoseOutsideMap() {
        return this.selectedArea != null && this.selectedArea.getPose() != null && !this.isPoseInMap(this.selectedArea.getPose());
    }

    /**
     * Stores the robot position in GL units and subtracts π/2 from the caller's heading before
     * passing the array to the robot layer, so the caller's array is changed.
     */
    public void updateRobotPose(final float[] array) {
        this.lock.lock();
        this.robotPose[0] = array[0] * GlobalView.screenResolution / this.resolution;
        this.robotPose[1] = array[1] * GlobalView.screenResolution / this.resolution;
        array[2] -= 1.5707964f;
        this.robotLayer.updatePosition(array);
        this.lock.unlock();
    }

    /**
     * Runs the same checks and return codes as coverNavigationPoint but at the current map robot
     * pose instead of a touch, always writing into the first slot whose mode is 0. Returns 2 if
     * the grid has no pose.
     */
    public int coverNavigationPointInit() {
        final float[] mapRobotPose = this.getMapRobotPose();
        if (mapRobotPose == null) {
            return 2;
        }
        if (this.hitNavigationPoint(mapRobotPose[0], mapRobotPose[1])) {
            return 0;
        }
        if (this.isInWallArea(mapRobotPose[0], mapRobotPose[1])) {
            return 1;
        }
        final float[] array = new float[3];
        array[0] = mapRobotPose[0] * this.resolution / GlobalView.screenResolution;
        array[1] = mapRobotPose[1] * this.resolution / GlobalView.screenResolution;
        array[2] = 1.5707964f;
        final float[] robotCorners = this.robotCorners(array);
        if (robotCorners != null && this.isPointInMap(robotCorners[0], robotCorners[1]) && this.isPointInMap(robotCorners[2], robotCorners[3]) && this.isPointInMap(robotCorners[4], robotCorners[5]) && this.isPointInMap(robotCorners[6], robotCorners[7]) && this.isPointInMap((robotCorners[0] + robotCorners[4]) / 2.0f, (robotCorners[1] + robotCorners[3]) / 2.0f)) {
            return 2;
        }
        final StringBuilder append = new StringBuilder().append("coverNavigationPointNewInit:     ").append(this.countValidNavPoints());
        for (final NavigationPoint navigationPoint : this.navigationPoints) {
            if (navigationPoint.getMode() == 0) {
                navigationPoint.setStatus(0);
                navigationPoint.setEditing(true);
                navigationPoint.setResolution(this.resolution);
                navigationPoint.setPose(new float[]{mapRobotPose[0] * this.resolution / GlobalView.screenResolution, mapRobotPose[1] * this.resolution / GlobalView.screenResolution, 1.5707964f});
                return 0;
            }
            navigationPoint.setEditing(false);
        }
        return 0;
    }

    /**
     * Focuses rooms whose id is in the list and marks their grid colour as selected through
     * updateGridRoom. Unlike selectRooms, other rooms keep their current focus.
     */
    public void selectRoomsById(final List<Integer> list) {
        this.lock.lock();
        for (final RoomTexture roomTexture : this.cleanRooms) {
            for (final int intValue : list) {
                if (roomTexture.getRoomType() == intValue) {
                    roomTexture.setFocused(true);
                    this.updateGridRoom(intValue, true);
                    break;
                }
            }
        }
        this.lock.unlock();
    }

    /**
     * Checks only the first occupied, enabled type 1 area in areaShapes with isRectHit; other
     * types and later areas are ignored.
     */
    public boolean isPoseInDoorArea(final float[] array) {
        for (final AreaMap areaMap : this.areaShapes) {
            if (areaMap.getFlag() != -1 && areaMap.isEnabled() && areaMap.getType() == 1) {
                return areaMap.isRectHit(array);
            }
        }
        return false;
    }

    /**
     * Uploads the pet protection image, but the texture name is not stored, so nothing in this
     * class draws with it. The bitmap is recycled after upload.
     */
    public void loadPetProtectionTexture() {
        final Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.img_pet_protection, null);
        this.uploadTexture(decodeResource);
        if (decodeResource != null && !decodeResource.isRecycled()) {
            decodeResource.recycle();
        }
    }

    /**
     * Decodes every object and UI image, uploads each as a texture and stores its name, then
     * recycles all the bitmaps. Needs a current GL context, so it runs from onSurfaceCreated. A
     * failed decode leaves the matching field at 0.
     */
    public void loadObjectTextures() {
        final Bitmap decodeResource = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_object_pets, null);
        final Bitmap decodeResource2 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_object_chair, null);
        final Bitmap decodeResource3 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_object_shit, null);
        final Bitmap decodeResource4 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_object_shoe, null);
        final Bitmap decodeResource5 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_object_sock, null);
        final Bitmap decodeResource6 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_object_wire, null);
        final Bitmap decodeResource7 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_object_wuzi, null);
        final Bitmap decodeResource8 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.map_area_region, null);
        final Bitmap decodeResource9 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_object_identify_other, null);
        final Bitmap decodeResource10 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.img_ai_weight_scale, null);
        final Bitmap decodeResource11 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.img_carpet_texture, null);
        final Bitmap decodeResource12 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.map_area_scale, null);
        final Bitmap decodeResource13 = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.map_delete, null);
        this.petTexture = this.uploadTexture(decodeResource);
        this.chairTexture = this.uploadTexture(decodeResource2);
        this.poopTexture = this.uploadTexture(decodeResource3);
        this.shoeTexture = this.uploadTexture(decodeResource4);
        this.sockTexture = this.uploadTexture(decodeResource5);
        this.wireTexture = this.uploadTexture(decodeResource6);
        // The uploaded name for this image is not kept in any field.
        this.uploadTexture(decodeResource7);
        this.areaRegionTexture = this.uploadTexture(decodeResource8);
        this.otherObjectTexture = this.uploadTexture(decodeResource9);
        this.weightScaleTexture = this.uploadTexture(decodeResource10);
        this.carpetTexture = this.uploadTexture(decodeResource11);
        this.areaScaleTexture = this.uploadTexture(decodeResource12);
        this.deleteTexture = this.uploadTexture(decodeResource13);
        if (decodeResource != null && !decodeResource.isRecycled()) {
            decodeResource.recycle();
        }
        if (decodeResource2 != null && !decodeResource2.isRecycled()) {
            decodeResource2.recycle();
        }
        if (decodeResource3 != null && !decodeResource3.isRecycled()) {
            decodeResource3.recycle();
        }
        if (decodeResource4 != null && !decodeResource4.isRecycled()) {
            decodeResource4.recycle();
        }
        if (decodeResource5 != null && !decodeResource5.isRecycled()) {
            decodeResource5.recycle();
        }
        if (decodeResource6 != null && !decodeResource6.isRecycled()) {
            decodeResource6.recycle();
        }
        if (decodeResource7 != null && !decodeResource7.isRecycled()) {
            decodeResource7.recycle();
        }
        if (decodeResource8 != null && !decodeResource8.isRecycled()) {
            decodeResource8.recycle();
        }
        if (decodeResource9 != null && !decodeResource9.isRecycled()) {
            decodeResource9.recycle();
        }
        if (decodeResource10 != null && !decodeResource10.isRecycled()) {
            decodeResource10.recycle();
        }
        if (decodeResource11 != null && !decodeResource11.isRecycled()) {
            decodeResource11.recycle();
        }
        if (decodeResource12 != null && !decodeResource12.isRecycled()) {
            decodeResource12.recycle();
        }
        if (decodeResource13 != null && !decodeResource13.isRecycled()) {
            decodeResource13.recycle();
        }
    }

    /**
     * Hides the chain layer but keeps doorLines and the chain data, so a later updateChain can
     * show them again.
     */
    public void clearDoorLines() {
        this.lock.lock();
        this.chainLayer.hide();
        this.lock.unlock();
    }

    /**
     * Draws one frame under the lock, in order: grid map, carpets, boundary path, dock, robot,
     * room labels, detected objects, then the mode-dependent overlays. Later layers draw over
     * earlier ones. If a bitmap callback is set, the finished frame is read back and delivered
     * before the lock is released.
     */
    @Override
    public void onDrawFrame(final GL10 gl10) {
        this.lock.lock();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // mvpMatrix is a snapshot taken once per frame, so setters that rebuild viewMatrix during
        // the frame cannot change it part way through.
        System.arraycopy(this.viewMatrix, 0, this.mvpMatrix, 0, this.mvpMatrix.length);
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, this.mvpMatrix, 0);
        this.mapLayer.draw(this.positionLocation, this.coordinateLocation);
        this.drawCarpets();
        if (this.cleanMode < 20 || this.cleanMode == 18) {
            this.boundaryLayer.draw(this.viewMatrix, this.positionLocation, this.pointSizeLocation, this.scale);
        }
        // The program and matrix are bound again because the boundary layer draws with its own
        // shader.
        GLES20.glUseProgram(this.program);
        GLES20.glUniformMatrix4fv(this.matrixLocation, 1, false, this.mvpMatrix, 0);
        this.dockLayer.draw(this.positionLocation, this.coordinateLocation);
        if (this.cleanMode < 20 || this.cleanMode == 26 || this.cleanMode == 18) {
            this.robotLayer.draw(this.positionLocation, this.coordinateLocation);
        }
        this.drawCleanRooms();
        this.drawPetObjects();
        this.drawOverlays();
        final StringBuilder append = new StringBuilder().append("onDrawFrame mCleanMode ==").append(this.cleanMode);
        // Reading back the full view on every frame costs a glReadPixels and two full-size arrays
        // per frame for as long as a callback stays set.
        if (this.bitmapCallback != null) {
            this.bitmapCallback.onBitmapReady(this.captureBitmap(0, 0, GlobalRenderer.viewWidth, GlobalRenderer.viewHeight, gl10));
        }
        this.lock.unlock();
    }

    /**
     * Records the view size and sets a square viewport of side max(width, height), centred by a
     * negative offset on the shorter axis, so the map keeps its aspect ratio and overflows the
     * short side. For 1080 × 1920 the viewport is (−420, 0, 1920, 1920).
     */
    @Override
    public void onSurfaceChanged(final GL10 gl10, final int n, final int n2) {
        GlobalRenderer.viewWidth = n;
        GlobalRenderer.viewHeight = n2;
        final StringBuilder size = new StringBuilder().append("CommonRenderer  onSurfaceChanged:  mWidth ").append(GlobalRenderer.viewWidth).append("   ,mHeight  ").append(GlobalRenderer.viewHeight);
        if (GlobalRenderer.viewWidth >= GlobalRenderer.viewHeight) {
            this.mapSize = GlobalRenderer.viewWidth;
        } else {
            this.mapSize = GlobalRenderer.viewHeight;
        }
        LogUtils.info("Robot/GlobalRender", "onSurfaceChanged width : " + n + ", height : " + n2);
        int n3 = 0;
        int n4 = 0;
        int n5 = n;
        // The offset is half the size difference, so the square overhangs both short edges
        // equally; screenToWorld and worldToScreenPixels apply the same (mapSize − size) / 2
        // shift.
        if (n < n2) {
            n4 = (n - n2) / 2;
            n5 = n2;
        } else {
            n3 = (n2 - n) / 2;
        }
        GLES20.glViewport(n4, n3, n5, n5);
    }

    /**
     * Sets up every GL resource under the lock: clear colour, the map shader, layer textures, area
     * slot releases, carpet and navigation point textures, and the object images. The shader
     * handles and textures from a lost context become invalid, so this must run again whenever the
     * surface is recreated.
     */
    @Override
    public void onSurfaceCreated(final GL10 gl10, final EGLConfig eglConfig) {
        this.lock.lock();
        LogUtils.info("Robot/GlobalRender", "onSurfaceCreated");
        GLES20.glClearColor(0.94509804f, 0.95686275f, 0.9764706f, 1.0f);
        this.initShaderHandles();
        this.boundaryLayer.initShader();
        this.robotLayer.loadTexture();
        this.dockLayer.loadTexture();
        this.navigationLayer.loadTexture();
        this.forbiddenLayer.loadTexture();
        // Every area slot is told to release before drawing starts, which happens each time the
        // surface is created.
        final Iterator<AreaMap> iterator = this.cleanRoomAreas.iterator();
        while (iterator.hasNext()) {
            iterator.next().release();
        }
        final Iterator<AreaMap> iterator2 = this.areaShapes.iterator();
        while (iterator2.hasNext()) {
            iterator2.next().release();
        }
        final Iterator<CarpetMap> iterator3 = this.carpets.iterator();
        while (iterator3.hasNext()) {
            iterator3.next().loadTextures();
        }
        final Iterator<NavigationPoint> iterator4 = this.navigationPoints.iterator();
        while (iterator4.hasNext()) {
            iterator4.next().loadTexture();
        }
        this.loadPetProtectionTexture();
        this.loadObjectTextures();
        this.lock.unlock();
    }

    /**
     * Only clears compact layout on every room label; focus, highlight and grid colours are left
     * as they are.
     */
    public void unselectAllRooms() {
        for (final RoomTexture roomTexture : this.cleanRooms) {
            roomTexture.setCompactLayout(false);
        }
    }

    /**
     * Restores the constructor's default zoom and position and rebuilds viewMatrix; rotation is
     * left untouched.
     */
    public void resetView() {
        this.scale = 1.6f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        this.resetMatrix();
    }

    /**
     * Unfocuses every room label and sets every room's grid colour to selected or unselected
     * according to b.
     */
    public void selectAllRooms(final boolean b) {
        this.lock.lock();
        final StringBuilder append = new StringBuilder().append("resetSelectRoom: ---- ").append(this.cleanRooms.size());
        this.mapLayer.setCurrentMode(this.cleanMode);
        for (final RoomTexture roomTexture : this.cleanRooms) {
            roomTexture.setFocused(false);
            this.mapLayer.refreshRoomColor(roomTexture.getRoomType(), b);
        }
        this.lock.unlock();
    }

    /**
     * Removes carpets whose id equals n without calling release on them; any exception is
     * swallowed. It does not take the lock, but hitCarpetIndex calls it while holding it.
     */
    public void deleteCarpetById(final int n) {
        int n2 = 0;
        try {
            while (n2 < this.carpets.size()) {
                if (this.carpets.get(n2).getMapId() == n) {
                    this.carpets.remove(n2);
                }
                ++n2;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sets every room's grid colour to unselected but leaves label focus as it is, unlike
     * selectAllRooms.
     */
    public void clearRoomSelection() {
        this.lock.lock();
        final StringBuilder append = new StringBuilder().append("resetSelectRoom: ---- ").append(this.cleanRooms.size());
        this.mapLayer.setCurrentMode(this.cleanMode);
        for (final RoomTexture roomTexture : this.cleanRooms) {
            this.mapLayer.refreshRoomColor(roomTexture.getRoomType(), false);
        }
        this.lock.unlock();
    }

    /**
     * Handles a press on the area pools in two passes. If the already enabled area contains the
     * point, it stays selected and the method returns true. Otherwise every occupied slot is
     * disabled, and the first one containing the point becomes enabled and selected. Returns
     * whether any area was selected.
     */
    public boolean detectPressPoint(final float n, final float n2) {
        boolean b = false;
        for (final AreaMap selectedArea : this.currentAreas(this.cleanMode)) {
            if (selectedArea.getFlag() == -1 || !selectedArea.isEnabled() || !selectedArea.containsPoint(n, n2)) {
                continue;
            }
            selectedArea.setEditCornerId(-1);
            this.selectedArea = selectedArea;
            return true;
        }
        for (final AreaMap areaMap : this.currentAreas(this.cleanMode)) {
            if (areaMap.getFlag() == -1) {
                continue;
            }
            areaMap.setEditCornerId(-1);
            areaMap.setEnabled(false);
            if (b) {
                continue;
            }
            // In mode 6 only areas with clean type 0 can be picked by a press; others are disabled
            // but skipped.
            if (this.cleanMode == 6 && areaMap.getCleanType() != 0) {
                continue;
            }
            if (areaMap.containsPoint(n, n2)) {
                areaMap.setEnabled(true);
                b = true;
                this.selectedArea = areaMap;
            }
            LogUtils.info("Robot/GlobalRender", "detectPressPoint index : " + areaMap.getIndex() + ", isPressPoint : " + b + ", mIsEdit : " + areaMap.isEnabled());
        }
        return b;
    }

    /**
     * Highlights the room under a pose and returns its id. The grid value is first mapped to a
     * room id. Values 60 and up lose 50, so 70 gives 20. Values from −109 to −60 gain 50 and flip
     * sign, so −100 gives 50. Other values pass through unchanged.
     */
    public int selectRoomAtPose(final float[] array) {
        for (final RoomTexture roomTexture : this.cleanRooms) {
            roomTexture.setHighlighted(false);
        }
        int roomIdAt = this.mapLayer.getRoomIdAt(array);
        if (roomIdAt < 60) {
            if (roomIdAt >= -109 && roomIdAt <= -60) {
                roomIdAt += 50;
                roomIdAt = -roomIdAt;
            }
        } else {
            roomIdAt -= 50;
        }
        for (final RoomTexture roomTexture2 : this.cleanRooms) {
            if (roomTexture2.getRoomType() == roomIdAt) {
                roomTexture2.setHighlighted(true);
                break;
            }
        }
        return roomIdAt;
    }

    /**
     * Clears the carpet selection, then in mode 30 disables every carpet and enables and selects
     * the first one containing the point. Returns false outside mode 30 or when nothing is hit.
     */
    public boolean detectPressCarpet(final float n, final float n2) {
        this.selectedCarpet = null;
        this.carpetSelected = false;
        if (this.cleanMode == 30) {
            for (final CarpetMap carpetMap : this.carpets) {
                new StringBuilder().append("detectPressPoint:CarpetMap ------>>>> id ").append(carpetMap.getMapId()).append(" , ").append(carpetMap.isEnabled());
                carpetMap.setEditCornerId(-1);
                carpetMap.setEnabled(false);
            }
            for (final CarpetMap carpetMap2 : this.carpets) {
                if (carpetMap2.contains(n, n2)) {
                    carpetMap2.setEditCornerId(-1);
                    carpetMap2.setEnabled(true);
                    this.carpetSelected = true;
                    this.selectedCarpet = carpetMap2;
                    new StringBuilder().append("detectPressPoint: CarpetMap------>>>> 点击了  ").append(carpetMap2.getMapId());
                    return true;
                }
            }
        }
        return false;
    }

    public void setRotation(final float rotation) {
        this.rotation = rotation;
    }

    public void setAreaEdit(final boolean isAreaEdit) {
        this.isAreaEdit = isAreaEdit;
    }

    public void setBitmapCallback(final BitmapCallback bitmapCallback) {
        this.bitmapCallback = bitmapCallback;
    }

    public void setCarpetSelected(final boolean carpetSelected) {
        this.carpetSelected = carpetSelected;
    }

    public void setCleanMode(final int cleanMode) {
        this.cleanMode = cleanMode;
    }

    public void setRoomIds(final List<Byte> list){
        this.lock.lock();
        this.mapLayer.setGridValues(list);
        this.lock.unlock();
    }

    /**
     * Forwards a drag to the selected area after marking it changed. Edit corner 3 is ignored,
     * corners 0 and 2 drag that corner, and any other value, including -1 after detectPressPoint,
     * moves the whole area.
     */
    public void editSelectedArea(final float[] array, final float[] array2) {
        if (this.selectedArea == null) {
            return;
        }
        this.selectedArea.onWallChanged(true);
        new StringBuilder().append("editAreaMap: getEditCornerId  ").append(this.selectedArea.getEditCornerId());
        if (this.selectedArea.getEditCornerId() == 3) {
            return;
        }
        if (this.selectedArea.getEditCornerId() == 0 || this.selectedArea.getEditCornerId() == 2) {
            this.selectedArea.dragCorner(array, array2);
            return;
        }
        this.selectedArea.moveBy(array, array2);
    }

    public void setListener(final RenderListener listener) {
        this.listener = listener;
    }

    public void clearPendingMode(final int n) {
    }

    public void clearPendingFlag(final boolean b) {
    }


    /**
     * Callback for touches on map items: onSpotDeleted fires from hitNavigationPoint when a
     * navigation point is hit, and onSpotTouched from hitAreaIndex when the hit code is 0.
     */
    public interface RenderListener {
        void onSpotDeleted();

        void onSpotTouched();
    }

}
