/*
 * Decodes a house record from protobuf wire format. parseFrom loops over tags until readTag
 * returns 0 at end of input, and the getters then expose the stored values read-only. It stores
 * id, name and mapCount, and appends one MapEntryMsg for each embedded map entry. Each tag is the
 * field number times 8 plus the wire type, so 8, 18, 24 and 34 are fields 1 to 4.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A house and its maps. */
public class HouseMsg {
    private int id = 0;
    private String name = "";
    private int mapCount = 0;
    private final List<MapEntryMsg> map = new ArrayList<>();

    static HouseMsg parseFrom(CodedInputStream input) throws IOException {
        HouseMsg message = new HouseMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 8:
                    message.id = input.readInt32();
                    break;
                case 18:
                    message.name = input.readStringRequireUtf8();
                    break;
                case 24:
                    message.mapCount = input.readInt32();
                    break;
                case 34:
                    // The entry is length-delimited: readBytes takes only its bytes and a new
                    // stream parses them, so the nested loop stops at the entry's end.
                    message.map.add(MapEntryMsg.parseFrom(input.readBytes().newCodedInput()));
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMapCount() {
        return mapCount;
    }

    public MapEntryMsg getMap(int index) {
        return map.get(index);
    }

    public int getMapListSize() {
        return map.size();
    }

    @Override
    public String toString() {
        return "HouseMsg{" + "id=" + id + ", name=" + name + ", mapCount=" + mapCount + ", map=" + map + "}";
    }
}
