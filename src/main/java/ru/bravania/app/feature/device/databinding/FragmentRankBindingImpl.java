/*
 * Keeps the rank screen in step with a RankViewModel and a UiStateViewModel. It shows an offline
 * reason banner only while the device status is StatusType.Offline, sets the container's bottom
 * margin from whether bottom navigation is visible, and sends taps on the reason text to the view
 * model. Setters and the two observed LiveData instances set bits in mDirtyFlags and request a
 * rebind. executeBindings copies and clears those bits, then recomputes only the half they touch.
 * Mask 0x19 selects the banner half (status LiveData, view model, full invalidation), and mask
 * 0x16 selects the margin half (navigation LiveData, UI state model, full invalidation).
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.device.R;

public class FragmentRankBindingImpl extends FragmentRankBinding implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 are found by id; slots 0 to 3 are the views whose tags the private
        // constructor clears.
        sViewsWithIds.put(R.id.viewPager, 4);
        sViewsWithIds.put(R.id.indicatorsLayout, 5);
        sViewsWithIds.put(R.id.indicator1, 6);
        sViewsWithIds.put(R.id.indicator2, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback93;

    public FragmentRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 to 7, one for each view the binding holds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the device status LiveData as local field 0 and the bottom
        // navigation LiveData as local field 1.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.container.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offlineReasonLayout.setTag(null);
        this.offlineReasonView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback93 = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside both 0x19 and 0x16 and is the only bit that attaches the
                // listener, so this one bit redoes every binding.
                mDirtyFlags = 0x10L;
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
        // Two variable ids are accepted; any other id returns false and changes nothing.
        if (8060956 == variableId) {
            setUiStateViewModel((ru.bravania.app.feature.device.state.UiStateViewModel) variable);
        }
        else if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.rank.RankViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUiStateViewModel(@Nullable ru.bravania.app.feature.device.state.UiStateViewModel UiStateViewModel) {
        this.mUiStateViewModel = UiStateViewModel;
        synchronized(this) {
            // 0x4 is only in mask 0x16, so a new UI state model redoes the margin but not the
            // offline banner.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8060956);
        super.requestRebind();
    }

    public void setViewModel(@Nullable ru.bravania.app.feature.device.rank.RankViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is only in mask 0x19, so a new view model redoes the banner and its text but not
            // the margin.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateLiveDataRegistration calls: 0 for device status info and 1 for
        // bottom navigation visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeviceStatusInfo((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo>) object, fieldId);
            case 1 :
                return onChangeUiStateViewModelBottomNavigationVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeviceStatusInfo(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> ViewModelDeviceStatusInfo, int fieldId) {
        // Returning true makes the change lead to a rebind; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiStateViewModelBottomNavigationVisible(androidx.lifecycle.LiveData<java.lang.Boolean> UiStateViewModelBottomNavigationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change during this pass sets bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> uiStateViewModelBottomNavigationVisible = null;
        ru.bravania.app.feature.device.state.UiStateViewModel uiStateViewModel = mUiStateViewModel;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> viewModelDeviceStatusInfo = null;
        java.lang.Boolean uiStateViewModelBottomNavigationVisibleValue = null;
        java.lang.CharSequence viewModelDeviceStatusInfoReason = null;
        ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo viewModelDeviceStatusInfoValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxUiStateViewModelBottomNavigationVisible = false;
        boolean deviceStatusInfoStatusInstanceOfStatusTypeOffline = false;
        ru.bravania.app.feature.device.rank.RankViewModel viewModel = mViewModel;
        java.lang.Object deviceStatusInfoStatus = null;
        int deviceStatusInfoStatusInstanceOfStatusTypeOfflineViewVISIBLEViewGONE = 0;

        // Example: if only the navigation LiveData changed, dirtyFlags is 0x2. Since 0x2 & 0x19 =
        // 0, this block is skipped, while 0x2 & 0x16 = 0x2 runs the next one.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.deviceStatusInfo
                    viewModelDeviceStatusInfo = viewModel.getDeviceStatusInfo();
                }
                // Re-registering on each pass makes observation follow a replaced LiveData; null
                // drops it.
                updateLiveDataRegistration(0, viewModelDeviceStatusInfo);


                if (viewModelDeviceStatusInfo != null) {
                    // read viewModel.deviceStatusInfo.value
                    viewModelDeviceStatusInfoValue = viewModelDeviceStatusInfo.getValue();
                }


                // With no value, both reason and status stay null. A null instanceof check is
                // false, so the banner is set GONE.
                if (viewModelDeviceStatusInfoValue != null) {
                    // read viewModel.deviceStatusInfo.value.reason
                    viewModelDeviceStatusInfoReason = viewModelDeviceStatusInfoValue.getReason();
                    // read viewModel.deviceStatusInfo.value.status
                    deviceStatusInfoStatus = viewModelDeviceStatusInfoValue.getStatus();
                }


                // read viewModel.deviceStatusInfo.value.status is StatusType.Offline
                deviceStatusInfoStatusInstanceOfStatusTypeOffline = deviceStatusInfoStatus instanceof ru.bravania.app.feature.device.model.StatusType.Offline;
            if((dirtyFlags & 0x19L) != 0) {
                if(deviceStatusInfoStatusInstanceOfStatusTypeOffline) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read viewModel.deviceStatusInfo.value.status is StatusType.Offline ? View.VISIBLE : View.GONE
            deviceStatusInfoStatusInstanceOfStatusTypeOfflineViewVISIBLEViewGONE = (deviceStatusInfoStatusInstanceOfStatusTypeOffline) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x16L) != 0) {


                if (uiStateViewModel != null) {
                    // read uiStateViewModel.bottomNavigationVisible
                    uiStateViewModelBottomNavigationVisible = uiStateViewModel.getBottomNavigationVisible();
                }
                // Registered as local field 1 to match onFieldChange.
                updateLiveDataRegistration(1, uiStateViewModelBottomNavigationVisible);


                if (uiStateViewModelBottomNavigationVisible != null) {
                    // read uiStateViewModel.bottomNavigationVisible.value
                    uiStateViewModelBottomNavigationVisibleValue = uiStateViewModelBottomNavigationVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(uiStateViewModel.bottomNavigationVisible.value)
                androidxDatabindingViewDataBindingSafeUnboxUiStateViewModelBottomNavigationVisible = androidx.databinding.ViewDataBinding.safeUnbox(uiStateViewModelBottomNavigationVisibleValue);
        }

        // safeUnbox turns a missing or null Boolean into false, so without a UI state model the
        // margin is set as for hidden navigation.
        if ((dirtyFlags & 0x16L) != 0) {

            ru.bravania.app.feature.device.DeviceBindingKt.setBottomNavigationMargin(this.container, androidxDatabindingViewDataBindingSafeUnboxUiStateViewModelBottomNavigationVisible);
        }
        // Visibility and text are set together, so the reason text is refreshed even while the
        // banner is hidden.
        if ((dirtyFlags & 0x19L) != 0) {

            this.offlineReasonLayout.setVisibility(deviceStatusInfoStatusInstanceOfStatusTypeOfflineViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offlineReasonView, viewModelDeviceStatusInfoReason);
        }
        // Only a full invalidation attaches the listener. The callback reads mViewModel at click
        // time, so replacing the view model needs no reattach.
        if ((dirtyFlags & 0x10L) != 0) {

            this.offlineReasonView.setOnClickListener(mCallback93);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.device.rank.RankViewModel viewModel = mViewModel;



        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // mViewModel is read once into a local, and with none set the tap is ignored.
        if (viewModelJavaLangObjectNull) {



            viewModel.onOfflineTooltipClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.deviceStatusInfo
        flag 1 (0x2L): uiStateViewModel.bottomNavigationVisible
        flag 2 (0x4L): uiStateViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.deviceStatusInfo.value.status is StatusType.Offline ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.deviceStatusInfo.value.status is StatusType.Offline ? View.VISIBLE : View.GONE
    flag mapping end*/
}
