/*
 * Decodes a room's clean settings as four varint ints in fields 1 to 4 (tags 8, 16, 24, 32).
 * MapData parses it from its field 8 and returns a fresh instance with every value at 0 when that
 * field is absent.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** A room's clean settings. */
public class RoomAttributesMsg {
    private int cleanMode = 0;
    private int waterLevel = 0;
    private int windPower = 0;
    private int twiceClean = 0;

    static RoomAttributesMsg parseFrom(CodedInputStream input) throws IOException {
        RoomAttributesMsg message = new RoomAttributesMsg();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return message;
                case 8:
                    // readInt32 keeps the low 32 bits of the varint, so a negative value sent as a
                    // ten-byte varint comes back negative.
                    message.cleanMode = input.readInt32();
                    break;
                case 16:
                    message.waterLevel = input.readInt32();
                    break;
                case 24:
                    message.windPower = input.readInt32();
                    break;
                case 32:
                    // Kept as an int rather than a boolean, so any number that arrives is passed
                    // through; an absent field reads as 0.
                    message.twiceClean = input.readInt32();
                    break;
                default:
                    if (!input.skipField(tag)) {
                        return message;
                    }
            }
        }
    }

    public int getCleanMode() {
        return cleanMode;
    }

    public int getWaterLevel() {
        return waterLevel;
    }

    public int getWindPower() {
        return windPower;
    }

    public int getTwiceClean() {
        return twiceClean;
    }

    @Override
    public String toString() {
        return "RoomAttributesMsg{" + "cleanMode=" + cleanMode + ", waterLevel=" + waterLevel + ", windPower=" + windPower + ", twiceClean=" + twiceClean + "}";
    }
}
