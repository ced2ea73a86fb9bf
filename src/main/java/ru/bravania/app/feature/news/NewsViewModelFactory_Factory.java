/*
 * Provides NewsViewModelFactory through one shared factory object: create always returns the
 * single holder-held instance, while get and newInstance construct a new NewsViewModelFactory on
 * every call.
 */
package ru.bravania.app.feature.news;

import dagger.internal.Factory;

public final class NewsViewModelFactory_Factory implements Factory<NewsViewModelFactory> {
  @Override
  public NewsViewModelFactory get() {
    return newInstance();
  }

  public static NewsViewModelFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewsViewModelFactory newInstance() {
    return new NewsViewModelFactory();
  }

  private static final class InstanceHolder {
    private static final NewsViewModelFactory_Factory INSTANCE = new NewsViewModelFactory_Factory();
  }
}
