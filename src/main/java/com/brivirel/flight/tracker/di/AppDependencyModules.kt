package com.brivirel.flight.tracker.di

import android.app.Application
import com.brivirel.flight.tracker.bsplibs.oracle.OracleDataSource
import com.brivirel.flight.tracker.bsplibs.oracle.OracleSettingsEntity
import com.brivirel.flight.tracker.ui.activities.subs.webui.FirstPaywallInfoProvider
import com.brivirel.flight.tracker.vault.CipherStore
import com.brivirel.maps.commons.network.interceptor.SignatureInterceptor
import com.dormevan.injet.assets.b
import com.dormevan.monopoly.f
import com.dormevan.oracle.e
import com.dormevan.oracle.i
import com.dormevan.spidersense.d
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlinx.coroutines.flow.firstOrNull
import org.json.JSONObject
import org.koin.core.scope.Scope

class AppDependencyModules {
    internal class EmptyInterceptorConfig : SignatureInterceptor.UserInfoProvider {
        override fun getSessionId(): String = ""
        override fun getProductId(): String = ""
    }

    internal class EmptyInterceptorConfigAlt : SignatureInterceptor.UserInfoProvider {
        override fun getSessionId(): String = ""
        override fun getProductId(): String = ""
    }

    internal class ConciergeConfig : com.dormevan.concierge.b.b {
        override fun b(): Map<String, Any?> = emptyMap()
    }

    internal class FeatureFlagsConfig : com.dormevan.theirs.g.b {
        override fun a(): Boolean = true
        override fun b(): Boolean = true
    }

    internal class InjetModuleConfig(
        private val scope: Scope,
        private val oracle: e,
        private val firstPaywallInfoProvider: FirstPaywallInfoProvider,
        private val oracleDataSource: OracleDataSource
    ) : com.dormevan.injet.b.b {
        /**
         * Reads the settings on each call and gives false when the data source returns none.
         */
        private val fullScreenPaywallPredicate: suspend () -> Boolean = {
            oracleDataSource.invoke()?.shouldPresentInjetFullScreen ?: false
        }

        /**
         * Also false when no settings are available, so with missing settings both predicates
         * agree.
         */
        private val promoCodePredicate: suspend () -> Boolean = {
            oracleDataSource.invoke()?.shouldPresentInjetFullScreen ?: false
        }

        override fun b(): List<com.dormevan.injet.module.a> {
            return listOf(
                com.dormevan.injet.module.impl.d.g.a(
                    scope.get<Application>(),
                    scope.get<f>(),
                    {
                        // Only the first value the flow emits is used. The fallback list applies
                        // only when that value, its products or its subscriptions are null; a
                        // present list whose ids all fail the filter yields an empty list, not the
                        // fallback.
                        val subscriptionsDescriptor = oracle.b().firstOrNull()
                        subscriptionsDescriptor?.products?.subscriptions?.map {
                            it.id
                        }?.filter { productId ->
                            productId.contains("flight_tracker_android")
                        } ?: listOf(
                            // Fallback product ids when Oracle provides no subscriptions
                            "flight_tracker_android.1w_t8",
                            "flight_tracker_android.1w_t8_1w",
                            "flight_tracker_android.1y_t60",
                            "flight_tracker_android.1y_t60_1w"
                        )
                    },
                    // 1 while the first paywall info has not been shown yet, otherwise 0
                    { if (firstPaywallInfoProvider.isFirstPaywallInfoShown()) 0 else 1 },
                    scope.get<d>()
                ),
                com.dormevan.injet.module.impl.f(oracle),
                com.dormevan.injet.module.impl.a(
                    scope.get<com.dormevan.pico.e>(),
                    scope.get<d>()
                ),
                com.dormevan.injet.module.impl.k(org.koin.android.ext.koin.b.a(scope), "purple"),
                com.dormevan.injet.module.impl.h(),
                com.dormevan.injet.module.impl.j.b.a(org.koin.android.ext.koin.b.a(scope)),
                com.dormevan.injet.module.fake.a
            )
        }

        override fun a(): Boolean = false

        override fun e(): suspend () -> Boolean = fullScreenPaywallPredicate

        override fun f(): suspend () -> Boolean = promoCodePredicate

        override fun c(): com.dormevan.injet.e = com.dormevan.injet.e.NONE

        override fun d(): b = InjetAssetsConfig(oracleDataSource)

        class InjetAssetsConfig(
            private val oracleDataSource: OracleDataSource
        ) : b.b {
            // Built once per config instance, so every call to b() returns the same archive
            // object.
            private val assetsArchive = b.a("injet/dist.zip")

            // Falls back to the fixed URL when there are no settings or the settings hold no
            // versioning URL.
            override suspend fun a(): String {
                return oracleDataSource.invoke()?.injetVersioningFileUrl
                    ?: "https://builds.example/versioning.json"
            }

            override fun b(): b.a {
                return assetsArchive
            }
        }
    }

    internal class InstallConfig : com.dormevan.install.c.b {
        override suspend fun a(): JSONObject? = null
    }

    internal class PurchaseGateConfig(
        oracleDataSource: OracleDataSource
    ) : f.b {
        /**
         * The value is negated, so this is true when the settings are missing or isInjetEnabled is
         * false.
         */
        private val notSubscribedCheck: suspend () -> Boolean = {
            !(oracleDataSource.invoke()?.isInjetEnabled ?: false)
        }

        /**
         * Holds no state, so b() gives true on every call.
         */
        private val alwaysAllowedCheck: suspend () -> Boolean = { true }

        override fun b(): suspend () -> Boolean = alwaysAllowedCheck

        override fun c(): suspend () -> Boolean = notSubscribedCheck
    }

    internal class OracleConfig : i.b {
        override fun b(): String = "YOUR_APP_ID"

        override fun a(): Boolean = false

        override fun getEnvironment(): i.d =
            i.d.PRODUCTION

        override fun d(): String =
            "https://oracle.example"

        /**
         * optedIn is private and never reassigned in this class, so c() always returns false.
         */
        override fun c(): Boolean = optedIn

        private var optedIn = false

        override fun e(): String? = null
    }

    internal class OracleSettingsAdapterFactory(private val moshi: Moshi) : () -> JsonAdapter<OracleSettingsEntity> {
        /**
         * The opt-in is required by the reified moshi.adapter<T>() extension, which is called
         * again on every invoke.
         */
        @OptIn(ExperimentalStdlibApi::class)
        override fun invoke(): JsonAdapter<OracleSettingsEntity> =
            moshi.adapter<OracleSettingsEntity>()
    }

    internal class PicoUploadConfig : com.dormevan.pico.e.b {
        override fun e(): String =
            CipherStore.cipherText1

        override fun b(): String =
            "YOUR_APP_ID"

        override fun c(): com.dormevan.pico.e.c =
            com.dormevan.pico.e.c.UPLOAD

        override fun a(): Boolean =
            false
    }

    internal class SecretMenuConfig : com.dormevan.secretmenu.g.b {
        /**
         * Created once with false, so a() returns the same instance on every call.
         */
        private val initialState = com.dormevan.secretmenu.g.b.a(false)

        override fun a(): com.dormevan.secretmenu.g.b.a = initialState
    }

    internal class SpiderSenseConfig : d.b {
        private val predicate: suspend () -> Boolean = { true }

        override fun b(): String =
            "YOUR_APP_ID"

        override fun c(): suspend () -> Boolean =
            predicate

        override fun a(): Boolean = false
    }

    internal class SupportConfig : com.dormevan.customersupport.b.b {
        override fun b(): String =
            "YOUR_APP_ID"
    }
}
