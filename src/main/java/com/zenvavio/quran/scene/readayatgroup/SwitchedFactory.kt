/*
 * Bundles several unrelated callbacks into one class, and the constructor's kind selects the
 * behavior inside each method. The roles are: encoding a message as UTF-8 bytes, finding optional
 * FLAC or MIDI extractor constructors by reflection, and padding views from window insets. Others
 * build cryptographic objects from EC and RSA key material and from keys the code labels Ed25519,
 * create containers, dismiss a dialog and discard an exception. Methods share no state, since each
 * reads only kind and its own arguments. For several kinds the key method first tries a primary
 * builder and rebuilds the object from raw key material when that builder throws.
 */
package com.zenvavio.quran.scene.readayatgroup

import android.content.pm.PackageInfo
import android.content.pm.SigningInfo
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.NoSuchProviderException
import java.security.Provider
import java.security.Signature
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPrivateCrtKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec
import java.security.spec.RSAPrivateCrtKeySpec
import java.security.spec.RSAPublicKeySpec
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/**
 * kind is a val, so an instance always takes the same branch of each method. The same number can
 * mean different things in different methods, and any kind a method does not list falls into that
 * method's else branch.
 */
class SwitchedFactory(val kind: Int) : o6.k, OnApplyWindowInsetsListener, b7.d_2, ExtractorsFactory, b7.g_2, zb.m0_2, fe.r_2 {

    companion object {
        /**
         * Reads the field with no SDK check, so callers must gate this to API 28 or later, where
         * PackageInfo.signingInfo was added.
         */
        @JvmStatic
        fun getSigningInfo(info: PackageInfo): SigningInfo? = info.signingInfo

        /**
         * Like the getter above, this writes a field that exists only from API 28, so the caller
         * owns the version check.
         */
        @JvmStatic
        fun setLayoutInDisplayCutoutMode(params: WindowManager.LayoutParams, layoutInDisplayCutoutMode: Int) {
            params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode
        }
    }

    override fun apply(value: Any?): Any {
        // A value of any other type throws ClassCastException. The string returned by ad.a_2.a.t
        // is then encoded as UTF-8 bytes.
        val message = value as zc.n2_2
        return ad.a_2.a.t(message).toByteArray(Charset.forName("UTF-8"))
    }

