/*
 * Binds the dialog_cmd_confirmation_fragment layout: its two buttons and three text views are
 * final fields set once by the constructor, next to a bindable CmdConfirmationViewModel. A
 * subclass supplies setViewModel and the work of binding. The static inflate and bind methods pass
 * this layout's id to ViewDataBinding, which builds the concrete binding for it. The forms without
 * a component fall back to DataBindingUtil's default component.
 */
package ru.bravania.app.feature.cmdconfirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.cmdconfirmation.CmdConfirmationViewModel;
import ru.bravania.app.feature.cmdconfirmation.R;

public abstract class DialogCmdConfirmationFragmentBinding extends ViewDataBinding {
  public final AppCompatButton cancel;

  public final AppCompatTextView cmdConfirmationDeviceName;

  public final AppCompatTextView cmdConfirmationText;

  public final AppCompatTextView cmdConfirmationTitle;

  public final AppCompatButton done;

  /**
   * Read back by getViewModel as is, so it stays null until a subclass stores a view model in it.
   */
  @Bindable
  protected CmdConfirmationViewModel mViewModel;

  protected DialogCmdConfirmationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton cancel, AppCompatTextView cmdConfirmationDeviceName,
      AppCompatTextView cmdConfirmationText, AppCompatTextView cmdConfirmationTitle,
      AppCompatButton done) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cmdConfirmationDeviceName = cmdConfirmationDeviceName;
    this.cmdConfirmationText = cmdConfirmationText;
    this.cmdConfirmationTitle = cmdConfirmationTitle;
    this.done = done;
  }

  public abstract void setViewModel(CmdConfirmationViewModel viewModel);

  public CmdConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  public static DialogCmdConfirmationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the component last installed with DataBindingUtil.setDefaultComponent, so that call
    // decides which component every binding made here gets.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCmdConfirmationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<DialogCmdConfirmationFragmentBinding>inflateInternal(inflater, R.layout.dialog_cmd_confirmation_fragment, root, attachToRoot, component);
  }

  public static DialogCmdConfirmationFragmentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCmdConfirmationFragmentBinding bind(View view, Object component) {
    // The view must come from dialog_cmd_confirmation_fragment, because the layout id decides
    // which binding class ViewDataBinding creates for it.
    return (DialogCmdConfirmationFragmentBinding)bind(component, view, R.layout.dialog_cmd_confirmation_fragment);
  }
}
