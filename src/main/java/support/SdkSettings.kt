/*
 * Sets the application context that AppContextHolder and ContextProvider hand out; it must run
 * before their first use.
 */
package support

import android.app.Application
import app.core.AppContextHolder

class SdkSettings {

    fun initialize(app: Application, appId: String, fbInstanceName: String?) {
        AppContextHolder.appContext = app
    }
}
