package dravotro.gangnamstylepro;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
