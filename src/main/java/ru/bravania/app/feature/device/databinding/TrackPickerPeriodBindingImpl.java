/*
 * Binds a track view model's selectedPeriod to three period labels and routes taps on them back to
 * onPeriodSelected. The parent TrackPickerBindingImpl passes its view model in through
 * setTrackViewModel and then runs this binding's pending work. The dirty bits are 0x1 for a
 * LiveData change, 0x2 for a new view model and 0x4 for a full invalidate. executeBindings takes
 * and clears them under the lock, compares the value with WEEK, YESTERDAY and TODAY, and styles
 * the left, central and right labels from those three results. Click ids 1, 2 and 3 map to the
 * same three periods, so a tap selects the period its label shows.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click Listener so that its three OnClickListener wrappers call back into
 * _internalCallbackOnClick with their source id.
 */
public class TrackPickerPeriodBindingImpl extends TrackPickerPeriodBinding implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * mCallback65 carries id 2 (YESTERDAY, trackPickerTimeView2), mCallback66 carries id 3 (TODAY,
     * trackPickerTimeView3) and mCallback64 carries id 1 (WEEK, trackPickerTimeView1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback65;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback64;

    public TrackPickerPeriodBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four mapped views: index 0 is the root LinearLayout and indexes 1 to 3 are the labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TrackPickerPeriodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, holds selectedPeriod.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.trackPickerTime.setTag(null);
        this.trackPickerTimeView1.setTag(null);
        this.trackPickerTimeView2.setTag(null);
        this.trackPickerTimeView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback65 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 2);
        // These ids must stay in line with the switch in _internalCallbackOnClick.
        mCallback66 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 3);
        mCallback64 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks used by executeBindings, so assigning it alone forces both
                // the listeners and the selection state to be applied.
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
        // Accepts only this variable id, the same one the parent TrackPickerBindingImpl uses for
        // its view model; any other id returns false.
        if (8060955 == variableId) {
            setTrackViewModel((ru.bravania.app.feature.device.map.TrackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTrackViewModel(@Nullable ru.bravania.app.feature.device.map.TrackViewModel TrackViewModel) {
        this.mTrackViewModel = TrackViewModel;
        synchronized(this) {
            // A new view model sets 0x2, which re-reads selectedPeriod and moves the slot-0
            // observer to the new LiveData; the listeners stay as they are because clicks read
            // mTrackViewModel at tap time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8060955);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTrackViewModelSelectedPeriod((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.Time>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrackViewModelSelectedPeriod(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.Time> TrackViewModelSelectedPeriod, int fieldId) {
        // Only field id 0, the LiveData value itself, sets bit 0x1 and requests a rebind.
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
            // The snapshot and clear happen under the lock, so a change that arrives mid-pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.Time> trackViewModelSelectedPeriod = null;
        boolean trackViewModelSelectedPeriodGetValueViewModelSelectedPeriodTODAY = false;
        ru.bravania.app.feature.device.map.TrackViewModel trackViewModel = mTrackViewModel;
        boolean trackViewModelSelectedPeriodGetValueViewModelSelectedPeriodYESTERDAY = false;
        ru.bravania.app.feature.device.map.model.Time trackViewModelSelectedPeriodGetValue = null;
        boolean trackViewModelSelectedPeriodGetValueViewModelSelectedPeriodWEEK = false;

        // For example, a period change sets 0x1: 0x1 & 0x7 is non-zero, so the comparisons rerun,
        // while 0x1 & 0x4 is zero, so the listeners are not re-attached.
        if ((dirtyFlags & 0x7L) != 0) {



                if (trackViewModel != null) {
                    // read trackViewModel.selectedPeriod
                    trackViewModelSelectedPeriod = trackViewModel.getSelectedPeriod();
                }
                updateLiveDataRegistration(0, trackViewModelSelectedPeriod);


                // A null value or a null view model leaves all three flags false, so no label is
                // shown as selected.
                if (trackViewModelSelectedPeriod != null) {
                    // read trackViewModel.selectedPeriod.getValue()
                    trackViewModelSelectedPeriodGetValue = trackViewModelSelectedPeriod.getValue();
                }


                // read (trackViewModel.selectedPeriod.getValue()) == (ru.bravania.app.feature.device.map.model.Time.TODAY)
                trackViewModelSelectedPeriodGetValueViewModelSelectedPeriodTODAY = (trackViewModelSelectedPeriodGetValue) == (ru.bravania.app.feature.device.map.model.Time.TODAY);
                // read (trackViewModel.selectedPeriod.getValue()) == (ru.bravania.app.feature.device.map.model.Time.YESTERDAY)
                trackViewModelSelectedPeriodGetValueViewModelSelectedPeriodYESTERDAY = (trackViewModelSelectedPeriodGetValue) == (ru.bravania.app.feature.device.map.model.Time.YESTERDAY);
                // read (trackViewModel.selectedPeriod.getValue()) == (ru.bravania.app.feature.device.map.model.Time.WEEK)
                trackViewModelSelectedPeriodGetValueViewModelSelectedPeriodWEEK = (trackViewModelSelectedPeriodGetValue) == (ru.bravania.app.feature.device.map.model.Time.WEEK);
        }
        // Listeners are attached only on a full invalidate; the constructor's invalidateAll makes
        // sure this happens on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.trackPickerTimeView1.setOnClickListener(mCallback64);
            this.trackPickerTimeView2.setOnClickListener(mCallback65);
            this.trackPickerTimeView3.setOnClickListener(mCallback66);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The left label reflects WEEK, the central one YESTERDAY and the right one TODAY,
            // matching click ids 1, 2 and 3.
            ru.bravania.app.feature.device.map.TrackPickerBindingKt.setTrackSelectedLeftPeriod(this.trackPickerTimeView1, trackViewModelSelectedPeriodGetValueViewModelSelectedPeriodWEEK);
            ru.bravania.app.feature.device.map.TrackPickerBindingKt.setTrackSelectedCentralPeriod(this.trackPickerTimeView2, trackViewModelSelectedPeriodGetValueViewModelSelectedPeriodYESTERDAY);
            ru.bravania.app.feature.device.map.TrackPickerBindingKt.setTrackSelectedRightPeriod(this.trackPickerTimeView3, trackViewModelSelectedPeriodGetValueViewModelSelectedPeriodTODAY);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.device.map.TrackViewModel viewModel = mTrackViewModel;



        // A tap when no view model is set, or with an id outside 1 to 3, does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            switch (sourceId) {
                case 1 :
                    viewModel.onPeriodSelected(ru.bravania.app.feature.device.map.model.Time.WEEK);
                    break;
                case 2 :
                    viewModel.onPeriodSelected(ru.bravania.app.feature.device.map.model.Time.YESTERDAY);
                    break;
                case 3 :
                    viewModel.onPeriodSelected(ru.bravania.app.feature.device.map.model.Time.TODAY);
                    break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
