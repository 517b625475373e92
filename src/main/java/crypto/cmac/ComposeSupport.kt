package crypto.cmac

import app.measurement.TraversalSource
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.pa_2
import kotlin.experimental.and
import kotlin.experimental.or
import kotlin.experimental.xor
import o0.m_2
import sg.l_2
import sg.p_2
import x0.o_2

class ComposeSupport : TraversalSource {

    companion object {
        /**
         * Doubles a 16-byte block: shifts it left by one bit and, if the top bit was set,
         * XORs 0x87 into the last byte.
         */
        fun doubleBlock(blockCipherBlock: ByteArray): ByteArray {
            if (blockCipherBlock.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val output = ByteArray(16) // init with 0
            for (i in 0..15) {
                // The mask clears bit 0, which then receives the carried bit from the next byte.
                output[i] = (blockCipherBlock[i].toInt() shl 1).toByte() and 0xFE.toByte()
                if (i < 15) {
                    // This carries the top bit of the following byte into the low bit of this one.
                    // The last byte has no follower, so it gets 0.
                    output[i] = output[i] or (blockCipherBlock[i + 1].toInt() shr 7 and 0x01).toByte()
                }
            }
            // The signed byte shifted right by 7 gives -1 when the top bit is set and 0 otherwise.
            // Masking with 0x87 then yields 0x87 or 0.
            output[15] = output[15] xor (blockCipherBlock[0].toInt() shr 7 and 0x87).toByte()
            return output
        }


        /**
         * Wraps [content] and pairs it with [parent] in a new [o_2].
         */
        fun createSubcomposition(
            parent: l_2<*, *>,
            content: p_2<*, *, *>
        ): o_2 {
            return o_2(parent, x0.a_2(content))
        }

        fun currentThreadId(): Long {
            return Thread.currentThread().id;
        }


        fun invokeContent(composer: m_2, content: p_2<*, *, *>) {
            // This cast is unchecked, so a content of another shape fails only when B is invoked.
            @Suppress("UNCHECKED_CAST")
            (content as p_2<m_2, Int, Unit>).B(composer, 1)
        }
    }

    override fun get(): Any {
        return (ma_2.n.get() as pa_2).v()
    }
}
