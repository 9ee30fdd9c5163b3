package com.zennetec.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;

import o2.p;

/**
 * Hands out ImageRequest builders so callers can chain the typed methods above.
 */
public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull o2.j lifecycle, @NonNull p treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void A(@NonNull r2.i requestOptions) {
        // Stored options are always wrapped in the app's own options type.
        if (requestOptions instanceof GlideRequestOptions) {
            super.A(requestOptions);
        } else {
            super.A((new GlideRequestOptions()).a(requestOptions));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> ImageRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new ImageRequest<>(this.a, this, resourceClass, this.b);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<Bitmap> b() {
        return (ImageRequest) super.b();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<Drawable> d() {
        return (ImageRequest) super.d();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (ImageRequest) super.load(bitmap);
    }


     /**
      * Named separately from load, so it never overrides a base method; it calls the base drawable
      * overload.
      */
     @NonNull
     @CheckResult
     public ImageRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
         return (ImageRequest) super.load(drawable);
     }

    @NonNull
    @CheckResult
    public ImageRequest<Drawable> loadUri(@Nullable Uri uri) {
        return (ImageRequest) super.load(uri);
    }


    /**
     * Goes through u, the base manager's Object entry point, so any model type is accepted here.
     */
    @NonNull
    @CheckResult
    public ImageRequest<Drawable> loadObject(@Nullable Object object) {
        return (ImageRequest) super.u(object);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable String string) {
        return (ImageRequest) super.load(string);
    }

}
