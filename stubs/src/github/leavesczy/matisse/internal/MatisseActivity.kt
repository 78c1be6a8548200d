// Part of the stand-in for the leavesczy Matisse image picker; its top comment is in Matisse.kt.
package github.leavesczy.matisse.internal

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaResource
import github.leavesczy.matisse.queryMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Part of the Matisse stand-in (see ../Matisse.kt): the picking screen started by MatisseContract.
 * It has to be declared in the app's manifest.
 */
class MatisseActivity : ComponentActivity() {

    /**
     * All matching images go into one grid, newest first, after a camera cell. The real Matisse
     * picker also lets the user switch between MediaStore folders from its top bar. This stub has
     * no such control.
     */
    private lateinit var request: Matisse

    private val media = mutableStateListOf<MediaResource>()
    private val selected = mutableStateListOf<MediaResource>()
    private var preview by mutableStateOf<MediaResource?>(null)

    /** The MediaStore image a running capture writes to. */
    private var pendingCapture: Uri? = null

    private val readPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { loadMedia() }
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { startCapture() }
    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { taken -> onCaptured(taken) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        request = MatisseContract.getRequest(intent)
        if (savedInstanceState != null) {
            pendingCapture = BundleCompat.getParcelable(savedInstanceState, KEY_PENDING_CAPTURE, Uri::class.java)
            BundleCompat.getParcelableArrayList(savedInstanceState, KEY_SELECTED, MediaResource::class.java)
                ?.let { selected.addAll(it) }
        }
        onBackPressedDispatcher.addCallback(this) {
            if (preview != null) preview = null else cancel()
        }
        setContentView(ComposeView(this).apply { setContent { Screen() } })

        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (isGranted(permission)) loadMedia() else readPermissionLauncher.launch(permission)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_PENDING_CAPTURE, pendingCapture)
        outState.putParcelableArrayList(KEY_SELECTED, ArrayList(selected))
    }

    /** Lists what MediaStore lets this app see (all of it, or less without the permission). */
    private fun loadMedia() {
        val types = request.mediaFilter.mimeTypes.map { it.type }
        if (types.isEmpty()) return
        lifecycleScope.launch {
            val found = withContext(Dispatchers.IO) {
                contentResolver.queryMedia(
                    MediaStore.Files.getContentUri("external"),
                    "${MediaStore.MediaColumns.MIME_TYPE} IN (${types.joinToString { "?" }}) AND ${MediaStore.MediaColumns.SIZE} > 0",
                    types.toTypedArray(),
                    "${MediaStore.MediaColumns.DATE_MODIFIED} DESC",
                )
            }
            media.clear()
            media.addAll(found)
        }
    }

    private fun toggle(resource: MediaResource) {
        val index = selected.indexOfFirst { it.uri == resource.uri }
        when {
            index >= 0 -> selected.removeAt(index)
            request.maxSelectable == 1 -> {
                selected.clear()
                selected.add(resource)
            }
            selected.size < request.maxSelectable -> selected.add(resource)
            else -> Toast.makeText(this, "最多选择 ${request.maxSelectable} 个", Toast.LENGTH_SHORT).show()
        }
    }

    private fun capture() {
        if (isGranted(Manifest.permission.CAMERA)) startCapture() else cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /** Runs even if the camera permission was refused: it is only needed when the manifest asks for it. */
    private fun startCapture() {
        val uri = request.captureStrategy.createImage(this)
        if (uri == null) {
            Toast.makeText(this, "无法创建照片文件", Toast.LENGTH_SHORT).show()
            return
        }
        pendingCapture = uri
        try {
            captureLauncher.launch(uri)
        } catch (e: ActivityNotFoundException) {
            onCaptureFailed(uri, "没有可用的相机")
        } catch (e: SecurityException) {
            onCaptureFailed(uri, "没有相机权限")
        }
    }

    private fun onCaptureFailed(uri: Uri, message: String) {
        pendingCapture = null
        request.captureStrategy.discard(this, uri)
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun onCaptured(taken: Boolean) {
        val uri = pendingCapture ?: return
        pendingCapture = null
        val photo = if (taken) request.captureStrategy.captured(this, uri) else null
        if (photo == null) request.captureStrategy.discard(this, uri) else finishWith(listOf(photo))
    }

    private fun finishWith(resources: List<MediaResource>) {
        setResult(Activity.RESULT_OK, MatisseContract.buildResult(resources))
        finish()
    }

    private fun cancel() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    @Composable
    private fun Screen() {
        val text = TextStyle(color = Color.White, fontSize = 16.sp)
        Box(Modifier.fillMaxSize().background(Color(0xFF1B1B1B))) {
            Column(Modifier.fillMaxSize()) {
                Row(
                    Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    BasicText(stringResource(android.R.string.cancel), Modifier.clickable { cancel() }.padding(8.dp), text)
                    Spacer(Modifier.weight(1f))
                    BasicText("${selected.size}/${request.maxSelectable}", Modifier.padding(8.dp), text)
                    Spacer(Modifier.weight(1f))
                    BasicText(
                        stringResource(android.R.string.ok),
                        Modifier.clickable(enabled = selected.isNotEmpty()) { finishWith(selected.toList()) }.padding(8.dp),
                        text.copy(color = if (selected.isEmpty()) Color.Gray else ACCENT),
                    )
                }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(2.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    item {
                        Box(
                            Modifier.aspectRatio(1f).background(Color(0xFF2C2C2C)).clickable { capture() },
                            contentAlignment = Alignment.Center,
                        ) {
                            Image(painterResource(android.R.drawable.ic_menu_camera), contentDescription = null)
                        }
                    }
                    items(media, key = { it.uri.toString() }) { resource -> MediaCell(resource) }
                }
            }
            preview?.let { resource ->
                Box(
                    Modifier.fillMaxSize().background(Color.Black).clickable { preview = null },
                    contentAlignment = Alignment.Center,
                ) {
                    request.imageEngine.Image(resource)
                }
            }
        }
    }

    @Composable
    private fun MediaCell(resource: MediaResource) {
        val number = selected.indexOfFirst { it.uri == resource.uri } + 1
        Box(
            Modifier.aspectRatio(1f).pointerInput(resource) {
                detectTapGestures(onLongPress = { preview = resource }, onTap = { toggle(resource) })
            },
        ) {
            request.imageEngine.Thumbnail(resource)
            if (number > 0) {
                Box(Modifier.fillMaxSize().border(3.dp, ACCENT))
                Box(
                    Modifier.align(Alignment.TopEnd).padding(4.dp).size(22.dp).background(ACCENT, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    BasicText(number.toString(), style = TextStyle(color = Color.White, fontSize = 12.sp))
                }
            }
        }
    }

    private companion object {
        const val KEY_PENDING_CAPTURE = "matisse.pendingCapture"
        const val KEY_SELECTED = "matisse.selected"
        val ACCENT = Color(0xFF2196F3)
    }
}
