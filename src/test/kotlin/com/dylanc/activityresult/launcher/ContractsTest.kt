/*
 * Exercises two ActivityResult contracts by calling createIntent and parseResult directly, without
 * launching anything. For the crop contract, outputUri links the two calls: it is passed as the
 * intent's EXTRA_OUTPUT and returned as the successful result.
 */
package com.dylanc.activityresult.launcher

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContractsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun cropIntentAsksForTheRequestedSizeIntoANewImageAndOkReturnsIt() {
        val contract = CropPictureContract()
        val source = Uri.parse("content://media/external/images/media/7")
        // The trailing block runs on the crop intent, so extras it adds, such as scale, sit beside
        // the ones built from the request fields.
        val intent = contract.createIntent(app, CropPictureRequest(source, aspectX = 16, aspectY = 9, outputX = 320, outputY = 180) {
            putExtra("scale", true)
        })

        assertEquals("com.android.camera.action.CROP", intent.action)
        assertEquals(source, intent.data)
        assertEquals(16, intent.getIntExtra("aspectX", 0))
        assertEquals(180, intent.getIntExtra("outputY", 0))
        assertTrue(intent.getBooleanExtra("scale", false))
        assertEquals(contract.outputUri, intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        // RESULT_OK gives outputUri even with a null data intent, because the cropped image goes
        // to that uri and is not returned in the data; RESULT_CANCELED gives null.
        assertEquals(contract.outputUri, contract.parseResult(Activity.RESULT_OK, null))
        assertNull(contract.parseResult(Activity.RESULT_CANCELED, null))
    }

    @Test
    fun enableLocationOpensTheSettingsAndReportsTheSwitch() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val contract = EnableLocationContract(activity)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, contract.createIntent(activity, null).action)

        val locationManager = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locationManager.setLocationEnabled(false)
        // The result code does not matter here: with the same RESULT_CANCELED, the answer follows
        // only the location switch that LocationManager reports when parseResult runs.
        assertFalse(contract.parseResult(Activity.RESULT_CANCELED, null))
        locationManager.setLocationEnabled(true)
        assertTrue(contract.parseResult(Activity.RESULT_CANCELED, null))
    }
}
