/*
 * Binds the device-selection dialog layout to a SelectDeviceViewModel. It shows the view model's
 * sameAsInAppSelected state on the inner LinearLayout and passes taps on that layout to the view
 * model. Setting the view model, or a change in its sameAsInAppSelected LiveData, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes the bits, registers the observer
 * on the current LiveData again and pushes the Boolean into the view. Taps go through mCallback5,
 * which calls back into _internalCallbackOnClick.
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.widgetconfig.R;

public class FragmentWidgetDialogSelectDeviceBindingImpl extends FragmentWidgetDialogSelectDeviceBinding implements ru.bravania.app.feature.widgetconfig.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have ids but no binding expressions, and mapBindings puts them in the slots
        // given here. Slot 2 becomes the title text view and slot 3 the RecyclerView, both handed
        // to the superclass.
        sViewsWithIds.put(R.id.selectDeviceTitle, 2);
        sViewsWithIds.put(R.id.devices, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public FragmentWidgetDialogSelectDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers slots 0 and 1 for the two bound LinearLayouts, plus slots 2 and
        // 3 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentWidgetDialogSelectDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Its only slot, 0, holds the
        // sameAsInAppSelected LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout carried so that mapBindings could find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new ru.bravania.app.feature.widgetconfig.generated.callback.OnClickListener(this, 1);
        // Runs after every view and the callback are assigned, so the first bind sees them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 alone makes executeBindings refresh
                // everything, because each check there tests the mask 0x7, and 0x4 is the only bit
                // that attaches the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value mDirtyFlags starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than the view model id returns false, telling the caller the variable was
        // not taken.
        boolean variableSet = true;
        // id of the viewModel variable
        if (7208963 == variableId) {
            setViewModel((ru.bravania.app.feature.widgetconfig.deviceselect.SelectDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.widgetconfig.deviceselect.SelectDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced. notifyPropertyChanged tells this binding's
            // observers, and the rebind request schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7208963);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is only ever the sameAsInAppSelected LiveData, as registered by
                // updateLiveDataRegistration(0, ...).
                return onChangeViewModelSameAsInAppSelected((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSameAsInAppSelected(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelSameAsInAppSelected, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1 and returns true, which tells the base class a rebind
            // is needed; other ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives while binding
            // then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravania.app.feature.widgetconfig.deviceselect.SelectDeviceViewModel viewModel = mViewModel;
        boolean viewModelSameAsInAppSelectedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSameAsInAppSelected = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.sameAsInAppSelected
                    viewModelSameAsInAppSelected = viewModel.getSameAsInAppSelected();
                }
                // This is called even with null, which removes any observer still attached to a
                // previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelSameAsInAppSelected);


                if (viewModelSameAsInAppSelected != null) {
                    // read viewModel.sameAsInAppSelected.getValue()
                    viewModelSameAsInAppSelectedGetValue = safeUnbox(viewModelSameAsInAppSelected.getValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any of the three bits; with no view model the default false is applied.
            ru.bravania.app.feature.widgetconfig.deviceselect.DeviceSelectionBindingKt.setSameAsInAppSelected(this.mboundView1, viewModelSameAsInAppSelectedGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only bit 0x4, set by invalidateAll, attaches the listener, so replacing the view
            // model does not set it again.
            this.mboundView1.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.widgetconfig.deviceselect.SelectDeviceViewModel viewModel = mViewModel;



        // With no view model set the tap is dropped, and sourceId is not checked because only
        // callback 1 exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onDeviceSameAsInAppClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sameAsInAppSelected
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
