/*
 * Hands out three kinds of internal id behind one mutex: ANDROID_ID comes from the injected lambda
 * and is never stored, while the two persistent ids are random UUIDs that each come from their own
 * store. The first request creates and saves a persistent id, and later requests read it back.
 * create wires the lambda to Settings.Secure and gives each store its own SharedPreferences file.
 * Every outcome comes back as a FunctionalResult, and only cancellation is thrown on to the
 * caller.
 */
package com.dormevan.concierge

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.dormevan.concierge.data.storage.internal.internalIds.InternalIdStore
import com.dormevan.concierge.data.storage.internal.internalIds.PreferencesInternalIdStore
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.managers.internal.ManagerUtilsKt
import com.dormevan.core.functional.FunctionalResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID

/**
 * Hands out the user's and the install's ids. Random ids are made once and kept: the backed-up one
 * in [backupStore], the other in [localStore].
 */
class Concierge internal constructor(
    private val androidId: () -> String?,
    private val backupStore: InternalIdStore,
    private val localStore: InternalIdStore,
) {
    /**
     * What the app tells Concierge: extra values sent along with the ids.
     */
    interface Config {
        fun customIds(): Map<String, Any?>
    }

    /**
     * Serialises get-or-create, so two concurrent first requests on this instance cannot both miss
     * the store and then each save a different UUID.
     */
    private val lock = Mutex()

    suspend fun getInternalId(type: Id.Predefined.Internal.Type): FunctionalResult<ConciergeError, Id.Predefined.Internal.InternalId> =
        try {
            lock.withLock {
                when (type) {
                    // Settings.Secure may return null; the value is then a Failure with
                    // INCONSISTENT_STATE, and a found value is always marked LOADED because it is
                    // read afresh on every call.
                    Id.Predefined.Internal.Type.ANDROID_ID -> androidId()?.let {
                        FunctionalResult.Success(Id.Predefined.Internal.InternalId(type, it, CreationType.LOADED))
                    } ?: FunctionalResult.Failure(
                        ConciergeError(
                            ConciergeError.Severity.ERROR,
                            ConciergeError.ErrorCode.INTERNAL_ID,
                            ConciergeError.ErrorCategory.INCONSISTENT_STATE,
                            "no android id",
                            null,
                        )
                    )
                    Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID -> FunctionalResult.Success(persistentId(type, backupStore))
                    Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID -> FunctionalResult.Success(persistentId(type, localStore))
                }
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so it must be caught first and
            // rethrown; otherwise cancelling the caller, even while it waits for the lock, would
            // come back as a Failure.
            throw e
        } catch (e: Exception) {
            // Any other exception, such as one from a store read or write, becomes a Failure
            // instead of reaching the caller.
            FunctionalResult.Failure(ManagerUtilsKt.toManagerError(e))
        }

    /**
     * The first stored id of the type wins. If there is none, a UUID is created, saved and
     * returned as CREATED, and later calls get the same value as LOADED. It relies on being called
     * under lock.
     */
    private suspend fun persistentId(type: Id.Predefined.Internal.Type, store: InternalIdStore): Id.Predefined.Internal.InternalId =
        store.loadInternalIds(type).firstOrNull()
            ?: Id.Predefined.Internal.InternalId(type, UUID.randomUUID().toString(), CreationType.CREATED)
                .also { store.saveInternalId(it) }

    companion object {
        /**
         * Separate files keep the backed-up id apart from the local one, since platform backup
         * rules pick shared preferences by file.
         */
        private const val BACKUP_PREFS = "dormevan_concierge"
        private const val LOCAL_PREFS = "dormevan_concierge_local"

        /**
         * Lint flags reading ANDROID_ID as a hardware id.
         */
        @SuppressLint("HardwareIds")
        fun create(context: Context): Concierge {
            // Only the application context is kept by the lambda and the stores, so no Activity
            // stays referenced.
            val app = context.applicationContext
            return Concierge(
                androidId = { Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) },
                backupStore = PreferencesInternalIdStore(app.getSharedPreferences(BACKUP_PREFS, Context.MODE_PRIVATE)),
                localStore = PreferencesInternalIdStore(app.getSharedPreferences(LOCAL_PREFS, Context.MODE_PRIVATE)),
            )
        }
    }
}
