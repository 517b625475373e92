/*
 * A three-part version with each component limited to 0..255, packed into one integer that drives
 * ordering, equality and hashing.
 */
package lang

public class Version(public val major: Int, public val minor: Int, public val patch: Int) : Comparable<Version> {

    /** Major, minor and patch packed into a single integer. */
    private val code: Int

    init {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }
        // Each component takes 8 bits. For example, 2.0.0 packs to 2*65536 = 131072, and 1.2.3
        // packs to 65536+512+3 = 66051.
        this.code = major.shl(16) + minor.shl(8) + patch
    }

    /**
     * Subtracting codes cannot overflow, because every code stays below 2^24.
     */
    override fun compareTo(other: Version): Int = this.code - other.code

    override fun equals(other: Any?): Boolean {
        return this === other || other is Version && this.code == other.code
    }

    override fun hashCode(): Int {
        return this.code
    }

    override fun toString(): String = "$major.$minor.$patch"


    public companion object {
        public val CURRENT: Version = Version(2, 0, 0)
    }
}
