/*
 * Holds the robot's integer x and y and a double angle behind a static instance that nothing here
 * creates. getInstance returns null until setInstance has been called; after that, every
 * getInstance call returns that same object.
 */
package com.mivevo.bean;

public class RobotStateHolder {

    private static RobotStateHolder instance;
    private int x;
    private int y;
    private double angle;

    public static RobotStateHolder getInstance() {
        return instance;
    }

    public static void setInstance(RobotStateHolder instance) {
        RobotStateHolder.instance = instance;
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    public double getAngle() {
        return angle;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }
}
