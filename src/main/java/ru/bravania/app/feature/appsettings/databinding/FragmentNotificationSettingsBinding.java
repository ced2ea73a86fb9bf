/*
 * Declares typed view fields for the notification settings layout, which has text views, two
 * ConstraintLayout rows, a SwitchCompat and a toolbar. It also holds a bindable
 * NotificationSettingsViewModel and static factories for fragment_notification_settings. The views
 * are fixed at construction from what a subclass passes in. The model is written only through the
 * abstract setViewModel and read back by getViewModel. Factories without a component forward to
 * the ones using DataBindingUtil's default component.
 */
package ru.bravania.app.feature.appsettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.appsettings.R;

public abstract class FragmentNotificationSettingsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView itemTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView notificationRingtone;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout notificationSoundLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView vibro;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout vibroLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat vibroSwitch;

  /**
   * Bindable field written by subclasses through setViewModel and returned as is by getViewModel.
   */
  @Bindable
  protected ru.bravania.app.feature.appsettings.sound.NotificationSettingsViewModel mViewModel;

  protected FragmentNotificationSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView itemTitle,
      androidx.appcompat.widget.AppCompatTextView notificationRingtone,
      androidx.constraintlayout.widget.ConstraintLayout notificationSoundLayout,
      androidx.appcompat.widget.Toolbar toolbar,
      androidx.appcompat.widget.AppCompatTextView vibro,
      androidx.constraintlayout.widget.ConstraintLayout vibroLayout,
      androidx.appcompat.widget.SwitchCompat vibroSwitch) {
    // The base class sizes its observed-field table from _localFieldCount before the views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.notificationRingtone = notificationRingtone;
    this.notificationSoundLayout = notificationSoundLayout;
    this.toolbar = toolbar;
    this.vibro = vibro;
    this.vibroLayout = vibroLayout;
    this.vibroSwitch = vibroSwitch;
  }

  /**
   * Left to the subclass, which decides how storing the model marks bindings as dirty.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.appsettings.sound.NotificationSettingsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.appsettings.sound.NotificationSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view comes back
    // unattached.
    return ViewDataBinding.<FragmentNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_notification_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<FragmentNotificationSettingsBinding>inflateInternal(inflater, R.layout.fragment_notification_settings, null, false, component);
  }

  public static FragmentNotificationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type built for the view; the result is cast to this class.
    return (FragmentNotificationSettingsBinding)bind(component, view, R.layout.fragment_notification_settings);
  }
}
