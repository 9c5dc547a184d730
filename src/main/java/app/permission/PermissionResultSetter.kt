/*
 * Receives permission results and requests for a new permission check.
 */
package app.permission

interface PermissionResultSetter {
    fun onPermissionResult(granted: Boolean)
    fun requestCheck()
}
