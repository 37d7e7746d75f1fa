/*
 * Gives typed access to the views of the activity_employee_details layout: three AppCompatTextView
 * fields, four ImageView fields, a header LinearLayout and a title TextView. Each inflate and bind
 * overload resolves to ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.activity_employee_details, and overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass such as ActivityEmployeeDetailsBindingImpl
 * supplies the views through the protected constructor.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

public abstract class ActivityEmployeeDetailsBinding extends ViewDataBinding {

    /**
     * address, category and name are typed as AppCompatTextView while textTitle is a plain
     * TextView. The subclass casts to exactly these types, so a change of widget class in the
     * layout must also be made here, or the cast throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView address;

    @NonNull
    public final AppCompatTextView category;

    @NonNull
    public final ImageView idImage;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final ImageView resiImage;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final ImageView yourImage;

    /**
     * The subclass passes the views in this exact order. Four parameters are ImageView and three
     * are AppCompatTextView, so a misordered call still compiles.
     */
    protected ActivityEmployeeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView address, AppCompatTextView category, ImageView idImage, ImageView imageBack,
        LinearLayout layoutHeader, AppCompatTextView name, ImageView resiImage, TextView textTitle,
        ImageView yourImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.category = category;
        this.idImage = idImage;
        this.imageBack = imageBack;
        this.layoutHeader = layoutHeader;
        this.name = name;
        this.resiImage = resiImage;
        this.textTitle = textTitle;
        this.yourImage = yourImage;
    }

    @NonNull
    public static ActivityEmployeeDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false only borrows root's layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEmployeeDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ActivityEmployeeDetailsBinding)ViewDataBinding.<ActivityEmployeeDetailsBinding>inflateInternal(inflater, R.layout.activity_employee_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEmployeeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEmployeeDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Null parent and false attach: the returned root is detached and the caller adds it to a
        // window or container.
        return (ActivityEmployeeDetailsBinding)ViewDataBinding.<ActivityEmployeeDetailsBinding>inflateInternal(inflater, R.layout.activity_employee_details, null, false, component);
    }

    public static ActivityEmployeeDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEmployeeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The component-first argument order calls ViewDataBinding's static bind, not the
        // two-argument bind above, so there is no recursion.
        return (ActivityEmployeeDetailsBinding)bind(component, view, R.layout.activity_employee_details);
    }
}
