/*
 * Defines three named variant labels as shared constants, each of whose toString returns the name
 * it was built with.
 */
package tink.chacha20poly1305;

import parameters.KeyParameters;

public final class ChaCha20Poly1305Parameters extends KeyParameters {
    public static final class Variant {
        /**
         * Variant does not override equals, so two instances with the same name are not equal.
         * Comparisons work only with these constants, not with new instances.
         */
        public static final Variant TINK = new Variant("TINK");
        public static final Variant CRUNCHY = new Variant("CRUNCHY");
        public static final Variant NO_PREFIX = new Variant("NO_PREFIX");
        public final String name;

        public Variant(String name) {
            this.name = name;
        }

        @Override
        public final String toString() {
            return this.name;
        }
    }

    @Override
    public final String toString() {
        throw null;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ChaCha20Poly1305Parameters) {
            throw null;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
