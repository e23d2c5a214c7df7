/*
 * Decodes a robot status record made of eleven consecutive 4-byte ints, 44 bytes in all, read in
 * the buffer's byte order from its current position. The fields have no getters, so toString is
 * their only reader.
 */
package com.mivevo.bean;

import java.nio.ByteBuffer;

public class StatusInfo {
    int mapHeadId;
    int hasHistoryMap;
    int workingMode;
    int batteryPercent;
    int chargeState;
    int faultType;
    int faultCode;
    int cleanPreference;
    int repeatClean;
    int cleanTime;
    int cleanSize;

    @Override
    public String toString() {
        return "StatusInfo{" +
                "mMapHeadId=" + mapHeadId +
                ", mHasHistoryMap=" + hasHistoryMap +
                ", mWorkingMode=" + workingMode +
                ", mBatteryPercent=" + batteryPercent +
                ", mChargeState=" + chargeState +
                ", mFaultType=" + faultType +
                ", mFaultCode=" + faultCode +
                ", mCleanPreference=" + cleanPreference +
                ", mRepeatClean=" + repeatClean +
                ", mCleanTime=" + cleanTime +
                ", mCleanSize=" + cleanSize +
                '}';
    }

    /**
     * Every field is read as a full int, even small ones such as the battery percent, so each
     * offset below is 4 more than the one before it; reading fewer bytes for any field would shift
     * all the later ones.
     */
    public StatusInfo(ByteBuffer byteBuffer){
        this.mapHeadId = byteBuffer.getInt();//0-3
        this.hasHistoryMap = byteBuffer.getInt();//4-7
        this.workingMode = byteBuffer.getInt();//8
        this.batteryPercent = byteBuffer.getInt();//12
        this.chargeState = byteBuffer.getInt();//16
        this.faultType = byteBuffer.getInt();//20
        this.faultCode = byteBuffer.getInt();//24
        this.cleanPreference = byteBuffer.getInt();//28
        this.repeatClean = byteBuffer.getInt();//32
        this.cleanTime = byteBuffer.getInt();//36
        this.cleanSize = byteBuffer.getInt();//40
    }
}
