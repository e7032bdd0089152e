/*
 * Fills one airport side of the full flight details, the departure or the arrival end as chosen by
 * fromLocation: times with any delay, city, name and code, an optional temperature line and three
 * info rows. bindAirport picks the flight fields for that side and hands them to bindTimes and
 * bindInfoRows, and missing text falls back to a dash resource. The temperature is converted to
 * the unit held in AppPreferences, which the constructor obtains from a Koin scope through
 * AppPreferencesFactory, and is formatted as a signed whole number. Every view is found through an
 * id cache filled on demand.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.full.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivirel.app.generated.ViewIds;
import com.brivirel.flight.tracker.R;
import com.brivirel.flight.tracker.data.model.Airport;
import com.brivirel.flight.tracker.data.model.Flight;
import com.brivirel.flight.tracker.storage.pref.AppPreferences;
import com.brivirel.weather.core.data.model.entities.WeatherCondition;
import com.brivirel.weather.core.data.model.units.TemperatureUnit;

import java.text.DecimalFormat;
import java.util.HashMap;

import l.y.u_2;

import p.e;
import p.g;
import p.t.c.j;
import p.t.c.m_2;
import p.t.c.s_2;
import p.w.f;

import t.b.b.c;
import t.b.b.m.a;
import t.d.a.t_2;

public final class AirportInfoView extends FrameLayout implements c {
    /**
     * Property metadata for the appPreferences delegate; getAppPreferences reads entry 0 but takes
     * the value from the delegate alone.
     */
    public static final f[] $$delegatedProperties = {s_2.a(new m_2(s_2.a(AirportInfoView.class), "appPreferences",
            "getAppPreferences()Lcom/brivirel/flight/tracker/storage/pref/AppPreferences;"))};
    public final e appPreferences$delegate;
    /**
     * Pattern "0" rounds to whole numbers with an explicit sign, e.g. 21.6 becomes "+22" and -3.2
     * becomes "-3".
     */
    public final DecimalFormat decimalFormat;
    public HashMap viewCache;

    public AirportInfoView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AirportInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public AirportInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context != null) {
            View.inflate(context, R.layout.view_flight_airport_info, this);
            DecimalFormat $this$apply = new DecimalFormat("0");
            $this$apply.setPositivePrefix("+");
            $this$apply.setNegativePrefix("-");
            this.decimalFormat = $this$apply;
            // The scope comes from the Koin instance returned by getKoin, and
            // AppPreferencesFactory resolves AppPreferences from it with no qualifier and no
            // parameters.
            a scope = this.getKoin().b();
            this.appPreferences$delegate = p.f.a(new AppPreferencesFactory(scope, null, null));
            return;
        }
        j.a("context");
        throw null;
    }

    private final AppPreferences getAppPreferences() {
        e delegate = this.appPreferences$delegate;
        f property = $$delegatedProperties[0];
        return (AppPreferences) delegate.getValue();
    }

    @Override
    public t.b.b.a getKoin() {
        return u_2.c();
    }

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
     * airport and flight must be non-null; weather may be null, and fromLocation true means the
     * departure side, false the arrival side.
     */
    public final void bindAirport(Airport airport, WeatherCondition weather, boolean fromLocation, Flight flight) {
        if (airport == null) {
            j.a("airport");
            throw null;
        } else if (flight != null) {

            t_2 expected;
            t_2 actual;

            int charResId;
            // The local names are swapped against bindTimes' parameters: getDepartureActual or
            // getArrivalActual ends up as bindTimes' actualTime, and getDeparture or getArrival as
            // its expectedTime.
            if (fromLocation) {
                expected = flight.getDepartureActual();
                actual = flight.getDeparture();
                charResId = R.string.airport_info_departure_date;
            } else {
                expected = flight.getArrivalActual();
                actual = flight.getArrival();
                charResId = R.string.airport_info_arrival_date;
            }

            this.bindTimes(expected, actual, charResId);

            TextView companion = (TextView) this.findCachedView(ViewIds.airportCity);
            j.a((Object) companion, "airportCity");

            Object airportCity;
            CharSequence city = airport.getCity();
            // City, name and IATA code each show the dash string when the airport lacks them.
            if (city != null) {
                airportCity = city;
            } else {
                airportCity = this.getContext().getText(R.string.dash);
            }

            companion.setText((CharSequence) airportCity);
            TextView name = (TextView) this.findCachedView(ViewIds.airportName);
            j.a((Object) name, "airportName");

            Object airportName;
            CharSequence airportNameStr = airport.getName();
            if (airportNameStr != null) {
                airportName = airportNameStr;
            } else {
                airportName = this.getContext().getText(R.string.dash);
            }

            name.setText((CharSequence) airportName);
            TextView code = (TextView) this.findCachedView(ViewIds.airportCode);
            j.a((Object) code, "airportCode");

            Object airportCode;
            CharSequence companion2 = airport.getIata();
            if (companion2 != null) {
                airportCode = companion2;
            } else {
                airportCode = this.getContext().getText(R.string.dash);
            }

            code.setText((CharSequence) airportCode);
            ((ImageView) this.findCachedView(ViewIds.flightIcon)).setImageResource(fromLocation ? R.drawable.ic_departure : R.drawable.ic_arrival);
            TextView weatherView = (TextView) this.findCachedView(ViewIds.weather);
            j.a((Object) weatherView, "weather");
            // No weather hides the line; otherwise it is made visible again, so a later bind with
            // weather restores it.
            if (weather == null) {
                weatherView.setVisibility(8);
            } else {
                weatherView.setVisibility(0);
                TemperatureUnit unit = this.getAppPreferences().getTemperatureUnit().getValue();
                // unit.convert receives the temperature together with the reading's own unit, and
                // the result goes through the signed format, e.g. 21.6 in the preferred unit shows
                // as "+22" inside the matching template.
                String temperature = this.decimalFormat.format(unit.convert(weather.getTemperature(), weather.getTemperatureUnit()));
                TextView weatherLabel = (TextView) this.findCachedView(ViewIds.weather);
                j.a((Object) weatherLabel, "weather");
                String temperatureText;
                // Only CELSIUS and FAHRENHEIT have templates; any other unit value throws g.
                switch (unit) {
                    case CELSIUS:
                        temperatureText = this.getResources().getString(R.string.weather_temperature_celsius_small_card_template, temperature);
                        break;
                    case FAHRENHEIT:
                        temperatureText = this.getResources().getString(R.string.weather_temperature_fahrenheit_small_card_template, temperature);
                        break;
                    default:
                        throw new g();
                }
                weatherLabel.setText((CharSequence) temperatureText);

                ((TextView) this.findCachedView(ViewIds.weather)).setCompoundDrawablesWithIntrinsicBounds(u_2.a(weather.getConditionCode(), weather.getDayPeriod()), 0, 0, 0);
            }

            String terminal;
            String baggage;
            String gate;
            // The local names do not match the values they carry, but the pairing with the titles
            // holds: departure passes terminal, check-in desk, gate and arrival passes terminal,
            // gate, baggage claim, in the order bindInfoRows receives them.
            if (fromLocation) {
                gate = flight.getDepartureGate();
                baggage = flight.getDepartureCheckInDesk();
                terminal = flight.getDepartureTerminal();
            } else {
                gate = flight.getArrivalBaggageClaim();
                baggage = flight.getArrivalGate();
                terminal = flight.getArrivalTerminal();
            }

            int thirdTitleRes;
            // charResId, already used for the date title above, is reused as the second row title.
            if (fromLocation) {
                charResId = R.string.airport_info_check_in;
            } else {
                charResId = R.string.airport_info_gate;
            }

            if (fromLocation) {
                thirdTitleRes = R.string.airport_info_gate;
            } else {
                thirdTitleRes = R.string.airport_info_baggage;
            }

            this.bindInfoRows(R.string.airport_info_terminal, charResId, thirdTitleRes, terminal, baggage, gate);
        } else {
            j.a("flight");
            throw null;
        }
    }

    /**
     * Sets three titles from resource ids and three values, each null value shown as the dash
     * string.
     */
    public final void bindInfoRows(int firstTitleRes, int secondTitleRes, int thirdTitleRes, String firstValue, String secondValue, String thirdValue) {
        TextView firstInfo = (TextView) this.findCachedView(ViewIds.firstInfo);
        j.a((Object) firstInfo, "firstInfo");
        firstInfo.setText(this.getContext().getText(firstTitleRes));
        TextView secondInfo = (TextView) this.findCachedView(ViewIds.secondInfo);
        j.a((Object) secondInfo, "secondInfo");
        secondInfo.setText(this.getContext().getText(secondTitleRes));
        TextView thirdInfo = (TextView) this.findCachedView(ViewIds.thirdInfo);
        j.a((Object) thirdInfo, "thirdInfo");
        thirdInfo.setText(this.getContext().getText(thirdTitleRes));
        TextView firstInfoValue = (TextView) this.findCachedView(ViewIds.firstInfoValue);
        j.a((Object) firstInfoValue, "firstInfoValue");

        Object firstInfoValueText;
        if (firstValue != null) {
            firstInfoValueText = firstValue;
        } else {
            firstInfoValueText = this.getContext().getText(R.string.dash);
        }

        firstInfoValue.setText((CharSequence) firstInfoValueText);
        TextView fourthInfoValue = (TextView) this.findCachedView(ViewIds.secondInfoValue);
        j.a((Object) fourthInfoValue, "secondInfoValue");

        Object fourthInfoValueText;
        if (secondValue != null) {
            fourthInfoValueText = secondValue;
        } else {
            fourthInfoValueText = this.getContext().getText(R.string.dash);
        }

        fourthInfoValue.setText((CharSequence) fourthInfoValueText);
        TextView seventhInfoValue = (TextView) this.findCachedView(ViewIds.thirdInfoValue);
        j.a((Object) seventhInfoValue, "thirdInfoValue");

        Object seventhInfoValueText;
        if (thirdValue != null) {
            seventhInfoValueText = thirdValue;
        } else {
            seventhInfoValueText = this.getContext().getText(R.string.dash);
        }

        seventhInfoValue.setText((CharSequence) seventhInfoValueText);
    }

    /**
     * Splits a non-negative second count into whole hours and leftover minutes, dropping seconds:
     * 5430 gives 1, the hour unit, a space, 30 and the minute unit, while 125 gives only 2 and the
     * minute unit because a zero hour part is left out.
     */
    public final void setDiffTime(long timeDiffSeconds, int valueColor, int descriptionResId) {
        long hour = timeDiffSeconds / (long) 3600;
        long minute = (timeDiffSeconds - hour * (long) 3600) / (long) 60;
        String timeString = "" + (hour != 0L ? "" + hour + this.getContext().getText(R.string.shortest_hour) + ' ' : "") + minute + this.getContext().getText(R.string.shortest_minute);
        TextView diffTime = (TextView) this.findCachedView(ViewIds.diffTime);
        j.a((Object) diffTime, "diffTime");
        diffTime.setText((CharSequence) this.getContext().getString(descriptionResId, new Object[]{timeString}));
        TextView diffTimeView = (TextView) this.findCachedView(ViewIds.diffTime);
        Context context = this.getContext();
        j.a((Object) context, "context");
        // valueColor is a color resource id; u_2.a maps it with the context before setTextColor.
        diffTimeView.setTextColor(u_2.a(context, valueColor));
    }

    /**
     * Fills time, date and timezone from actualTime when present, otherwise from expectedTime, and
     * touches nothing when both are null; the date uses titleRes with the pattern EEE, d MMM.
     */
    public final void bindTimes(t_2 actualTime, t_2 expectedTime, int titleRes) {
        t.d.a.v.b format = t.d.a.v.b.a("EEE, d MMM");
        if (actualTime != null) {
            TextView timeActual = (TextView) this.findCachedView(ViewIds.timeActual);
            j.a((Object) timeActual, "timeActual");
            Context context = this.getContext();
            j.a((Object) context, "context");
            timeActual.setText((CharSequence) u_2.a(actualTime, context));
            TextView date = (TextView) this.findCachedView(ViewIds.date);
            j.a((Object) date, "this@AirportInfoView.date");
            date.setText((CharSequence) this.getContext().getString(titleRes, new Object[]{format.a(actualTime)}));
            TextView timezone = (TextView) this.findCachedView(ViewIds.timezone);
            j.a((Object) timezone, "timezone");
            timezone.setText((CharSequence) u_2.a(actualTime));
            if (expectedTime != null) {
                // The expected time is shown only when the count is non-zero; a negative count
                // means delay, e.g. -1200 leads to setDiffTime(1200, delay color, time_delay) and
                // a 20-minute text, while a positive count uses the early color and text.
                long delayInSeconds = t.d.a.x.b.SECONDS.between(actualTime, expectedTime);
                if (delayInSeconds != 0L) {
                    TextView timeExpected = (TextView) this.findCachedView(ViewIds.timeExpected);
                    j.a((Object) timeExpected, "timeExpected");
                    Context expectedContext = this.getContext();
                    j.a((Object) expectedContext, "context");
                    timeExpected.setText((CharSequence) u_2.a(expectedTime, expectedContext));
                    // strike through the expected time
                    TextView struckTime = (TextView) this.findCachedView(ViewIds.timeExpected);
                    j.a((Object) struckTime, "timeExpected");
                    // 16 is Paint.STRIKE_THRU_TEXT_FLAG, OR-ed in so the other paint flags stay
                    // set.
                    struckTime.setPaintFlags(struckTime.getPaintFlags() | 16);
                    if (delayInSeconds < 0L) {
                        this.setDiffTime(Math.abs(delayInSeconds), R.color.delay, R.string.time_delay);
                    } else if (delayInSeconds > 0L) {
                        this.setDiffTime(delayInSeconds, R.color.early, R.string.time_early);
                    }
                }
            }
        } else if (expectedTime != null) {
            // Without an actual time the expected time fills the actual slot, and no
            // strike-through or difference is shown.
            TextView timeActualx = (TextView) this.findCachedView(ViewIds.timeActual);
            j.a((Object) timeActualx, "timeActual");
            Context context = this.getContext();
            j.a((Object) context, "context");
            timeActualx.setText((CharSequence) u_2.a(expectedTime, context));
            TextView dateX = (TextView) this.findCachedView(ViewIds.date);
            j.a((Object) dateX, "this@AirportInfoView.date");
            dateX.setText((CharSequence) this.getContext().getString(titleRes, new Object[]{format.a(expectedTime)}));
            TextView timezone = (TextView) this.findCachedView(ViewIds.timezone);
            j.a((Object) timezone, "timezone");
            timezone.setText((CharSequence) u_2.a(expectedTime));
        }

    }

    public AirportInfoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, p.t.c.f defaultConstructorMarker) {
        // Bit 2 of mask drops attrs to null and bit 4 drops defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    static {
        new AirportInfoView.Companion(null);
    }

    public static final class Companion {
        public Companion(p.t.c.f marker) {
        }

        public Companion() {
        }
    }
}
