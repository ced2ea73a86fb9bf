/*
 * Binds the support screen layout to an AppSupportFeatureViewModel, refreshing only the view
 * properties whose inputs changed. Input changes set bits in mDirtyFlags under the object lock and
 * request a rebind: setViewModel sets bit 2, LiveData changes set bits 0 and 1, and invalidateAll
 * sets bit 3. executeBindings then takes a snapshot of the mask and clears it. It reads
 * showReserveChannelItem, appTourEnabled and appConfig.uiConfig.inAppPopupsEnabled, then applies
 * visibility and alpha to the two clickable rows. Clicks on those rows come back through
 * _internalCallbackOnClick with source ids 1 and 2, which are forwarded to whatever view model is
 * set at that moment.
 */
package ru.bravania.app.feature.appsupport.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravania.app.feature.appsupport.R;

public class FragmentAppSupportBindingImpl extends FragmentAppSupportBinding implements ru.bravania.app.feature.appsupport.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: the toolbar goes to slot 3 and the other
        // two ids to slots 4 and 5. Slots 0 to 2 hold the root and the two views this binding
        // writes to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.docsLayout, 4);
        sViewsWithIds.put(R.id.telegramLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback2 and mCallback3 are the click listeners for appTourLayout and
     * reserveChannelLayout. Each wraps this binding with source id 1 or 2, and
     * _internalCallbackOnClick switches on that id.
     */
    private final android.view.View.OnClickListener mCallback3;

    public FragmentAppSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 6 slots, indexes 0 to 5, matching the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAppSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, that onFieldChange and
        // updateLiveDataRegistration use for the observed LiveData values.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // mapBindings finds these views by their layout tags. The tags are then cleared so the
        // views no longer carry that marker.
        this.appTourLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reserveChannelLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ru.bravania.app.feature.appsupport.generated.callback.OnClickListener(this, 1);
        mCallback3 = new ru.bravania.app.feature.appsupport.generated.callback.OnClickListener(this, 2);
        // Makes the first executeBindings a full pass, so click listeners are attached and all
        // three derived values are computed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the initial all-ones mask and any pending
                // bits with bit 3 alone. That is enough because each group mask (0xd, 0xe, 0xc)
                // includes bit 3.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is still pending. No child bindings are consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7340034 is the same id setViewModel passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (7340034 == variableId) {
            setViewModel((ru.bravania.app.feature.appsupport.AppSupportFeatureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.appsupport.AppSupportFeatureViewModel ViewModel) {
        // The field is written before the lock is taken. Bit 2 is then set so the next pass sees
        // the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 (0x4) is part of the masks 0xd, 0xe and 0xc. So replacing the view model
            // recomputes all three values and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7340034);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is showReserveChannelItem and 1 is appTourEnabled, as registered in
        // executeBindings. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowReserveChannelItem((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAppTourEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowReserveChannelItem(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowReserveChannelItem, int fieldId) {
        // Only fieldId 0 sets bit 0 (0x1). Any other field id returns false and leaves the mask
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppTourEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAppTourEnabled, int fieldId) {
        // Same rule as above, but it sets bit 1 (0x2) for appTourEnabled.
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
        // Copies and clears the mask under the lock. A change arriving while the views are being
        // updated then sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelAppTourEnabledViewFloat0 = 0.0f;
        boolean viewModelAppConfigUiConfigInAppPopupsEnabled = false;
        int viewModelAppConfigUiConfigInAppPopupsEnabledViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowReserveChannelItem = null;
        int viewModelShowReserveChannelItemViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAppTourEnabled = null;
        ru.bravania.app.feature.appsupport.AppSupportFeatureViewModel viewModel = mViewModel;
        ru.bravania.app.UiConfig viewModelAppConfigUiConfig = null;
        boolean viewModelAppTourEnabledViewBoolean = false;
        ru.bravania.app.AppConfig viewModelAppConfig = null;
        java.lang.Boolean viewModelShowReserveChannelItemViewBoolean = null;
        java.lang.Boolean viewModelAppTourEnabledViewBoolean1 = null;
        boolean viewModelShowReserveChannelItemViewBoolean1 = false;

        // 0xf covers the input bits 0 to 3. Bits 4 to 9 are only ever set in the local copy below.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3. For example, a reserve-channel LiveData change (0x1), a new
            // view model (0x4) or invalidateAll (0x8) all enter this block, but an appTourEnabled
            // change (0x2) does not.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showReserveChannelItem
                        viewModelShowReserveChannelItem = viewModel.getShowReserveChannelItem();
                    }
                    // Runs even when the view model or LiveData is null, so observer slot 0
                    // follows whatever instance is current, including none.
                    updateLiveDataRegistration(0, viewModelShowReserveChannelItem);


                    // A null LiveData or a null value unboxes to false, which makes the row GONE.
                    if (viewModelShowReserveChannelItem != null) {
                        // read viewModel.showReserveChannelItem.getValue()
                        viewModelShowReserveChannelItemViewBoolean = viewModelShowReserveChannelItem.getValue();
                    }


                    // read safeUnbox(viewModel.showReserveChannelItem.getValue())
                    viewModelShowReserveChannelItemViewBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowReserveChannelItemViewBoolean);
                // Bit 5 records the true branch and bit 4 the false branch, in the local copy
                // only.
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelShowReserveChannelItemViewBoolean1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read safeUnbox(viewModel.showReserveChannelItem.getValue()) ? View.VISIBLE : View.GONE
                    viewModelShowReserveChannelItemViewVISIBLEViewGONE = ((viewModelShowReserveChannelItemViewBoolean1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is bits 1, 2 and 3: an appTourEnabled change, a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.appTourEnabled
                        viewModelAppTourEnabled = viewModel.getAppTourEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelAppTourEnabled);


                    // When appTourEnabled is null or holds null, the result is false and the row
                    // is drawn at alpha 0.5 instead of 1.0.
                    if (viewModelAppTourEnabled != null) {
                        // read viewModel.appTourEnabled.getValue()
                        viewModelAppTourEnabledViewBoolean1 = viewModelAppTourEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.appTourEnabled.getValue())
                    viewModelAppTourEnabledViewBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAppTourEnabledViewBoolean1);
                // Bit 9 records the true branch and bit 8 the false branch, in the local copy
                // only.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelAppTourEnabledViewBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(viewModel.appTourEnabled.getValue()) ? 1.0f : 0.5f
                    viewModelAppTourEnabledViewFloat0 = ((viewModelAppTourEnabledViewBoolean) ? (1.0f) : (0.5f));
            }
            // 0xc is bits 2 and 3 only. appConfig is not observed, so a change inside it is picked
            // up only after a new view model or a full invalidation.
            if ((dirtyFlags & 0xcL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.appConfig
                        viewModelAppConfig = viewModel.getAppConfig();
                    }


                    // Any null link in the appConfig.uiConfig chain leaves inAppPopupsEnabled
                    // false, which makes the app tour row GONE.
                    if (viewModelAppConfig != null) {
                        // read viewModel.appConfig.uiConfig
                        viewModelAppConfigUiConfig = viewModelAppConfig.getUiConfig();
                    }


                    if (viewModelAppConfigUiConfig != null) {
                        // read viewModel.appConfig.uiConfig.inAppPopupsEnabled
                        viewModelAppConfigUiConfigInAppPopupsEnabled = viewModelAppConfigUiConfig.getInAppPopupsEnabled();
                    }
                if((dirtyFlags & 0xcL) != 0) {
                    if(viewModelAppConfigUiConfigInAppPopupsEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.appConfig.uiConfig.inAppPopupsEnabled ? View.VISIBLE : View.GONE
                    viewModelAppConfigUiConfigInAppPopupsEnabledViewVISIBLEViewGONE = ((viewModelAppConfigUiConfigInAppPopupsEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The alpha is written only when an appTourEnabled input changed.
        if ((dirtyFlags & 0xeL) != 0) {

            // setAlpha is available from API 11, so older builds skip the alpha change.
            if (getBuildSdkInt() >= 11) {

                this.appTourLayout.setAlpha(viewModelAppTourEnabledViewFloat0);
            }
        }
        // Listeners are attached only on a full invalidation. setViewModel does not reattach them,
        // because they read mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.appTourLayout.setOnClickListener(mCallback2);
            this.reserveChannelLayout.setOnClickListener(mCallback3);
        }
        // appTourLayout takes its visibility from inAppPopupsEnabled but its alpha from
        // appTourEnabled, so the two inputs update it independently.
        if ((dirtyFlags & 0xcL) != 0) {

            this.appTourLayout.setVisibility(viewModelAppConfigUiConfigInAppPopupsEnabledViewVISIBLEViewGONE);
        }
        // reserveChannelLayout visibility follows showReserveChannelItem alone.
        if ((dirtyFlags & 0xdL) != 0) {

            this.reserveChannelLayout.setVisibility(viewModelShowReserveChannelItemViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ru.bravania.app.feature.appsupport.AppSupportFeatureViewModel viewModel = mViewModel;



        // Source id 1 comes from mCallback2 on appTourLayout and id 2 from mCallback3 on
        // reserveChannelLayout. A click with no view model set does nothing, and any other id is
        // ignored.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAppTourClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onReserveChannelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showReserveChannelItem
        flag 1 (0x2L): viewModel.appTourEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.showReserveChannelItem.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.showReserveChannelItem.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.appConfig.uiConfig.inAppPopupsEnabled ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.appConfig.uiConfig.inAppPopupsEnabled ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.appTourEnabled.getValue() ? 1.0f : 0.5f
        flag 9 (0x200L): viewModel.appTourEnabled.getValue() ? 1.0f : 0.5f
    flag mapping end*/
}
