package com.brivirel.flight.tracker.di

import org.koin.dsl.module

/**
 * Each Koin module only wraps its declaration block; add or change definitions inside those
 * blocks.
 */
val appModule = module(
    moduleDeclaration = appModuleDeclaration
)

val platformsModule = module(
    moduleDeclaration = platformsModuleDeclaration
)

val roomModule = module(
    moduleDeclaration = roomModuleDeclaration
)

val viewModelModule = module(
    moduleDeclaration = viewModelModuleDeclaration
)

val eventLoggerModule = module(
    moduleDeclaration = eventLoggerModuleDeclaration
)

val weatherOverlaysModule = module(
    moduleDeclaration = weatherOverlaysModuleDeclaration
)
