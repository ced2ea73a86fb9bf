/*
 * Gives typed access to the layout_app_update_ready_to_install layout: two MaterialButtons and a
 * title text view as final fields, plus an UpdateReadyToInstallViewModel variable. The inflate and
 * bind methods hand that layout id to ViewDataBinding, which returns the concrete subclass that
 * assigns the fields and implements setViewModel. A caller inflates or binds, then sets the view
 * model, and getViewModel reads back what was stored.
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

public abstract class LayoutAppUpdateReadyToInstallBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton cancel;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dialogTitle;

  @NonNull
  public final com.google.android.material.button.MaterialButton yesBtn;

  /**
   * Null until the subclass's setViewModel runs; this class only reads it in getViewModel.
   */
  @Bindable
  protected ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel mViewModel;

  protected LayoutAppUpdateReadyToInstallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton cancel,
      androidx.appcompat.widget.AppCompatTextView dialogTitle,
      com.google.android.material.button.MaterialButton yesBtn) {
    // The local field count is chosen by the subclass and tells the base class how many fields it
    // observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.dialogTitle = dialogTitle;
    this.yesBtn = yesBtn;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel viewModel);

  @Nullable
  public ru.bravania.app.inapppopup.appupdate.UpdateReadyToInstallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutAppUpdateReadyToInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so both three-argument and four-argument calls
    // inflate identically.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppUpdateReadyToInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes only layout parameters and the caller adds the
    // view.
    return ViewDataBinding.<LayoutAppUpdateReadyToInstallBinding>inflateInternal(inflater, R.layout.layout_app_update_ready_to_install, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAppUpdateReadyToInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAppUpdateReadyToInstallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the returned root is free for the caller to place, for example as
    // dialog content.
    return ViewDataBinding.<LayoutAppUpdateReadyToInstallBinding>inflateInternal(inflater, R.layout.layout_app_update_ready_to_install, null, false, component);
  }

  public static LayoutAppUpdateReadyToInstallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAppUpdateReadyToInstallBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view inflated from this layout; the library's ViewDataBinding result is
    // cast to this type.
    return (LayoutAppUpdateReadyToInstallBinding)bind(component, view, R.layout.layout_app_update_ready_to_install);
  }
}
