/*
 * Reads the cleaning path from its own sub-stream. Tag 8 (field 1, varint) is the pose id. Each
 * tag 18 (field 2, length-delimited) appends one `HistoryPointMsg` parsed from its embedded bytes,
 * so points stay in wire order. An empty message gives id 0 and no points.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The cleaning path. */
public class HistoryPoseMsg {
    private int poseId = 0;
    private final List<HistoryPointMsg> points = new ArrayList<>();

    static HistoryPoseMsg parseFrom(CodedInputStream input) throws IOException {
        HistoryPoseMsg message = new HistoryPoseMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // `readTag` returns 0 when the sub-stream ends.
                case 0:
                    return message;
                case 8:
                    message.poseId = input.readInt32();
                    break;
                case 18:
                    message.points.add(HistoryPointMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                default:
                    // Unknown fields are skipped; an end-group tag stops parsing.
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getPoseId() {
        return poseId;
    }

    /**
     * Returns the list itself, so callers share it with this message.
     */
    public List<HistoryPointMsg> getPoints() {
        return points;
    }

    @Override
    public String toString() {
        return "HistoryPoseMsg{" + "poseId=" + poseId + ", points=" + points + "}";
    }
}
