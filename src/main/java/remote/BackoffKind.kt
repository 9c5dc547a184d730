/*
 * Labels the kind of a Backoff; its constructor takes one.
 */
package remote

enum class BackoffKind { PRIMARY, SECONDARY }
