/*
 * Holds non-null references to the fourteen id-bearing views of the company register layout, six
 * of them EditTexts, plus static inflate and bind factories. The factories without a component
 * pass DataBindingUtil's default one to their deprecated overloads. Those give
 * R.layout.activity_company_register to ViewDataBinding, which creates the generated subclass;
 * that subclass finds the views and passes them to the constructor. Nothing in the binding reads
 * or writes the inputs' text, so callers do that through these fields.
 */
package com.quaneria.glia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Typed references to the views in R.layout.activity_company_register. Each field is set once in
 * the constructor from a view with an id in that layout.
 */
public abstract class ActivityCompanyRegisterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrow;

    /**
     * arrow and arrow1 are separate ImageViews with distinct ids; the binding attaches no
     * behaviour to either.
     */
    @NonNull
    public final ImageView arrow1;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final EditText inputCategory;

    @NonNull
    public final EditText inputCompany;

    @NonNull
    public final EditText inputCompanyAddress;

    @NonNull
    public final EditText inputCompanyPhone;

    @NonNull
    public final EditText inputMobile;

    @NonNull
    public final EditText inputName;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final ProgressBar progressCircular;

    @NonNull
    public final ProgressBar progressCircular1;

    @NonNull
    public final TextView textButtonRegister;

    @NonNull
    public final TextView textTitle;

    /**
     * Parameters follow the field names in alphabetical order. The subclass fills them from its
     * slot array in this same order.
     */
    protected ActivityCompanyRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView arrow, ImageView arrow1, ImageView imageBack, EditText inputCategory, EditText inputCompany,
        EditText inputCompanyAddress, EditText inputCompanyPhone, EditText inputMobile, EditText inputName,
        LinearLayout layoutHeader, ProgressBar progressCircular, ProgressBar progressCircular1,
        TextView textButtonRegister, TextView textTitle) {
        // Parameters of one type, such as the six EditTexts, can be swapped without a compile
        // error. Each assignment must therefore pair a parameter with the field of the same name,
        // or the form would read the wrong input.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.arrow1 = arrow1;
        this.imageBack = imageBack;
        this.inputCategory = inputCategory;
        this.inputCompany = inputCompany;
        this.inputCompanyAddress = inputCompanyAddress;
        this.inputCompanyPhone = inputCompanyPhone;
        this.inputMobile = inputMobile;
        this.inputName = inputName;
        this.layoutHeader = layoutHeader;
        this.progressCircular = progressCircular;
        this.progressCircular1 = progressCircular1;
        this.textButtonRegister = textButtonRegister;
        this.textTitle = textTitle;
    }

    /**
     * With attachToRoot false, root still supplies layout parameters but the view is not added to
     * it.
     */
    @NonNull
    public static ActivityCompanyRegisterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflate paths end here or in the parentless twin below, and both call inflateInternal
     * with this layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityCompanyRegisterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ActivityCompanyRegisterBinding)ViewDataBinding.<ActivityCompanyRegisterBinding>inflateInternal(inflater, R.layout.activity_company_register, root, attachToRoot, component);
    }

    /**
     * No parent, so the root view gets no container layout parameters.
     */
    @NonNull
    public static ActivityCompanyRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCompanyRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ActivityCompanyRegisterBinding)ViewDataBinding.<ActivityCompanyRegisterBinding>inflateInternal(inflater, R.layout.activity_company_register, null, false, component);
    }

    /**
     * Expects the root of a tree inflated from activity_company_register.
     */
    public static ActivityCompanyRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above, but with an explicit DataBindingComponent in place of the
     * default.
     */
    @Deprecated
    public static ActivityCompanyRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCompanyRegisterBinding)bind(component, view, R.layout.activity_company_register);
    }
}
