/*
 * Finds 20 views by id, plus the root LinearLayout, in the inflated registration layout and passes
 * them to ActivityEmployeeRegisterBinding as typed fields. mapBindings fills a 21-slot array from
 * sViewsWithIds in one walk of the tree. The private constructor casts each slot in the superclass
 * parameter order, then clears the root tag, stores the binding on the root and requests a first
 * pass. A single dirty flag under the instance lock connects invalidateAll, hasPendingBindings and
 * executeBindings. The binding has no variables or observed fields.
 */
package com.quaneria.glia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

/**
 * No variables or expressions here. The binding only locates 20 views plus the root
 * LinearLayout.
 */
public class ActivityEmployeeRegisterBindingImpl extends ActivityEmployeeRegisterBinding  {

    /**
     * No include entries are given, so every view must be found through the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the listed ids take slots 1 to 20.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // For example, inputCity goes to slot 4 and is cast to TextInputLayout below, while
        // inputType goes to slot 5 as a TextInputEditText. Changing a slot number here means
        // changing the matching cast index.
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.imageBack, 2);
        sViewsWithIds.put(R.id.textTitle, 3);
        sViewsWithIds.put(R.id.inputCity, 4);
        sViewsWithIds.put(R.id.inputType, 5);
        sViewsWithIds.put(R.id.arrow, 6);
        sViewsWithIds.put(R.id.progressCircular1, 7);
        sViewsWithIds.put(R.id.inputFirstName, 8);
        sViewsWithIds.put(R.id.inputLastName, 9);
        sViewsWithIds.put(R.id.inputAddress, 10);
        sViewsWithIds.put(R.id.inputEmail, 11);
        sViewsWithIds.put(R.id.inputMobile, 12);
        sViewsWithIds.put(R.id.selectYourImage, 13);
        sViewsWithIds.put(R.id.my_image, 14);
        sViewsWithIds.put(R.id.selectIdProof, 15);
        sViewsWithIds.put(R.id.id_image, 16);
        sViewsWithIds.put(R.id.selectResiProof, 17);
        sViewsWithIds.put(R.id.resi_image, 18);
        sViewsWithIds.put(R.id.textButtonRegister, 19);
        sViewsWithIds.put(R.id.progressCircular, 20);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The count must cover the highest slot, 20, plus slot 0.
     */
    public ActivityEmployeeRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots = 20 ids + the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The casts cannot catch a swap between views of the same type. progressCircular (slot 20) and
     * progressCircular1 (slot 7) are both ProgressBars, and slots 8 to 12 are all EditTexts.
     */
    private ActivityEmployeeRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must use the same slots as the map, in the field order of the superclass.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 holds the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup from that view returns it.
        setRootTag(root);
        // Sets the dirty bit so the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this lock, also in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings. The flag stays 1 until that pass clears it.
        requestRebind();
    }

    /**
     * Returns true only between invalidateAll and the next executeBindings.
     */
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
            // No variables are declared; any id and value are ignored.
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change notification can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the pass requested by invalidateAll, and only resets the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind, so the pass only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
