/*
 * Base binding for the critical app-update dialog. It holds eight views as public final fields,
 * plus two bindable variables: a Boolean telling whether the update is already downloaded, and a
 * CriticalAppUpdateViewModel. The setters for both variables are abstract, so the concrete binding
 * decides how a new value reaches the views, while the getters just return the protected fields.
 * Instances come either from the inflate overloads, which inflate
 * fragment_dialog_critical_app_update, or from bind on an existing view. The overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

import ru.bravania.app.appupdate.CriticalAppUpdateViewModel;

/**
 * Binding for the critical app-update dialog: title, description, update button and the download progress.
 */
public abstract class FragmentDialogCriticalAppUpdateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final MaterialButton updateButton;

  @NonNull
  public final AppCompatTextView updateDesc;

  @NonNull
  public final ProgressBar updateProgress;

  @NonNull
  public final AppCompatTextView updateProgressDesc;

  @NonNull
  public final AppCompatTextView updateProgressPercent;

  @NonNull
  public final AppCompatTextView updateTitle;

  /**
   * Boxed, so it can hold null as well as true and false. Java starts it at null, and code reading
   * it must not unbox it blindly.
   */
  @Bindable
  protected Boolean mUpdateAlreadyDownloaded;

  /**
   * Starts as null, like the flag above. getViewModel returns whatever this field holds at the
   * moment.
   */
  @Bindable
  protected CriticalAppUpdateViewModel mViewModel;

  /**
   * The eight views are positional arguments, so the caller must pass them in exactly this order.
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentDialogCriticalAppUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, LinearLayout progressContainer, MaterialButton updateButton, AppCompatTextView updateDesc, ProgressBar updateProgress, AppCompatTextView updateProgressDesc, AppCompatTextView updateProgressPercent, AppCompatTextView updateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.progressContainer = progressContainer;
    this.updateButton = updateButton;
    this.updateDesc = updateDesc;
    this.updateProgress = updateProgress;
    this.updateProgressDesc = updateProgressDesc;
    this.updateProgressPercent = updateProgressPercent;
    this.updateTitle = updateTitle;
  }

  /**
   * Abstract: this class declares no effect on the views. It only keeps the field that
   * getUpdateAlreadyDownloaded reads.
   */
  public abstract void setUpdateAlreadyDownloaded(@Nullable Boolean updateAlreadyDownloaded);

  @Nullable
  public Boolean getUpdateAlreadyDownloaded() {
    return mUpdateAlreadyDownloaded;
  }

  /**
   * Abstract for the same reason as setUpdateAlreadyDownloaded. getViewModel only reads
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable CriticalAppUpdateViewModel viewModel);

  @Nullable
  public CriticalAppUpdateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDialogCriticalAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so both three-argument paths end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogCriticalAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding of the new root. The
    // parent supplies layout params, and attachToRoot decides whether the root is added to it.
    return ViewDataBinding.<FragmentDialogCriticalAppUpdateBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_critical_app_update, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogCriticalAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogCriticalAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the root is detached and gets no layout params from a parent.
    return ViewDataBinding.<FragmentDialogCriticalAppUpdateBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_critical_app_update, null, false, component);
  }

  public static FragmentDialogCriticalAppUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogCriticalAppUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding class is chosen by this layout id, and the result is cast to this type.
    return (FragmentDialogCriticalAppUpdateBinding)bind(component, view, ru.bravania.app.R.layout.fragment_dialog_critical_app_update);
  }
}
