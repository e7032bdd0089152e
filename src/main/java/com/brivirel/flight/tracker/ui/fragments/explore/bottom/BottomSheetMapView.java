/*
 * Shows either a flight or an airport in a map bottom sheet with two layers: a small summary and a
 * full details view, each driven by its own nav graph. showDetails picks the small and full graphs
 * plus their start arguments, preferring the flight when both are given, and addNavHosts places
 * one nav host per layer into the small and full containers under fixed tags. FragmentCallbacks,
 * registered on the host fragment's child manager, wires dismiss listeners into full detail
 * fragments and watches the small sheet's layout, so Listener hears about dismissals and the small
 * sheet height. updateContentAlpha and setSmallContentHidden crossfade and hide the two containers
 * as the sheet moves.
 */
package com.brivirel.flight.tracker.ui.fragments.explore.bottom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.brivirel.flight.tracker.DetailsAirportGraphDirections;
import com.brivirel.flight.tracker.DetailsFlightGraphDirections;
import com.brivirel.flight.tracker.SmallAirportDetailsGraphDirections;
import com.brivirel.app.generated.ViewIds;
import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.data.model.Airport;
import com.brivirel.flight.tracker.data.model.FlightData;
import com.brivirel.flight.tracker.ui.fragments.airport.full.AirportDetailsFragment;
import com.brivirel.flight.tracker.ui.fragments.flight.full.FlightDetailsFragment;
import com.brivirel.flight.tracker.ui.fragments.flight.small.SmallFlightDetailsFragment;

import java.util.HashMap;

import p.t.c.f;
import p.t.c.j;

/**
 * Hosts the small and the full bottom sheet content of a flight or an airport, each in its own nav host
 * added to the child fragment manager of the given fragment.
 */
public final class BottomSheetMapView extends FrameLayout {

    /**
     * Receives sheet events from this view; every call site checks listener for null first, so
     * leaving it unset just drops the events.
     */
    public interface Listener {
        /**
         * Called when the full sheet content should be dismissed
         */
        void onFullDismissed();

        /**
         * Called once the small sheet content has been laid out
         *
         * @param height height of the small sheet content
         */
        void onHeightChanged(int height);
    }

    /**
     * Created on the first findCachedView call and keyed by view id; it stays null until then.
     */
    public HashMap viewCache;

    /**
     * Last flight passed to showDetails; together with airport it lets a repeated call with the
     * same pair return early without rebuilding the nav hosts.
     */
    public FlightData flight;
    public Airport airport;
    /**
     * May be null; the callbacks read it through getListener at the moment each event fires, so
     * replacing it later also redirects events from fragments that were set up earlier.
     */
    public Listener listener;

    /**
     * The child fragment manager that the lifecycle callbacks were last registered with.
     */
    private l.k.a.h_2 callbacksManager;

    public final Listener getListener() {
        return listener;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public BottomSheetMapView(Context context) {
        // Mask 6 sets bits 2 and 4, so the masked constructor replaces attrs with null and
        // defStyleAttr with 0.
        this(context, null, 0, 6, null);
    }

    public BottomSheetMapView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and only replaces defStyleAttr with 0.
        this(context, attrs, 0, 4, null);
    }

