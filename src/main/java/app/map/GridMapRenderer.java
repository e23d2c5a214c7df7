/*
 * Converts a grid of signed byte cell codes into an RGBA pixel buffer, then into gridBitmap, then
 * into a GLES20 texture drawn on one screen-space quad, and answers point and area queries against
 * the same grid. setGridData is the main entry: it stores the resolution, places the quad, colours
 * every cell through putColor and has rebuildBitmap copy the pixels into the bitmap; draw uploads
 * that bitmap on the next frame while dataChanged is set. setRoomColors and setMaterialList fill
 * the lookup maps that choose cell colours, and setMaterialList re-runs setGridData on any stored
 * grid so it picks up the material patterns. refreshRoomColor repaints one room in place. The
 * query methods map screen coordinates back to cell indices with the bounds, size and resolution
 * that setGridData stores.
 */
package app.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.mivevo.R;
import com.mivevo.bean.MatericalInfo.Materical;
import com.mivevo.glview.GlobalView;
import com.quadanex.common.utils.LogUtils;
import proto.MapData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GridMapRenderer extends GlSprite {
    /**
     * Raw cell codes in row-major order, indexed x + y * mapWidth; kept so refreshRoomColor,
     * setMaterialList and the query methods can reuse the last grid.
     */
    private byte[] gridData;

    /**
     * Stays 0 until the first setGridData; draw and isMapReady treat a zero width as no map, and
     * rebuildBitmap compares against these to decide whether the bitmap must be recreated.
     */
    private int mapWidth;
    private int mapHeight;
    /**
     * World-space bounds of the grid, saved after each setGridData so setMaterialList can replay
     * the call and gridToX/gridToY can convert cell indices.
     */
    private float minX;
    private float minY;
    private float maxX;
    private float maxY;

    /**
     * Set by setGridData and refreshRoomColor, cleared by draw once the texture is uploaded;
     * rebuildBitmap does nothing while it is false.
     */
    private boolean dataChanged = false;

    /**
     * Four bytes per cell in R, G, B, A order, reallocated by each setGridData and edited in place
     * by refreshRoomColor. Cells whose code matches no branch keep the zero bytes of the new array
     * and so come out fully transparent.
     */
    private byte[] pixelBytes;
    private Bitmap gridBitmap;

    /**
     * Pairs with the vertex order built in updateVertices: the first vertex (minX, maxY) gets t =
     * 1, so bitmap row 0 lands on the minY edge, matching gridToY.
     */
    private float[] texCoords3 = {
            //纹理坐标與顶点坐标定义顺序一致
            0, 1,
            0, 0,
            1, 1,
            1, 0
    };

    //房间号对于颜色（定制)
    private Map<Integer, Integer> roomColorMap = new HashMap<>();
    /**
     * Only compared against 18 in refreshRoomColor, where 18 suppresses the plain room-colour
     * repaint when no material list is set.
     */
    private int currentMode;

    //用于绘制地图的颜色值（未洒扫）
    public static final int[] ROOM_COLORS = {
            0xFF97B2D7,
            0xFF528DCA,
            0xFFF7AD71,
            0xFFF3D26A
    };

    /**
     * Grid-line colours for tile and wood patterns in getColorMatral, indexed by room id rather
     * than by the mapped colour id.
     */
    public static final int[] ALT_ROOM_COLORS = {
            0xFF9ADADC,
            0xFFABCAF7,
            0xFF8AB2DD,
            0xFF75CACD
    };

    /**
     * Holds the same four values as ROOM_COLORS, so selection changes a room's look only where
     * ALT_SELECTED_COLORS is used for pattern lines.
     */
    public static final int[] SELECTED_ROOM_COLORS = {
            0xFF97B2D7,
            0xFF528DCA,
            0xFFF7AD71,
            0xFFF3D26A
    };

    /**
     * Pattern-line colours for selected rooms in getColorMatralSelect.
     */
    public static final int[] ALT_SELECTED_COLORS = {
            0xFF6296BE,
            0xFF6B8ECC,
            0xFF5A82BF,
            0xFF508EB7
    };


    //洒扫图片
    Bitmap shuiNiBitmap, woodBitmap, cizhuanBitmap;
    /**
     * Each pixel array is filled from its bitmap once, in the load methods that setMaterialList
     * calls.
     */
    int[] shuiNiPixels, woodPixels, cizhuanPixels;

    //房间ID对应材质ID
    private Map<Integer, Integer> materialColorMap = new HashMap<>();
    /**
     * Material ids matched in the switch statements of getColorMatral and getColorMatralSelect;
     * any other id falls through to the plain room colour.
     */
    private static final int TILES_MATERIAL_ID = 2;   //地砖
    private static final int WOOD_MATERIAL_ID = 3;    //墙砖
    /**
     * Set to 3 by a non-empty setGridValues and left at 3 afterwards; otherwise setGridData
     * recomputes it from the codes present in the grid.
     */
    private int mapStyle;

    /**
     * Tile pattern pitch in cells: every 12th row and every 12th column is drawn as a grid line.
     */
    private int tileGapX = 12, tileGapY = 12;    //地砖宽、地砖纵向间隙
    /**
     * Wood pattern uses horizontal lines every 8 rows, with vertical joints every 30 columns that
     * shift by 15 in alternate bands, like staggered bricks.
     */
    private int wallSpacingX = 30;   //墙砖横向间隙
    private int wallSpacingY = 8;    //墙砖纵向间隙


    Bitmap smoothSelectedBitmap;
    Bitmap tilesSelectedBitmap;
    Bitmap woodSelectedBitmap;
    int[] smoothSelectedPixels;
    int[] tilesSelectedPixels;
    int[] woodSelectedPixels;

    //已洒扫图片
    Bitmap smoothCleanedBitmap;
    Bitmap tilesCleanedBitmap;
    Bitmap woodCleanedBitmap;
    int[] smoothCleanedPixels;
    int[] tilesCleanedPixels;
    int[] woodCleanedPixels;

    //洒扫后重复清洁的图片
    Bitmap smoothCleanedDoubleBitmap;
    Bitmap tilesCleanedDoubleBitmap;
    Bitmap woodCleanedDoubleBitmap;
    int[] smoothCleanedDoublePixels;
    int[] tilesCleanedDoublePixels;
    int[] woodCleanedDoublePixels;

    /**
     * Uploads gridBitmap as a new texture and returns its id, or 0 when there is no usable bitmap,
     * in which case draw ends up binding texture 0.
     */
    @Override
    public int loadTexture() {
        int[] textures = new int[1];
        if (gridBitmap == null || gridBitmap.isRecycled()) return 0;
        GLES20.glGenTextures(1, textures, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);

        // Set filtering
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        // Nearest filtering keeps each cell a hard-edged block instead of blending neighbouring
        // cell colours when scaled; clamping stops edge texels wrapping to the opposite side.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);

        // Set wrapping mode
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        // Load the bitmap into the bound texture.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, gridBitmap, 0);
        return textures[0];
    }

    /**
     * Builds the texture-coordinate buffer once; the vertex buffer is refilled later by
     * updateVertices.
     */
    public GridMapRenderer(Context context) {
        super(context);

        ByteBuffer bb = ByteBuffer.allocateDirect(texCoords3.length * 4); //一个float=4个字节
        // GL reads client vertex arrays in the platform's native byte order, so the direct buffer
        // must use it.
        bb.order(ByteOrder.nativeOrder());
        texCoordBuffer = bb.asFloatBuffer();
        texCoordBuffer.put(texCoords3);
        texCoordBuffer.position(0);
        LogUtils.log("RobotM/GridMap  new", "mScreenResolution : " + GlobalView.screenResolution);

    }

    /**
     * A non-empty list forces mapStyle to 3, which stops setGridData from recomputing it; an empty
     * list leaves mapStyle unchanged but still replaces the stored list.
     */
    public void setGridValues(List<Byte> values) {
        if (values.size() > 0)
            mapStyle = 3;
        mGridValues = values;
    }

    private List<Byte> mGridValues;

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    /**
     * Maps room id to colour id for later lookups; a repeated room id keeps the last colour id,
     * and existing entries for rooms not in the list are kept.
     */
    public void setRoomColors(List<MapData> list) {

        for (MapData roomList : list
        ) {
            roomColorMap.put(roomList.getRoomId(), roomList.getColorId());
        }
    }


    /**
     * Copies pixelBytes into gridBitmap as packed ARGB ints. sx and sy are the new size while
     * mapWidth and mapHeight still hold the previous one, because setGridData updates them only
     * after this call returns.
     */
    private void rebuildBitmap(int sx, int sy, byte[] pixels) {
        if (sx == 0 || sy == 0) {
            LogUtils.log("RobotM/GridMap  new", "sx == 0 or sy == 0");
            return;
        }
        // Calls that did not mark new data are ignored, so the bitmap is only rewritten after
        // setGridData or refreshRoomColor.
        if (!dataChanged) {
            LogUtils.log("RobotM/GridMap  new", "mIsDataChange is false");
            return;
        }

        // A size change recycles the old bitmap and creates a new one; with an unchanged size the
        // same bitmap is overwritten, so a texture upload in draw always sees the latest pixels.
        if (mapWidth != sx || mapHeight != sy) {
            if (gridBitmap != null && !gridBitmap.isRecycled()) {
                gridBitmap.recycle();
            }
            LogUtils.log("RobotM/GridMap  new", "createBitmap");
            gridBitmap = Bitmap.createBitmap(sx, sy, Bitmap.Config.ARGB_8888);
        }

        // Reads sx * sy cells, so pixels must hold at least four bytes per cell of that size.
        int length = sx * sy;
        int[] src = new int[length];
        for (int i = 0; i < length; i++) {
            int r = pixels[i * 4] & 0xFF;
            int g = pixels[i * 4 + 1] & 0xFF;
            int b = pixels[i * 4 + 2] & 0xFF;
            int a = pixels[i * 4 + 3] & 0xFF;
            // Example: bytes 0x34, 0x4F, 0x7C, 0xFF become 0xFF344F7C, the same int that putColor
            // split.
            src[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }

        // Skips the write when the bitmap has already been recycled.
        if (!gridBitmap.isRecycled()) {
            gridBitmap.setPixels(src, 0, sx, 0, 0, sx, sy);
        }
    }

    /**
     * Splits an ARGB int into the RGBA byte order that rebuildBitmap reads back.
     */
    private void putColor(int index, int color) {
        pixelBytes[index * 4] = (byte) ((color & 0x00FF0000) >> 16);
        pixelBytes[index * 4 + 1] = (byte) ((color & 0x0000FF00) >> 8);
        pixelBytes[index * 4 + 2] = (byte) ((color & 0x000000FF));
        // The signed shift of 0xFF000000 yields 0xFFFFFFFF, but the byte cast keeps only the low
        // eight bits, so alpha is still 0xFF.
        pixelBytes[index * 4 + 3] = (byte) ((color & 0xFF000000) >> 24);
    }

    //按地图边界更新顶点坐标
    private void updateVertices(float maxX, float maxY, float minX, float minY) {
        // A zero resolution would make the scale divide by zero, so the quad keeps its previous
        // position.
        if (resolution == 0) return;
        // World coordinates become screen units through this factor; for example, if
        // screenResolution is twice the resolution, minX = -3 becomes -6.
        float scale = GlobalView.screenResolution / resolution;
        // Four corners in triangle-strip order: (minX, maxY), (minX, minY), (maxX, maxY), (maxX,
        // minY).
        vertices[0] = minX * scale;
        vertices[1] = maxY * scale;
        vertices[2] = vertices[0];
        vertices[3] = minY * scale;
        vertices[4] = maxX * scale;
        vertices[5] = vertices[1];
        vertices[6] = vertices[4];
        vertices[7] = vertices[3];
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        LogUtils.log("RobotM/GridMap  new", "mPosition : " + Arrays.toString(vertices));
    }

    //获取洒扫地图颜色
    private int getColorMatral(int roomid, int x, int y) {
        // Picks a cell colour for one room from three inputs in turn: the default palette by room
        // id, then the colour id from roomColorMap if it is above 0, then the room's material
        // pattern at (x, y). Example: code 61 becomes room 11, giving palette index (11 - 10) % 4
        // = 1, 0xFF528DCA; a mapped colour id of 3 instead gives index 2, 0xFFF7AD71. setGridData
        // calls it only with codes of 10 or more.
        if (roomid >= 60) {//房间ID+50为洒扫，转回房间ID
            roomid -= 50;
        }
        int colorRes = ROOM_COLORS[(roomid - 10) % ROOM_COLORS.length];   //使用模除循环取色
        int colorId = -1;
        try {
            // roomColorMap.get returns null for an unmapped room, and unboxing that null throws;
            // the catch leaves colorId at -1 so the palette colour stands.
            if (roomColorMap != null && roomColorMap.size() > 0)
                colorId = roomColorMap.get(roomid);
        } catch (Exception e) {
            //无对应房间颜色时使用默认颜色
        }
        if (colorId > 0) colorRes = ROOM_COLORS[(colorId - 1) % ROOM_COLORS.length];
        // Rooms without a material entry keep the colour chosen above.
        if (materialColorMap.get(roomid) != null) {
            switch (materialColorMap.get(roomid)) {
                case TILES_MATERIAL_ID:   //地砖
                    // Example with a gap of 12: (x = 24, y = 5) lies on a column line and gets the
                    // ALT colour, while (x = 5, y = 5) gets the fill colour.
                    if (y % tileGapY == 0 || x % tileGapX == 0) {
                        colorRes = ALT_ROOM_COLORS[(roomid - 10) % ROOM_COLORS.length];
                    } else {
                        colorRes = ROOM_COLORS[(roomid - 10) % ROOM_COLORS.length];

                        if (colorId > 0)
                            colorRes = ROOM_COLORS[(colorId - 1) % ROOM_COLORS.length];
                    }
                    break;
                case WOOD_MATERIAL_ID:   //墙砖
                    // Example: y = 8 is a horizontal joint; y = 3 is in band 0, so x = 30 is a
                    // joint; y = 11 is in band 1, so x = 15 and x = 45 are joints and x = 30 is
                    // not.
                    if (y % wallSpacingY == 0 || (y / wallSpacingY % 2 == 0 && x % wallSpacingX == 0) || (y / wallSpacingY % 2 != 0 && (x-(wallSpacingX/2)) % wallSpacingX == 0)) {
                        colorRes = ALT_ROOM_COLORS[(roomid - 10) % ROOM_COLORS.length];
                    } else {
                        colorRes = ROOM_COLORS[(roomid - 10) % ROOM_COLORS.length];
                        if (colorId > 0)
                            colorRes = ROOM_COLORS[(colorId - 1) % ROOM_COLORS.length];
                    }
                    break;
                // Any other material id gives the same colour as the lookup above.
                default:
                    colorRes = ROOM_COLORS[(roomid - 10) % ROOM_COLORS.length];

                    if (colorId > 0)
                        colorRes = ROOM_COLORS[(colorId - 1) % ROOM_COLORS.length];
                    break;
            }
        }
        return colorRes;
    }

    //获取选中时的洒扫地图颜色
    private int getColorMatralSelect(int roomid, int x, int y) {
        // Same selection steps as getColorMatral, using SELECTED_ROOM_COLORS for fills and
        // ALT_SELECTED_COLORS for pattern lines; refreshRoomColor uses it for a selected room when
        // a material list is set.
        if (roomid >= 60) {//房间ID+50为洒扫，转回房间ID
            roomid -= 50;
        }
        int colorRes = SELECTED_ROOM_COLORS[(roomid - 10) % ROOM_COLORS.length];   //使用模除循环取色
        int colorId = -1;
        try {
            if (roomColorMap != null && roomColorMap.size() > 0)
                colorId = roomColorMap.get(roomid);
        } catch (Exception e) {
            //无对应房间颜色时使用默认颜色
        }
        if (colorId > 0) colorRes = SELECTED_ROOM_COLORS[(colorId - 1) % ROOM_COLORS.length];
        if (materialColorMap.get(roomid) != null) {
            switch (materialColorMap.get(roomid)) {
                case TILES_MATERIAL_ID:   //地砖
                    if (y % tileGapY == 0 || x % tileGapX == 0) {
                        colorRes = ALT_SELECTED_COLORS[(roomid - 10) % ROOM_COLORS.length];
                    } else {
                        colorRes = SELECTED_ROOM_COLORS[(roomid - 10) % ROOM_COLORS.length];

                        if (colorId > 0)
                            colorRes = SELECTED_ROOM_COLORS[(colorId - 1) % ROOM_COLORS.length];
                    }
                    break;
                case WOOD_MATERIAL_ID:   //墙砖
                    if (y % wallSpacingY == 0 || (y / wallSpacingY % 2 == 0 && x % wallSpacingX == 0)||(y / wallSpacingY % 2 != 0 && (x-(wallSpacingX/2)) % wallSpacingX == 0)) {
                        colorRes = ALT_SELECTED_COLORS[(roomid - 10) % ROOM_COLORS.length];
                    } else {
                        colorRes = SELECTED_ROOM_COLORS[(roomid - 10) % ROOM_COLORS.length];
                        if (colorId > 0)
                            colorRes = SELECTED_ROOM_COLORS[(colorId - 1) % ROOM_COLORS.length];
                    }
                    break;
                default:
                    colorRes = SELECTED_ROOM_COLORS[(roomid - 10) % ROOM_COLORS.length];

                    if (colorId > 0)
                        colorRes = SELECTED_ROOM_COLORS[(colorId - 1) % ROOM_COLORS.length];
                    break;
            }
        }
        return colorRes;
    }


    /**
     * Rebuilds the whole picture from one grid. Resolution and vertices are set first because
     * updateVertices reads resolution. The bounds, size and grid array are stored last, after
     * rebuildBitmap has compared the new size with the old.
     */
    public void setGridData(int sx, int sy, float maxX, float maxY, float minX, float minY, float res, byte[] gridData) {
        LogUtils.log("RobotM/GridMap  new", "updateGlobalMap -> mCurrentMode " + currentMode + " sx : " + sx + ", sy : " + sy + ", minX : " + minX + ", minY : " + minY + ", maxX : " + maxX + ", maxY : " + maxY + ", res : " + res + ", gridData : " + gridData.length);
        LogUtils.log("RobotM/GridMap  new", "updateGlobalMap ->18==" + mMatericalList);
        resolution = res;
        updateVertices(maxX, maxY, minX, minY);

        int index;
        Set<Byte> colorSet = new HashSet<>();
        // Sized from gridData.length while the loops cover sx * sy cells, so the array must have
        // at least that many entries.
        pixelBytes = new byte[gridData.length * 4];
        for (int y = 0; y < sy; y++) {
            for (int x = 0; x < sx; x++) {
                index = x + y * sx;
                colorSet.add(gridData[index]);
                // Codes -109 to -60 are drawn as a checkerboard: cells where x and y have the same
                // parity get translucent white, and the rest get the colour of room (-code) - 50.
                // For example, -70 gives room 20.
                if (gridData[index] >= (-109) && gridData[index] <= (-60)) {
                    if (y % 2 == 0 && x % 2 == 0 || y % 2 == 1 && x % 2 == 1) {
                        putColor(index, 0x1DFFFFFF);
                    } else {
                        putColor(index, getRoomColor((-gridData[index]) - 50));
                    }
                } else if (gridData[index] >= 60) {   //房间号+50为洒扫路径
                    // Without a material list, cleaned-path codes use the plain colour of the room
                    // 50 below, e.g. 61 uses room 11.
                    if (mMatericalList != null)
                        putColor(index, getColorMatral(gridData[index], x, y));
                    else
                        putColor(index, getRoomColor(gridData[index] - 50));
                } else if (gridData[index] >= 10 && gridData[index] < 60) {
                    if (mMatericalList != null)
                        putColor(index, getColorMatral(gridData[index], x, y));
                    else
                        putColor(index, getRoomColor(gridData[index]));
                } else if (gridData[index] == 1 || gridData[index] == 2) {
                    putColor(index, 0xFFDADCE0); // 未知
                } else if (gridData[index] == 0) {
                    // Codes 3 to 9, codes -2 to -59 and codes below -109 match no branch and stay
                    // transparent.
                    putColor(index, 0xFFF1F4F9);
                } else if (gridData[index] == -1) {
                    putColor(index, 0xFF344F7C);  //障碍物
                }
            }
        }
        LogUtils.log("RobotM/GridMap  new", "updateGlobalMap set : " + colorSet);
        // Scanning the set of distinct codes: any code in -108..-60 or a 3 gives style 2 and
        // stops, otherwise any 2 or code of 60+ gives style 1, otherwise 0. Because style 2 ends
        // the loop, the result does not depend on the set's iteration order.
        if (mapStyle != 3) {
            mapStyle = 0;
            for (Byte b : colorSet) {
                if ((b >= (-108) && b <= (-60)) || b == 3) {
                    mapStyle = 2;
                    break;
                } else if (b == 2 || b >= 60) { // 房间ID+洒扫
                    mapStyle = 1;
                }
            }
        }

        // Must be set before rebuildBitmap, which returns early when it is false.
        dataChanged = true;
        rebuildBitmap(sx, sy, pixelBytes);

        mapWidth = sx;
        mapHeight = sy;
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        this.gridData = gridData;
    }

    /**
     * Plain, unselected room colour for room id r.
     */
    private int getRoomColor(int r) {
        return getRoomColorById(r, false);
    }

    /**
     * The argument is a room id, looked up in roomColorMap. A mapped colour id above 0 always
     * selects from ROOM_COLORS, even when isSelected is true; otherwise the palette index is (id -
     * 10) % 4. Example: unmapped room 12 gives index 2, 0xFFF7AD71; room 12 mapped to colour 1
     * gives 0xFF97B2D7.
     */
    private int getRoomColorById(int colorId, boolean isSelected) {
        int colorRes = -1;
        try {
            if (roomColorMap != null && roomColorMap.size() > 0)
                colorRes = roomColorMap.get(colorId);
        } catch (Exception e) {
            //无对应房间颜色时使用默认颜色
        }
        if (colorRes > 0)
            return ROOM_COLORS[(colorRes - 1) % ROOM_COLORS.length];
        else if (isSelected)
            return SELECTED_ROOM_COLORS[(colorId - 10) % ROOM_COLORS.length];
        else
            return ROOM_COLORS[(colorId - 10) % ROOM_COLORS.length];
    }


    /**
     * Repaints only the cells of room id and of its cleaned path (id + 50) inside the existing
     * pixelBytes, then rebuilds the bitmap at the same size, so the stored bounds and vertices
     * stay as they are.
     */
    public void refreshRoomColor(int id, boolean isSelected) {
        // With no grid from setGridData there are no pixels to edit.
        if (gridData == null) return;
        int index;
        for (int y = 0; y < mapHeight; y++) {
            for (int x = 0; x < mapWidth; x++) {
                index = x + y * mapWidth;
                if (gridData[index] == id || gridData[index] == (id + 50)) { // 11, 61
                    // With no material list and currentMode 18, matching cells keep their current
                    // colour in both the selected and unselected branches.
                    if (isSelected) {
                        if (mMatericalList != null)
                            putColor(index, getColorMatralSelect(gridData[index], x, y));
                        else if (currentMode != 18)
                            putColor(index, getRoomColorById(id, true));
                    } else {
                        if (mMatericalList != null)
                            putColor(index, getColorMatral(gridData[index], x, y));
                        else if (currentMode != 18)
                            putColor(index, getRoomColorById(id, false));
                    }
                }
            }
        }
        //测试颜色
        getColor(0xBA, 0xBB, 0xE1, 0x2B, 0x53, 0xA1, 0.5f);
        // Marks the edited pixels so rebuildBitmap writes them and draw re-uploads the texture.
        dataChanged = true;
        rebuildBitmap(mapWidth, mapHeight, pixelBytes);
    }

    /**
     * Non-null once setMaterialList has received a list; from then on room cells are coloured with
     * material patterns instead of plain room colours.
     */
    private List<Materical> mMatericalList;


    //设置房间材质列表
    public void setMaterialList(List<Materical> mMaterialList) {
        // After a prior setGridData it replays that call with the stored bounds and gridData;
        // before any grid data only the list is kept. The material bitmaps are decoded only once, each
        // guarded by its own null check.
        if (mMaterialList == null)
            return;
        mMatericalList = mMaterialList;

        loadRoomTextures(mContext);
        loadDoubleTextures(mContext);
        loadSelectedTextures(mContext);
        loadMaterialTextures(mContext);
        // Entries are only added or overwritten here, so rooms dropped from a later list keep
        // their earlier material id.
        for (int i = 0; i < mMaterialList.size(); i++) {
            Materical material = mMaterialList.get(i);
            materialColorMap.put((int) material.getRoomId(), (int) material.getMatericalId());
        }
        if (gridData != null)
            setGridData(mapWidth, mapHeight, maxX, maxY, minX, minY, resolution, gridData);

    }

    //加载已洒扫图片
    private void loadRoomTextures(Context mContext) {
        // Decodes each cleaned-state image on the first call and copies its pixels into an int
        // array; later calls find the bitmap set and skip it.
        if (smoothCleanedBitmap == null) {
            smoothCleanedBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_smooth_cleaned, null);
            smoothCleanedPixels = new int[smoothCleanedBitmap.getWidth() * smoothCleanedBitmap.getHeight()];
            smoothCleanedBitmap.getPixels(smoothCleanedPixels, 0, smoothCleanedBitmap.getWidth(), 0, 0, smoothCleanedBitmap.getWidth(), smoothCleanedBitmap.getHeight());
        }
        if (tilesCleanedBitmap == null) {
            tilesCleanedBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_tiles_cleaned, null);
            tilesCleanedPixels = new int[tilesCleanedBitmap.getWidth() * tilesCleanedBitmap.getHeight()];
            tilesCleanedBitmap.getPixels(tilesCleanedPixels, 0, tilesCleanedBitmap.getWidth(), 0, 0, tilesCleanedBitmap.getWidth(), tilesCleanedBitmap.getHeight());
        }
        if (woodCleanedBitmap == null) {
            woodCleanedBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_wood_cleaned, null);
            woodCleanedPixels = new int[woodCleanedBitmap.getWidth() * woodCleanedBitmap.getHeight()];
            woodCleanedBitmap.getPixels(woodCleanedPixels, 0, woodCleanedBitmap.getWidth(), 0, 0, woodCleanedBitmap.getWidth(), woodCleanedBitmap.getHeight());
        }
    }

    /**
     * Same load-once pattern for the images of areas cleaned more than once.
     */
    private void loadDoubleTextures(Context mContext) {
        if (smoothCleanedDoubleBitmap == null) {
            smoothCleanedDoubleBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_smooth_cleaned_double, null);
            smoothCleanedDoublePixels = new int[smoothCleanedDoubleBitmap.getWidth() * smoothCleanedDoubleBitmap.getHeight()];
            smoothCleanedDoubleBitmap.getPixels(smoothCleanedDoublePixels, 0, smoothCleanedDoubleBitmap.getWidth(), 0, 0, smoothCleanedDoubleBitmap.getWidth(), smoothCleanedDoubleBitmap.getHeight());
        }
        if (tilesCleanedDoubleBitmap == null) {
            tilesCleanedDoubleBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_tiles_cleaned_double, null);
            tilesCleanedDoublePixels = new int[tilesCleanedDoubleBitmap.getWidth() * tilesCleanedDoubleBitmap.getHeight()];
            tilesCleanedDoubleBitmap.getPixels(tilesCleanedDoublePixels, 0, tilesCleanedDoubleBitmap.getWidth(), 0, 0, tilesCleanedDoubleBitmap.getWidth(), tilesCleanedDoubleBitmap.getHeight());
        }
        if (woodCleanedDoubleBitmap == null) {
            woodCleanedDoubleBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_wood_cleaned_double, null);
            woodCleanedDoublePixels = new int[woodCleanedDoubleBitmap.getWidth() * woodCleanedDoubleBitmap.getHeight()];
            woodCleanedDoubleBitmap.getPixels(woodCleanedDoublePixels, 0, woodCleanedDoubleBitmap.getWidth(), 0, 0, woodCleanedDoubleBitmap.getWidth(), woodCleanedDoubleBitmap.getHeight());
        }
    }

    //加载洒扫图片材质
    private void loadMaterialTextures(Context mContext) {
        // Same load-once pattern for the base material images.
        if (shuiNiBitmap == null) {
            shuiNiBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.f_shui_ni, null);
            shuiNiPixels = new int[shuiNiBitmap.getWidth() * shuiNiBitmap.getHeight()];
            shuiNiBitmap.getPixels(shuiNiPixels, 0, shuiNiBitmap.getWidth(), 0, 0, shuiNiBitmap.getWidth(), shuiNiBitmap.getHeight());
        }
        if (cizhuanBitmap == null) {
            cizhuanBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.f_cizhuan, null);
            cizhuanPixels = new int[cizhuanBitmap.getWidth() * cizhuanBitmap.getHeight()];
            cizhuanBitmap.getPixels(cizhuanPixels, 0, cizhuanBitmap.getWidth(), 0, 0, cizhuanBitmap.getWidth(), cizhuanBitmap.getHeight());
        }
        if (woodBitmap == null) {
            woodBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.f_wood, null);
            woodPixels = new int[woodBitmap.getWidth() * woodBitmap.getHeight()];
            woodBitmap.getPixels(woodPixels, 0, woodBitmap.getWidth(), 0, 0, woodBitmap.getWidth(), woodBitmap.getHeight());
        }
    }

    //加载选中图片
    private void loadSelectedTextures(Context mContext) {
        // Same load-once pattern for the selected-room images.
        if (smoothSelectedBitmap == null) {
            smoothSelectedBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_smooth_selected, null);
            smoothSelectedPixels = new int[smoothSelectedBitmap.getWidth() * smoothSelectedBitmap.getHeight()];
            smoothSelectedBitmap.getPixels(smoothSelectedPixels, 0, smoothSelectedBitmap.getWidth(), 0, 0, smoothSelectedBitmap.getWidth(), smoothSelectedBitmap.getHeight());
        }
        if (tilesSelectedBitmap == null) {
            tilesSelectedBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_tiles_selected, null);
            tilesSelectedPixels = new int[tilesSelectedBitmap.getWidth() * tilesSelectedBitmap.getHeight()];
            tilesSelectedBitmap.getPixels(tilesSelectedPixels, 0, tilesSelectedBitmap.getWidth(), 0, 0, tilesSelectedBitmap.getWidth(), tilesSelectedBitmap.getHeight());
        }
        if (woodSelectedBitmap == null) {
            woodSelectedBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.m_wood_selected, null);
            woodSelectedPixels = new int[woodSelectedBitmap.getWidth() * woodSelectedBitmap.getHeight()];
            woodSelectedBitmap.getPixels(woodSelectedPixels, 0, woodSelectedBitmap.getWidth(), 0, 0, woodSelectedBitmap.getWidth(), woodSelectedBitmap.getHeight());
        }
    }


    /**
     * Draws the grid quad and, on the first frame after new data, replaces the texture.
     */
    @Override
    public void draw(int mPositionHandle, int mTexCoordHandle) {

        // No grid has been set yet, so there is nothing to draw.
        if (mapWidth == 0) return;
        GLES20.glEnable(GLES20.GL_BLEND);
        // The source colour is added without being scaled by alpha, so this blend treats texture
        // colours as already multiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        GLES20.glEnableVertexAttribArray(mTexCoordHandle);
        // Deletes the previous texture before loading the new one, so only one grid texture exists
        // at a time.
        if (dataChanged) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = loadTexture();
            dataChanged = false;
        }
        // Binds the current texture, which may be 0 when loadTexture found no bitmap.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        // Prepare the map coordinate data.
        GLES20.glVertexAttribPointer(mPositionHandle, 2,
                GLES20.GL_FLOAT, false,
                0, vertexBuffer);
        GLES20.glVertexAttribPointer(mTexCoordHandle, 2,
                GLES20.GL_FLOAT, false,
                0, texCoordBuffer);

        // Draw the map.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);


        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mTexCoordHandle);
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Returns the live bitmap, which rebuildBitmap may later overwrite or recycle.
     */
    public Bitmap getGridBitmap() {
        return gridBitmap;
    }

    /**
     * Finds the bounding box of all non-zero cells and returns its centre x, centre y, width and
     * height in screen units. It returns null when there is no grid, when the size does not match
     * the array, when no cell is non-zero (left stays mapWidth, right stays 0), or when the box is
     * only one column or one row wide.
     */
    public float[] getValidArea() {
        if (gridData == null || mapWidth == 0 || mapHeight == 0 || (mapWidth * mapHeight != gridData.length)) return null;
        int left = mapWidth, right = 0;
        int bottom = mapHeight, top = 0;

        for (int row = 0; row < mapHeight; row++) {
            for (int col = 0; col < mapWidth; col++) {
                if (gridData[row * mapWidth + col] != 0) {
                    if (col < left) left = col;
                    if (col > right) right = col;
                    if (row < bottom) bottom = row;
                    if (row > top) top = row;
                }
            }
        }

        LogUtils.log(
                "RobotM/GridMap  new", "getValidArea -> " +
                        "left : "+ left +
                        ", right : "+ right +
                        ", top : "+ bottom +
                        ", bottom : "+ top
        );

        // left >= right also covers the case where no non-zero cell was found.
        if (left >= right || bottom >= top) return null;
        float l = gridToX(left), r = gridToX(right), b = gridToY(bottom), t = gridToY(top);

        // Example: cells 10 to 30 on a 100-wide grid spanning -2.5..2.5 give x from -2.0 to -1.0
        // before scaling, so the centre is -1.5 and the width 1.0.
        return new float[]{(l + r) / 2, (b + t) / 2, r - l, t - b};
    }
    /**
     * Uses the same bounding-box scan and null cases as getValidArea, but returns the corners as
     * left, top, right, bottom, with top taken from the highest row index.
     */
    public float[] getValidBounds() {
        if (gridData == null || mapWidth == 0 || mapHeight == 0 || (mapWidth * mapHeight != gridData.length)) return null;
        int left = mapWidth, right = 0;
        int bottom = mapHeight, top = 0;

        for (int row = 0; row < mapHeight; row++) {
            for (int col = 0; col < mapWidth; col++) {
                if (gridData[row * mapWidth + col] != 0) {
                    if (col < left) left = col;
                    if (col > right) right = col;
                    if (row < bottom) bottom = row;
                    if (row > top) top = row;
                }
            }
        }

        if (left >= right || bottom >= top) return null;
        float l = gridToX(left), r = gridToX(right), b = gridToY(bottom), t = gridToY(top);

        return new float[]{l, t, r, b};
    }

    /**
     * Cell index to screen x: interpolate across the world bounds, then apply the same scale as
     * updateVertices. Example: width 100, bounds -2.5..2.5, gridX 50 gives 0.
     */
    private float gridToX(int gridX) {
        return (gridX * (maxX - minX) / mapWidth + minX) * GlobalView.screenResolution / resolution;
    }

    private float gridToY(int gridY) {
        return (gridY * (maxY - minY) / mapHeight + minY) * GlobalView.screenResolution / resolution;
    }

    //测试颜色值获取
    private void getColor(int r, int g, int b, int r1, int g1, int b1, float per) {

        int tr = r1 - r;
        float t_r = tr * per + r;

        int tg = g1 - g;
        float t_g = tg * per + g;

        int tb = b1 - b;
        float t_b = tb * per + b;
    }


    /**
     * True once a setGridData with a non-zero size has run.
     */
    public boolean isMapReady() {
        return mapWidth > 0 && mapHeight > 0;
    }

    /**
     * Expects corners in the vertices layout: [0] and [4] give the left and right x, [3] and [1]
     * the low and high y. Returns true when any in-grid cell in that half-open range is non-zero;
     * cells outside the grid are skipped, and a missing or mismatched grid gives false.
     */
    public boolean isAreaBlocked(float[] vertex) {
        if (gridData == null || mapWidth == 0 || mapHeight == 0 || (mapWidth * mapHeight != gridData.length)) return false;
        // Reverses the screen scale, subtracts the world origin and divides by resolution to get a
        // cell index; the int cast rounds toward zero.
        int left = (int) ((vertex[0] * resolution / GlobalView.screenResolution - minX) / resolution);
        int bottom = (int) ((vertex[1] * resolution / GlobalView.screenResolution - minY) / resolution);
        int right = (int) ((vertex[4] * resolution / GlobalView.screenResolution - minX) / resolution);
        int top = (int) ((vertex[3] * resolution / GlobalView.screenResolution - minY) / resolution);
        float x0 = vertex[0], y0 = vertex[1];
        float x1 = vertex[2], y1 = vertex[3];
        float x2 = vertex[4], y2 = vertex[5];
        float x3 = vertex[6], y3 = vertex[7];
        // The y range runs from the index of vertex[3] up to, but not including, the index of
        // vertex[1].
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (x < 0 || x >= mapWidth || y < 0 || y >= mapHeight || gridData[y * mapWidth + x] == 0) continue;
                else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Converts the point to a cell the same way as isAreaBlocked.
     */
    public boolean isSpotOutOfMap(float puppetX, float puppetY) {
        if (gridData == null || mapWidth == 0 || mapHeight == 0 || (mapWidth * mapHeight != gridData.length)) return false;
        int x = (int) ((puppetX * resolution / GlobalView.screenResolution - minX) / resolution);
        int y = (int) ((puppetY * resolution / GlobalView.screenResolution - minY) / resolution);
        // True only for a point on an in-grid cell with code 0; points that fall outside the grid
        // give false.
        return x >= 0 && x < mapWidth && y >= 0 && y < mapHeight && gridData[y * mapWidth + x] == 0;
    }

    /**
     * Returns the raw cell code at the point, or 0 when there is no grid, the size does not match,
     * or the point is off the grid.
     */
    public int getRoomIdAt(float[] location) {
        if (gridData == null || mapWidth == 0 || mapHeight == 0 || (mapWidth * mapHeight != gridData.length)) return 0;
        int x = (int) ((location[0] * resolution / GlobalView.screenResolution - minX) / resolution);
        int y = (int) ((location[1] * resolution / GlobalView.screenResolution - minY) / resolution);
        if (x >= 0 && x < mapWidth && y >= 0 && y < mapHeight) {
            // The signed byte widens to int unchanged, so cleaned-path cells return their +50 code
            // (e.g. 61) and checkerboard cells return negative codes.
            byte roomId = gridData[y * mapWidth + x];
            return roomId;
        }
        return 0;
    }
}
