/*
 * Gives typed access to six views in the item_uesr layout: three TextViews, two LinearLayouts and
 * one ImageView. It also provides factories that inflate or bind that layout. The overloads
 * without a component add DataBindingUtil.getDefaultComponent() and forward to deprecated
 * overloads, which pass R.layout.item_uesr to ViewDataBinding.inflateInternal or bind and cast the
 * result. A subclass locates the views and hands them to the protected constructor, so the fields
 * are fixed once the binding exists.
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
 * Typed references to the views in R.layout.item_uesr.
 */
public abstract class ItemUesrBinding extends ViewDataBinding {

    @NonNull
    public final TextView companyMobile;

    @NonNull
    public final LinearLayout layoutEditCompany;

    @NonNull
    public final LinearLayout layoutViewCompany;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final TextView userCategory;

    @NonNull
    public final TextView userName;

    /**
     * Parameters follow the alphabetical order of the field names. Three are TextViews and two are
     * LinearLayouts, so passing companyMobile, userCategory and userName, or the two layouts, in
     * the wrong order still compiles and silently swaps the views.
     */
    protected ItemUesrBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView companyMobile, LinearLayout layoutEditCompany, LinearLayout layoutViewCompany,
        ImageView qrImage, TextView userCategory, TextView userName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companyMobile = companyMobile;
        this.layoutEditCompany = layoutEditCompany;
        this.layoutViewCompany = layoutViewCompany;
        this.qrImage = qrImage;
        this.userCategory = userCategory;
        this.userName = userName;
    }

    @NonNull
    public static ItemUesrBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUesrBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ItemUesrBinding)ViewDataBinding.<ItemUesrBinding>inflateInternal(inflater, R.layout.item_uesr, root, attachToRoot, component);
    }

    @NonNull
    public static ItemUesrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemUesrBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The layout is returned detached, because the parent is null and attachToRoot is false.
        return (ItemUesrBinding)ViewDataBinding.<ItemUesrBinding>inflateInternal(inflater, R.layout.item_uesr, null, false, component);
    }

    public static ItemUesrBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemUesrBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemUesrBinding)bind(component, view, R.layout.item_uesr);
    }
}
