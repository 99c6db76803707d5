/*
 * Display option contract; implementations report whether an image is drawn circular.
 */
package com.jk724.health.common.imageload;

public interface ImageLoaderOption {
    boolean isCircle();
}
