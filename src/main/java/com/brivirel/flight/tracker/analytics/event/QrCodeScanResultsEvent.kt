/*
 * Logs QR code scan results, storing the caller's type string under "Type".
 */
package com.brivirel.flight.tracker.analytics.event

class QrCodeScanResultsEvent(type: String) : FlightsEvent(name = "QR Code Scan Results") {

    init {
        data.putString("Type", type)
    }
}
