package auth

@JvmInline
value class Msisdn(val value: String) {
    /**
     * The raw value appears in full wherever this is logged or printed.
     */
    override fun toString(): String = "Msisdn(value=$value)"
}
