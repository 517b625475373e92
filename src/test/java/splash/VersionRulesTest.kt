/*
 * Pins down isVersionOutdated(current, offered) on pairs of versions: it is true only when the
 * offered version is integers joined by dots and is greater at its first differing part.
 */
package splash

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import splash.SplashThemeController.Companion.isVersionOutdated

/** The version comparison the start's update check rests on. */
class VersionRulesTest {
    @Test
    fun aDottedVersionOfIntsIsNewerWhenItsFirstDifferingPartIsGreater() {
        assertTrue(isVersionOutdated("1.3.5", "1.3.6"))
        // Parts compare as numbers, not as text, so 10 is greater than 3.
        assertTrue(isVersionOutdated("1.3.5", "1.10.0"))
        assertTrue(isVersionOutdated("1.3.5", "2.0"))
        // missing parts count as 0
        assertTrue(isVersionOutdated("1.3", "1.3.0.1"))
        assertFalse(isVersionOutdated("1.3.5", "1.3.5.0"))
        assertFalse(isVersionOutdated("1.3.5", "1.3.5"))
        assertFalse(isVersionOutdated("1.3.5", "1.3.4"))
        assertFalse(isVersionOutdated("1.3.5", "0.9.9"))
    }

    @Test
    fun aVersionWithALetterOrWithoutADotIsNeverNewer() {
        assertFalse(isVersionOutdated("1.3.5", "2.0.0-beta"))
        assertFalse(isVersionOutdated("1.3.5", "v2.0"))
        // A bare 2 has no dot, so it is not newer even though 2 is greater than 1.
        assertFalse(isVersionOutdated("1.3.5", "2"))
        assertFalse(isVersionOutdated("1.3.5", ""))
    }
}
