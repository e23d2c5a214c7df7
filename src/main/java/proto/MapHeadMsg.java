/*
 * Decodes a map header in one tag loop: three varint ints in fields 1 to 3 and five floats in
 * fields 4 to 8, with unknown fields skipped. Floats use wire type 5, a fixed 32-bit value, so
 * their tags are the field number times 8 plus 5. For example, field 4 gives 37 and field 8 gives
 * 69.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** Grid size and bounds (metres) of a map. */
public class MapHeadMsg {
    private int mapHeadId = 0;
    private int sizeX = 0;
    private int sizeY = 0;
    private float minX = 0f;
    private float minY = 0f;
    private float maxX = 0f;
    private float maxY = 0f;
    /**
     * Stays 0f when absent from the wire, as every field here does.
     */
    private float resolution = 0f;

    static MapHeadMsg parseFrom(CodedInputStream input) throws IOException {
        MapHeadMsg message = new MapHeadMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                // A field sent twice keeps its last value, since each case simply overwrites.
                case 8:
                    message.mapHeadId = input.readInt32();
                    break;
                case 16:
                    message.sizeX = input.readInt32();
                    break;
                case 24:
                    message.sizeY = input.readInt32();
                    break;
                // A float field sent with a different wire type does not match these tags. It
                // falls through to skipField and leaves the value at 0.
                case 37:
                    message.minX = input.readFloat();
                    break;
                case 45:
                    message.minY = input.readFloat();
                    break;
                case 53:
                    message.maxX = input.readFloat();
                    break;
                case 61:
                    message.maxY = input.readFloat();
                    break;
                case 69:
                    message.resolution = input.readFloat();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getMapHeadId() {
        return mapHeadId;
    }

    public int getSizeX() {
        return sizeX;
    }

    public int getSizeY() {
        return sizeY;
    }

    public float getMinX() {
        return minX;
    }

    public float getMinY() {
        return minY;
    }

    public float getMaxX() {
        return maxX;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getResolution() {
        return resolution;
    }

    @Override
    public String toString() {
        return "MapHeadMsg{" + "mapHeadId=" + mapHeadId + ", sizeX=" + sizeX + ", sizeY=" + sizeY + ", minX=" + minX + ", minY=" + minY + ", maxX=" + maxX + ", maxY=" + maxY + ", resolution=" + resolution + "}";
    }
}
