/*
 * Holds typed references to the views of the registration layout and offers static factories that
 * either inflate R.layout.activity_employee_register or attach to a view already inflated from it.
 * ActivityEmployeeRegisterBindingImpl resolves each view from a slot array and calls the
 * constructor with them. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, so the data binding mapper picks the concrete class.
 * The overloads without a component fill it in from DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated overloads.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quaneria.glia.R;

/**
 * Typed references to the views in R.layout.activity_employee_register. Each field is set once in
 * the constructor from a view with an id in that layout.
 */
public abstract class ActivityEmployeeRegisterBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView idImage;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final EditText inputAddress;

    /**
     * inputCity holds the TextInputLayout container, not a text field, unlike the plain EditText
     * fields around it. Its text is reached through getEditText().
     */
    @NonNull
    public final TextInputLayout inputCity;

    @NonNull
    public final EditText inputEmail;

    @NonNull
    public final EditText inputFirstName;

    @NonNull
    public final EditText inputLastName;

    @NonNull
    public final EditText inputMobile;

    /**
     * inputType is a Material TextInputEditText, which is itself an EditText.
     */
    @NonNull
    public final TextInputEditText inputType;

    @NonNull
    public final LinearLayout layoutHeader;

    @NonNull
    public final ImageView myImage;

    /**
     * Two progress bars share this type. In the subclass this one comes from slot 20 and
     * progressCircular1 from slot 7, so the names cannot be used interchangeably.
     */
    @NonNull
    public final ProgressBar progressCircular;

    @NonNull
    public final ProgressBar progressCircular1;

    @NonNull
    public final ImageView resiImage;

    @NonNull
    public final LinearLayout selectIdProof;

    @NonNull
    public final LinearLayout selectResiProof;

    @NonNull
    public final LinearLayout selectYourImage;

    @NonNull
    public final TextView textButtonRegister;

    @NonNull
    public final TextView textTitle;

    /**
     * Parameters follow the field names in alphabetical order. The subclass fills them from its
     * slot array in this same order.
     */
    protected ActivityEmployeeRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView arrow, ImageView idImage, ImageView imageBack, EditText inputAddress,
        TextInputLayout inputCity, EditText inputEmail, EditText inputFirstName, EditText inputLastName,
        EditText inputMobile, TextInputEditText inputType, LinearLayout layoutHeader, ImageView myImage,
        ProgressBar progressCircular, ProgressBar progressCircular1, ImageView resiImage,
        LinearLayout selectIdProof, LinearLayout selectResiProof, LinearLayout selectYourImage,
        TextView textButtonRegister, TextView textTitle) {
        // The local field count tells ViewDataBinding how many observable fields to track. The
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.idImage = idImage;
        this.imageBack = imageBack;
        this.inputAddress = inputAddress;
        this.inputCity = inputCity;
        this.inputEmail = inputEmail;
        this.inputFirstName = inputFirstName;
        this.inputLastName = inputLastName;
        this.inputMobile = inputMobile;
        this.inputType = inputType;
        this.layoutHeader = layoutHeader;
        this.myImage = myImage;
        this.progressCircular = progressCircular;
        this.progressCircular1 = progressCircular1;
        this.resiImage = resiImage;
        this.selectIdProof = selectIdProof;
        this.selectResiProof = selectResiProof;
        this.selectYourImage = selectYourImage;
        this.textButtonRegister = textButtonRegister;
        this.textTitle = textTitle;
    }

    /**
     * root supplies the layout params for the inflated view. When attachToRoot is true, the view
     * is also added to root.
     */
    @NonNull
    public static ActivityEmployeeRegisterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        // The default component may be null if none was ever set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEmployeeRegisterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which concrete binding the mapper builds for the inflated tree.
        return (ActivityEmployeeRegisterBinding)ViewDataBinding.<ActivityEmployeeRegisterBinding>inflateInternal(inflater, R.layout.activity_employee_register, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so nothing is attached and no parent resolves the root's layout
     * params.
     */
    @NonNull
    public static ActivityEmployeeRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEmployeeRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with false matches the one-argument inflate.
        return (ActivityEmployeeRegisterBinding)ViewDataBinding.<ActivityEmployeeRegisterBinding>inflateInternal(inflater, R.layout.activity_employee_register, null, false, component);
    }

    /**
     * Creates a binding over a view that was already inflated from this layout; nothing new is
     * inflated.
     */
    public static ActivityEmployeeRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEmployeeRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // Routes through ViewDataBinding.bind with this layout id, so the mapper builds the
        // concrete binding for that view.
        return (ActivityEmployeeRegisterBinding)bind(component, view, R.layout.activity_employee_register);
    }
}
