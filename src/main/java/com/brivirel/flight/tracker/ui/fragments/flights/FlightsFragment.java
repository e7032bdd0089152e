/*
 * Shows the flights for one subject and type taken from navigation arguments, driven by view
 * events from a FlightsViewModel. The view model and the arguments come from delegates set up in
 * field initializers. The constructor wraps showFlights in a function-reference object and an
 * observer. onActivityCreated hands the view model's flight events, the fragment and that observer
 * to u_2.a, and onStart asks the view model to load flights. Each event toggles the progress bar
 * and the scroll view; a loaded event also fills the FlightsInfoView, whose taps navigate to a
 * single flight. Child views come from an id cache that onDestroyView empties.
 */
package com.brivirel.flight.tracker.ui.fragments.flights;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.domain.flights.model.Flight;
import com.brivirel.flight.tracker.ui.fragments.flights.model.FlightsViewModel;
import com.brivirel.flight.tracker.ui.fragments.flights.model.data.FlightsFailed;
import com.brivirel.flight.tracker.ui.fragments.flights.model.data.FlightsLoaded;
import com.brivirel.flight.tracker.ui.fragments.flights.model.data.FlightsLoading;
import com.brivirel.flight.tracker.ui.fragments.flights.model.data.FlightsViewEvent;
import com.brivirel.flight.tracker.ui.view.flights.FlightsInfoView;

import java.util.HashMap;

import k.a.a.b.j.k_2;

import l.n.z;
import l.r.p_2;
import l.y.u_2;

import p.n_2;
import p.t.c.i;
import p.t.c.j;
import p.t.c.m_2;
import p.t.c.s_2;

/**
 * Flights list screen.
 */
public final class FlightsFragment extends Fragment {

