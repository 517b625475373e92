/*
 * Maps slips to requests for the purchase and price calls, turns the purchase answer into one of
 * three confirmation kinds, and stores the last payment operator's enum name in the settings
 * store.
 */
package purchasedata

import app.preferences.PreferenceKey
import app.preferences.Storage
import betting2.BettingSlipCombination
import betting2.DorriVel
import betting2.GetPriceData
import betting2.MakePurchaseData
import betting2.PurchaseConfirmation
import com.welvenor.greymatter.data.feature.purchase.model.BettingSlipCombinationRequest
import com.welvenor.greymatter.data.feature.purchase.model.MakePurchaseRequest
import either.Either
import either.Error
import either.mapRight
import purchase2.PurchaseApi
import repository.PurchaseRepository

/**
 * The purchase repository over the purchase service and the settings store.
 */
class PurchaseRepositoryImpl(
    private val service: PurchaseApi,
    private val settingsStore: Storage,
) : PurchaseRepository {

    /**
     * The operator goes to the server as its enum name; errors pass through mapRight untouched.
     */
    override suspend fun purchase(data: MakePurchaseData): Either<Error, PurchaseConfirmation> =
        service.makePurchase(
            MakePurchaseRequest(data.msisdn.value, data.mno.value, data.dorriVel.name, data.drawId, data.combinations.map { it.toRequest() }),
        ).mapRight { response ->
            val message = response.validationMessage.orEmpty()
            // A number counts only if it is non-empty and found in the message; "Call 0700 now"
            // with "0700" splits into "Call ", "0700" and " now", cut at the first occurrence.
            val number = response.validationNumber?.takeIf { it.isNotEmpty() && message.contains(it) }
            when {
                // An operator with its own payment page answers with the page to open.
                response.redirectUrl != null -> PurchaseConfirmation.ExternalVerification(response.redirectUrl, message)
                // The number (or USSD code) to dial is cut out of the message, so it can be tapped.
                number != null -> PurchaseConfirmation.ConfirmationNeeded(
                    message.substringBefore(number), number, message.substringAfter(number),
                )
                else -> PurchaseConfirmation.NoConfirmation(message)
            }
        }

    /**
     * A missing total price becomes 0; the per-combination prices are passed on as given.
     */
    override suspend fun fetch(combinations: List<BettingSlipCombination>): Either<Error, GetPriceData> =
        service.getPrices(combinations.map { it.toRequest() }).mapRight { response ->
            GetPriceData(response.price?.toInt() ?: 0, response.pricesPerCombination)
        }

    override fun getLastDorriVel(): DorriVel? {
        val name = settingsStore.get(PreferenceKey.LastDorriVelKey.instance, "")
        // Names must match exactly; stored text that is no entry's name gives null.
        return DorriVel.entries.find { it.name == name }
    }

    /**
     * Stores the name that getLastDorriVel matches back, so renaming an entry forgets the saved
     * choice.
     */
    override fun saveLastDorriVel(dorriVel: DorriVel) =
        settingsStore.put(PreferenceKey.LastDorriVelKey.instance, dorriVel.name)

    private fun BettingSlipCombination.toRequest() =
        BettingSlipCombinationRequest(gameOption, formula, betType, numbers, additionalNumbers, stake)
}
