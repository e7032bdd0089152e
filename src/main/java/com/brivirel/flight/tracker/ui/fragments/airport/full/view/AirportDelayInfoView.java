/*
 * Shows an airport's delay figures for one of two entries of a DelayIndex, chosen by the selected
 * tab. setDelayIndex stores the index and calls refresh, which passes the chosen entry's info to
 * setDelayInfo; the tab listener also calls refresh, so an index must be set before the user can
 * switch tabs. setDelayInfo fills one of five rate bars, the average delay and the delayed-flight
 * counts, and shows a dash where data is missing. Child views come from findCachedViewById, which
 * keeps them in viewCache, and the bars list is built from those lookups.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivirel.flight.tracker.R;
import com.google.android.material.tabs.TabLayout;

import shared.platform.core.res.ViewIds;
import shared.platform.tracker.app.model.delay.AverageDelay;
import shared.platform.tracker.app.model.delay.DelayIndex;
import shared.platform.tracker.app.model.delay.DelayIndexEntry;
import shared.platform.tracker.app.model.delay.DelayInfo;
import shared.platform.tracker.app.model.delay.DelayedFlights;

import java.util.HashMap;
import java.util.List;

import p.p.g;
import p.t.c.j;
import p.t.c.k_2;
import p.t.c.m_2;
import p.t.c.s_2;
import p.w.f;

public final class AirportDelayInfoView extends FrameLayout {

	/**
	 * Stays null until setDelayIndex runs, and refresh fails while it is null.
	 */
	public DelayIndex delayIndex;

	/**
	 * Supplies the five index-rate TextViews; BarsInitializer builds the list the first time
	 * getBars is called.
	 */
	public final p.e bars$delegate = p.f.a(new BarsInitializer()); // lazy

	public AirportDelayInfoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (context == null) {
			j.a("context");
			throw null;
		}
		// The layout must be inflated first, because the tabs and every other view looked up later
		// come from it.
		View.inflate(context, R.layout.view_airport_delay_info, this);
		((TabLayout) findCachedViewById(ViewIds.tabs)).addOnTabSelectedListener(new TabSelectionListener());
	}

	public AirportDelayInfoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 4, null);
	}

	public AirportDelayInfoView(Context context) {
		this(context, (AttributeSet) null, 0, 6, (p.t.c.f) null);
	}

	/**
	 * Bit 2 of mask turns attrs into null and bit 4 turns defStyle into 0. The two-argument
	 * constructor passes 4, and the one-argument constructor passes 6, which clears both.
	 */
	public AirportDelayInfoView(Context context, AttributeSet attrs, int defStyle, int mask, p.t.c.f marker) {
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
	}

	/**
	 * Writes the number into the given bar and the matching description into the shared rate
	 * label; for example, rate 2.5 shows "2.5".
	 */
	public final void setIndexRate(TextView $receiver, float rate, int rateTextResId) {
		$receiver.setText(String.valueOf(rate));
		TextView textView = (TextView) findCachedViewById(ViewIds.delayIndexRateText);
		j.a(textView, "delayIndexRateText");
		
		textView.setText(getContext().getText(rateTextResId));
	}

	public final void setDelayIndex(DelayIndex delayIndex) {
		if (delayIndex == null) {
			j.a("delayIndex");
			throw null;
		}
		this.delayIndex = delayIndex;
		refresh();
	}

	public final void setDelayInfo(DelayInfo delayInfo) {
		Float delayRate;
		AverageDelay avgDelayTime;
		Long avgDelayLong;
		DelayedFlights flightsInfo;

		
		if (delayInfo != null) {
			delayRate = delayInfo.getRate();
		} else {
			delayRate = null;
		}
		// Every bar is blanked first, so only the bar chosen below shows a number.
		for (TextView view : getBars()) {
			String text;
			j.a(view, "it");
			text = "";
			view.setText(text);
		}
		float f;
		// The ranges share their endpoints and the first match wins, so 1.0 lands in bar 1 and 4.0
		// in bar 4. A rate below 0 or above 5 fills no bar and leaves the rate label unchanged.
		if (delayRate != null) {
			if (delayRate >= (float) 0 && delayRate <= (float) 1) {
				TextView textView = (TextView) findCachedViewById(ViewIds.indexRate1);
				j.a(textView, "indexRate1");
				f=delayRate ;
				setIndexRate(textView, f, R.string.delay_index_rate_1);
			}
			else if (delayRate >= (float) 1 && delayRate <= (float) 2) {
				TextView textView = (TextView) findCachedViewById(ViewIds.indexRate2);
				j.a(textView, "indexRate2");
				f=delayRate;
				
				setIndexRate(textView, f, R.string.delay_index_rate_2);
			}
			else if (delayRate >= (float) 2 && delayRate <= (float) 3) {
				TextView textView = (TextView) findCachedViewById(ViewIds.indexRate3);
				j.a(textView, "indexRate3");
				f=delayRate;
				setIndexRate(textView, f, R.string.delay_index_rate_3);
			}
			else if (delayRate >= (float) 3 && delayRate <= (float) 4) {
				 TextView textView = (TextView) findCachedViewById(ViewIds.indexRate4);
				 j.a(textView, "indexRate4");
				 f=delayRate;
				 setIndexRate(textView, f, R.string.delay_index_rate_4);
			}
			else if (delayRate >= (float) 4 && delayRate <= (float) 5) {
				 TextView textView = (TextView) findCachedViewById(ViewIds.indexRate5);
				 j.a(textView, "indexRate5");
				 f=delayRate;
				 setIndexRate(textView, f, R.string.delay_index_rate_5);
			}
		} else {
			 // With no rate, the label shows a dash and every bar stays blank.
			 TextView textView = (TextView) findCachedViewById(ViewIds.delayIndexRateText);
			 j.a(textView, "delayIndexRateText");
			 CharSequence dashCharsequence=getContext().getText(R.string.dash);
			 textView.setText(dashCharsequence);
		}
		
		if (delayInfo != null) {
			avgDelayTime = delayInfo.getAverageDelay();
		} else {
			avgDelayTime = null;
		}
		if (avgDelayTime != null) {
			avgDelayLong = avgDelayTime.getValue();
		} else {
			 avgDelayLong = null;
		}
		int visibility;
		// With no average delay, the value shows a dash and the hour and minute unit labels are
		// hidden; otherwise both labels are shown again.
		if (avgDelayLong == null) {
			TextView textView = (TextView) findCachedViewById(ViewIds.averageDelayValue);
			j.a(textView, "averageDelayValue");
			CharSequence dashCharseq=getContext().getText(R.string.dash);
			textView.setText(dashCharseq);
			visibility = View.GONE;
		} else {
			TextView textView = (TextView) findCachedViewById(ViewIds.averageDelayValue);
			j.a(textView, "averageDelayValue");
			textView.setText(t.d.a.v.b.a("HH:mm").a(t.d.a.h_2.f(avgDelayLong.longValue())));
			visibility = View.VISIBLE;
		}
		TextView hourView = (TextView) findCachedViewById(ViewIds.hour);
		j.a(hourView, "hour");
		hourView.setVisibility(visibility);
		TextView minView = (TextView) findCachedViewById(ViewIds.min);
		j.a(minView, "min");
		minView.setVisibility(visibility);
		
		if (delayInfo != null) {
			flightsInfo = delayInfo.getDelayedFlights();
		} else {
			flightsInfo = null;
		}
		if (flightsInfo != null) {
			TextView textView;
			String percent;
			// Zero total flights or zero delayed flights show 0.0 percent, which also keeps the
			// division below from running with a zero total.
			if (flightsInfo.getTotal() == 0 || flightsInfo.getDelayed() == 0) {
				textView = (TextView) findCachedViewById(ViewIds.flightsDelayedPercentValue);
				j.a(textView, "flightsDelayedPercentValue");
				
				Context context = getContext();
				
				percent = context.getString(R.string.delay_info_percent_placeholder, new Object[]{Double.valueOf(0.0)});
			} else {
				textView = (TextView) findCachedViewById(ViewIds.flightsDelayedPercentValue);
				j.a(textView, "flightsDelayedPercentValue");
				
				Context context = getContext();
				
				// Float division times 100; for example, 3 delayed out of 12 total gives 25.0.
				percent = context.getString(R.string.delay_info_percent_placeholder, new Object[]{Double.valueOf((float) flightsInfo.getDelayed() / flightsInfo.getTotal() * 100.0)});
			}
			textView.setText(percent);
			TextView delayedView = (TextView) findCachedViewById(ViewIds.flightsDelayedValue);
			j.a(delayedView, "flightsDelayedValue");
			Context context = getContext();
			String flights = context.getString(R.string.delay_info_flights_placeholder, new Object[]{Integer.valueOf(flightsInfo.getDelayed())});
			
			delayedView.setText(flights);
			// Returning here skips the dash fallback below.
			return;
		}
		// With no delayed-flights data, the percent shows a dash and the count is cleared.
		TextView textView = (TextView) findCachedViewById(ViewIds.flightsDelayedPercentValue);
		j.a(textView, "flightsDelayedPercentValue");
		CharSequence dashCharSequence2 =getContext().getText(R.string.dash);
		textView.setText(dashCharSequence2);
		textView = (TextView) findCachedViewById(ViewIds.flightsDelayedValue);
		j.a(textView, "flightsDelayedValue");
		String emptyString="";
		textView.setText(emptyString);
	}

	public static final void refreshView(AirportDelayInfoView $this) {
		$this.refresh();
	}

	/**
	 * Each id is looked up once and then kept in viewCache; the map is created on first use.
	 */
	public View findCachedViewById(int i) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap<Integer, View>();
		}
		View view = (View) this.viewCache.get(Integer.valueOf(i));
		// A null lookup is stored too, but the next call still sees null and searches again.
		if (view == null) {
			view = findViewById(i);
			this.viewCache.put(Integer.valueOf(i), view);
		}
		return view;
	}

	private final List<TextView> getBars() {
		p.e delegate = this.bars$delegate;
		f property = $$delegatedProperties[0];
		return (List) delegate.getValue();
	}

	public final void refresh() {
		TabLayout tabs = (TabLayout) findCachedViewById(ViewIds.tabs);
		j.a(tabs, "tabs");
		// When no tab is selected, the position is -1, so the second entry is shown.
		boolean tabSelected = tabs.getSelectedTabPosition() == 0;
		DelayIndex index = this.delayIndex;
		if (index != null) {
			DelayIndexEntry entry = tabSelected ? index.getFirstEntry() : index.getSecondEntry();
			setDelayInfo(entry.getInfo());
		} else {
			j.b("delayIndex");
			throw null;
		}
	}

	public HashMap viewCache;
	public static final f[] $$delegatedProperties;
	static{
		// Holds the property metadata for "bars" at index 0, which is where getBars reads it.
		$$delegatedProperties = new f[]{
				s_2.a(new m_2(s_2.a(AirportDelayInfoView.class), "bars", "getBars()Ljava/util/List;"))};
		new AirportDelayInfoView.Companion((p.t.c.f) null);
	}

	public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
		@Override
		public void onTabReselected(TabLayout.Tab tab) {
		}

		@Override
		public void onTabSelected(TabLayout.Tab tab) {
			if (tab == null) {
				j.a("tab");
				throw null;
			}
			// A newly selected tab re-renders from the stored index; reselecting or unselecting a
			// tab does nothing.
			refreshView(AirportDelayInfoView.this);
		}

		@Override
		public void onTabUnselected(TabLayout.Tab tab) {
		}
	}

	final class BarsInitializer extends k_2<List<? extends TextView>> implements p.t.b.a<List<? extends TextView>> {
		BarsInitializer() {
			super(0);
		}

		@Override
		public final List<TextView> invoke() {
			TextView textView = (TextView) AirportDelayInfoView.this.findCachedViewById(ViewIds.indexRate1);
			TextView textView3 = (TextView) AirportDelayInfoView.this.findCachedViewById(ViewIds.indexRate2);
			TextView textView4 = (TextView) AirportDelayInfoView.this.findCachedViewById(ViewIds.indexRate3);
			TextView textView5 = (TextView) AirportDelayInfoView.this.findCachedViewById(ViewIds.indexRate4);
			TextView textView6 = (TextView) AirportDelayInfoView.this.findCachedViewById(ViewIds.indexRate5);
			// The list runs in rate order, indexRate1 first, matching the branches in
			// setDelayInfo.
			List<TextView> list = g.a(new TextView[]{textView, textView3, textView4, textView5, textView6});
			return list;
		}
	}

	public static final class Companion {
		public Companion(p.t.c.f $constructor_marker) {
		}

		public Companion() {
		}
	}
}
