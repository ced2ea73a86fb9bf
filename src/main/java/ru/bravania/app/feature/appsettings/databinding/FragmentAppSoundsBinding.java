/*
 * Exposes the views of the fragment_app_sounds layout as final typed fields, together with a
 * bindable AppSoundViewModel. The views are text labels, switches, constraint containers, a series
 * of CmdSoundLayout rows, a reset MaterialButton and two plain View children. Callers get an
 * instance through inflate, which builds the view tree from the layout, or through bind, which
 * wraps a tree that already exists. Each variant without a component fills in DataBindingUtil's
 * default and forwards to the deprecated overload. The view model setter is abstract, so storing
 * the model and scheduling a rebind belong to a subclass, while getViewModel only reads
 * mViewModel.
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

public abstract class FragmentAppSoundsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView appSounds;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView appSoundsDescr;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout appSoundsLayout;

  /**
   * appSoundsSwitch, backgroundSoundsSwitch and cmdVibroSwitch are SwitchCompat widgets; this
   * class only holds them and wires no listener or value to them.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat appSoundsSwitch;

  @NonNull
  public final android.widget.TextView appSoundsTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView backgroundSounds;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView backgroundSoundsDescr;

  /**
   * Typed only as View, like view4, so callers need a cast to use any widget-specific method.
   */
  @NonNull
  public final android.view.View backgroundSoundsDivider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout backgroundSoundsLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat backgroundSoundsSwitch;

  /**
   * The CmdSoundLayout fields are typed as the custom row class, so callers can call that class's
   * own methods on each row without a cast.
   */
  @NonNull
  public final ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdArmItem;

  @NonNull
  public final ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdDisarmItem;

  @NonNull
  public final ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdEngineStartItem;

  @NonNull
  public final ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdEngineStopItem;

  @NonNull
  public final ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdFailedItem;

  @NonNull
  public final ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdHornItem;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cmdLayout;

  @NonNull
  public final ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdPanicItem;

  @NonNull
  public final ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdStartItem;

  @NonNull
  public final ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdTrunkItem;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView cmdVibro;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cmdVibroLayout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat cmdVibroSwitch;

  @NonNull
  public final ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdWebastoItem;

  @NonNull
  public final com.google.android.material.button.MaterialButton resetSoundSettings;

  @NonNull
  public final android.view.View view4;

  /**
   * Stays null until the subclass's setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected ru.bravania.app.feature.appsettings.sound.AppSoundViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes its looked-up views.
   * Swapping two parameters of the same type, such as two CmdSoundLayout rows or two
   * SwitchCompats, would still compile but would wire the wrong view to a field.
   */
  protected FragmentAppSoundsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView appSounds,
      androidx.appcompat.widget.AppCompatTextView appSoundsDescr,
      androidx.constraintlayout.widget.ConstraintLayout appSoundsLayout,
      androidx.appcompat.widget.SwitchCompat appSoundsSwitch,
      android.widget.TextView appSoundsTitle,
      androidx.appcompat.widget.AppCompatTextView backgroundSounds,
      androidx.appcompat.widget.AppCompatTextView backgroundSoundsDescr,
      android.view.View backgroundSoundsDivider,
      androidx.constraintlayout.widget.ConstraintLayout backgroundSoundsLayout,
      androidx.appcompat.widget.SwitchCompat backgroundSoundsSwitch,
      ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdArmItem,
      ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdDisarmItem,
      ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdEngineStartItem,
      ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdEngineStopItem,
      ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdFailedItem,
      ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdHornItem,
      androidx.constraintlayout.widget.ConstraintLayout cmdLayout,
      ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdPanicItem,
      ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdStartItem,
      ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdTrunkItem,
      androidx.appcompat.widget.AppCompatTextView cmdVibro,
      androidx.constraintlayout.widget.ConstraintLayout cmdVibroLayout,
      androidx.appcompat.widget.SwitchCompat cmdVibroSwitch,
      ru.bravania.app.feature.appsettings.sound.view.CmdSoundLayout cmdWebastoItem,
      com.google.android.material.button.MaterialButton resetSoundSettings,
      android.view.View view4) {
    // The base constructor runs first, so the root view and binding component are recorded before
    // any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.appSounds = appSounds;
    this.appSoundsDescr = appSoundsDescr;
    this.appSoundsLayout = appSoundsLayout;
    this.appSoundsSwitch = appSoundsSwitch;
    this.appSoundsTitle = appSoundsTitle;
    this.backgroundSounds = backgroundSounds;
    this.backgroundSoundsDescr = backgroundSoundsDescr;
    this.backgroundSoundsDivider = backgroundSoundsDivider;
    this.backgroundSoundsLayout = backgroundSoundsLayout;
    this.backgroundSoundsSwitch = backgroundSoundsSwitch;
    this.cmdArmItem = cmdArmItem;
    this.cmdDisarmItem = cmdDisarmItem;
    this.cmdEngineStartItem = cmdEngineStartItem;
    this.cmdEngineStopItem = cmdEngineStopItem;
    this.cmdFailedItem = cmdFailedItem;
    this.cmdHornItem = cmdHornItem;
    this.cmdLayout = cmdLayout;
    this.cmdPanicItem = cmdPanicItem;
    this.cmdStartItem = cmdStartItem;
    this.cmdTrunkItem = cmdTrunkItem;
    this.cmdVibro = cmdVibro;
    this.cmdVibroLayout = cmdVibroLayout;
    this.cmdVibroSwitch = cmdVibroSwitch;
    this.cmdWebastoItem = cmdWebastoItem;
    this.resetSoundSettings = resetSoundSettings;
    this.view4 = view4;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.appsettings.sound.AppSoundViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.appsettings.sound.AppSoundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppSoundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component and keeps the caller's root and attachToRoot choices.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSoundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_app_sounds. When attachToRoot is true the new tree is added to root;
    // otherwise root only provides layout parameters.
    return ViewDataBinding.<FragmentAppSoundsBinding>inflateInternal(inflater, R.layout.fragment_app_sounds, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component for the parentless form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppSoundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the returned root view is not attached and layout
    // parameters from a parent are not applied.
    return ViewDataBinding.<FragmentAppSoundsBinding>inflateInternal(inflater, R.layout.fragment_app_sounds, null, false, component);
  }

  public static FragmentAppSoundsBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppSoundsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_app_sounds; the layout id selects the
    // matching binding.
    return (FragmentAppSoundsBinding)bind(component, view, R.layout.fragment_app_sounds);
  }
}
