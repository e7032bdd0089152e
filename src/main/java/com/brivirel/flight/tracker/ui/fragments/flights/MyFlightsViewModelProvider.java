/*
 * A zero-argument function object that produces the MyFlightsViewModel instance. It stores the
 * component, qualifier and parameters supplier it was given, and on each invoke passes them with
 * the view model's class reference to a lookup chain rooted at that component.
 */
package com.brivirel.flight.tracker.ui.fragments.flights;

import android.content.ComponentCallbacks;

import com.brivirel.flight.tracker.ui.fragments.flights.model.MyFlightsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import l.y.u_2;

public final class MyFlightsViewModelProvider extends Lambda implements Function0 {
   public final ComponentCallbacks $this_viewModel;
   public final Function0 $parameters;
   public final t.b.b.k.a $qualifier;

   public MyFlightsViewModelProvider(ComponentCallbacks callbacks, t.b.b.k.a qualifier, Function0 parameters) {
      super(0);
      this.$this_viewModel = callbacks;
      this.$qualifier = qualifier;
      this.$parameters = parameters;
   }

   @Override
   public final Object invoke() {
      // MyFlightsFragment wraps this object in a lazy delegate with a null qualifier and null
      // parameters, so the lookup runs only on the fragment's first getViewModel call.
      return u_2.a(this.$this_viewModel).b().a(Reflection.a(MyFlightsViewModel.class), this.$qualifier, this.$parameters);
   }
}
