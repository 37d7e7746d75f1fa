/*
 * Holds typed references to six views of the payment layout, and offers static factories that
 * inflate R.layout.activity_payment or bind an already inflated view of it. A subclass resolves
 * the views and passes them to the constructor in alphabetical order of the field names. Each
 * factory ends in ViewDataBinding.inflateInternal or bind with this layout id, so the mapper picks
 * the concrete binding. The overloads without a component add
 * DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.quaneria.glia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
 * Typed references to the views in R.layout.activity_payment. Each field is set once in
 * the constructor from a view with an id in that layout.
 */
public abstract class ActivityPaymentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final LinearLayout layoutHeader;

    /**
     * layoutNoNet is a LinearLayout, like layoutHeader, so a swap between the two would not show
     * up as a cast error in a subclass.
     */
    @NonNull
    public final LinearLayout layoutNoNet;

    @NonNull
    public final ProgressBar progressCircular;

    @NonNull
    public final TextView textTitle;

    /**
     * textWebView holds a WebView, not a TextView. Page loading and settings are not configured
     * here.
     */
    @NonNull
    public final WebView textWebView;

    /**
     * Parameters follow the field names in alphabetical order. The subclass fills them from its
     * slot array in this same order.
     */
    protected ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageBack, LinearLayout layoutHeader, LinearLayout layoutNoNet,
        ProgressBar progressCircular, TextView textTitle, WebView textWebView) {
        // The local field count decides how many observable fields ViewDataBinding tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.layoutHeader = layoutHeader;
        this.layoutNoNet = layoutNoNet;
        this.progressCircular = progressCircular;
        this.textTitle = textTitle;
        this.textWebView = textWebView;
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot) {
        // Fills in the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // root gives the layout params; attachToRoot decides whether the inflated view is added to
        // it.
        return (ActivityPaymentBinding)ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with false matches the one-argument inflate.
        return (ActivityPaymentBinding)ViewDataBinding.<ActivityPaymentBinding>inflateInternal(inflater, R.layout.activity_payment, null, false, component);
    }

    public static ActivityPaymentBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the mapper which concrete binding to build for the view.
        return (ActivityPaymentBinding)bind(component, view, R.layout.activity_payment);
    }
}
