/*
 * Bundles many unrelated callback and converter interfaces into one class whose integer kind, set
 * at construction, picks the branch several overrides take. Its key converters turn AES-CMAC and
 * HMAC keys and parameters into protobuf-backed SerializedKey and SerializedParameters records and
 * back, checking or setting the type URL, version field and output prefix type along the way.
 * Other overrides label home-screen tabs by position, copy window inset sizes into a view's
 * padding or margin, look up media extractor constructors by reflection, close dialogs and log
 * consent failures. The companion object only forwards to android.net.http builder setters. No
 * instance state is kept besides kind, so the methods need no particular call order.
 */
package app.adapter

import android.net.http.DnsOptions
import android.net.http.HttpEngine
import android.net.http.QuicException
import android.net.http.QuicOptions
import android.view.View
import android.view.ViewGroup
import builders.KeyBuilder
import bytes.ByteArrayValue
import callbacks.OperationResult
import callbacks.ResultListener
import com.google.android.material.tabs.TabLayout
import com.google.crypto.tink.shaded.protobuf.i0_2
import com.google.crypto.tink.shaded.protobuf.i_2
import com.google.crypto.tink.shaded.protobuf.p_2
import com.zenvavio.prayertime.R
import com.zenvavio.prayertime.scene.home.view.HomeActivity
import com.zenvavio.quran.scene.home.QuranHomeActivity
import com.zenvavio.quran.scene.setting.SettingsActivity
import consent.ConsentError
import consent.ConsentFormLoadFailureListener
import consent.ConsentInfoUpdateFailureListener
import dialogs.DialogAction
import dialogs.DialogButtonCallback
import dialogs.StyledDialog
import encoding.Encoders
import encodingsetup.EncodingModule
import extractors.ContainerExtractor
import holders.ValueHolder
import insets.WindowInsetsData
import insets.WindowInsetsListener
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.time.Duration
import java.time.Instant
import keys.CryptoKey
import logcore.Logger
import logging.LoggerHolder
import mac.AesCmacKey
import mac.AesCmacParameters
import mac.HmacHashType
import mac.HmacKey
import mac.HmacParameters
import mac.HmacVariant
import pairs.KeyValuePair
import params.CryptoParameters
import payload.Payload
import proto.AesCmacKeyFormatProto
import proto.AesCmacKeyProto
import proto.AesCmacParamsProto
import proto.HashTypeProto
import proto.HmacKeyFormatProto
import proto.HmacKeyProto
import proto.HmacParamsProto
import proto.KeyMaterialTypeProto
import proto.KeyTemplateProto
import proto.OutputPrefixTypeProto
import resourceutil.ResourceLoader
import serialization.KeyToProto
import serialization.ParametersToProto
import serialization.ProtoToKey
import serialization.ProtoToParameters
import serialization.Serialization
import serialization.SerializedKey
import serialization.SerializedParameters
import tabs.TabConfigurator
import tabs.TabEntry
import transform.Transformer

/**
 * kind is read by buildKey, parseKey, parseParameters, onEvent, loadExtractorConstructor and
 * applyWindowInsets, and each of them has a fallback branch. An unlisted kind therefore takes the
 * HMAC path in the three key methods, the MIDI path in the extractor loader, no action in onEvent
 * and unchanged insets in applyWindowInsets. serializeKey ignores kind entirely.
 */
