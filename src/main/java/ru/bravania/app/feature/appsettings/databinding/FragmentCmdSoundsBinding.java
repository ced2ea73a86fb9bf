/*
 * Gives typed access to the fragment_cmd_sounds layout, plus a bindable CmdSoundViewModel. The
 * layout's views are four LinearLayouts, four AppCompatRadioButtons, a ringtoneName text view and
 * a toolbar. The static inflate methods build the tree from that layout id, and bind wraps an
 * existing tree. Each overload without a component supplies DataBindingUtil's default and forwards
 * to the deprecated overload. Setting the model is abstract, and getViewModel only reads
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

public abstract class FragmentCmdSoundsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout customLayout;

  /**
   * The four radio buttons are separate fields; nothing in this class links their checked states
   * to each other or to the LinearLayout fields.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton customRadio;

  @NonNull
  public final android.widget.LinearLayout defaultLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton defaultRadio;

  @NonNull
  public final android.widget.LinearLayout remoteKeyLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton remoteKeyRadio;

  /**
   * A plain text view reference; this class sets no text on it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView ringtoneName;

  @NonNull
  public final android.widget.LinearLayout silentLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatRadioButton silentRadio;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected ru.bravania.app.feature.appsettings.sound.CmdSoundViewModel mViewModel;

  /**
   * Argument order must match the subclass's call. The four LinearLayouts and the four radio
   * buttons each share a type, so a swap would compile but wire the wrong view.
   */
  protected FragmentCmdSoundsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout customLayout,
      androidx.appcompat.widget.AppCompatRadioButton customRadio,
      android.widget.LinearLayout defaultLayout,
      androidx.appcompat.widget.AppCompatRadioButton defaultRadio,
      android.widget.LinearLayout remoteKeyLayout,
      androidx.appcompat.widget.AppCompatRadioButton remoteKeyRadio,
      androidx.appcompat.widget.AppCompatTextView ringtoneName,
      android.widget.LinearLayout silentLayout,
      androidx.appcompat.widget.AppCompatRadioButton silentRadio,
      androidx.appcompat.widget.Toolbar toolbar) {
    // The base constructor records the root view and component before the final fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.customLayout = customLayout;
    this.customRadio = customRadio;
    this.defaultLayout = defaultLayout;
    this.defaultRadio = defaultRadio;
    this.remoteKeyLayout = remoteKeyLayout;
    this.remoteKeyRadio = remoteKeyRadio;
    this.ringtoneName = ringtoneName;
    this.silentLayout = silentLayout;
    this.silentRadio = silentRadio;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.appsettings.sound.CmdSoundViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.appsettings.sound.CmdSoundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCmdSoundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and keeps the caller's root and attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCmdSoundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only gives
    // layout parameters.
    return ViewDataBinding.<FragmentCmdSoundsBinding>inflateInternal(inflater, R.layout.fragment_cmd_sounds, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCmdSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component for the parentless form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCmdSoundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the returned root view is unattached and the caller must
    // add it.
    return ViewDataBinding.<FragmentCmdSoundsBinding>inflateInternal(inflater, R.layout.fragment_cmd_sounds, null, false, component);
  }

  public static FragmentCmdSoundsBinding bind(@NonNull View view) {
    // Wraps an existing view tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCmdSoundsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_cmd_sounds; the layout id picks the
    // matching binding.
    return (FragmentCmdSoundsBinding)bind(component, view, R.layout.fragment_cmd_sounds);
  }
}
