/*
 * Decodes a pose message in one tag loop that stops at end of input. It reads three fixed 32-bit
 * floats in fields 1 to 3 (tags 13, 21, 29) and two varint ints in fields 4 and 5 (tags 32, 40).
 * Unknown fields are skipped, and a repeated field keeps its last value.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** Robot pose. */
public class PoseStateMsg {
    private float poseX = 0f;
    private float poseY = 0f;
    private float posePhi = 0f;
    private int poseId = 0;
    private int updateFlag = 0;

    static PoseStateMsg parseFrom(CodedInputStream input) throws IOException {
        PoseStateMsg message = new PoseStateMsg();
        while (true) {
            int tag = input.readTag();
            // A missing field keeps its declared default of 0, because only tags that are present
            // assign a value.
            switch (tag) {
                case 0:
                    return message;
                case 13:
                    message.poseX = input.readFloat();
                    break;
                case 21:
                    message.poseY = input.readFloat();
                    break;
                case 29:
                    message.posePhi = input.readFloat();
                    break;
                case 32:
                    message.poseId = input.readInt32();
                    break;
                case 40:
                    // Any int32 is accepted as it is; no range of flag values is checked.
                    message.updateFlag = input.readInt32();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public float getPoseX() {
        return poseX;
    }

    public float getPoseY() {
        return poseY;
    }

    public float getPosePhi() {
        return posePhi;
    }

    public int getPoseId() {
        return poseId;
    }

    public int getUpdateFlag() {
        return updateFlag;
    }

    @Override
    public String toString() {
        return "PoseStateMsg{" + "poseX=" + poseX + ", poseY=" + poseY + ", posePhi=" + posePhi + ", poseId=" + poseId + ", updateFlag=" + updateFlag + "}";
    }
}
