/*
 * Decodes a map image message whose only known field, field 1 (tag 10), is a length-delimited byte
 * block kept as a ByteString. hasMap tells an absent field apart from an empty one, while getMap
 * returns ByteString.EMPTY for both.
 */
package proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ByteString;

import java.io.IOException;

/** The grid cells, one byte each, row after row. */
public class MapImageMsg {
    private ByteString map;

    static MapImageMsg parseFrom(CodedInputStream input) throws IOException {
        MapImageMsg message = new MapImageMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 10:
                    message.map = input.readBytes();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public boolean hasMap() {
        return map != null;
    }

    public ByteString getMap() {
        return map != null ? map : ByteString.EMPTY;
    }

    @Override
    public String toString() {
        // Prints the byte count rather than the contents, e.g. map=0 when the field is absent.
        return "MapImageMsg{" + "map=" + (map == null ? 0 : map.size()) + "}";
    }
}
