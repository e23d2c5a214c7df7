package com.quadanex.res.ui.zoomImageView.enitity;

import android.os.Parcelable;

/**
 * A picture the image preview can open from its thumbnail.
 */
public interface IThumbViewInfo extends Parcelable {
}
