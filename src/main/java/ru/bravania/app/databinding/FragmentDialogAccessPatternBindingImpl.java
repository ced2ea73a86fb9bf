/*
 * Binds the access pattern dialog layout. mapBindings finds the ConstraintLayout root and five
 * views with ids, and the constructor passes the five views to the base class. An
 * EnterPatternViewModel can be set directly or through setVariable with id 4, which marks flag 0x1
 * and requests a rebind. executeBindings binds nothing to that model, so each pass only clears the
 * flags.
 */
package ru.bravania.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_dialog_access_pattern: its views are looked up by id and it binds no expressions.
 */
public class FragmentDialogAccessPatternBindingImpl extends FragmentDialogAccessPatternBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots must match the casts in the private constructor: R.id.patternLockView goes to slot
        // 4, which is cast to PatternLockViewApp.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ru.bravania.app.R.id.fingerprintBtn, 1);
        sViewsWithIds.put(ru.bravania.app.R.id.logoutBtn, 2);
        sViewsWithIds.put(ru.bravania.app.R.id.patternLockEnter, 3);
        sViewsWithIds.put(ru.bravania.app.R.id.patternLockView, 4);
        sViewsWithIds.put(ru.bravania.app.R.id.toolbar, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentDialogAccessPatternBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 5 hold the views that have ids only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDialogAccessPatternBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (ru.bravania.app.ui.PatternLockViewApp) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with flag 0x2, so one pass is owed after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag is set. A setViewModel before the first pass leaves 0x2 | 0x1 =
            // 0x3, and the next executeBindings brings the flags back to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is handled, the id that setViewModel reports through notifyPropertyChanged.
        // Any other id returns false.
        if (4 == variableId) {
            setViewModel((ru.bravania.app.access.pattern.EnterPatternViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.access.pattern.EnterPatternViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 under the lock, so a pending 0x2 from invalidateAll is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The layout binds no expressions, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
