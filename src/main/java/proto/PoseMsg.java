/*
 * Decodes a point of two fixed 32-bit floats, x in field 1 (tag 13) and y in field 2 (tag 21).
 * MapData parses it from the point field's own byte slice and falls back to a new instance with
 * both values at 0 when that field is missing.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** A point (metres). */
public class PoseMsg {
    private float x = 0f;
    private float y = 0f;

    static PoseMsg parseFrom(CodedInputStream input) throws IOException {
        PoseMsg message = new PoseMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 13:
                    message.x = input.readFloat();
                    break;
                case 21:
                    message.y = input.readFloat();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "PoseMsg{" + "x=" + x + ", y=" + y + "}";
    }
}
