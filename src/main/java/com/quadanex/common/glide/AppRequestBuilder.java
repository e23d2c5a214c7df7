/*
 * Extends Glide's RequestBuilder so that chained option calls keep returning AppRequestBuilder
 * instead of the base type. Each override calls the superclass method and casts its result. The
 * cast holds because the superclass hands back this builder or a clone, and a clone keeps the
 * runtime class. Instances come from AppRequestManager.as, since the constructor is
 * package-private. Methods not overridden here still return the superclass's static type, so a
 * chain through one of them loses this type unless it is cast back.
 */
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

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

/**
 * Request builder that returns this type from every chained call.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * Package-private, so code outside this package gets builders only through AppRequestManager.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Adds to any listeners already set rather than replacing them, so each chained call
        // appends one more.
        return (AppRequestBuilder) super.addListener(listener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the given options over those already on this builder. The argument may be a plain
        // RequestOptions or an AppRequestOptions.
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // Returns a separate builder with the same settings, so later changes to the copy leave
        // this one untouched. Unlike most overrides here, it is not marked @NonNull.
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
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // Takes a drawable resource id that is shown when the load fails; placeholder below takes
        // the same kind of id for the time before the load finishes.
        return (AppRequestBuilder) super.error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Both load overloads accept a null model and pass it on unchanged.
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String model) {
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> lock() {
        return (AppRequestBuilder) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int value) {
        // One value sets both sides, so override(100) asks for the same size as override(100,
        // 100).
        return (AppRequestBuilder) super.override(value);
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
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (AppRequestBuilder) super.placeholder(resourceId);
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
    public <Y> AppRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The type parameter ties the value to the option, so an Option<Integer> accepts only an
        // Integer.
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // The annotation lets lint flag constants outside 0.0 to 1.0. A value of 0.5 on a 200 by
        // 100 target asks for a 100 by 50 load.
        return (AppRequestBuilder) super.sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        return (AppRequestBuilder) super.skipMemoryCache(value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Only the single Bitmap transformation form is overridden here.
        return (AppRequestBuilder) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        // Accepts options typed for TranscodeType or any supertype, so a Drawable transition fits
        // a builder of a Drawable subtype.
        return (AppRequestBuilder) super.transition(options);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
        return (AppRequestBuilder) super.useAnimationPool(value);
    }
}
