/*
 * Shows one flight's boarding pass. A Koin view model is built from the navigation argument, and
 * its LiveData feeds onBoardingPassDataChanged, which fills in the texts and the airline logo and
 * then draws a PDF417 barcode after the next layout pass. onViewCreated sets up the toolbar and
 * the delete button. onActivityCreated then starts observing, so the binding's view already exists
 * when data arrives. Gate, seat or class values that are missing show a shared placeholder string.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.boardingpass

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.databinding.FragmentFlightBoardingPassBinding
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassViewData
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.FlightBoardingPassViewModel
import com.brivirel.flight.tracker.ui.fragments.flight.boardingpass.model.PassengerClass
import com.brivirel.flight.tracker.util.date.formatTime
import com.brivirel.flight.tracker.util.ui.hide
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber
import java.util.Locale

class FlightBoardingPassFragment : Fragment(R.layout.fragment_flight_boarding_pass) {

    private val navArgs: FlightBoardingPassArgs by navArgs()
    /**
     * The binding is resolved from requireView(), so it may only be read while the fragment's view
     * exists.
     */
    private val binding by viewBinding {
        FragmentFlightBoardingPassBinding.bind(requireView())
    }
    /**
     * The view model gets navArgs.data as its Koin parameter, which is read when the view model is
     * first created.
     */
    private val viewModel: FlightBoardingPassViewModel by viewModel {
        createKoinParameters()
    }

    private fun createKoinParameters(): ParametersHolder {
        return parametersOf(navArgs.data)
    }

    private fun setupClickListeners() {
        // Deletes the shown flight and then leaves the screen through the nav controller.
        binding.deleteButton.setOnClickListener {
            viewModel.deleteFlight()
            findNavController().navigateUp()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )
    }

    private fun onBoardingPassDataChanged(data: FlightBoardingPassViewData?) {
        // With no data the whole content is hidden, and no texts or barcode are set.
        if (data == null) {
            binding.mainContent.hide()
            return
        }

        Glide.with(requireContext()).load(data.airlineLogoUrl).into(binding.airlineIcon)
        binding.flightNumber.text = data.flightNumber
        // A null date leaves the view's existing text as it was. The same holds for the departure
        // and arrival times below.
        data.flightDate?.let {
            binding.date.text =
                DateTimeFormatter.ofPattern("d MMM, yyyy", Locale.getDefault()).format(it)
        }
        binding.airportDepartureCode.text = data.departureAirportCode
        binding.airportArrivalCode.text = data.arrivalAirportCode
        data.departureDate?.let { binding.airportDepartureTime.text = it.formatTime(requireContext()) }
        data.arrivalDate?.let { binding.airportArrivalTime.text = it.formatTime(requireContext()) }
        // One placeholder text is shared by the gate, seat and class fields when their value is
        // null.
        val cross = getText(R.string.fbp_empty_value)
        binding.gateValue.text = data.gate ?: cross
        binding.seatValue.text = data.seat ?: cross
        binding.clazzValue.text = when (data.passengerClass) {
            PassengerClass.Economy -> getText(R.string.fbp_seat_class_economy)
            PassengerClass.EconomyPlus -> getText(R.string.fbp_seat_class_economy_plus)
            PassengerClass.Business -> getText(R.string.fbp_seat_class_business)
            PassengerClass.First -> getText(R.string.fbp_seat_class_first)
            null -> cross
        }

        // Wait till barcode layout measured
        requireView().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself on its first call, so each data change encodes the
                // barcode only once. Without this, every later layout would re-encode and reset
                // the bitmap.
                v.removeOnLayoutChangeListener(this)

                // The image view's measured size sets the barcode size. If createBarcodeBitmap
                // returns null, the image view keeps whatever it showed before.
                createBarcodeBitmap(
                    data.bcbpText,
                    binding.codeImage.width,
                    binding.codeImage.height
                )?.let(binding.codeImage::setImageBitmap)
            }
        })
        // The texts above need not change any size, so a layout pass is asked for.
        requireView().requestLayout()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched after that.
        viewModel.liveData.observe(viewLifecycleOwner, ::onBoardingPassDataChanged)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupClickListeners()

        // The content is made at least as tall as the full display height in pixels, taken from
        // the system resources.
        binding.mainContent.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Renders [source] as a PDF417 barcode bitmap, or returns null if encoding or drawing fails.
     */
    fun createBarcodeBitmap(source: String, width: Int, height: Int): Bitmap? {
        // A failure to encode returns null without logging anything, unlike a failure while
        // drawing below.
        val bitMatrix = try {
            MultiFormatWriter().encode(source, BarcodeFormat.PDF_417, width, height, null)
        } catch (e: Exception) {
            return null
        }
        return try {
            val w = bitMatrix.width
            val h = bitMatrix.height
            // Pixels are stored row by row at index y*w+x. For example, with a 300×100 matrix the
            // array holds 30000 entries, and the cell (5,2) sits at index 2*300+5 = 605.
            val pixels = IntArray(w * h)
            for (y in 0 until h) {
                val offset = y * w
                for (x in 0 until w) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                }
            }
            // RGB_565 is used because the bitmap only ever holds black and white pixels.
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
            bitmap
        } catch (e: Exception) {
            Timber.tag("BoardingPassScreen").e(e)
            null
        }
    }

    private companion object
}
