package dk.obmenex.jobindex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "dk.obmenex.Jobindex";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jobindex";
  public static final int VERSION_CODE = 281;
  public static final String VERSION_NAME = "4.58.1";
}
