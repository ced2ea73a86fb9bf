/*
 * Binds the dialog_notification_controls_denied_fragment layout. Its cancel and go-to-settings
 * buttons and its title and description texts are final fields, set once by the constructor. The
 * class declares no variables, so callers reach these views directly and attach their own click
 * handlers. inflate and bind hand the layout id to ViewDataBinding, which returns the concrete
 * binding for that layout.
 */
package ru.bravania.app.feature.cmdconfirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.cmdconfirmation.R;

public abstract class DialogNotificationControlsDeniedFragmentBinding extends ViewDataBinding {
  public final AppCompatButton cancel;

  public final AppCompatTextView controlsDeniedDescription;

  public final AppCompatTextView controlsDeniedTitle;

  public final AppCompatButton goToSettings;

  protected DialogNotificationControlsDeniedFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancel, AppCompatTextView controlsDeniedDescription,
      AppCompatTextView controlsDeniedTitle, AppCompatButton goToSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.controlsDeniedDescription = controlsDeniedDescription;
    this.controlsDeniedTitle = controlsDeniedTitle;
    this.goToSettings = goToSettings;
  }

  public static DialogNotificationControlsDeniedFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Takes whatever component DataBindingUtil.setDefaultComponent last installed, or null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotificationControlsDeniedFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogNotificationControlsDeniedFragmentBinding>inflateInternal(inflater, R.layout.dialog_notification_controls_denied_fragment, root, attachToRoot, component);
  }

  public static DialogNotificationControlsDeniedFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogNotificationControlsDeniedFragmentBinding bind(View view, Object component) {
    // Used when the view was already inflated from this layout, such as a dialog's content view;
    // the layout id decides which binding class is created.
    return (DialogNotificationControlsDeniedFragmentBinding)bind(component, view, R.layout.dialog_notification_controls_denied_fragment);
  }
}
