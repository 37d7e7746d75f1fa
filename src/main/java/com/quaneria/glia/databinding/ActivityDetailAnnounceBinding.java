/*
 * Gives typed access to the views of the activity_detail_announce layout: text views, image views,
 * two LinearLayout containers and a RecyclerView. The static inflate and bind methods all resolve
 * to ViewDataBinding.inflateInternal or the inherited bind with R.layout.activity_detail_announce.
 * Those without a component use DataBindingUtil.getDefaultComponent(). Views arrive through the
 * protected constructor from a subclass such as ActivityDetailAnnounceBindingImpl and are held in
 * final fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quaneria.glia.R;

public abstract class ActivityDetailAnnounceBinding extends ViewDataBinding {

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView file;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView imagess;

    @NonNull
    public final LinearLayout layoutDetail1;

    @NonNull
    public final LinearLayout layoutHeader;

    /**
     * Only the list view itself is exposed; its adapter and layout manager are left for the caller
     * to set.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView titleName;

    @NonNull
    public final TextView viewPDF;

    /**
     * Parameters follow the alphabetical order of the field names, and
     * ActivityDetailAnnounceBindingImpl's super call must match it. Several parameters share the
     * TextView or ImageView type, so a swap compiles but binds the wrong view.
     */
    protected ActivityDetailAnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView date,
        TextView desc, ImageView file, ImageView imageBack, ImageView imagess, LinearLayout layoutDetail1,
        LinearLayout layoutHeader, RecyclerView recyclerView, TextView textTitle, TextView titleName,
        TextView viewPDF) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.desc = desc;
        this.file = file;
        this.imageBack = imageBack;
        this.imagess = imagess;
        this.layoutDetail1 = layoutDetail1;
        this.layoutHeader = layoutHeader;
        this.recyclerView = recyclerView;
        this.textTitle = textTitle;
        this.titleName = titleName;
        this.viewPDF = viewPDF;
    }

    @NonNull
    public static ActivityDetailAnnounceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDetailAnnounceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The cast narrows inflateInternal's generic result; the layout id decides which binding
        // class is created.
        return (ActivityDetailAnnounceBinding)ViewDataBinding.<ActivityDetailAnnounceBinding>inflateInternal(inflater, R.layout.activity_detail_announce, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDetailAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDetailAnnounceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return (ActivityDetailAnnounceBinding)ViewDataBinding.<ActivityDetailAnnounceBinding>inflateInternal(inflater, R.layout.activity_detail_announce, null, false, component);
    }

    public static ActivityDetailAnnounceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDetailAnnounceBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the component first selects ViewDataBinding's static bind(Object, View, int),
        // not this class's bind(View, Object), so the call does not recurse.
        return (ActivityDetailAnnounceBinding)bind(component, view, R.layout.activity_detail_announce);
    }
}
