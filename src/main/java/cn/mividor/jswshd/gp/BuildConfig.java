package cn.mividor.jswshd.gp;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
