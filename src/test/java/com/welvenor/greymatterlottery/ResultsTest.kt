/*
 * Drives the Results tab against a stub server whose clock is fixed at 20:00 today. Each test
 * launches the app, opens the tab, and reads week titles, day headers and draw names built here
 * from today's date. Week titles run from this week's Monday to the Sunday six days later, in
 * dd/MM/yyyy form, and the filter sheet's calendar is reached through the Filtrer button. The
 * server field is a var because the error test shuts it down and starts a new signed-in one;
 * @After stops whichever server the field holds.
 */
package com.welvenor.greymatterlottery

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertAll
import androidx.compose.ui.test.assertAny
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.welvenor.greymatterlottery.presentation.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import stubs.LottoStubServer
import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Locale

/** The Results tab and its filter, after a sign-in; the server's draws of today are all past. */
@RunWith(AndroidJUnit4::class)
class ResultsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val msisdn = "0701020304"
    private val today = LocalDate.now()
    /**
     * 20:00 on today's date in the device's zone, the same instant the server is built with.
     */
    private val clock = Clock.fixed(today.atTime(20, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    private var server = startSignedIn()

    @After
    fun stopServer() = server.shutdown()

    private fun startSignedIn() = LottoStubServer(clock).startSignedIn(msisdn)

    /**
     * Indexed by DayOfWeek.ordinal, which is 0 for Monday.
     */
    private val DAYS = listOf("Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi", "Dimanche")
    private val monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
    private fun day(d: LocalDate) = d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    /**
     * weeksBack 0 is the week that holds today, and 10 gives the eleventh week in the list.
     */
    private fun weekTitle(weeksBack: Long) = monday.minusWeeks(weeksBack).let { "Du ${day(it)} au ${day(it.plusDays(6))}" }
    /**
     * The French full month name with its first letter capitalised, followed by the year.
     */
    private fun monthTitle(month: LocalDate) =
        month.month.getDisplayName(TextStyle.FULL, Locale.FRANCE).replaceFirstChar { it.titlecase() } + " ${month.year}"
    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    private fun openResults(): ActivityScenario<MainActivity> = launchApp().also {
        compose.waitForText("Résultats")
        compose.onNodeWithText("Résultats").performClick()
        compose.waitForText(weekTitle(0))
    }

    private fun openFilter() {
        compose.onNodeWithText("Filtrer").performClick()
        compose.waitForText("Filtrer les résultats")
    }

    @Test
    fun theResultsTabListsTheServersWeeksAndLoadsTheNextPageOnScroll() {
        openResults().use {
            // The newest week is open: its days and their draws with the winning numbers.
            compose.waitForText("${DAYS[today.dayOfWeek.ordinal]} ${day(today)}")
            // As many Fortune nodes as days from Monday through today: on a Wednesday,
            // dayOfWeek.value is 3.
            check(count("Fortune") == today.dayOfWeek.value)
            compose.waitForText("Numéros gagnants : ", substring = true)
            // A page holds ten weeks; the eleventh comes from the next page once the list reaches the end.
            compose.onNode(hasScrollToIndexAction()).performScrollToIndex(9)
            compose.waitWhileTimePasses {
                // performScrollToNode throws until the eleventh week is loaded, so runCatching
                // makes each try a Boolean for the wait.
                runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(weekTitle(10))) }.isSuccess
            }
        }
    }

    @Test
    fun aFilteredDrawTypeAndRangeReloadTheListAndClearingRestoresAll() {
        openResults().use {
            openFilter()
            compose.onNodeWithText("Type de tirage").performClick()
            compose.waitForText("Etoile")
            compose.onNodeWithText("Etoile").performClick()
            // The range: from the 1st of this month to today.
            val first = today.withDayOfMonth(1)
            // The first node with text 1 is taken as the month's first day; when today is the 1st,
            // that single tap already spans the range.
            compose.onAllNodesWithText("1")[0].performScrollTo().performClick()
            if (today != first) compose.onAllNodesWithText("${today.dayOfMonth}")[0].performScrollTo().performClick()
            compose.onNodeWithText("Appliquer").performClick()

            compose.waitForText("Effacer les filtres")
            compose.waitForText(weekTitle(0))
            compose.waitForText("Etoile")
            // Only Etoile draws may remain, so the other draw names must be absent.
            check(count("Fortune") == 0 && count("Digital") == 0 && count("Solution") == 0)
            // Only the weeks of the range are listed.
            val firstWeek = first.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
            // The range's first week starts on the Monday on or before the 1st, which may fall in
            // the previous month.
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Du ${day(firstWeek)}", substring = true))

            compose.onNodeWithText("Effacer les filtres").performClick()
            compose.waitForText("Filtrer")
            compose.waitForText("Fortune")
            // Last week's title can be reached again, so clearing brought back the unfiltered
            // list.
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(weekTitle(1)))
        }
    }

    @Test
    fun theCalendarRefusesFutureDaysAndMonthsPastItsTenYearsAndAnEmptyRangeShowsTheEmptyMessage() {
        openResults().use {
            openFilter()
            val thisMonth = today.withDayOfMonth(1)
            compose.waitForText(monthTitle(thisMonth))
            // Today can be tapped, no later day can.
            compose.onAllNodesWithText("${today.dayOfMonth}").assertAny(isEnabled())
            // On the last day of the month, no later day of that month is shown to check.
            if (today.dayOfMonth < today.lengthOfMonth()) {
                compose.onAllNodesWithText("${today.plusDays(1).dayOfMonth}").assertAll(isNotEnabled())
            }
            // There is no month after this one, and ten years back is the first.
            arrows()[1].performClick()
            compose.onNodeWithText(monthTitle(thisMonth)).assertExists()
            // 120 taps reach ten years back; the 121st must leave the header there, so no earlier
            // month exists.
            repeat(121) { arrows()[0].performClick() }
            compose.onNodeWithText(monthTitle(thisMonth.minusYears(10))).assertExists()

            // A range before the server's first draw has no results.
            compose.onAllNodesWithText("1")[0].performScrollTo().performClick()
            compose.onAllNodesWithText("2")[0].performScrollTo().performClick()
            compose.onNodeWithText("Appliquer").performClick()
            compose.waitForText("Aucun résultat pour ces critères")
        }
    }

    @Test
    fun aServerErrorShowsTheRetryAndTheRetryLoadsTheResults() {
        launchApp().use {
            compose.waitForText("Résultats")
            // The server is down before the tab is first opened, so its first load fails.
            server.shutdown()
            compose.onNodeWithText("Résultats").performClick()
            compose.waitForText("Réessayer")

            server = startSignedIn()
            compose.onNodeWithText("Réessayer").performClick()
            compose.waitForText(weekTitle(0))
        }
    }

    /** The month header's arrows, previous then next: the clickable nodes without text below the top bar. */
    private fun arrows() = compose.onAllNodes(hasClickAction() and SemanticsMatcher("no text") { SemanticsProperties.Text !in it.config })
        .fetchSemanticsNodes().sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left })).takeLast(2)
        .map { node -> compose.onNode(SemanticsMatcher("node ${node.id}") { it.id == node.id }) }
}
