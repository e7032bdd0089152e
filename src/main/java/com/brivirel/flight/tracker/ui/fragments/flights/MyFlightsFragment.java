/*
 * Shows the user's followed flights in a list with pull-to-refresh, a floating action button, a
 * one-time tip and a settings menu. The view model is resolved lazily, and onActivityCreated
 * subscribes flightsObserver to its event stream; every event is routed through
 * FlightsEventUpdatedReference into updateFlights, which toggles the spinner, swaps between tip
 * content and list, and feeds the adapter. onResume asks the view model to refresh, so each return
 * to the screen produces new events. Views are found through a per-fragment id-to-view cache that
 * onDestroyView clears after detaching the adapter and scroll listener. A flight id passed in the
 * activity intent opens that flight's details once, after the first successful load that contains
 * it.
 */
package com.brivirel.flight.tracker.ui.fragments.flights;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivirel.common.resources.ViewIds;
import com.brivirel.flight.tracker.data.model.FlightData;
import com.brivirel.flight.tracker.errors.UnfollowException;
import com.brivirel.flight.tracker.storage.pref.AppPreferences;
import com.brivirel.flight.tracker.ui.fragments.base.BaseFragment;
import com.brivirel.flight.tracker.ui.fragments.flights.adapter.FlightsAdapter;
import com.brivirel.flight.tracker.ui.fragments.flights.model.MyFlightsViewModel;
import com.brivirel.flight.tracker.ui.fragments.flights.model.data.FlightItem;
import com.brivirel.flight.tracker.ui.fragments.flights.model.data.FlightsLoadedEvent;
import com.brivirel.flight.tracker.ui.fragments.flights.model.data.LoadingEvent;
import com.brivirel.flight.tracker.ui.fragments.flights.model.data.MyFlightsViewEvent;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import k.a.a.b.j.k_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;

import l.n.z;
import l.y.u_2;

public final class MyFlightsFragment extends BaseFragment {
    /**
     * Property descriptors for the two lazy delegates: index 0 describes viewModel and index 1
     * describes appPreferences, matching the getters below.
     */
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.a(MyFlightsFragment.class), "viewModel", "getViewModel()Lcom/brivirel/flight/tracker/ui/fragments/flights/model/MyFlightsViewModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.a(MyFlightsFragment.class), "appPreferences", "getAppPreferences()Lcom/brivirel/flight/tracker/storage/pref/AppPreferences;"))};
    /**
     * Maps view ids to views found under the fragment's root; created on the first lookup and
     * emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Nothing is resolved at construction; the provider runs on the first getViewModel call.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(new MyFlightsViewModelProvider(this, null, null));
    /**
     * Wraps a reference to updateFlights; it is registered against the view model's events in
     * onActivityCreated.
     */
    public final z<MyFlightsViewEvent> flightsObserver = new FlightsEventObserver(new FlightsEventUpdatedReference(this));
    public final Lazy appPreferences$delegate = LazyKt.lazy(new AppPreferencesProvider(this, null, null));
    /**
     * Created once per fragment instance, so it outlives each view hierarchy; onDestroyView
     * detaches it from the RecyclerView, and onViewCreated attaches it again.
     */
    public final FlightsAdapter adapter = new FlightsAdapter(new MyFlightsFragment.FlightItemCallbacks());
    public final MyFlightsFragment.FlightsScrollListener scrollListener = new MyFlightsFragment.FlightsScrollListener();

    /**
     * The layout resource is passed to BaseFragment.
     */
    public MyFlightsFragment() {
        super(com.brivirel.flight.tracker.R.layout.fragment_my_flights);
    }

