/*
 * Marker interface with no methods. BasePresenter implements it.
 */
package com.jk724.health.view.common.base;

public interface IPresenter {
}
