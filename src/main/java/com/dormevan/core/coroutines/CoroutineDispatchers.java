package com.dormevan.core.coroutines;

import kotlinx.coroutines.J;

/**
 * One shared instance; every dispatcher comes from the interface's default implementations, so
 * this class makes no choice of its own.
 */
public final class CoroutineDispatchers implements DispatcherProvider {

  public static final CoroutineDispatchers INSTANCE = new CoroutineDispatchers();

  private CoroutineDispatchers() {
  }

  @Override
  public J getDefault() {
    return DispatcherProvider.DefaultImpls.getDefault(this);
  }

  @Override
  public J getIo() {
    return DispatcherProvider.DefaultImpls.getIo(this);
  }

  @Override
  public J getMain() {
    return DispatcherProvider.DefaultImpls.getMain(this);
  }

  @Override
  public J getUnconfined() {
    return DispatcherProvider.DefaultImpls.getUnconfined(this);
  }
}
