/*
 * Converts navigation arguments to and from URL-encoded JSON with one Moshi instance.
 * Purchase-success parameters carry a "type" field naming their subtype, and other classes use the
 * reflective Kotlin adapter. encode and decode mirror each other: encode writes JSON and then
 * URL-encodes it, and decode URL-decodes and then parses. Both use a lenient, null-safe adapter.
 */
package app.navigation2

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welvenor.greymatterlottery.presentation.feature.purchase.navigation.PurchaseSuccessParams
import okio.Buffer
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder

class NavigationArgsCodec {
    // Registers the labelled purchase-success subtypes, then the fallback factory
    private val serializer: Moshi = run {
        val builder = Moshi.Builder()
        val noLabels: List<String> = emptyList()
        if (noLabels.contains("noConfirmationKey")) {
            throw IllegalArgumentException("Labels must be unique.")
        }
        val labels = ArrayList<String>(noLabels)
        labels.add("noConfirmationKey")
        val subtypes = ArrayList<Class<*>>()
        subtypes.add(PurchaseSuccessParams.NoConfirmation::class.java)
        if (labels.contains("confirmationKey")) {
            throw IllegalArgumentException("Labels must be unique.")
        }
        val allLabels = ArrayList<String>(labels)
        allLabels.add("confirmationKey")
        val allSubtypes = ArrayList<Class<*>>(subtypes)
        allSubtypes.add(PurchaseSuccessParams.ConfirmationNeeded::class.java)
        // The labelled subtypes must come before the fallback.
        var factory = PolymorphicJsonAdapterFactory.of(PurchaseSuccessParams::class.java, "type")
        // Pairs each label with the subtype at the same index, so noConfirmationKey maps to
        // NoConfirmation and confirmationKey to ConfirmationNeeded.
        allLabels.forEachIndexed { index, label -> factory = factory.withSubtype(allSubtypes[index] as Class<out PurchaseSuccessParams>, label) }
        builder.add(factory)
        // Added after the polymorphic factory, so Moshi asks that factory first for
        // PurchaseSuccessParams.
        builder.add(KotlinJsonAdapterFactory())
        builder.build()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> decode(type: Class<T>, args: String): T {
        val adapter = serializer.adapter(type)

        val lenientAdapter = adapter.lenient()
        // nullSafe turns the JSON literal null into null, so T can come back null.
        val jsonAdapter = lenientAdapter.nullSafe()

        val sink = Buffer()
        sink.writeUtf8(URLDecoder.decode(args, "UTF-8"))

        val source = JsonReader.of(sink)
        val decoded: Any? = jsonAdapter.fromJson(source)

        // The cast is unchecked: a wrong type fails only where the caller uses the value.
        return decoded as T
    }

    fun encode(type: Class<*>, obj: Any?): String {
        @Suppress("UNCHECKED_CAST")
        val adapter = serializer.adapter(type) as com.squareup.moshi.JsonAdapter<Any?>

        val lenientAdapter = adapter.lenient()
        val jsonAdapter = lenientAdapter.nullSafe()

        val sink = Buffer()
        try {
            jsonAdapter.toJson(JsonWriter.of(sink), obj)
        } catch (t: IOException) {
            throw AssertionError(t) // No I/O writing to a Buffer.
        }

        // URL-encoding lets the JSON sit inside a route string, and decode reverses it with
        // URLDecoder.
        return URLEncoder.encode(sink.readUtf8(), "UTF-8")
    }
}
