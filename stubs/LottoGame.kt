package stubs

import java.time.Clock
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalAdjusters
import kotlin.random.Random

/**
 * Game rules of the stand-in backend (see LottoStubServer.kt): the game catalogue, the daily draw
 * schedule, past results, pricing and the tickets bought. All times come from [clock].
 */
internal class LottoGame(private val clock: Clock) {

    class BetType(val label: String, val preview: String, val k: Int, val min: Int, val max: Int, val odds: Int)
    class Formula(val label: String, val preview: String, val additional: Boolean, val betTypes: List<BetType>)
    class GameOption(val label: String, val preview: String, val formulas: List<Formula>)
    class Slot(val name: String, val time: LocalTime, val singleSet: Boolean)
    class Draw(val id: String, val eventId: Int, val name: String, val end: LocalDateTime, val singleSet: Boolean) {
        val winning: List<Int> get() = pick(Random(eventId), 5, emptySet())
        val machine: List<Int> get() = pick(Random(eventId * 31L + 7), 5, emptySet())
    }
    class Combo(
        val option: GameOption, val formula: Formula, val betType: BetType,
        val numbers: List<Int>, val additional: List<Int>, val stake: Int, val bets: Int,
    ) {
        val price: Int get() = stake * bets
    }
    class Ticket(
        val serial: String, val msisdn: String, val draw: Draw, val combos: List<Combo>,
        val boughtAt: LocalDateTime, val operator: String, var paid: Boolean = false,
    )

    val minPrice = 100.0
    val maxPrice = 500_000.0
    val minStake = 100.0
    val maxStake = 100_000.0
    val stakeBase = 100

    private val odds = mapOf(2 to 300, 3 to 2_500, 4 to 10_000, 5 to 50_000)
    private val names = mapOf(2 to "TWO_N", 3 to "THREE_N", 4 to "FOUR_N", 5 to "FIVE_N")
    val options = listOf(
        GameOption(
            "LOTTO", "Lotto", listOf(
                // k numbers, exactly
                Formula("SIMPLE", "Simple", false, (2..5).map { BetType(names[it]!!, "${it}N", it, it, it, odds[it]!!) }),
                // more than k numbers: every k-subset is a bet
                Formula("PERMUTATION", "Permutation", false, (2..5).map { BetType(names[it]!!, "${it}N", it, it + 1, 10, odds[it]!!) }),
                // base numbers in the main list, completed by k - base numbers from the additional list
                Formula("FIELD", "Champ", true, (2..5).map { BetType(names[it]!!, "${it}N", it, 1, it - 1, odds[it]!!) }),
            )
        )
    )
    val schedule = listOf(
        Slot("Fortune", LocalTime.of(10, 0), false),
        Slot("Digital", LocalTime.of(13, 0), true),
        Slot("Etoile", LocalTime.of(16, 0), false),
        Slot("Solution", LocalTime.of(19, 0), false),
    )

    /** Results go back this far from the day the server was made. */
    val firstDrawDate: LocalDate = LocalDate.now(clock).minusDays(120)
    val tickets = ArrayList<Ticket>()

    fun now(): LocalDateTime = LocalDateTime.now(clock)

    fun drawsOn(date: LocalDate): List<Draw> = schedule.mapIndexed { i, s ->
        val eventId = (date.toEpochDay() * 10 + i).toInt()
        Draw("${s.name.uppercase()}-${date.format(DateTimeFormatter.BASIC_ISO_DATE)}", eventId, s.name, date.atTime(s.time), s.singleSet)
    }

    /** Draws still open: the rest of today's and all of tomorrow's. */
    fun activeDraws(): List<Draw> {
        val now = now()
        return (drawsOn(now.toLocalDate()) + drawsOn(now.toLocalDate().plusDays(1))).filter { it.end.isAfter(now) }
    }

    fun pastDraws(): List<Draw> {
        val now = now()
        return generateSequence(firstDrawDate) { it.plusDays(1) }.takeWhile { !it.isAfter(now.toLocalDate()) }
            .flatMap { drawsOn(it) }.filter { !it.end.isAfter(now) }.toList()
    }

