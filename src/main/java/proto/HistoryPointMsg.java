/*
 * Reads one path point from its own sub-stream. Tags 13 and 21 are fields 1 and 2 with wire type 5
 * (32-bit), read as floats. Tag 24 is field 3 as a varint (3 × 8 + 0), read as an int. Absent
 * fields stay 0.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** One point of the cleaning path. */
public class HistoryPointMsg {
    private float x = 0f;
    private float y = 0f;
    private int flag = 0;

    static HistoryPointMsg parseFrom(CodedInputStream input) throws IOException {
        HistoryPointMsg message = new HistoryPointMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 marks the end of the sub-stream.
                case 0:
                    return message;
                case 13:
                    message.x = input.readFloat();
                    break;
                case 21:
                    message.y = input.readFloat();
                    break;
                case 24:
                    message.flag = input.readInt32();
                    break;
                default:
                    // An unknown field is skipped; an end-group tag ends the point.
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

    public int getFlag() {
        return flag;
    }

    @Override
    public String toString() {
        return "HistoryPointMsg{" + "x=" + x + ", y=" + y + ", flag=" + flag + "}";
    }
}
