/*
 * Assigns the NativeView field of an existing NativeSupportInterfaceImpl for Dagger. injectMembers
 * fetches a view from its provider on each call and delegates to injectMView. injectMView writes
 * the package-private field directly, so that field must stay non-private and in this package.
 */
package com.jk724.health.h5brige.nativesupport;

import com.jk724.health.h5brige.NativeView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NativeSupportInterfaceImpl_MembersInjector
    implements MembersInjector<NativeSupportInterfaceImpl> {
  private final Provider<NativeView> mViewProvider;

  public NativeSupportInterfaceImpl_MembersInjector(Provider<NativeView> mViewProvider) {
    this.mViewProvider = mViewProvider;
  }

  public static MembersInjector<NativeSupportInterfaceImpl> create(
      Provider<NativeView> mViewProvider) {
    return new NativeSupportInterfaceImpl_MembersInjector(mViewProvider);
  }

  @Override
  public void injectMembers(NativeSupportInterfaceImpl instance) {
    injectMView(instance, mViewProvider.get());
  }

  public static void injectMView(NativeSupportInterfaceImpl instance, NativeView mView) {
    instance.mView = mView;
  }
}
