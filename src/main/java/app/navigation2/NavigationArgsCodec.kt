package app.navigation2

import ca.l_2
import ca.t_2
import ca.u_2
import ca.z_2
import com.welvenor.greymatterlottery.presentation.feature.purchase.navigation.PurchaseSuccessParams
import nk.g_2
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder

internal class NavigationArgsCodec {
    // Registers the labelled purchase-success subtypes, then the fallback factory
    private val serializer: z_2 = run {
        val builder = z_2.a_2()
        val noLabels: List<String> = emptyList()
        if (noLabels.contains("noConfirmationKey")) {
            throw IllegalArgumentException("Labels must be unique.")
        }
        // Labels and subtypes are paired by index, so both lists must be appended in the same
        // order.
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
        // Incrementing b keeps the factories in registration order. The labelled subtypes must
        // come before the fallback.
        builder.a.add(builder.b++, da.a_2<Any>(allLabels, allSubtypes))
        builder.a.add(builder.b++, fa.b_2())
        z_2(builder)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> decode2(type: Class<T>, args: String): T {
        val adapter = serializer.a(type, ea.b_2.a, null)

        val jacksonAdapter = l_2(adapter)
        val jsonAdapter = l_2(jacksonAdapter)

        val sink = g_2()
        // Route arguments arrive URL-encoded and must be decoded before parsing.
        sink.i0(URLDecoder.decode(args, "UTF-8"))

        val source = t_2(sink)
        val decoded: Any? = jsonAdapter.a(source)

        // This cast is unchecked, so a mismatched type fails at the caller.
        return decoded as T
    }

    fun encode2(type: Class<*>, obj: Any?): String {
        val adapter = serializer.a(type, ea.b_2.a, null)

        val jacksonAdapter = l_2(adapter)
        val jsonAdapter = l_2(jacksonAdapter)

        val sink = g_2()
        try {
            jsonAdapter.c(u_2(sink), obj)
        } catch (t: IOException) {
            // Writing to an in-memory buffer cannot do I/O, so an IOException here is treated as
            // impossible.
            throw AssertionError(t) // No I/O writing to a Buffer.
        }

        // The output is URL-encoded so the JSON can be embedded in a route string.
        return URLEncoder.encode(sink.N(), "UTF-8")
    }
}
