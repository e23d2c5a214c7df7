/*
 * Parses a three-level, variable-length material block from a ByteBuffer: a count of MaterTexture
 * records, each holding a count of MaterChain records, each holding a count of 8-byte Pose points,
 * followed by a check value. Sizes are summed bottom-up during parsing. A chain reports 12 bytes
 * plus 8 per pose, a texture adds 8 to its chains' total, and the outer constructor adds each
 * texture's size to dataLength before computing lengthSum. The buffer must start at the block's
 * map head id.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MatericalSpInfo {
    //<editor-fold desc="参数">
    private int mapHeadId;//map_head_id 4字节
    private int count;//count 4字节
    private List<MaterTexture> matericalList;//materical_list
    /**
     * Running sum of texture sizes. It starts at 0 and is filled only during construction.
     */
    private int dataLength;
    private int checkSum;//check_sum 4字节

    private int lengthSum;//总长度


    //</editor-fold>

    //<editor-fold desc="Getter-----Setter">
    public int getDataSize() {
//        data_size = length_sum-check_sum
        return lengthSum - checkSum;
    }

    public List<MaterTexture> getMatericalList() {
        return matericalList;
    }

    //</editor-fold>

    //<editor-fold desc="内部类">
    public static class Pose {
        private float x;//float 4字节
        private float y;//float 4字节

        public Pose() {
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "Pose{" +
                    "mX=" + x +
                    ", mY=" + y +
                    '}';
        }

        /**
         * Reads x, then y, as 4-byte floats in the buffer's byte order. MatericalSpecialInfo
         * reuses this class for its points.
         */
        public Pose(ByteBuffer buffer) {
            x = buffer.getFloat();
            y = buffer.getFloat();
        }
    }

    public static class MaterChain {
        private int chainId;//chain_id(Int)4字节
        private int type;//type(int) 4字节
        private int poseCount;//pose_count(int) 4字节
        private List<Pose> poseList;//pose_list

        public MaterChain() {
        }

        public int getChainId() {
            return chainId;
        }

        /**
         * Uses the count read from the buffer, so the size still holds when poseList is null for a
         * zero count.
         */
        public int getByteSize() {
            return 4 + 4 + 4 + poseCount * 8;
        }

        public List<Pose> getPoseList() {
            return poseList;
        }

        @Override
        public String toString() {
            return "MaterChain{" +
                    "mChainId=" + chainId +
                    ", mType=" + type +
                    ", mPoseCount=" + poseCount +
                    ", mPoseList=" + poseList +
                    '}';
        }

        public MaterChain(ByteBuffer buffer) {
            chainId = buffer.getInt();//4字节
            type = buffer.getInt();//4字节
            poseCount = buffer.getInt();//4字节
            if (poseCount > 0) {
                poseList = new ArrayList<>();
                for (int i = 0; i < poseCount; i++) {
                    Pose pose = new Pose(buffer);
                    poseList.add(pose);
                }
            }
        }
    }

    public static class MaterTexture {
        private int typeId;//type_id 4字节
        private int chainCount;//chain_count 4字节
        private List<MaterChain> chainList;//链条链表  chain_list
        /**
         * Package-private running total of this texture's chain sizes, built up in the
         * constructor.
         */
        int chainBytes;

        public MaterTexture() {
        }

        public List<MaterChain> getChainList() {
            return chainList;
        }

        public int getByteSize() {
            return 4 + 4 + chainBytes;
        }

        public int getTypeId() {
            return typeId;
        }

        @Override
        public String toString() {
            return "MaterTexture{" +
                    "mTypeId=" + typeId +
                    ", mChainCount=" + chainCount +
                    ", mChainList=" + chainList +
                    '}';
        }

        public MaterTexture(ByteBuffer buffer) {
            typeId = buffer.getInt();//4字节
            chainCount = buffer.getInt();//4字节
            // A zero or negative chain count leaves chainList null and chainBytes 0, so the
            // texture counts as 8 bytes.
            if (chainCount > 0) {
                chainList = new ArrayList<>();
                for (int i = 0; i < chainCount; i++) {
                    MaterChain chain = new MaterChain(buffer);
                    chainBytes += chain.getByteSize();
                    chainList.add(chain);
                }
            }
        }
    }
    //</editor-fold>

    @Override
    public String toString() {
        return "MatericalSpInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mCount=" + count +
                ", mMatericalList=" + matericalList +
                ", mCheckSum=" + checkSum +
                ", mLengthSum=" + lengthSum +
                '}';
    }

    public MatericalSpInfo(ByteBuffer buffer) {
        mapHeadId = buffer.getInt();//4字节
        count = buffer.getInt();//4字节
        if (count > 0) {
            matericalList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                MaterTexture texture = new MaterTexture(buffer);
                dataLength += texture.getByteSize();
                matericalList.add(texture);
            }
        }
        checkSum = buffer.getInt();//4字节
        // Example: one texture with one chain of 3 poses gives a chain of 12+24 = 36, a texture of
        // 8+36 = 44 and a length of 4+4+44+4 = 56.
        lengthSum = 4 + 4 + dataLength + 4;
    }
}
