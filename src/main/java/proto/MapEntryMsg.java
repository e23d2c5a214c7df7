/*
 * Decodes a saved map's entry: field 1 (tag 8) is a varint id and field 2 (tag 18) is a UTF-8
 * name. HouseMsg calls parseFrom once per entry, on a stream that holds only that entry's bytes.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** A saved map: id and name. */
public class MapEntryMsg {
    private int mapId = 0;
    private String mapName = "";

    static MapEntryMsg parseFrom(CodedInputStream input) throws IOException {
        MapEntryMsg message = new MapEntryMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 8:
                    message.mapId = input.readInt32();
                    break;
                case 18:
                    // An absent name stays the empty string rather than null, so getMapName never
                    // returns null.
                    message.mapName = input.readStringRequireUtf8();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getMapId() {
        return mapId;
    }

    public String getMapName() {
        return mapName;
    }

    @Override
    public String toString() {
        return "MapEntryMsg{" + "mapId=" + mapId + ", mapName=" + mapName + "}";
    }
}
