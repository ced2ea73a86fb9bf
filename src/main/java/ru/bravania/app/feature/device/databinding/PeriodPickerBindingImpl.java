/*
 * Binds a rank-history view model to a row of four period selectors and sends taps on them back to
 * that view model. Setting the view model, a change of its selectedPeriod LiveData, or
 * invalidateAll each OR a bit into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and compares the current period with WEEK, MONTH, YEAR and
 * PERIOD. It marks the selector whose period matches, and marks none when the value or the view
 * model is null. Each selector's click listener carries a source id from 1 to 4, and
 * _internalCallbackOnClick maps that id back to the same period, so what is shown and what a tap
 * selects use one mapping.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Also serves as the click target of its own OnClickListener wrappers, which is why it implements
 * their Listener interface.
 */
public class PeriodPickerBindingImpl extends PeriodPickerBinding  implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null because this layout includes no other layouts and every view
     * used is reached through the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * mCallback10 carries source id 3 and is attached to selectorView3 (YEAR); mCallback11 carries
     * 4 (selectorView4, PERIOD), mCallback9 carries 2 (selectorView2, MONTH) and mCallback8
     * carries 1 (selectorView1, WEEK).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public PeriodPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 5 views: index 0 is the root
        // LinearLayout and indexes 1 to 4 are the selectors, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PeriodPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class to keep one observable slot, slot 0, which holds the
        // selectedPeriod LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears each view's tag once it has been mapped into a field; the root instead gets this
        // binding's tag through setRootTag.
        this.selectorView1.setTag(null);
        this.selectorView2.setTag(null);
        this.selectorView3.setTag(null);
        this.selectorView4.setTag(null);
        this.trackPickerTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 3);
        // Source ids must match the switch in _internalCallbackOnClick: 1 is WEEK, 2 is MONTH, 3
        // is YEAR and 4 is PERIOD.
        mCallback11 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 4);
        mCallback9 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 2);
        mCallback8 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings attaches the listeners and reads
        // the view model even if none has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already makes every block in
                // executeBindings run: each of its tests uses a mask that includes 0x4 (0x7 or
                // 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is handled; any other id leaves state untouched and returns false,
        // so the caller can tell the variable was not taken.
        if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.rank.history.RankHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.rank.history.RankHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced, which forces a re-read of its
            // selectedPeriod and moves the slot-0 observer to the new LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field; a change on any other slot reports no change.
                return onChangeViewModelSelectedPeriod((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.history.model.Time>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedPeriod(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.history.model.Time> ViewModelSelectedPeriod, int fieldId) {
        // Only field id 0, the LiveData value itself, sets bit 0x1; returning true tells the base
        // class a rebind is needed.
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
        synchronized(this) {
            // The snapshot and the reset happen in one locked step, so a change that arrives
            // during the rebind sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.device.rank.history.RankHistoryViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.rank.history.model.Time> viewModelSelectedPeriod = null;
        ru.bravania.app.feature.device.rank.history.model.Time viewModelSelectedPeriodValue = null;
        boolean viewModelSelectedPeriodGetValueViewModelSelectedPeriodMONTH = false;
        boolean viewModelSelectedPeriodGetValueViewModelSelectedPeriodYEAR = false;
        boolean viewModelSelectedPeriodGetValueViewModelSelectedPeriodPERIOD = false;
        boolean viewModelSelectedPeriodWEEK = false;

        // Mask 0x7 covers all three bits, so any change re-reads the period. For example, a
        // LiveData update sets only 0x1: 0x1 & 0x7 = 1, so the four comparisons rerun, but 0x1 &
        // 0x4 = 0, so the listeners are not re-attached.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedPeriod
                    viewModelSelectedPeriod = viewModel.getSelectedPeriod();
                }
                // Called even when the view model is null, so slot 0 always follows whichever
                // LiveData is current; with null, no LiveData stays observed.
                updateLiveDataRegistration(0, viewModelSelectedPeriod);


                // When the value is null, all four comparisons below are false and every selector
                // is shown as unselected.
                if (viewModelSelectedPeriod != null) {
                    // read viewModel.selectedPeriod.getValue()
                    viewModelSelectedPeriodValue = viewModelSelectedPeriod.getValue();
                }


                // read (viewModel.selectedPeriod.getValue()) == (ru.bravania.app.feature.device.rank.history.model.Time.YEAR)
                viewModelSelectedPeriodGetValueViewModelSelectedPeriodYEAR = (viewModelSelectedPeriodValue) == (ru.bravania.app.feature.device.rank.history.model.Time.YEAR);
                // read (viewModel.selectedPeriod.getValue()) == (ru.bravania.app.feature.device.rank.history.model.Time.PERIOD)
                viewModelSelectedPeriodGetValueViewModelSelectedPeriodPERIOD = (viewModelSelectedPeriodValue) == (ru.bravania.app.feature.device.rank.history.model.Time.PERIOD);
                // read (viewModel.selectedPeriod.getValue()) == (ru.bravania.app.feature.device.rank.history.model.Time.MONTH)
                viewModelSelectedPeriodGetValueViewModelSelectedPeriodMONTH = (viewModelSelectedPeriodValue) == (ru.bravania.app.feature.device.rank.history.model.Time.MONTH);
                // read (viewModel.selectedPeriod.getValue()) == (ru.bravania.app.feature.device.rank.history.model.Time.WEEK)
                viewModelSelectedPeriodWEEK = (viewModelSelectedPeriodValue) == (ru.bravania.app.feature.device.rank.history.model.Time.WEEK);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Selectors 1 to 4 reflect WEEK, MONTH, YEAR and PERIOD in that order, matching click
            // source ids 1 to 4.
            ru.bravania.app.feature.device.rank.history.RankHistoryBindingKt.setSelectedPeriod(this.selectorView1, viewModelSelectedPeriodWEEK);
            ru.bravania.app.feature.device.rank.history.RankHistoryBindingKt.setSelectedPeriod(this.selectorView2, viewModelSelectedPeriodGetValueViewModelSelectedPeriodMONTH);
            ru.bravania.app.feature.device.rank.history.RankHistoryBindingKt.setSelectedPeriod(this.selectorView3, viewModelSelectedPeriodGetValueViewModelSelectedPeriodYEAR);
            ru.bravania.app.feature.device.rank.history.RankHistoryBindingKt.setSelectedPeriod(this.selectorView4, viewModelSelectedPeriodGetValueViewModelSelectedPeriodPERIOD);
        }
        // Listeners are attached only on a full rebind; a new view model needs no new listeners
        // because the handler reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.selectorView1.setOnClickListener(mCallback8);
            this.selectorView2.setOnClickListener(mCallback9);
            this.selectorView3.setOnClickListener(mCallback10);
            this.selectorView4.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravania.app.feature.device.rank.history.RankHistoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read at click time; a tap when no view model is set, or with a source
        // id outside 1 to 4, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch (sourceId) {
                case 1 :
                    viewModel.onPeriodSelected(ru.bravania.app.feature.device.rank.history.model.Time.WEEK);
                    break;
                case 2 :
                    viewModel.onPeriodSelected(ru.bravania.app.feature.device.rank.history.model.Time.MONTH);
                    break;
                case 3 :
                    viewModel.onPeriodSelected(ru.bravania.app.feature.device.rank.history.model.Time.YEAR);
                    break;
                case 4 :
                    viewModel.onPeriodSelected(ru.bravania.app.feature.device.rank.history.model.Time.PERIOD);
                    break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
