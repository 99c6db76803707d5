/*
 * Declares injection entry points for the two login activities. Both draw their dependencies from
 * the AppComponent this component depends on.
 */
package com.jk724.health.data.inject;

import com.jk724.health.data.AppComponent;
import com.jk724.health.view.login.LoginActivity;
import com.jk724.health.view.login.MobileLoginActivity;

import dagger.Component;

/**
 * function:    注解为LoginActivity的依赖
 */

@Component(dependencies = AppComponent.class)
public interface LoginComponent {

    LoginActivity inject(LoginActivity activity);
    MobileLoginActivity inject(MobileLoginActivity activity);
}
