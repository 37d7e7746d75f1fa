/*
 * Holds view references for a card layout whose six child views are found by id, and has no bound
 * variables, so its rebind cycle only raises and clears a dirty flag. The public constructor
 * collects the views into a seven-slot array, and the private one hands them to the superclass by
 * slot. invalidateAll then requests the first rebind.
 */
package com.quaneria.glia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

public class ItemUesrBindingImpl extends ItemUesrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is the root card, so
        // the array passed to mapBindings has 7 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.userName, 1);
        sViewsWithIds.put(R.id.userCategory, 2);
        sViewsWithIds.put(R.id.companyMobile, 3);
        sViewsWithIds.put(R.id.qr_image, 4);
        sViewsWithIds.put(R.id.layoutViewCompany, 5);
        sViewsWithIds.put(R.id.layoutEditCompany, 6);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemUesrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Each view is cast from its slot number in the map above, so a change to that map must be
     * matched here.
     */
    private ItemUesrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
