/*
 * Finds 19 views by id, plus the root LinearLayout, in an inflated layout and passes them to the
 * superclass constructor as typed references. The public constructor has mapBindings walk the root
 * once and fill a 20-slot array according to sViewsWithIds. The private constructor casts each
 * slot and hands it on, then tags the root and marks the binding dirty. One dirty flag, always
 * read and written under the instance lock, is set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings, which has no views to update.
 */
package com.quaneria.glia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaneria.glia.R;

/**
 * No variables or expressions here. The binding only locates 19 views plus the root
 * LinearLayout.
 */
public class ActivityEmployeeProfileBindingImpl extends ActivityEmployeeProfileBinding  {

    /**
     * No include entries are given, so mapBindings resolves views only through the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, so the listed ids take slots 1 to 19.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id needs its own slot number, and the slot array is sized by the count the public
        // constructor passes. Adding an id means picking an unused slot and raising that count, or
        // the view has no place in the array.
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.imageBack, 2);
        sViewsWithIds.put(R.id.textTitle, 3);
        sViewsWithIds.put(R.id.logout, 4);
        sViewsWithIds.put(R.id.companyImage, 5);
        sViewsWithIds.put(R.id.compnay, 6);
        sViewsWithIds.put(R.id.qr_image, 7);
        sViewsWithIds.put(R.id.name, 8);
        sViewsWithIds.put(R.id.layoutCategoryName, 9);
        sViewsWithIds.put(R.id.textCategoryName, 10);
        sViewsWithIds.put(R.id.layoutEmail, 11);
        sViewsWithIds.put(R.id.textEmail, 12);
        sViewsWithIds.put(R.id.layoutPhone, 13);
        sViewsWithIds.put(R.id.textPhone, 14);
        sViewsWithIds.put(R.id.layoutAddress, 15);
        sViewsWithIds.put(R.id.textAddress, 16);
        sViewsWithIds.put(R.id.id_proof, 17);
        sViewsWithIds.put(R.id.resi_proof, 18);
        sViewsWithIds.put(R.id.progressCircular, 19);
    }
    /**
     * The root view is taken from slot 0 and kept so its tag can be cleared below.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEmployeeProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots = 19 ids + the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * A cast only catches a wrong view type. Swapping two TextView slots, such as 3 (textTitle)
     * and 8 (name), would still compile and run, but the references would be exchanged.
     */
    private ActivityEmployeeProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must use the same slots as the map, in the field order of the superclass.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root. mapBindings has already used that tag to place the
        // root in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets the single dirty bit so that a first binding pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards hasPendingBindings and executeBindings, so an invalidation and a
        // pass never write the flag at the same time.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks ViewDataBinding to schedule executeBindings. Until that pass runs, the flag stays
        // at 1.
        requestRebind();
    }

    /**
     * Returns true from invalidateAll until executeBindings has run. With no variables, nothing
     * else sets the flag.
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
     * The constructor registers no observable fields (count 0), so no change notification can
     * start a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Called for the pass requested by invalidateAll. After it runs, hasPendingBindings returns
     * false until the next invalidation.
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
