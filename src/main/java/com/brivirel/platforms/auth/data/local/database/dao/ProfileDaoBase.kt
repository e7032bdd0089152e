package com.brivirel.platforms.auth.data.local.database.dao

/**
 * The profile DAO as the auth database hands it out.
 */
internal typealias ProfileDaoBase = ProfileDao
