/*
 * Starting only asks its receiver for a permission check.
 */
package app.permission

class SubscriptionMonitor(private val receiver: PermissionResultSetter) {

    fun start() = receiver.requestCheck()
}
