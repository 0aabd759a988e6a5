package ri.mega.weightmachinesimulator;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
