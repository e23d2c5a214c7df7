/*
 * Reads one outline point from its own sub-stream. Fields 1, 2 and 3 are varints, so their tags
 * are 8, 16 and 24 (3 × 8 + 0). A field that never appears stays 0, and a repeated one keeps its
 * last value.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** A point of a room's outline (cells) with the door value it carries. */
public class ChainPointMsg {
    private int x = 0;
    private int y = 0;
    private int value = 0;

    static ChainPointMsg parseFrom(CodedInputStream input) throws IOException {
        ChainPointMsg message = new ChainPointMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // The end of the sub-stream gives tag 0 and ends the point.
                case 0:
                    return message;
                case 8:
                    message.x = input.readInt32();
                    break;
                case 16:
                    message.y = input.readInt32();
                    break;
                case 24:
                    message.value = input.readInt32();
                    break;
                // Any other field is skipped; `skipField` returns false only on an end-group tag.
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ChainPointMsg{" + "x=" + x + ", y=" + y + ", value=" + value + "}";
    }
}
