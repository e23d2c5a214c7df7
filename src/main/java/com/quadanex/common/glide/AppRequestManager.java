package com.quadanex.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import v1.e_2;

/**
 * Manager whose builders are all AppRequestBuilder. The casts in g, l and q rely on the superclass
 * creating its builders through the as override below.
 */
public class AppRequestManager extends RequestManager {
    public AppRequestManager(@NonNull Glide glide, @NonNull e_2 lifecycle, @NonNull v1.h_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Bitmap> g() {
        return (AppRequestBuilder) super.g();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> l() {
        return (AppRequestBuilder) super.l();
    }

    @NonNull
    @CheckResult
    @Override
    public AppRequestBuilder<Drawable> q(@Nullable String string) {
        return (AppRequestBuilder) super.q(string);
    }

    // Plain options are wrapped so that later calls keep the app's options type.
    @Override
    protected void v(@NonNull RequestOptions requestOptions) {
        // An AppRequestOptions is passed on as it is, without a copy.
        if (requestOptions instanceof AppRequestOptions) {
            super.v(requestOptions);
        } else {
            // Without wrapping, later chained calls on the stored options would return plain
            // RequestOptions.
            super.v(new AppRequestOptions().apply(requestOptions));
        }
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Each builder this manager returns comes from here, so changing this type breaks the
        // casts in g, l and q.
        return new AppRequestBuilder<>(e, this, resourceClass, f);
    }
}
