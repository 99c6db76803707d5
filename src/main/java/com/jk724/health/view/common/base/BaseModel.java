/*
 * Model contract with one teardown hook, which BasePresenter.detachView calls before dropping the
 * model.
 */
package com.jk724.health.view.common.base;

public interface BaseModel {
     void onDestory();
}
