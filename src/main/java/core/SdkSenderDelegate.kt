/*
 * Sender-side delegate built from PushSdk and passed to PushSender.
 */
package core

class SdkSenderDelegate(sdk: PushSdk)
