/*
 * Tests the slip's rules without a screen. BettingFieldFactory builds the number slots from a
 * formula and a bet type, BettingFieldMapper applies each typed or generated entry to the field
 * state, and BettingSlipValidator decides whether a slip can be priced. The mapper and the
 * validator run on Dispatchers.Unconfined inside runBlocking, so each call has finished before the
 * next check. Messages come from the app's own string resources, so the checks compare them with
 * the French texts the screens show.
 */
package com.welvenor.greymatterlottery

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.betting.model.BettingItem.AvailableItem
import app.betting.model.BettingItem.LockedItem
import app.betting.model.BettingNumberFieldState
import app.betting.model.BettingNumberFieldState.MultiNumberField
import app.betting.model.BettingNumberFieldState.RegularNumberField
import app.betting.model.ValidationState
import app.di.InjectableApplication
import betting.BettingSlipValidator
import betting.mapper.BettingFieldAdjuster
import betting.mapper.BettingFieldFactory
import betting.mapper.BettingFieldMapper
import betting.slip.BettingSlipData
import betting.slip.BettingSlipField
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiBetType
import com.welvenor.greymatterlottery.presentation.feature.play.model.UiGameFormula
import either.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import resources.ResourceProvider

/** The rules the slip rests on: the number picker, the stake and the slip's check before pricing. */
@RunWith(AndroidJUnit4::class)
class BettingRulesTest {
    /**
     * The application context supplies the app's real strings to the factory, the mapper and the
     * adjuster.
     */
    private val resources = ResourceProvider(ApplicationProvider.getApplicationContext<InjectableApplication>())
    private val factory = BettingFieldFactory(resources)
    /**
     * Unconfined runs the mapper's work on the calling thread, so runBlocking returns with the
     * mapped state already built.
     */
    private val mapper = BettingFieldMapper(BettingFieldAdjuster(resources), resources, Dispatchers.Unconfined)

    /**
     * Only min and max vary between the tests; every other field of the bet type is fixed.
     */
    private fun betType(min: Int, max: Int) = UiBetType("t", "TWO_N", "2N", min, max, false)
    private fun formula(additional: Boolean, type: UiBetType) = UiGameFormula("f", "F", "F", listOf(type), additional)

    /**
     * Finds the slot at the given index in the current fields and passes its id to the mapper, as
     * a text change in that cell would. A null state has no fields, so any index fails there.
     */
    private fun enter(state: BettingNumberFieldState?, index: Int, value: String, type: UiBetType): BettingNumberFieldState? {
        val fields = when (state) {
            is RegularNumberField -> state.bettingFields
            is MultiNumberField -> state.bettingFields
            null -> emptyList()
        }
        return runBlocking { mapper.map(state, fields[index].id, value, type) }
    }

    /**
     * Reads each slot's text, or null for a locked slot. The cast fails if it is given a
     * MultiNumberField.
     */
    private fun values(state: BettingNumberFieldState?) =
        (state as RegularNumberField).bettingFields.map { (it as? AvailableItem)?.value }

