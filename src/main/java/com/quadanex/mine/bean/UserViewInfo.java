/*
 * Carries a thumbnail's image url, on-screen bounds, display text and an extra string, and moves
 * them through a Parcel via CREATOR. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them (url, bounds, text, extra), so any change to one must be mirrored in
 * the other.
 */
package com.quadanex.mine.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.quadanex.res.ui.zoomImageView.enitity.IThumbViewInfo;

public class UserViewInfo implements IThumbViewInfo {

    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            return new UserViewInfo(source);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };
    private String text = "用户字段";
    private String url;
    private Rect bounds;
    private String extra;

    protected UserViewInfo(Parcel in) {
        url = in.readString();
        // Rect's class loader is passed so the nested Parcelable can be rebuilt.
        bounds = in.readParcelable(Rect.class.getClassLoader());
        text = in.readString();
        extra = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
        dest.writeString(text);
        dest.writeString(extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
