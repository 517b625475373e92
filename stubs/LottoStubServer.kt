/*
 * LottoStubServer: a stand-in for the lottery backend (the real one can't be had here). It answers
 * the app's Retrofit calls (ja/LottoAuthApi, api/LottoInfoApi, game/api/GameApi and the purchase
 * calls makePurchase/getPrice) under <base>/lotto/mobile/..., on OkHttp's mockwebserver3, with the
 * JSON field names of the app's Moshi models. It is used by the tests and by the README's start
 * command (StartApp). State lives in memory for as long as the server runs; time comes from
 * the injected Clock. Errors use the body the app reads (app/network/auth/SafeApiCall.kt):
 * {"displayMessage": "...", "code": N}.
 */
package stubs

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import java.io.IOException
import java.net.InetAddress
import java.security.SecureRandom
import java.time.Clock
import java.time.Duration
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Base64

class LottoStubServer(val clock: Clock = Clock.systemDefaultZone()) {
    /** Error sent with HTTP status [http] and body {"displayMessage": message, "code": code}. */
    class ApiError(val http: Int, val code: Int, message: String) : RuntimeException(message)

    companion object {
        /** The app shows "confirm" instead of "retry" (app/screens/ErrorMapper.kt): a refusal retrying can't fix. */
        const val CODE_REFUSED = 1000
        /** The app shows the message under the OTP field (ConfirmClickedContinuation). */
        const val CODE_WRONG_OTP = 1001
        const val CODE_UNAUTHORIZED = 1002
        const val CODE_BAD_REQUEST = 1003
        const val CODE_NOT_FOUND = 1004
        /** An operator's payment service is down; trying again later may succeed. */
        const val CODE_UNAVAILABLE = 1005
        val OPERATORS = setOf("MOOV", "MTN", "ORANGE")
        private val PAY_CODES = mapOf("MTN" to "*133#", "ORANGE" to "#144*82#", "MOOV" to "*155*4#")
    }

    @Volatile var appUrl = "market://details?id=com.welvenor.greymatter"
    @Volatile var recommendedVersion = "1.0.0"
    @Volatile var requiredVersion = "1.0.0"
    @Volatile var accessTokenTtl: Duration = Duration.ofMinutes(15)
    @Volatile var refreshTokenTtl: Duration = Duration.ofDays(30)
    @Volatile var otpTtl: Duration = Duration.ofMinutes(5)
    @Volatile var ussdTtl: Duration = Duration.ofSeconds(120)
    /** Operators whose payment service is down: their purchases are answered 503 until they are back. */
    @Volatile var unavailableOperators: Set<String> = emptySet()

    private class Code(val code: String, val expiresAt: Instant)
    private class Session(val msisdn: String, var expiresAt: Instant, val partner: String)
    private class Ussd(val code: String, val expiresAt: Instant, var dialled: Boolean = false, var consumed: Boolean = false)

