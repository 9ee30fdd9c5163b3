/*
 * Extends Glide's RequestBuilder so that chained calls keep returning ImageRequest instead of the
 * base builder type. Each method calls the same superclass method and casts the result. The casts
 * hold because the base builder returns either itself or a copy made through clone, and
 * Object.clone keeps the runtime class. The package-private constructor is reached from
 * ImageRequestManager.as, which creates every typed builder. The raw casts drop the type argument
 * and compile with unchecked warnings.
 */
package com.zennetec.sdk.auth;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{

    /**
     * Package-private, so code outside this package gets builders through a request manager
     * instead of constructing them.
     */
    ImageRequest(@NonNull com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequest) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformation) {
        // Delegates to the varargs transform rather than a same-named method, so renaming either side breaks this
        // varargs entry point.
        return (ImageRequest) super.transform(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> useAnimationPool(boolean retain) {
        return (ImageRequest) super.useAnimationPool(retain);
    }

    /**
     * addListener appends to any listeners already set, whereas listener below replaces them.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> targetListener) {
        return (ImageRequest) super.addListener(targetListener);
    }
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (ImageRequest) super.apply(requestOptions);
    }
    /**
     * Object.clone keeps the runtime class, so the copy is still an ImageRequest and can be
     * changed without affecting this builder.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> clone() {
        return (ImageRequest) super.clone();
    }

    /**
     * Sets the class to decode into, for example Bitmap.class, before the result is transcoded to
     * TranscodeType.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (ImageRequest) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequest) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampleStrategy) {
        return (ImageRequest) super.downsample(downsampleStrategy);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (ImageRequest) super.error(drawable);
    }

    /**
     * Replaces every listener set earlier, including those added through addListener.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> targetListener) {
        return (ImageRequest) super.listener(targetListener);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (ImageRequest) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (ImageRequest) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequest) super.load(uri);
    }

    /**
     * Catch-all model entry: the String, Uri, Bitmap and Drawable overloads are chosen at compile
     * time when the static type matches, and any other model lands here.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> load(@Nullable Object o) {
        return (ImageRequest) super.load(o);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> load(@Nullable String s) {
        return (ImageRequest) super.load(s);
    }

    /**
     * The optional variants apply the crop only to resource types that have a matching
     * transformation and ignore other types instead of failing on them.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> optionalCenterCrop() {
        return (ImageRequest) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> optionalCenterInside() {
        return (ImageRequest) super.optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> optionalCircleCrop() {
        return (ImageRequest) super.optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> optionalFitCenter() {
        return (ImageRequest) super.optionalFitCenter();
    }

    /**
     * Delegates to the base placeholder(int), so callers get a typed placeholder by resource id.
     */
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (ImageRequest) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> override(int width, int height) {
        return (ImageRequest) super.override(width, height);
    }

    /**
     * One value is used for both sides, so override(300) asks for a 300 by 300 result, the same as
     * override(300, 300).
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> override(int size) {
        return (ImageRequest) super.override(size);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (ImageRequest) super.placeholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (ImageRequest) super.priority(priority);
    }

    /**
     * The type parameter ties the value to the option, so passing a value of another type fails to
     * compile.
     */
    @Override
    @NonNull
    @CheckResult
    public <Y> ImageRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequest) super.set(option, value);
    }

    /**
     * The key becomes part of the cache keys, so changing it, for example to a new version number,
     * makes the request miss earlier cached results.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> signature(@NonNull Key key) {
        return (ImageRequest) super.signature(key);
    }

    /**
     * Scales the target size; with 0.5 a 200 by 100 target is loaded at 100 by 50. Glide rejects
     * values outside 0 to 1.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        return (ImageRequest) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * When true only the in-memory cache is bypassed; disk caching still follows
     * diskCacheStrategy.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (ImageRequest) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Theme used to resolve theme-dependent drawable resources such as placeholders.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (ImageRequest) super.theme(theme);
    }

}
