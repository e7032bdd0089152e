/*
 * A Retrofit converter factory that claims responses declared as LocationInfoDataNetwork or
 * List<LocationInfoDataNetwork> and decodes them by inspecting the body text. BodyConverter asks
 * the JSON parser first and then the XML parser. The first parser that recognises the body decides
 * whether a list or a single object comes back.
 */
package com.brivirel.weatherlive.core.network.location.provider.parser

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class LocationConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null for any other type lets Retrofit move on to the next registered converter
        // factory.
        return if (type == LocationInfoDataNetwork::class.java) {
            BodyConverter()
        } else if (type !is ParameterizedType) {
            null
        } else if (type.rawType == List::class.java
            && type.actualTypeArguments.contentEquals(arrayOf<Type>(LocationInfoDataNetwork::class.java))
        ) {
            BodyConverter()
        } else {
            null
        }
    }

    class BodyConverter : Converter<ResponseBody, Any> {
        private val parsers: Array<LocationResponseParser> =
            arrayOf(JsonLocationParser(), XmlLocationParser())

        override fun convert(value: ResponseBody): Any {
            return convertBody(value)
        }

        @Throws(IOException::class)
        fun convertBody(body: ResponseBody): Any {
            val responseBody = body.string()
            // Order matters here. A body starting with '{' is caught by the JSON parser's error
            // check before the XML parser is asked. A blank or unrecognised body ends in
            // IllegalStateException.
            for (parser in parsers) {
                if (parser.accepts(responseBody)) {
                    return parser.parseList(responseBody)
                } else if (parser.isErrorResponse(responseBody)) {
                    return parser.parse(responseBody)
                }
            }
            throw IllegalStateException("Cant't found body converter")
        }
    }
}