    /**
     * Static bridges that let the inner listener classes and the function reference reach this
     * fragment's view model and updateFlights.
     */
    public static final MyFlightsViewModel access$getViewModel$p(MyFlightsFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void access$updateFlights(MyFlightsFragment fragment, MyFlightsViewEvent event) {
        fragment.updateFlights(event);
    }

    /**
     * The first call runs AppPreferencesProvider's lookup; later calls return the same cached
     * instance.
     */
    public final AppPreferences getAppPreferences() {
        Lazy delegate = this.appPreferences$delegate;
        KProperty property = $$delegatedProperties[1];
        return (AppPreferences) delegate.getValue();
    }

    public final MyFlightsViewModel getViewModel() {
        Lazy delegate = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (MyFlightsViewModel) delegate.getValue();
    }

    /**
     * Only FlightsLoadedEvent and LoadingEvent change the screen; any other MyFlightsViewEvent
     * falls through both branches and is ignored.
     */
    public final void updateFlights(MyFlightsViewEvent event) {
        if (event instanceof FlightsLoadedEvent) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this._$_findCachedViewById(ViewIds.swipeRefreshLayout);
            Intrinsics.a(refreshLayout, "swipeRefreshLayout");
            refreshLayout.setRefreshing(false);
            FlightsLoadedEvent loadedEvent = (FlightsLoadedEvent) event;
            List<FlightItem> flights = loadedEvent.getFlights();
            // With an empty list, the tip content becomes VISIBLE (0) and the list GONE (8);
            // otherwise the two swap.
            if (flights.isEmpty()) {
                View tipContent = this._$_findCachedViewById(ViewIds.tipContentFg);
                Intrinsics.a(tipContent, "tipContentFg");
                tipContent.setVisibility(0);
                RecyclerView scrollView = (RecyclerView) this._$_findCachedViewById(ViewIds.scrollView);
                Intrinsics.a(scrollView, "scrollView");
                scrollView.setVisibility(8);
            } else {
                View tipContent = this._$_findCachedViewById(ViewIds.tipContentFg);
                Intrinsics.a(tipContent, "tipContentFg");
                tipContent.setVisibility(8);
                RecyclerView scrollView = (RecyclerView) this._$_findCachedViewById(ViewIds.scrollView);
                Intrinsics.a(scrollView, "scrollView");
                scrollView.setVisibility(0);
            }

            // The adapter receives the list in both cases, so an empty result also clears rows
            // left from an earlier load.
            this.adapter.setFlights(flights);
            Activity activity = this.requireActivity();
            Intrinsics.a(activity, "requireActivity()");
            String flightId = activity.getIntent().getStringExtra("flightId");
            // A flight id passed in the launch intent opens that flight once
            if (flightId != null) {
                activity = this.requireActivity();
                Intrinsics.a(activity, "requireActivity()");
                // The extra is removed before navigating, so later loads, such as the refresh on
                // every onResume, do not reopen the details. It is removed even when no matching
                // flight is found.
                activity.getIntent().removeExtra("flightId");
                l.r.j navController = k_2.a(this);
                MyFlightsFragmentDirections.Companion directions = MyFlightsFragmentDirections.Companion;
                // Linear search for the first item whose flight id equals flightId. For example,
                // with ids A and B and the extra "B", found becomes B's item; with the extra "C",
                // the loop ends with found null and no navigation happens.
                Iterator<FlightItem> iterator = flights.iterator();

                Object found;
                while (true) {
                    if (iterator.hasNext()) {
                        Object element = iterator.next();
                        FlightItem item = (FlightItem) element;
                        // areEqual tolerates a null flight id, which simply does not match.
                        if (!Intrinsics.areEqual((Object) item.getFlight().getId(), (Object) flightId)) {
                            continue;
                        }

                        found = element;
                        break;
                    }

                    found = null;
                    break;
                }

                FlightItem foundItem = (FlightItem) found;
                if (foundItem != null) {
                    FlightData flight = foundItem.getFlight();
                    if (flight != null) {
                        // Unlike the click path, which passes true explicitly, this call goes
                        // through the defaulting variant with mask 2.
                        navController.a(MyFlightsFragmentDirections.Companion.actionToFlightDetails$default(directions, flight, false, 2));
                    }
                }
            }

            // Errors are handled after the list has been shown, so a load that carries both
            // flights and an error still displays the flights.
            if (loadedEvent.getError() != null) {
                // An UnfollowException takes its own branch with the "unfollow" key; every other
                // error uses the common error message string.
                if (loadedEvent.getError() instanceof UnfollowException) {
                    u_2.f("unfollow");
                } else {
                    Context context = this.requireContext();
                    Intrinsics.a(context, "requireContext()");
                    int messageRes = com.brivirel.flight.tracker.R.string.common_error_message;
                    u_2.a(context, messageRes, 0, 2);
                }
            }
        } else if (event instanceof LoadingEvent) {
            // While loading, the spinner runs, the tip is hidden and the list stays visible, so
            // rows already on screen remain in view until the next FlightsLoadedEvent.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this._$_findCachedViewById(ViewIds.swipeRefreshLayout);
            Intrinsics.a(refreshLayout, "swipeRefreshLayout");
            refreshLayout.setRefreshing(true);
            View tipContent = this._$_findCachedViewById(ViewIds.tipContentFg);
            Intrinsics.a(tipContent, "tipContentFg");
            tipContent.setVisibility(8);
            RecyclerView scrollView = (RecyclerView) this._$_findCachedViewById(ViewIds.scrollView);
            Intrinsics.a(scrollView, "scrollView");
            scrollView.setVisibility(0);
        }

    }

