/*
 * Gives typed access to the two TextViews in the item_announcement layout, whose root is a
 * MaterialCardView, and inflates or binds that layout. Every factory without a component supplies
 * DataBindingUtil.getDefaultComponent() and forwards to a deprecated overload. That overload
 * passes R.layout.item_announcement to ViewDataBinding.inflateInternal or bind and casts the
 * result. ItemAnnouncementBindingImpl finds the views by id and calls the protected constructor,
 * which only stores them.
 */
package com.quaneria.glia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

/**
 * Typed references to the views in R.layout.item_announcement. Each field is set once in
 * the constructor from a view with an id in that layout.
 */
public abstract class ItemAnnouncementBinding extends ViewDataBinding {

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView titleName;

    /**
     * Parameters follow the field names in alphabetical order. The subclass fills them from its
     * slot array in this same order.
     */
    protected ItemAnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView date, TextView titleName) {
        // date comes before titleName here, the reverse of their slots in
        // ItemAnnouncementBindingImpl (2 and 1). Both are TextViews, so the parameter order is the
        // only thing that keeps them apart.
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.titleName = titleName;
    }

    @NonNull
    public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot false, the card's layout_ attributes are resolved against
        // root, but the card is not added to it.
        return (ItemAnnouncementBinding)ViewDataBinding.<ItemAnnouncementBinding>inflateInternal(inflater, R.layout.item_announcement, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemAnnouncementBinding)ViewDataBinding.<ItemAnnouncementBinding>inflateInternal(inflater, R.layout.item_announcement, null, false, component);
    }

    public static ItemAnnouncementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAnnouncementBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAnnouncementBinding)bind(component, view, R.layout.item_announcement);
    }
}
