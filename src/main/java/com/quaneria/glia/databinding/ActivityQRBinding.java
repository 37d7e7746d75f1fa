/*
 * Gives typed access to the four views with ids in the activity_q_r layout, and builds that
 * binding from an inflater or from a view that already exists. The inflate and bind overloads that
 * take no component fill in DataBindingUtil.getDefaultComponent(). They then delegate to the
 * deprecated overloads, which pass R.layout.activity_q_r to ViewDataBinding.inflateInternal or
 * bind and cast the result. ActivityQRBindingImpl locates the views and hands them to the
 * protected constructor, so this class only stores them and never looks views up itself.
 */
package com.quaneria.glia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

/**
 * Typed references to the views in R.layout.activity_q_r. Each field is set once in
 * the constructor from a view with an id in that layout.
 */
public abstract class ActivityQRBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final TextView textTitle;

    /**
     * Parameters follow the field names in alphabetical order. The subclass fills them from its
     * slot array in this same order.
     */
    protected ActivityQRBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageBack, LinearLayout layoutHeader, ImageView qrImage, TextView textTitle) {
        // The local field count goes to ViewDataBinding unchanged. ActivityQRBindingImpl passes 0
        // because its layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.layoutHeader = layoutHeader;
        this.qrImage = qrImage;
        this.textTitle = textTitle;
    }

    @NonNull
    public static ActivityQRBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQRBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ActivityQRBinding)ViewDataBinding.<ActivityQRBinding>inflateInternal(inflater, R.layout.activity_q_r, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityQRBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQRBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The null parent and false mean the root LinearLayout comes back detached, and its
        // layout_ attributes are not applied until a caller adds it to a parent.
        return (ActivityQRBinding)ViewDataBinding.<ActivityQRBinding>inflateInternal(inflater, R.layout.activity_q_r, null, false, component);
    }

    public static ActivityQRBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityQRBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here tells the data binding library which binding class to build
        // for view, so the cast holds only for a view inflated from activity_q_r.
        return (ActivityQRBinding)bind(component, view, R.layout.activity_q_r);
    }
}