    fun betType(option: String?, formula: String?, betType: String?): Triple<GameOption, Formula, BetType> {
        val o = options.firstOrNull { it.label == option } ?: refuse("Option de jeu inconnue: $option")
        val f = o.formulas.firstOrNull { it.label == formula } ?: refuse("Formule inconnue: $formula")
        val b = f.betTypes.firstOrNull { it.label == betType } ?: refuse("Type de pari inconnu: $betType")
        return Triple(o, f, b)
    }

    fun generate(option: String?, formula: String?, betType: String?): Pair<List<Int>, List<Int>?> {
        val (_, f, b) = betType(option, formula, betType)
        val random = Random(System.nanoTime())
        val main = pick(random, b.min, emptySet())
        if (!f.additional) return main to null
        return main to pick(random, minOf(b.max + 2, 10) - b.min, main.toSet())
    }

    /** Checks one combination of a bet slip and counts the bets it expands to. */
    fun combo(c: Map<*, *>): Combo {
        val (o, f, b) = betType(c["gameOption"] as? String, c["formula"] as? String, c["betType"] as? String)
        val main = parseNumbers(c["numbers"])
        val add = parseNumbers(c["additionalNumbers"])
        val stake = (c["stake"] as? Number)?.toInt() ?: refuse("Mise manquante")
        if ((main + add).any { it !in 1..90 }) refuse("Les numéros vont de 1 à 90")
        if ((main + add).toSet().size != main.size + add.size) refuse("Un numéro est joué deux fois")
        if (main.size !in b.min..b.max) refuse("${b.preview} ${f.preview}: ${b.min} à ${b.max} numéros attendus")
        val bets = if (f.additional) {
            if (add.size < b.k - main.size) refuse("${b.preview} ${f.preview}: au moins ${b.k - main.size} numéros complémentaires")
            choose(add.size, b.k - main.size)
        } else {
            if (add.isNotEmpty()) refuse("${f.preview}: pas de numéros complémentaires")
            choose(main.size, b.k)
        }
        if (stake <= 0 || stake % stakeBase != 0 || stake < minStake || stake > maxStake) {
            refuse("La mise doit être un multiple de $stakeBase entre ${minStake.toInt()} et ${maxStake.toInt()}")
        }
        return Combo(o, f, b, main, add, stake, bets)
    }

    /** Number of winning bets in a combination once its draw is known. */
    fun winningBets(c: Combo, draw: Draw): Int {
        val w = draw.winning.toSet()
        return if (c.formula.additional) {
            if (!w.containsAll(c.numbers)) 0 else choose(c.additional.count { it in w }, c.betType.k - c.numbers.size)
        } else choose(c.numbers.count { it in w }, c.betType.k)
    }

    fun prize(c: Combo, t: Ticket): Int =
        if (!t.paid || t.draw.end.isAfter(now())) 0
        else minOf(c.stake.toLong() * winningBets(c, t.draw) * c.betType.odds, Int.MAX_VALUE.toLong()).toInt()

    fun parseDate(s: String?): LocalDate? {
        if (s.isNullOrBlank()) return null
        for (p in listOf("yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy")) {
            try { return LocalDate.parse(s.trim().take(10), DateTimeFormatter.ofPattern(p)) } catch (_: DateTimeParseException) {}
        }
        refuse("Date illisible: $s (attendu yyyy-MM-dd)")
    }

    fun weekStart(d: LocalDate): LocalDate = d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    companion object {
        val DAYS = listOf("Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi", "Dimanche")

        fun pick(random: Random, count: Int, exclude: Set<Int>): List<Int> =
            (1..90).filter { it !in exclude }.shuffled(random).take(count)

        fun choose(n: Int, k: Int): Int {
            if (k < 0 || k > n) return 0
            var r = 1L
            for (i in 1..k) r = r * (n - k + i) / i
            return r.toInt()
        }

        fun parseNumbers(v: Any?): List<Int> {
            val s = v as? String ?: return emptyList()
            return s.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                .map { it.toIntOrNull() ?: refuse("Numéro illisible: $it") }
        }

        fun refuse(message: String): Nothing = throw LottoStubServer.ApiError(400, LottoStubServer.CODE_REFUSED, message)
    }
}