    /**
     * The first lookup of each id calls findViewById under the current root and stores the result.
     * Without a root view this returns null and caches nothing, and a cached null is looked up
     * again on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cached = (View) this._$_findViewCache.get(id);
        if (cached == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            cached = root.findViewById(id);
            this._$_findViewCache.put(id, cached);
        }

        return cached;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public String getScreenName() {
        return "my flights";
    }

    /**
     * Subscribing here, once the view exists, matters because updateFlights touches views as soon
     * as an event arrives.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        u_2.a(this.getViewModel().getFlightsEvents(), this, this.flightsObserver);
    }

    @Override
    public void onDestroyView() {
        // The RecyclerView is still reached through the cache here, which is why the cache is
        // cleared only after the scroll listener and adapter are detached. Detaching the adapter
        // stops the long-lived adapter from keeping the old list view.
        super.onDestroyView();
        ((RecyclerView) this._$_findCachedViewById(ViewIds.scrollView)).removeOnScrollListener(this.scrollListener);
        ((RecyclerView) this._$_findCachedViewById(ViewIds.scrollView)).setAdapter(null);
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the list is reloaded whenever the user
        // returns to this screen.
        this.getViewModel().refreshFlights();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null view is rejected before any setup runs.
        if (view == null) {
            Intrinsics.a("view");
            throw null;
        }
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = (Toolbar) this._$_findCachedViewById(ViewIds.toolbar);
        Intrinsics.a(toolbar, "toolbar");
        toolbar.setTitle(this.requireContext().getText(com.brivirel.flight.tracker.R.string.my_flights_title));
        ((Toolbar) this._$_findCachedViewById(ViewIds.toolbar)).inflateMenu(com.brivirel.flight.tracker.R.menu.settings_menu);
        ((Toolbar) this._$_findCachedViewById(ViewIds.toolbar)).setOnMenuItemClickListener(new SettingsMenuClickListener(this));
        ((FloatingActionButton) this._$_findCachedViewById(ViewIds.fab)).setOnClickListener(new FabClickListener(this));
        // When the tip has not been shown yet, its background is made INVISIBLE (4), which still
        // takes part in layout, unlike GONE, and a global layout listener receives that view. Once
        // the tip has been shown, the background is GONE.
        if (!this.getAppPreferences().isTipShown()) {
            View tipBackground = this._$_findCachedViewById(ViewIds.tipContentBg);
            Intrinsics.a(tipBackground, "tipContentBg");
            tipBackground.setVisibility(4);
            tipBackground = this._$_findCachedViewById(ViewIds.tipContentBg);
            tipBackground.getViewTreeObserver().addOnGlobalLayoutListener(new TipLayoutListener(tipBackground, this));
        } else {
            View tipBackground = this._$_findCachedViewById(ViewIds.tipContentBg);
            Intrinsics.a(tipBackground, "tipContentBg");
            tipBackground.setVisibility(8);
        }

        RecyclerView scrollView = (RecyclerView) this._$_findCachedViewById(ViewIds.scrollView);
        Intrinsics.a(scrollView, "scrollView");
        // Attaches the fragment's single adapter and scroll listener to the new list view;
        // onDestroyView undoes both.
        scrollView.setAdapter(this.adapter);
        ((RecyclerView) this._$_findCachedViewById(ViewIds.scrollView)).addOnScrollListener(this.scrollListener);
        ((SwipeRefreshLayout) this._$_findCachedViewById(ViewIds.swipeRefreshLayout)).setColorSchemeResources(com.brivirel.flight.tracker.R.color.accent);
        ((SwipeRefreshLayout) this._$_findCachedViewById(ViewIds.swipeRefreshLayout)).setOnRefreshListener(new SwipeRefreshListener(this));
    }

    /**
     * Handles row actions from the adapter.
     */
    public final class FlightItemCallbacks implements FlightsAdapter.FlightItemListener {
        @Override
        public void onFlightItemRemoved(FlightItem item) {
            if (item == null) {
                Intrinsics.a("flight");
                throw null;
            }
            // The flight is removed from the view model first; the snackbar (duration -1, short)
            // then offers an undo action.
            MyFlightsFragment.access$getViewModel$p(MyFlightsFragment.this).removeFlight(item);
            Snackbar snackbar = Snackbar.make((CoordinatorLayout) MyFlightsFragment.this._$_findCachedViewById(ViewIds.coordinatorLayout), com.brivirel.flight.tracker.R.string.flight_my_undo_message, -1);
            snackbar.setAction(com.brivirel.flight.tracker.R.string.undo_snackbar, new UndoRemoveClickListener(MyFlightsFragment.this));
            snackbar.show();
        }

