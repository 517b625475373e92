/*
 * Maps each destination of the navigation graph to a composable body that reads the entry's
 * argument bundle and shows one screen. Some arguments are required: msisdn and mno for OTP, the
 * parcelable draw types for result filters, the parcelable purchase success params, and the
 * serializable update config plus appUrl and recommendedAppVersion for the update screen. Each is
 * read with an elvis throw, so a missing bundle or key ends in IllegalStateException during
 * composition. The update config is read with a safe cast, so a value of another type throws the
 * same way.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.defaultscreen.DefaultScreen
import app.registration2.RegistrationScreen
import otp.OtpScreen
import ussd.ui.UssdVerificationComposables
import app.forceupdate.ElveZoUpdateScreen
import app.gamemodel.ForceUpdateConfig
import app.resultsfilter.ResultsFilterScreen
import com.welvenor.greymatterlottery.presentation.feature.results.model.ResultDrawTypes
import app.payment.operator.PaymentScreen
import app.purchase.success.PurchaseSuccessScreen
import com.welvenor.greymatterlottery.presentation.feature.purchase.navigation.PurchaseSuccessParams
import purchase.LogoutWarningRoute
import betting.ui.BettingScreen

/**
 * Composable destinations of the navigation graph.
 */
object NavRoutes {

    /**
     * Takes nothing from the entry.
     */
    val defaultRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        DefaultScreen()
    }

    /**
     * registrationButtonTitle is optional: a missing key or bundle passes null as buttonTitle.
     */
    val registrationRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        RegistrationScreen(
            buttonTitle = entry.arguments?.getString("registrationButtonTitle"),
        )
    }

    /**
     * Takes nothing from the entry; the verification route composable is called directly.
     */
    val ussdVerificationRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        UssdVerificationComposables.UssdVerificationRoute()
    }

    /**
     * Both strings must be present. The checks run in order, so when both are missing the msisdn
     * message is the one thrown.
     */
    val otpRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val msisdn = entry.arguments?.getString("msisdn")
            ?: throw IllegalStateException("msisdn was not provided to otpRoute")
        val mno = entry.arguments?.getString("mno")
            ?: throw IllegalStateException("mno was not provided to otpRoute")
        OtpScreen(msisdn = msisdn, mno = mno)
    }

    /**
     * Takes nothing from the entry.
     */
    val logoutWarningRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        LogoutWarningRoute.LogoutWarningScreen()
    }

    /**
     * Betting slip of the draw in the route's bettingDrawTypesParam.
     */
    val bettingRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        BettingScreen()
    }

    /**
     * Result filters route.
     */
    val resultFilterRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val drawTypes = entry.arguments?.getParcelable<ResultDrawTypes?>("resultFiltersDrawTypes")
            ?: throw IllegalStateException("resultFiltersDrawTypes was not provided to resultFilterRoute")
        ResultsFilterScreen(resultDrawTypes = drawTypes)
    }

    /**
     * Shows PaymentScreen without reading any argument from the entry.
     */
    val dorriVelSelectionRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PaymentScreen()
    }

    /**
     * Purchase success screen.
     */
    val purchaseSuccessRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val params = entry.arguments?.getParcelable<PurchaseSuccessParams>("purchaseSuccessTypesParam")
            ?: throw IllegalStateException("purchaseSuccessTypesParam was not provided to purchaseSuccess screen")
        PurchaseSuccessScreen(params = params)
    }

    /**
     * Forced app update warning screen.
     */
    val elveZoWarningRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        val versionConfig = entry.arguments?.getSerializable("appInfoVersion") as? ForceUpdateConfig
            ?: throw IllegalStateException("appInfoVersion was not provided to elveZoWarningRoute")
        val appUrl = entry.arguments?.getString("appUrl")
            ?: throw IllegalStateException("appUrl was not provided to elveZoWarningRoute")
        val recommended = entry.arguments?.getString("recommendedAppVersion")
            ?: throw IllegalStateException("recommendedAppVersion was not provided to elveZoWarningRoute")
        ElveZoUpdateScreen(
            config = versionConfig,
            url = appUrl,
            recommendedVersion = recommended,
        )
    }
}