    private val server = MockWebServer()
    private val json = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Any::class.java)
    private val random = SecureRandom()
    private val game = LottoGame(clock)
    private val otps = HashMap<String, Code>()
    private val accessTokens = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, Session>()
    private val ussd = HashMap<String, Ussd>()
    private val pushSettings = LinkedHashMap<String, Map<String, Any?>>()
    private var baseUrl = ""

    /** The last setPushSettings body received per msisdn (normalised to 10 digits). */
    val receivedPushSettings: Map<String, Map<String, Any?>> get() = synchronized(this) { LinkedHashMap(pushSettings) }

    fun start(port: Int = 0): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        baseUrl = server.url("/").toString()
        return baseUrl
    }

    fun shutdown() = server.close()

    @Synchronized fun otpFor(msisdn: String): String? = otps[norm(msisdn)]?.code

    /** Stands in for the user dialling the USSD code: the next check answers VERIFIED. */
    @Synchronized fun markUssdDialled(msisdn: String) {
        val c = ussd[norm(msisdn)] ?: error("no USSD challenge for $msisdn")
        check(clock.instant().isBefore(c.expiresAt)) { "USSD challenge for $msisdn has expired" }
        c.dialled = true
    }

    /** Every access token issued so far answers 401 from now on; refresh tokens still work. */
    @Synchronized fun expireAccessTokens() = accessTokens.values.forEach { it.expiresAt = Instant.EPOCH }

    /** Stands in for the billing callback: the ticket (by serialNumber) becomes PAID. */
    @Synchronized fun markTicketPaid(serialNumber: String) {
        (game.tickets.firstOrNull { it.serial == serialNumber } ?: error("no ticket $serialNumber")).paid = true
    }

    /** serialNumbers of the tickets bought by [msisdn], newest first. */
    @Synchronized fun ticketSerials(msisdn: String): List<String> =
        game.tickets.filter { it.msisdn == norm(msisdn) }.map { it.serial }.reversed()

    @Synchronized private fun handle(req: RecordedRequest): MockResponse = try {
        val path = req.url.encodedPath
        val name = if (path.contains("/lotto/mobile/")) path.substringAfter("/lotto/mobile/") else ""
        if (req.method == "GET" && path.startsWith("/checkout/")) checkout(path.removePrefix("/checkout/"))
        else ok(when ("${req.method} $name") {
            "POST generateOtp" -> basic(req).run { generateOtp(obj(req)) }
            "POST verifyOtp" -> basic(req).run { verifyOtp(obj(req)) }
            "POST refreshToken" -> basic(req).run { refresh(obj(req)) }
            "POST initMsisdnValidationUssd" -> basic(req).run { initUssd(obj(req)) }
            "POST checkMsisdnValidationUssd" -> basic(req).run { checkUssd(obj(req)) }
            // asked before login too, so Basic is enough
            "GET getLatestAppInfo" -> (if (header(req, "Basic ") != null) Unit else bearer(req)).run { appInfo() }
            "POST setPushSettings" -> setPush(bearer(req), obj(req))
            "GET gameParameters" -> bearer(req).run { gameParameters() }
            "GET activeDraws" -> bearer(req).run { activeDraws() }
            "POST generateNumbers" -> bearer(req).run { generateNumbers(obj(req)) }
            "POST results" -> bearer(req).run { results(obj(req)) }
            "POST ticketsHistory" -> ticketsHistory(bearer(req), obj(req))
            "POST getPrice" -> bearer(req).run { getPrice(parse(req) as? List<*> ?: bad("JSON array expected")) }
            "POST makePurchase" -> makePurchase(bearer(req), obj(req))
            else -> throw ApiError(404, CODE_NOT_FOUND, "Unknown path ${req.method} $path")
        })
    } catch (e: ApiError) {
        respond(e.http, mapOf("displayMessage" to e.message, "code" to e.code))
    } catch (e: IOException) {
        respond(400, mapOf("displayMessage" to "Malformed JSON: ${e.message}", "code" to CODE_BAD_REQUEST))
    }

    // ---- HTTP helpers

    private fun respond(status: Int, body: Any): MockResponse = MockResponse.Builder().code(status)
        .setHeader("Content-Type", "application/json; charset=utf-8").body(json.toJson(body)).build()

    private fun ok(body: Map<String, Any?>) = respond(200, body)
    private fun bad(message: String): Nothing = throw ApiError(400, CODE_BAD_REQUEST, message)
    private fun parse(req: RecordedRequest): Any? = req.body?.utf8()?.takeIf { it.isNotBlank() }?.let { json.fromJson(it) }
    private fun obj(req: RecordedRequest): Map<*, *> = parse(req) as? Map<*, *> ?: bad("JSON object expected")
    private fun Map<*, *>.str(key: String): String = (this[key] as? String)?.takeIf { it.isNotBlank() } ?: bad("$key is required")
    private fun Map<*, *>.int(key: String, default: Int): Int = (this[key] as? Number)?.toInt() ?: default

    /** 10-digit national form: "+225 0102030405", "2250102030405" and "0102030405" are one user. */
    private fun norm(msisdn: String): String = msisdn.filter { it.isDigit() }.let { if (it.length > 10 && it.startsWith("225")) it.drop(3) else it }

    private fun header(req: RecordedRequest, scheme: String): String? =
        req.headers.values("Authorization").firstOrNull { it.startsWith(scheme) && it.length > scheme.length }

    private fun basic(req: RecordedRequest) {
        header(req, "Basic ") ?: throw ApiError(401, CODE_UNAUTHORIZED, "Basic authorization required")
    }

    /** The msisdn the bearer token was issued to; like most servers, it reads the first Authorization header. */
    private fun bearer(req: RecordedRequest): String {
        val now = clock.instant()
        return req.headers.values("Authorization").firstOrNull()?.takeIf { it.startsWith("Bearer ") }
            ?.let { h -> accessTokens[h.removePrefix("Bearer ").trim()]?.takeIf { now.isBefore(it.expiresAt) } }
            ?.msisdn ?: throw ApiError(401, CODE_UNAUTHORIZED, "Session expirée, reconnectez-vous")
    }

    private fun owner(msisdn: String, body: Map<*, *>) {
        if (norm(body.str("msisdn")) != msisdn) throw ApiError(403, CODE_REFUSED, "Ce numéro n'est pas celui de la session")
    }

    private fun token(): String = ByteArray(24).also(random::nextBytes).let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }
    private fun digits(n: Int) = (1..n).joinToString("") { random.nextInt(10).toString() }

    private fun issueTokens(msisdn: String): Map<String, Any?> {
        val now = clock.instant()
        val access = token()
        val refresh = token()
        accessTokens[access] = Session(msisdn, now.plus(accessTokenTtl), refresh)
        refreshTokens[refresh] = Session(msisdn, now.plus(refreshTokenTtl), access)
        return mapOf("status" to 0, "accessToken" to access, "refreshToken" to refresh)
    }

    // ---- sign-in

    private fun generateOtp(b: Map<*, *>): Map<String, Any?> {
        val msisdn = norm(b.str("msisdn"))
        b.str("mno")
        val code = digits(4)
        otps[msisdn] = Code(code, clock.instant().plus(otpTtl))
        return mapOf("status" to 0)
    }

    private fun verifyOtp(b: Map<*, *>): Map<String, Any?> {
        val msisdn = norm(b.str("msisdn"))
        val held = otps[msisdn]
        if (held == null || !clock.instant().isBefore(held.expiresAt)) throw ApiError(400, CODE_WRONG_OTP, "Code expiré, demandez un nouveau code")
        if (held.code != (b["otp"] as? String)?.trim()) throw ApiError(400, CODE_WRONG_OTP, "Code incorrect")
        otps.remove(msisdn)
        return issueTokens(msisdn)
    }

    private fun refresh(b: Map<*, *>): Map<String, Any?> {
        val old = refreshTokens.remove(b.str("refreshToken"))
        if (old == null || !clock.instant().isBefore(old.expiresAt)) throw ApiError(401, CODE_UNAUTHORIZED, "Session expirée, reconnectez-vous")
        accessTokens.remove(old.partner)
        return issueTokens(old.msisdn)
    }

    private fun initUssd(b: Map<*, *>): Map<String, Any?> {
        val msisdn = norm(b.str("msisdn"))
        val mno = b.str("mno").uppercase()
        if (mno !in OPERATORS) throw ApiError(400, CODE_REFUSED, "Opérateur inconnu: $mno")
        val code = digits(4)
        ussd[msisdn] = Ussd(code, clock.instant().plus(ussdTtl))
        return mapOf("ussdSyntax" to "*7070*$code#", "expiresInSeconds" to ussdTtl.seconds.toInt())
    }

    /** PENDING until markUssdDialled, then VERIFIED with tokens once, CONSUMED after; EXPIRED past its time or when none was started. */
    private fun checkUssd(b: Map<*, *>): Map<String, Any?> {
        val msisdn = norm(b.str("msisdn"))
        val c = ussd[msisdn]
        return when {
            c == null -> mapOf("status" to 0, "validationStatus" to "EXPIRED")
            c.consumed -> mapOf("status" to 0, "validationStatus" to "CONSUMED")
            c.dialled -> { c.consumed = true; issueTokens(msisdn) + ("validationStatus" to "VERIFIED") }
            !clock.instant().isBefore(c.expiresAt) -> mapOf("status" to 0, "validationStatus" to "EXPIRED")
            else -> mapOf("status" to 0, "validationStatus" to "PENDING")
        }
    }

    // ---- app info

    private fun appInfo() = mapOf(
        "status" to 0,
        "google" to mapOf("appUrl" to appUrl, "recommendedVersion" to recommendedVersion, "requiredVersion" to requiredVersion),
    )

    private fun setPush(msisdn: String, b: Map<*, *>): Map<String, Any?> {
        owner(msisdn, b)
        if (b["activeCategories"] !is List<*>) bad("activeCategories must be a list")
        @Suppress("UNCHECKED_CAST")
        pushSettings[msisdn] = LinkedHashMap(b as Map<String, Any?>)
        return mapOf("status" to 0)
    }

    // ---- games

    private fun gameParameters() = mapOf(
        "status" to 0, "minPrice" to game.minPrice, "maxPrice" to game.maxPrice,
        "minStake" to game.minStake, "maxStake" to game.maxStake, "stakeBase" to game.stakeBase,
        "gameOptions" to game.options.map { o ->
            mapOf("label" to o.label, "labelPreview" to o.preview, "formulas" to o.formulas.map { f ->
                mapOf("label" to f.label, "labelPreview" to f.preview, "hasAdditionalNumbers" to f.additional,
                    "betTypes" to f.betTypes.map { t ->
                        mapOf("label" to t.label, "labelPreview" to t.preview, "minNumbers" to t.min, "maxNumbers" to t.max, "isDoubleChance" to false)
                    })
            })
        },
        "validationMessages" to PAY_CODES.entries.associate { (op, code) -> op.lowercase() to "Composez le $code pour confirmer le paiement" },
    )

    private fun activeDraws(): Map<String, Any?> {
        val today = game.now().toLocalDate()
        return mapOf("status" to 0, "draws" to game.activeDraws().map { d ->
            val time = d.end.format(DateTimeFormatter.ofPattern("HH:mm"))
            mapOf(
                "id" to d.id, "name" to d.name, "eventId" to d.eventId.toString(), "isSingleSet" to d.singleSet,
                "endDateTime" to d.end.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME), "endTime" to time,
                "endDateTimePreview" to (if (d.end.toLocalDate() == today) "Aujourd'hui à $time" else "Demain à $time"),
            )
        })
    }

    private fun generateNumbers(b: Map<*, *>): Map<String, Any?> {
        val (numbers, additional) = game.generate(b["gameOption"] as? String, b["formulaType"] as? String, b["betType"] as? String)
        return mapOf("status" to 0, "numbers" to numbers, "additionalNumbers" to additional)
    }

    private fun results(b: Map<*, *>): Map<String, Any?> {
        val type = (b["drawType"] as? String)?.takeIf { it.isNotBlank() }
        val from = game.parseDate(b["periodStart"] as? String)
        val to = game.parseDate(b["periodEnd"] as? String)
        val all = game.pastDraws()
        val draws = all.filter { d ->
            (type == null || d.name.equals(type, ignoreCase = true)) &&
                (from == null || !d.end.toLocalDate().isBefore(from)) && (to == null || !d.end.toLocalDate().isAfter(to))
        }.sortedByDescending { it.end }
        val weeks = draws.groupBy { game.weekStart(it.end.toLocalDate()) }.entries.toList()
        val size = b.int("pageSize", 10).takeIf { it > 0 } ?: 10
        val page = b.int("pageNumber", 1).coerceAtLeast(1)
        return mapOf(
            "status" to 0, "currentPage" to page, "totalPages" to (weeks.size + size - 1) / size, "drawsTotal" to draws.size,
            "drawTypes" to game.schedule.map { it.name }, "firstDrawDate" to all.firstOrNull()?.end?.toLocalDate()?.toString(),
            "drawsResultsWeekly" to weeks.drop((page - 1) * size).take(size).map { (monday, inWeek) ->
                mapOf("startDate" to monday.toString(), "endDate" to monday.plusDays(6).toString(),
                    "drawResultsDaily" to inWeek.groupBy { it.end.toLocalDate() }.map { (day, ds) ->
                        mapOf("date" to day.toString(), "dayPreview" to LottoGame.DAYS[day.dayOfWeek.ordinal],
                            "drawResults" to ds.map { mapOf("drawName" to it.name, "eventId" to it.eventId, "winningNumbers" to it.winning, "machineNumbers" to it.machine) })
                    })
            },
        )
    }

    // ---- purchase and tickets

    private fun getPrice(combos: List<*>): Map<String, Any?> {
        if (combos.isEmpty()) bad("no combination")
        val prices = combos.map { game.combo(it as? Map<*, *> ?: bad("combination must be an object")).price.toDouble() }
        return mapOf("status" to 0, "price" to prices.sum(), "pricesPerCombination" to prices)
    }

    /** Billing stand-in: the ticket is kept unpaid and the answer is PENDING; only markTicketPaid pays it. */
    private fun makePurchase(msisdn: String, b: Map<*, *>): Map<String, Any?> {
        owner(msisdn, b)
        b.str("mno")
        val operator = b.str("dorriVel").uppercase()
        if (operator !in OPERATORS + "WAVE") LottoGame.refuse("Moyen de paiement inconnu: $operator")
        if (operator in unavailableOperators) throw ApiError(503, CODE_UNAVAILABLE, "Le paiement $operator est indisponible pour le moment")
        val draw = game.activeDraws().firstOrNull { it.id == b.str("drawId") } ?: LottoGame.refuse("Ce tirage n'est plus ouvert")
        val combos = (b["combinations"] as? List<*>)?.takeIf { it.isNotEmpty() } ?: bad("combinations is required")
        val priced = combos.map { game.combo(it as? Map<*, *> ?: bad("combination must be an object")) }
        val total = priced.sumOf { it.price }
        if (total < game.minPrice || total > game.maxPrice) LottoGame.refuse("Le prix du ticket doit être entre ${game.minPrice.toInt()} et ${game.maxPrice.toInt()} FCFA")
        var serial: String
        do serial = digits(12) while (game.tickets.any { it.serial == serial })
        game.tickets += LottoGame.Ticket(serial, msisdn, draw, priced, game.now(), operator)
        val payCode = PAY_CODES[operator]
        return mapOf(
            "status" to 0, "price" to total, "transactionStatus" to "PENDING",
            "validationMessage" to (if (payCode == null) "Finalisez le paiement de $total FCFA sur la page Wave (ticket $serial)."
                else "Composez le $payCode pour confirmer le paiement de $total FCFA (ticket $serial)."),
            "validationNumber" to payCode,
            "redirectUrl" to (if (payCode == null) "${baseUrl}checkout/$serial" else null),
        )
    }

    private fun checkout(serial: String): MockResponse {
        val t = game.tickets.firstOrNull { it.serial == serial } ?: throw ApiError(404, CODE_NOT_FOUND, "Unknown ticket $serial")
        return MockResponse.Builder().code(200).setHeader("Content-Type", "text/html; charset=utf-8")
            .body("<html><body>Ticket $serial: ${if (t.paid) "payé" else "paiement en attente"}</body></html>").build()
    }

    private fun ticketsHistory(msisdn: String, b: Map<*, *>): Map<String, Any?> {
        owner(msisdn, b)
        val now = game.now()
        val mine = game.tickets.filter { it.msisdn == msisdn }.reversed().map { t ->
            val combos = t.combos.map { c ->
                val prize = game.prize(c, t)
                mapOf("numbers" to c.numbers.joinToString(","), "additionalNumbers" to c.additional.joinToString(","),
                    "gameOptionPreview" to c.option.preview, "formulaPreview" to c.formula.preview, "betTypePreview" to c.betType.preview,
                    "price" to c.price, "prize" to prize, "isWinning" to (prize > 0))
            }
            val prize = combos.sumOf { it["prize"] as Int }
            val (status, preview) = when {
                !t.paid -> "PENDING" to "En attente de paiement"
                t.draw.end.isAfter(now) -> "PAID" to "Payé"
                prize > 0 -> "WON" to "Gagnant"
                else -> "LOST" to "Perdant"
            }
            mapOf("serialNumber" to t.serial, "date" to t.boughtAt.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")),
                "drawName" to t.draw.name, "eventId" to t.draw.eventId.toString(), "price" to t.combos.sumOf { it.price },
                "prize" to prize, "isWinning" to (prize > 0), "status" to status, "statusPreview" to preview, "combinations" to combos)
        }.filter { !(b["winningOnly"] == true) || it["isWinning"] == true }
        val size = b.int("pageSize", 10).takeIf { it > 0 } ?: 10
        val page = b.int("pageNumber", 1).coerceAtLeast(1)
        return mapOf("status" to 0, "currentPage" to page, "ticketsTotal" to mine.size, "totalPages" to (mine.size + size - 1) / size,
            "tickets" to mine.drop((page - 1) * size).take(size))
    }
}
