package com.brivirel.android.sessiontracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Wraps a BroadcastReceiver as a stream source. The receiver is registered in subscribe() and unregistered
 * in dispose().
 */
class ReceiverObservable implements ObservableOnSubscribe<Intent>, Disposable {

  private final WeakReference<Context> contextRef;
  private final IntentFilter filter;
  private BroadcastReceiver receiver;
  private Emitter<Intent> emitter;

  private ReceiverObservable(final Context context, final IntentFilter filter) {
    // Stores the application context, not the one passed in, and holds it weakly, so a passed
    // Activity is not retained.
    contextRef = new WeakReference<>(context.getApplicationContext());
    this.filter = filter;

    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // emitter is assigned in subscribe() before the receiver is registered, so it is set whenever this
        // runs.
        emitter.onNext(intent);
      }
    };
  }

  public static Observable<Intent> create(final Context context, final IntentFilter filter) {
    return Observable.defer(() -> (Observable.create(new ReceiverObservable(context, filter))));
  }

  @Override
  public void subscribe(ObservableEmitter<Intent> emitter) {
    this.emitter = emitter;
    emitter.setDisposable(this);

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

  @Override
  public boolean isDisposed() {
    return receiver == null;
  }
}
