package ssl

import com.quadanex.common.utils.ServerConfig
import java.security.KeyStore
import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS for the HTTP client and the MQTT connection: the platform's trusted certificates.
 */
object SslSocketHelper {

    val defaultTrustManager: X509TrustManager? by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
    }

    val hostnameVerifier: HostnameVerifier? = HttpsURLConnection.getDefaultHostnameVerifier()

    fun createClientSocketFactory(): SSLSocketFactory? {
        val context = SSLContext.getInstance("TLS")
        context.init(null, arrayOf(defaultTrustManager), null)
        return context.socketFactory
    }

    /** The MQTT connection's factory: TLS for an ssl:// broker, a plain socket for tcp://. */
    fun createTrustOnlySocketFactory(): SocketFactory =
        if (ServerConfig.MQTT_PREFIX.startsWith("ssl")) createClientSocketFactory()!! else SocketFactory.getDefault()
}
