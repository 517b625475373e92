package auth

@JvmInline
value class Msisdn(val value: String) {
    /**
     * The raw value appears in full wherever this is logged or printed.
     */
    override fun toString(): String = "Msisdn(value=$value)"

    companion object {
        /**
         * The number for logs: its last two digits, the others masked.
         */
        fun formatMsisdn(msisdn: String): String = "*".repeat((msisdn.length - 2).coerceAtLeast(0)) + msisdn.takeLast(2)
    }
}
