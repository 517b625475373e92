package com.welvenor.greymatterlottery

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/** Crash reports: the tree that App plants hands logged errors to Crashlytics. */
@RunWith(AndroidJUnit4::class)
class CrashReportTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Crashlytics keeps each recorded event on disk until it sends it. */
    private fun crashlyticsFiles() = context.filesDir.resolve(".crashlytics.v3").walk().filter { it.isFile }
        .filter { it.readBytes().toString(Charsets.ISO_8859_1).contains("CrashReportTest") }.toList()

    @Test
    fun aLoggedErrorIsRecordedByCrashlytics() {
        // The message names this class, so crashlyticsFiles can tell this test's event apart from
        // any other event on disk.
        Timber.e(IllegalStateException("error seen by CrashReportTest"), "logged")
        // The file can appear only after queued work runs, so poll for up to 15 seconds, draining
        // the main looper each round, and fail only after that.
        val until = System.currentTimeMillis() + 15_000
        while (crashlyticsFiles().isEmpty() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
        }
        check(crashlyticsFiles().isNotEmpty())
    }
}
