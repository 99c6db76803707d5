/*
 * Declares the single injection entry point for HomeFragment, with dependencies taken from
 * AppComponent.
 */
package com.jk724.health.data.inject;

import com.jk724.health.data.AppComponent;
import com.jk724.health.view.home.HomeFragment;

import dagger.Component;

/**
 * function:  注解为HomeFragment的依赖
 */

@Component(dependencies = AppComponent.class)
public interface HomeComponent {
    HomeFragment inject(HomeFragment homeFragment);
}
