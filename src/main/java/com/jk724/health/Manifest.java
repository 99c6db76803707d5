package com.jk724.health;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Name starts with APPLICATION_ID; change both together if the id changes.
     */
    public static final String JPUSH_MESSAGE="com.jk724.health.permission.JPUSH_MESSAGE";
  }
}
