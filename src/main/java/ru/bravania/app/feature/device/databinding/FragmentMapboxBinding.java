/*
 * Declares the typed view fields and view-model variables for the fragment_mapbox layout, along
 * with static entry points that build or attach a binding for it. Each view field is final and
 * filled once in the constructor. Four of the fields are bindings of nested layouts rather than
 * plain views. The four view models live in protected fields that a subclass fills through the
 * abstract setters, and the getters here only read them back. Callers use inflate to create the
 * views, or bind to wrap views that already exist.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract because a subclass supplies the four view-model setters.
 */
public abstract class FragmentMapboxBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout carInfoLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView carName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView coordinateType1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView coordinateType2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout copyCoordinates;
    @NonNull
    public final android.widget.ImageView copyImage;
    @NonNull
    public final android.widget.ImageView createRoute;
    /**
     * Holds the binding of a nested layout rather than a view, so that layout's own views are
     * reached through this object.
     */
    @NonNull
    public final ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding eventHistoryLayout;
    @NonNull
    public final android.widget.Space fabSpacer;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView findCar;
    @NonNull
    public final android.widget.ImageButton findMe;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView gpsRestoredView;
    @NonNull
    public final android.widget.FrameLayout infoLayout;
    @NonNull
    public final android.widget.ImageButton layers;
    @NonNull
    public final ru.bravania.app.feature.device.databinding.LayersPickerBinding layersPickerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lbsInfoLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView lbsInfoView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mapLayout;
    @NonNull
    public final com.mapbox.mapboxsdk.maps.MapView mapboxView;
    @NonNull
    public final android.widget.Space mapsLogoSpacer;
    @NonNull
    public final ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding noGpsModuleMessage;
    @NonNull
    public final android.widget.FrameLayout offlineReasonLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView offlineReasonView;
    @NonNull
    public final android.widget.ImageButton period;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout routeToCar;
    @NonNull
    public final android.widget.ImageButton speedTime;
    @NonNull
    public final android.widget.ImageView starlineMapsLogo;
    @NonNull
    public final android.widget.FrameLayout starlineMapsLogoWrapper;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.ImageButton trackEvents;
    @NonNull
    public final android.widget.ImageButton trackPickerAnchorView;
    @NonNull
    public final ru.bravania.app.feature.device.databinding.TrackPickerBinding trackPickerLayout;
    @NonNull
    public final android.widget.FrameLayout trafficScoreLayout;
    @NonNull
    public final android.widget.ProgressBar trafficScoreProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView trafficScoreText;
    @NonNull
    public final android.view.View view;
    // variables
    @Bindable
    protected ru.bravania.app.feature.device.map.MapViewModel mViewModel;
    @Bindable
    protected ru.bravania.app.feature.device.map.TrackViewModel mTrackViewModel;
    @Bindable
    protected ru.bravania.app.feature.device.map.settings.MapSettingsViewModel mMapSettingsViewModel;
    @Bindable
    protected ru.bravania.app.feature.device.state.UiStateViewModel mUiStateViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, as 3 is for the
     * map settings binding; the view arguments arrive in the subclass's chosen order and are
     * stored unchanged.
     */
    protected FragmentMapboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout carInfoLayout
        , androidx.appcompat.widget.AppCompatTextView carName
        , androidx.appcompat.widget.AppCompatTextView coordinateType1
        , androidx.appcompat.widget.AppCompatTextView coordinateType2
        , androidx.constraintlayout.widget.ConstraintLayout copyCoordinates
        , android.widget.ImageView copyImage
        , android.widget.ImageView createRoute
        , ru.bravania.app.feature.device.databinding.LayoutEventHistoryBinding eventHistoryLayout
        , android.widget.Space fabSpacer
        , com.facebook.drawee.view.SimpleDraweeView findCar
        , android.widget.ImageButton findMe
        , androidx.appcompat.widget.AppCompatTextView gpsRestoredView
        , android.widget.FrameLayout infoLayout
        , android.widget.ImageButton layers
        , ru.bravania.app.feature.device.databinding.LayersPickerBinding layersPickerLayout
        , androidx.constraintlayout.widget.ConstraintLayout lbsInfoLayout
        , androidx.appcompat.widget.AppCompatTextView lbsInfoView
        , androidx.constraintlayout.widget.ConstraintLayout mapLayout
        , com.mapbox.mapboxsdk.maps.MapView mapboxView
        , android.widget.Space mapsLogoSpacer
        , ru.bravania.app.feature.device.databinding.NoGpsModuleMessageBinding noGpsModuleMessage
        , android.widget.FrameLayout offlineReasonLayout
        , androidx.appcompat.widget.AppCompatTextView offlineReasonView
        , android.widget.ImageButton period
        , androidx.constraintlayout.widget.ConstraintLayout routeToCar
        , android.widget.ImageButton speedTime
        , android.widget.ImageView starlineMapsLogo
        , android.widget.FrameLayout starlineMapsLogoWrapper
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.ImageButton trackEvents
        , android.widget.ImageButton trackPickerAnchorView
        , ru.bravania.app.feature.device.databinding.TrackPickerBinding trackPickerLayout
        , android.widget.FrameLayout trafficScoreLayout
        , android.widget.ProgressBar trafficScoreProgress
        , androidx.appcompat.widget.AppCompatTextView trafficScoreText
        , android.view.View view
    ) {
        // The base class is given the root and the slot count before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.carInfoLayout = carInfoLayout;
        this.carName = carName;
        this.coordinateType1 = coordinateType1;
        this.coordinateType2 = coordinateType2;
        this.copyCoordinates = copyCoordinates;
        this.copyImage = copyImage;
        this.createRoute = createRoute;
        this.eventHistoryLayout = eventHistoryLayout;
        this.fabSpacer = fabSpacer;
        this.findCar = findCar;
        this.findMe = findMe;
        this.gpsRestoredView = gpsRestoredView;
        this.infoLayout = infoLayout;
        this.layers = layers;
        this.layersPickerLayout = layersPickerLayout;
        this.lbsInfoLayout = lbsInfoLayout;
        this.lbsInfoView = lbsInfoView;
        this.mapLayout = mapLayout;
        this.mapboxView = mapboxView;
        this.mapsLogoSpacer = mapsLogoSpacer;
        this.noGpsModuleMessage = noGpsModuleMessage;
        this.offlineReasonLayout = offlineReasonLayout;
        this.offlineReasonView = offlineReasonView;
        this.period = period;
        this.routeToCar = routeToCar;
        this.speedTime = speedTime;
        this.starlineMapsLogo = starlineMapsLogo;
        this.starlineMapsLogoWrapper = starlineMapsLogoWrapper;
        this.toolbar = toolbar;
        this.trackEvents = trackEvents;
        this.trackPickerAnchorView = trackPickerAnchorView;
        this.trackPickerLayout = trackPickerLayout;
        this.trafficScoreLayout = trafficScoreLayout;
        this.trafficScoreProgress = trafficScoreProgress;
        this.trafficScoreText = trafficScoreText;
        this.view = view;
    }

    /**
     * How the new model is stored and the rebind scheduled is left to the subclass.
     */
    public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.map.MapViewModel ViewModel);
    @Nullable
    public ru.bravania.app.feature.device.map.MapViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The track model is declared the same way as the map model.
     */
    public abstract void setTrackViewModel(@Nullable ru.bravania.app.feature.device.map.TrackViewModel TrackViewModel);
    @Nullable
    public ru.bravania.app.feature.device.map.TrackViewModel getTrackViewModel() {
        return mTrackViewModel;
    }

    /**
     * Subclass implementation stores the settings model for this layout.
     */
    public abstract void setMapSettingsViewModel(@Nullable ru.bravania.app.feature.device.map.settings.MapSettingsViewModel MapSettingsViewModel);
    @Nullable
    public ru.bravania.app.feature.device.map.settings.MapSettingsViewModel getMapSettingsViewModel() {
        return mMapSettingsViewModel;
    }

    /**
     * Subclass implementation stores the UI state model for this layout.
     */
    public abstract void setUiStateViewModel(@Nullable ru.bravania.app.feature.device.state.UiStateViewModel UiStateViewModel);
    @Nullable
    public ru.bravania.app.feature.device.state.UiStateViewModel getUiStateViewModel() {
        return mUiStateViewModel;
    }

    @NonNull
    public static FragmentMapboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Uses the app-wide default component; with attachToParent true the inflated root is added
        // to parent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_mapbox and returns the binding for its root;
        // parent supplies layout params even when attachToParent is false.
        return androidx.databinding.ViewDataBinding.<FragmentMapboxBinding>inflateInternal(inflater, ru.bravania.app.feature.device.R.layout.fragment_mapbox, parent, attachToParent, component);
    }
    @NonNull
    public static FragmentMapboxBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no layout params from a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapboxBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same inflation with a null parent and attachToParent false.
        return androidx.databinding.ViewDataBinding.<FragmentMapboxBinding>inflateInternal(inflater, ru.bravania.app.feature.device.R.layout.fragment_mapbox, null, false, component);
    }
    @NonNull
    public static FragmentMapboxBinding bind(@NonNull android.view.View view) {
        // Wraps a view already inflated from fragment_mapbox, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMapboxBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on view being the root of a fragment_mapbox layout.
        return (FragmentMapboxBinding)bind(component, view, ru.bravania.app.feature.device.R.layout.fragment_mapbox);
    }
}
