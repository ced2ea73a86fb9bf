/*
 * Gives typed access to the rank quality screen's score progress bar and toolbar and holds its
 * RankQualityViewModel variable. Only these two views are public fields; the subclass keeps its
 * own references to the other views. The static inflate overloads inflate
 * R.layout.fragment_rank_quality and bind it, and the bind overloads wrap a tree already inflated
 * from that layout. The overloads without a component use DataBindingUtil's default component.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.rank.quality.RankQualityViewModel;

/**
 * Base binding for R.layout.fragment_rank_quality: the driving score, its risks and the rating,
 * with one RankQualityViewModel variable.
 */
public abstract class FragmentRankQualityBinding extends ViewDataBinding {
  /**
   * The subclass also drives this bar, setting its progress drawable from the score data.
   */
  @NonNull
  public final ProgressBar scoringPercentBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel runs; the subclass reads it at the start of each rebind.
   */
  @Bindable
  protected RankQualityViewModel mViewModel;

  /**
   * The subclass passes 7, one slot per LiveData it observes.
   */
  protected FragmentRankQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar scoringPercentBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scoringPercentBar = scoringPercentBar;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the value, sets its view-model dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable RankQualityViewModel viewModel);

  @Nullable
  public RankQualityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRankQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRankQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentRankQualityBinding>inflateInternal(inflater, R.layout.fragment_rank_quality, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRankQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back detached.
    return ViewDataBinding.<FragmentRankQualityBinding>inflateInternal(inflater, R.layout.fragment_rank_quality, null, false, component);
  }

  public static FragmentRankQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentRankQualityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be inflated from fragment_rank_quality, since the layout id picks the binding
    // that is built.
    return (FragmentRankQualityBinding)bind(component, view, R.layout.fragment_rank_quality);
  }
}
