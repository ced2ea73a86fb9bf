/*
 * Gives typed access to the views of the fragment_yandex_map layout, which holds a Yandex MapKit
 * map with its surrounding buttons, text views and panels. The same class holds three bindable
 * view models: map, track and UI state. The static inflate and bind methods all funnel into
 * ViewDataBinding with this layout's id. The base class builds the concrete subclass, whose
 * constructor passes every view to the protected constructor here. Setting the view models is left
 * to that subclass; this class only stores the references and returns them from the getters.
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
import com.yandex.mapkit.mapview.MapView;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.map.MapViewModel;
import ru.bravania.app.feature.device.map.TrackViewModel;
import ru.bravania.app.feature.device.state.UiStateViewModel;

public abstract class FragmentYandexMapBinding extends ViewDataBinding {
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
   * This and the other included-layout fields (noGpsModuleMessage, trackPickerLayout) are binding
   * objects of their own rather than views, so their inner views are reached through them.
   */
  @NonNull
  public final LayoutEventHistoryBinding eventHistoryLayout;

  @NonNull
  public final SimpleDraweeView findCar;

  @NonNull
  public final ImageButton findMe;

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

  @NonNull
  public final TrackPickerBinding trackPickerLayout;

  /**
   * A plain View reference with no narrower type given by the layout.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageView yandexLogo;

  @NonNull
  public final MapView yandexMapView;

  /**
   * These three protected fields are written only by the subclass's setters; the getters below
   * just read them, and each stays null until its setter runs.
   */
  @Bindable
  protected MapViewModel mViewModel;

  @Bindable
  protected TrackViewModel mTrackViewModel;

  @Bindable
  protected UiStateViewModel mUiStateViewModel;

  /**
   * Only stores what the subclass hands in, in parameter order. _localFieldCount tells the base
   * class how many observable slots the subclass reserves.
   */
  protected FragmentYandexMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout carInfoLayout, AppCompatTextView carName,
      AppCompatTextView coordinateType1, AppCompatTextView coordinateType2,
      ConstraintLayout copyDeviceCoordinates, ImageView copyImage, ImageView createRoute,
      LayoutEventHistoryBinding eventHistoryLayout, SimpleDraweeView findCar, ImageButton findMe,
      AppCompatTextView gpsRestoredView, FrameLayout infoLayout, ConstraintLayout lbsInfoLayout,
      AppCompatTextView lbsInfoView, ConstraintLayout mapLayout,
      NoGpsModuleMessageBinding noGpsModuleMessage, FrameLayout offlineReasonLayout,
      AppCompatTextView offlineReasonView, ImageButton period, ConstraintLayout routeToCar,
      ImageButton speedTime, Toolbar toolbar, ImageButton trackEvents,
      ImageButton trackPickerAnchorView, TrackPickerBinding trackPickerLayout, View view,
      ImageView yandexLogo, MapView yandexMapView) {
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
    this.yandexLogo = yandexLogo;
    this.yandexMapView = yandexMapView;
  }

  /**
   * Abstract, because recording the change and scheduling a rebind belong to the generated
   * subclass.
   */
  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  /**
   * Returns the stored reference, or null if no map view model has been set.
   */
  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTrackViewModel(@Nullable TrackViewModel trackViewModel);

  /**
   * Returns the stored track view model, or null before one is set.
   */
  @Nullable
  public TrackViewModel getTrackViewModel() {
    return mTrackViewModel;
  }

  public abstract void setUiStateViewModel(@Nullable UiStateViewModel uiStateViewModel);

  /**
   * Returns the stored UI state view model, or null before one is set.
   */
  @Nullable
  public UiStateViewModel getUiStateViewModel() {
    return mUiStateViewModel;
  }

  /**
   * Uses the default binding component. The parent supplies layout parameters, and the root is
   * attached to it only when attachToParent is true.
   */
  @NonNull
  public static FragmentYandexMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overload without a component. It passes the component object
   * straight to inflateInternal together with this layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentYandexMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentYandexMapBinding>inflateInternal(inflater, R.layout.fragment_yandex_map, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * unattached.
   */
  @NonNull
  public static FragmentYandexMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentYandexMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument path, but with a null parent and attachToParent fixed at
    // false.
    return ViewDataBinding.<FragmentYandexMapBinding>inflateInternal(inflater, R.layout.fragment_yandex_map, null, false, component);
  }

  /**
   * Binds an already inflated view, which must be the root of fragment_yandex_map, using the
   * default component.
   */
  public static FragmentYandexMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentYandexMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is looked up by layout id and returns a general binding, so the cast narrows
    // it to this type.
    return (FragmentYandexMapBinding)bind(component, view, R.layout.fragment_yandex_map);
  }
}
