/*
 * Gives typed access to the views of the activity_wizard layout and holds the
 * WizardFeatureViewModel that its expressions use. Concrete subclasses receive the located views
 * in the constructor and implement setViewModel, and the getter reads the protected field back.
 * The inflate and bind overloads without a component pass DataBindingUtil's default one to their
 * deprecated counterparts. Those counterparts call ViewDataBinding with this layout id.
 */
package ru.bravania.app.feature.wizard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.wizard.R;

public abstract class ActivityWizardBinding extends ViewDataBinding {
  /**
   * The six view fields are final and non-null and are set once in the constructor.
   */
  @NonNull
  public final android.widget.ImageButton close;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wizBackBtn;

  @NonNull
  public final android.view.View wizDivider;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView wizFwdBtn;

  @Bindable
  protected ru.bravania.app.feature.wizard.WizardFeatureViewModel mViewModel;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which uses it to track observable
   * fields. The views follow in declaration order.
   */
  protected ActivityWizardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton close, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, androidx.appcompat.widget.Toolbar toolbar, androidx.appcompat.widget.AppCompatTextView wizBackBtn, android.view.View wizDivider, androidx.appcompat.widget.AppCompatTextView wizFwdBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
    this.wizBackBtn = wizBackBtn;
    this.wizDivider = wizDivider;
    this.wizFwdBtn = wizFwdBtn;
  }

  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.WizardFeatureViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.WizardFeatureViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the tree is added to root. With false, only root's layout parameters
   * are used, and root may then be null.
   */
  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWizardBinding>inflateInternal(inflater, R.layout.activity_wizard, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds the tree with no parent, so the caller must place the root view.
    return ViewDataBinding.<ActivityWizardBinding>inflateInternal(inflater, R.layout.activity_wizard, null, false, component);
  }

  /**
   * Takes a view tree already inflated from activity_wizard; no views are created.
   */
  @NonNull
  public static ActivityWizardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWizardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWizardBinding)bind(component, view, R.layout.activity_wizard);
  }
}
