/*
 * Reads one area from the sub-stream that `GlobalMapInfo.parseFrom` cuts out of its parent, until
 * that stream ends. Tags follow the protobuf wire format, field number × 8 + wire type: 8 is field
 * 1 as a varint, 16 is field 2 as a varint, and 26 is field 3 length-delimited. Each tag 26
 * appends one `PoseMsg`, so the points keep their wire order.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A zone or virtual wall: id, type and its corner points. */
public class AreaDataMsg {
    private int id = 0;
    private int type = 0;
    private final List<PoseMsg> point = new ArrayList<>();

    static AreaDataMsg parseFrom(CodedInputStream input) throws IOException {
        AreaDataMsg message = new AreaDataMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // `readTag` returns 0 at the end of the sub-stream; fields that never arrived keep
                // 0 or an empty list.
                case 0:
                    return message;
                case 8:
                    message.id = input.readInt32();
                    break;
                case 16:
                    message.type = input.readInt32();
                    break;
                case 26:
                    message.point.add(PoseMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                default:
                    // Unknown fields are skipped, and `skipField` returns false only on an
                    // end-group tag, which also ends the message.
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * Throws for any index outside 0 to `getPointCount() - 1`.
     */
    public PoseMsg getPoint(int index) {
        return point.get(index);
    }

    public int getPointCount() {
        return point.size();
    }

    @Override
    public String toString() {
        return "AreaDataMsg{" + "id=" + id + ", type=" + type + ", point=" + point + "}";
    }
}
