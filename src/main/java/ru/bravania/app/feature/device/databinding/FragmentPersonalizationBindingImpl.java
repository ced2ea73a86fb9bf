/*
 * Keeps a personalization screen in step with a PersonalizationViewModel: it shows or hides the
 * car configuration, commands and measure unit rows from the view model's device LiveData, and
 * forwards taps on three rows to the view model. setViewModel and changes of the observed device
 * LiveData set bits in mDirtyFlags and request a rebind. executeBindings later copies and clears
 * those bits under the instance lock, reads the current device value and applies the visibilities.
 * The constructor's invalidateAll sets the one bit that also makes the first pass attach the click
 * listeners, whose source ids 1, 2 and 3 are dispatched by _internalCallbackOnClick.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;

public class FragmentPersonalizationBindingImpl extends FragmentPersonalizationBinding implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has only this layout's own views to collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots in the bindings array: slots 6 to 14 are found by id, while
        // slots 0 to 5 are the views whose tags the private constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.configurationIcon, 7);
        sViewsWithIds.put(R.id.configuration, 8);
        sViewsWithIds.put(R.id.carConfigIcon, 9);
        sViewsWithIds.put(R.id.carConfigTitle, 10);
        sViewsWithIds.put(R.id.editTelemetryIcon, 11);
        sViewsWithIds.put(R.id.editTelemetryTitle, 12);
        sViewsWithIds.put(R.id.measureUnitIcon, 13);
        sViewsWithIds.put(R.id.measureUnitTitle, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback63;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    public FragmentPersonalizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view into a 15-slot array, indices 0 to 14, which the private
        // constructor then casts to the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the device LiveData, which executeBindings
        // registers as local field 0. The casts must stay in the superclass parameter order so
        // that each slot lands in the matching view field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Views located by tag have their tags cleared once they are held in fields.
        this.carConfigLayout.setTag(null);
        this.configurationLayout.setTag(null);
        this.editTelemetryLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.measureUnitLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 2);
        mCallback63 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 3);
        mCallback61 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        // Runs last, after every field it depends on is assigned, so the first binding pass sees
        // all views and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone is enough because it falls inside the 0x7
                // mask that recomputes visibilities, and it is the only bit that attaches
                // listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model's variable id is accepted; any other id returns false and leaves the
        // binding untouched.
        if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.control.model.PersonalizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted. executeBindings then unregisters the device observer, and
     * every row it controls ends up GONE because the three booleans keep their false defaults.
     */
    public void setViewModel(@Nullable ru.bravania.app.feature.device.control.model.PersonalizationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The dirty bit is set before requestRebind so the pass it schedules recomputes from
            // the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the device LiveData registered through updateLiveDataRegistration(0,
        // ...); any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDevice((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.ItemDeviceSettings>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDevice(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.ItemDeviceSettings> ViewModelDevice, int fieldId) {
        // Marks 0x1 and returns true so the change leads to a rebind; other field ids are ignored.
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
        // Copies and clears the bits under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelDeviceGetHasVehiclesViewVISIBLEViewGONE = 0;
        boolean viewModelDeviceIsMeasureUnitChangeAvailable = false;
        int viewModelDeviceHasCommandsViewVISIBLEViewGONE = 0;
        int viewModelDeviceIsMeasureUnitChangeAvailableViewVISIBLEViewGONE = 0;
        ru.bravania.app.feature.device.control.model.PersonalizationViewModel viewModel = mViewModel;
        ru.bravania.app.feature.device.settings.ItemDeviceSettings viewModelDeviceGetValue = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.settings.ItemDeviceSettings> viewModelDevice = null;
        boolean viewModelDeviceHasVehicles = false;
        boolean viewModelDeviceHasCommands = false;

        // 0x7 covers a device change, a new view model and a full invalidation, and any of them
        // recomputes all three visibilities. Example: with only 0x1 set, 0x1 & 0x7 = 0x1, so this
        // block runs but the listener block at the end (0x4) does not.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.device
                    viewModelDevice = viewModel.getDevice();
                }
                // Registration is redone on every pass, so observation follows a replaced view
                // model or device LiveData; passing null removes it.
                updateLiveDataRegistration(0, viewModelDevice);


                if (viewModelDevice != null) {
                    // read viewModel.device.value
                    viewModelDeviceGetValue = viewModelDevice.getValue();
                }


                // With no device value the three booleans stay false, so each controlled row below
                // is set GONE.
                if (viewModelDeviceGetValue != null) {
                    // read viewModel.device.value.hasVehicles
                    viewModelDeviceHasVehicles = viewModelDeviceGetValue.getHasVehicles();
                    // read viewModel.device.value.hasCommands
                    viewModelDeviceHasCommands = viewModelDeviceGetValue.getHasCommands();
                    // read viewModel.device.value.isMeasureUnitChangeAvailable
                    viewModelDeviceIsMeasureUnitChangeAvailable = viewModelDeviceGetValue.isMeasureUnitChangeAvailable();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDeviceHasVehicles) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDeviceHasCommands) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDeviceIsMeasureUnitChangeAvailable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read viewModel.device.value.hasVehicles ? View.VISIBLE : View.GONE
            viewModelDeviceGetHasVehiclesViewVISIBLEViewGONE = (viewModelDeviceHasVehicles) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read viewModel.device.value.hasCommands ? View.VISIBLE : View.GONE
                viewModelDeviceHasCommandsViewVISIBLEViewGONE = (viewModelDeviceHasCommands) ? android.view.View.VISIBLE : android.view.View.GONE;


                // read viewModel.device.value.isMeasureUnitChangeAvailable ? View.VISIBLE : View.GONE
                viewModelDeviceIsMeasureUnitChangeAvailableViewVISIBLEViewGONE = viewModelDeviceIsMeasureUnitChangeAvailable ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x7L) != 0) {

            this.carConfigLayout.setVisibility(viewModelDeviceGetHasVehiclesViewVISIBLEViewGONE);
            this.configurationLayout.setVisibility(viewModelDeviceHasCommandsViewVISIBLEViewGONE);
            // The view in slot 4 takes the measure unit row's visibility, so both appear or vanish
            // together.
            this.mboundView4.setVisibility(viewModelDeviceIsMeasureUnitChangeAvailableViewVISIBLEViewGONE);
            this.measureUnitLayout.setVisibility(viewModelDeviceIsMeasureUnitChangeAvailableViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidation. setViewModel does not need to
        // reattach them because the callback reads mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.configurationLayout.setOnClickListener(mCallback61);
            this.editTelemetryLayout.setOnClickListener(mCallback62);
            this.measureUnitLayout.setOnClickListener(mCallback63);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.device.control.model.PersonalizationViewModel viewModel = mViewModel;



        // mViewModel is read once into a local before the switch, and with no view model set a
        // click does nothing. Example: a tap on the measure unit row arrives as source id 3 and
        // calls onMeasureUnitClick.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onEditTelemetryClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onMeasureUnitClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onCommandsClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.device
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.device.value.isMeasureUnitChangeAvailable ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewModel.device.value.isMeasureUnitChangeAvailable ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.device.value.hasVehicles ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.device.value.hasVehicles ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.device.value.hasCommands ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.device.value.hasCommands ? View.VISIBLE : View.GONE
    flag mapping end*/
}
