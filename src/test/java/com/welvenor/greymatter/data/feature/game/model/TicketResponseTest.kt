/*
 * Maps one server ticket to its app model and checks the result field by field. The null
 * combination is dropped, which leaves two. The sixth field gives the zero-padded numbers, the
 * first gives the joined additional numbers, and a zero prize or missing values become null, empty
 * or zero.
 */
package com.welvenor.greymatter.data.feature.game.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** What the server's ticket becomes in the app: padded numbers, joined additional numbers, no zero prizes. */
class TicketResponseTest {
    @Test
    fun aTicketsNumbersArePaddedAndZeroPrizesAndMissingFieldsAreDropped() {
        val won = CombinationResponse("3,12", "2N", "Champ", "Lotto", true, "7,45", 200, 60000)
        // A blank first field gives no additional numbers, and a prize of 0 is read as no prize.
        val lost = CombinationResponse(" ", null, null, null, null, null, null, 0)
        val ticket = TicketResponse(listOf(won, null, lost), null, "Fortune", "7", null, null, 0, "123", "PAID", "Payé").toDomain()

        assertEquals(2, ticket.combinations.size)
        assertEquals(listOf("07", "45"), ticket.combinations[0].numbers)
        assertEquals("03 - 12", ticket.combinations[0].additionalNumbers)
        assertEquals(60000, ticket.combinations[0].prize)
        assertNull(ticket.combinations[1].additionalNumbers)
        assertNull(ticket.combinations[1].prize)
        assertEquals(emptyList<String>(), ticket.combinations[1].numbers)
        assertEquals("" to 0, ticket.combinations[1].formulaPreview to ticket.combinations[1].price)
        assertNull(ticket.prize)
        assertEquals(listOf("", "0", "false", "Payé"), listOf(ticket.date, ticket.price.toString(), ticket.isWinning.toString(), ticket.statusPreview))
    }
}
