/*
 * Sender-side listener built from PushSdk; PushSender takes one at construction.
 */
package core

class SdkSenderListener(sdk: PushSdk)
