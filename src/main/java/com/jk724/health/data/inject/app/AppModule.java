/*
 * Dagger module built with the Application, which it keeps in a final field for the module's
 * lifetime.
 */
package com.jk724.health.data.inject.app;

import android.app.Application;

import dagger.Module;

/**
 * Application级别的依赖；目前不提供任何绑定
 */
@Module
public class AppModule {
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
