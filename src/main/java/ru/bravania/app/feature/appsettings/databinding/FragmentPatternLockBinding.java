/*
 * Gives typed access to the fragment_pattern_lock layout: two text views, the pattern view and the
 * toolbar are final fields, and a SecuritySettingsFeatureViewModel is held as the layout variable.
 * Every static inflate or bind method ends in ViewDataBinding.inflateInternal or bind with that
 * layout id. That call returns the concrete subclass, which fills the fields in its constructor
 * and implements setViewModel. Callers first inflate or bind, then set the view model. The view
 * fields never change after construction.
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

public abstract class FragmentPatternLockBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView patternLockAlert;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView patternLockEnter;

  @NonNull
  public final ru.bravania.app.ui.PatternLockViewApp patternLockView;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Stays null until the subclass's setViewModel stores a value, so getViewModel returns null
   * before that call.
   */
  @Bindable
  protected ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel mViewModel;

  protected FragmentPatternLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView patternLockAlert,
      androidx.appcompat.widget.AppCompatTextView patternLockEnter,
      ru.bravania.app.ui.PatternLockViewApp patternLockView,
      androidx.appcompat.widget.Toolbar toolbar) {
    // The local field count passed here sizes the set of observed fields in the base class; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.patternLockAlert = patternLockAlert;
    this.patternLockEnter = patternLockEnter;
    this.patternLockView = patternLockView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.securitysettings.SecuritySettingsFeatureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPatternLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, so this overload and the four-argument
    // one inflate the same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPatternLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters and the caller adds
    // the view itself.
    return ViewDataBinding.<FragmentPatternLockBinding>inflateInternal(inflater, R.layout.fragment_pattern_lock, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPatternLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root has no layout parameters
    // from a container.
    return ViewDataBinding.<FragmentPatternLockBinding>inflateInternal(inflater, R.layout.fragment_pattern_lock, null, false, component);
  }

  public static FragmentPatternLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPatternLockBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_pattern_lock; the library returns a
    // ViewDataBinding, which is cast to this type.
    return (FragmentPatternLockBinding)bind(component, view, R.layout.fragment_pattern_lock);
  }
}
