/*
 * Converts OracleSettingsEntity to and from JSON with Moshi, mapping nine snake_case keys to
 * constructor parameters. fromJson reads the keys in any order, skips unknown ones, and hands each
 * value to a child adapter that the constructor builds once from the Moshi instance. A bit mask
 * records which defaulted parameters were present. If all were present, the public constructor is
 * called; otherwise Kotlin's synthetic defaults constructor is looked up by reflection, cached in
 * constructorRef and invoked with the mask. toJson writes every key in one fixed order.
 */
package com.brivirel.flight.tracker.bsplibs.oracle

import androidx.compose.runtime.internal.StabilityInferred
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettingsEntity.PriceIncreasePopupConfigurationEntity
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettingsEntity.WebPaywallEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class OracleSettingsEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OracleSettingsEntity>() {
  /**
   * Each key's position here is the index selectName returns, and the when branches in fromJson
   * match on it, so inserting or reordering a key means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("web_paywalls",
      "playful_paywall_enabled", "playful_paywall_product_ids",
      "price_increase_popup_configurations", "is_in_app_tracking_enabled", "is_injet_enabled",
      "injet_versioning_file_url", "route_for_trigger", "should_present_injet_full_screen")

  /**
   * Declared nullable so that a JSON null for web_paywalls is stored as null instead of throwing;
   * the last argument is only the property name Moshi uses in error messages.
   */
  private val nullableMapOfStringNullableWebPaywallEntityAdapter:
      JsonAdapter<Map<String, WebPaywallEntity>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      OracleSettingsEntity.WebPaywallEntity::class.java), emptySet(), "webPaywalls")

  /**
   * Shared by playful_paywall_enabled and is_in_app_tracking_enabled; the boxed type lets a JSON
   * null become a null Boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPlayfulPaywallEnabled")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "playfulPaywallProductIds")

  /**
   * Non-null element list type, so a JSON null for this key is rejected in fromJson rather than
   * stored.
   */
  private val listOfPriceIncreasePopupConfigurationEntityAdapter:
      JsonAdapter<List<PriceIncreasePopupConfigurationEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OracleSettingsEntity.PriceIncreasePopupConfigurationEntity::class.java), emptySet(),
      "priceIncreasePopupConfigurations")

  /**
   * Primitive boolean adapter shared by is_injet_enabled and should_present_injet_full_screen;
   * fromJson throws on a null result from it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isInjetEnabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "injetVersioningFileUrl")

  private val injetRouteConfigurationAdapter: JsonAdapter<InjetRouteConfiguration> =
      moshi.adapter(InjetRouteConfiguration::class.java, emptySet(), "injetRouteForTrigger")

  /**
   * Filled lazily with the defaults constructor on first use; volatile so other threads see the
   * cached value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OracleSettingsEntity>? = null

  public override fun fromJson(reader: JsonReader): OracleSettingsEntity {
    var webPaywalls: Map<String, WebPaywallEntity>? = null
    var isPlayfulPaywallEnabled: Boolean? = null
    var playfulPaywallProductIds: List<String>? = null
    var priceIncreasePopupConfigurations: List<PriceIncreasePopupConfigurationEntity>? = null
    var isInAppTrackingEnabled: Boolean? = null
    // Starts at false rather than null because the defaults constructor takes a primitive boolean
    // here, and reflection cannot pass null for a primitive; when the key is absent, the still-set
    // mask bit makes the constructor ignore this placeholder.
    var isInjetEnabled: Boolean? = false
    var injetVersioningFileUrl: String? = null
    var injetRouteForTrigger: InjetRouteConfiguration? = null
    var shouldPresentInjetFullScreen: Boolean? = false
    // Starts with all bits set; reading a defaulted key clears its bit (3, 5, 6, 7 or 8), so any
    // bit still set after the loop marks a parameter that takes its default. Keys 0, 1, 2 and 4
    // never change the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName leaves an unmatched name unread, so both the name and its value are skipped
          // to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          webPaywalls = nullableMapOfStringNullableWebPaywallEntityAdapter.fromJson(reader)
        }
        1 -> {
          isPlayfulPaywallEnabled = nullableBooleanAdapter.fromJson(reader)
        }
        2 -> {
          playfulPaywallProductIds = nullableListOfStringAdapter.fromJson(reader)
        }
        3 -> {
          priceIncreasePopupConfigurations =
              listOfPriceIncreasePopupConfigurationEntityAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("priceIncreasePopupConfigurations",
              "price_increase_popup_configurations", reader)
          // The bit is cleared only after a non-null value is read; a repeated key just overwrites
          // the earlier value.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          isInAppTrackingEnabled = nullableBooleanAdapter.fromJson(reader)
        }
        5 -> {
          isInjetEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isInjetEnabled", "is_injet_enabled", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          injetVersioningFileUrl = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("injetVersioningFileUrl", "injet_versioning_file_url", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          injetRouteForTrigger = injetRouteConfigurationAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("injetRouteForTrigger", "route_for_trigger", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          shouldPresentInjetFullScreen = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("shouldPresentInjetFullScreen", "should_present_injet_full_screen",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffe17 is -1 with bits 3, 5, 6, 7 and 8 cleared, which means every defaulted key was
    // seen; the non-null assertions below depend on that.
    return if (mask0 == 0xfffffe17.toInt()) {
      // All constructor arguments are present, invoke the constructor directly
      OracleSettingsEntity(
          webPaywalls = webPaywalls,
          isPlayfulPaywallEnabled = isPlayfulPaywallEnabled,
          playfulPaywallProductIds = playfulPaywallProductIds,
          priceIncreasePopupConfigurations = priceIncreasePopupConfigurations!!,
          isInAppTrackingEnabled = isInAppTrackingEnabled,
          isInjetEnabled = isInjetEnabled!!,
          injetVersioningFileUrl = injetVersioningFileUrl!!,
          injetRouteForTrigger = injetRouteForTrigger!!,
          shouldPresentInjetFullScreen = shouldPresentInjetFullScreen!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<OracleSettingsEntity> = this.constructorRef ?:
          OracleSettingsEntity::class.java.getDeclaredConstructor(Map::class.java,
          Boolean::class.javaObjectType, List::class.java, List::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, String::class.java,
          InjetRouteConfiguration::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Worked case: JSON with only is_injet_enabled and route_for_trigger gives mask 0xffffff5f,
      // so bits 3, 6 and 8 stay set and the constructor supplies defaults for
      // priceIncreasePopupConfigurations, injetVersioningFileUrl and shouldPresentInjetFullScreen;
      // the final null fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          webPaywalls,
          isPlayfulPaywallEnabled,
          playfulPaywallProductIds,
          priceIncreasePopupConfigurations,
          isInAppTrackingEnabled,
          isInjetEnabled,
          injetVersioningFileUrl,
          injetRouteForTrigger,
          shouldPresentInjetFullScreen,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: OracleSettingsEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All nine keys are written in options order whether or not they were present when read, so a
    // round trip turns defaulted values into explicit ones.
    writer.beginObject()
    writer.name("web_paywalls")
    nullableMapOfStringNullableWebPaywallEntityAdapter.toJson(writer, value_.webPaywalls)
    writer.name("playful_paywall_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isPlayfulPaywallEnabled)
    writer.name("playful_paywall_product_ids")
    nullableListOfStringAdapter.toJson(writer, value_.playfulPaywallProductIds)
    writer.name("price_increase_popup_configurations")
    listOfPriceIncreasePopupConfigurationEntityAdapter.toJson(writer,
        value_.priceIncreasePopupConfigurations)
    writer.name("is_in_app_tracking_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isInAppTrackingEnabled)
    writer.name("is_injet_enabled")
    booleanAdapter.toJson(writer, value_.isInjetEnabled)
    writer.name("injet_versioning_file_url")
    stringAdapter.toJson(writer, value_.injetVersioningFileUrl)
    writer.name("route_for_trigger")
    injetRouteConfigurationAdapter.toJson(writer, value_.injetRouteForTrigger)
    writer.name("should_present_injet_full_screen")
    booleanAdapter.toJson(writer, value_.shouldPresentInjetFullScreen)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OracleSettingsEntity").append(')') }
}
