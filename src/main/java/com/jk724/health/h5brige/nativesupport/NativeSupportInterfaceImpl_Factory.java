/*
 * Builds NativeSupportInterfaceImpl instances for Dagger. get constructs one with a Context from
 * its provider, then sets mView through the members injector. Because of this order, mView is
 * still null while the constructor runs. Each get call asks both providers again, so sharing
 * instances is left to the providers.
 */
package com.jk724.health.h5brige.nativesupport;

import android.content.Context;

import com.jk724.health.h5brige.NativeView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NativeSupportInterfaceImpl_Factory implements Factory<NativeSupportInterfaceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<NativeView> mViewProvider;

  public NativeSupportInterfaceImpl_Factory(
      Provider<Context> contextProvider, Provider<NativeView> mViewProvider) {
    this.contextProvider = contextProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public NativeSupportInterfaceImpl get() {
    NativeSupportInterfaceImpl instance = newNativeSupportInterfaceImpl(contextProvider.get());
    NativeSupportInterfaceImpl_MembersInjector.injectMView(instance, mViewProvider.get());
    return instance;
  }

  public static NativeSupportInterfaceImpl_Factory create(
      Provider<Context> contextProvider, Provider<NativeView> mViewProvider) {
    return new NativeSupportInterfaceImpl_Factory(contextProvider, mViewProvider);
  }

  public static NativeSupportInterfaceImpl newNativeSupportInterfaceImpl(Context context) {
    return new NativeSupportInterfaceImpl(context);
  }
}
