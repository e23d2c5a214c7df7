/*
 * Plain holder with the same fields as AIObject, but with int coordinates and an int confirm
 * value. It has no parser and no getters, so values enter only through setters and leave only
 * through toString.
 */
package com.mivevo.bean;

/**
 * No constructor is declared, so the default one leaves the numbers at 0 and both strings null.
 */
public class AIObjectBean {
    //<editor-fold desc="参数">

    private int id;//4字节
    private int typeId;//4字节
    private int confirm;//1字节
    private int x;//4字节
    private int y;//4字节
    private String customName;//32字节
    private String imageUrl;//256字节
    //</editor-fold>

    //<editor-fold desc="Getter-----Setter">

    public void setConfirm(int confirm) {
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

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
    //</editor-fold>

    @Override
    public String toString() {
        return "AIObjectBean{" +
                "id=" + id +
                ", typeId=" + typeId +
                ", confirm=" + confirm +
                ", custom_name=" + customName +
                ", x=" + x +
                ", y=" + y +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }
}
