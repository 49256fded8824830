package com.brivavio.rfidmanager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.reader.ReaderStandIn
import java.io.File

/**
 * The start (README): the host's part only. Starts the reader stand-in on 127.0.0.1, launches the
 * manifest's launcher activity as the system would, and saves what it shows to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        // The ports come from the system properties reader.tcp and reader.can, with 8088 and 8400
        // as defaults.
        val reader = ReaderStandIn(Integer.getInteger("reader.tcp", 8088), Integer.getInteger("reader.can", 8400))
        reader.start()
        val app = RuntimeEnvironment.getApplication()
        // The non-null assertion fails the run if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        // Idling the main looper runs the tasks still posted after setup, so the layout is
        // complete before it is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${activity.javaClass.name}; reader stand-in on 127.0.0.1:${reader.tcpPort()} and :${reader.canPort()}; screen saved to target/start.png")
        reader.stop()
    }
}
