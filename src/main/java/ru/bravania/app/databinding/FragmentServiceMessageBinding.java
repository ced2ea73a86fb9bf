/*
 * Exposes the eight views of the service message layout as typed final fields and keeps the
 * ServiceMessageViewModel that the layout binds to. The static inflate and bind methods all
 * resolve to the fragment_service_message resource and differ only in parent handling and binding
 * component. The subclass implements setViewModel and observes the view model's state.
 */
package ru.bravania.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.R;
import ru.bravania.app.servicemessage.ServiceMessageViewModel;

public abstract class FragmentServiceMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView closeButton;

  @NonNull
  public final ImageView expandButton;

  @NonNull
  public final ConstraintLayout expandLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ConstraintLayout messageSpan;

  @NonNull
  public final View tintBackground;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Set only through the subclass setter; it stays null until then, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected ServiceMessageViewModel mViewModel;

  /**
   * Takes the views as resolved by the subclass; its caller passes 2 for _localFieldCount, one
   * slot per observed LiveData.
   */
  protected FragmentServiceMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView closeButton, ImageView expandButton,
      ConstraintLayout expandLayout, ImageView icon, AppCompatTextView message,
      ConstraintLayout messageSpan, View tintBackground, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.expandButton = expandButton;
    this.expandLayout = expandLayout;
    this.icon = icon;
    this.message = message;
    this.messageSpan = messageSpan;
    this.tintBackground = tintBackground;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable ServiceMessageViewModel viewModel);

  @Nullable
  public ServiceMessageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters; the default binding
   * component is used.
   */
  @NonNull
  public static FragmentServiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceMessageBinding>inflateInternal(inflater, R.layout.fragment_service_message, root, attachToRoot, component);
  }

  /**
   * No parent and no attachment, so the caller must place the returned root view in a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentServiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentServiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentServiceMessageBinding>inflateInternal(inflater, R.layout.fragment_service_message, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_service_message, since the result of binding against
   * that layout id is cast to this type.
   */
  public static FragmentServiceMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentServiceMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentServiceMessageBinding)bind(component, view, R.layout.fragment_service_message);
  }
}
