/*
 * Concrete employee-details binding that maps the layout's views once and binds no data.
 * sViewsWithIds assigns view ids to slots 1 to 9. mapBindings fills a 10-slot array whose slot 0
 * is the root, here a LinearLayout. The private constructor casts the slots into the superclass's
 * parameter order and requests a first bind. One dirty bit tracks pending work: invalidateAll sets
 * it and executeBindings clears it.
 */
package com.quaneria.glia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

public class ActivityEmployeeDetailsBindingImpl extends ActivityEmployeeDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot must be unique and below the size of 10 passed to mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.imageBack, 2);
        sViewsWithIds.put(R.id.textTitle, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.category, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.your_image, 7);
        sViewsWithIds.put(R.id.id_image, 8);
        sViewsWithIds.put(R.id.resi_image, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEmployeeDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: nine id slots plus slot 0 for the root. For example,
        // R.id.address maps to slot 6, and bindings[6] is passed first, becoming address.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEmployeeDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            );
        // Cast to LinearLayout, so the layout's root element must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after every field is set, so a rebind never runs against a half-built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single flag in use; it overwrites the all-ones initial value.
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
        // Returns true for any variable id, although the layout declares none that this class
        // stores.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bind pass has nothing to apply, so it only resets the flag that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
