/*
 * Connects an activity result launcher to MatisseActivity. createIntent packs the Matisse request
 * into an extra, and parseResult unpacks the selected media from the returned intent. getRequest
 * and buildResult are the internal counterparts that read that request and pack the selection,
 * using the same private keys.
 */
package github.leavesczy.matisse

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import github.leavesczy.matisse.internal.MatisseActivity

class MatisseContract : ActivityResultContract<Matisse, List<MediaResource>?>() {

    override fun createIntent(context: Context, input: Matisse): Intent {
        return Intent(context, MatisseActivity::class.java).apply {
            putExtra(keyRequest, input)
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): List<MediaResource>? {
        // A cancelled result or a missing intent gives null rather than an error.
        val result = if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableArrayListExtra<MediaResource>(keyResult)
        } else {
            null
        }
        // An empty selection is reported the same as no result
        return if (result.isNullOrEmpty()) null else result
    }

    companion object {

        private const val keyRequest = "keyRequest"

        private const val keyResult = "keyResult"

        internal fun getRequest(intent: Intent): Matisse {
            // Throws if the request extra is absent, so it only suits intents built by
            // createIntent.
            return intent.getParcelableExtra(keyRequest)!!
        }

        internal fun buildResult(selectedMediaResources: List<MediaResource>): Intent {
            return Intent().apply {
                putParcelableArrayListExtra(
                    keyResult,
                    ArrayList<MediaResource>().apply {
                        addAll(selectedMediaResources)
                    }
                )
            }
        }

    }

}
