/*
 * Gives typed access to the rank history screen's chart, date and percent text views and toolbar,
 * and holds its RankHistoryViewModel. The static inflate overloads inflate
 * R.layout.fragment_rank_history and bind it in one step. The bind overloads wrap a view tree
 * already inflated from that layout. Each overload without a component argument fills in
 * DataBindingUtil's default component and delegates to the Object-typed overload beside it.
 */
package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;
import ru.bravania.app.feature.device.rank.history.RankHistoryViewModel;
import ru.bravania.app.feature.device.rank.history.ui.SLBarChart;

/**
 * Base binding for R.layout.fragment_rank_history: the period tabs, the selected bar's date and
 * score, and the chart, with one RankHistoryViewModel variable.
 */
public abstract class FragmentRankHistoryBinding extends ViewDataBinding {
  /**
   * Typed as the project's own chart class, so the view with this id in the layout must be an
   * SLBarChart.
   */
  @NonNull
  public final SLBarChart chartView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView percent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setViewModel runs; the subclass reads it when a rebind or a tab tap happens, not
   * when listeners are attached.
   */
  @Bindable
  protected RankHistoryViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots to reserve; the subclass passes 2, one per
   * LiveData it watches.
   */
  protected FragmentRankHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SLBarChart chartView, TextView date, TextView percent, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chartView = chartView;
    this.date = date;
    this.percent = percent;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the value, marks its view-model dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable RankHistoryViewModel viewModel);

  @Nullable
  public RankHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRankHistoryBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentRankHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<FragmentRankHistoryBinding>inflateInternal(inflater, R.layout.fragment_rank_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRankHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<FragmentRankHistoryBinding>inflateInternal(inflater, R.layout.fragment_rank_history, null, false, component);
  }

  public static FragmentRankHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentRankHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so the view must come from
    // fragment_rank_history.
    return (FragmentRankHistoryBinding)bind(component, view, R.layout.fragment_rank_history);
  }
}
