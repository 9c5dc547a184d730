/*
 * Delegate built from PushSdk; MessageHandler takes one as its delegate.
 */
package core

class SdkHandlerDelegate(sdk: PushSdk)
