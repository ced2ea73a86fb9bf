/*
 * Binds the history screen's views to a HistoryViewModel and a UiStateViewModel. Setters and
 * LiveData change callbacks set bits in one shared dirty-flag mask under the object lock.
 * executeBindings takes a snapshot of that mask, clears it, and then re-reads only the LiveData
 * values and view properties whose bits are set. Six click listeners built in the constructor send
 * every click to _internalCallbackOnClick, which picks a view-model action by the listener's
 * source id. The constructor must end with invalidateAll, so that the first bind attaches the
 * listeners and reads every value.
 */
package ru.bravania.app.feature.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each per-view listener object calls back into this
 * instance with its own source id.
 */
public class FragmentHistoryBindingImpl extends FragmentHistoryBinding implements OnClickListener.Listener {

    /**
     * No included layouts are passed to mapBindings, so every view is found either by tag or by
     * the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots in the bindings array,
     * so mapBindings can place them by id rather than by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 13–15 are filled from this table. Slots 0–12 come from views tagged in the layout,
        // and slot 0 is the root FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeToRefresh, 13);
        sViewsWithIds.put(R.id.filters_layout, 14);
        sViewsWithIds.put(R.id.filter_container, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Each callback field wraps this binding with a fixed source id from 1 to 6; the id decides
     * which view-model method _internalCallbackOnClick runs.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public FragmentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, so it covers slots 0 through 15, including the
        // three id-only slots registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed here is the number of LiveData observer slots. It matches the localFieldId
        // values 0–5 handled in onFieldChange and used by updateLiveDataRegistration. The cast
        // order must match the superclass field order.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        // Clearing the tags that mapBindings used to locate these views frees the tag for other
        // uses on each bound view.
        this.alertView.setTag(null);
        this.appBarLayout.setTag(null);
        this.armView.setTag(null);
        this.carSubsystemsView.setTag(null);
        this.commonView.setTag(null);
        this.container.setTag(null);
        // The root FrameLayout has no superclass field, so it is kept here and its tag is cleared
        // the same way.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.offlineReasonLayout.setTag(null);
        this.offlineReasonView.setTag(null);
        this.recyclerView.setTag(null);
        this.sensorView.setTag(null);
        this.textView16.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 2);
        mCallback50 = new OnClickListener(this, 5);
        mCallback48 = new OnClickListener(this, 3);
        mCallback51 = new OnClickListener(this, 6);
        mCallback49 = new OnClickListener(this, 4);
        mCallback46 = new OnClickListener(this, 1);
        // mDirtyFlags starts as all ones from its initializer. invalidateAll then narrows it to
        // the 0x100 bit, which every block in executeBindings tests, so the first bind does all
        // the work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here, because 0x100 is included in every
                // mask that executeBindings checks.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter or a LiveData emission not yet processed,
            // means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids are reported as not handled by returning false; a matching id is
        // cast without a type check, so the wrong object type throws ClassCastException.
        if (8060956 == variableId) {
            setUiStateViewModel((ru.bravania.app.feature.device.state.UiStateViewModel) variable);
        }
        else if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.history.HistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiStateViewModel(@Nullable ru.bravania.app.feature.device.state.UiStateViewModel UiStateViewModel) {
        // The field is stored before the flag is raised, so a rebind that sees bit 0x40 always
        // reads the new view model.
        this.mUiStateViewModel = UiStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies observers of this binding about the variable id, then schedules executeBindings
        // to pick up the dirty bit.
        notifyPropertyChanged(8060956);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.history.HistoryViewModel ViewModel) {
        // Bit 0x80 is part of all five viewModel masks (0x181, 0x182, 0x184, 0x188, 0x190).
        // Replacing the view model therefore re-reads every one of its LiveData values on the next
        // bind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot given to updateLiveDataRegistration. It is turned into
        // that slot's dirty bit (slot n sets 1 << n), and returning true asks for a rebind.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFiltersEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelGroup((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.history.ItemFilter>) object, fieldId);
            case 2 :
                return onChangeViewModelDeviceStatusInfo((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelPeriod((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.model.Period>) object, fieldId);
            case 4 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.history.ItemHistory>>) object, fieldId);
            case 5 :
                return onChangeUiStateViewModelBottomNavigationVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFiltersEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsFiltersEnabled, int fieldId) {
        // Only fieldId 0 counts as a change. Any other id leaves the flags untouched and returns
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGroup(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.history.ItemFilter> ViewModelGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceStatusInfo(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> ViewModelDeviceStatusInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPeriod(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.model.Period> ViewModelPeriod, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.history.ItemHistory>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiStateViewModelBottomNavigationVisible(androidx.lifecycle.LiveData<java.lang.Boolean> UiStateViewModelBottomNavigationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking the flags and zeroing them under the lock means a change that arrives during this
        // bind sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDeviceStatusInfoGetReason = null;
        ru.bravania.app.feature.device.state.UiStateViewModel uiStateViewModel = mUiStateViewModel;
        boolean uiStateViewModelBottomNavigationVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> uiStateViewModelBottomNavigationVisible = null;
        ru.bravania.app.feature.device.history.ItemFilter viewModelGroupGetValue = null;
        java.util.List<ru.bravania.app.feature.device.history.ItemHistory> viewModelItemsGetValue = null;
        int viewModelItemsListSize = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsFiltersEnabled = null;
        java.lang.Boolean uiStateViewModelBottomNavigationVisibleGet = null;
        boolean viewModelIsOfflineStatusTypeOffline = false;
        ru.bravania.app.feature.device.history.HistoryViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsFiltersEnabledGet = null;
        int viewModelIsFiltersEnabledInvisibleView = 0;
        boolean viewModelIsFiltersEnabledGetValue = false;
        boolean viewModelItemsEmpty = false;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.history.ItemFilter> viewModelGroup = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> viewModelDeviceStatusInfo = null;
        ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo viewModelDeviceStatusInfoGetValue = null;
        ru.bravania.app.feature.device.model.StatusType viewModelDeviceStatusInfoGetStatus = null;
        int viewModelIsOfflineStatusTypeOfflineViewVisibleViewGone = 0;
        int viewModelItemsEmptyViewVisibleViewGone = 0;
        androidx.lifecycle.LiveData<java.util.List<ru.bravania.app.feature.device.history.ItemHistory>> viewModelItems = null;
        androidx.lifecycle.LiveData<ru.bravania.app.feature.device.model.Period> viewModelPeriod = null;
        ru.bravania.app.feature.device.model.Period viewModelPeriodGetValue = null;

        // 0x160 is the UiStateViewModel bit, its LiveData bit, or the full-invalidate bit. A
        // bottomNavigationVisible emission (0x20) alone is enough to re-read it.
        if ((dirtyFlags & 0x160L) != 0) {


                if (uiStateViewModel != null) {
                    // read uiStateViewModel.getBottomNavigationVisible()
                    uiStateViewModelBottomNavigationVisible = uiStateViewModel.getBottomNavigationVisible();
                }
            // Re-registers observer slot 5 on whatever LiveData is current, so later emissions
            // from it come back through onFieldChange with id 5. This happens even when the
            // reference is null because no UiStateViewModel is set.
            updateLiveDataRegistration(5, uiStateViewModelBottomNavigationVisible);


                // A missing LiveData or a null value leaves the Boolean null, and safeUnbox turns
                // that into false, so the container gets the hidden-navigation margin.
                if (uiStateViewModelBottomNavigationVisible != null) {
                    // read uiStateViewModel.getBottomNavigationVisible().getValue()
                    uiStateViewModelBottomNavigationVisibleGet = uiStateViewModelBottomNavigationVisible.getValue();
                }


                // read safeUnbox(uiStateViewModel.getBottomNavigationVisible().getValue())
                uiStateViewModelBottomNavigationVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(uiStateViewModelBottomNavigationVisibleGet);
        }
        // 0x19f groups the full-invalidate bit, the viewModel bit and the five viewModel LiveData
        // bits. Inside it, each sub-block re-reads one LiveData only when that LiveData's bit or
        // the viewModel bit is set.
        if ((dirtyFlags & 0x19fL) != 0) {

            // With no view model, the filters value is false after unboxing, so the app bar is set
            // to INVISIBLE, not GONE, and keeps its space.
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isFiltersEnabled()
                        viewModelIsFiltersEnabled = viewModel.isFiltersEnabled();
                    }
                updateLiveDataRegistration(0, viewModelIsFiltersEnabled);


                    if (viewModelIsFiltersEnabled != null) {
                        // read viewModel.isFiltersEnabled().getValue()
                        viewModelIsFiltersEnabledGet = viewModelIsFiltersEnabled.getValue();
                    }


                    // read safeUnbox(viewModel.isFiltersEnabled().getValue())
                    viewModelIsFiltersEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFiltersEnabledGet);
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelIsFiltersEnabledGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.isFiltersEnabled().getValue() ? View.VISIBLE : View.INVISIBLE
                viewModelIsFiltersEnabledInvisibleView = ((viewModelIsFiltersEnabledGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // The group value is read once here and later passed to all five filter adapters. A
            // null view model or LiveData hands them null.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getGroup()
                        viewModelGroup = viewModel.getGroup();
                    }
                updateLiveDataRegistration(1, viewModelGroup);


                    if (viewModelGroup != null) {
                        // read viewModel.getGroup().getValue()
                        viewModelGroupGetValue = viewModelGroup.getValue();
                    }
            }
            // The reason text and the offline check both come from the same snapshot of
            // deviceStatusInfo, so they cannot disagree within one bind.
            if ((dirtyFlags & 0x184L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDeviceStatusInfo()
                        viewModelDeviceStatusInfo = viewModel.getDeviceStatusInfo();
                    }
                updateLiveDataRegistration(2, viewModelDeviceStatusInfo);


                    if (viewModelDeviceStatusInfo != null) {
                        // read viewModel.getDeviceStatusInfo().getValue()
                        viewModelDeviceStatusInfoGetValue = viewModelDeviceStatusInfo.getValue();
                    }


                    // A null status info leaves both reason and status null. instanceof on null is
                    // false, so the offline layout becomes GONE and the reason text is cleared.
                    if (viewModelDeviceStatusInfoGetValue != null) {
                        // read viewModel.deviceStatusInfo.value.reason
                        viewModelDeviceStatusInfoGetReason = viewModelDeviceStatusInfoGetValue.getReason();
                    }

                    if (viewModelDeviceStatusInfoGetValue != null) {
                        // read viewModel.getDeviceStatusInfo().getValue().getStatus()
                        viewModelDeviceStatusInfoGetStatus = viewModelDeviceStatusInfoGetValue.getStatus();
                    }


                    // read viewModel.deviceStatusInfo.value.status is ru.bravania.app.feature.device.model.StatusType.Offline
                    viewModelIsOfflineStatusTypeOffline = (viewModelDeviceStatusInfoGetStatus) instanceof ru.bravania.app.feature.device.model.StatusType.Offline;
                if((dirtyFlags & 0x184L) != 0) {
                    if(viewModelIsOfflineStatusTypeOffline) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read viewModel.deviceStatusInfo.value.status is StatusType.Offline ? View.VISIBLE : View.GONE
                    viewModelIsOfflineStatusTypeOfflineViewVisibleViewGone = ((viewModelIsOfflineStatusTypeOffline) ? (View.VISIBLE) : (View.GONE));
            }
            // The period value goes to the toolbar's period-name adapter. It is null when there is
            // no view model, no LiveData, or no value yet.
            if ((dirtyFlags & 0x188L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getPeriod()
                        viewModelPeriod = viewModel.getPeriod();
                    }
                updateLiveDataRegistration(3, viewModelPeriod);


                    if (viewModelPeriod != null) {
                        // read viewModel.getPeriod().getValue()
                        viewModelPeriodGetValue = viewModelPeriod.getValue();
                    }
            }
            // A null list counts as size 0. For example, a fresh view model whose items LiveData
            // holds no value makes the empty-state text VISIBLE, while the RecyclerView adapter
            // still receives null.
            if ((dirtyFlags & 0x190L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getItems()
                        viewModelItems = viewModel.getItems();
                    }
                updateLiveDataRegistration(4, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.getItems().getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }


                    if (viewModelItemsGetValue != null) {
                        // read viewModel.getItems().getValue().size()
                        viewModelItemsListSize = viewModelItemsGetValue.size();
                    }


                    // read viewModel.getItems().getValue().size() == 0
                    viewModelItemsEmpty = (viewModelItemsListSize) == (0);
                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelItemsEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.getItems().getValue().size() == 0 ? View.VISIBLE : View.GONE
                    viewModelItemsEmptyViewVisibleViewGone = ((viewModelItemsEmpty) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Listeners are attached only when bit 0x100 is set, that is on the first bind or after
        // invalidateAll. A new view model needs no reattachment because clicks read mViewModel
        // when they happen.
        if ((dirtyFlags & 0x100L) != 0) {

            this.alertView.setOnClickListener(mCallback47);
            this.armView.setOnClickListener(mCallback46);
            this.carSubsystemsView.setOnClickListener(mCallback48);
            this.commonView.setOnClickListener(mCallback49);
            this.offlineReasonView.setOnClickListener(mCallback51);
            this.sensorView.setOnClickListener(mCallback50);
        }
        // All five filter views react to the same group value. Each adapter receives the whole
        // filter and decides its own view's state.
        if ((dirtyFlags & 0x182L) != 0) {

            ru.bravania.app.feature.device.history.HistoryBindingKt.setAlertFilter(this.alertView, viewModelGroupGetValue);
            ru.bravania.app.feature.device.history.HistoryBindingKt.setAlarmFilter(this.armView, viewModelGroupGetValue);
            ru.bravania.app.feature.device.history.HistoryBindingKt.setSubsystemsFilter(this.carSubsystemsView, viewModelGroupGetValue);
            ru.bravania.app.feature.device.history.HistoryBindingKt.setCommonFilter(this.commonView, viewModelGroupGetValue);
            ru.bravania.app.feature.device.history.HistoryBindingKt.setSensorsFilter(this.sensorView, viewModelGroupGetValue);
        }
        // Set-up code above stored VISIBLE or INVISIBLE into the local; a full invalidate also
        // lands here through bit 0x100.
        if ((dirtyFlags & 0x181L) != 0) {

            this.appBarLayout.setVisibility(viewModelIsFiltersEnabledInvisibleView);
        }
        // The bottom-navigation margin depends only on UiStateViewModel, so HistoryViewModel
        // changes never trigger this call.
        if ((dirtyFlags & 0x160L) != 0) {

            ru.bravania.app.feature.device.DeviceBindingKt.setBottomNavigationMargin(this.container, uiStateViewModelBottomNavigationVisibleGetValue);
        }
        // Visibility and reason text are pushed together under mask 0x184, so a status change
        // updates both the layout and its text.
        if ((dirtyFlags & 0x184L) != 0) {

            this.offlineReasonLayout.setVisibility(viewModelIsOfflineStatusTypeOfflineViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offlineReasonView, viewModelDeviceStatusInfoGetReason);
        }
        // The list goes to the RecyclerView adapter helper first, and the empty-state visibility
        // is set from the same snapshot.
        if ((dirtyFlags & 0x190L) != 0) {

            ru.bravania.app.feature.device.ui.adapter.BindableAdapterKt.setRecyclerViewProperties(this.recyclerView, viewModelItemsGetValue);
            this.textView16.setVisibility(viewModelItemsEmptyViewVisibleViewGone);
        }
        // Only period changes, a new view model, or a full invalidate reach the toolbar update.
        if ((dirtyFlags & 0x188L) != 0) {

            ru.bravania.app.feature.device.history.HistoryBindingKt.setPeriodName(this.toolbar, viewModelPeriodGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read once, when the click happens. A click that arrives while none is
        // set does nothing instead of throwing.
        ru.bravania.app.feature.device.history.HistoryViewModel viewModel = mViewModel;



        // sourceId is the id given to the listener in the constructor. For example, a tap on
        // offlineReasonView carries 6 and calls onOfflineTooltipClick. Ids with no case are
        // ignored.
        switch(sourceId) {
            case 6: {
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onOfflineTooltipClick();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAlertClick();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSensorClick();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSubsystemsClick();
                }
                break;
            }
            // Id 1 belongs to armView, whose filter adapter is setAlarmFilter, and runs
            // onArmClick.
            case 1: {
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onArmClick();
                }
                break;
            }
            // Id 4 belongs to commonView and runs onCommonClick; subsystems (3) and sensor (5)
            // follow the same pattern above.
            case 4: {
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCommonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isFiltersEnabled()
        flag 1 (0x2L): viewModel.group
        flag 2 (0x4L): viewModel.deviceStatusInfo
        flag 3 (0x8L): viewModel.period
        flag 4 (0x10L): viewModel.items
        flag 5 (0x20L): uiStateViewModel.bottomNavigationVisible
        flag 6 (0x40L): uiStateViewModel
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.items.getValue().size() == 0 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.items.getValue().size() == 0 ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isFiltersEnabled().getValue() ? View.VISIBLE : View.INVISIBLE
        flag 12 (0x1000L): viewModel.isFiltersEnabled().getValue() ? View.VISIBLE : View.INVISIBLE
        flag 13 (0x2000L): viewModel.deviceStatusInfo.value.status is ru.bravania.app.feature.device.model.StatusType.Offline
        flag 14 (0x4000L): viewModel.deviceStatusInfo.value.status is ru.bravania.app.feature.device.model.StatusType.Offline
    flag mapping end*/
}
