/*
 * Handler-side collaborator built from PushSdk and passed to MessageHandler.
 */
package core

class SdkHandlerCallback(sdk: PushSdk)
