/*
 * Wraps the manager's hasNotificationPermission as a no-argument Boolean function.
 */
package app.permission

internal class SetupRetryBlock(private val manager: NotificationPermissionManager) : () -> Boolean {

    override fun invoke(): Boolean = manager.hasNotificationPermission()
}
