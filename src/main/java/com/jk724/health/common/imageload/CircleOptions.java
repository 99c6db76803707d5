/*
 * Mutable ImageLoaderOption holding the single circle flag; FrescoImageStrategy passes one to
 * LoaderImageView.resetSetting.
 */
package com.jk724.health.common.imageload;

public class CircleOptions implements ImageLoaderOption{
    private boolean isCircle;

    public CircleOptions(boolean isCircle) {
        this.isCircle = isCircle;
    }

    @Override
    public boolean isCircle() {
        return isCircle;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }
}
