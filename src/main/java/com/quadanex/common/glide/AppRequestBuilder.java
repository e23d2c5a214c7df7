package com.quadanex.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import i1.f_2;

/**
 * Request builder that returns this type from every chained call.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * The constructor is package-private, so only classes in this package can create one;
     * AppRequestManager.as does so.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> j0(@Nullable RequestListener<TranscodeType> listener) {
        // Each override is a raw cast of the super result. The TranscodeType parameter is not
        // checked at runtime, so a mismatch would surface only later, at the point of use. A
        // result that is not an AppRequestBuilder throws ClassCastException here.
        return (AppRequestBuilder) super.j0(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // The returned builder carries the given options applied on top of its own. The cast keeps
        // the chain typed as AppRequestBuilder.
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // Callers keep configuring the returned copy, so the copy must keep this runtime type for
        // the cast to hold.
        return (AppRequestBuilder) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> h(@DrawableRes int resourceId) {
        return (AppRequestBuilder) super.h(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> w0(@Nullable Object model) {
        // w0 and x0 both accept a null model and pass it on unchanged.
        return (AppRequestBuilder) super.w0(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> x0(@Nullable String model) {
        return (AppRequestBuilder) super.x0(model);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> N() {
        // This override has no @CheckResult, so lint does not warn when its return value is
        // dropped.
        return (AppRequestBuilder) super.N();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> O() {
        return (AppRequestBuilder) super.O();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> P() {
        return (AppRequestBuilder) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> Q() {
        return (AppRequestBuilder) super.Q();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> T(int value) {
        // The int is passed through with no range check here.
        return (AppRequestBuilder) super.T(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> V(@DrawableRes int resourceId) {
        return (AppRequestBuilder) super.V(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> a0(@NonNull i1.c_2<Y> option, @NonNull Y value) {
        return (AppRequestBuilder) super.a0(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> b0(@NonNull i1.b_2 key) {
        return (AppRequestBuilder) super.b0(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> c0(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // The 0.0 to 1.0 range is enforced only by lint on constants, not at runtime.
        return (AppRequestBuilder) super.c0(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> d0(boolean value) {
        return (AppRequestBuilder) super.d0(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> f0(@NonNull f_2<Bitmap> transformation) {
        return (AppRequestBuilder) super.f0(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // The transition options must accept TranscodeType or one of its supertypes, as the
        // wildcard bound requires.
        return (AppRequestBuilder) super.transition(options);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> i0(boolean value) {
        return (AppRequestBuilder) super.i0(value);
    }
}
