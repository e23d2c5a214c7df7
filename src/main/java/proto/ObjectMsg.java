/*
 * Decodes an object record. Fields 1, 2 and 4 are varint ids and the confirm value, and fields 3
 * and 7 are UTF-8 strings. x and y are fixed 32-bit floats in fields 5 and 6; their tags 45 and 53
 * are the field number times 8 plus 5. Absent strings default to the empty string and absent
 * numbers to 0.
 */
package proto;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;

/** An object the robot recognised. */
public class ObjectMsg {
    private int id = 0;
    private int typeId = 0;
    private String customName = "";
    private int confirm = 0;
    private float x = 0f;
    private float y = 0f;
    private String imageUrl = "";

    static ObjectMsg parseFrom(CodedInputStream input) throws IOException {
        ObjectMsg message = new ObjectMsg();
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
                // Tag 26 is field 3 with wire type 2. The length prefix bounds the string, and
                // invalid UTF-8 throws rather than being replaced.
                case 26:
                    message.customName = input.readStringRequireUtf8();
                    break;
                case 32:
                    message.confirm = input.readInt32();
                    break;
                case 45:
                    message.x = input.readFloat();
                    break;
                case 53:
                    message.y = input.readFloat();
                    break;
                case 58:
                    message.imageUrl = input.readStringRequireUtf8();
                    break;
                default:
                    // An unknown field is consumed and parsing continues; only an end-group tag
                    // makes skipField return false and stop early.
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

    public String getCustomName() {
        return customName;
    }

    public int getConfirm() {
        return confirm;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "ObjectMsg{" + "id=" + id + ", typeId=" + typeId + ", customName=" + customName + ", confirm=" + confirm + ", x=" + x + ", y=" + y + ", imageUrl=" + imageUrl + "}";
    }
}
