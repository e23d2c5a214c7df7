/*
 * Reads the dock pose from its own sub-stream. All three fields are 32-bit fixed values, wire type
 * 5, so field 1 is tag 13 (1 × 8 + 5), field 2 is tag 21 and field 3 is tag 29, each read as a
 * float. Missing fields stay 0.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** Dock pose. */
public class ChargePoseMsg {
    private float x = 0f;
    private float y = 0f;
    private float phi = 0f;

    static ChargePoseMsg parseFrom(CodedInputStream input) throws IOException {
        ChargePoseMsg message = new ChargePoseMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // `readTag` gives 0 at the end of the sub-stream.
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
                default:
                    // Unknown fields are skipped; an end-group tag ends parsing.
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

    @Override
    public String toString() {
        return "ChargePoseMsg{" + "x=" + x + ", y=" + y + ", phi=" + phi + "}";
    }
}
