/*
 * Gives typed access to the fragment_wiz_here_done layout: a continue button, a title, four
 * numbered index and item text-view pairs, and a slot for a HereDoneViewModel. inflate builds the
 * view tree from the layout resource through ViewDataBinding.inflateInternal, and bind wraps a
 * tree that is already inflated. The overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). All view fields are final and set only in the
 * constructor.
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

public abstract class FragmentWizHereDoneBinding extends ViewDataBinding {
  /**
   * The concrete subclass installs the click listener on this button.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton continueBtn;

  /**
   * listIndexN and listItemN are paired by number; the concrete subclass fills the pairs from
   * binding slots 4/5, 6/7, 8/9 and 10/11.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView listIndex1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView listIndex2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView listIndex3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView listIndex4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView listItem1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView listItem2;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView listItem3;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView listItem4;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  /**
   * Read at click time by the subclass, so replacing it changes which model receives the next
   * click.
   */
  @Bindable
  protected ru.bravania.app.feature.wizard.steps.here.done.HereDoneViewModel mViewModel;

  /**
   * Views arrive in field order, not slot order; the concrete subclass passes 0 for
   * _localFieldCount because it observes nothing.
   */
  protected FragmentWizHereDoneBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton continueBtn, androidx.appcompat.widget.AppCompatTextView listIndex1, androidx.appcompat.widget.AppCompatTextView listIndex2, androidx.appcompat.widget.AppCompatTextView listIndex3, androidx.appcompat.widget.AppCompatTextView listIndex4, androidx.appcompat.widget.AppCompatTextView listItem1, androidx.appcompat.widget.AppCompatTextView listItem2, androidx.appcompat.widget.AppCompatTextView listItem3, androidx.appcompat.widget.AppCompatTextView listItem4, androidx.appcompat.widget.AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.listIndex1 = listIndex1;
    this.listIndex2 = listIndex2;
    this.listIndex3 = listIndex3;
    this.listIndex4 = listIndex4;
    this.listItem1 = listItem1;
    this.listItem2 = listItem2;
    this.listItem3 = listItem3;
    this.listItem4 = listItem4;
    this.title = title;
  }

  /**
   * Implementations store the model and schedule a rebind, which re-attaches the button listener.
   */
  public abstract void setViewModel(@Nullable ru.bravania.app.feature.wizard.steps.here.done.HereDoneViewModel viewModel);

  @Nullable
  public ru.bravania.app.feature.wizard.steps.here.done.HereDoneViewModel getViewModel() {
    // Returns the model stored last, or null before setViewModel is first called.
    return mViewModel;
  }

  @NonNull
  public static FragmentWizHereDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizHereDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; a non-null root also supplies layout
    // parameters for the top view.
    return ViewDataBinding.<FragmentWizHereDoneBinding>inflateInternal(inflater, R.layout.fragment_wiz_here_done, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWizHereDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizHereDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentWizHereDoneBinding>inflateInternal(inflater, R.layout.fragment_wiz_here_done, null, false, component);
  }

  @NonNull
  public static FragmentWizHereDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizHereDoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding the shared mapper builds, so the cast holds only for the
    // root view of fragment_wiz_here_done.
    return (FragmentWizHereDoneBinding)bind(component, view, R.layout.fragment_wiz_here_done);
  }
}
