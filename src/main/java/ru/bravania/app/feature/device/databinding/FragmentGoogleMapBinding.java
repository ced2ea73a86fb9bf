/*
 * Holds typed references to the views of the fragment_google_map layout and to three child
 * bindings: event history, no-GPS-module message and track picker. It also has four bindable
 * view-model slots: map, track, map settings and UI state. Instances come from the static inflate
 * and bind methods, which pass the fragment_google_map layout id to the data binding library. A
 * subclass supplies the views through the protected constructor and implements the four abstract
 * setters. The view fields are final, so each reference stays fixed for the life of the binding,
 * while each view model can be replaced through its setter.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.MapView;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.MapViewModel;
import ru.bravania.app.feature.device.map.TrackViewModel;
import ru.bravania.app.feature.device.map.settings.MapSettingsViewModel;
import ru.bravania.app.feature.device.state.UiStateViewModel;

public abstract class FragmentGoogleMapBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout carInfoLayout;

  @NonNull
  public final AppCompatTextView carName;

  @NonNull
  public final AppCompatTextView coordinateType1;

  @NonNull
  public final AppCompatTextView coordinateType2;

  @NonNull
  public final ConstraintLayout copyDeviceCoordinates;

  @NonNull
  public final ImageView copyImage;

  @NonNull
  public final ImageView createRoute;

  /**
   * A child binding rather than a single view: its views are reached through this object's own
   * fields.
   */
  @NonNull
  public final LayoutEventHistoryBinding eventHistoryLayout;

  @NonNull
  public final SimpleDraweeView findCar;

  @NonNull
  public final ImageButton findMe;

  /**
   * Only the reference is held here; the Maps SDK MapView needs the host's lifecycle calls
   * forwarded to it, and nothing in this class does so.
   */
  @NonNull
  public final MapView googleMapView;

  @NonNull
  public final AppCompatTextView gpsRestoredView;

  @NonNull
  public final FrameLayout infoLayout;

  @NonNull
  public final ConstraintLayout lbsInfoLayout;

  @NonNull
  public final AppCompatTextView lbsInfoView;

  @NonNull
  public final ConstraintLayout mapLayout;

  /**
   * Another child binding, like eventHistoryLayout, with its own view fields.
   */
  @NonNull
  public final NoGpsModuleMessageBinding noGpsModuleMessage;

  @NonNull
  public final FrameLayout offlineReasonLayout;

  @NonNull
  public final AppCompatTextView offlineReasonView;

  @NonNull
  public final ImageButton period;

  @NonNull
  public final ConstraintLayout routeToCar;

  @NonNull
  public final ImageButton speedTime;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton trackEvents;

  @NonNull
  public final ImageButton trackPickerAnchorView;

  /**
   * Child binding for the track picker, separate from the trackPickerAnchorView button above.
   */
  @NonNull
  public final TrackPickerBinding trackPickerLayout;

  /**
   * Typed as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View view;

  @Bindable
  protected MapViewModel mViewModel;

  @Bindable
  protected TrackViewModel mTrackViewModel;

  @Bindable
  protected MapSettingsViewModel mMapSettingsViewModel;

  @Bindable
  protected UiStateViewModel mUiStateViewModel;

  /**
   * Parameter order must match the arguments the subclass passes; several adjacent parameters
   * share a type (AppCompatTextView, ImageButton), so a swapped pair would compile and bind the
   * wrong view.
   */
  protected FragmentGoogleMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout carInfoLayout, AppCompatTextView carName, AppCompatTextView coordinateType1,
      AppCompatTextView coordinateType2, ConstraintLayout copyDeviceCoordinates, ImageView copyImage,
      ImageView createRoute, LayoutEventHistoryBinding eventHistoryLayout,
      SimpleDraweeView findCar, ImageButton findMe, MapView googleMapView,
      AppCompatTextView gpsRestoredView, FrameLayout infoLayout, ConstraintLayout lbsInfoLayout,
      AppCompatTextView lbsInfoView, ConstraintLayout mapLayout,
      NoGpsModuleMessageBinding noGpsModuleMessage, FrameLayout offlineReasonLayout,
      AppCompatTextView offlineReasonView, ImageButton period, ConstraintLayout routeToCar,
      ImageButton speedTime, Toolbar toolbar, ImageButton trackEvents,
      ImageButton trackPickerAnchorView, TrackPickerBinding trackPickerLayout, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carInfoLayout = carInfoLayout;
    this.carName = carName;
    this.coordinateType1 = coordinateType1;
    this.coordinateType2 = coordinateType2;
    this.copyDeviceCoordinates = copyDeviceCoordinates;
    this.copyImage = copyImage;
    this.createRoute = createRoute;
    this.eventHistoryLayout = eventHistoryLayout;
    this.findCar = findCar;
    this.findMe = findMe;
    this.googleMapView = googleMapView;
    this.gpsRestoredView = gpsRestoredView;
    this.infoLayout = infoLayout;
    this.lbsInfoLayout = lbsInfoLayout;
    this.lbsInfoView = lbsInfoView;
    this.mapLayout = mapLayout;
    this.noGpsModuleMessage = noGpsModuleMessage;
    this.offlineReasonLayout = offlineReasonLayout;
    this.offlineReasonView = offlineReasonView;
    this.period = period;
    this.routeToCar = routeToCar;
    this.speedTime = speedTime;
    this.toolbar = toolbar;
    this.trackEvents = trackEvents;
    this.trackPickerAnchorView = trackPickerAnchorView;
    this.trackPickerLayout = trackPickerLayout;
    this.view = view;
  }

  /**
   * Abstract: the subclass decides how storing the model leads to a rebind.
   */
  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Set separately from the map view model, so either may be present without the other.
   */
  public abstract void setTrackViewModel(@Nullable TrackViewModel trackViewModel);

  @Nullable
  public TrackViewModel getTrackViewModel() {
    return mTrackViewModel;
  }

  /**
   * Like the other setters, null is accepted.
   */
  public abstract void setMapSettingsViewModel(@Nullable MapSettingsViewModel mapSettingsViewModel);

  @Nullable
  public MapSettingsViewModel getMapSettingsViewModel() {
    return mMapSettingsViewModel;
  }

  /**
   * Fourth independent slot; setting it does not touch the other three.
   */
  public abstract void setUiStateViewModel(@Nullable UiStateViewModel uiStateViewModel);

  @Nullable
  public UiStateViewModel getUiStateViewModel() {
    return mUiStateViewModel;
  }

  @NonNull
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the fragment_google_map layout id; the @Deprecated
    // overloads take the component as Object.
    return ViewDataBinding.<FragmentGoogleMapBinding>inflateInternal(inflater, R.layout.fragment_google_map, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container until it is
   * attached.
   */
  @NonNull
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGoogleMapBinding>inflateInternal(inflater, R.layout.fragment_google_map, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_google_map, using the default component.
   */
  public static FragmentGoogleMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentGoogleMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns the general ViewDataBinding type.
    return (FragmentGoogleMapBinding)bind(component, view, R.layout.fragment_google_map);
  }
}
