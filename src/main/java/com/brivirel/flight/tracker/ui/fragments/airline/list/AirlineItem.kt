/*
 * A list card for the airline itself: logo, name, website link and phone. bind loads the logo with
 * Glide and fills or hides each optional row. Items are compared by ICAO code alone, so two items
 * with the same code count as one entry even when their other fields differ.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.list

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.TrackerDrawables
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.databinding.ItemAirlineInfoBinding
import com.brivirel.flight.tracker.util.ui.hide
import com.bumptech.glide.Glide
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import java.net.URL

class AirlineItem(private val airline: Airline) : AbstractFlexibleItem<AirlineItem.AirlineViewHolder>() {

    class AirlineViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) :
        FlexibleViewHolder(view, adapter) {
        private val binding = ItemAirlineInfoBinding.bind(view)

        private fun bindWebsite(website: String?) {
            // Made visible first because holders are reused and an earlier bind may have hidden
            // the row. Every path below either fills the row or hides it again.
            binding.websiteContainer.visibility = View.VISIBLE
            if (website != null) {
                try {
                    // Needed so that tapping the link opens it.
                    binding.websiteValue.movementMethod = LinkMovementMethod.getInstance()

                    // Throws for a string that is not a valid URL, which lands in the catch and
                    // hides the row.
                    val url = URL(website)
                    // The link targets the full string but displays only its host. Both are
                    // HTML-escaped, so quotes or angle brackets in them cannot break the markup.
                    binding.websiteValue.text = HtmlCompat.fromHtml(
                        "<a href='${TextUtils.htmlEncode(website)}'>${TextUtils.htmlEncode(url.host)}</a>",
                        HtmlCompat.FROM_HTML_MODE_LEGACY)
                } catch (ignore: Exception) {
                    binding.websiteContainer.hide()
                }
            } else {
                binding.websiteContainer.hide()
            }
        }

        private fun bindPhone(phone: String?, container: View, phoneValue: TextView) {
            // Same reset-then-hide pattern as bindWebsite, with the container and text view passed
            // in.
            container.visibility = View.VISIBLE
            if (phone != null) {
                phoneValue.text = phone
            } else {
                container.hide()
            }
        }

        fun bind(airline: Airline) {
            // The logo is requested only when a large logo URL exists. The placeholder shows while
            // loading and also if loading fails.
            airline.logoUrlLarge?.let { icon ->
                Glide.with(itemView.context)
                    .load(icon)
                    .placeholder(TrackerDrawables.airlineLogoPlaceholder)
                    .error(TrackerDrawables.airlineLogoPlaceholder)
                    .into(binding.airlinePhoto)
            }

            binding.nameValue.text = airline.name

            bindWebsite(airline.airlineUrl)
            bindPhone(airline.phone, binding.phoneContainer, binding.phoneValue)
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is AirlineItem -> airline.icao == other.airline.icao
            else -> false
        }
    }

    override fun hashCode(): Int {
        return airline.icao.hashCode()
    }

    override fun getLayoutRes(): Int = R.layout.item_airline_info

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: AirlineViewHolder,
        position: Int,
        payloads: MutableList<Any?>?
    ) {
        holder.bind(airline)
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): AirlineViewHolder {
        return AirlineViewHolder(view, adapter)
    }

}
