/*
 * Reads one piece of furniture from its own sub-stream. Tag 8 (field 1, varint) is the id and tag
 * 16 (field 2, varint) is the type. Each tag 26 (field 3, length-delimited) appends one `PoseMsg`,
 * so the outline keeps its wire order. Parsing stops when `readTag` returns 0 at the end of the
 * sub-stream.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Furniture or carpet: id, type and outline. */
public class FurnitureMsg {
    private int id = 0;
    private int typeId = 0;
    private final List<PoseMsg> pose = new ArrayList<>();

    static FurnitureMsg parseFrom(CodedInputStream input) throws IOException {
        FurnitureMsg message = new FurnitureMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 8:
                    message.id = input.readInt32();
                    break;
                case 16:
                    message.typeId = input.readInt32();
                    break;
                case 26:
                    message.pose.add(PoseMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                default:
                    // Unknown fields are skipped, so extra fields do not stop parsing; only an
                    // end-group tag does.
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<PoseMsg> getPoseList() {
        return pose;
    }

    /**
     * Throws for an index outside the list.
     */
    public PoseMsg getPose(int index) {
        return pose.get(index);
    }

    @Override
    public String toString() {
        return "FurnitureMsg{" + "id=" + id + ", typeId=" + typeId + ", pose=" + pose + "}";
    }
}
