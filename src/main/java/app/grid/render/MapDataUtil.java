/*
 * Turns robot map data into a display bitmap. parseMapPackage reads a length-prefixed header from
 * a raw packet and passes the payload to parseGlobalMapData. When that payload is 3600 bytes,
 * parseGlobalMapData unpacks it into 14400 PositionInfo cells of a 120 by 120 grid, and
 * parseMapPackage stamps the first cell with the packet's timestamp and id. renderMapBitmap paints
 * the cells into a colour grid of 256 or 512 cells per side and outlines open areas in wall
 * colour. movePointInfo then scales that grid six times and draws walls as thin edge lines.
 * renderMapBitmap changes the type of the PositionInfo objects it is given.
 */
package app.grid.render;

import android.graphics.Bitmap;

import app.util.ByteUtil;
import com.mivevo.bean.RobotStateHolder;
import com.mivevo.crl200gd.map.PositionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MapDataUtil {
    public static long packageIdT = -1;
    public static long timesT = 0;
    //把地图点绘制成放大 6 倍的位图
    public static synchronized Bitmap renderMapBitmap(List<PositionInfo> list, RobotStateHolder stateHolder) {
        // Returns null for an empty list. The method is synchronized on the class, so concurrent
        // callers render one at a time. Every point's x must be below the chosen width and its y
        // below the chosen height, because both passes index the grid directly as x + width*y. For
        // example, x 10 and y 3 on a 256-wide grid give index 778.
        if (list.size()  > 0) {
            //地图宽高
            int mWidth = 256;
            int mHeight = 256;
            // A side grows to 512 cells only when the holder's X or Y is at least 300. A null
            // holder keeps the 256 by 256 grid, which is large enough for the 120-cell grid that
            // parseGlobalMapData produces.
            if(stateHolder != null){
                 if(stateHolder.getX() >= 300){
                    mWidth = 512;
                }else{
                    mWidth = 256;
                }
                 if (stateHolder.getY() >=300){
                     mHeight = 512;
                 }else{
                     mHeight = 256;
                 }
            }
            int[] rgbs = new int[mWidth * mHeight];
            // Every cell starts with the background colour. The outline pass and movePointInfo
            // both test for this exact value to tell empty cells from painted ones.
            Arrays.fill(rgbs, 0xfff9f9f9);
            int size = list.size();
            // This is the last index of the map's edge: 299 when the holder's X is at least 300,
            // else 119, which matches the 120-cell grid from parseGlobalMapData. Only the holder's
            // X picks this value, and it is used for the row test as well as the column test.
            int mapXy = stateHolder != null && stateHolder.getX() >= 300 ? 299: 119;
            for (int i = 0; i < size; i++) {
                PositionInfo info = list.get(i);
                int x = info.getX();
                int y = info.getY();
                // A floor or charge point on column or row 0, or on the last edge index, is
                // retyped to 2 on the caller's own PositionInfo object. The map is therefore
                // framed by wall, and the second loop sees the new type.
                if(info.getType() == 1 || info.getType() == 4) {
                    if (x == 0 || x == mapXy) {
                        info.setType(2);
                    }
                    if (y == 0 || y == mapXy) {
                        info.setType(2);
                    }
                }
                // Types 1, 2, 4, 5 and 9 get colours. Any other type, such as 0 or 3 from the
                // 2-bit decoder, leaves the background. A later point at the same x and y
                // overwrites an earlier one.
                switch (info.getType()) {
                    case 1: // 地板
                        rgbs[x + mWidth * y] = 0xffd5f0e8;
                        break;
                    case 2: //墙
                        rgbs[x + mWidth * y] = 0xff25c7ae;
                        break;
                    case 4: //充电点
                    case 5://限制区域
                        rgbs[x + mWidth * y] = 0xfff0fff0;
                        break;
                    case 9:
                        rgbs[x + mWidth * y] = 0xffff0000;//红色
                        break;
                }
            }

            // In the second pass, each floor, charge or restricted cell turns any of its four
            // neighbours that is still background into wall colour. Open areas thus get a one-cell
            // outline even where the data holds no wall. Neighbours that are already painted keep
            // their colour, and the edge checks keep every index inside the grid.
            for (int i = 0; i < size; i++) {
                PositionInfo info = list.get(i);
                int x = info.getX();
                int y = info.getY();
                switch (info.getType()) {
                    case 1: {
                        if (y > 0) {
                            int index = x + mWidth * (y - 1);
                            if (rgbs[index] == 0xfff9f9f9) {
                                rgbs[index] = 0xff25c7ae;
                            }
                        }
                        if (y < mHeight -1) {
                            int index = x + mWidth * (y + 1);
                            if (rgbs[index] == 0xfff9f9f9) {
                                rgbs[index] = 0xff25c7ae;
                            }
                        }
                        if (x > 0) {
                            int index = x -1 + mWidth * y;
                            if (rgbs[index] == 0xfff9f9f9) {
                                rgbs[index] = 0xff25c7ae;
                            }
                        }
                        if (x < mWidth -1) {
                            int index = x + 1 + mWidth * y;
                            if (rgbs[index] == 0xfff9f9f9) {
                                rgbs[index] = 0xff25c7ae;
                            }
                        }
                        break;
                    }
                    // Type 5 falls through to the case 4 block, which makes the same four
                    // neighbour checks as type 1. Being the last case, it needs no break.
                    case 5:
                    case 4:{
                        if (y > 0) {
                            int index = x + mWidth * (y - 1);
                            if (rgbs[index] == 0xfff9f9f9) {
                                rgbs[index] = 0xff25c7ae;
                            }
                        }
                        if (y < mHeight -1) {
                            int index = x + mWidth * (y + 1);
                            if (rgbs[index] == 0xfff9f9f9) {
                                rgbs[index] = 0xff25c7ae;
                            }
                        }
                        if (x > 0) {
                            int index = x - 1 + mWidth * y;
                            if (rgbs[index] == 0xfff9f9f9) {
                                rgbs[index] = 0xff25c7ae;
                            }
                        }
                        if (x < mWidth -1) {
                            int index = x + 1 + mWidth * y;
                            if (rgbs[index] == 0xfff9f9f9) {
                                rgbs[index] = 0xff25c7ae;
                            }
                        }
                    }
                }
            }
            //放大 6 倍
            int[] rgbs6 = new int[mWidth * mHeight * 6 * 6];
            // The output buffer holds 36 ints per cell. A 256 by 256 grid gives 2,359,296 ints and
            // a 1536-pixel square bitmap; a 512 by 512 grid gives 9,437,184 ints and 3072 pixels.
            // Java zero-fills the array, so any block that movePointInfo leaves alone stays 0,
            // which is fully transparent in ARGB_8888.
            int bitmapWidth = mWidth * 6;
            int bitmapHeight = mHeight * 6;
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            // setPixels reads the scaled buffer row by row, with a stride equal to the bitmap
            // width, which matches the row-major layout that movePointInfo writes.
            bitmap.setPixels(movePointInfo(mWidth, mHeight, rgbs, 6, rgbs6), 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
            return bitmap;
        }else {
            return null;
        }
    }
    /**
     * Scales the colour grid rnum into rnum2 by zoomFactor on each axis and returns rnum2, which
     * is written in place and must hold mWidth*mHeight*zoomFactor² ints. Floor and charge cells
     * fill their whole block. Wall cells draw a one-pixel line on each block side that faces a
     * floor or charge cell, plus single corner pixels. Background and red cells are skipped.
     * Example with zoomFactor 6 and mWidth 256: cell j=1, k=2 starts at (1*6)*1536 + 2*6 = 9228.
     */
    private static  int [] movePointInfo(int mWidth,int mHeight,int[] rnum, int zoomFactor,int[] rnum2){
        for (int j = 0; j < mHeight; j++) {
            for (int k = 0; k <  mWidth; k++) {

                int index = j *  mWidth + k;
                int color =rnum[index];

                if(color == 0xffd5f0e8){//地板
                    for (int p = 0; p < zoomFactor; p++) {
                        for (int q = 0; q < zoomFactor; q++) {
                            // The target row is j*zoomFactor+p and the target column is
                            // k*zoomFactor+q, in rows of mWidth*zoomFactor pixels.
                            int targetIndex = (j * zoomFactor+p ) * (mWidth* zoomFactor) + (k* zoomFactor) +q;
                            rnum2[targetIndex] =0xffd5f0e8;
                        }
                    }
                }else if(color == 0xfff0fff0){//充电点
                    for (int p = 0; p < zoomFactor; p++) {
                        for (int q = 0; q < zoomFactor; q++) {
                            int targetIndex = (j * zoomFactor+p ) * (mWidth* zoomFactor) + (k* zoomFactor) +q;
                            rnum2[targetIndex] =0xfff0fff0;
                        }
                    }
                }else if(color == 0xff25c7ae){//墙
                    //相邻格是地板或充电点时，在靠近它的一边画墙线
                    if(j >= 1){ //不在第一行时才有上方格子
                        int index2 = (j -1) * mWidth + k;
                        int color2 = rnum[index2];
                        if(color2 == 0xffd5f0e8 || color2 == 0xfff0fff0){
                            for (int p = 0; p < zoomFactor; p++) {
                                // The top edge is the block's first pixel row, covering columns
                                // k*zoomFactor through k*zoomFactor+zoomFactor-1.
                                int targetIndex =(j * zoomFactor)  * mWidth* zoomFactor + (k* zoomFactor) +p;
                                rnum2[targetIndex] =0xff25c7ae;
                            }
                        }
                    }

                    if(j < mHeight -1) { //不在最后一行时才有下方格子
                        int index2 = (j +1) * mWidth + k;
                        int color2 = rnum[index2];
                        if(color2 == 0xffd5f0e8 || color2 == 0xfff0fff0){
                            for (int p = 0; p < zoomFactor; p++) {
                                // The bottom edge is pixel row j*zoomFactor+zoomFactor-1, the
                                // block's last row.
                                int targetIndex =(j * zoomFactor + (zoomFactor -1))  * mWidth* zoomFactor + (k* zoomFactor) +p;
                                rnum2[targetIndex] =0xff25c7ae;
                            }
                        }
                    }

                    if(k >=1){//不在第一列时才有左边格子
                        int index2 = j *mWidth + (k-1);
                        int color2 = rnum[index2];
                        if(color2 == 0xffd5f0e8 || color2 == 0xfff0fff0){

                            for (int p = 0; p < zoomFactor; p++) {
                                // The left edge is column k*zoomFactor in each of the block's
                                // rows.
                                int targetIndex = (j * zoomFactor + p ) * (mWidth* zoomFactor) + (k* zoomFactor) ;
                                rnum2[targetIndex] =0xff25c7ae;
                            }
                        }
                    }

                    if(k < mWidth -1 ){//不在最后一列时才有右边格子
                        int index2 = j * mWidth + (k + 1);
                        int color2 = rnum[index2];
                        if(color2 == 0xffd5f0e8 || color2 == 0xfff0fff0){

                            for (int p = 0; p < zoomFactor; p++) {
                                // The right edge is the block's last column,
                                // k*zoomFactor+zoomFactor-1, in each row.
                                int targetIndex = (j * zoomFactor + p ) * (mWidth* zoomFactor) + (k* zoomFactor) + (zoomFactor -1) ;
                                rnum2[targetIndex] =0xff25c7ae;
                            }
                        }
                    }

                    //对角也是墙时，补齐拐角上的一个像素
                    if(j >=1  && k >=1 ){
                        // Here the up-left diagonal neighbour is wall. When exactly one of the
                        // left and upper neighbours is floor, one pixel is set in a neighbouring
                        // block where the two edge lines would meet. With floor to the left, it is
                        // the bottom-left pixel of the block above; with floor above, it is the
                        // top-right pixel of the block to the left. Only the floor colour counts
                        // in these tests, not the charge colour.
                        int index2_2 = (j -1) * mWidth + (k - 1);
                        int color2_2 =rnum[index2_2];

                        if(color2_2 == 0xff25c7ae){

                            int index2_3 = j * mWidth + (k - 1);
                            int color2_3 =rnum[index2_3];

                            int index2_4 = (j - 1) * mWidth + k;
                            int color2_4 =rnum[index2_4];

                            if(color2_3 == 0xffd5f0e8 && color2_4 != 0xffd5f0e8){
                                int targetIndex = ((j - 1) * zoomFactor + (zoomFactor -1)) * (mWidth* zoomFactor) + (k* zoomFactor) + 0;
                                rnum2[targetIndex] =0xff25c7ae;
                            }else if(color2_3 != 0xffd5f0e8 && color2_4 == 0xffd5f0e8){
                                int targetIndex = ((j * zoomFactor + 0) ) * (mWidth* zoomFactor) + ((k - 1)* zoomFactor) + (zoomFactor -1);
                                rnum2[targetIndex] =0xff25c7ae;
                            }
                        }

                    }
                    if(j >=1  && k <  mWidth -1){
                        // This mirrors the up-left case. With floor only to the right, the
                        // bottom-right pixel of the block above is set; with floor only above, the
                        // top-left pixel of the block to the right is set.
                        int index2_2 = (j -1) * mWidth + (k + 1);
                        int color2_2 =rnum[index2_2];

                        if(color2_2 == 0xff25c7ae){

                            int index2_3 = j * mWidth + (k + 1);
                            int color2_3 =rnum[index2_3];

                            int index2_4 = (j - 1) * mWidth + k;
                            int color2_4 =rnum[index2_4];

                            if(color2_3 == 0xffd5f0e8 && color2_4 != 0xffd5f0e8){
                                int targetIndex = (((j - 1) * zoomFactor + (zoomFactor -1)) * (mWidth* zoomFactor) + (k* zoomFactor) + (zoomFactor -1));
                                rnum2[targetIndex] =0xff25c7ae;
                            }else if(color2_3 != 0xffd5f0e8 && color2_4 == 0xffd5f0e8){
                                int targetIndex = ((j * zoomFactor + 0) ) * (mWidth* zoomFactor) + ((k + 1)* zoomFactor) + 0;
                                rnum2[targetIndex] =0xff25c7ae;
                            }
                        }

                    }
                    if( j <mHeight -1  && k >=1){
                        // For a wall at the down-left diagonal, floor only below sets the
                        // bottom-right pixel of the left block, and floor only to the left sets
                        // the top-left pixel of the block below.
                        int index2_2 = (j + 1) * mWidth + (k - 1);
                        int color2_2 =rnum[index2_2];

                        if(color2_2 == 0xff25c7ae){

                            int index2_3 = j * mWidth + (k - 1);
                            int color2_3 =rnum[index2_3];

                            int index2_4 = (j + 1) * mWidth + k;
                            int color2_4 =rnum[index2_4];

                            if(color2_3 != 0xffd5f0e8 && color2_4 == 0xffd5f0e8){
                                int targetIndex = ((j * zoomFactor + (zoomFactor -1)) * (mWidth* zoomFactor) + ((k - 1)* zoomFactor) + (zoomFactor -1));
                                rnum2[targetIndex] =0xff25c7ae;
                            }else if(color2_3 == 0xffd5f0e8 && color2_4 != 0xffd5f0e8){
                                int targetIndex = (((j + 1) * zoomFactor + 0)) * (mWidth* zoomFactor) + (k* zoomFactor) + 0;
                                rnum2[targetIndex] =0xff25c7ae;
                            }
                        }

                    }
                    if(  j < mHeight -1  && k < mWidth -1){
                        // For a wall at the down-right diagonal, floor only below sets the
                        // bottom-left pixel of the right block, and floor only to the right sets
                        // the top-right pixel of the block below.
                        int index2_2 = (j + 1) * mWidth + (k + 1);
                        int color2_2 =rnum[index2_2];

                        if(color2_2 == 0xff25c7ae){

                            int index2_3 = j * mWidth + (k + 1);
                            int color2_3 =rnum[index2_3];

                            int index2_4 = (j + 1) * mWidth + k;
                            int color2_4 =rnum[index2_4];

                            if(color2_3 != 0xffd5f0e8 && color2_4 == 0xffd5f0e8){
                                int targetIndex = ((j * zoomFactor + (zoomFactor -1)) * (mWidth* zoomFactor) + ((k + 1)* zoomFactor) + 0);
                                rnum2[targetIndex] =0xff25c7ae;
                            }else if(color2_3 == 0xffd5f0e8 && color2_4 != 0xffd5f0e8){
                                int targetIndex = (((j + 1) * zoomFactor + 0)) * (mWidth* zoomFactor) + (k* zoomFactor) + (zoomFactor -1);
                                rnum2[targetIndex] =0xff25c7ae;
                            }
                        }

                    }

                }

            }
        }
        return rnum2;
    }

    /**
     * Decodes a grid stored at 2 bits per cell. Only a 3600-byte array is decoded; any other
     * length gives an empty list. Cells are emitted row by row, with y in the outer loop and x in
     * the inner loop. A 120 by 120 grid uses all 60*60 bytes, one byte per 2 by 2 block.
     */
    public static List<PositionInfo> parseGlobalMapData(byte[] data, int mHeight, int mWidth) {
        List<PositionInfo> list = new ArrayList<>();
        if (data.length == 3600) {
            for (int i = 0; i < mHeight; i++) {
                for (int j = 0; j < mWidth; j++) {
                    try {
                        PositionInfo positionInfo = new PositionInfo();
                        positionInfo.setX(j);
                        positionInfo.setY(i);
                        // Cell (j, i) reads the byte of its 2 by 2 block in a 60-byte-wide layout.
                        // subIndex takes the row parity as its low bit and the column parity as
                        // its high bit, and 0 selects the top two bits. Example: i=3, j=5 gives
                        // byte 62 and subIndex 1+2=3, which is the lowest two bits.
                        int index = (i / 2) * 60 + (j / 2);
                        byte b = data[index];
                        //每个字节存 4 个点，每个点 2 位
                        int subIndex = i % 2 + 2 * (j % 2);
                        int result = 0;
                        switch (subIndex) {
                            case 0:
                                // Masking before shifting keeps the result between 0 and 3, even
                                // though b sign-extends to a negative int.
                                result = (b & 0xc0) >> 6;
                                break;
                            case 1:
                                result = (b & 0x30) >> 4;
                                break;
                            case 2:
                                result = (b & 0xc) >> 2;
                                break;
                            case 3:
                                result = b & 0x3;
                                break;
                        }
                        positionInfo.setType(result);
                        positionInfo.getType();
                        list.add(positionInfo);
                    } catch (Exception e) {
                        // An exception, such as a width or height too large for the array, ends
                        // decoding and returns the cells produced so far.
                        return list;
                    }
                }
            }
        }
        return list;
    }

    /**
     * Reads this header layout. Bytes 2–3 hold the data length and bytes 4–5 the timestamp length
     * T, with T timestamp bytes from offset 6. Two id-length bytes sit at 6+T and 7+T, and the
     * package-id bytes start at 8+T. The map payload runs from data length + 4 to the end of the
     * array. Each two-byte field is combined by ByteUtil.bytesToInt, with the higher-offset byte
     * passed first.
     */
    public static List<PositionInfo> parseMapPackage(byte[] srcPock) {
        List<PositionInfo> points = new ArrayList<>();
        try {
            byte[] packStart = new byte[4];// 包头
            System.arraycopy(srcPock, 0, packStart, 0, packStart.length);
            byte[] packStart0 = new byte[4];// 包头， 反序
            for (int i = 0; i < 4; i++) {
                packStart0[i] = packStart[packStart.length - i - 1];
            }
            long allDataLen = ByteUtil.bytesToInt(srcPock[3], srcPock[2]);// 数据总长度

            // For example, a length field of 20 puts the payload start at offset 24.
            int unsignedIntAllDataLen = (int) (allDataLen + 4);

            int timestampLength = ByteUtil.bytesToInt(srcPock[5], srcPock[4]);// 时间缀的长度
            byte[] timestamp = new byte[timestampLength];
            System.arraycopy(srcPock, 6, timestamp, 0, timestamp.length);
            int packageIdLength = ByteUtil.bytesToInt(srcPock[7 + timestampLength], srcPock[6 + timestampLength]);// 包标识长度
            byte[] packageId = new byte[packageIdLength];// 包标识
            System.arraycopy(srcPock, 8 + timestampLength, packageId, 0, packageId.length);
            // The strings that ByteUtil.bytesToString makes from the timestamp and id must parse
            // as longs. If either fails, the outer catch returns the empty list.
            long timesT = Long.parseLong(ByteUtil.bytesToString(timestamp));
            long packageIdT = Long.parseLong(ByteUtil.bytesToString(packageId));

            byte[] data = new byte[srcPock.length - unsignedIntAllDataLen];
            System.arraycopy(srcPock, unsignedIntAllDataLen, data, 0, srcPock.length - unsignedIntAllDataLen);
            // The grid is fixed at 120 by 120, so the payload must be exactly 3600 bytes for any
            // points to come back.
            points = parseGlobalMapData(data, 120, 120);
            try {
                // Only the first cell carries the packet timestamp and id. An empty result makes
                // get(0) throw; that exception is caught and printed, and the empty list is still
                // returned.
                points.get(0).timestamp = Long.parseLong(ByteUtil.bytesToString(timestamp));
                points.get(0).packId = packageIdT;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            // 解析失败时返回已解析出的点
        }

        // Every step in the outer block that can throw runs before points is reassigned, so the
        // outer catch leaves points as the empty list.
        return points;
    }
}
