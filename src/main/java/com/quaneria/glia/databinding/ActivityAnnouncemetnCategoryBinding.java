/*
 * Provides the same five view fields as the announce binding, here for
 * R.layout.activity_announcemetn_category, plus static factories. The component-free inflate and
 * bind overloads forward DataBindingUtil's default component to their deprecated twins. Those pass
 * this layout id to ViewDataBinding, which builds the generated subclass; that subclass resolves
 * the views and calls the constructor. The class is abstract, so callers obtain it only through
 * these factories.
 */
package com.quaneria.glia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneria.glia.R;

/**
 * Typed references to the views in R.layout.activity_announcemetn_category. Each field is set once in
 * the constructor from a view with an id in that layout.
 */
public abstract class ActivityAnnouncemetnCategoryBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final ProgressBar progressCircular;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textTitle;

    /**
     * Parameters follow the field names in alphabetical order. The subclass fills them from its
     * slot array in this same order.
     */
    protected ActivityAnnouncemetnCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageBack, LinearLayout layoutHeader, ProgressBar progressCircular,
        RecyclerView recyclerView, TextView textTitle) {
        // _localFieldCount sizes the set of observed fields; with no variables in this layout the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.layoutHeader = layoutHeader;
        this.progressCircular = progressCircular;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
    }

    /**
     * When attachToRoot is false the view is not added, but root still supplies its layout
     * parameters.
     */
    @NonNull
    public static ActivityAnnouncemetnCategoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAnnouncemetnCategoryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ActivityAnnouncemetnCategoryBinding)ViewDataBinding.<ActivityAnnouncemetnCategoryBinding>inflateInternal(inflater, R.layout.activity_announcemetn_category, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view carries no layout parameters from a container.
     */
    @NonNull
    public static ActivityAnnouncemetnCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAnnouncemetnCategoryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityAnnouncemetnCategoryBinding)ViewDataBinding.<ActivityAnnouncemetnCategoryBinding>inflateInternal(inflater, R.layout.activity_announcemetn_category, null, false, component);
    }

    /**
     * view should be the root of a tree inflated from activity_announcemetn_category.
     */
    public static ActivityAnnouncemetnCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts an explicit component in place of the default one.
     */
    @Deprecated
    public static ActivityAnnouncemetnCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAnnouncemetnCategoryBinding)bind(component, view, R.layout.activity_announcemetn_category);
    }
}
