package com.drasavel.storage;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drasavel.barr.storage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "barr";
  public static final int VERSION_CODE = 8712;
  public static final String VERSION_NAME = "2022.10";
  public static final boolean IS_MANAGERS_APP = false;
  public static final boolean IS_GATES_APP = false;
  public static final Integer CUSTOMER_ID = 7;
  public static final Double DEBUG_LAT = 33.66222;
  public static final Double DEBUG_LONG = -86.54491;
  public static final Long GATE_RADIUS = 31L;
  public static final boolean HIDE_POWERED_BY = true;
  public static final boolean INVERTED_LOGIN_LAYOUT = false;
  public static final boolean IS_STAGING = false;
  public static final boolean IS_DRASAVEL_APP = false;
}
