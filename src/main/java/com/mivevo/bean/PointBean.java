/*
 * Plain point record with coordinates, a heading value phi, an id, a type and a status. Only x and
 * y have getters, and the two-argument constructor leaves every other field at zero.
 */
package com.mivevo.bean;

public class PointBean {
    /**
     * The fields are package-private, so classes in this package can read them directly even where
     * there is no getter.
     */
    float x,y;
    float phi;
    int point_id;
    int point_type;
    int status;

    public PointBean() {
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPhi(float phi) {
        this.phi = phi;
    }

    public void setPointId(int point_id) {
        this.point_id = point_id;
    }

    public void setPointType(int point_type) {
        this.point_type = point_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "PointBean{" +
                "x=" + x +
                ", y=" + y +
                ", phi=" + phi +
                ", point_id=" + point_id +
                ", point_type=" + point_type +
                ", status=" + status +
                '}';
    }

    public PointBean(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
