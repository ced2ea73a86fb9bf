/*
 * Binds the profile activity layout, whose only mapped view is the root ConstraintLayout exposed
 * as container. No views are updated from data: executeBindings only clears the dirty flags, and
 * the view model is stored without scheduling a rebind. The constructor maps the root, clears its
 * tag and calls invalidateAll, so one empty binding pass is queued.
 */
package ru.bravania.app.feature.profile.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import ru.bravania.app.feature.profile.ProfileFeatureViewModel;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    // Included layouts
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2, and any
     * non-zero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1L;

    public ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot is mapped because only bindings[0], the root ConstraintLayout, is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class uses, and it marks a full rebind.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (7798787 == variableId) {
            setViewModel((ProfileFeatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileFeatureViewModel ViewModel) {
        // Only the reference is stored; no dirty bit is set and no rebind is requested, because
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
