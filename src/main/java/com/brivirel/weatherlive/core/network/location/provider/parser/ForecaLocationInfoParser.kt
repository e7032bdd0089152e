/*
 * Parses XML search results. parseList builds a DOM from the text, uses XPath to select every
 * child of /xml/searchresults, and keeps only loc elements, whose attributes become
 * LocationInfoDataNetwork values. isApplicableForParseSingle is always false, so the converter
 * never picks the single path for this parser. parse(String) still works by taking the first list
 * entry. A missing attribute becomes an empty string or NaN.
 */
package com.brivirel.weatherlive.core.network.location.provider.parser

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import org.w3c.dom.Document
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource
import java.io.StringReader
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory

class ForecaLocationInfoParser : LocationInfoParser {
    override fun isApplicableForParseSingle(data: String) = false

    override fun isApplicableForParseMany(data: String) = data.isNotBlank() && data[0] == '<'

    override fun parseList(srcData: String): List<LocationInfoDataNetwork> {
        val result = mutableListOf<LocationInfoDataNetwork>()

        val xPathFactory: XPathFactory = XPathFactory.newInstance()
        val xPath = xPathFactory.newXPath()

        val expr = "/xml/searchresults/*"
        val domFactory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
        // Server-supplied XML must not pull in external entities
        runCatching { domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        // Each setFeature call is wrapped on its own, so a parser that rejects one feature still
        // gets the other one set.
        runCatching { domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        val builder: DocumentBuilder = domFactory.newDocumentBuilder()
        val inputStream = InputSource(StringReader(srcData))
        val doc: Document = builder.parse(inputStream)
        // The expression is anchored at a root element named xml. A document with any other root
        // yields an empty node set and an empty list, with no error.
        val ll = xPath.evaluate(expr, doc, XPathConstants.NODESET) as NodeList

        for (n in 0 until ll.length) {
            val nn = ll.item(n)
            // Other child elements of searchresults are skipped.
            if (nn.nodeName == "loc") {
                val nnm = nn.attributes
                val info = parse(nnm)
                result.add(info)
            }
        }
        return result
    }

    override fun parse(srcData: String): LocationInfoDataNetwork {
        val ll = parseList(srcData)
        // A document with no loc elements has nothing to return, so it is treated as a failure
        // instead of producing a blank location.
        if (ll.isEmpty()) throw IllegalStateException("Empty results")
        return ll[0]
    }


    private fun parse(nodeAttrs: NamedNodeMap): LocationInfoDataNetwork {
        val resultInfo = LocationInfoDataNetwork().apply {
            city = nodeAttrs.getNamedItem("name").optString("")
            country = nodeAttrs.getNamedItem("country").optString("")
            area = nodeAttrs.getNamedItem("adm1").optString("")
            latitude = nodeAttrs.getNamedItem("lat").optDouble(Double.NaN)
            longitude = nodeAttrs.getNamedItem("lon").optDouble(Double.NaN)
        }
        return resultInfo
    }

    /**
     * A missing attribute (null node) and a node without a value both give the default.
     */
    private fun Node?.optString(defaultValue: String): String {
        return this?.takeIf { it.nodeValue != null }?.nodeValue ?: defaultValue
    }

    private fun Node?.optDouble(defaultValue: Double): Double {
        return this?.takeIf { it.nodeValue != null }?.nodeValue?.toDouble() ?: defaultValue
    }

}
