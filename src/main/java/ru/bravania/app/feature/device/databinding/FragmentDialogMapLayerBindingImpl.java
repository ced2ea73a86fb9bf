/*
 * Concrete binding for fragment_dialog_map_layer: the constructor casts slots 1 to 7 into the base
 * fields, keeps the root LinearLayout from slot 0 and marks the binding dirty. setViewModel stores
 * the model, raises bit 0x1 and notifies listeners of BR.viewModel; invalidateAll raises 0x2;
 * executeBindings only clears every bit, so none of the seven views is written from the model by
 * this class. Flags are read and written only under the instance lock, so hasPendingBindings and
 * the setters do not interleave on them.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.BR;
import ru.bravania.app.feature.device.R;

/**
 * Binding of fragment_dialog_map_layer: the views it names are found by id and the variables are kept for the
 * code that reads them; the layout binds no expressions.
 */
public class FragmentDialogMapLayerBindingImpl extends FragmentDialogMapLayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.hybridBtn, 2);
        sViewsWithIds.put(R.id.hybridLayout, 3);
        sViewsWithIds.put(R.id.satelliteBtn, 4);
        sViewsWithIds.put(R.id.satelliteLayout, 5);
        sViewsWithIds.put(R.id.schemeBtn, 6);
        // Slots 1 to 7 follow the alphabetical order of the ids, the same order as the base
        // constructor's parameters.
        sViewsWithIds.put(R.id.schemeLayout, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentDialogMapLayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentDialogMapLayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes its binding marker; setRootTag then stores this binding
        // on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x2, overwriting the all-ones start, so a first pass is pending.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id changes nothing and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.device.map.settings.MapSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.device.map.settings.MapSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed in so that a pending full invalidation (0x2) survives.
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear of the change before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Only delegates; with zero local fields and onFieldChange returning false, the owner has
        // nothing to scope here.
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can make the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing only clears the bits that hasPendingBindings
            // checks.
            mDirtyFlags = 0;
        }
    }
}
