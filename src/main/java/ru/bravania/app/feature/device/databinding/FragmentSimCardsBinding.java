/*
 * Declares the binding type for the fragment_sim_cards layout: final fields for its link text,
 * list and toolbar, a bindable SimViewModel reference, and static factories that inflate or bind
 * that layout. Subclasses implement setViewModel, while getViewModel reads the protected field.
 * Every factory ends in a ViewDataBinding call, and the default component is supplied when the
 * caller passes none.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.sim.SimViewModel;

public abstract class FragmentSimCardsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView plansLink;

  @NonNull
  public final RecyclerView simList;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SimViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The three views
   * are assigned once and are final.
   */
  protected FragmentSimCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView plansLink, RecyclerView simList, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plansLink = plansLink;
    this.simList = simList;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SimViewModel viewModel);

  @Nullable
  public SimViewModel getViewModel() {
    // Returns whatever mViewModel holds, which is null until something stores a value.
    return mViewModel;
  }

  @NonNull
  public static FragmentSimCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSimCardsBinding>inflateInternal(inflater, R.layout.fragment_sim_cards, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSimCardsBinding>inflateInternal(inflater, R.layout.fragment_sim_cards, null, false, component);
  }

  @NonNull
  public static FragmentSimCardsBinding bind(@NonNull View view) {
    // Expects view to be the root of an inflated fragment_sim_cards layout, because the result is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimCardsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSimCardsBinding)bind(component, view, R.layout.fragment_sim_cards);
  }
}
