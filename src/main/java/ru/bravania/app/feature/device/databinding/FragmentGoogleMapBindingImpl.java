/*
 * Binds the map screen layout to the view models it receives through setVariable or the typed
 * setters, using the Android data binding library. Each setter and each observed LiveData change
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes a snapshot of the
 * bits, re-reads only the LiveData whose bits are set, works out visibility and clickability, and
 * writes the results to the views and to three included layouts. Intermediate outcomes are kept as
 * higher bits in a local copy of the mask, so later reads run only when an earlier condition held.
 * Clicks from three views share one listener interface and are routed by source id to the view
 * models.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo;
import ru.bravania.app.feature.device.map.MapViewModel;
import ru.bravania.app.feature.device.map.TrackViewModel;
import ru.bravania.app.feature.device.map.model.ItemDevice;
import ru.bravania.app.feature.device.map.model.ItemGeo;
import ru.bravania.app.feature.device.map.model.ItemGeoDefined;
import ru.bravania.app.feature.device.map.model.ItemSections;
import ru.bravania.app.feature.device.map.model.MapState;
import ru.bravania.app.feature.device.map.model.MapStateActiveTrack;
import ru.bravania.app.feature.device.model.StatusType;
import ru.bravania.app.feature.device.state.UiStateViewModel;

/**
 * Holds the view references passed to the superclass, a dirty-bit mask and three click listeners.
 * Bits 0x1 to 0x400 mark LiveData or included-layout changes. 0x800, 0x2000 and 0x4000 mark
 * view-model setters, and 0x8000 marks a full invalidation. The mask value 0x8000 is part of every
 * mask that executeBindings tests, so a full invalidation alone runs every branch.
 */
public class FragmentGoogleMapBindingImpl extends FragmentGoogleMapBinding implements ru.bravania.app.feature.device.generated.callback.OnClickListener.Listener {

    /**
     * Describes which layouts are included at which binding slots, so mapBindings can create their
     * bindings and place them in the 29-slot array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root layout and index 1 is the map constraint layout (bindings[1]). Each
        // setIncludes call gives the tags of the included layouts, the array slots that receive
        // their bindings, and the layout resources to inflate.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"layout_event_history"},
            new int[] {11},
            new int[] {ru.bravania.app.feature.device.R.layout.layout_event_history});
        sIncludes.setIncludes(1, 
            new String[] {"no_gps_module_message", "track_picker"},
            new int[] {9, 10},
            new int[] {ru.bravania.app.feature.device.R.layout.no_gps_module_message,
                ru.bravania.app.feature.device.R.layout.track_picker});
        // Maps view ids that have no binding expression to their slots, 12 through 28, so
        // mapBindings can find them by id during the single pass over the hierarchy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.googleMapView, 12);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.findMe, 13);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.period, 14);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.speedTime, 15);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.carInfoLayout, 16);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.routeToCar, 17);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.carName, 18);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.createRoute, 19);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.view, 20);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.copyDeviceCoordinates, 21);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.coordinateType1, 22);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.coordinateType2, 23);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.copyImage, 24);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.infoLayout, 25);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.lbsInfoLayout, 26);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.lbsInfoView, 27);
        sViewsWithIds.put(ru.bravania.app.feature.device.R.id.gpsRestoredView, 28);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    /**
     * Kept here rather than in the superclass, which receives only the views it exposes. Only its
     * visibility is bound.
     */
    @NonNull
    private final android.widget.ProgressBar loadingProgress;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener eventsClickCallback;
    /**
     * Each of the three listeners wraps this binding with a fixed source id (1, 2 or 3). The click
     * then comes back through _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener trackPickerAnchorCallback;
    /**
     * Attached to offlineReasonView on a full rebind, together with the track picker anchor
     * listener.
     */
    @Nullable
    private final android.view.View.OnClickListener offlineTooltipCallback;

