/*
 * Decodes one room record from protobuf wire format in a single tag loop. Fields 1, 3, 5, 6 and 7
 * (tags 8, 24, 40, 48, 56) are varints, and field 2 is a UTF-8 name. Field 4 holds an embedded
 * PoseMsg and field 8 an embedded RoomAttributesMsg, each parsed from its own byte slice. The
 * getters for these two embedded parts never return null: when the field was absent, they return a
 * fresh default instance.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** A room: id, name, state, label point, floor material, room type, colour and clean settings. */
public class MapData {
    private int roomId = 0;
    private String name = "";
    private int state = 0;
    private PoseMsg point;
    private int materialId = 0;
    private int roomTypeId = 0;
    private int colorId = 0;
    private RoomAttributesMsg attributes;

    static MapData parseFrom(CodedInputStream input) throws IOException {
        MapData message = new MapData();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 8:
                    message.roomId = input.readInt32();
                    break;
                case 18:
                    // readStringRequireUtf8 throws InvalidProtocolBufferException on invalid
                    // UTF-8, so a bad name aborts the whole parse.
                    message.name = input.readStringRequireUtf8();
                    break;
                case 24:
                    message.state = input.readInt32();
                    break;
                case 34:
                    message.point = PoseMsg.parseFrom(input.readBytes().newCodedInput());
                    break;
                case 40:
                    message.materialId = input.readInt32();
                    break;
                case 48:
                    message.roomTypeId = input.readInt32();
                    break;
                case 56:
                    message.colorId = input.readInt32();
                    break;
                case 66:
                    message.attributes = RoomAttributesMsg.parseFrom(input.readBytes().newCodedInput());
                    break;
                default:
                    // skipField consumes any unknown field and returns false only for an end-group
                    // tag, which ends this message.
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public PoseMsg getPoint() {
        // The fallback is built anew on each call, so two calls on a room without a point return
        // two different objects, both with x and y at 0.
        return point != null ? point : new PoseMsg();
    }

    public int getMaterialId() {
        return materialId;
    }

    public int getRoomTypeId() {
        return roomTypeId;
    }

    public int getColorId() {
        return colorId;
    }

    public RoomAttributesMsg getAttributes() {
        return attributes != null ? attributes : new RoomAttributesMsg();
    }

    @Override
    public String toString() {
        return "MapData{" + "roomId=" + roomId + ", name=" + name + ", state=" + state + ", point=" + point + ", materialId=" + materialId + ", roomTypeId=" + roomTypeId + ", colorId=" + colorId + ", attributes=" + attributes + "}";
    }
}
