/*
 * Gives typed access to the six views with ids in the activity_setting layout: the header row, the
 * back image, the title, a notification switch and two time texts. It also offers factories that
 * inflate or bind that layout. The short overloads add DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones. Those pass R.layout.activity_setting to
 * ViewDataBinding.inflateInternal or bind, which ends in ActivitySettingBindingImpl mapping the
 * views into slots and calling the protected constructor. No view values are set here; callers
 * fill the texts and read the switch state through the public fields.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

/**
 * Typed references to the views in R.layout.activity_setting. Each field is set once in
 * the constructor from a view with an id in that layout.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final LinearLayout layoutHeader;

    /**
     * Declared as SwitchCompat, so the layout must use that widget. ActivitySettingBindingImpl
     * casts slot 4 to SwitchCompat, and a plain Switch there would fail that cast when the binding
     * is constructed.
     */
    @NonNull
    public final SwitchCompat switchNotification;

    @NonNull
    public final TextView textEndTime;

    @NonNull
    public final TextView textStartTime;

    @NonNull
    public final TextView textTitle;

    /**
     * Parameters follow the field names in alphabetical order. The subclass fills them from its
     * slot array in this same order.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageBack, LinearLayout layoutHeader, SwitchCompat switchNotification, TextView textEndTime,
        TextView textStartTime, TextView textTitle) {
        // Views arrive in alphabetical field order, so textEndTime comes before textStartTime even
        // though the Impl maps textStartTime to slot 5 and textEndTime to slot 6. Both are
        // TextViews, so swapping them would compile and silently mislabel the two times.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.layoutHeader = layoutHeader;
        this.switchNotification = switchNotification;
        this.textEndTime = textEndTime;
        this.textStartTime = textStartTime;
        this.textTitle = textTitle;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ActivitySettingBinding)ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivitySettingBinding)ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
