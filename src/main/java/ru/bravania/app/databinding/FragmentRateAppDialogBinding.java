/*
 * Exposes the views of the rate-app dialog layout as typed final fields and holds the
 * RateAppViewModel that the layout binds to. Callers get an instance through the static inflate or
 * bind methods. All of them resolve to the same fragment_rate_app_dialog resource and differ only
 * in parent handling and in which binding component they pass. The subclass supplies setViewModel
 * and the binding work itself.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ru.bravania.app.R;
import ru.bravania.app.inapppopup.rate.RateAppViewModel;

public abstract class FragmentRateAppDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final AppCompatTextView deviceOccupiedDesc;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final MaterialButton yesBtn;

  /**
   * Written only by the subclass setter, and getViewModel returns it unchanged, so it is null
   * until a view model has been set.
   */
  @Bindable
  protected RateAppViewModel mViewModel;

  /**
   * Receives the five views already resolved by the subclass; _localFieldCount is the number of
   * observable slots the base class keeps for this binding.
   */
  protected FragmentRateAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancel, ScrollView content, AppCompatTextView deviceOccupiedDesc,
      AppCompatTextView dialogTitle, MaterialButton yesBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.content = content;
    this.deviceOccupiedDesc = deviceOccupiedDesc;
    this.dialogTitle = dialogTitle;
    this.yesBtn = yesBtn;
  }

  public abstract void setViewModel(@Nullable RateAppViewModel viewModel);

  @Nullable
  public RateAppViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; when attachToRoot is false, root only supplies layout
   * parameters and the returned root view is not added to it.
   */
  @NonNull
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRateAppDialogBinding>inflateInternal(inflater, R.layout.fragment_rate_app_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRateAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRateAppDialogBinding>inflateInternal(inflater, R.layout.fragment_rate_app_dialog, null, false, component);
  }

  /**
   * The view must come from the fragment_rate_app_dialog layout, because the result of binding
   * against that layout id is cast to this type.
   */
  public static FragmentRateAppDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRateAppDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRateAppDialogBinding)bind(component, view, R.layout.fragment_rate_app_dialog);
  }
}
