package core

import app.permission.PermissionResultSetter

/**
 * Hands permission results and check requests to the SDK's NotificationPermissionManager.
 */
class EventReceiver(private val sdk: PushSdk) : PermissionResultSetter {

    override fun onPermissionResult(granted: Boolean) = sdk.permissionManager.onPermissionResult(granted)

    override fun requestCheck() = sdk.permissionManager.requestCheck()
}
