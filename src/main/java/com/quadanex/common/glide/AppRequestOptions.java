package com.quadanex.common.glide;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import i1.f_2;

/**
 * Request options that return this type from every chained call.
 */
public final class AppRequestOptions extends RequestOptions {
    /**
     * Each override only calls super and casts the result to narrow the return type. If the
     * superclass ever returned a plain RequestOptions, the cast would throw ClassCastException.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions a0(@NonNull i1.c_2<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.a0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions b0(@NonNull i1.b_2 key) {
        return (AppRequestOptions) super.b0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions c0(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // The 0.0 to 1.0 range is only an annotation. Lint can flag out-of-range constants, but
        // nothing here checks the value at runtime.
        return (AppRequestOptions) super.c0(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions d0(boolean value) {
        return (AppRequestOptions) super.d0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions f0(@NonNull f_2<Bitmap> transformation) {
        return (AppRequestOptions) super.f0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions i0(boolean value) {
        return (AppRequestOptions) super.i0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // AppRequestManager uses this to copy plain options onto a new AppRequestOptions, so the
        // chain keeps this type.
        return (AppRequestOptions) super.apply(options);
    }

    @Override
    @NonNull
    public AppRequestOptions b() {
        // Unlike most overrides here, this one has no @CheckResult, so lint does not flag a call
        // whose result is ignored. The same holds for N.
        return (AppRequestOptions) super.b();
    }

    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // Callers keep chaining on the returned copy, so the copy must also be an
        // AppRequestOptions for the cast to hold.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions h(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.h(resourceId);
    }

    @Override
    @NonNull
    public AppRequestOptions N() {
        return (AppRequestOptions) super.N();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions O() {
        return (AppRequestOptions) super.O();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions P() {
        return (AppRequestOptions) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions Q() {
        return (AppRequestOptions) super.Q();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int width, int height) {
        // Width and height are passed through unchecked.
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions V(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.V(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }
}
