/*
 * Decodes one navigation point: three floats in fields 1 to 3 as fixed 32-bit values (tags 13, 21,
 * 29) and three varint ints in fields 4 to 6 (tags 32, 40, 48). parseFrom loops until readTag
 * returns 0 at end of input and skips every other field. A message carrying extra fields therefore
 * still parses.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** A navigation (spot) point. */
public class NavPointMsg {
    private float x = 0f;
    private float y = 0f;
    private float phi = 0f;
    private int pointId = 0;
    private int pointType = 0;
    private int status = 0;

    static NavPointMsg parseFrom(CodedInputStream input) throws IOException {
        NavPointMsg message = new NavPointMsg();
        while (true) {
            int tag = input.readTag();
            // readTag returns 0 once the input is exhausted, so the message ends with its bytes.
            // An empty input yields a point with every field at 0.
            switch (tag) {
                case 0:
                    return message;
                case 13:
                    message.x = input.readFloat();
                    break;
                case 21:
                    message.y = input.readFloat();
                    break;
                case 29:
                    message.phi = input.readFloat();
                    break;
                case 32:
                    message.pointId = input.readInt32();
                    break;
                case 40:
                    message.pointType = input.readInt32();
                    break;
                case 48:
                    message.status = input.readInt32();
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

    public float getPhi() {
        return phi;
    }

    public int getPointId() {
        return pointId;
    }

    public int getPointType() {
        return pointType;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "NavPointMsg{" + "x=" + x + ", y=" + y + ", phi=" + phi + ", pointId=" + pointId + ", pointType=" + pointType + ", status=" + status + "}";
    }
}
