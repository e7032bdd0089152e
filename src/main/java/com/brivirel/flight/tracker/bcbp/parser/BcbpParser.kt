/*
 * Wraps the IATA library parser to turn a boarding-pass barcode string into a BoardingPass.
 */
package com.brivirel.flight.tracker.bcbp.parser

import com.ncredinburgh.iata.Parser
import com.ncredinburgh.iata.model.BoardingPass

class BcbpParser {
    fun parse(bcbpString: String): BoardingPass = Parser().parseCatching(bcbpString)
}
