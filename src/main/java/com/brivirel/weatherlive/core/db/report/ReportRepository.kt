package com.brivirel.weatherlive.core.db.report

/**
 * Stores reports info
 */
abstract class ReportRepository {

    /**
     * Loads reports info for given location ids
     * @param locationIds List of location ids
     * @return List of reports of those locations
     */
    abstract suspend fun loadReports(locationIds: List<String>): List<ReportData>

    /**
     * Inserts reports
     */
    abstract suspend fun insertReports(locations: List<ReportData>)

    /**
     * Deletes outdated reports and inserts a new collection
     * @param deleteOldReports Old reports to delete
     * @param newReports New reports to set instead
     */
    open suspend fun replaceReports(deleteOldReports: List<String>, newReports: List<ReportData>) {
        // Deletion runs before insertion, so a report present in both lists ends up stored. This
        // base version makes two separate calls, so a failing insert leaves the deletions done.
        deleteReports(deleteOldReports)
        insertReports(newReports)
    }

    abstract suspend fun deleteReports(locationIds: List<String>)
}
