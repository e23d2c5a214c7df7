/*
 * Holds one recognised object, either filled through setters or decoded from a ByteBuffer in a
 * fixed 305-byte layout. The layout is an id, a type id, a one-byte confirm flag, two float
 * coordinates, a 32-byte name and a 256-byte image URL, with both strings passed through
 * BytesDecoder. AIRelationInfo reads its object list with this constructor and counts 305 bytes
 * per object.
 */
package com.mivevo.bean;

import util.BytesDecoder;

import java.nio.ByteBuffer;

public class AIObject {
    //<editor-fold desc="参数">

    private int id;//4字节
    private int typeId;//4字节
    private byte confirm;//1字节
    private float x;//4字节
    private float y;//4字节
    private String customName;//32字节
    private String imageUrl;//256字节
    //</editor-fold>

    public AIObject() {
    }

    //<editor-fold desc="Getter-----Setter">

    public byte getConfirm() {
        return confirm;
    }

    public String getCustomName() {
        return customName;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getTypeId() {
        return typeId;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setConfirm(byte confirm) {
        this.confirm = confirm;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
    //</editor-fold>

    @Override
    public String toString() {
        return "{" +
                "id=" + id +
                ", type_id=" + typeId +
                ", confirm=" + confirm +
                ", mX=" + x +
                ", mY=" + y +
                ", custom_name=" + customName +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    /**
     * The order of reads here is the wire order. AIRelationInfo reads objects back to back, so
     * moving or resizing any read shifts every later object in the same buffer. The sum
     * 4+4+1+4+4+32+256 is 305, the figure AIRelationInfo hardcodes.
     */
    public AIObject(ByteBuffer buffer) {
        id = buffer.getInt();//4字节
        typeId = buffer.getInt();//4字节
        confirm = buffer.get();//1字节
        x = buffer.getFloat();//4字节
        y = buffer.getFloat();//4字节

        byte[] customNameArray = new byte[32];
        buffer.get(customNameArray, 0, 32);
        customName = BytesDecoder.decode(customNameArray);

        // All 256 bytes are consumed even when the decoded URL is shorter, which keeps the next
        // object aligned.
        byte[] imageUrlArray = new byte[256];
        buffer.get(imageUrlArray, 0, 256);
        imageUrl = BytesDecoder.decode(imageUrlArray);
        //305
    }
}
