package com.zennetec.sdk.auth;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Overrides every chaining option only to narrow the return type to GlideRequestOptions, so calls
 * can be chained without casts. Each method defers fully to the parent; a new parent option needs
 * a matching override here to keep the chain typed.
 */
public final class GlideRequestOptions extends r2.i implements Cloneable {
    @Override
    public GlideRequestOptions a(r2.a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    /**
     * Cloneable is declared so clone() can return this subtype; the cast holds because
     * super.clone() keeps the runtime class.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions d(Class<?> resourceClass) {
        return (GlideRequestOptions) super.d(resourceClass);
    }

    @Override
    public GlideRequestOptions e(c2.a_2 strategy) {
        return (GlideRequestOptions) super.e(strategy);
    }

    @Override
    public GlideRequestOptions f(DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.f(downsampleStrategy);
    }

    @Override
    public GlideRequestOptions g(Drawable drawable) {
        return (GlideRequestOptions) super.g(drawable);
    }

    @Override
    public GlideRequestOptions Y() {
        return (GlideRequestOptions) super.Y();
    }

    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }

    @Override
    public GlideRequestOptions a0() {
        return (GlideRequestOptions) super.a0();
    }

    @Override
    public GlideRequestOptions b0() {
        return (GlideRequestOptions) super.b0();
    }

    @Override
    public GlideRequestOptions h0(int width, int height) {
        return (GlideRequestOptions) super.h0(width, height);
    }

    @Override
    public GlideRequestOptions j0(Drawable drawable) {
        return (GlideRequestOptions) super.j0(drawable);
    }

    @Override
    public GlideRequestOptions k0(Priority priority) {
        return (GlideRequestOptions) super.k0(priority);
    }

    @Override
    public <Y> GlideRequestOptions p0(a2.g<Y> option, Y value) {
        return (GlideRequestOptions) super.p0(option, value);
    }

    @Override
    public GlideRequestOptions q0(a2.e_2 signature) {
        return (GlideRequestOptions) super.q0(signature);
    }

    @Override
    public GlideRequestOptions r0(float sizeMultiplier) {
        return (GlideRequestOptions) super.r0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions s0(boolean enabled) {
        return (GlideRequestOptions) super.s0(enabled);
    }

    @Override
    public GlideRequestOptions t0(Resources.Theme theme) {
        return (GlideRequestOptions) super.t0(theme);
    }

    @Override
    public GlideRequestOptions u0(a2.l<Bitmap> transformation) {
        return (GlideRequestOptions) super.u0(transformation);
    }

    @Override
    @SafeVarargs
    public final GlideRequestOptions y0(a2.l<Bitmap>... transformations) {
        return (GlideRequestOptions) super.y0(transformations);
    }

    @Override
    public GlideRequestOptions z0(boolean enabled) {
        return (GlideRequestOptions) super.z0(enabled);
    }
}
