/*
 * Connects the continue button to the HereDoneViewModel. The constructor builds one click
 * listener, mCallback1, with source id 1. executeBindings attaches that listener whenever any
 * dirty bit is set. A click is routed back to _internalCallbackOnClick, which reads the model
 * current at that moment and calls getForward on it. Nothing is observed, so only setViewModel and
 * invalidateAll mark the binding dirty.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public class FragmentWizHereDoneBindingImpl extends FragmentWizHereDoneBinding implements ru.bravania.app.feature.wizard.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine views are found by id into slots 3 to 11; the root (slot 0) and the button (slot 2)
        // are found by their layout tags.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.listIndex1, 4);
        sViewsWithIds.put(R.id.listItem1, 5);
        sViewsWithIds.put(R.id.listIndex2, 6);
        sViewsWithIds.put(R.id.listItem2, 7);
        sViewsWithIds.put(R.id.listIndex3, 8);
        sViewsWithIds.put(R.id.listItem3, 9);
        sViewsWithIds.put(R.id.listIndex4, 10);
        sViewsWithIds.put(R.id.listItem4, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentWizHereDoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the bindings array, covering slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentWizHereDoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the layout only wires a click listener and reads no observable value.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the lookup tags frees View.getTag on the root and the button for other code.
        this.continueBtn.setTag(null);
        setRootTag(root);
        // Built after super so this can serve as the Listener; source id 1 must match case 1 in
        // _internalCallbackOnClick.
        mCallback1 = new ru.bravania.app.feature.wizard.generated.callback.OnClickListener(this, 1);
        // Schedules a first pass so the listener is attached even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit and lies inside the 0x3 mask used by
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is still owed; the field starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; any other returns false.
        if (7733249 == variableId) {
            setViewModel((ru.bravania.app.feature.wizard.steps.here.done.HereDoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.here.done.HereDoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records the model swap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7733249);
        // The rebind re-attaches the same listener object; the new model is picked up at click
        // time either way.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock keeps a change made during the pass
            // from being lost.
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.wizard.steps.here.done.HereDoneViewModel viewModel = mViewModel;
        // Either bit (0x1 model, 0x2 invalidate) re-attaches the listener; for example, after
        // setViewModel alone, 0x1 & 0x3 = 0x1.
        if ((dirtyFlags & 0x3L) != 0) {
            this.continueBtn.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so a model set after the last pass still receives the click.
        ru.bravania.app.feature.wizard.steps.here.done.HereDoneViewModel viewModel = mViewModel;
        // With no model the click is ignored.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            // Case 1 matches the source id given to mCallback1; any other id falls through and
            // does nothing.
            case 1: {
                // getForward is called for its effect; its return value is not used here.
                viewModel.getForward();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
