/*
 * Holds typed references to the two ImageViews of the full-screen image layout, and offers static
 * factories that inflate R.layout.activity_full_screen_image or bind an already inflated view of
 * it. ActivityFullScreenImageBindingImpl finds both views and calls the constructor. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.quaneria.glia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

/**
 * Typed references to the views in R.layout.activity_full_screen_image. Each field is set once in
 * the constructor from a view with an id in that layout.
 */
public abstract class ActivityFullScreenImageBinding extends ViewDataBinding {

    /**
     * The subclass maps close to slot 2 and image to slot 1, yet passes close first, because the
     * parameters are in alphabetical order.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView image;

    /**
     * Parameters follow the field names in alphabetical order. The subclass fills them from its
     * slot array in this same order.
     */
    protected ActivityFullScreenImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView close, ImageView image) {
        // A local field count of 0 comes from the subclass, which observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.image = image;
    }

    @NonNull
    public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        // Fills in the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // root gives the layout params; attachToRoot decides whether the inflated view is added to
        // it.
        return (ActivityFullScreenImageBinding)ViewDataBinding.<ActivityFullScreenImageBinding>inflateInternal(inflater, R.layout.activity_full_screen_image, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with false matches the one-argument inflate.
        return (ActivityFullScreenImageBinding)ViewDataBinding.<ActivityFullScreenImageBinding>inflateInternal(inflater, R.layout.activity_full_screen_image, null, false, component);
    }

    public static ActivityFullScreenImageBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFullScreenImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the mapper which concrete binding to build.
        return (ActivityFullScreenImageBinding)bind(component, view, R.layout.activity_full_screen_image);
    }
}