class SwitchAdapter(@JvmField val kind: Int) : KeyToProto, ProtoToKey, ProtoToParameters, ParametersToProto,
    WindowInsetsListener, ResultListener, ConsentFormLoadFailureListener, ConsentInfoUpdateFailureListener,
    TabConfigurator, DialogButtonCallback, Transformer {
    /**
     * Every action ends the same way, so all dialog buttons simply close the dialog.
     */
    override fun onDialogDismiss(dialog: StyledDialog, action: DialogAction) {
        dialog.dismiss()
    }

    /**
     * An input that is not a Payload makes the cast throw ClassCastException. The result is the
     * encoder's output for that payload, turned into UTF-8 bytes.
     */
    override fun apply(p1: Any): Any {
        val payload = p1 as Payload
        EncodingModule.instance
        return Encoders.instance.encode(payload).toByteArray(Charset.forName("UTF-8"))
    }

    /**
     * Reads HomeActivity.DEFAULT_FLAG, the logger and the error message, then calls Logger.log
     * with an empty argument array.
     */
    override fun onConsentFormLoadFailure(error: ConsentError) {
        HomeActivity.DEFAULT_FLAG
        val logger = LoggerHolder.logger
        val message = error.message
        Logger.log(arrayOf<Any>())
    }

    /**
     * Runs the same steps as onConsentFormLoadFailure; the two callbacks differ only in which
     * listener interface they satisfy.
     */
    override fun onConsentInfoUpdateFailure(error: ConsentError) {
        HomeActivity.DEFAULT_FLAG
        val logger = LoggerHolder.logger
        val message = error.message
        Logger.log(arrayOf<Any>())
    }

    /**
     * Only kind 10 does anything, and even then it ignores both result and list. Kind 9 and all
     * other kinds return at once.
     */
    override fun onEvent(result: OperationResult, list: List<*>?) {
        when (kind) {
            9 -> {
            }
            10 -> {
                val logger = LoggerHolder.logger
                Logger.log(arrayOf<Any>())
            }

            else -> {
            }
        }
    }

    companion object {

        @JvmStatic
        fun setPersistHostCachePeriod(builder: DnsOptions.Builder, duration: Duration): DnsOptions.Builder {
            return builder.setPersistHostCachePeriod(duration)
        }

        /**
         * Sets only the fresh-lookup timeout on the stale-DNS options builder; the duration is
         * passed on without any range check here.
         */
        @JvmStatic
        fun setFreshLookupTimeout(
            builder: DnsOptions.StaleDnsOptions.Builder,
            duration: Duration
        ): DnsOptions.StaleDnsOptions.Builder {
            return builder.setFreshLookupTimeout(duration)
        }

        /**
         * All four arguments go unchanged to HttpEngine.Builder.addPublicKeyPins. The pins set and
         * the expiration instant are not inspected here.
         */
        @JvmStatic
        fun addPublicKeyPins(
            builder: HttpEngine.Builder,
            hostName: String,
            pins: Set<ByteArray>,
            includeSubdomains: Boolean,
            expiration: Instant
        ): HttpEngine.Builder {
            return builder.addPublicKeyPins(hostName, pins, includeSubdomains, expiration)
        }

        @JvmStatic
        fun setIdleConnectionTimeout(builder: QuicOptions.Builder, duration: Duration): QuicOptions.Builder {
            return builder.setIdleConnectionTimeout(duration)
        }

        /**
         * Returns false for null, because an is-check never matches null.
         */
        @JvmStatic
        fun isQuicException(obj: Any?): Boolean {
            return obj is QuicException
        }

        @JvmStatic
        fun setMaxExpiredDelay(
            builder: DnsOptions.StaleDnsOptions.Builder,
            duration: Duration
        ): DnsOptions.StaleDnsOptions.Builder {
            return builder.setMaxExpiredDelay(duration)
        }

    }

    /**
     * Kind 1 expects an AesCmacKey and every other kind an HmacKey, so handing in the other key
     * type throws ClassCastException. The result's value is the serialized key proto.
     */
    @Throws(GeneralSecurityException::class)
    override fun buildKey(d: CryptoKey): SerializedKey {
        when (kind) {
            1 -> {
                val key = d as AesCmacKey
                val keyBuilder = AesCmacKeyProto.newBuilder()
                val parameters = key.parameters
                // The params message is built first and then set on the key proto. For AES-CMAC it
                // carries only the tag size.
                val paramsBuilder = AesCmacParamsProto.newBuilder()
                val tagSize = parameters.tagSizeBytes
                paramsBuilder.e()
                AesCmacParamsProto.setTagSize(paramsBuilder.b as AesCmacParamsProto, tagSize)
                val build = paramsBuilder.b() as AesCmacParamsProto
                keyBuilder.e()
                AesCmacKeyProto.setParams(keyBuilder.b as AesCmacKeyProto, build)
                // The raw key bytes are taken from the key's ByteArrayValue and passed with offset
                // 0 and their full length to i_2.d. The result becomes the proto's key value.
                val keyBytes = (key.keyBytes.value as ByteArrayValue).toByteArray()
                val keyValue = i_2.d(keyBytes, 0, keyBytes.size)
                keyBuilder.e()
                AesCmacKeyProto.setKeyValue(keyBuilder.b as AesCmacKeyProto, keyValue)
                // The record is marked SYMMETRIC and takes its output prefix type from the
                // parameters' variant. It carries the key's idRequirement unchanged.
                return SerializedKey.create(
                    "type.googleapis.com/google.crypto.tink.AesCmacKey",
                    (keyBuilder.b() as AesCmacKeyProto).f(),
                    KeyMaterialTypeProto.SYMMETRIC,
                    AesCmacProtoConverters.toOutputPrefixType(key.parameters.variant),
                    key.idRequirement
                )
            }

            else -> {
                // HMAC params carry the hash type as well as the tag size, so both are set before
                // the params are attached to the key proto.
                val key = d as HmacKey
                val keyBuilder = HmacKeyProto.newBuilder()
                val parameters = key.parameters
                val paramsBuilder = HmacParamsProto.newBuilder()
                val tagSize = parameters.tagSizeBytes
                paramsBuilder.e()
                HmacParamsProto.setTagSize(paramsBuilder.b as HmacParamsProto, tagSize)
                val hashType = parameters.hashType

                val value = HmacProtoConverters.hashTypeConverter.toProto(hashType) as HashTypeProto

                paramsBuilder.e()
                HmacParamsProto.setHash(paramsBuilder.b as HmacParamsProto, value)
                val build2 = paramsBuilder.b() as HmacParamsProto
                keyBuilder.e()
                HmacKeyProto.setParams(keyBuilder.b as HmacKeyProto, build2)
                val keyBytes = (key.keyBytes.value as ByteArrayValue).toByteArray()
                val fromByteArray = i_2.d(keyBytes, 0, keyBytes.size)
                keyBuilder.e()
                HmacKeyProto.setKeyValue(keyBuilder.b as HmacKeyProto, fromByteArray)
                val build3 = keyBuilder.b() as HmacKeyProto
                // Unlike the AES-CMAC branch, the output prefix type comes from variantConverter
                // and is cast to OutputPrefixTypeProto.
                return SerializedKey.create(
                    "type.googleapis.com/google.crypto.tink.HmacKey",
                    build3.f(),
                    KeyMaterialTypeProto.SYMMETRIC,
                    HmacProtoConverters.variantConverter.toProto(key.parameters.variant) as OutputPrefixTypeProto,
                    key.idRequirement
                )
            }
        }
    }

    /**
     * Positions 0 and 1 get the surah and juz text and icon. Every other position, negative ones
     * included, falls back to bookmark, so a tab at position 3 would also show bookmark.
     */
    override fun configureTab(tab: TabEntry, position: Int) {
        val pair: KeyValuePair
        QuranHomeActivity.DEFAULT_FLAG
        when (position) {

            0 -> {
                pair = KeyValuePair(R.string.surah, R.drawable.selector_home_icon_tab)
            }
            1 -> {
                pair = KeyValuePair(R.string.juz, R.drawable.selector_juz_icon_tab)
            }
            else -> {
                pair = KeyValuePair(R.string.bookmark, R.drawable.selector_bookmark_icon_tab)
            }
        }
        // The pair holds resource IDs as Numbers: first is the string ID and second is the
        // drawable ID.
        val intValue = (pair.first as Number).toInt()
        val intValue2 = (pair.second as Number).toInt()
        // Both the text and the context come from the tab's parent layout. A tab that is not yet
        // attached therefore throws IllegalArgumentException at the text lookup, before the tab is
        // changed at all.
        tab.setText(
            (tab.parent
                ?: throw IllegalArgumentException(
                    "Tab not attached to a TabLayout"
                )).resources.getText(intValue)
        )
        val context = (tab.parent
            ?: throw IllegalArgumentException(
                "Tab not attached to a TabLayout"
            )).context
        tab.icon = ResourceLoader.loadDrawable(context, intValue2)
        // By this point both null checks above have passed, so parent is read again without one.
        val tabLayout: TabLayout = tab.parent
        if (tabLayout.A == 1 || tabLayout.D == 2) {
            tabLayout.n(true)
        }
        // update() is called only after the text and icon are set, and only if the tab has a view.
        val tabView = tab.view
        tabView?.update()
    }

    /**
     * Reverses buildKey. Kind 2 reads an AES-CMAC key and every other kind an HMAC key, rebuilding
     * the parameters from the proto plus the record's output prefix type.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(t0: Serialization): CryptoKey {
        when (kind) {
            2 -> {
                val serializedKey = t0 as SerializedKey
                // The type-URL check sits outside the try, so a wrong URL reaches the caller as
                // IllegalArgumentException. An IllegalArgumentException thrown inside the try is
                // instead rewrapped as GeneralSecurityException.
                if (serializedKey.typeUrl != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacProtoSerialization.parseKey")
                }
                try {
                    val keyProto = AesCmacKeyProto.parseFrom(serializedKey.value, p_2.a())
                    // A nonzero version throws GeneralSecurityException, which neither catch
                    // clause handles, so it reaches the caller with its own message.
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val builder = AesCmacParameters.builder()
                    // The key size is not stored on its own but taken from the key value's length.
                    // A 16-byte value, for example, gives keySizeBytes 16, so the parameters
                    // builder sees exactly the stored key length.
                    builder.setKeySizeBytes(keyProto.getKeyValue().size())
                    builder.setTagSizeBytes(keyProto.getParams().getTagSize())
                    builder.variant = AesCmacProtoConverters.toVariant(serializedKey.outputPrefixType)
                    val parameters = builder.build()
                    // The key builder's fields are cleared, then parameters, key bytes and
                    // idRequirement are set before buildAesCmacKey combines them.
                    val keyBuilder = KeyBuilder(3)
                    keyBuilder.keyBytes = null
                    keyBuilder.idRequirement = null
                    keyBuilder.parameters = parameters
                    val keyBytes = keyProto.getKeyValue().g()
                    keyBuilder.keyBytes = ValueHolder(ByteArrayValue.copyOf(keyBytes), 20)
                    keyBuilder.idRequirement = serializedKey.idRequirement
                    return keyBuilder.buildAesCmacKey()
                } catch (e: i0_2) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e2: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }

            else -> {
                val serializedKey = t0 as SerializedKey
                if (serializedKey.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val keyProto = HmacKeyProto.parseFrom(serializedKey.value, p_2.a())
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val builder = HmacParameters.builder()
                    // HMAC parameters also need the hash type, which is mapped back from the proto
                    // enum. The variant comes from the record's output prefix type, not from any
                    // field of the key proto.
                    builder.keySizeBytes = keyProto.getKeyValue().size()
                    builder.tagSizeBytes = keyProto.getParams().getTagSize()
                    val hashType = HmacProtoConverters.hashTypeConverter.fromProto(
                        keyProto.getParams().getHash()
                    )

                    builder.hashType = hashType as HmacHashType
                    builder.variant = HmacProtoConverters.variantConverter.fromProto(serializedKey.outputPrefixType) as HmacVariant
                    val parameters = builder.build()

                    val keyBuilder = KeyBuilder(4)
                    keyBuilder.keyBytes = null
                    keyBuilder.idRequirement = null
                    keyBuilder.parameters = parameters
                    val keyBytes = keyProto.getKeyValue().g()
                    keyBuilder.keyBytes = ValueHolder(ByteArrayValue.copyOf(keyBytes), 20)
                    keyBuilder.idRequirement = serializedKey.idRequirement
                    return keyBuilder.buildHmacKey()
                } catch (e3: i0_2) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e4: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    /**
     * Kind 0 expects the AES-CMAC type URL and every other kind the HMAC one. The template value
     * holds a key format message with the key size and params, and the template's output prefix
     * type gives the variant.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: SerializedParameters): CryptoParameters {
        when (kind) {
            0 -> {
                val template = serialization.keyTemplate as KeyTemplateProto
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: " + template.getTypeUrl()
                    )
                }
                // A parse failure here is rewrapped with its cause attached, unlike in parseKey.
                val format = try {
                    AesCmacKeyFormatProto.parseFrom(
                        template.getValue(), p_2.a()
                    )
                } catch (e: i0_2) {
                    throw GeneralSecurityException(
                        "Parsing AesCmacParameters failed: ",
                        e
                    )
                }
                val builder = AesCmacParameters.builder()
                // The AES-CMAC format's version field is not read. Only the HMAC branch below
                // rejects a nonzero version.
                builder.setKeySizeBytes(format.getKeySize())
                builder.setTagSizeBytes(format.getParams().getTagSize())
                builder.variant = AesCmacProtoConverters.toVariant(template.getOutputPrefixType())
                return builder.build()
            }

            else -> {
                val template = serialization.keyTemplate as KeyTemplateProto
                if (template.getTypeUrl() != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException(
                        "Wrong type URL in call to HmacProtoSerialization.parseParameters: " + template.getTypeUrl()
                    )
                }
                val format = try {
                    HmacKeyFormatProto.parseFrom(
                        template.getValue(), p_2.a()
                    )
                } catch (e2: i0_2) {
                    throw GeneralSecurityException(
                        "Parsing HmacParameters failed: ",
                        e2
                    )
                }
                // The version is checked only after a successful parse, so the error can name the
                // value: version 1, for example, gives "unknown Version 1".
                if (format.getVersion() != 0) {
                    throw GeneralSecurityException(
                        "Parsing HmacParameters failed: unknown Version " + format.getVersion()
                    )
                }
                val builder = HmacParameters.builder()
                // The key size comes from the format's own field, whereas parseKey derives it from
                // the length of the key bytes.
                builder.keySizeBytes = format.getKeySize()
                builder.tagSizeBytes = format.getParams().getTagSize()
                builder.hashType = HmacProtoConverters.hashTypeConverter.fromProto(format.getParams().getHash()) as HmacHashType
                builder.variant = HmacProtoConverters.variantConverter.fromProto(template.getOutputPrefixType()) as HmacVariant
                return builder.build()
            }
        }
    }

    /**
     * Builds an HMAC key template whatever kind is, and non-HMAC parameters throw
     * ClassCastException. Tag size and hash go into the params, the params and key size go into a
     * key format message, the serialized format becomes the template value, and the variant
     * becomes the output prefix type. parseParameters' HMAC branch reads these same fields back.
     */
    @Throws(GeneralSecurityException::class)
    override fun serializeKey(parameters: CryptoParameters): SerializedParameters {
        val hmacParameters = parameters as HmacParameters

        val templateBuilder = KeyTemplateProto.newBuilder()
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey")
        val formatBuilder = HmacKeyFormatProto.newBuilder()
        val paramsBuilder = HmacParamsProto.newBuilder()
        val intValue = hmacParameters.tagSizeBytes
        paramsBuilder.e()
        HmacParamsProto.setTagSize(paramsBuilder.b as HmacParamsProto, intValue)
        val hashType = hmacParameters.hashType

        val value = HmacProtoConverters.hashTypeConverter.toProto(hashType) as HashTypeProto

        paramsBuilder.e()
        HmacParamsProto.setHash(paramsBuilder.b as HmacParamsProto, value)
        val build = paramsBuilder.b() as HmacParamsProto
        formatBuilder.e()
        HmacKeyFormatProto.setParams(formatBuilder.b as HmacKeyFormatProto, build)

        val keySize = hmacParameters.keySizeBytes

        formatBuilder.e()
        HmacKeyFormatProto.setKeySize(formatBuilder.b as HmacKeyFormatProto, keySize)
        // The format is serialized into the template value only after both params and key size
        // have been set on it.
        templateBuilder.setValue((formatBuilder.b() as HmacKeyFormatProto).f())

        val variant = hmacParameters.variant

        templateBuilder.setOutputPrefixType(HmacProtoConverters.variantConverter.toProto(variant) as OutputPrefixTypeProto)
        return SerializedParameters.create(templateBuilder.b() as KeyTemplateProto)
    }

    // The FLAC extractor is only offered when its native library is available.
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Looking classes up by name means nothing here refers to the FLAC or MIDI extractor classes
     * directly. A missing class throws ClassNotFoundException, and asSubclass throws
     * ClassCastException if the class is not a ContainerExtractor. Kind 20 returns FlacExtractor's
     * constructor that takes an int; every other kind returns MidiExtractor's no-argument
     * constructor.
     */
    fun loadExtractorConstructor(): Constructor<*>? {
        val constructor: Constructor<*>? = null
        when (kind) {
            20 -> {
                // isAvailable is invoked with a null receiver, as for a static method. Comparing
                // against true makes a null or non-Boolean result count as unavailable, which
                // returns null.
                val isAvailable: Any? = Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable")
                    .invoke(null)
                return if (true == isAvailable) {
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(ContainerExtractor::class.java)
                        .getConstructor(Int::class.javaPrimitiveType)
                } else {
                    constructor
                }
            }

            else -> {
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor")
                    .asSubclass(ContainerExtractor::class.java)
                    .getConstructor()
            }

        }
    }

    /**
     * Each branch replaces padding or margin with a value computed from the current insets rather
     * than adding to it, so repeated inset dispatches do not pile up. Every branch returns the
     * same insets object it received.
     */
    override fun applyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        when (kind) {
            7 -> {
                val insetValues = insets.impl.getInsets(2)
                // Bottom padding is the inset plus a fixed 180 pixels, so a 48-pixel inset gives
                // 228. Left, top and right padding stay as they were.
                val bottom = insetValues.bottom + 180
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                return insets
            }

            8 -> {
                val insetValues = insets.impl.getInsets(2)
                // The view's layout params must be MarginLayoutParams, or the cast throws
                // ClassCastException. Assigning layoutParams back applies the new margin: a
                // 48-pixel inset gives a bottom margin of 78.
                val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams
                marginParams.bottomMargin = insetValues.bottom + 30
                view.layoutParams = marginParams
                return insets
            }

            14 -> {
                val impl = insets.impl
                val barInsets = impl.getInsets(2)
                // Left and right padding add both inset sets, while bottom uses only the
                // getInsets(2) set and top padding is kept. Left insets of 0 and 40, for example,
                // give a left padding of 40.
                val cutoutInsets = impl.getInsets(128)
                val bottom = barInsets.bottom
                val left = barInsets.left + cutoutInsets.left
                val right = barInsets.right + cutoutInsets.right
                view.setPadding(left, view.paddingTop, right, bottom)
                return insets
            }

            17 -> {
                SettingsActivity.DEFAULT_FLAG
                val impl = insets.impl
                // Top padding comes from the getInsets(519) set and left and right padding from
                // the getInsets(2) set. Bottom padding is left as it was.
                val topInsets = impl.getInsets(519)
                val sideInsets = impl.getInsets(2)
                val top = topInsets.top
                view.setPadding(sideInsets.left, top, sideInsets.right, view.paddingBottom)
                return insets
            }

            18 -> {
                SettingsActivity.DEFAULT_FLAG
                val insetValues = insets.impl.getInsets(2)
                // Only bottom padding follows the inset, with nothing added; the other three sides
                // are kept.
                val bottom = insetValues.bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                return insets
            }

            else -> {
                return insets
            }

        }
    }
}
