/*
 * Provides a single shared object that hands out coroutine dispatchers. Each getter forwards to
 * the DispatcherProvider interface's DefaultImpls, so the dispatchers are the interface's
 * defaults.
 */
package com.dormevan.core.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatchers implements DispatcherProvider {

  public static final CoroutineDispatchers INSTANCE = new CoroutineDispatchers();

  /**
   * The private constructor makes INSTANCE the only object of this class.
   */
  private CoroutineDispatchers() {
  }

  @Override
  public CoroutineDispatcher getDefault() {
    return DispatcherProvider.DefaultImpls.getDefault(this);
  }

  @Override
  public CoroutineDispatcher getIo() {
    return DispatcherProvider.DefaultImpls.getIo(this);
  }

  @Override
  public CoroutineDispatcher getMain() {
    return DispatcherProvider.DefaultImpls.getMain(this);
  }

  @Override
  public CoroutineDispatcher getUnconfined() {
    return DispatcherProvider.DefaultImpls.getUnconfined(this);
  }
}
