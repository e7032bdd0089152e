/*
 * A zero-argument function object that produces the AppPreferences instance when invoked. It keeps
 * the component, qualifier and parameters supplier it was built with, and hands them, together
 * with the AppPreferences class reference, to a lookup chain rooted at that component.
 */
package com.brivirel.flight.tracker.ui.fragments.flights;

import android.content.ComponentCallbacks;

import com.brivirel.flight.tracker.storage.pref.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import l.y.u_2;

public final class AppPreferencesProvider extends Lambda implements Function0 {
   public final ComponentCallbacks $this_inject;
   public final Function0 $parameters;
   public final t.b.b.k.a $qualifier;

   public AppPreferencesProvider(ComponentCallbacks callbacks, t.b.b.k.a qualifier, Function0 parameters) {
      super(0);
      this.$this_inject = callbacks;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   @Override
   public final Object invoke() {
      // Each call repeats the lookup; MyFlightsFragment wraps this object in a lazy delegate, so
      // it runs at most once per fragment, always with a null qualifier and null parameters.
      return u_2.a(this.$this_inject).b().a(Reflection.a(AppPreferences.class), this.$qualifier, this.$parameters);
   }
}
