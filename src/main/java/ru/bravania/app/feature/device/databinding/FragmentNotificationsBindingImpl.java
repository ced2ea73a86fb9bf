/*
 * Connects the notifications screen to a NotificationsViewModel: the list of ItemNotification
 * values feeds the RecyclerView, and a select-all flag sets the button text. setViewModel and the
 * two LiveData change callbacks set bits in mDirtyFlags under the lock and request a rebind.
 * executeBindings clears those bits and updates only the affected views. The constructor's
 * invalidateAll ensures the first pass also attaches the button's click listener, which calls
 * selectDeselectClick on the current view model.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.generated.callback.OnClickListener;

public class FragmentNotificationsBindingImpl extends FragmentNotificationsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        // Unbound views with ids get slots 3 and 4; together with slots 0 to 2 this explains the
        // array size of 5 passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.notificationTypeTitle, 4);
    }

    public FragmentNotificationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentNotificationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for inSelectAllMode and 1 for notifications, matching
        // onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.Button) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the binding tags used to locate these views during mapping.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.selectBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Called after mCallback1 exists, so the full pass attaches a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 belongs to every mask used in executeBindings (0xd, 0xe and 0x8), so this one
            // bit refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id is rejected with false.
        if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.settings.notifications.NotificationsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.settings.notifications.NotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 is included in 0xd and 0xe, so a new view model re-reads both LiveData sources
            // without attaching the click listener again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the registration slot back to its dirty bit; slots other than 0 and 1 report no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInSelectAllMode((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelNotifications((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.settings.notifications.ItemNotification>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelInSelectAllMode(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInSelectAllMode, int fieldId) {
        // Only a change of the LiveData value itself (fieldId 0) marks the view dirty.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNotifications(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.settings.notifications.ItemNotification>> viewModelNotifications, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together, so updates that arrive mid-pass trigger a later
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.settings.notifications.ItemNotification>> viewModelNotifications = null;
        java.lang.Boolean viewModelInSelectAllModeBoolean = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInSelectAllMode = null;
        boolean viewModelInSelectAllModeBooleanBoolean = false;
        ru.bravania.app.feature.device.settings.notifications.NotificationsViewModel viewModel = mViewModel;
        java.util.List<ru.bravania.app.feature.device.settings.notifications.ItemNotification> viewModelNotificationsGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 (inSelectAllMode) + 0x4 (viewModel) + 0x8 (full refresh).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inSelectAllMode
                        viewModelInSelectAllMode = viewModel.getInSelectAllMode();
                    }
                // Registers even a null LiveData, so slot 0 matches the current view model.
                updateLiveDataRegistration(0, viewModelInSelectAllMode);


                // When the value or view model is missing, safeUnbox later yields false, so the
                // button shows its non-select-all text.
                if (viewModelInSelectAllMode != null) {
                    // read viewModel.inSelectAllMode.getValue()
                    viewModelInSelectAllModeBoolean = viewModelInSelectAllMode.getValue();
                }


                // read viewModel.inSelectAllMode.getValue()
                viewModelInSelectAllModeBooleanBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInSelectAllModeBoolean);
            }

            // 0xe is 0x2 (notifications) + 0x4 + 0x8.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.notifications
                        viewModelNotifications = viewModel.getNotifications();
                    }
                updateLiveDataRegistration(1, viewModelNotifications);


                if (viewModelNotifications != null) {
                    // read viewModel.notifications.getValue()
                    viewModelNotificationsGetValue = viewModelNotifications.getValue();
                }


            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The list may be null when there is no view model or no value yet; it is passed to
            // the adapter helper unchanged.
            ru.bravania.app.feature.device.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.recyclerView, viewModelNotificationsGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener reads the view model only when clicked, so it needs setting only on a
            // full refresh.
            this.selectBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for a change in the flag, a new view model or a full refresh.
            ru.bravania.app.feature.device.settings.notifications.NotificationsBindingKt.setSelectAllButtonText(this.selectBtn, viewModelInSelectAllModeBooleanBoolean);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.device.settings.notifications.NotificationsViewModel viewModel = mViewModel;


        // The view model is read once into a local, so the check and the call use the same object;
        // a click with no view model is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.selectDeselectClick();
        }
    }
    /*flag mapping
        flag 0 (0x1L): viewModel.inSelectAllMode
        flag 1 (0x2L): viewModel.notifications
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
