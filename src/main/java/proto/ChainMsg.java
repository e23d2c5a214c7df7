/*
 * Reads one room outline from its own sub-stream. Tag 8 (field 1, varint) sets the room id. Each
 * tag 18 (field 2, length-delimited, 2 × 8 + 2) appends one `ChainPointMsg` parsed from the
 * embedded bytes, in wire order. Parsing stops at the end of the sub-stream.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A room's outline. */
public class ChainMsg {
    private int roomId = 0;
    private final List<ChainPointMsg> point = new ArrayList<>();

    static ChainMsg parseFrom(CodedInputStream input) throws IOException {
        ChainMsg message = new ChainMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // 0 is what `readTag` returns once the sub-stream is used up.
                case 0:
                    return message;
                case 8:
                    message.roomId = input.readInt32();
                    break;
                case 18:
                    message.point.add(ChainPointMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag stops parsing.
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * Returns the list itself, so changes made through it change this message.
     */
    public List<ChainPointMsg> getPointList() {
        return point;
    }

    public ChainPointMsg getPoint(int index) {
        return point.get(index);
    }

    @Override
    public String toString() {
        return "ChainMsg{" + "roomId=" + roomId + ", point=" + point + "}";
    }
}
