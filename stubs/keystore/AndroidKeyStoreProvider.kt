// Stand-in: the device's Android Keystore, as a software JCA provider named "AndroidKeyStore" (KeyStore + AES KeyGenerator, keys held in memory) for MasterKeys and EncryptedSharedPreferences on the JVM host.
package keystore

import android.security.keystore.KeyGenParameterSpec
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

class AndroidKeyStoreProvider : Provider(NAME, "1.0", "Software stand-in for the Android Keystore") {
    private val secretKeys: MutableMap<String, Key> = ConcurrentHashMap()

    init {
        putService(object : Service(this, "KeyStore", NAME, "", null, null) {
            override fun newInstance(constructorParameter: Any?): Any = object : KeyStoreSpi() {
                override fun engineGetKey(alias: String, password: CharArray?): Key? = secretKeys[alias]
                override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
                override fun engineGetCertificate(alias: String): Certificate? = null
                // Returns the time of the call, not a stored creation date as the Android Keystore
                // does.
                override fun engineGetCreationDate(alias: String): Date? = if (alias in secretKeys) Date() else null
                override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { secretKeys[alias] = key }
                override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
                override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
                override fun engineDeleteEntry(alias: String) { secretKeys.remove(alias) }
                override fun engineAliases() = Collections.enumeration(secretKeys.keys.toList())
                override fun engineContainsAlias(alias: String) = alias in secretKeys
                override fun engineSize() = secretKeys.size
                override fun engineIsKeyEntry(alias: String) = alias in secretKeys
                override fun engineIsCertificateEntry(alias: String) = false
                override fun engineGetCertificateAlias(cert: Certificate): String? = null
                override fun engineStore(stream: java.io.OutputStream?, password: CharArray?) = Unit
                override fun engineLoad(stream: java.io.InputStream?, password: CharArray?) = Unit
            }
        })
        putService(object : Service(this, "KeyGenerator", "AES", "", null, null) {
            override fun newInstance(constructorParameter: Any?): Any = object : KeyGeneratorSpi() {
                private var spec: KeyGenParameterSpec? = null
                override fun engineInit(random: SecureRandom?) = Unit
                override fun engineInit(keySize: Int, random: SecureRandom?) = Unit
                override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
                override fun engineGenerateKey(): SecretKey {
                    val s = checkNotNull(spec) { "init with a KeyGenParameterSpec first" }
                    // A software AES key whose bytes can be read, unlike Android Keystore keys,
                    // whose getEncoded gives null.
                    val key = KeyGenerator.getInstance("AES").apply { init(s.keySize) }.generateKey()
                    secretKeys[s.keystoreAlias] = key
                    return key
                }
            }
        })
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /** Registers a fresh provider (replacing one left by an earlier host set-up). */
        @JvmStatic
        fun install() {
            Security.removeProvider(NAME)
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}
