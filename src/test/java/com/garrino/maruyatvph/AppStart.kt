package com.garrino.maruyatvph

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (`mvn test -Dtest=AppStart`): does the host's part under Robolectric, as Android would. FirebaseApp starts
 * from the manifest's init provider, App runs, MainActivity opens, and a picture of the screen is saved under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.garrino.maruyatvph.firebaseinitprovider")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen saved to ${file.absolutePath}")
    }
}
