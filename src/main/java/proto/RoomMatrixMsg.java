/*
 * Decodes a room matrix message whose only known field, field 1 (tag 10), is a length-delimited
 * byte block. The bytes are kept as a ByteString without any check on their length. hasMatrix
 * tells whether the field was present, and getMatrix returns ByteString.EMPTY when it was not.
 */
package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;

import java.io.IOException;

/** Room links, rooms x rooms bytes. */
public class RoomMatrixMsg {
    private ByteString matrix;

    static RoomMatrixMsg parseFrom(CodedInputStream input) throws IOException {
        RoomMatrixMsg message = new RoomMatrixMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 10:
                    // If field 1 occurs twice, the later block replaces the earlier one.
                    message.matrix = input.readBytes();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public boolean hasMatrix() {
        return matrix != null;
    }

    public ByteString getMatrix() {
        return matrix != null ? matrix : ByteString.EMPTY;
    }

    @Override
    public String toString() {
        return "RoomMatrixMsg{" + "matrix=" + (matrix == null ? 0 : matrix.size()) + "}";
    }
}
