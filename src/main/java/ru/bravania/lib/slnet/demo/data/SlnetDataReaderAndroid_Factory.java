/*
 * Creates a SlnetDataReaderAndroid around an Android Context taken from contextProvider.
 */
package ru.bravania.lib.slnet.demo.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SlnetDataReaderAndroid_Factory implements Factory<SlnetDataReaderAndroid> {
  private final Provider<Context> contextProvider;

  public SlnetDataReaderAndroid_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SlnetDataReaderAndroid get() {
    // A fresh reader is constructed on every get(), and the Context is looked up again each time
    // rather than stored here.
    return newInstance(contextProvider.get());
  }

  public static SlnetDataReaderAndroid_Factory create(Provider<Context> contextProvider) {
    return new SlnetDataReaderAndroid_Factory(contextProvider);
  }

  public static SlnetDataReaderAndroid newInstance(Context context) {
    return new SlnetDataReaderAndroid(context);
  }
}
