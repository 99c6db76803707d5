/*
 * Dagger members injector for EditOutClickActivity. It takes a presenter from the Provider and
 * hands it to BaseActivity_MembersInjector.injectMPresenter, which sets the mPresenter field
 * declared in BaseActivity.
 */
package com.jk724.health.view.common.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditOutClickActivity_MembersInjector<T extends BasePresenter> implements MembersInjector<EditOutClickActivity<T>> {
    private final Provider<T> mPresenterProvider;

    public EditOutClickActivity_MembersInjector(Provider<T> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <T extends BasePresenter> MembersInjector<EditOutClickActivity<T>> create(Provider<T> mPresenterProvider) {
        return new EditOutClickActivity_MembersInjector<>(mPresenterProvider);
    }

    @Override
    public void injectMembers(EditOutClickActivity<T> instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, this.mPresenterProvider.get());
    }
}
