package com.beltezo.sx_dictionary;

/**
 * Generated entry point for injection. Do not modify.
 */
public interface MyApplication3_GeneratedInjector {
  /**
   * Takes the application instance whose injected members are filled in.
   */
  void injectMyApplication3(MyApplication3 application);
}
