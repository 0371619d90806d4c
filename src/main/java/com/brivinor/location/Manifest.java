package com.brivinor.location;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * The prefix of this permission name equals BuildConfig.APPLICATION_ID.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE="cn.dingwei.haoma.permission.JPUSH_MESSAGE";
  }
}
