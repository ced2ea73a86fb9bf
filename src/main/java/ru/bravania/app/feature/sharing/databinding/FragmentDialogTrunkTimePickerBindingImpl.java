/*
 * Binds the trunk time picker dialog by mapping the root, the title, three pickers and two texts.
 * It keeps the view model as its one variable and has no observed fields. setViewModel sets bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2, the full rebind bit. executeBindings
 * swaps the flags for zero under the instance lock and tests them against 0x3, the union of both
 * bits.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.sharing.BR;
import ru.bravania.app.feature.sharing.R;

/**
 * Binds fragment_dialog_trunk_time_picker.xml
 */
public class FragmentDialogTrunkTimePickerBindingImpl extends FragmentDialogTrunkTimePickerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Every child is listed with an id, in slots 1 to 6: the title, the day, hours and minutes
        // pickers, then cancel and done.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.accessDayPicker, 2);
        sViewsWithIds.put(R.id.accessHoursPicker, 3);
        sViewsWithIds.put(R.id.accessMinutesPicker, 4);
        sViewsWithIds.put(R.id.cancel, 5);
        sViewsWithIds.put(R.id.done, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * One bit a variable, then the full rebind bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentDialogTrunkTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root and its six children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDialogTrunkTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so the only dirty bits are the model's and the rebind bit. Slots 2
        // to 6 and then 1 follow the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.NumberPicker) bindings[2]
            , (android.widget.NumberPicker) bindings[3]
            , (android.widget.NumberPicker) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 is the rebind bit, one place lower than on the list dialogs, because no
                // LiveData takes bit 0x1.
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
        // Only BR.viewModel is taken, and other ids return false. A value of another type fails
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimeSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimeSelectionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The model takes bit 0x1 here, as no observed field comes before it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications covering all properties mark a field's bit.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ru.bravania.app.feature.sharing.trunk.timeselection.TrunkTimeSelectionViewModel viewModel = mViewModel;
        // 0x3 joins the model bit and the rebind bit. For example, after only setViewModel the
        // flags are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            
        }
    }
}
