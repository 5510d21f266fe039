package com.beltezo.sx_dictionary;

/**
 * A generated holder for the component dependencies of the application class.
 */
public final class MyApplication3_ComponentTreeDeps {
}
