/*
 * Concrete profile binding that finds all the layout's views in one pass and binds no data. The
 * static table sViewsWithIds gives each view id a slot from 1 to 29. mapBindings walks the root
 * and fills a 30-slot array, with slot 0 holding the root ConstraintLayout. The private
 * constructor casts each slot and hands it to the superclass in parameter order, then requests a
 * first bind. A single dirty bit drives rebinding: invalidateAll sets it, hasPendingBindings reads
 * it and executeBindings clears it. No view is ever touched by setVariable, onFieldChange or
 * executeBindings.
 */
package com.quaneria.glia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

public class ActivityCompnayProfileBindingImpl extends ActivityCompnayProfileBinding  {

    /**
     * Null, so mapBindings has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers index the array built by mapBindings, so each must be unique and below the size
     * of 30 passed to it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.imageBack, 2);
        sViewsWithIds.put(R.id.textTitle, 3);
        sViewsWithIds.put(R.id.logout, 4);
        sViewsWithIds.put(R.id.layoutInfo, 5);
        sViewsWithIds.put(R.id.companyImage, 6);
        sViewsWithIds.put(R.id.textBusinessType, 7);
        sViewsWithIds.put(R.id.textMemberName, 8);
        sViewsWithIds.put(R.id.layoutCompanyName, 9);
        sViewsWithIds.put(R.id.textCompanyName, 10);
        sViewsWithIds.put(R.id.layoutCategoryName, 11);
        sViewsWithIds.put(R.id.textCategoryName, 12);
        sViewsWithIds.put(R.id.layoutBrand, 13);
        sViewsWithIds.put(R.id.textBrand, 14);
        sViewsWithIds.put(R.id.layoutEmail, 15);
        sViewsWithIds.put(R.id.textEmail, 16);
        sViewsWithIds.put(R.id.layoutPhone, 17);
        sViewsWithIds.put(R.id.textPhone, 18);
        sViewsWithIds.put(R.id.layoutWebsite, 19);
        sViewsWithIds.put(R.id.textWebsite, 20);
        sViewsWithIds.put(R.id.layoutAddress, 21);
        sViewsWithIds.put(R.id.textAddress, 22);
        sViewsWithIds.put(R.id.textContactPerson1, 23);
        sViewsWithIds.put(R.id.textContactMobile1, 24);
        sViewsWithIds.put(R.id.layoutContactPerson2, 25);
        sViewsWithIds.put(R.id.textContactPerson2, 26);
        sViewsWithIds.put(R.id.textContactMobile2, 27);
        sViewsWithIds.put(R.id.btn_edit, 28);
        sViewsWithIds.put(R.id.progressCircular, 29);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCompnayProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 30: 29 id slots plus slot 0 for the root. For example, R.id.btn_edit maps to
        // slot 28, and bindings[28] becomes btnEdit, the first view passed to super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityCompnayProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local fields agree with onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping; setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so every field is assigned before a rebind is requested; it also narrows
        // the all-ones starting flag to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses, and any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so the
            // check sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, though nothing is stored.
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
            // Clearing the flag is the whole bind pass; afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
