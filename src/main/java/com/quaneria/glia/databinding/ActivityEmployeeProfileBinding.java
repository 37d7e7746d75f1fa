/*
 * Holds non-null references to the nineteen id-bearing views of the employee profile layout, plus
 * the static factories that create the binding. Inflate and bind overloads without a component
 * forward DataBindingUtil's default one to the deprecated overloads. Those give
 * R.layout.activity_employee_profile to ViewDataBinding, which builds the generated subclass; that
 * subclass locates the views and calls the constructor. The binding sets no text or images, so
 * screen code fills the TextViews and loads the ImageViews through these fields.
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

import com.quaneria.glia.R;

/**
 * Typed references to the views in R.layout.activity_employee_profile. Each field is set once in
 * the constructor from a view with an id in that layout.
 */
public abstract class ActivityEmployeeProfileBinding extends ViewDataBinding {

    /**
     * companyImage, idProof, qrImage and resiProof show only what the layout sets until a caller
     * loads a picture into them.
     */
    @NonNull
    public final ImageView companyImage;

    @NonNull
    public final TextView compnay;

    @NonNull
    public final ImageView idProof;

    @NonNull
    public final ImageView imageBack;

    /**
     * Each layout* field is a LinearLayout with its own id, so a caller can change its visibility
     * apart from the TextViews.
     */
    @NonNull
    public final LinearLayout layoutAddress;

    @NonNull
    public final LinearLayout layoutCategoryName;

    @NonNull
    public final LinearLayout layoutEmail;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final LinearLayout layoutPhone;

    @NonNull
    public final ImageView logout;

    @NonNull
    public final TextView name;

    @NonNull
    public final ProgressBar progressCircular;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final ImageView resiProof;

    @NonNull
    public final TextView textAddress;

    @NonNull
    public final TextView textCategoryName;

    @NonNull
    public final TextView textEmail;

    @NonNull
    public final TextView textPhone;

    @NonNull
    public final TextView textTitle;

    /**
     * Parameters follow the field names in alphabetical order. The subclass fills them from its
     * slot array in this same order.
     */
    protected ActivityEmployeeProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView companyImage, TextView compnay, ImageView idProof, ImageView imageBack,
        LinearLayout layoutAddress, LinearLayout layoutCategoryName, LinearLayout layoutEmail,
        LinearLayout layoutHeader, LinearLayout layoutPhone, ImageView logout, TextView name,
        ProgressBar progressCircular, ImageView qrImage, ImageView resiProof, TextView textAddress,
        TextView textCategoryName, TextView textEmail, TextView textPhone, TextView textTitle) {
        // The nineteen parameters include seven TextViews and five LinearLayouts, so a swapped
        // argument still compiles. Each field must therefore take the parameter of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.companyImage = companyImage;
        this.compnay = compnay;
        this.idProof = idProof;
        this.imageBack = imageBack;
        this.layoutAddress = layoutAddress;
        this.layoutCategoryName = layoutCategoryName;
        this.layoutEmail = layoutEmail;
        this.layoutHeader = layoutHeader;
        this.layoutPhone = layoutPhone;
        this.logout = logout;
        this.name = name;
        this.progressCircular = progressCircular;
        this.qrImage = qrImage;
        this.resiProof = resiProof;
        this.textAddress = textAddress;
        this.textCategoryName = textCategoryName;
        this.textEmail = textEmail;
        this.textPhone = textPhone;
        this.textTitle = textTitle;
    }

    /**
     * root supplies layout parameters even when attachToRoot is false.
     */
    @NonNull
    public static ActivityEmployeeProfileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both inflateInternal calls name this layout id, so the generated subclass that is built
     * always matches these fields.
     */
    @NonNull
    @Deprecated
    public static ActivityEmployeeProfileBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ActivityEmployeeProfileBinding)ViewDataBinding.<ActivityEmployeeProfileBinding>inflateInternal(inflater, R.layout.activity_employee_profile, root, attachToRoot, component);
    }

    /**
     * A parentless inflate; the root view gets no container layout parameters.
     */
    @NonNull
    public static ActivityEmployeeProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEmployeeProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityEmployeeProfileBinding)ViewDataBinding.<ActivityEmployeeProfileBinding>inflateInternal(inflater, R.layout.activity_employee_profile, null, false, component);
    }

    /**
     * view is expected to be the root of an inflated activity_employee_profile tree.
     */
    public static ActivityEmployeeProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit-component variant, reached by the overload above with the default component.
     */
    @Deprecated
    public static ActivityEmployeeProfileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEmployeeProfileBinding)bind(component, view, R.layout.activity_employee_profile);
    }
}
