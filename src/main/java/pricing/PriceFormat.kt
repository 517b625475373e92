package pricing

import java.text.NumberFormat

/**
 * An amount with the device locale's digit grouping, e.g. 1000 → "1,000" or "1 000".
 */
fun formatPrice(price: Int): String = NumberFormat.getInstance().format(price)
