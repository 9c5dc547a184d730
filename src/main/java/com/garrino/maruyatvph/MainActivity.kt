/*
 * Sets up the main screen: a toolbar and navigation drawer wired to a NavController, a banner ad
 * tied to the activity lifecycle, device registration, and a remote update check. onCreate
 * inflates the binding first because the toolbar, ad view, drawer and nav view are all read from
 * it. Drawer items either navigate or call showAccessInstructions or checkForUpdates. The update
 * check reads and parses JSON on the IO dispatcher and switches to Main before showing any dialog.
 */
package com.garrino.maruyatvph

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.velrenor.android.sdk.Mnd
import com.garrino.maruyatvph.databinding.ActivityMainBinding
import com.garrino.maruyatvph.utils.DeviceRegistrar
import com.garrino.maruyatvph.utils.DeviceUtils
import com.garrino.maruyatvph.utils.startFirestoreListenerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.URL

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var appBarConfiguration: AppBarConfiguration

    private var drawerToggle: ActionBarDrawerToggle? = null
    private lateinit var adView: AdView
    private var username: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Uses a fixed name when the launching intent carries no "username" extra.
        username = intent.getStringExtra("username") ?: "MaruyaTVPH_User"

        MobileAds.initialize(this)
        adView = binding.adView
        adView.loadAd(AdRequest.Builder().build())

        // Registration and the service start share one try block, so if registerDevice throws, the
        // listener service is not started. Either failure is only printed, and the screen still
        // builds.
        try {
            DeviceRegistrar.registerDevice(this, username ?: "Unknown_User")
            startFirestoreListenerService(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val drawerLayout = binding.drawerLayout
        val navView = binding.navView
        val navController = findNavController(R.id.nav_host_fragment_content_main)

        // Registering and syncing the toggle keeps the toolbar's drawer icon in step with the
        // drawer's open state.
        drawerToggle = ActionBarDrawerToggle(
            this,
            drawerLayout,
            binding.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(drawerToggle!!)
        drawerToggle!!.syncState()

        // These six destinations count as top-level, so the toolbar shows the drawer icon instead
        // of an Up arrow on each of them.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.homeFragment,
                R.id.nav_webview,
                R.id.nav_webviewr,
                R.id.nav_instructions,
                R.id.nav_donate,
                R.id.nav_update
            )
        )
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                // Returning false reports Up as unhandled, so onSupportNavigateUp falls through to
                // the superclass.
                false
            }
            .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        val headerView = navView.getHeaderView(0)
        // This is a literal string, not read from BuildConfig, so it does not follow the build's
        // version.
        headerView.findViewById<TextView>(R.id.header_version).text = "Version 5.0.2"

        // This replaces the item listener that setupWithNavController installed, so each item's
        // behaviour is decided here. The instructions and update items open dialogs instead of
        // navigating.
        navView.setNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.homeFragment -> navController.navigate(R.id.homeFragment)
                R.id.nav_webview -> navController.navigate(R.id.nav_webview)
                R.id.nav_webviewr -> navController.navigate(R.id.nav_webviewr)
                R.id.nav_instructions -> showAccessInstructions()
                R.id.nav_update -> checkForUpdates(manualCheck = true)
                R.id.nav_donate -> navController.navigate(R.id.nav_donate)
            }
            drawerLayout.closeDrawers()
            true
        }

        // The startup check passes manualCheck false, so an up-to-date version or a failed request
        // shows nothing.
        checkForUpdates(manualCheck = false)
        subscribe()
    }

    override fun onPause() {
        // The ad view is paused before the activity pauses, resumed after it resumes and destroyed
        // before teardown, so ad activity follows visibility.
        adView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adView.resume()
    }

    override fun onDestroy() {
        adView.destroy()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment_content_main)
        // navigateUp uses the top-level set and the drawer layout; when it returns false, the
        // superclass handling runs.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    private fun showAccessInstructions() {
        // The device ID goes into the message so the user can quote it when asking for access.
        val deviceId = DeviceUtils.getDeviceId(this)
        val message = """
            🔒 Access Instructions:

            1️⃣ Install the MaruyaTVPH app.
            2️⃣ Upon first launch, your device automatically registers.
            3️⃣ Contact admin on Telegram to request access.
            4️⃣ Once approved, channels unlock automatically.

            🆔 Device ID:
            $deviceId
        """.trimIndent()

        AlertDialog.Builder(this)
            .setTitle("How to Get Access")
            .setMessage(message)
            .setPositiveButton("Contact Admin") { _, _ ->
                val telegramLink = "https://t.me/+ExampleInvite"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(telegramLink))
                startActivity(intent)
            }
            .setNegativeButton("Close", null)
            .show()
    }

    private fun checkForUpdates(manualCheck: Boolean) {
        // Any exception, such as an HTTP error, a malformed body or a missing key, lands in the
        // catch. For example, if the server reports 12 and VERSION_CODE is 11, the update dialog
        // opens. If both are 11 and manualCheck is true, the "No Update Available" dialog opens
        // instead.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val url = URL("https://updates.example/app_info.json")
                val json = JSONObject(url.readText())
                val latestVersionCode = json.getInt("latestVersionCode")
                val latestVersionName = json.getString("latestVersionName")
                val updateUrl = json.getString("updateUrl")
                val changelog = json.getString("changelog")

                // Version code this build compares against
                val currentVersion = BuildConfig.VERSION_CODE
                if (latestVersionCode > currentVersion) {
                    withContext(Dispatchers.Main) {
                        showUpdateDialog(latestVersionName, changelog, updateUrl)
                    }
                } else if (manualCheck) {
                    withContext(Dispatchers.Main) {
                        showSimpleDialog("No Update Available", "You already have the latest version.")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Only a check the user started reports failure.
                if (manualCheck) {
                    withContext(Dispatchers.Main) {
                        showSimpleDialog("Update Check Failed", "Please try again later.")
                    }
                }
            }
        }
    }

    private fun showUpdateDialog(versionName: String, changelog: String, updateUrl: String) {
        // Download passes updateUrl to whatever app handles the view intent.
        AlertDialog.Builder(this)
            .setTitle("🚀 New Update Available")
            .setMessage("Version $versionName is available.\n\nChangelog:\n$changelog")
            .setPositiveButton("Download") { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
                startActivity(intent)
            }
            .setNegativeButton("Later", null)
            .show()
    }

    private fun showSimpleDialog(title: String, message: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    private fun subscribe() {
        // When the callback reports false, the SDK's notification settings screen is opened.
        Mnd.push.tryToSubscribe { isSubscribed ->
            if (!isSubscribed) {
                Mnd.push.openNotificationsSettings()
            }
        }
    }
}