        @Override
        public void onFlightItemClicked(FlightItem item) {
            if (item == null) {
                Intrinsics.a("flight");
                throw null;
            }
            // Opening a flight from a click passes true to the details action.
            l.r.j navController = k_2.a(MyFlightsFragment.this);
            MyFlightsFragmentDirections.Companion directions = MyFlightsFragmentDirections.Companion;
            FlightData flight = item.getFlight();
            u_2.a(navController, directions.actionToFlightDetails(flight, true));
        }
    }

    public final class FlightsScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView == null) {
                Intrinsics.a("recyclerView");
                throw null;
            }
            // The FAB hides while the list scrolls forward (dy > 0) and shows when it scrolls back
            // (dy < 0); the visibility checks avoid repeating hide or show. For example, dy = 12
            // with the FAB visible hides it, and dy = 0 changes nothing.
            if (dy > 0 && ((FloatingActionButton) MyFlightsFragment.this._$_findCachedViewById(ViewIds.fab)).getVisibility() == 0) {
                ((FloatingActionButton) MyFlightsFragment.this._$_findCachedViewById(ViewIds.fab)).hide();
            } else if (dy < 0 && ((FloatingActionButton) MyFlightsFragment.this._$_findCachedViewById(ViewIds.fab)).getVisibility() != 0) {
                ((FloatingActionButton) MyFlightsFragment.this._$_findCachedViewById(ViewIds.fab)).show();
            }

        }
    }

    // Function reference to updateFlights, used as the observer's callback
    static final class FlightsEventUpdatedReference extends FunctionReference implements Function1 {
        /**
         * Keeps the fragment as the receiver and takes one argument.
         */
        public FlightsEventUpdatedReference(MyFlightsFragment fragment) {
            super(1, fragment);
        }

        /**
         * Casts the event, forwards it to updateFlights on the receiver, and returns Unit.
         */
        @Override
        public Object invoke(Object event) {
            invoke((MyFlightsViewEvent) event);
            return Unit.INSTANCE;
        }

        public final void invoke(MyFlightsViewEvent event) {
            MyFlightsFragment.access$updateFlights((MyFlightsFragment) receiver, event);
        }

        /**
         * The name and signature are reflection metadata only; invoke does not use them.
         */
        @Override
        public final String getName() {
            return "onFlightsEventUpdated";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.a(MyFlightsFragment.class);
        }

        @Override
        public final String getSignature() {
            return "onFlightsEventUpdated(Lcom/brivirel/flight/tracker/ui/fragments/flights/model/data/MyFlightsViewEvent;)V";
        }
    }
}
