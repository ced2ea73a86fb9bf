/*
 * Gives typed access to the fragment_wiz_intro layout: a device-type title and three parallel
 * option groups, addNewDevice, deviceTransfer and here. Each group is a ConstraintLayout container
 * holding an icon and a checkbox image. A slot for an IntroViewModel is filled through the
 * abstract setViewModel. The static inflate overloads build the view tree from the layout resource
 * through ViewDataBinding.inflateInternal, and bind wraps a tree that is already inflated; the
 * overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public abstract class FragmentWizIntroBinding extends ViewDataBinding {
  /**
   * The checkboxes are ImageViews, not CompoundButtons, so any checked state is shown by the image
   * they display and is not held by the view.
   */
  @NonNull
  public final android.widget.ImageView addNewDeviceCheckbox;

  @NonNull
  public final android.widget.ImageView addNewDeviceIcon;

  /**
   * The ConstraintLayout of each group is the view that spans the whole option, apart from its
   * icon and checkbox children.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout addNewDeviceView;

  @NonNull
  public final android.widget.ImageView deviceTransferCheckbox;

  @NonNull
  public final android.widget.ImageView deviceTransferIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout deviceTransferView;

  /**
   * Title shown above the three option groups.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView deviceTypeTitle;

  @NonNull
  public final android.widget.ImageView hereCheckbox;

  @NonNull
  public final android.widget.ImageView hereIcon;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout hereView;

  /**
   * Nullable until setViewModel is called.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.intro.IntroViewModel mViewModel;

  /**
   * Views arrive in field order, grouped by option; _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected FragmentWizIntroBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView addNewDeviceCheckbox, android.widget.ImageView addNewDeviceIcon, androidx.constraintlayout.widget.ConstraintLayout addNewDeviceView, android.widget.ImageView deviceTransferCheckbox, android.widget.ImageView deviceTransferIcon, androidx.constraintlayout.widget.ConstraintLayout deviceTransferView, androidx.appcompat.widget.AppCompatTextView deviceTypeTitle, android.widget.ImageView hereCheckbox, android.widget.ImageView hereIcon, androidx.constraintlayout.widget.ConstraintLayout hereView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewDeviceCheckbox = addNewDeviceCheckbox;
    this.addNewDeviceIcon = addNewDeviceIcon;
    this.addNewDeviceView = addNewDeviceView;
    this.deviceTransferCheckbox = deviceTransferCheckbox;
    this.deviceTransferIcon = deviceTransferIcon;
    this.deviceTransferView = deviceTransferView;
    this.deviceTypeTitle = deviceTypeTitle;
    this.hereCheckbox = hereCheckbox;
    this.hereIcon = hereIcon;
    this.hereView = hereView;
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.intro.IntroViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.intro.IntroViewModel getViewModel() {
    // Returns the model stored last, or null before the first call.
    return mViewModel;
  }

  @NonNull
  public static FragmentWizIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; a non-null root also supplies layout
    // parameters for the top view.
    return ViewDataBinding.<FragmentWizIntroBinding>inflateInternal(inflater, R.layout.fragment_wiz_intro, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must place the returned root view itself.
    return ViewDataBinding.<FragmentWizIntroBinding>inflateInternal(inflater, R.layout.fragment_wiz_intro, null, false, component);
  }

  @NonNull
  public static FragmentWizIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the shared mapper builds, so the cast holds only for the
    // root view of fragment_wiz_intro.
    return (FragmentWizIntroBinding)bind(component, view, R.layout.fragment_wiz_intro);
  }
}
