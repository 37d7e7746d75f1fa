/*
 * Gives typed access to the views of the activity_compnay_profile layout, either by inflating that
 * layout or by wrapping a view already inflated from it. Each static factory ends in
 * ViewDataBinding.inflateInternal or the inherited bind, keyed by
 * R.layout.activity_compnay_profile. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor is protected, so instances come from a
 * subclass such as ActivityCompnayProfileBindingImpl, which finds each view and passes it in. All
 * view fields are final and are assigned once, during construction.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

/**
 * Abstract so that a concrete subclass decides how the views are located; callers keep this type
 * and read its public fields directly.
 */
public abstract class ActivityCompnayProfileBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView btnEdit;

    @NonNull
    public final ImageView companyImage;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final LinearLayout layoutAddress;

    @NonNull
    public final LinearLayout layoutBrand;

    @NonNull
    public final LinearLayout layoutCategoryName;

    @NonNull
    public final LinearLayout layoutCompanyName;

    /**
     * The second contact has its own container field while the first contact's texts have none, so
     * code can reach the whole second contact block as one view.
     */
    @NonNull
    public final LinearLayout layoutContactPerson2;

    @NonNull
    public final LinearLayout layoutEmail;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final LinearLayout layoutPhone;

    @NonNull
    public final LinearLayout layoutWebsite;

    @NonNull
    public final ImageView logout;

    /**
     * The only ProgressBar the binding exposes; showing or hiding it is left to the caller.
     */
    @NonNull
    public final ProgressBar progressCircular;

    @NonNull
    public final TextView textAddress;

    @NonNull
    public final TextView textBrand;

    @NonNull
    public final TextView textBusinessType;

    @NonNull
    public final TextView textCategoryName;

    @NonNull
    public final TextView textCompanyName;

    @NonNull
    public final TextView textContactMobile1;

    @NonNull
    public final TextView textContactMobile2;

    @NonNull
    public final TextView textContactPerson1;

    @NonNull
    public final TextView textContactPerson2;

    @NonNull
    public final TextView textEmail;

    @NonNull
    public final TextView textMemberName;

    @NonNull
    public final TextView textPhone;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textWebsite;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order, and the
     * subclass's super call must match it exactly. With ten LinearLayout and fourteen TextView
     * parameters, swapping two of the same type still compiles but wires a field to the wrong
     * view.
     */
    protected ActivityCompnayProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView btnEdit, ImageView companyImage, ImageView imageBack, LinearLayout layoutAddress,
        LinearLayout layoutBrand, LinearLayout layoutCategoryName, LinearLayout layoutCompanyName,
        LinearLayout layoutContactPerson2, LinearLayout layoutEmail, LinearLayout layoutHeader,
        LinearLayout layoutInfo, LinearLayout layoutPhone, LinearLayout layoutWebsite, ImageView logout,
        ProgressBar progressCircular, TextView textAddress, TextView textBrand, TextView textBusinessType,
        TextView textCategoryName, TextView textCompanyName, TextView textContactMobile1, TextView textContactMobile2,
        TextView textContactPerson1, TextView textContactPerson2, TextView textEmail, TextView textMemberName,
        TextView textPhone, TextView textTitle, TextView textWebsite) {
        // The base class is set up before any field is assigned; _localFieldCount is the number of
        // observable fields the binding tracks, and ActivityCompnayProfileBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEdit = btnEdit;
        this.companyImage = companyImage;
        this.imageBack = imageBack;
        this.layoutAddress = layoutAddress;
        this.layoutBrand = layoutBrand;
        this.layoutCategoryName = layoutCategoryName;
        this.layoutCompanyName = layoutCompanyName;
        this.layoutContactPerson2 = layoutContactPerson2;
        this.layoutEmail = layoutEmail;
        this.layoutHeader = layoutHeader;
        this.layoutInfo = layoutInfo;
        this.layoutPhone = layoutPhone;
        this.layoutWebsite = layoutWebsite;
        this.logout = logout;
        this.progressCircular = progressCircular;
        this.textAddress = textAddress;
        this.textBrand = textBrand;
        this.textBusinessType = textBusinessType;
        this.textCategoryName = textCategoryName;
        this.textCompanyName = textCompanyName;
        this.textContactMobile1 = textContactMobile1;
        this.textContactMobile2 = textContactMobile2;
        this.textContactPerson1 = textContactPerson1;
        this.textContactPerson2 = textContactPerson2;
        this.textEmail = textEmail;
        this.textMemberName = textMemberName;
        this.textPhone = textPhone;
        this.textTitle = textTitle;
        this.textWebsite = textWebsite;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters and the caller attaches getRoot() itself.
     */
    @NonNull
    public static ActivityCompnayProfileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCompnayProfileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The cast is needed because inflateInternal returns the generic binding type; the layout
        // id selects which binding the data binding library builds.
        return (ActivityCompnayProfileBinding)ViewDataBinding.<ActivityCompnayProfileBinding>inflateInternal(inflater, R.layout.activity_compnay_profile, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCompnayProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCompnayProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // The parent is null, so there is nothing to attach to, and attachToRoot can only be
        // false.
        return (ActivityCompnayProfileBinding)ViewDataBinding.<ActivityCompnayProfileBinding>inflateInternal(inflater, R.layout.activity_compnay_profile, null, false, component);
    }

    /**
     * Expects the root of a view tree inflated from activity_compnay_profile and uses the default
     * component.
     */
    public static ActivityCompnayProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCompnayProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The argument order (component, view, layout id) selects ViewDataBinding's static bind
        // rather than this class's two-argument bind, so the call does not recurse.
        return (ActivityCompnayProfileBinding)bind(component, view, R.layout.activity_compnay_profile);
    }
}
