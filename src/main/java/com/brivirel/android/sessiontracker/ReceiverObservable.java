package com.brivirel.android.sessiontracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.f;
import io.reactivex.i;
import io.reactivex.j;
import io.reactivex.k;

import java.lang.ref.WeakReference;

/**
 * Wraps a BroadcastReceiver as a stream source. The receiver is registered in a() and unregistered
 * in dispose().
 */
class ReceiverObservable implements k, io.reactivex.disposables.b {

  private final WeakReference<Context> contextRef;
  private final IntentFilter filter;
  private BroadcastReceiver receiver;
  private f emitter;

  private ReceiverObservable(final Context context, final IntentFilter filter) {
    // Stores the application context, not the one passed in, and holds it weakly, so a passed
    // Activity is not retained.
    contextRef = new WeakReference<>(context.getApplicationContext());
    this.filter = filter;

    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // emitter is assigned in a() before the receiver is registered, so it is set whenever this
        // runs.
        emitter.b(intent);
      }
    };
  }

  public static i create(final Context context, final IntentFilter filter) {
    return i.f(() -> (i.e(new ReceiverObservable(context, filter))));
  }

  @Override
  public void a(j emitter) {
    this.emitter = emitter;

    // do registering if source observable has been subscribed
    if (contextRef != null && contextRef.get() != null) {
      //noinspection ConstantConditions
      contextRef.get().registerReceiver(receiver, filter);
    }
  }

  @Override
  public void dispose() {
    // unregister in this case means 'dispose' when 'this' observable has been disposed
    if (contextRef != null && contextRef.get() != null && receiver != null) {
      //noinspection ConstantConditions
      contextRef.get().unregisterReceiver(receiver);
    }

    // Cleared so a second dispose skips unregistering. Android throws when unregistering a
    // receiver that is no longer registered.
    receiver = null;
  }
}
