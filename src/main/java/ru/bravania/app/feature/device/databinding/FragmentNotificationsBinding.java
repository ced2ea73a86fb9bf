/*
 * Keeps four views of fragment_notifications as public final fields set by the protected
 * constructor: a title, a RecyclerView, a select button and the toolbar. It also holds the
 * bindable NotificationsViewModel that getViewModel reads back. The static factories either
 * inflate R.layout.fragment_notifications or wrap an existing view. They default the component to
 * DataBindingUtil's when none is passed.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

/**
 * Base binding for the fragment_notifications layout: its id views as public fields and its bindable variables, whose setters the subclass implements.
 */
public abstract class FragmentNotificationsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView notificationTypeTitle;

  /**
   * This class sets no adapter or layout manager on the list; whatever fills it has to do so
   * through this field.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.Button selectBtn;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @Bindable
  protected ru.bravania.app.feature.device.settings.notifications.NotificationsViewModel mViewModel;

  /**
   * _localFieldCount comes from the subclass and fixes how many observable slots it may register.
   */
  protected FragmentNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView notificationTypeTitle, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.Button selectBtn, androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationTypeTitle = notificationTypeTitle;
    this.recyclerView = recyclerView;
    this.selectBtn = selectBtn;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.device.settings.notifications.NotificationsViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.device.settings.notifications.NotificationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the @Deprecated overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view returns detached and without container layout params.
    return ViewDataBinding.<FragmentNotificationsBinding>inflateInternal(inflater, R.layout.fragment_notifications, null, false, component);
  }

  public static FragmentNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root inflated from fragment_notifications; the library's result is cast
    // to this type.
    return (FragmentNotificationsBinding)bind(component, view, R.layout.fragment_notifications);
  }
}