    @Throws(
        ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Class.forName throws ClassNotFoundException when the extension module is not on the
     * classpath, so a missing module surfaces as one of the declared exceptions rather than as
     * null.
     */
    fun getExtractorConstructor(): Constructor<*>? {
        return when (kind) {
            4 -> {
                // isAvailable is static, so it is called through invoke(null). Comparing against
                // true makes a null or non-Boolean result count as unavailable, which returns
                // null.
                if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))
                    // The FLAC constructor takes one int, while the MIDI constructor below takes
                    // none, so callers must pass arguments that match the kind.
                    Class.forName("androidx.media3.decoder.flac.FlacExtractor")
                        .asSubclass(Extractor::class.java).getConstructor(Int::class.javaPrimitiveType) else null
            }
            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor::class.java)
                .getConstructor()
        }
    }

    // Type mask 519: system bars; 2: navigation bars.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat) = when (kind) {
        // For example, navigation bars with left 0 and right 48 and system bars with top 63 give
        // padding (0, 63, 48, unchanged bottom). The insets are returned as received, so child
        // views still get them.
        1 -> { val systemBars = insets.getInsets(519); val navigationBars = insets.getInsets(2); view.setPadding(navigationBars.left, systemBars.top, navigationBars.right, view.paddingBottom); insets }
        // Only the bottom padding changes, to the navigation-bar bottom inset. The other three
        // sides keep their current values.
        2 -> { val bottom = insets.getInsets(2).bottom; view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom); insets }
        else -> insets
    }

    /**
     * Creates a fresh array holding one new e3.a_2 on every call.
     */
    override fun createExtractors(): Array<Extractor> = arrayOf(e3.a_2())

    /**
     * Every branch casts key to its own type, so a key of the wrong type for the kind throws
     * ClassCastException. The else branch handles every kind outside 13 to 21.
     */
    @Throws(GeneralSecurityException::class)
    override fun c(key: k6.f_2): Any {
        val legacyEd25519Variant = fc.g_2.d
        val legacyRsaPssVariant = fc.a0_2.d
        return when (kind) {
            13 -> {
                val privateKey = key as fc.d_2
                val provider = zb.a_2.m()
                val hashType = gc.d_2.j.r(privateKey.m.m.c) as hc.q_2
                val publicKey = privateKey.m
                val encoding = gc.d_2.k_2.r(publicKey.m.a) as hc.l
                val parameters = publicKey.m
                val spec = t5.a_2.l(gc.d_2.l_2.r(parameters.b) as hc.k)
                val privateSpec = ECPrivateKeySpec(privateKey.n.a as BigInteger, spec)
                // Uses the provider from zb.a_2.m() when it is non-null, and otherwise gets the
                // factory through hc.o_2.g.a. An invalid spec makes generatePrivate throw
                // InvalidKeySpecException, which is a GeneralSecurityException.
                val ecPrivateKey = (if (provider != null) KeyFactory.getInstance("EC", provider)
                else hc.o_2.g.a.l("EC") as KeyFactory).generatePrivate(privateSpec) as ECPrivateKey
                privateKey.G().b()
                val signer = gc.c_2()
                if (!gc.c_2.a.isCompatible()) {
                    throw GeneralSecurityException("Can not use ECDSA in FIPS-mode, as BoringCrypto is not available.")
                }
                hc.d0_2.e(hashType)
                signer
            }
            14 -> {
                val publicKey = key as fc.e_2
                val provider = zb.a_2.m()
                val parameters = publicKey.m
                val spec = t5.a_2.l(gc.d_2.l_2.r(parameters.b) as hc.k)
                val publicSpec = ECPublicKeySpec(publicKey.n, spec)
                val ecPublicKey = (if (provider != null) KeyFactory.getInstance("EC", provider)
                else hc.o_2.g.a.l("EC") as KeyFactory).generatePublic(publicSpec) as ECPublicKey
                val hashType = gc.d_2.j.r(parameters.c) as hc.q_2
                val encoding = gc.d_2.k_2.r(parameters.a) as hc.l
                val outputPrefix = publicKey.o.b()
                // The message suffix is gc.d_2.i when the parameters' variant equals fc.b_2.j, and
                // gc.d_2.h for every other variant.
                val messageSuffix = if (parameters.d.equals(fc.b_2.j)) gc.d_2.i else gc.d_2.h
                gc.d_2(ecPublicKey, hashType, encoding, outputPrefix, messageSuffix, provider)
            }
            15 -> {
                val privateKey = key as fc.i_2
                var result: Any = privateKey
                if (!hc.i_2.a.isCompatible()) {
                    throw GeneralSecurityException("Can not use Ed25519 in FIPS-mode.")
                }
                // Only a GeneralSecurityException from gc.f_2.a leads to the fallback. Any other
                // exception propagates.
                try {
                    result = gc.f_2.a(privateKey)
                } catch (_: GeneralSecurityException) {
                    val secret = (privateKey.n.b as ic.a_2).b()
                    privateKey.G().b()
                    val signer = hc.i_2()
                    if (!hc.i_2.a.isCompatible()) {
                        throw GeneralSecurityException("Can not use Ed25519 in FIPS-mode.")
                    }
                    // The fallback needs a 32-byte secret. Any other length throws
                    // IllegalArgumentException rather than GeneralSecurityException.
                    if (secret.size != 32) {
                        throw IllegalArgumentException("Given private key's length is not 32")
                    }
                    zb.a_2.p(zb.a_2.i(secret)).g()
                    result = signer
                }
                result
            }
            16 -> {
                val publicKey = key as fc.k
                var result: Any = publicKey
                if (!hc.j_2.d.isCompatible()) {
                    throw GeneralSecurityException("Can not use Ed25519 in FIPS-mode.")
                }
                try {
                    result = gc.g_2.b(publicKey)
                } catch (_: GeneralSecurityException) {
                    val keyBytes = publicKey.n.b()
                    val outputPrefix = publicKey.o.b()
                    // Keys whose variant equals legacyEd25519Variant get a one-byte zero suffix,
                    // and all others get an empty one.
                    val messageSuffix = if (publicKey.m.a.equals(legacyEd25519Variant)) byteArrayOf(0) else ByteArray(0)
                    result = hc.j_2(keyBytes, outputPrefix, messageSuffix)
                }
                result
            }
            17 -> {
                val keyData = (key as zb.t_2).m
                zb.t_2.H(keyData)
                val primitive = zb.k.d.a(qb.l::class.java, keyData.a).a(keyData.c) as qb.l
                gc.j_2.b(keyData)
                gc.h_2()
            }
            18 -> {
                val keyData = (key as zb.t_2).m
                zb.t_2.H(keyData)
                val primitive = zb.k.d.a(qb.m_2::class.java, keyData.a).a(keyData.c) as qb.m_2
                val outputPrefix = gc.j_2.b(keyData)
                // The suffix is a single zero byte only for the LEGACY value of keyData.e.
                val messageSuffix = if (keyData.e.equals(ec.w3_2.LEGACY)) byteArrayOf(0) else ByteArray(0)
                gc.j_2(primitive, outputPrefix, messageSuffix)
            }
            19 -> {
                val privateKey = key as fc.v_2
                // On Android a provider is fetched only above API 21, so API 21 and below get the
                // factory from hc.o_2.g.a. On other JVMs, zb.a_2.m() is always asked.
                var provider: Provider?
                if (System.getProperty("java.vendor") == "The Android Project") {
                    val isAndroid = System.getProperty("java.vendor") == "The Android Project"
                    provider = null
                    // isAndroid is true inside this branch, so the !! never meets null.
                    if ((if (!isAndroid) null else Build.VERSION.SDK_INT)!! > 21) {
                        provider = zb.a_2.m()
                    }
                } else {
                    provider = zb.a_2.m()
                }
                val factory = if (provider != null) KeyFactory.getInstance("RSA", provider)
                else hc.o_2.g.a.l("RSA") as KeyFactory
                val publicKey = privateKey.m
                val modulus = publicKey.n
                val parameters = publicKey.m
                val publicExponent = parameters.b
                val privateExponent = privateKey.n.a as BigInteger
                val primeP = privateKey.o.a as BigInteger
                val primeQ = privateKey.p.a as BigInteger
                val primeExponentP = privateKey.q.a as BigInteger
                val primeExponentQ = privateKey.r.a as BigInteger
                val crtCoefficient = privateKey.s.a as BigInteger
                // The CRT spec takes the modulus and public exponent from the public key, and the
                // six private parts from the private key, each read through its .a field as a
                // BigInteger.
                val rsaKey = factory.generatePrivate(RSAPrivateCrtKeySpec(modulus, publicExponent,
                    privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient)) as RSAPrivateCrtKey
                val verifier: qb.m_2 = if (provider != null) gc.m_2.b(publicKey, provider) else hc.x_2.b(publicKey)
                val hashType = parameters.d
                val outputPrefix = privateKey.G().b()
                val messageSuffix = if (parameters.c.equals(fc.t_2.d)) gc.l.i else gc.l.h
                val signer = gc.l(rsaKey, hashType, outputPrefix, messageSuffix, verifier, provider)
                // Sign a test message and verify it to catch a faulty key.
                val testData = gc.l.j
                val algorithm = signer.b
                val signerProvider = signer.f
                val signature = if (signerProvider != null) Signature.getInstance(algorithm, signerProvider)
                else hc.o_2.d.a.l(algorithm) as Signature
                signature.initSign(signer.a)
                signature.update(testData)
                val suffix = signer.d
                // The suffix is fed after the test data and the prefix goes before the raw
                // signature, each only when it is non-empty.
                if (suffix.size > 0) {
                    signature.update(suffix)
                }
                val rawSignature = signature.sign()
                val prefix = signer.c
                val fullSignature = if (prefix.size > 0) s6.m0_2.j(prefix, rawSignature) else rawSignature
                try {
                    signer.e.a(fullSignature, testData)
                    signer
                } catch (e: GeneralSecurityException) {
                    // A failed check becomes an IllegalStateException with the cause attached, so
                    // callers that catch only GeneralSecurityException will not catch it.
                    throw IllegalStateException("RSA signature computation error", e)
                }
            }
            20 -> hc.x_2.b(key as fc.w_2)
            21 -> {
                val privateKey = key as fc.c0_2
                var result: Any = privateKey
                // Only NoSuchProviderException selects the fallback. Other exceptions from
                // gc.o_2.a propagate.
                try {
                    result = gc.o_2.a(privateKey)
                } catch (_: NoSuchProviderException) {
                    val factory = hc.o_2.g.a.l("RSA") as KeyFactory
                    val publicKey = privateKey.m
                    val modulus = publicKey.n
                    val parameters = publicKey.m
                    val publicExponent = parameters.b
                    val privateExponent = privateKey.n.a as BigInteger
                    val primeP = privateKey.o.a as BigInteger
                    val primeQ = privateKey.p.a as BigInteger
                    val primeExponentP = privateKey.q.a as BigInteger
                    val primeExponentQ = privateKey.r.a as BigInteger
                    val crtCoefficient = privateKey.s.a as BigInteger
                    val rsaKey = factory.generatePrivate(RSAPrivateCrtKeySpec(modulus, publicExponent,
                        privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient)) as RSAPrivateCrtKey
                    val sigHash = hc.a0_2.a.r(parameters.d) as hc.q_2
                    val mgf1Hash = hc.a0_2.a.r(parameters.e) as hc.q_2
                    val saltLength = parameters.f
                    privateKey.G().b()
                    val signer = gc.h_2()
                    // The fallback throws when vb.d_2.a() is true, and also when the signature
                    // hash and MGF1 hash differ. Both checks run before the modulus bit length and
                    // public exponent are passed to hc.d0_2.
                    if (vb.d_2.a()) {
                        throw GeneralSecurityException("Can not use RSA PSS in FIPS-mode, as BoringCrypto module is not available.")
                    }
                    hc.d0_2.e(sigHash)
                    if (!sigHash.equals(mgf1Hash)) {
                        throw GeneralSecurityException("sigHash and mgf1Hash must be the same")
                    }
                    hc.d0_2.c(rsaKey.modulus.bitLength())
                    hc.d0_2.d(rsaKey.publicExponent)
                    val publicFactory = hc.o_2.g.a.l("RSA") as KeyFactory
                    val rsaModulus = rsaKey.modulus
                    val rsaPublicExponent = rsaKey.publicExponent
                    val rsaPublicKey = publicFactory.generatePublic(RSAPublicKeySpec(rsaModulus,
                        rsaPublicExponent)) as RSAPublicKey
                    result = signer
                }
                result
            }
            else -> {
                val publicKey = key as fc.d0_2
                var result: Any = publicKey
                val hashConverter = hc.a0_2.a
                // As in kind 21, only NoSuchProviderException from gc.p_2.b leads to building
                // hc.z_2 from the raw modulus and exponent.
                try {
                    result = gc.p_2.b(publicKey)
                } catch (_: NoSuchProviderException) {
                    val factory = hc.o_2.g.a.l("RSA") as KeyFactory
                    val modulus = publicKey.n
                    val parameters = publicKey.m
                    val publicExponent = parameters.b
                    val rsaKey = factory.generatePublic(RSAPublicKeySpec(modulus, publicExponent)) as RSAPublicKey
                    val sigHash = hashConverter.r(parameters.d) as hc.q_2
                    val mgf1Hash = hashConverter.r(parameters.e) as hc.q_2
                    val saltLength = parameters.f
                    val outputPrefix = publicKey.o.b()
                    // The message suffix is hc.a0_2.c for legacyRsaPssVariant and hc.a0_2.b for
                    // any other variant.
                    val messageSuffix = if (parameters.c.equals(legacyRsaPssVariant)) hc.a0_2.c else hc.a0_2.b
                    result = hc.z_2(rsaKey, sigHash, mgf1Hash, saltLength, outputPrefix, messageSuffix)
                }
                result
            }
        }
    }

    /**
     * Every call returns a new container. TreeMap keys must be Comparable or inserts throw
     * ClassCastException, and both concurrent maps reject null keys and values, unlike
     * LinkedHashMap. Any kind other than 23 to 28 gives a LinkedHashSet.
     */
    override fun i(): Any = when (kind) {
        23 -> fe.q_2(true)
        24 -> LinkedHashMap<Any?, Any?>()
        25 -> TreeMap<Any, Any?>()
        26 -> ConcurrentHashMap<Any, Any>()
        27 -> ConcurrentSkipListMap<Any, Any>()
        28 -> ArrayList<Any?>()
        else -> LinkedHashSet<Any?>()
    }

    override fun e(dialog: o6.l, action: o6.d_2) {
        // Dismisses the dialog for every action and every kind.
        dialog.dismiss()
    }

    /**
     * Every kind ignores the exception, so it is neither rethrown nor recorded.
     */
    override fun b(exception: Exception) {
        // Do nothing.
    }
}