    public BottomSheetMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A null context ends in throw null, which raises a NullPointerException; otherwise the
        // sheet layout is inflated with this view as its parent.
        if (context != null) {
            View.inflate(context, R.layout.view_map_bottom_sheet, this);
            return;
        }
        j.a("context");
        throw null;
    }

    /**
     * Looks each id up once and serves later calls from viewCache; a lookup that finds nothing
     * stores null, so that id is searched again on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Rebinds both sheet layers for a flight or an airport; fragment must be non-null and supplies
     * the child fragment manager that receives the nav hosts.
     */
    public final void showDetails(Fragment fragment, FlightData flight, Airport airport) {
        if (fragment == null) {
            j.a("fragment");
            throw null;
        }

        // When j.a holds for both the flight pair and the airport pair the call returns before the
        // fields change, so asking again for what is already shown adds no new nav hosts.
        if (j.a(flight, this.flight) && j.a(this.airport, airport)) {
            return;
        }

        // The fields are stored before the branch below, and the flight branch reads this.flight,
        // so this assignment must stay ahead of it; with both arguments null the fields still end
        // up null even though nothing is added.
        this.flight = flight;
        this.airport = airport;

        // nav graphs and their start arguments for the small and the full sheet
        int smallSheetContentRes;
        Bundle smallGraphArgs;
        int fullSheetContentRes;
        Bundle fullGraphArgs;
        // A flight wins over an airport: with both non-null only the flight graphs are used,
        // (null, airport) picks the airport graphs, and (null, null) returns without touching the
        // containers.
        if (flight != null) {
            smallSheetContentRes = R.xml.small_flight_details_graph;
            smallGraphArgs = SmallFlightDetailsFragment.Companion.toSmallDetails(flight).getArguments();
            j.a((Object) smallGraphArgs, "SmallFlightDetailsFragme\u2026Details(flight).arguments");

            fullSheetContentRes = R.xml.details_flight_graph;
            fullGraphArgs = DetailsFlightGraphDirections.Companion.goToFlightDetails(this.flight, false, false).getArguments();
            j.a((Object) fullGraphArgs, "DetailsFlightGraphDirect\u2026ghtData, false).arguments");
        } else if (airport != null) {
            smallSheetContentRes = R.xml.small_airport_details_graph;
            smallGraphArgs = SmallAirportDetailsGraphDirections.Companion.goToSmallAirportDetails(airport).getArguments();
            j.a((Object) smallGraphArgs, "SmallAirportDetailsGraph\u2026etails(airport).arguments");

            fullSheetContentRes = R.xml.details_airport_graph;

            fullGraphArgs = DetailsAirportGraphDirections.Companion.goToAirportDetails(airport, false).getArguments();
            j.a((Object) fullGraphArgs, "DetailsAirportGraphDirec\u2026airport, false).arguments");
        } else {
            return;
        }

        // The small and full graphs come from the same branch, so both layers are given the same
        // item.
        addNavHosts(fragment, smallSheetContentRes, smallGraphArgs, fullSheetContentRes, fullGraphArgs);
    }

    public final void updateContentAlpha(float slideOffset, float translate) {
        // Crossfades the layers once slideOffset reaches translate: with slideOffset 0.75 and
        // translate 0.5 the small container gets alpha 0.25 and the full one 0.75; below the
        // threshold, e.g. 0.3, the small container stays opaque and the full one fully
        // transparent.
        if (slideOffset >= translate) {
            ((FrameLayout) findCachedView(ViewIds.smallContentContainer)).setAlpha(1.0f - slideOffset);
            ((FrameLayout) findCachedView(ViewIds.fullContentContainer)).setAlpha(slideOffset);
        } else {
            ((FrameLayout) findCachedView(ViewIds.smallContentContainer)).setAlpha(1.0f);
            ((FrameLayout) findCachedView(ViewIds.fullContentContainer)).setAlpha(0.0f);
        }
    }

    /**
     * Builds a fresh small and a fresh full NavHostFragment from the chosen graphs and start
     * arguments on every call and passes each to the child fragment manager of fragment with its
     * container id and tag.
     */
    public final void addNavHosts(Fragment fragment, int smallSheetContentRes, Bundle smallGraphArgs, int fullSheetContentRes, Bundle fullGraphArgs) {

        NavHostFragment navHostFragment = NavHostFragment.create(smallSheetContentRes, smallGraphArgs);
        j.a((Object) navHostFragment, "NavHostFragment.create(\n\u2026      smallArgs\n        )");
        // SMALL_SHEET_TAG is the text FragmentCallbacks matches to start watching the small
        // sheet's size.
        fragment.getChildFragmentManager().a().a(R.id.smallContentContainer, navHostFragment, BottomSheetMapView.SMALL_SHEET_TAG).a();

        NavHostFragment fullSheetNavHost = NavHostFragment.create(fullSheetContentRes, fullGraphArgs);
        j.a((Object) fullSheetNavHost, "NavHostFragment.create(\n\u2026       fullArgs\n        )");
        // FULL_SHEET_TAG is the tag checkFullSheetEmpty looks up later.
        fragment.getChildFragmentManager().a().a(R.id.fullContentContainer, fullSheetNavHost, BottomSheetMapView.FULL_SHEET_TAG).a();
        // The lifecycle callbacks are registered once per child fragment manager.
        if (fragment.getChildFragmentManager() != this.callbacksManager) {
            // Only the last manager is remembered, so alternating between two host fragments
            // registers a new FragmentCallbacks on each switch.
            this.callbacksManager = fragment.getChildFragmentManager();
            this.callbacksManager.a(new BottomSheetMapView.FragmentCallbacks(), true);
        }

    }

    /**
     * Walks the list c() returns from the child manager and runs the a().a(child).b() chain on
     * that same manager once per listed child; a null fragment throws first.
     */
    public final void removeChildFragments(Fragment fragment) {
        if (fragment == null) {
            j.a("fragment");
            throw null;
        }

        l.k.a.h_2 fragmentManager = fragment.getChildFragmentManager();
        j.a((Object) fragmentManager, "fragment.childFragmentManager");
        Iterable fragments = fragmentManager.c();
        j.a((Object) fragments, "fragment.childFragmentManager.fragments");
        for (Fragment iterator : (Iterable<Fragment>) fragments) {
            fragment.getChildFragmentManager().a().a(iterator).b();
        }
    }

    // hides the small content while the flag is set
    public final void setSmallContentHidden(boolean hidden) {
        FrameLayout smallContentContainer;
        int visibility;
        if (hidden) {
            smallContentContainer = (FrameLayout) this.findCachedView(ViewIds.smallContentContainer);
            j.a((Object) smallContentContainer, "smallContentContainer");
            // 8 is View.GONE, so the hidden container also gives up its layout space; 0 below is
            // View.VISIBLE.
            visibility = 8;
        } else {
            smallContentContainer = (FrameLayout) this.findCachedView(ViewIds.smallContentContainer);
            j.a((Object) smallContentContainer, "smallContentContainer");
            visibility = 0;
        }

        smallContentContainer.setVisibility(visibility);
    }

    /**
     * Tells the listener the full sheet is dismissed when the full-sheet nav host's d().h()
     * returns false; it returns quietly when nothing is found under FULL_SHEET_TAG, when that
     * fragment is not a NavHostFragment, or when no listener is set.
     */
    public final void checkFullSheetEmpty(Fragment fragment) {
        if (fragment == null) {
            j.a("fragment");
            throw null;
        }

        Fragment fullContentFragment = fragment.getChildFragmentManager().a(FULL_SHEET_TAG);
        if (fullContentFragment == null) {
            return;
        }

        Fragment candidate = fullContentFragment;
        // Any fragment under the full tag that is not a NavHostFragment becomes null here and ends
        // the check below instead of failing the cast.
        if (!(candidate instanceof NavHostFragment)) {
            candidate = null;
        }

        NavHostFragment fullNavHostFragment = (NavHostFragment) candidate;
        if (fullNavHostFragment == null) {
            return;
        }

        if (!fullNavHostFragment.d().h()) {
            Listener listener = this.listener;
            if (listener != null) {
                listener.onFullDismissed();
            }
        }
    }

    /**
     * Holds no state; both constructors do nothing and the marker argument is ignored.
     */
    public static final class Companion {
        public Companion(f marker) {
        }

        public Companion() {
        }
    }


    /**
     * Set on AirportDetailsFragment instances by FragmentCallbacks, turning their dismissal into
     * Listener.onFullDismissed.
     */
    public final class AirportDetailsCallback implements AirportDetailsFragment.DismissListener {
        @Override
        public void onDismiss() {
            BottomSheetMapView.Listener listener = getListener();
            if (listener != null) {
                listener.onFullDismissed();
            }
        }
    }


    /**
     * Set on FlightDetailsFragment instances by FragmentCallbacks, turning their dismissal into
     * Listener.onFullDismissed.
     */
    public final class FlightDetailsCallback implements FlightDetailsFragment.DismissListener {
        @Override
        public void onDismiss() {
            BottomSheetMapView.Listener listener = getListener();
            if (listener != null) {
                listener.onFullDismissed();
            }
        }
    }


    /**
     * Registered by addNavHosts on the host fragment's child manager; both overrides throw on a
     * null manager or fragment, and on a null context or view respectively.
     */
    public final class FragmentCallbacks extends l.k.a.h_2.b {
        @Override
        public void a(l.k.a.h_2 fm, Fragment f, Context context) {
            if (fm == null) {
                j.a("fm");
                throw null;
            } else if (f == null) {
                j.a("f");
                throw null;
            } else if (context != null) {
                // Every FlightDetailsFragment or AirportDetailsFragment reported here gets a new
                // dismiss callback, so dismissing either full details screen reaches the listener.
                if (f instanceof FlightDetailsFragment) {
                    ((FlightDetailsFragment) f).setDismissListener(new BottomSheetMapView.FlightDetailsCallback());
                }

                if (f instanceof AirportDetailsFragment) {
                    ((AirportDetailsFragment) f).setDismissListener(new BottomSheetMapView.AirportDetailsCallback());
                }
            } else {
                j.a("context");
                throw null;
            }
        }

        @Override
        public void a(l.k.a.h_2 fm, Fragment f, View v, Bundle savedInstanceState) {
            if (fm == null) {
                j.a("fm");
                throw null;
            } else if (f == null) {
                j.a("f");
                throw null;
            } else if (v != null) {
                // The base handler runs before this override does its own work on the view.
                super.a(fm, f, v, savedInstanceState);

                String tag = f.getTag();
                Companion companion = BottomSheetMapView.Companion;
                // The literal equals SMALL_SHEET_TAG, so only the small sheet nav host gets a
                // layout listener; its requireView() becomes the view whose size is watched.
                if (j.a((Object) tag, (Object) "bottom_sheet.small")) {
                    View it = f.requireView();
                    ViewTreeObserver viewTreeObserver = it.getViewTreeObserver();
                    GlobalLayoutCallback listener = new GlobalLayoutCallback(it, this, f);
                    viewTreeObserver.addOnGlobalLayoutListener(listener);
                }
            } else {
                j.a("v");
                throw null;
            }
        }

        // reports the small sheet height once its view has been measured
        public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
            /**
             * Read again in onGlobalLayout for the height; requireView() there returns the view
             * already captured in view when the callback was built.
             */
            public final Fragment fragment;
            public final View view;
            public final BottomSheetMapView.FragmentCallbacks callbacks;

            @Override
            public void onGlobalLayout() {
                // Layout passes with a zero measured width or height are ignored and keep the
                // listener; the first pass with both above zero, e.g. 1080 by 420, removes it and
                // reports getHeight(), so each small sheet view reports its height at most once.
                if (this.view.getMeasuredWidth() > 0 && this.view.getMeasuredHeight() > 0) {
                    this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    BottomSheetMapView.Listener listener = BottomSheetMapView.this.getListener();
                    if (listener != null) {
                        View requireView = this.fragment.requireView();
                        j.a((Object) requireView, "f.requireView()");
                        listener.onHeightChanged(requireView.getHeight());
                    }
                }
            }

            public GlobalLayoutCallback(View view, BottomSheetMapView.FragmentCallbacks callbacks, Fragment fragment) {
                this.view = view;
                this.callbacks = callbacks;
                this.fragment = fragment;
            }
        }

    }

    public BottomSheetMapView(Context context, AttributeSet attrs, int defStyleAttr, int mask, f defaultConstructorMarker) {
        // Bit 2 of mask drops attrs to null and bit 4 drops defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Deprecated
    public static final Companion Companion = new Companion(null);

    /**
     * Tag for the full nav host; checkFullSheetEmpty finds the full sheet by it.
     */
    private static final String FULL_SHEET_TAG = "bottom_sheet.full";

    /**
     * Tag for the small nav host; FragmentCallbacks compares fragment tags against the same text
     * to find the small sheet.
     */
    private static final String SMALL_SHEET_TAG = "bottom_sheet.small";
}