    @Test
    fun thePickerHasItsSlotsAndTakesOnlyOneOrTwoDigitsInItsOpenSlots() {
        val type = betType(2, 4)
        val regular = factory.createBettingFields(formula(false, type), type) as RegularNumberField
        // Two required slots, two optional ones, the rest locked, in ten slots.
        check(regular.bettingFields.size == 10)
        check(regular.bettingFields.take(2).all { (it as AvailableItem).validationState == ValidationState.ValidationPending })
        check(regular.bettingFields.subList(2, 4).all { (it as AvailableItem).validationState == ValidationState.ValidationNotRequired })
        check(regular.bettingFields.drop(4).all { it is LockedItem })
        check(regular.bettingNumbersLimitText == "Choisissez de 2 à 4 numéros")

        // Trace: 7 is kept in slot 0. 123 has three digits and a1 is not all digits, so slots 1
        // and 2 stay empty. Slot 5 is locked, so 9 changes nothing and that slot stays null.
        var state: BettingNumberFieldState? = enter(regular, 0, "7", type)
        state = enter(state, 1, "123", type)
        state = enter(state, 2, "a1", type)
        state = enter(state, 5, "9", type)
        check(values(state).take(6) == listOf("7", "", "", "", null, null))

        // Three main slots required and five open; seven numbers in all, so four additional ones.
        val multiType = betType(3, 5)
        val multi = factory.createBettingFields(formula(true, multiType), multiType) as MultiNumberField
        // With additional numbers, the main picker has only five slots, which matches max, while
        // the additional picker has ten.
        check(multi.bettingFields.size == 5 && multi.additionalFields.size == 10)
        check(multi.additionalFields.take(4).all { (it as AvailableItem).validationState == ValidationState.ValidationPending })
        check(multi.additionalFields.subList(4, 7).all { (it as AvailableItem).validationState == ValidationState.ValidationNotRequired })
        check(multi.additionalFields.drop(7).all { it is LockedItem })
    }

    @Test
    fun thePickerWarnsOfRepeatsBeforeRangeAndClearsOnceRight() {
        val type = betType(3, 3)
        // Trace of the error text: 91 alone is out of range. A second 91 makes a repeat, which is
        // reported instead of the range error. Replacing it with 0 leaves only the range error.
        // With 90 and 1, both numbers are in range and distinct, so the text is empty.
        var state = enter(factory.createBettingFields(formula(false, type), type), 0, "91", type)
        check((state as RegularNumberField).bettingNumbersErrorMessage == "Les numéros vont de 1 à 90")
        state = enter(state, 1, "91", type)
        check((state as RegularNumberField).bettingNumbersErrorMessage == "Un numéro est choisi plusieurs fois")
        state = enter(state, 1, "0", type)
        check((state as RegularNumberField).bettingNumbersErrorMessage == "Les numéros vont de 1 à 90")
        state = enter(enter(state, 0, "90", type), 1, "1", type)
        check((state as RegularNumberField).bettingNumbersErrorMessage == "")
        // Generated numbers fill the slots by position; clearing empties them.
        state = mapper.map(state, listOf(4, 8, 15), emptyList(), type)
        check(values(state).take(3) == listOf("4", "8", "15"))
        check(values(mapper.map(state, emptyList(), emptyList(), type)).take(3) == listOf("", "", ""))
    }

    /**
     * Required fields come first and optional ones after. With the fixed arguments, the cases
     * below show that a stake must be a positive multiple of 100 and at most 100 000.
     */
    private fun validate(stake: Int, numbers: List<String>, optional: List<String> = emptyList()) = runBlocking {
        BettingSlipValidator(Dispatchers.Unconfined)(
            BettingSlipData(
                numbers.map { BettingSlipField(it, true) } + optional.map { BettingSlipField(it, false) },
                null, 100, stake, 100, 100_000,
            )
        )
    }

    @Test
    fun aSlipIsPricedOnlyWithAStakeInItsLimitsAndItsNumbersRight() {
        check(validate(200, listOf("5", "12")) is Either.Right)
        // Optional fields that are left empty do not block pricing.
        check(validate(200, listOf("5", "12"), listOf("", "")) is Either.Right)
        // The stake: none, not a multiple of the base, or over the limit.
        for (stake in listOf(0, 150, 100_100)) check(validate(stake, listOf("5", "12")) is Either.Left)
        check(validate(100_000, listOf("5", "12")) is Either.Right)
        // The numbers: a required one missing or out of range, or one repeated.
        check(validate(200, listOf("5", "")) is Either.Left)
        check(validate(200, listOf("5", "91")) is Either.Left)
        // Repeats count across required and optional fields, so 12 in both makes the slip fail.
        check(validate(200, listOf("5", "12"), listOf("12")) is Either.Left)
    }
}
