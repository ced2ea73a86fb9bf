/*
 * Gives typed access to the views of the PIN entry dialog layout and to two bindable values, an
 * EnterPinViewModel and a canAuthenticate flag. The views are a ten-key pad, a backspace button, a
 * fingerprint button, a logout button, four PIN indicators and a toolbar text. The static inflate
 * methods build the layout and return its binding, while bind wraps a view tree that was already
 * inflated. The setters are abstract, so a concrete subclass decides how a new value is stored and
 * which views it refreshes; the getters return the last stored value.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.access.pin.EnterPinViewModel;
import ru.bravania.app.ui.PinViewApp;

public abstract class FragmentDialogAccessPinBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backspaceBtn;

  @NonNull
  public final AppCompatImageButton fingerprintBtn;

  @NonNull
  public final AppCompatButton keyBtn0;

  @NonNull
  public final AppCompatButton keyBtn1;

  @NonNull
  public final AppCompatButton keyBtn2;

  @NonNull
  public final AppCompatButton keyBtn3;

  @NonNull
  public final AppCompatButton keyBtn4;

  @NonNull
  public final AppCompatButton keyBtn5;

  @NonNull
  public final AppCompatButton keyBtn6;

  @NonNull
  public final AppCompatButton keyBtn7;

  @NonNull
  public final AppCompatButton keyBtn8;

  @NonNull
  public final AppCompatButton keyBtn9;

  @NonNull
  public final AppCompatImageButton logoutBtn;

  @NonNull
  public final LinearLayout pinList;

  @NonNull
  public final PinViewApp securePin1;

  @NonNull
  public final PinViewApp securePin2;

  @NonNull
  public final PinViewApp securePin3;

  @NonNull
  public final PinViewApp securePin4;

  @NonNull
  public final AppCompatTextView toolbar;

  /**
   * Last value given to setCanAuthenticate; it stays null until a value is set, and the getter
   * returns it unchanged.
   */
  @Bindable
  protected Boolean mCanAuthenticate;

  @Bindable
  protected EnterPinViewModel mViewModel;

  /**
   * Receives the views that the subclass has already looked up and keeps them in the final fields;
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected FragmentDialogAccessPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton backspaceBtn, AppCompatImageButton fingerprintBtn,
      AppCompatButton keyBtn0, AppCompatButton keyBtn1, AppCompatButton keyBtn2,
      AppCompatButton keyBtn3, AppCompatButton keyBtn4, AppCompatButton keyBtn5,
      AppCompatButton keyBtn6, AppCompatButton keyBtn7, AppCompatButton keyBtn8,
      AppCompatButton keyBtn9, AppCompatImageButton logoutBtn, LinearLayout pinList,
      PinViewApp securePin1, PinViewApp securePin2, PinViewApp securePin3, PinViewApp securePin4,
      AppCompatTextView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backspaceBtn = backspaceBtn;
    this.fingerprintBtn = fingerprintBtn;
    this.keyBtn0 = keyBtn0;
    this.keyBtn1 = keyBtn1;
    this.keyBtn2 = keyBtn2;
    this.keyBtn3 = keyBtn3;
    this.keyBtn4 = keyBtn4;
    this.keyBtn5 = keyBtn5;
    this.keyBtn6 = keyBtn6;
    this.keyBtn7 = keyBtn7;
    this.keyBtn8 = keyBtn8;
    this.keyBtn9 = keyBtn9;
    this.logoutBtn = logoutBtn;
    this.pinList = pinList;
    this.securePin1 = securePin1;
    this.securePin2 = securePin2;
    this.securePin3 = securePin3;
    this.securePin4 = securePin4;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the value in mViewModel and schedules the views to refresh; null is
   * allowed and leaves the dependent views in their default state.
   */
  public abstract void setViewModel(@Nullable EnterPinViewModel viewModel);

  @Nullable
  public EnterPinViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCanAuthenticate(@Nullable Boolean canAuthenticate);

  @Nullable
  public Boolean getCanAuthenticate() {
    return mCanAuthenticate;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only supplies layout
   * parameters, and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentDialogAccessPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogAccessPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogAccessPinBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_access_pin, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view comes back detached and without parent-based layout
   * parameters.
   */
  @NonNull
  public static FragmentDialogAccessPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogAccessPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogAccessPinBinding>inflateInternal(inflater, ru.bravania.app.R.layout.fragment_dialog_access_pin, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from fragment_dialog_access_pin, instead of
   * inflating a new one, using the default binding component.
   */
  public static FragmentDialogAccessPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogAccessPinBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDialogAccessPinBinding)bind(component, view, ru.bravania.app.R.layout.fragment_dialog_access_pin);
  }
}
