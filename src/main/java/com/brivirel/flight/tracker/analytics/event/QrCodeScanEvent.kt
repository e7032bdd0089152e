/*
 * Logs starting a QR code scan, storing the caller's type string under "Type".
 */
package com.brivirel.flight.tracker.analytics.event

class QrCodeScanEvent(type: String) : FlightsEvent(name = "QR Code Scan") {

    init {
        data.putString("Type", type)
    }
}
