package com.brivirel.weatherlive.core.db.report

/**
 * Stores reports info
 */
abstract class ReportRepository {

    /**
     * Loads reports info for given report ids
     * @param reportIds List of report ids
     * @return List of reports with ids included in reportIds
     */
    abstract suspend fun loadReports(reportIds: List<Long>): List<ReportData>

    /**
     * Inserts reports
     */
    abstract suspend fun insertReports(locations: List<ReportData>)

    /**
     * Deletes outdated reports and inserts a new collection
     * @param deleteOldReports Old reports to delete
     * @param newReports New reports to set instead
     */
    open suspend fun replaceReports(deleteOldReports: List<ReportData>, newReports: List<ReportData>) {
        // Deletion runs before insertion, so a report present in both lists ends up stored. This
        // base version makes two separate calls, so a failing insert leaves the deletions done.
        deleteReports(deleteOldReports)
        insertReports(newReports)
    }

    abstract suspend fun deleteReports(reports: List<ReportData>)
}
