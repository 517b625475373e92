package betting2

import auth.Mno
import auth.Msisdn

/**
 * Bundles msisdn, mno, a DorriVel value, a draw id and the combinations.
 */
data class MakePurchaseData(
    val msisdn: Msisdn,
    val mno: Mno,
    val dorriVel: DorriVel,
    val drawId: String,
    val combinations: List<BettingSlipCombination>,
)
