package com.garrino.maruyatvph.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrino.maruyatvph.R

/**
 * The waiting screen shown while the registration is not approved.
 */
class PendingApprovalActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_approval)
    }
}
