/*
 * Listener built from PushSdk; MessageHandler takes one as its listener.
 */
package core

class SdkHandlerListener(sdk: PushSdk)
