/*
 * Binds a small update-ready dialog layout to an UpdateReadyToInstallViewModel. The whole root is
 * shown or hidden from the view model's showAppUpdateDownloaded LiveData, and a click on the
 * cancel button is forwarded to the view model. As in the other bindings, setters and LiveData
 * change reports set bits in mDirtyFlags, and executeBindings takes and clears them to decide what
 * to redo.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.appsettings.R;

public class LayoutAppUpdateReadyToInstallBindingImpl extends LayoutAppUpdateReadyToInstallBinding implements ru.bravania.app.feature.appsettings.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts, so no child bindings have to be kept in step.
        sIncludes = null;
        // dialogTitle and yesBtn are found by id in slots 2 and 3. Nothing here binds data or
        // clicks to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialogTitle, 2);
        sViewsWithIds.put(R.id.yesBtn, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // callbacks
    private final android.view.View.OnClickListener mCallback29;
    // Dirty flags
    private long mDirtyFlags = -1L;

    public LayoutAppUpdateReadyToInstallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3: the root, cancel, dialogTitle and yesBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutAppUpdateReadyToInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, for the showAppUpdateDownloaded LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.cancel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new ru.bravania.app.feature.appsettings.generated.callback.OnClickListener(this, 1);
        // Ensures the first pass attaches the cancel listener and sets the root's visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 means a full refresh. It passes both the 0x7 and the 0x4 checks, so
                // listener and visibility are both set.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Unlike the widget settings binding, there is no included binding to ask, so only
            // this binding's flags matter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (7929870 == variableId) {
            setViewModel((ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 marks a new view model. It falls within mask 0x7, so visibility is recomputed,
            // but not within 0x4, so the cancel listener is left as is.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(7929870);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; anything else is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowAppUpdateDownloaded((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowAppUpdateDownloaded(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowAppUpdateDownloaded, int fieldId) {
        // Only a whole-value change (fieldId 0) sets bit 1, which triggers a visibility update on
        // the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps changes made during the pass for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowAppUpdateDownloadedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowAppUpdateDownloaded = null;
        int viewModelShowAppUpdateDownloadedViewVISIBLEViewGONE = 0;
        ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel viewModel = mViewModel;
        boolean viewModelShowAppUpdateDownloadedGetValueJavaLangBooleanFalse = false;

        // 0x7 covers bits 1, 2 and 4, so any pending change recomputes the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showAppUpdateDownloaded
                    viewModelShowAppUpdateDownloaded = viewModel.getShowAppUpdateDownloaded();
                }


                // Observes the current LiveData in slot 0 in place of any earlier one. A null view
                // model leaves nothing observed.
                updateLiveDataRegistration(0, viewModelShowAppUpdateDownloaded);


                if (viewModelShowAppUpdateDownloaded != null) {
                    // read viewModel.showAppUpdateDownloaded.getValue()
                    viewModelShowAppUpdateDownloadedGetValue = viewModelShowAppUpdateDownloaded.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showAppUpdateDownloaded.getValue())
                viewModelShowAppUpdateDownloadedGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowAppUpdateDownloadedGetValue);
            // Records the chosen branch in the local copy of the flags: 0x10 for true and 0x8 for
            // false. The checks below test only bits 0x4 and 0x7.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShowAppUpdateDownloadedGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showAppUpdateDownloaded.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowAppUpdateDownloadedViewVISIBLEViewGONE = ((viewModelShowAppUpdateDownloadedGetValueJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only a full refresh (bit 4) attaches the cancel listener, since the listener reads the
        // view model when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancel.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null Boolean into false. For example, with no view model or no
            // value yet, the flag is false and the root is set to GONE, hiding the whole dialog.
            this.mboundView0.setVisibility(viewModelShowAppUpdateDownloadedViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once when the click happens. If none is set, the click is
        // ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // viewModel.onInstallNotNowClick()
            viewModel.onInstallNotNowClick();
        }
    }
}
