/*
 * Binds the time-picker dialog's title and summary texts to the single LiveData state of a
 * TimePickerViewModel. Three dirty bits drive it: 0x1 when the state emits, 0x2 when a model is
 * set, and 0x4 on invalidateAll. Any one of them selects the same single pass, which re-reads the
 * state, re-registers its observer and writes both texts. The spinners, input fields and buttons
 * are only located here; nothing in this binding writes to them.
 */
package ru.bravania.app.feature.xmlsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.xmlsettings.R;

public class FragmentDialogTimePickerBindingImpl extends FragmentDialogTimePickerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 3 to 15; slots 0 to 2 hold the root, title and summary, the
        // views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.daysSpinnerHolder, 3);
        sViewsWithIds.put(R.id.daysSpinner, 4);
        sViewsWithIds.put(R.id.pickersGroup, 5);
        sViewsWithIds.put(R.id.hoursSpinnerHolder, 6);
        sViewsWithIds.put(R.id.hoursSpinner, 7);
        sViewsWithIds.put(R.id.minutesSpinnerHolder, 8);
        sViewsWithIds.put(R.id.minutesSpinner, 9);
        sViewsWithIds.put(R.id.secondsSpinnerHolder, 10);
        sViewsWithIds.put(R.id.secondsSpinner, 11);
        sViewsWithIds.put(R.id.msInputHolder, 12);
        sViewsWithIds.put(R.id.msInput, 13);
        sViewsWithIds.put(R.id.cancel, 14);
        sViewsWithIds.put(R.id.accept, 15);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentDialogTimePickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root, the two bound views and the thirteen id entries above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentDialogTimePickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the state LiveData is the only observed slot.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.NumberPicker) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.NumberPicker) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.NumberPicker) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.NumberPicker) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views used by expressions, plus the root, have their tags cleared;
        // invalidateAll then queues the first pass.
        this.summary.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask checked in executeBindings, so an invalidation
                // re-reads the state.
                mDirtyFlags = 0x4L;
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
        // Accepts only this layout's one variable id; any other id returns false.
        if (7536640 == variableId) {
            setViewModel((ru.bravania.app.feature.xmlsettings.timepicker.TimePickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.xmlsettings.timepicker.TimePickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the model change with 0x2 and schedules a rebind; a null model clears both
            // texts on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7536640);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, registered in executeBindings, is the state LiveData; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<ru.bravania.app.feature.xmlsettings.timepicker.TimePickerState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<ru.bravania.app.feature.xmlsettings.timepicker.TimePickerState> ViewModelState, int fieldId) {
        // Field id 0 means the LiveData emitted a new value; bit 0x1 then makes the next pass
        // re-read it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so an emission during this pass schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStateTitle = null;
        java.lang.String viewModelStateTooltip = null;
        ru.bravania.app.feature.xmlsettings.timepicker.TimePickerState viewModelStateGetValue = null;
        ru.bravania.app.feature.xmlsettings.timepicker.TimePickerViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.xmlsettings.timepicker.TimePickerState> viewModelState = null;

        // All three bits share one mask, so any of them reads and writes everything; there is no
        // per-field work to skip.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Moves observer slot 0 to the current model's state LiveData, or clears it when
                // there is none.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGetValue = viewModelState.getValue();
                }


                // A null state value leaves title and tooltip null, so both TextViews are cleared.
                if (viewModelStateGetValue != null) {
                    // read viewModel.state.getValue().title
                    viewModelStateTitle = viewModelStateGetValue.getTitle();
                    // read viewModel.state.getValue().tooltip
                    viewModelStateTooltip = viewModelStateGetValue.getTooltip();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The tooltip goes to summary and the title to title, each through
            // TextViewBindingAdapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, viewModelStateTooltip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelStateTitle);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
