/*
 * Maps the remote profile response to the stored entity, and the entity to the app model, copying
 * only the payment customer id at each step.
 */
package com.brivirel.platforms.auth.data

import com.brivirel.platforms.auth.data.local.entity.ProfileEntity
import com.brivirel.platforms.auth.data.remote.response.ProfileResponse
import com.brivirel.platforms.auth.model.MosaicProfile

internal fun ProfileResponse.toLocal() = ProfileEntity(
    paymentCustomerId = data.paymentCustomerId
)

internal fun ProfileEntity.toModel() = MosaicProfile(paymentCustomerId = paymentCustomerId)
