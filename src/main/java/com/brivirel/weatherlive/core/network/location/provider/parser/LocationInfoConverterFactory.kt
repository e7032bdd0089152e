/*
 * Connects location parsing to Retrofit. The factory returns a converter only for
 * LocationInfoDataNetwork or List<LocationInfoDataNetwork> return types. For any other type it
 * returns null, so Retrofit moves on to its other factories. The converter reads the body as text
 * and offers it first to the JSON parser, then to the XML parser, and returns the first result
 * produced.
 */
package com.brivirel.weatherlive.core.network.location.provider.parser

import com.brivirel.weatherlive.core.network.model.LocationInfoDataNetwork
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class LocationInfoConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        if (type == LocationInfoDataNetwork::class.java) return LocationInfoResponseBodyConverter()
        // A List<LocationInfoDataNetwork> return type arrives as a ParameterizedType whose raw
        // type is List and whose only argument is LocationInfoDataNetwork.
        if (type !is ParameterizedType) return null
        if ((type.rawType == List::class.java) && type.actualTypeArguments.contentEquals(arrayOf(LocationInfoDataNetwork::class.java))
        )
            return LocationInfoResponseBodyConverter()
        return null
    }


    class LocationInfoResponseBodyConverter : Converter<ResponseBody, Any> {
        private val locationInfoParsers = arrayOf(BrivirelLocationInfoParser(), ForecaLocationInfoParser())

        override fun convert(responseBody: ResponseBody): Any {
            // string() reads the whole body once, and every parser works on that same text.
            val content = responseBody.string()
            for (parser in locationInfoParsers) {
                // The list check comes before the single check. The body's first character decides
                // which shape is returned.
                val result: Any? = when {
                    parser.isApplicableForParseMany(content) -> parser.parseList(content)
                    parser.isApplicableForParseSingle(content) -> parser.parse(content)
                    else -> null
                }
                if (result != null) return result
            }
            // Reached when no parser accepts the first character, for example with a blank body.
            throw IllegalStateException("Cant't found body converter")
        }
    }
}
