package com.jalriria.components.ocr.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.jalriria.components.ocr.KEY_CONTENT_TYPE
import com.jalriria.components.ocr.KEY_OUTPUT_FILE_PATH
import java.io.File

/**
 * Takes the picture that [com.jalriria.components.ocr.ocrStart] asks for: the device's camera app
 * writes it into the file at [KEY_OUTPUT_FILE_PATH], and this activity then answers RESULT_OK with
 * the same [KEY_CONTENT_TYPE] it was started with (RESULT_CANCELED when no picture was taken).
 */
class CameraActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the camera app is already open and answers to this instance.
        if (savedInstanceState != null) return
        val output = File(intent.getStringExtra(KEY_OUTPUT_FILE_PATH) ?: return finish())
        output.parentFile?.mkdirs()
        val uri = FileProvider.getUriForFile(this, "$packageName.file.provider", output)
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(capture, REQUEST_CAPTURE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_CAPTURE) return
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, Intent().putExtra(KEY_CONTENT_TYPE, intent.getStringExtra(KEY_CONTENT_TYPE)))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private companion object {
        const val REQUEST_CAPTURE = 1
    }
}