    /**
     * Public entry point used when a view is inflated. It resolves every view and included binding
     * first, then hands them to the private constructor.
     */
    public FragmentGoogleMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy under root and fills a 29-element array, using sIncludes
        // for included layouts and sViewsWithIds for plain views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentGoogleMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of local observer slots. It matches the localFieldId cases 0 to 10
        // handled in onFieldChange and the slot numbers passed to updateLiveDataRegistration.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding) bindings[11]
            , (SimpleDraweeView) bindings[5]
            , (android.widget.ImageButton) bindings[13]
            , (com.google.android.gms.maps.MapView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.ImageButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageButton) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (ru.bravania.app.feature.device.databinding.TrackPickerBinding) bindings[10]
            , (android.view.View) bindings[20]
            );
        // Clearing tags on views that mapBindings found by tag leaves view tags free for other use
        // after binding.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[4];
        this.loadingProgress.setTag(null);
        // Registering the included bindings lets their own changes reach onFieldChange through
        // slots 8, 9 and 2.
        setContainedBinding(this.eventHistoryLayout);
        this.findCar.setTag(null);
        this.mapLayout.setTag(null);
        setContainedBinding(this.noGpsModuleMessage);
        this.offlineReasonLayout.setTag(null);
        this.offlineReasonView.setTag(null);
        this.toolbar.setTag(null);
        this.trackEvents.setTag(null);
        this.trackPickerAnchorView.setTag(null);
        setContainedBinding(this.trackPickerLayout);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        eventsClickCallback = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 1);
        trackPickerAnchorCallback = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 2);
        offlineTooltipCallback = new ru.bravania.app.feature.device.generated.callback.OnClickListener(this, 3);
        // The field initializer has already set every bit. This call replaces that with 0x8000 and
        // also invalidates the three included bindings, so the first executeBindings runs every
        // branch once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is assigned rather than ORed. Other pending bits can be dropped because 0x8000
        // appears in every mask that executeBindings tests.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // The included layouts are invalidated as well, because their variables may also need
        // rebinding after a full reset.
        noGpsModuleMessage.invalidateAll();
        trackPickerLayout.invalidateAll();
        eventHistoryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. This includes the bits for included-layout
            // changes (0x4, 0x100, 0x200).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with a clean mask here, an included layout can still report work of its own, so
        // each one is asked in turn.
        if (noGpsModuleMessage.hasPendingBindings()) {
            return true;
        }
        if (trackPickerLayout.hasPendingBindings()) {
            return true;
        }
        if (eventHistoryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each recognized variable id is routed to its typed setter after a cast. A wrong object
        // type for a known id fails with ClassCastException. An unknown id leaves everything
        // untouched and returns false.
        boolean variableSet = true;
        if (8060956 == variableId) {
            setUiStateViewModel((ru.bravania.app.feature.device.state.UiStateViewModel) variable);
        }
        else if (8060942 == variableId) {
            setMapSettingsViewModel((ru.bravania.app.feature.device.map.settings.MapSettingsViewModel) variable);
        }
        else if (8060955 == variableId) {
            setTrackViewModel((ru.bravania.app.feature.device.map.TrackViewModel) variable);
        }
        else if (8060960 == variableId) {
            setViewModel((ru.bravania.app.feature.device.map.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiStateViewModel(@Nullable ru.bravania.app.feature.device.state.UiStateViewModel UiStateViewModel) {
        // The field is written before the bit is set. Any executeBindings pass that sees bit 0x800
        // therefore also sees the new view model.
        this.mUiStateViewModel = UiStateViewModel;
        synchronized(this) {
            // Bit 0x800 is part of mask 0x8808, so only the map clickability reads and writes
            // rerun.
            mDirtyFlags |= 0x800L;
        }
        // notifyPropertyChanged tells observers of this binding that the variable changed.
        // requestRebind then schedules executeBindings rather than running it immediately.
        notifyPropertyChanged(8060956);
        super.requestRebind();
    }
    @Override
    public void setMapSettingsViewModel(@Nullable ru.bravania.app.feature.device.map.settings.MapSettingsViewModel mapSettingsViewModel) {
        this.mMapSettingsViewModel = mapSettingsViewModel;
    }
    @Override
    public void setTrackViewModel(@Nullable ru.bravania.app.feature.device.map.TrackViewModel TrackViewModel) {
        this.mTrackViewModel = TrackViewModel;
        synchronized(this) {
            // Bit 0x2000 is part of every mask that reads TrackViewModel data (0xa001, 0xa421,
            // 0xe4c2, 0xa420, 0xa000). A new track view model therefore re-reads all of its
            // LiveData and is passed on to the included layouts.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(8060955);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ru.bravania.app.feature.device.map.MapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4000 is part of masks 0xc002, 0xc010 and 0xe4c2. It re-reads the device, the
            // status info and, through the event-history chain, the map state.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(8060960);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to the included bindings too. Their LiveData observers then follow
        // the same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        noGpsModuleMessage.setLifecycleOwner(lifecycleOwner);
        trackPickerLayout.setLifecycleOwner(lifecycleOwner);
        eventHistoryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used when the source was registered. For example, slot 3
        // is the mapClickable LiveData registered in executeBindings, and slot 2 is the track
        // picker binding. Unknown slots return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTrackViewModelEventsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDevice((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemDevice>) object, fieldId);
            case 2 :
                return onChangeTrackPickerLayout((ru.bravania.app.feature.device.databinding.TrackPickerBinding) object, fieldId);
            case 3 :
                return onChangeUiStateViewModelMapClickable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDeviceStatusInfo((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo>) object, fieldId);
            case 5 :
                return onChangeTrackViewModelEventButtonClickable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelMapState((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.MapState>) object, fieldId);
            case 7 :
                return onChangeTrackViewModelEventHistorySupported((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeEventHistoryLayout((ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding) object, fieldId);
            case 9 :
                return onChangeNoGpsModuleMessage((ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding) object, fieldId);
            case 10 :
                return onChangeTrackViewModelSections((androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemSections>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTrackViewModelEventsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelEventsLoading, int fieldId) {
        // Only a field id of 0 marks bit 0x1 and returns true, which tells the caller a rebind is
        // needed. Any other id is ignored. Each handler below follows the same pattern with its
        // own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDevice(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemDevice> ViewModelDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackPickerLayout(ru.bravania.app.feature.device.databinding.TrackPickerBinding TrackPickerLayout, int fieldId) {
        // A change reported by the included track picker binding sets 0x4. No mask in
        // executeBindings tests this bit, but it keeps hasPendingBindings true until the next pass
        // clears the mask.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUiStateViewModelMapClickable(androidx.lifecycle.LiveData<java.lang.Boolean> UiStateViewModelMapClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceStatusInfo(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.control.item.ItemDeviceStatusInfo> ViewModelDeviceStatusInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackViewModelEventButtonClickable(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelEventButtonClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMapState(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.MapState> ViewModelMapState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackViewModelEventHistorySupported(androidx.lifecycle.LiveData<java.lang.Boolean> TrackViewModelEventHistorySupported, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEventHistoryLayout(ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding EventHistoryLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoGpsModuleMessage(ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding NoGpsModuleMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTrackViewModelSections(androidx.lifecycle.LiveData<ru.bravania.app.feature.device.map.model.ItemSections> TrackViewModelSections, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared under the lock. A change that arrives while bindings run
        // sets a fresh bit for the next pass instead of being wiped out afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each field is read once into a local, so the whole pass works on one consistent set of
        // view models even if a setter runs meanwhile.
        UiStateViewModel uiStateViewModel = mUiStateViewModel;
        TrackViewModel trackViewModel = mTrackViewModel;
        MapViewModel viewModel = mViewModel;

        boolean uiStateViewModelMapClickable = false;
        // 0x8808 joins the full invalidation (0x8000), the UiStateViewModel setter (0x800) and a
        // mapClickable change (0x8).
        if ((dirtyFlags & 0x8808L) != 0) {
            LiveData<Boolean> uiStateViewModelMapClickableData = null;
            if (uiStateViewModel != null) {
                // read uiStateViewModel.mapClickable
                uiStateViewModelMapClickableData = uiStateViewModel.getMapClickable();
            }
            // Registering slot 3 observes the current LiveData. A null LiveData drops any earlier
            // observer in that slot.
            updateLiveDataRegistration(3, uiStateViewModelMapClickableData);
            // safeUnbox turns a null Boolean into false. A missing view model or an unset value
            // therefore leaves the map not clickable.
            uiStateViewModelMapClickable = ViewDataBinding.safeUnbox(uiStateViewModelMapClickableData != null ? uiStateViewModelMapClickableData.getValue() : null);
        }

        boolean eventsLoadingValue = false;
        int loadingVisibility = 0;
        boolean eventButtonClickableValue = false;
        boolean eventButtonNotClickable = false;
        boolean eventHistorySupportedValue = false;
        ItemSections sectionsValue = null;
        boolean drawEventTooltips = false;
        Boolean eventsLoadingGetValue = null;
        LiveData<Boolean> trackViewModelEventsLoading = null;
        LiveData<ItemSections> trackViewModelSections = null;
        // 0xe4e3 joins every bit that can affect a track-related result: the two view-model
        // setters, the full invalidation, and the events-loading, device, button-clickable,
        // map-state, history-supported and sections changes.
        if ((dirtyFlags & 0xe4e3L) != 0) {
            if ((dirtyFlags & 0xa001L) != 0) {
                if (trackViewModel != null) {
                    // read trackViewModel.eventsLoading
                    trackViewModelEventsLoading = trackViewModel.getEventsLoading();
                }
                updateLiveDataRegistration(0, trackViewModelEventsLoading);
                if (trackViewModelEventsLoading != null) {
                    eventsLoadingGetValue = trackViewModelEventsLoading.getValue();
                }
                eventsLoadingValue = ViewDataBinding.safeUnbox(eventsLoadingGetValue);
                if (eventsLoadingValue) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. The progress bar shows only while events
                // are loading.
                loadingVisibility = eventsLoadingValue ? 0 : 8;
            }
            // 0xa421 adds the sections bit 0x400 to the events-loading, clickable and setter bits,
            // because the button's selected state uses both the clickable value and the sections.
            if ((dirtyFlags & 0xa421L) != 0) {
                LiveData<Boolean> trackViewModelEventButtonClickable = null;
                if (trackViewModel != null) {
                    // read trackViewModel.eventButtonClickable
                    trackViewModelEventButtonClickable = trackViewModel.getEventButtonClickable();
                }
                updateLiveDataRegistration(5, trackViewModelEventButtonClickable);
                eventButtonClickableValue = ViewDataBinding.safeUnbox(trackViewModelEventButtonClickable != null ? trackViewModelEventButtonClickable.getValue() : null);
                // 0xa021 leaves out the sections bit. A change to the sections alone re-reads the
                // clickable value for setSelected but does not recompute click handling.
                if ((dirtyFlags & 0xa021L) != 0) {
                    eventButtonNotClickable = !eventButtonClickableValue;
                    if (eventButtonNotClickable) {
                        // When the button is clickable, bit 0x400000 is set and triggers the
                        // second events-loading read below.
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0xe4c2L) != 0) {
                LiveData<Boolean> trackViewModelEventHistorySupported = null;
                if (trackViewModel != null) {
                    // read trackViewModel.eventHistorySupported
                    trackViewModelEventHistorySupported = trackViewModel.getEventHistorySupported();
                }
                updateLiveDataRegistration(7, trackViewModelEventHistorySupported);
                eventHistorySupportedValue = ViewDataBinding.safeUnbox(trackViewModelEventHistorySupported != null ? trackViewModelEventHistorySupported.getValue() : null);
                // Bit 0x200000 records that event history is supported. The map-state read further
                // down runs only when this bit is set.
                if (eventHistorySupportedValue) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0xa420L) != 0) {
                if (trackViewModel != null) {
                    // read trackViewModel.sections
                    trackViewModelSections = trackViewModel.getSections();
                }
                updateLiveDataRegistration(10, trackViewModelSections);
                if (trackViewModelSections != null) {
                    sectionsValue = trackViewModelSections.getValue();
                }
                // A null sections value leaves drawEventTooltips false.
                if (sectionsValue != null) {
                    drawEventTooltips = sectionsValue.getDrawEventTooltips();
                }
            }
        }

        String viewModelDeviceStatusInfoReason = null;
        int offlineReasonVisibility = 0;
        String viewModelDeviceName = null;
        LiveData<ItemDevice> viewModelDevice = null;
        ItemDevice viewModelDeviceValue = null;
        // 0xc012 joins the MapViewModel setter, the full invalidation, and changes to device (0x2)
        // or status info (0x10).
        if ((dirtyFlags & 0xc012L) != 0) {
            if ((dirtyFlags & 0xc002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.device
                    viewModelDevice = viewModel.getDevice();
                }
                updateLiveDataRegistration(1, viewModelDevice);
                if (viewModelDevice != null) {
                    viewModelDeviceValue = viewModelDevice.getValue();
                }
                if (viewModelDeviceValue != null) {
                    // A null device leaves the name null, and the toolbar title is then set to
                    // null.
                    viewModelDeviceName = viewModelDeviceValue.getName();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                LiveData<ItemDeviceStatusInfo> viewModelDeviceStatusInfo = null;
                if (viewModel != null) {
                    // read viewModel.deviceStatusInfo
                    viewModelDeviceStatusInfo = viewModel.getDeviceStatusInfo();
                }
                updateLiveDataRegistration(4, viewModelDeviceStatusInfo);
                ItemDeviceStatusInfo viewModelDeviceStatusInfoValue = null;
                if (viewModelDeviceStatusInfo != null) {
                    viewModelDeviceStatusInfoValue = viewModelDeviceStatusInfo.getValue();
                }
                StatusType viewModelDeviceStatusInfoStatus = null;
                if (viewModelDeviceStatusInfoValue != null) {
                    viewModelDeviceStatusInfoReason = viewModelDeviceStatusInfoValue.getReason();
                    viewModelDeviceStatusInfoStatus = viewModelDeviceStatusInfoValue.getStatus();
                }
                // instanceof is false for null. A missing status info or status therefore counts
                // as online, and the offline reason layout is hidden.
                boolean deviceOffline = viewModelDeviceStatusInfoStatus instanceof StatusType.Offline;
                dirtyFlags |= deviceOffline ? 0x20000000L : 0x10000000L;
                offlineReasonVisibility = deviceOffline ? 0 : 8;
            }
        }

        // the events button is clickable, so the loading state decides whether clicks are enabled
        if ((dirtyFlags & 0x400000L) != 0) {
            if (trackViewModel != null) {
                trackViewModelEventsLoading = trackViewModel.getEventsLoading();
            }
            updateLiveDataRegistration(0, trackViewModelEventsLoading);
            // If the LiveData is null here, the value from the first read is reused. safeUnbox
            // still turns null into false.
            eventsLoadingValue = ViewDataBinding.safeUnbox(trackViewModelEventsLoading != null ? trackViewModelEventsLoading.getValue() : eventsLoadingGetValue);
            if ((dirtyFlags & 0xa001L) != 0) {
                dirtyFlags |= eventsLoadingValue ? 0x80000L : 0x40000L;
            }
        }

        boolean activeTrackShown = false;
        // The map state is read only when event history is supported. Otherwise activeTrackShown
        // stays false and no observer is registered in slot 6.
        if ((dirtyFlags & 0x200000L) != 0) {
            LiveData<MapState> viewModelMapState = null;
            if (viewModel != null) {
                // read viewModel.mapState
                viewModelMapState = viewModel.getMapState();
            }
            updateLiveDataRegistration(6, viewModelMapState);
            // Only a MapStateActiveTrack value counts as an active track. Null or any other state
            // gives false.
            activeTrackShown = (viewModelMapState != null ? viewModelMapState.getValue() : null) instanceof MapStateActiveTrack;
        }
        if ((dirtyFlags & 0xe4c2L) != 0) {
            // The active-track flag requires history support, even if a stale map-state result was
            // read. Bit 0x20000 records a true result for the sections check below.
            if (!eventHistorySupportedValue) {
                activeTrackShown = false;
            }
            if (activeTrackShown) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }
        else {
            activeTrackShown = false;
        }

        boolean eventsClickable = false;
        if ((dirtyFlags & 0xa021L) != 0) {
            // Clicks are enabled only when the button is clickable and events are not loading. For
            // example, clickable true with loading false gives eventsClickable true. A
            // not-clickable button forces eventsLoadingValue to true and so gives false.
            if (eventButtonNotClickable) {
                eventsLoadingValue = true;
            }
            dirtyFlags |= eventsLoadingValue ? 0x2000000L : 0x1000000L;
            eventsClickable = !eventsLoadingValue;
        }

        boolean hasSections = false;
        if ((dirtyFlags & 0x20000L) != 0) {
            if (trackViewModel != null) {
                trackViewModelSections = trackViewModel.getSections();
            }
            updateLiveDataRegistration(10, trackViewModelSections);
            // Sections count as present when their LiveData holds any non-null value. A null
            // LiveData falls back to the value read earlier, if any.
            hasSections = (trackViewModelSections != null ? trackViewModelSections.getValue() : sectionsValue) != null;
        }
        if ((dirtyFlags & 0xe4c2L) != 0) {
            // Sections count only while an active track is shown. Bit 0x8000000 records a true
            // result, and only that bit leads on to the device geo read.
            if (!activeTrackShown) {
                hasSections = false;
            }
            if (hasSections) {
                dirtyFlags |= 0x8000000L;
            }
            else {
                dirtyFlags |= 0x4000000L;
            }
        }
        else {
            hasSections = false;
        }

        ItemGeo viewModelDeviceGeo = null;
        boolean geoDefined = false;
        // The device LiveData is read again here because the earlier read ran only under mask
        // 0xc002. This chain can be reached through a TrackViewModel change alone.
        if ((dirtyFlags & 0x8000000L) != 0) {
            if (viewModel != null) {
                viewModelDevice = viewModel.getDevice();
            }
            updateLiveDataRegistration(1, viewModelDevice);
            if (viewModelDevice != null) {
                viewModelDeviceValue = viewModelDevice.getValue();
            }
            if (viewModelDeviceValue != null) {
                // read viewModel.device.getValue().geo
                viewModelDeviceGeo = viewModelDeviceValue.getGeo();
            }
            // Only an ItemGeoDefined location has a radius. Bit 0x80000000 records that the cast
            // below will succeed.
            geoDefined = viewModelDeviceGeo instanceof ItemGeoDefined;
            if (geoDefined) {
                dirtyFlags |= 0x80000000L;
            }
            else {
                dirtyFlags |= 0x40000000L;
            }
        }

        boolean zeroRadius = false;
        if ((dirtyFlags & 0x80000000L) != 0) {
            // The cast is reached only when the instanceof check above was true, so the value is
            // already known to be an ItemGeoDefined.
            ItemGeoDefined viewModelDeviceGeoDefined = viewModelDeviceGeo != null ? (ItemGeoDefined) viewModelDeviceGeo : null;
            zeroRadius = (viewModelDeviceGeoDefined != null ? viewModelDeviceGeoDefined.getRadius() : 0) == 0;
        }
        // zeroRadius stays true only if the geo chain ran in this pass and found a defined
        // location.
        if ((dirtyFlags & 0x8000000L) == 0 || !geoDefined) {
            zeroRadius = false;
        }
        int trackEventsVisibility = 0;
        if ((dirtyFlags & 0xe4c2L) != 0) {
            // Taken together, trackEvents becomes visible only when history is supported, the map
            // shows an active track, sections are present, and the device geo is defined with
            // radius 0. Any other outcome hides it (8, View.GONE).
            if (!hasSections) {
                zeroRadius = false;
            }
            dirtyFlags |= zeroRadius ? 0x200000000L : 0x100000000L;
            trackEventsVisibility = zeroRadius ? 0 : 8;
        }

        // 0xa000 means a new TrackViewModel or a full invalidation. Only then are the included
        // layouts given the view model.
        long dirtyFlagsTrackViewModel = dirtyFlags & 0xa000L;

        if (dirtyFlagsTrackViewModel != 0) {
            this.eventHistoryLayout.setTrackViewModel(trackViewModel);
            this.trackPickerLayout.setTrackViewModel(trackViewModel);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            // setFindIconRes receives the device value, which may be null, and chooses the
            // find-car icon from it.
            ru.bravania.app.feature.device.map.IconBindingKt.setFindIconRes(this.findCar, viewModelDeviceValue);
            this.toolbar.setTitle(viewModelDeviceName);
        }
        if ((dirtyFlags & 0x8808L) != 0) {
            // The map layout's clickable and focusable states and the toolbar icons all follow the
            // same mapClickable value.
            this.mapLayout.setClickable(uiStateViewModelMapClickable);
            this.mapLayout.setFocusable(uiStateViewModelMapClickable);
            ru.bravania.app.feature.device.map.IconBindingKt.setMapToolbarIcons(this.toolbar, uiStateViewModelMapClickable);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            this.loadingProgress.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            this.offlineReasonLayout.setVisibility(offlineReasonVisibility);
            // A null reason is passed through to setText as well, for example when status info is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offlineReasonView, viewModelDeviceStatusInfoReason);
        }
        // The anchor and tooltip listeners never change, so they are attached only on a full
        // invalidation (0x8000).
        if ((dirtyFlags & 0x8000L) != 0) {
            this.offlineReasonView.setOnClickListener(this.offlineTooltipCallback);
            this.trackPickerAnchorView.setOnClickListener(this.trackPickerAnchorCallback);
        }
        if ((dirtyFlags & 0xe4c2L) != 0) {
            this.trackEvents.setVisibility(trackEventsVisibility);
        }
        if ((dirtyFlags & 0xa420L) != 0) {
            ru.bravania.app.feature.device.map.IconBindingKt.setSelected(this.trackEvents, drawEventTooltips, eventButtonClickableValue);
        }
        if ((dirtyFlags & 0xa021L) != 0) {
            // The events click listener is attached together with the computed clickable state.
            // Loading or a not-clickable button therefore disables the click.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.trackEvents, this.eventsClickCallback, eventsClickable);
        }
        // Runs any pending bindings of the included layouts within this same pass. They then
        // reflect the view models just passed to them.
        executeBindingsOn(noGpsModuleMessage);
        executeBindingsOn(trackPickerLayout);
        executeBindingsOn(eventHistoryLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id fixed when each listener was built in the constructor: 1 for the
        // events button, 2 for the track picker anchor, 3 for the offline reason view. Any other
        // id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ru.bravania.app.feature.device.map.TrackViewModel trackViewModel = this.mTrackViewModel;
                boolean mTrackViewModelJavaLangObjectNull = false;

                mTrackViewModelJavaLangObjectNull = (trackViewModel) != (null);
                // If no TrackViewModel has been set, the click is ignored.
                if (mTrackViewModelJavaLangObjectNull) {
                    trackViewModel.onMapEventsButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ru.bravania.app.feature.device.map.MapViewModel viewModel = this.mViewModel;
                boolean mViewModelJavaLangObjectNull = false;

                mViewModelJavaLangObjectNull = (viewModel) != (null);
                // If no MapViewModel has been set, the click is ignored. The same holds for case
                // 3.
                if (mViewModelJavaLangObjectNull) {
                    viewModel.onTrackPickerAnchorClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                ru.bravania.app.feature.device.map.MapViewModel viewModel = this.mViewModel;
                boolean mViewModelJavaLangObjectNull = false;

                mViewModelJavaLangObjectNull = (viewModel) != (null);
                if (mViewModelJavaLangObjectNull) {
                    viewModel.onOfflineTooltipClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
}
