/*
 * Holds one special material item as an id, a type id and a list of MatericalSpInfo.Pose points.
 * It has no parser, so all values come through setters, and the list is the one the caller passed
 * in.
 */
package com.mivevo.bean;

import java.util.List;

public class MatericalSpecialInfo {

    private int id;//id 4字节
    private int typeId;//type_id(int)
    private List<MatericalSpInfo.Pose> poseList;//pose_list

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public List<MatericalSpInfo.Pose> getPoseList() {
        return poseList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setPoseList(List<MatericalSpInfo.Pose> poseList) {
        this.poseList = poseList;
    }

    @Override
    public String toString() {
        return "MatericalSpecialInfo{" +
                "id=" + id +
                ", typeId=" + typeId +
                ", mPoseList=" + poseList +
                '}';
    }
}
