/*
 * Holds one room's cleaning settings as plain values that are filled in through setters and read
 * back only through toString.
 */
package com.mivevo.bean;

public class RoomHistoryBean {
    private int roomId;
    private String roomName;
    private int cleanMode;
    private int windPower;
    private int waterLevel;
    private int twiceClean;
    /**
     * carpet, isDone and isExpland have no setters in this class, so they keep their defaults of 0
     * and false here.
     */
    private int carpet;
    private boolean isDone;//房间是否被清扫过
    private boolean isExpland;

    public void setCleanMode(int cleanMode) {
        this.cleanMode = cleanMode;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTwiceClean(int twiceClean) {
        this.twiceClean = twiceClean;
    }

    public void setWaterLevel(int waterLevel) {
        this.waterLevel = waterLevel;
    }

    public void setWindPower(int windPower) {
        this.windPower = windPower;
    }

    /**
     * Quotes roomName and prints field names without the m prefix that the other record classes
     * use.
     */
    @Override
    public String toString() {
        return "RoomHistoryBean{" +
                "roomId=" + roomId +
                ", roomName='" + roomName + '\'' +
                ", cleanMode=" + cleanMode +
                ", windPower=" + windPower +
                ", waterLevel=" + waterLevel +
                ", twiceClean=" + twiceClean +
                ", carpet=" + carpet +
                ", isDone=" + isDone +
                ", isExpland=" + isExpland +
                '}';
    }
}
