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

/**
 * Typed wrapper over RequestBuilder so chained calls keep returning ImageRequest. Each override
 * only casts the result of super; the cast holds because the builder returns itself or a copy of
 * this same class.
 */
public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{

    ImageRequest(@NonNull com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> u0(a2.l<Bitmap> transformation) {
        // Applies a single bitmap transformation; the cast keeps the chain typed as ImageRequest.
        return (ImageRequest) super.u0(transformation);
    }

    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> transforms(a2.l<Bitmap>... transformation) {
        // Delegates to y0 rather than a same-named method, so renaming either side breaks this
        // varargs entry point.
        return (ImageRequest) super.y0(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> z0(boolean retain) {
        return (ImageRequest) super.z0(retain);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> A0(@Nullable r2.h<TranscodeType> targetListener) {
        return (ImageRequest) super.A0(targetListener);
    }
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> a(@NonNull r2.a_2<?> requestOptions) {
        return (ImageRequest) super.a(requestOptions);
    }
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> clone() {
        return (ImageRequest) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (ImageRequest) super.decode(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> e(@NonNull c2.a_2 diskCacheStrategy) {
        return (ImageRequest) super.e(diskCacheStrategy);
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
    public ImageRequest<TranscodeType> g(@Nullable Drawable drawable) {
        return (ImageRequest) super.g(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> O0(@Nullable r2.h<TranscodeType> targetListener) {
        return (ImageRequest) super.O0(targetListener);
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
    public ImageRequest<TranscodeType> Q0(@Nullable Drawable drawable) {
        return (ImageRequest) super.Q0(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> load(@Nullable Uri uri) {
        return (ImageRequest) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> S0(@Nullable Object o) {
        return (ImageRequest) super.S0(o);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> load(@Nullable String s) {
        return (ImageRequest) super.load(s);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> Y() {
        return (ImageRequest) super.Y();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> Z() {
        return (ImageRequest) super.Z();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> a0() {
        return (ImageRequest) super.a0();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> b0() {
        return (ImageRequest) super.b0();
    }

    /**
     * Not an override: delegates to g0, so callers get a typed placeholder by resource id.
     */
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // The resource id should be a drawable resource, as the annotation requires.
        return (ImageRequest) super.g0(resourceId);
    }

    /**
     * Width and height are passed through unchanged; range checks, if any, happen in the base
     * builder.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> override(int width, int height) {
        return (ImageRequest) super.override(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> j0(@Nullable Drawable drawable) {
        return (ImageRequest) super.j0(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> priority(@NonNull com.bumptech.glide.Priority priority) {
        return (ImageRequest) super.priority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public <Y> ImageRequest<TranscodeType> p0(@NonNull a2.g<Y> option, @NonNull Y value) {
        return (ImageRequest) super.p0(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> q0(@NonNull a2.e_2 key) {
        return (ImageRequest) super.q0(key);
    }

    /**
     * Passed through unchanged; the base builder decides how the multiplier scales the target
     * size.
     */
    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> r0(float sizeMultiplier) {
        return (ImageRequest) super.r0(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> s0(boolean skipMemoryCache) {
        return (ImageRequest) super.s0(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (ImageRequest) super.theme(theme);
    }

}
