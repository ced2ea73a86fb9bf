/*
 * Declares the typed binding for the widget_preview layout. It exposes each view in that layout as
 * a public final field and holds the WidgetSettingsViewModel used to bind it. Subclasses supply
 * setViewModel and the binding logic. The static inflate and bind methods create or attach an
 * instance by passing the widget_preview layout id to the data binding library, using the default
 * binding component unless the deprecated overloads are given one.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.bravania.app.feature.appsettings.R;
import ru.bravania.app.feature.appsettings.widget.WidgetSettingsViewModel;

/**
 * Abstract, so an instance is obtained through inflate or bind, which return the concrete subclass
 * chosen by the data binding library for this layout.
 */
public abstract class WidgetPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final TextView batteryValue;

  @NonNull
  public final ImageView bleOnline;

  @NonNull
  public final ImageButton cmdFirstControl;

  @NonNull
  public final RelativeLayout cmdFirstLayout;

  @NonNull
  public final ImageButton cmdSecondControl;

  @NonNull
  public final RelativeLayout cmdSecondLayout;

  @NonNull
  public final ImageButton cmdSettingsControl;

  @NonNull
  public final RelativeLayout commandsLayout;

  @NonNull
  public final ImageButton configButton;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView engineTempIcon;

  @NonNull
  public final LinearLayout engineTempLayout;

  @NonNull
  public final TextView engineTempValue;

  @NonNull
  public final ImageView guard;

  @NonNull
  public final ImageView onlineStatus;

  @NonNull
  public final ImageButton openAppButton;

  @NonNull
  public final ImageView rStartIcon;

  @NonNull
  public final TextView rStartValue;

  @NonNull
  public final ImageView sim1BalanceIcon;

  @NonNull
  public final LinearLayout sim1BalanceLayout;

  @NonNull
  public final TextView sim1BalanceValue;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final ImageView statusHandsFree;

  @NonNull
  public final ImageView statusKey;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final ImageView statusNeutral;

  @NonNull
  public final ImageView statusParking;

  @NonNull
  public final ImageButton updateButton;

  @NonNull
  public final LinearLayout updateButtonLayout;

  @NonNull
  public final TextView updateTime;

  /**
   * A Fresco drawee view, so the vehicle image can be loaded through that library rather than set
   * as a plain image.
   */
  @NonNull
  public final SimpleDraweeView vehicle;

  @NonNull
  public final RelativeLayout vehicleLayout;

  @NonNull
  public final ImageView webastoIcon;

  @NonNull
  public final TextView webastoValue;

  @NonNull
  public final ImageView widgetBackground;

  @Bindable
  protected WidgetSettingsViewModel mViewModel;

  /**
   * Receives each view already located by the subclass and stores it in the matching final field.
   * _localFieldCount is the number of observed fields the subclass tracks.
   */
  protected WidgetPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView batteryIcon, LinearLayout batteryLayout, TextView batteryValue,
      ImageView bleOnline, ImageButton cmdFirstControl, RelativeLayout cmdFirstLayout,
      ImageButton cmdSecondControl, RelativeLayout cmdSecondLayout,
      ImageButton cmdSettingsControl, RelativeLayout commandsLayout, ImageButton configButton,
      TextView deviceName, ImageView engineTempIcon, LinearLayout engineTempLayout,
      TextView engineTempValue, ImageView guard, ImageView onlineStatus, ImageButton openAppButton,
      ImageView rStartIcon, TextView rStartValue, ImageView sim1BalanceIcon,
      LinearLayout sim1BalanceLayout, TextView sim1BalanceValue, LinearLayout stateLayout,
      ImageView statusHandsFree, ImageView statusKey, LinearLayout statusLayout,
      ImageView statusNeutral, ImageView statusParking, ImageButton updateButton,
      LinearLayout updateButtonLayout, TextView updateTime, SimpleDraweeView vehicle,
      RelativeLayout vehicleLayout, ImageView webastoIcon, TextView webastoValue,
      ImageView widgetBackground) {
    // The base class needs the local field count to size its per-slot listener storage before any
    // LiveData or child binding is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryIcon = batteryIcon;
    this.batteryLayout = batteryLayout;
    this.batteryValue = batteryValue;
    this.bleOnline = bleOnline;
    this.cmdFirstControl = cmdFirstControl;
    this.cmdFirstLayout = cmdFirstLayout;
    this.cmdSecondControl = cmdSecondControl;
    this.cmdSecondLayout = cmdSecondLayout;
    this.cmdSettingsControl = cmdSettingsControl;
    this.commandsLayout = commandsLayout;
    this.configButton = configButton;
    this.deviceName = deviceName;
    this.engineTempIcon = engineTempIcon;
    this.engineTempLayout = engineTempLayout;
    this.engineTempValue = engineTempValue;
    this.guard = guard;
    this.onlineStatus = onlineStatus;
    this.openAppButton = openAppButton;
    this.rStartIcon = rStartIcon;
    this.rStartValue = rStartValue;
    this.sim1BalanceIcon = sim1BalanceIcon;
    this.sim1BalanceLayout = sim1BalanceLayout;
    this.sim1BalanceValue = sim1BalanceValue;
    this.stateLayout = stateLayout;
    this.statusHandsFree = statusHandsFree;
    this.statusKey = statusKey;
    this.statusLayout = statusLayout;
    this.statusNeutral = statusNeutral;
    this.statusParking = statusParking;
    this.updateButton = updateButton;
    this.updateButtonLayout = updateButtonLayout;
    this.updateTime = updateTime;
    this.vehicle = vehicle;
    this.vehicleLayout = vehicleLayout;
    this.webastoIcon = webastoIcon;
    this.webastoValue = webastoValue;
    this.widgetBackground = widgetBackground;
  }

  /**
   * Each subclass decides which dirty bits to set and when to request a rebind.
   */
  public abstract void setViewModel(@Nullable WidgetSettingsViewModel viewModel);

  @Nullable
  public WidgetSettingsViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates widget_preview into root. With attachToRoot false the parent is used only for
    // layout parameters, and the view is not added to it.
    return ViewDataBinding.<WidgetPreviewBinding>inflateInternal(inflater, R.layout.widget_preview, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the resulting root view to a container
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the view is created detached and without parent layout
    // parameters.
    return ViewDataBinding.<WidgetPreviewBinding>inflateInternal(inflater, R.layout.widget_preview, null, false, component);
  }

  public static WidgetPreviewBinding bind(@NonNull View view) {
    // For a view already inflated from widget_preview: it wraps the view in a binding instead of
    // inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the widget_preview layout, since the lookup is keyed by
    // that layout id.
    return (WidgetPreviewBinding)bind(component, view, R.layout.widget_preview);
  }
}
