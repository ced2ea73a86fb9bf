/*
 * Declares the typed binding for the widget preview layout: a final reference for each view with
 * an id, the bindable WidgetSettingsViewModel, and static factories. inflate builds
 * R.layout.widget_config_widget_preview through ViewDataBinding.inflateInternal, and bind wraps a
 * view of that layout that is already inflated. Both return the concrete subclass, which passes
 * the views into the protected constructor and implements setViewModel. Overloads that take no
 * component use DataBindingUtil.getDefaultComponent().
 */
package ru.bravania.app.feature.widgetconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.bravania.app.feature.widgetconfig.R;
import ru.bravania.app.feature.widgetconfig.main.WidgetSettingsViewModel;

public abstract class WidgetConfigWidgetPreviewBinding extends ViewDataBinding {
  /**
   * The view fields are set only once, in the constructor. Their NonNull annotations tell callers
   * each reference is present, so code can use them without null checks.
   */
  @NonNull
  public final SimpleDraweeView allCommandsControl;

  @NonNull
  public final AppCompatImageButton batteryIcon;

  @NonNull
  public final LinearLayout batteryLayout;

  @NonNull
  public final AppCompatTextView batteryValue;

  @NonNull
  public final AppCompatImageView bleOnline;

  @NonNull
  public final SimpleDraweeView cmdFirstControl;

  @NonNull
  public final SimpleDraweeView cmdSecondControl;

  @NonNull
  public final AppCompatImageButton cmdSettingsControl;

  @NonNull
  public final SimpleDraweeView cmdThirdControl;

  @NonNull
  public final LinearLayout commandsLayout;

  @NonNull
  public final AppCompatImageButton configButton;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatImageButton engineTempIcon;

  @NonNull
  public final LinearLayout engineTempLayout;

  @NonNull
  public final AppCompatTextView engineTempValue;

  @NonNull
  public final AppCompatImageView guard;

  @NonNull
  public final AppCompatImageView onlineStatus;

  @NonNull
  public final AppCompatImageButton openAppButton;

  @NonNull
  public final AppCompatImageView rStartIcon;

  @NonNull
  public final AppCompatTextView rStartValue;

  @NonNull
  public final AppCompatImageButton sim1BalanceIcon;

  @NonNull
  public final LinearLayout sim1BalanceLayout;

  @NonNull
  public final AppCompatTextView sim1BalanceValue;

  @NonNull
  public final LinearLayout stateLayout;

  @NonNull
  public final AppCompatImageView statusHandsFree;

  @NonNull
  public final AppCompatImageView statusKey;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final AppCompatImageView statusNeutral;

  @NonNull
  public final AppCompatImageView statusParking;

  @NonNull
  public final AppCompatImageButton updateButton;

  @NonNull
  public final LinearLayout updateButtonLayout;

  @NonNull
  public final AppCompatTextView updateTime;

  @NonNull
  public final SimpleDraweeView vehicle;

  @NonNull
  public final RelativeLayout vehicleLayout;

  @NonNull
  public final AppCompatImageView webastoIcon;

  @NonNull
  public final AppCompatTextView webastoValue;

  @NonNull
  public final AppCompatImageView widgetBackground;

  /**
   * Holds the view model last passed to setViewModel. Bindable gives it a property id, which the
   * subclass reports through notifyPropertyChanged when the model is replaced.
   */
  @Bindable
  protected WidgetSettingsViewModel mViewModel;

  protected WidgetConfigWidgetPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView allCommandsControl, AppCompatImageButton batteryIcon,
      LinearLayout batteryLayout, AppCompatTextView batteryValue, AppCompatImageView bleOnline,
      SimpleDraweeView cmdFirstControl, SimpleDraweeView cmdSecondControl,
      AppCompatImageButton cmdSettingsControl, SimpleDraweeView cmdThirdControl,
      LinearLayout commandsLayout, AppCompatImageButton configButton,
      AppCompatTextView deviceName, AppCompatImageButton engineTempIcon,
      LinearLayout engineTempLayout, AppCompatTextView engineTempValue, AppCompatImageView guard,
      AppCompatImageView onlineStatus, AppCompatImageButton openAppButton,
      AppCompatImageView rStartIcon, AppCompatTextView rStartValue,
      AppCompatImageButton sim1BalanceIcon, LinearLayout sim1BalanceLayout,
      AppCompatTextView sim1BalanceValue, LinearLayout stateLayout,
      AppCompatImageView statusHandsFree, AppCompatImageView statusKey, LinearLayout statusLayout,
      AppCompatImageView statusNeutral, AppCompatImageView statusParking,
      AppCompatImageButton updateButton, LinearLayout updateButtonLayout,
      AppCompatTextView updateTime, SimpleDraweeView vehicle, RelativeLayout vehicleLayout,
      AppCompatImageView webastoIcon, AppCompatTextView webastoValue,
      AppCompatImageView widgetBackground) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks; the
    // preview implementation passes 1, for the widgetSettings LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.allCommandsControl = allCommandsControl;
    this.batteryIcon = batteryIcon;
    this.batteryLayout = batteryLayout;
    this.batteryValue = batteryValue;
    this.bleOnline = bleOnline;
    this.cmdFirstControl = cmdFirstControl;
    this.cmdSecondControl = cmdSecondControl;
    this.cmdSettingsControl = cmdSettingsControl;
    this.cmdThirdControl = cmdThirdControl;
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
   * The implementation stores the model, marks it dirty and requests a rebind. A null model is
   * accepted, and the next bind then shows default values.
   */
  public abstract void setViewModel(@Nullable WidgetSettingsViewModel viewModel);

  @Nullable
  public WidgetSettingsViewModel getViewModel() {
    // Returns null until setViewModel has been called, and again after it is called with null.
    return mViewModel;
  }

  @NonNull
  public static WidgetConfigWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout parameters and attachToRoot decides whether the
    // new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetConfigWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id and returns the binding the library creates for it, typed as this
    // class.
    return ViewDataBinding.<WidgetConfigWidgetPreviewBinding>inflateInternal(inflater, R.layout.widget_config_widget_preview, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetConfigWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view is inflated without a container and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetConfigWidgetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the three-argument form with root null and attachToRoot false.
    return ViewDataBinding.<WidgetConfigWidgetPreviewBinding>inflateInternal(inflater, R.layout.widget_config_widget_preview, null, false, component);
  }

  @NonNull
  public static WidgetConfigWidgetPreviewBinding bind(@NonNull View view) {
    // view should be the root of an inflated widget_config_widget_preview layout, because the
    // lookup is made by that layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetConfigWidgetPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding from the view and the layout id, and the cast narrows that
    // result to this class.
    return (WidgetConfigWidgetPreviewBinding)bind(component, view, R.layout.widget_config_widget_preview);
  }
}
