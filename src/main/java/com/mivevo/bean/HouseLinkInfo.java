/*
 * Parses a house list from a ByteBuffer: a map head id, a house count, then for each house an id,
 * a 32-byte name, a map count and that many 292-byte HouseMap records, then a check value. House
 * records vary in length, so each House constructor adds its own size to the static
 * totalHouseBytes. The outer constructor zeroes that total before parsing and reads it afterwards
 * to compute lengthSum. Because the total is shared, the reset-then-parse order is required, and
 * any House built directly from a buffer also adds to it.
 */
package com.mivevo.bean;

import util.BytesDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class HouseLinkInfo {
    //<editor-fold desc="参数">
    private int mapHeadId;//map_head_id  4字节
    private int houseCount;//house_count  4字节
    private List<House> houseList;//house_list
    private int checkSum;//check_sum  4字节

    private int lengthSum;//总长度


    //</editor-fold>
    public HouseLinkInfo() {
    }


    //<editor-fold desc="Getter-----Setter"
    public int getDataSize() {
//        data_size = length_sum-check_sum
        return lengthSum - checkSum;
    }

    public List<House> getHouseList() {
        return houseList;
    }

    public void setHouseCount(int houseCount) {
        this.houseCount = houseCount;
    }

    public void setHouseList(List<House> houseList) {
        this.houseList = houseList;
    }
    //</editor-fold>

    //<editor-fold desc="内部类">

    public static class House {
        private int id;//id  4字节
        private String houseName;//house_name
        private int mapCount;//map_count  4字节
        private List<HouseMap> mapList;//map_list


        public House() {
        }

        public void setHouseName(String name) {
            this.houseName = name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMapCount(int count) {
            this.mapCount = count;
        }

        public void setMapList(List<HouseMap> mapList) {
            this.mapList = mapList;
        }

        @Override
        public String toString() {
            return "House{" +
                    "id=" + id +
                    ", houseName='" + houseName + '\'' +
                    ", mapCount=" + mapCount +
                    ", mMapList=" + mapList +
                    '}';
        }

        /**
         * Reads the id, name and map count in wire order, then the maps. A zero map count leaves
         * mapList null and adds only 40 bytes to the total; a negative count also reads no maps.
         */
        public House(ByteBuffer buffer) {
            id = buffer.getInt();//4字节

            byte[] houseNameArray = new byte[32];
            buffer.get(houseNameArray, 0, 32);
            houseName = BytesDecoder.decode(houseNameArray);

            mapCount = buffer.getInt();//4字节

            if (mapCount > 0) {
                mapList = new ArrayList<>();
                for (int i = 0; i < mapCount; i++) {
                    HouseMap map = new HouseMap(buffer);
                    mapList.add(map);
                }
            }
//            id(4)+house_name(32)+map_cont(4)+map_list(292*map_count)
            totalHouseBytes += 4 + 32 + 4 + 292 * mapCount;//所有房子所有楼层的字节数
        }
    }

    public static class HouseMap {
        private int mapId;//map_id  4字节
        private String mapName;//map_name  32字节
        private String url;//url 256字节


        public HouseMap() {
        }

        public void setMapId(int id) {
            this.mapId = id;
        }

        public void setMapName(String name) {
            this.mapName = name;
        }

        @Override
        public String toString() {
            return "{" +
                    "mapId=" + mapId +
                    ", mapName='" + mapName + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        /**
         * Each map is 4+32+256 = 292 bytes, the figure House uses per map. All 288 string bytes
         * are consumed even when the decoded text is shorter.
         */
        public HouseMap(ByteBuffer buffer) {
            mapId = buffer.getInt();//4字节

            byte[] mapNameArray = new byte[32];
            buffer.get(mapNameArray, 0, 32);
            mapName = BytesDecoder.decode(mapNameArray);

            byte[] mapUrlArray = new byte[256];
            buffer.get(mapUrlArray, 0, 256);
            url = BytesDecoder.decode(mapUrlArray);
        }
    }
    //</editor-fold>

    @Override
    public String toString() {
        return "HouseLinkInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mHouseCount=" + houseCount +
                ", mHouseList=" + houseList +
                ", mCheckSum=" + checkSum +
                ", mLengthSum=" + lengthSum +
                '}';
    }

    /**
     * Shared by every instance and by House rather than held per object. It holds the byte total
     * of the houses parsed since the last HouseLinkInfo constructor started.
     */
    private static int totalHouseBytes;
    public HouseLinkInfo(ByteBuffer buffer) {
        // Must be cleared before any House is read, or sizes from an earlier parse would be added
        // to this block's length.
        totalHouseBytes = 0;
        mapHeadId = buffer.getInt();//4字节
        houseCount = buffer.getInt();//4字节
        // A zero or negative house count reads no houses and leaves houseList null.
        if (houseCount>0){
            houseList=new ArrayList<>();
            for (int i=0;i<houseCount;i++){
                House house = new House(buffer);
                houseList.add(house);
            }
        }
        // lengthSum is built from totalHouseBytes after this read. Example: one house with 2 maps
        // gives 8+624+4 = 636.
        checkSum = buffer.getInt();//4字节

        //8+(4+32+4+n*292)+4
        lengthSum = 8 + totalHouseBytes + 4 ;
    }

}
