package com.beltezo.sx_dictionary;

/**
 * Generated entry point for injection. Do not modify.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Takes the activity whose injected members are filled in.
   */
  void injectMainActivity(MainActivity mainActivity);
}
