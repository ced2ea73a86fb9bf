/*
 * Holds typed references to the log settings switch and toolbar and to the LogSettingsViewModel
 * the layout binds to. Each static inflate or bind overload reaches ViewDataBinding with the
 * fragment_log_settings layout id, and the concrete binding created there sets the two view fields
 * through the protected constructor. setViewModel, implemented by that subclass, stores the model
 * in mViewModel for the expressions to read.
 */
package ru.bravania.app.feature.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import ru.bravania.app.feature.feedback.log.LogSettingsViewModel;
import ru.bravania.app.feature.feedback.R;

public abstract class FragmentLogSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat logsModeSwitch;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bindable, so a replacement can be announced to observers; it is null until setViewModel stores
   * a value.
   */
  @Bindable
  protected LogSettingsViewModel mViewModel;

  /**
   * The local field count is the number of observable values the subclass tracks.
   */
  protected FragmentLogSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat logsModeSwitch,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logsModeSwitch = logsModeSwitch;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LogSettingsViewModel viewModel);

  @Nullable
  public LogSettingsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the tree is added to root.
   */
  @NonNull
  public static FragmentLogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads pass an explicit binding component straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentLogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogSettingsBinding>inflateInternal(inflater, R.layout.fragment_log_settings, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the caller attaches binding.getRoot() itself.
   */
  @NonNull
  public static FragmentLogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLogSettingsBinding>inflateInternal(inflater, R.layout.fragment_log_settings, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_log_settings.
   */
  @NonNull
  public static FragmentLogSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLogSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLogSettingsBinding)bind(component, view, R.layout.fragment_log_settings);
  }
}
