package com.evvezo.pdfdroid;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evvezo.mrrogers";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mrrogers";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.1";
}
