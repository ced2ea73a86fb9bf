/*
 * Gives typed access to the views of the update-available dialog layout, which are a title, a
 * description, a content container, and cancel and confirm buttons, plus one bindable
 * UpdateAvailableViewModel. The static inflate methods build fragment_dialog_app_update_available
 * and return its binding, and bind wraps a view tree already built from that layout. setViewModel
 * is abstract, so a subclass decides which views follow the view model; getViewModel returns the
 * last stored value, or null before the first set.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ru.bravania.app.inapppopup.appupdate.UpdateAvailableViewModel;

public abstract class FragmentDialogAppUpdateAvailableBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final AppCompatTextView dialogDesc;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final MaterialButton yesBtn;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it starts as null.
   */
  @Bindable
  protected UpdateAvailableViewModel mViewModel;

  /**
   * Stores the views that the subclass found in the layout; the base class receives the binding
   * component, the root and the number of observable slots.
   */
  protected FragmentDialogAppUpdateAvailableBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cancel, RelativeLayout content,
      AppCompatTextView dialogDesc, AppCompatTextView dialogTitle, MaterialButton yesBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.dialogDesc = dialogDesc;
    this.dialogTitle = dialogTitle;
    this.yesBtn = yesBtn;
  }

  public abstract void setViewModel(@Nullable UpdateAvailableViewModel viewModel);

  @Nullable
  public UpdateAvailableViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static FragmentDialogAppUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogAppUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogAppUpdateAvailableBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_app_update_available, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogAppUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the returned root view stands on its own.
   */
  @Deprecated
  @NonNull
  public static FragmentDialogAppUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogAppUpdateAvailableBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_app_update_available, null, false, component);
  }

  /**
   * Wraps an existing view tree of this layout instead of inflating a new one, using the default
   * binding component.
   */
  public static FragmentDialogAppUpdateAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogAppUpdateAvailableBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDialogAppUpdateAvailableBinding)bind(component, view, ru.bravania.app.R.layout.fragment_dialog_app_update_available);
  }
}
