/*
 * Declares the view holder for the access-control screen layout. It gives typed references to the
 * toolbar, to three clickable sections (fsp, users, trunk access) with their icons and titles, and
 * to the bound AccessControlViewModel. The constructor only stores views that a concrete subclass
 * pulls from the inflated layout. setViewModel is left abstract, so that subclass decides how a
 * new model schedules a rebind. Static inflate and bind overloads create an instance for
 * fragment_access_control, and the short forms pass the default binding component.
 */
package ru.bravania.app.feature.sharing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.sharing.R;
import ru.bravania.app.feature.sharing.accesscontrol.AccessControlViewModel;

public abstract class FragmentAccessControlBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView fspDesc;

  @NonNull
  public final AppCompatImageView fspIcon;

  @NonNull
  public final ConstraintLayout fspLayout;

  @NonNull
  public final AppCompatTextView fspTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView trunkAccessIcon;

  @NonNull
  public final ConstraintLayout trunkAccessLayout;

  @NonNull
  public final AppCompatTextView trunkAccessTitle;

  @NonNull
  public final AppCompatImageView usersIcon;

  @NonNull
  public final ConstraintLayout usersLayout;

  @NonNull
  public final AppCompatTextView usersTitle;

  /**
   * Marked Bindable so changes to the model can be notified; the subclass setter writes it and
   * getViewModel reads it.
   */
  @Bindable
  protected AccessControlViewModel mViewModel;

  protected FragmentAccessControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView fspDesc, AppCompatImageView fspIcon, ConstraintLayout fspLayout,
      AppCompatTextView fspTitle, Toolbar toolbar, AppCompatImageView trunkAccessIcon,
      ConstraintLayout trunkAccessLayout, AppCompatTextView trunkAccessTitle,
      AppCompatImageView usersIcon, ConstraintLayout usersLayout, AppCompatTextView usersTitle) {
    // _localFieldCount is the number of observable slots the subclass tracks; the access-control
    // subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.fspDesc = fspDesc;
    this.fspIcon = fspIcon;
    this.fspLayout = fspLayout;
    this.fspTitle = fspTitle;
    this.toolbar = toolbar;
    this.trunkAccessIcon = trunkAccessIcon;
    this.trunkAccessLayout = trunkAccessLayout;
    this.trunkAccessTitle = trunkAccessTitle;
    this.usersIcon = usersIcon;
    this.usersLayout = usersLayout;
    this.usersTitle = usersTitle;
  }

  /**
   * Implementations must store the model and trigger a rebind; assigning the field alone does not
   * refresh the views.
   */
  public abstract void setViewModel(@Nullable AccessControlViewModel viewModel);

  @Nullable
  public AccessControlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAccessControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no layout params from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a binding whose root view is not attached
    // anywhere.
    return ViewDataBinding.<FragmentAccessControlBinding>inflateInternal(inflater, R.layout.fragment_access_control, null, false, component);
  }

  @NonNull
  public static FragmentAccessControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; in either case the binding is
    // returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccessControlBinding>inflateInternal(inflater, R.layout.fragment_access_control, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccessControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessControlBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the expected layout id so a binding is built for a view that was already inflated;
    // the cast presumes that layout.
    return (FragmentAccessControlBinding)bind(component, view, R.layout.fragment_access_control);
  }
}
