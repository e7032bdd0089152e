/*
 * Parses XML location search results into LocationInfoDataNetwork objects using DOM and XPath.
 * parseList builds a document from the body, takes the children of /xml/searchresults and maps
 * each loc element's attributes onto a location; parse returns the first of those. It never
 * reports an error body, so inside the converter it only handles bodies that start with '<'.
 */
package com.brivirel.weatherlive.core.network.location.provider.parser

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

class XmlLocationParser : LocationResponseParser {

    override fun accepts(responseBody: String): Boolean {
        return responseBody.isNotBlank() && responseBody[0] == '<'
    }

    override fun isErrorResponse(responseBody: String): Boolean {
        return false
    }

    override fun parseList(responseBody: String): List<LocationInfoDataNetwork> {
        val list = mutableListOf<LocationInfoDataNetwork>()

        val xPath = XPathFactory.newInstance().newXPath()

        val documentBuilderFactory = DocumentBuilderFactory.newInstance().apply {
            // Don't resolve external entities where the parser allows turning them off
            runCatching { setFeature("http://xml.org/sax/features/external-general-entities", false) }
            runCatching { setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        }

        val document = documentBuilderFactory
            .newDocumentBuilder()
            .parse(InputSource(StringReader(responseBody)))

        // The path selects element children of searchresults under a root named xml. Non-loc names
        // are skipped below, so an empty or differently rooted document yields an empty list.
        val locationElements = xPath.evaluate(
            "/xml/searchresults/*",
            document,
            XPathConstants.NODESET
        ) as NodeList

        for (i in 0 until locationElements.length) {
            val locationElement = locationElements.item(i)
            if (locationElement.nodeName == "loc") {
                val attributes = locationElement.attributes
                list.add(parseLocation(attributes))
            }
        }

        return list
    }

    /**
     * Parses the whole list but keeps only the first loc entry; an empty result raises
     * IllegalStateException.
     */
    override fun parse(responseBody: String): LocationInfoDataNetwork {
        val locations = parseList(responseBody)

        return if (locations.isEmpty()) {
            throw IllegalStateException("Empty results")
        } else {
            locations[0]
        }
    }

    /**
     * Missing string attributes become empty strings and missing coordinates become NaN, so
     * callers must check latitude and longitude before using them. id, aqiId and countryCode are
     * not assigned here.
     */
    private fun parseLocation(attributes: NamedNodeMap) = LocationInfoDataNetwork().apply {
        city = parseAttributeString(attributes.getNamedItem("name"), "")
        country = parseAttributeString(attributes.getNamedItem("country"), "")
        area = parseAttributeString(attributes.getNamedItem("adm1"), "")
        latitude = parseAttributeDouble(attributes.getNamedItem("lat"), Double.NaN)
        longitude = parseAttributeDouble(attributes.getNamedItem("lon"), Double.NaN)
    }

    private fun parseAttributeString(node: Node?, default: String): String {
        return if (node == null || node.nodeValue == null) {
            default
        } else {
            node.nodeValue
        }
    }

    private fun parseAttributeDouble(node: Node?, default: Double): Double {
        return if (node == null || node.nodeValue == null) {
            default
        } else {
            // A value that is present but not numeric throws NumberFormatException rather than
            // falling back to the default.
            node.nodeValue.toDouble()
        }
    }
}
