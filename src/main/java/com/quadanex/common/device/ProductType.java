/*
 * Maps an int device type to one of two product kinds, each carrying that int and a label.
 */
package com.quadanex.common.device;

public enum ProductType {
    TYPE_ROBOT(0, "ROBOT_DECVICE"),
    TYPE_LOCK(1, "LOCK_DECVICE");


    private int type;
    private String name;

    ProductType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public static ProductType fromDeviceType(int deviceType) {
        switch (deviceType) {
            case 0:
                return ProductType.TYPE_ROBOT;

            case 1:
                return ProductType.TYPE_LOCK;

            // Any other int, such as 7 or -1, falls back to TYPE_ROBOT, so the result is never
            // null.
            default:
                return ProductType.TYPE_ROBOT;
        }
    }


}