    /**
     * Slot 0 describes viewModel and slot 1 describes args; each getter reads its slot next to its
     * delegate.
     */
    public static final p.w.f[] $$delegatedProperties = {s_2.a(new m_2(s_2.a(FlightsFragment.class), "viewModel",
            "getViewModel()Lcom/brivirel/flight/tracker/ui/fragments/flights/model/FlightsViewModel;")),
            s_2.a(new m_2(s_2.a(FlightsFragment.class), "args",
            "getArgs()Lcom/brivirel/flight/tracker/ui/fragments/flights/FlightsFragmentArgs;"))};
    public HashMap _$_findViewCache;
    /**
     * Built from a ViewModelFactory with no qualifier and no parameters; both onActivityCreated
     * and onStart read the view model from here.
     */
    public final p.e viewModelDelegate = p.f.a(new ViewModelFactory(this, null, null));
    /**
     * ArgumentsProvider supplies the source Bundle and throws IllegalStateException if the
     * fragment carries no arguments.
     */
    public final l.r.f argsDelegate = new l.r.f<>(s_2.a(FlightsFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Created once in the constructor, so the same observer object is passed every time
     * onActivityCreated runs.
     */
    public final z<FlightsViewEvent> flightsObserver;

    public FlightsFragment() {
        // Passing the layout id to super lets the base Fragment inflate fragment_flights itself,
        // which is why onCreateView is not overridden.
        super(R.layout.fragment_flights);
        // Function reference to the flights callback, wrapped into the observer below.
        final class FlightsChangedReference extends i implements p.t.b.b {
            /**
             * Binds the fragment as the receiver, later read back as b_3, and declares one
             * parameter.
             */
            public FlightsChangedReference(FlightsFragment fragment) {
                super(1, fragment);
            }

            @Override
            public Object a(Object o) {
                invoke((FlightsViewEvent) o);
                return n_2.a;
            }

            public final void invoke(FlightsViewEvent flightsViewEvent) {
                // Reaches showFlights through the static bridge.
                FlightsFragment.access$dispatchFlights((FlightsFragment) b_3, flightsViewEvent);
            }

            @Override
            public final String g() {
                return "onFlightsChanged";
            }

            @Override
            public final p.w.d h() {
                return s_2.a(FlightsFragment.class);
            }

            @Override
            public final String i() {
                return "onFlightsChanged(Lcom/brivirel/flight/tracker/ui/fragments/flights/model/data/FlightsViewEvent;)V";
            }
        }
        FlightsChangedReference reference = new FlightsChangedReference(this);
        // Giving the reference to FlightsObserver links each observed event to showFlights.
        flightsObserver = new FlightsObserver(reference);
    }

    /**
     * A null event is ignored, and any event type other than the three below leaves the views as
     * they are.
     */
    public final void showFlights(FlightsViewEvent flightsViewEvent) {
        if (flightsViewEvent != null) {
            // On a loaded event the list is filled with the event's flights, the argument type,
            // true, and a new FlightClickListener for taps.
            if (flightsViewEvent instanceof FlightsLoaded) {
                ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progressBar);
                j.a((Object) progressBar, "progressBar");
                // Loaded data hides the spinner (8 is GONE) and reveals the content (0 is
                // VISIBLE).
                progressBar.setVisibility(8);
                NestedScrollView nestedScrollView = (NestedScrollView) _$_findCachedViewById(R.id.scrollView);
                j.a((Object) nestedScrollView, "scrollView");
                nestedScrollView.setVisibility(0);
                ((FlightsInfoView) _$_findCachedViewById(R.id.flightsView)).setFlights(((FlightsLoaded) flightsViewEvent).getFlights(), getArgs().getType(), true, new FlightClickListener());
            } else if (flightsViewEvent instanceof FlightsLoading) {
                ProgressBar progressBar2 = (ProgressBar) _$_findCachedViewById(R.id.progressBar);
                j.a((Object) progressBar2, "progressBar");
                // Loading shows only the spinner and hides the content.
                progressBar2.setVisibility(0);
                NestedScrollView nestedScrollView2 = (NestedScrollView) _$_findCachedViewById(R.id.scrollView);
                j.a((Object) nestedScrollView2, "scrollView");
                nestedScrollView2.setVisibility(8);
            } else if (flightsViewEvent instanceof FlightsFailed) {
                ProgressBar progressBar3 = (ProgressBar) _$_findCachedViewById(R.id.progressBar);
                j.a((Object) progressBar3, "progressBar");
                // Failure hides both the spinner and the content, and nothing here shows an error
                // in their place.
                progressBar3.setVisibility(8);
                NestedScrollView nestedScrollView3 = (NestedScrollView) _$_findCachedViewById(R.id.scrollView);
                j.a((Object) nestedScrollView3, "scrollView");
                nestedScrollView3.setVisibility(8);
            }
        }
    }

    public static final void access$dispatchFlights(FlightsFragment fragment, FlightsViewEvent flightsViewEvent) {
        fragment.showFlights(flightsViewEvent);
    }

    /**
     * Unlike the view's own cache, this returns null without caching when the fragment has no view
     * yet or its view is already destroyed.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Drops cached children so a recreated view never gets references from an older layout.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        p.e viewModel = this.viewModelDelegate;
        p.w.f property = $$delegatedProperties[0];
        // Hands the view model's flight events, this fragment and the shared flightsObserver to
        // u_2.a.
        u_2.a(((FlightsViewModel) viewModel.getValue()).getFlightEvents(), this, flightsObserver);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Without this clear, cached lookups would keep returning views from the destroyed layout.
        _$_clearFindViewByIdCache();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Every start requests flights again for the subject and type in the arguments, so coming
        // back to the screen reloads them.
        p.e viewModel = this.viewModelDelegate;
        p.w.f property = $$delegatedProperties[0];
        ((FlightsViewModel) viewModel.getValue()).loadFlights(getArgs().getSubject(), getArgs().getType());
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        // A null view skips all setup and ends at the throw at the bottom.
        if (view != null) {
            super.onViewCreated(view, bundle);
            l.r.j navController = k_2.a(this);
            Toolbar toolbar = (Toolbar) _$_findCachedViewById(R.id.toolbar);
            j.a((Object) toolbar, "toolbar");
            p_2 graph = navController.e();
            j.a((Object) graph, "navController.graph");
            NoOpUpListener upListener = NoOpUpListener.INSTANCE;
            // The configuration starts from the whole navigation graph, has no drawer layout, and
            // carries NoOpUpListener inside an UpListenerWrapper.
            l.r.c0.b appBarConfiguration = new l.r.c0.b.b_2(graph).a((DrawerLayout) null).a(new UpListenerWrapper(upListener)).a();
            j.a((Object) appBarConfiguration, "AppBarConfiguration.Buil\u2026eUpListener)\n    .build()");
            k_2.a(toolbar, navController, appBarConfiguration);
            Toolbar toolbar2 = (Toolbar) _$_findCachedViewById(R.id.toolbar);
            j.a((Object) toolbar2, "toolbar");
            // When the subject has no name, the toolbar shows the common_unknown string instead.
            CharSequence name = getArgs().getSubject().getName();
            if (name == null) {
                name = getText(R.string.common_unknown);
            }
            toolbar2.setTitle(name);
            FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.extraSpace);
            j.a((Object) frameLayout, "extraSpace");
            Resources system = Resources.getSystem();
            j.a((Object) system, "Resources.getSystem()");
            // The spacer is made at least one screen tall; on a display 1920 pixels high, its
            // minimum height becomes 1920.
            frameLayout.setMinimumHeight(system.getDisplayMetrics().heightPixels);
            return;
        }
        j.a("view");
        throw null;
    }

    /**
     * Returns the value held by argsDelegate; slot 1 of $$delegatedProperties matches this
     * property.
     */
    public final FlightsFragmentArgs getArgs() {
        p.e args = this.argsDelegate;
        p.w.f property = $$delegatedProperties[1];
        return (FlightsFragmentArgs) args.getValue();
    }

    /**
     * An inner class, so it can reach the enclosing fragment's navigation controller.
     */
    public final class FlightClickListener implements FlightsInfoView.OnFlightClickListener {

        @Override
        public void onFlightClick(Flight flight) {
            if (flight != null) {
                // Navigates to the destination from FlightsFragmentDirections.actionToFlight,
                // built from the flight's id and true.
                u_2.a(k_2.a(FlightsFragment.this), FlightsFragmentDirections.Companion.actionToFlight(flight.getId(), true));
            } else {
                j.a("flight");
                throw null;
            }
        }
    }
}
