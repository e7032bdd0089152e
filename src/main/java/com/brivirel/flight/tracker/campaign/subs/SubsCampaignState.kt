/*
 * Campaign lifecycle stored in CampaignPreferences and moved only forward by SubsCampaign.
 */
package com.brivirel.flight.tracker.campaign.subs

enum class SubsCampaignState {
    NotStarted,
    Started,
    Closed,
}
