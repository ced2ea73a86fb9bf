package ru.bravania.app.feature.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravania.app.feature.device.R;

/**
 * Base binding for R.layout.fragment_rank_info, the help page of the driving score. It has no
 * variables: the page is static text and three example bars.
 */
public abstract class FragmentRankInfoBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar helpInfoBadPrb;

  @NonNull
  public final ProgressBar helpInfoExcellentPrb;

  @NonNull
  public final ProgressBar helpInfoGoodPrb;

  @NonNull
  public final TextView ratingPlaceDescr;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentRankInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar helpInfoBadPrb, ProgressBar helpInfoExcellentPrb, ProgressBar helpInfoGoodPrb,
      TextView ratingPlaceDescr, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpInfoBadPrb = helpInfoBadPrb;
    this.helpInfoExcellentPrb = helpInfoExcellentPrb;
    this.helpInfoGoodPrb = helpInfoGoodPrb;
    this.ratingPlaceDescr = ratingPlaceDescr;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentRankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRankInfoBinding>inflateInternal(inflater, R.layout.fragment_rank_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentRankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRankInfoBinding>inflateInternal(inflater, R.layout.fragment_rank_info, null, false, component);
  }

  public static FragmentRankInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentRankInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRankInfoBinding)bind(component, view, R.layout.fragment_rank_info);
  }
}
