/*
 * Converts between a JSON object of settings keys and the Settings model in both directions, using
 * Moshi's streaming reader and writer. Reading matches each key against a fixed option table whose
 * positions select the branch. Each branch hands the value to one of five shared type adapters and
 * clears one bit of a mask. When all 24 bits are cleared, it calls the normal constructor.
 * Otherwise it looks up, caches and calls the Kotlin synthetic defaults constructor through
 * reflection, passing the mask so that unread properties take their declared defaults. Writing
 * emits all 24 keys in a fixed order from the model's properties.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Settings], mapping the JSON keys onto the properties of the model.
 */
class SettingsJsonAdapter(moshi: Moshi) : JsonAdapter<Settings>() {
    /**
     * Position in this list is the index selectName returns and the when branch that handles it,
     * and branch n clears bit 1 shl n. A new key must be added at the same position here, in the
     * when, in toJson, in the constructor lookup and in both constructor calls. The 24 entries
     * fill mask bits 0 through 23.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "__terms_of_service_url__",
        "__privacy_notice_url__",
        "__terms_of_service_version__",
        "__privacy_notice_version__",
        "__terms_of_service_effective_date__",
        "__terms_of_service_update_message__",
        "__is_free__",
        "__is_baseline__",
        "__experiments__",
        "privacy_request_email",
        "privacy_request_email_cc",
        "privacy_request_url_template",
        "review_soft_trigger_factor",
        "review_hard_trigger_factor",
        "review_max_requests_per_version",
        "review_min_time_between_requests",
        "review_first_soft_trigger_factor_divider",
        "review_min_time_after_accepted_review_request",
        "__encryption_algorithm__",
        "__encryption_key_id__",
        "__encryption_public_key__",
        "is_spooner_device",
        "min_required_build_number",
        "min_suggested_build_number",
    )

    /**
     * One adapter serves every non-null String property; "tosUrl" is only the field name given
     * with the lookup, not a limit on which keys it reads.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tosUrl",
    )

    /**
     * Same String type as stringAdapter but declared nullable, so a JSON null for the update
     * message is stored as null; it is the only property read without a null check.
     */
    private val tosUpdateMessageAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tosUpdateMessage",
    )

    /**
     * Looked up with the primitive boolean class and shared by the three Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "isFreeUser",
    )

    /**
     * Reads the experiments object as a map from String keys to boxed Int values; the boxed class
     * is needed because generic type arguments cannot be primitive.
     */
    private val experimentsAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType),
        emptySet(),
        "experiments",
    )

    /**
     * Shared by the eight Int properties, from the review factors to the build numbers.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "softReviewTriggersFactor",
    )

    @Volatile
    private var cachedConstructor: Constructor<Settings>? = null

    /**
     * Fixed label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Settings)"

    /**
     * Fills one local per property, then builds the model with one of two constructors depending
     * on which keys appeared. A non-nullable key whose adapter returns null throws through
     * Util.unexpectedNull, naming both the Kotlin property and the JSON key.
     */
    override fun fromJson(reader: JsonReader): Settings {
        // Nullable locals stay null until their key is read. The fast path's !! relies on every
        // bit being cleared, which only happens after each branch's null check passes.
        var tosUrl: String? = null
        var privacyUrl: String? = null
        var tosVersion: String? = null
        var privacyVersion: String? = null
        var tosEffectiveDate: String? = null
        var tosUpdateMessage: String? = null
        // Boolean and Int locals start at false and 0 rather than null because they are passed to
        // primitive parameters of the reflected constructor, which cannot take null. When the key
        // is absent, the set mask bit tells that constructor to ignore this placeholder and use
        // the declared default.
        var isFreeUser: Boolean? = false
        var isBaselineUser: Boolean? = false
        var experiments: Map<String, Int>? = null
        var privacyRequestEmail: String? = null
        var privacyRequestEmailCC: String? = null
        var privacyRequestUrlTemplate: String? = null
        var softReviewTriggersFactor: Int? = 0
        var hardReviewTriggersFactor: Int? = 0
        var maxReviewRequestsPerVersion: Int? = 0
        var minTimeBetweenReviewRequests: Int? = 0
        var firstSoftReviewTriggersFactorDivider: Int? = 0
        var minTimeAfterAcceptedReviewRequest: Int? = 0
        var encryptionAlgorithm: String? = null
        var encryptionKeyId: String? = null
        var encryptionPublicKey: String? = null
        var isSpoonerDevice: Boolean? = false
        var minRequiredBuildNumber: Int? = 0
        var minSuggestedBuildNumber: Int? = 0
        // Each cleared bit marks a property read from the JSON; the others take the constructor's defaults.
        var mask0 = -1

        // beginObject throws if the next token is not an object, so a JSON array or scalar fails
        // before any field is read.
        reader.beginObject()
        // Loops until the closing brace, so keys may arrive in any order and absent ones simply
        // leave their bits set.
        while (reader.hasNext()) {
            // selectName compares the next name against the prebuilt options and returns its
            // index, or -1 when the name is not among them.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well; otherwise the next selectName would find
                    // a value where it expects a name.
                    reader.skipValue()
                }

                // Every branch follows the same pattern: read, reject null, clear its bit. A key
                // that appears twice is read twice, the later value overwrites the earlier one,
                // and the already cleared bit stays cleared.
                0 -> {
                    tosUrl = this.stringAdapter.fromJson(reader)
                    // Util.unexpectedNull builds the exception thrown here, carrying the property
                    // name, the JSON key and the reader's path.
                    if (tosUrl == null) throw Util.unexpectedNull(
                        "tosUrl",
                        "__terms_of_service_url__",
                        reader,
                    )
                    // Clears bit 0: for example, -1 and 0x1.inv() leaves 0xFFFFFFFE, and reading
                    // index 6 afterwards would give 0xFFFFFFBE.
                    mask0 = mask0 and 0x0000_0001.inv()
                }

                1 -> {
                    privacyUrl = this.stringAdapter.fromJson(reader)
                    if (privacyUrl == null) throw Util.unexpectedNull(
                        "privacyUrl",
                        "__privacy_notice_url__",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_0002.inv()
                }

                2 -> {
                    tosVersion = this.stringAdapter.fromJson(reader)
                    if (tosVersion == null) throw Util.unexpectedNull(
                        "tosVersion",
                        "__terms_of_service_version__",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_0004.inv()
                }

                3 -> {
                    privacyVersion = this.stringAdapter.fromJson(reader)
                    if (privacyVersion == null) throw Util.unexpectedNull(
                        "privacyVersion",
                        "__privacy_notice_version__",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_0008.inv()
                }

                4 -> {
                    tosEffectiveDate = this.stringAdapter.fromJson(reader)
                    if (tosEffectiveDate == null) throw Util.unexpectedNull(
                        "tosEffectiveDate",
                        "__terms_of_service_effective_date__",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_0010.inv()
                }

                5 -> {
                    // No null check here: a JSON null stores null and the bit is still cleared, so
                    // an explicit null replaces the default rather than falling back to it.
                    tosUpdateMessage = this.tosUpdateMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0020.inv()
                }

                6 -> {
                    isFreeUser = this.booleanAdapter.fromJson(reader)
                    if (isFreeUser == null) throw Util.unexpectedNull(
                        "isFreeUser", "__is_free__", reader
                    )
                    // Index 6 maps to bit 0x40, matching its position in options.
                    mask0 = mask0 and 0x0000_0040.inv()
                }

                7 -> {
                    isBaselineUser = this.booleanAdapter.fromJson(reader)
                    if (isBaselineUser == null) throw Util.unexpectedNull(
                        "isBaselineUser",
                        "__is_baseline__",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_0080.inv()
                }

                8 -> {
                    experiments = this.experimentsAdapter.fromJson(reader)
                    if (experiments == null) throw Util.unexpectedNull(
                        "experiments", "__experiments__", reader
                    )
                    mask0 = mask0 and 0x0000_0100.inv()
                }

                9 -> {
                    privacyRequestEmail = this.stringAdapter.fromJson(reader)
                    if (privacyRequestEmail == null) throw Util.unexpectedNull(
                        "privacyRequestEmail",
                        "privacy_request_email",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_0200.inv()
                }

                10 -> {
                    privacyRequestEmailCC = this.stringAdapter.fromJson(reader)
                    if (privacyRequestEmailCC == null) throw Util.unexpectedNull(
                        "privacyRequestEmailCC",
                        "privacy_request_email_cc",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_0400.inv()
                }

                11 -> {
                    privacyRequestUrlTemplate = this.stringAdapter.fromJson(reader)
                    if (privacyRequestUrlTemplate == null) throw Util.unexpectedNull(
                        "privacyRequestUrlTemplate",
                        "privacy_request_url_template",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_0800.inv()
                }

                12 -> {
                    softReviewTriggersFactor = this.intAdapter.fromJson(reader)
                    if (softReviewTriggersFactor == null) throw Util.unexpectedNull(
                        "softReviewTriggersFactor",
                        "review_soft_trigger_factor",
                        reader,
                    )
                    // Index 12 maps to 0x1000; every Int branch rejects null the same way before
                    // clearing its bit.
                    mask0 = mask0 and 0x0000_1000.inv()
                }

                13 -> {
                    hardReviewTriggersFactor = this.intAdapter.fromJson(reader)
                    if (hardReviewTriggersFactor == null) throw Util.unexpectedNull(
                        "hardReviewTriggersFactor",
                        "review_hard_trigger_factor",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_2000.inv()
                }

                14 -> {
                    maxReviewRequestsPerVersion = this.intAdapter.fromJson(reader)
                    if (maxReviewRequestsPerVersion == null) throw Util.unexpectedNull(
                        "maxReviewRequestsPerVersion",
                        "review_max_requests_per_version",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_4000.inv()
                }

                15 -> {
                    minTimeBetweenReviewRequests = this.intAdapter.fromJson(reader)
                    if (minTimeBetweenReviewRequests == null) throw Util.unexpectedNull(
                        "minTimeBetweenReviewRequests",
                        "review_min_time_between_requests",
                        reader,
                    )
                    mask0 = mask0 and 0x0000_8000.inv()
                }

                16 -> {
                    firstSoftReviewTriggersFactorDivider = this.intAdapter.fromJson(reader)
                    if (firstSoftReviewTriggersFactorDivider == null) throw Util.unexpectedNull(
                        "firstSoftReviewTriggersFactorDivider",
                        "review_first_soft_trigger_factor_divider",
                        reader,
                    )
                    // Bit 16 is the first beyond the low 16 bits, hence 0x0001_0000; indices 17 to
                    // 23 continue upward to 0x0080_0000.
                    mask0 = mask0 and 0x0001_0000.inv()
                }

                17 -> {
                    minTimeAfterAcceptedReviewRequest = this.intAdapter.fromJson(reader)
                    if (minTimeAfterAcceptedReviewRequest == null) throw Util.unexpectedNull(
                        "minTimeAfterAcceptedReviewRequest",
                        "review_min_time_after_accepted_review_request",
                        reader,
                    )
                    mask0 = mask0 and 0x0002_0000.inv()
                }

                18 -> {
                    encryptionAlgorithm = this.stringAdapter.fromJson(reader)
                    if (encryptionAlgorithm == null) throw Util.unexpectedNull(
                        "encryptionAlgorithm",
                        "__encryption_algorithm__",
                        reader,
                    )
                    mask0 = mask0 and 0x0004_0000.inv()
                }

                19 -> {
                    encryptionKeyId = this.stringAdapter.fromJson(reader)
                    if (encryptionKeyId == null) throw Util.unexpectedNull(
                        "encryptionKeyId",
                        "__encryption_key_id__",
                        reader,
                    )
                    mask0 = mask0 and 0x0008_0000.inv()
                }

                20 -> {
                    encryptionPublicKey = this.stringAdapter.fromJson(reader)
                    if (encryptionPublicKey == null) throw Util.unexpectedNull(
                        "encryptionPublicKey",
                        "__encryption_public_key__",
                        reader,
                    )
                    mask0 = mask0 and 0x0010_0000.inv()
                }

                21 -> {
                    isSpoonerDevice = this.booleanAdapter.fromJson(reader)
                    if (isSpoonerDevice == null) throw Util.unexpectedNull(
                        "isSpoonerDevice",
                        "is_spooner_device",
                        reader,
                    )
                    mask0 = mask0 and 0x0020_0000.inv()
                }

                22 -> {
                    minRequiredBuildNumber = this.intAdapter.fromJson(reader)
                    if (minRequiredBuildNumber == null) throw Util.unexpectedNull(
                        "minRequiredBuildNumber",
                        "min_required_build_number",
                        reader,
                    )
                    mask0 = mask0 and 0x0040_0000.inv()
                }

                23 -> {
                    minSuggestedBuildNumber = this.intAdapter.fromJson(reader)
                    if (minSuggestedBuildNumber == null) throw Util.unexpectedNull(
                        "minSuggestedBuildNumber",
                        "min_suggested_build_number",
                        reader,
                    )
                    // Index 23 is the highest, so bits 24 to 31 are never cleared, which is why a
                    // complete read leaves 0xFF000000 rather than 0.
                    mask0 = mask0 and 0x0080_0000.inv()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for any
        // enclosing reader.
        reader.endObject()
        // All 24 low bits cleared means every key was present, so the normal constructor can be
        // called with no defaults to apply. For example, an object missing only the update message
        // leaves 0xFF000020 and takes the else branch.
        if (mask0 == 0xff00_0000.toInt()) {
            // !! cannot fail here: each of these locals was assigned in a branch that rejected
            // null before clearing its bit. tosUpdateMessage is passed as is because its local is
            // nullable.
            return Settings(
                tosUrl!!,
                privacyUrl!!,
                tosVersion!!,
                privacyVersion!!,
                tosEffectiveDate!!,
                tosUpdateMessage,
                isFreeUser!!,
                isBaselineUser!!,
                experiments!!,
                privacyRequestEmail!!,
                privacyRequestEmailCC!!,
                privacyRequestUrlTemplate!!,
                softReviewTriggersFactor!!,
                hardReviewTriggersFactor!!,
                maxReviewRequestsPerVersion!!,
                minTimeBetweenReviewRequests!!,
                firstSoftReviewTriggersFactorDivider!!,
                minTimeAfterAcceptedReviewRequest!!,
                encryptionAlgorithm!!,
                encryptionKeyId!!,
                encryptionPublicKey!!,
                isSpoonerDevice!!,
                minRequiredBuildNumber!!,
                minSuggestedBuildNumber!!,
            )
        } else {
            // The lookup signature is the 24 property types in constructor order, then Int for the
            // mask and the defaults marker class, which is the shape of the synthetic constructor
            // Kotlin generates for default parameter values. MutableMap::class.java is the same
            // java.util.Map class that Map compiles to.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Settings> = this.cachedConstructor ?: Settings::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                MutableMap::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { ctor -> this.cachedConstructor = ctor }
            // Passing mask0 with bits still set tells the synthetic constructor which arguments to
            // replace with their defaults, and the trailing null fills the marker parameter. Boxed
            // Int and Boolean values are unboxed by reflection, which is why their locals were
            // never left null.
            return localConstructor.newInstance(
                tosUrl,
                privacyUrl,
                tosVersion,
                privacyVersion,
                tosEffectiveDate,
                tosUpdateMessage,
                isFreeUser,
                isBaselineUser,
                experiments,
                privacyRequestEmail,
                privacyRequestEmailCC,
                privacyRequestUrlTemplate,
                softReviewTriggersFactor,
                hardReviewTriggersFactor,
                maxReviewRequestsPerVersion,
                minTimeBetweenReviewRequests,
                firstSoftReviewTriggersFactorDivider,
                minTimeAfterAcceptedReviewRequest,
                encryptionAlgorithm,
                encryptionKeyId,
                encryptionPublicKey,
                isSpoonerDevice,
                minRequiredBuildNumber,
                minSuggestedBuildNumber,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property under the same JSON key that options uses, so the output can be read
     * back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: Settings?) {
        // Only a null model is rejected here; callers that may hold null must use a nullSafe
        // wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, though fromJson does not depend
        // on that order.
        writer.beginObject()
        writer.name("__terms_of_service_url__")
        this.stringAdapter.toJson(writer, value_.tosUrl)

        writer.name("__privacy_notice_url__")
        this.stringAdapter.toJson(writer, value_.privacyUrl)

        writer.name("__terms_of_service_version__")
        this.stringAdapter.toJson(writer, value_.tosVersion)

        writer.name("__privacy_notice_version__")
        this.stringAdapter.toJson(writer, value_.privacyVersion)

        writer.name("__terms_of_service_effective_date__")
        this.stringAdapter.toJson(writer, value_.tosEffectiveDate)

        writer.name("__terms_of_service_update_message__")
        // The update message is the only value that may be null, and it goes through the nullable
        // adapter rather than being checked.
        this.tosUpdateMessageAdapter.toJson(writer, value_.tosUpdateMessage)

        writer.name("__is_free__")
        this.booleanAdapter.toJson(writer, value_.isFreeUser)

        writer.name("__is_baseline__")
        this.booleanAdapter.toJson(writer, value_.isBaselineUser)

        writer.name("__experiments__")
        // The map is written through the experiments adapter as a nested JSON object.
        this.experimentsAdapter.toJson(writer, value_.experiments)

        writer.name("privacy_request_email")
        this.stringAdapter.toJson(writer, value_.privacyRequestEmail)

        writer.name("privacy_request_email_cc")
        this.stringAdapter.toJson(writer, value_.privacyRequestEmailCC)

        writer.name("privacy_request_url_template")
        this.stringAdapter.toJson(writer, value_.privacyRequestUrlTemplate)

        writer.name("review_soft_trigger_factor")
        this.intAdapter.toJson(writer, value_.softReviewTriggersFactor)

        writer.name("review_hard_trigger_factor")
        this.intAdapter.toJson(writer, value_.hardReviewTriggersFactor)

        writer.name("review_max_requests_per_version")
        this.intAdapter.toJson(writer, value_.maxReviewRequestsPerVersion)

        writer.name("review_min_time_between_requests")
        this.intAdapter.toJson(writer, value_.minTimeBetweenReviewRequests)

        writer.name("review_first_soft_trigger_factor_divider")
        this.intAdapter.toJson(writer, value_.firstSoftReviewTriggersFactorDivider)

        writer.name("review_min_time_after_accepted_review_request")
        this.intAdapter.toJson(writer, value_.minTimeAfterAcceptedReviewRequest)

        writer.name("__encryption_algorithm__")
        this.stringAdapter.toJson(writer, value_.encryptionAlgorithm)

        writer.name("__encryption_key_id__")
        this.stringAdapter.toJson(writer, value_.encryptionKeyId)

        writer.name("__encryption_public_key__")
        this.stringAdapter.toJson(writer, value_.encryptionPublicKey)

        writer.name("is_spooner_device")
        this.booleanAdapter.toJson(writer, value_.isSpoonerDevice)

        writer.name("min_required_build_number")
        this.intAdapter.toJson(writer, value_.minRequiredBuildNumber)

        writer.name("min_suggested_build_number")
        this.intAdapter.toJson(writer, value_.minSuggestedBuildNumber)

        // Closes the object opened above; each name call before it is followed by exactly one
        // value, which the writer requires.
        writer.endObject()
    }
}
