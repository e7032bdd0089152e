package com.brivirel.flight.tracker.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Definitions of [AppDependencyModules] whose classes are not in the build yet (see the README):
 * they move back into its modules once their classes come in.
 */
val pendingModule = module {
    // dataModule: the classes these construct are out of the build or exist nowhere.
    factory { PaywallHelper(get(), get(), get(), get()) }

    // viewModelModule: the view models of screens still out of the build.
    viewModel {
        com.brivirel.flight.tracker.ui.fragments.airports.model.AirportViewModel(get(), get())
    }

    viewModel {
        ShareViewModel(get())
    }

    viewModel { FlightsHistoryViewModel(get(), get(), get()) }

    viewModel { SettingsNotificationsViewModel(get()) }
}

/**
 * Configs of AppDependencyModules for SDK entry points whose classes in the build take no such
 * config (Injet modules and assets, install, Monopoly purchase gate).
 */
internal object PendingConfigs {
    internal class InjetModuleConfig( // the form the obfuscated Injet SDK took; the build's Injet.Config is in AppDependencyModules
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
}
