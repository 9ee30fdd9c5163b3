/*
 * A Glide RequestManager whose builders are ImageRequest instances and whose stored default
 * options are always GlideRequestOptions. The override of as() is the only place in this class
 * where a builder is constructed. asBitmap, asDrawable and the load methods go through the base
 * manager, which routes back into the overridden as(), so their casts to ImageRequest hold.
 */
package com.zennetec.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Stored options are always wrapped in the app's own options type.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A plain RequestOptions is applied onto a fresh GlideRequestOptions, which copies its
            // settings; the instanceof check above avoids wrapping an object that already has the
            // right type.
            super.setRequestOptions((new GlideRequestOptions()).apply(requestOptions));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> ImageRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // glide and context are inherited from RequestManager, and this manager is passed in so
        // the new builder is tied to it.
        return new ImageRequest<>(this.glide, this, resourceClass, this.context);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<Bitmap> asBitmap() {
        return (ImageRequest) super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<Drawable> asDrawable() {
        return (ImageRequest) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (ImageRequest) super.load(bitmap);
    }


     /**
      * Named loadDrawable instead of overloading load(Drawable), but it still calls the base
      * load(Drawable), which builds through asDrawable and the overridden as().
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
     * Goes through load(Object), the base manager's Object entry point, so any model type is accepted here.
     */
    @NonNull
    @CheckResult
    public ImageRequest<Drawable> loadObject(@Nullable Object object) {
        return (ImageRequest) super.load(object);
    }

    @Override
    @NonNull
    @CheckResult
    public ImageRequest<Drawable> load(@Nullable String string) {
        return (ImageRequest) super.load(string);
    }

}
