/*
 * Runs SetupRetryBlock through SdkGuard.retry with the manager's retry limit, then stores "r" as
 * "true".
 */
package app.permission

import util.SdkGuard

internal class PermissionSetupLambda(
    private val manager: NotificationPermissionManager,
) {

    suspend fun invoke() {
        SdkGuard.retry(
            manager.retryLimit,
            SetupRetryBlock(manager)
        )
        manager.preferences.putString(
            "r", "true"
        )
    }
}
