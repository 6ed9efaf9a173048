/*
 * Holds the app's two custom permission names as string constants for code to reference.
 */
package com.telvavio;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.telvavio.permission.C2D_MESSAGE";

    public static final String JPUSH_MESSAGE = "com.telvavio.permission.JPUSH_MESSAGE";
  }
}
