/*
 * Declares the rank screen's binding type. The layout's views are exposed as final fields set once
 * by the constructor, and the two view models are held in bindable fields whose setters a subclass
 * supplies. Every static inflate and bind method resolves to the R.layout.fragment_rank layout,
 * and the overloads without a component pass DataBindingUtil's default component.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.rank.RankViewModel;
import ru.bravania.app.feature.device.state.UiStateViewModel;

public abstract class FragmentRankBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final ImageView indicator2;

  @NonNull
  public final LinearLayout indicatorsLayout;

  @NonNull
  public final FrameLayout offlineReasonLayout;

  @NonNull
  public final AppCompatTextView offlineReasonView;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected RankViewModel mViewModel;

  @Bindable
  protected UiStateViewModel mUiStateViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observed fields the subclass
   * will register; the view arguments are stored exactly as given.
   */
  protected FragmentRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView indicator1, ImageView indicator2,
      LinearLayout indicatorsLayout, FrameLayout offlineReasonLayout,
      AppCompatTextView offlineReasonView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicatorsLayout = indicatorsLayout;
    this.offlineReasonLayout = offlineReasonLayout;
    this.offlineReasonView = offlineReasonView;
    this.viewPager = viewPager;
  }

  /**
   * Implementations must store the value in mViewModel, because getViewModel only returns that
   * field.
   */
  public abstract void setViewModel(@Nullable RankViewModel viewModel);

  @Nullable
  public RankViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same contract as setViewModel, but for mUiStateViewModel.
   */
  public abstract void setUiStateViewModel(@Nullable UiStateViewModel uiStateViewModel);

  @Nullable
  public UiStateViewModel getUiStateViewModel() {
    return mUiStateViewModel;
  }

  /**
   * With attachToRoot false, the parent still supplies layout parameters, but the new view is not
   * added to it.
   */
  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankBinding>inflateInternal(inflater, R.layout.fragment_rank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentRankBinding>inflateInternal(inflater, R.layout.fragment_rank, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static FragmentRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRankBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRankBinding)bind(component, view, R.layout.fragment_rank);
  }
}
