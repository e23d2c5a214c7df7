/*
 * Decodes map metadata: two varint ints in fields 1 and 2 (tags 8, 16) and a float in field 3 (tag
 * 29, wire type 5). Unknown fields are skipped, and a missing field stays at 0.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** Task and version of a map. */
public class MapInfoMsg {
    private int taskBeginDate = 0;
    private int roomVersion = 0;
    private float angle = 0f;

    static MapInfoMsg parseFrom(CodedInputStream input) throws IOException {
        MapInfoMsg message = new MapInfoMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 8:
                    // Read as a signed 32-bit varint; no unit or epoch is applied here.
                    message.taskBeginDate = input.readInt32();
                    break;
                case 16:
                    message.roomVersion = input.readInt32();
                    break;
                // Tag 29 is 3 times 8 plus 5; a varint sent under field 3 (tag 24) would be
                // skipped instead.
                case 29:
                    message.angle = input.readFloat();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getTaskBeginDate() {
        return taskBeginDate;
    }

    public int getRoomVersion() {
        return roomVersion;
    }

    public float getAngle() {
        return angle;
    }

    @Override
    public String toString() {
        return "MapInfoMsg{" + "taskBeginDate=" + taskBeginDate + ", roomVersion=" + roomVersion + ", angle=" + angle + "}";
    }
}
