/*
 * Reads a QR code from the back camera's live feed or from an image picked in the gallery, and
 * hands its raw text back to the caller as RESULT_OK with an "encodedText" extra. onCreate asks
 * for the camera provider asynchronously, and once it is ready binds a preview and a frame
 * analyzer to the activity lifecycle. Camera frames and picked images both go through scan, which
 * wraps the ML Kit client and reports the first code's raw value. The gallery button asks for the
 * read-images permissions first. Back or toolbar navigation ends the screen with RESULT_CANCELED.
 */
package ru.bravania.app.feature.wizard.steps.activationcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Size
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import java.io.IOException
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import ru.bravania.app.feature.wizard.R
import ru.bravania.app.feature.wizard.databinding.ActivityScannerBinding
import ru.bravania.app.util.activitycontracts.GetImageContract
import ru.bravania.lib.log.SLog
import ru.bravania.lib.std.android.showShortToast
import ru.bravania.lib.std.lifecycle.android.BaseActivity
import ru.bravania.lib.stdlibpermissionsandroid.constructPermissionsRequest
import ru.bravania.lib.stdlibpermissionsandroid.readImagesPermissions

class ScannerActivity : BaseActivity() {

    private lateinit var binding: ActivityScannerBinding
    /**
     * Kept as a separate Lazy so onDestroy can ask isInitialized() and close the client only if
     * some scan created it. The client only looks for QR codes.
     */
    private val scannerLazy = lazy {
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        BarcodeScanning.getClient(options)
    }
    private val scanner: BarcodeScanner by scannerLazy
    /**
     * Registered in a property initializer so registration happens before the activity starts, as
     * the Activity Result API requires. A null uri means the picker was dismissed, and the screen
     * stays open.
     */
    private val getImageFromGalleryLauncher: ActivityResultLauncher<Unit> =
        registerForActivityResult(GetImageContract()) { uri ->
            if (uri == null) return@registerForActivityResult
            // Stop the live camera analysis while the picked image is scanned
            cameraProvider?.unbindAll()
            val image: InputImage = try {
                InputImage.fromFilePath(this, uri)
            } catch (e: IOException) {
                // Logs the error and returns before scan is reached.
                SLog.e(TAG, e, "[scan] image loading failed: %s", e)
                setResult(RESULT_OK)
                finish()
                return@registerForActivityResult
            }
            // Unlike the camera path, a picked image always ends the screen. If no code is found,
            // or the image cannot be read or scanned, the result is RESULT_OK without the
            // "encodedText" extra, which the caller reports as a failed scan.
            scan(
                inputImage = image,
                onSuccess = {
                    if (it != null) this.setResult(it) else setResult(RESULT_OK)
                    finish()
                },
                onFailure = {
                    setResult(RESULT_OK)
                    finish()
                }
            )
        }
    /**
     * Stays null until the provider future completes in onCreate, so the unbindAll call in the
     * gallery callback does nothing before then.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Enabled from construction, so it takes every back press. RESULT_CANCELED lets the caller
     * tell a user exit apart from the RESULT_OK-without-extra of a failed gallery scan.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_scanner
        )
        binding.lifecycleOwner = this
        this.onBackPressedDispatcher.addCallback(onBackPressedCallback)
        // Routed through the dispatcher so the toolbar arrow reaches the same callback as the
        // system back.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.toolbar.title = resources.getString(R.string.qr_code_scanning)
        // The picker opens only once the permissions are granted. On denial a toast is shown and
        // camera scanning keeps running.
        val readImagePermissionsRequester = this.constructPermissionsRequest(
            permissions = *readImagesPermissions,
            onPermissionDenied = { onStorageDenied(this) },
            onNeverAskAgain = { onStorageNeverAskAgain(this) },
            requiresPermission = { getImageFromGalleryLauncher.launch(Unit) }
        )
        binding.loadImageBtn.setOnClickListener { readImagePermissionsRequester.launch() }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // Runs on the main executor, so the camera is bound and cameraProvider is set on the main
        // thread, which is the same thread the analyzer callbacks use.
        cameraProviderFuture.addListener({
            cameraProviderFuture.get().let {
                initCameraScanning(it)
                cameraProvider = it
            }
        }, ContextCompat.getMainExecutor(this))
    }

    override fun onDestroy() {
        // Reading scanner directly here would create a client only to close it.
        if (scannerLazy.isInitialized()) scanner.close()
        super.onDestroy()
    }

    /**
     * Overload that wraps the decoded text in a result Intent under the "encodedText" key the
     * caller reads.
     */
    private fun setResult(encodedValue: String) {
        setResult(RESULT_OK, Intent().putExtra("encodedText", encodedValue))
    }

    private fun initCameraScanning(cameraProvider: ProcessCameraProvider) {
        val preview: Preview = Preview.Builder().build()
        // The 1080x1920 size is a target; CameraX may choose the nearest supported resolution.
        // YUV_420_888 frames are what fromMediaImage accepts.
        val analyzer = ImageAnalysis.Builder()
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .setTargetResolution(Size(TARGET_WIDTH, TARGET_HEIGHT))
            .build()
            .apply {
                setAnalyzer(
                    ContextCompat.getMainExecutor(this@ScannerActivity)
                ) { imageProxy: ImageProxy ->
                    val mediaImage = imageProxy.image ?: return@setAnalyzer
                    val image = InputImage.fromMediaImage(
                        mediaImage,
                        imageProxy.imageInfo.rotationDegrees
                    )
                    // No onFailure is passed, so a failed frame is only logged. The frame is
                    // closed in onComplete after either outcome, and ImageAnalysis delivers the
                    // next frame only after the current one is closed.
                    scan(
                        inputImage = image,
                        onSuccess = {
                            if (it != null) {
                                setResult(it)
                                finish()
                            }
                        },
                        onComplete = { imageProxy.close() }
                    )
                }
            }
        val cameraSelector: CameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        preview.setSurfaceProvider(binding.preview.surfaceProvider)

        // Binding to this activity lets CameraX start and stop the camera with its lifecycle.
        cameraProvider.bindToLifecycle(
            this, cameraSelector, preview, analyzer
        )
    }

    /**
     * onSuccess receives the rawValue of the first detected barcode, or null when the list is
     * empty or that value is null. Any further codes in the same image are only logged. onComplete
     * runs after whichever listener fired.
     */
    private fun scan(
        inputImage: InputImage,
        onSuccess: (String?) -> Unit,
        onFailure: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        scanner.process(inputImage)
            .addOnSuccessListener { barcodes: List<Barcode> ->
                SLog.d(TAG, "[scan] codes scanned: %s", barcodes.map { it.rawValue })
                onSuccess(barcodes.firstOrNull()?.rawValue)
            }
            .addOnFailureListener {
                SLog.e(TAG, it, "[scan] scanning failed: %s", it)
                onFailure?.invoke(it)
            }
            .addOnCompleteListener {
                SLog.d(TAG, "[scan] scanning completed")
                onComplete?.invoke()
            }
    }

    private fun onStorageDenied(context: Context) {
        // Shown on a plain denial; the user can tap the button again to be asked once more.
        context.showShortToast(R.string.permission_storage_denied)
    }

    private fun onStorageNeverAskAgain(context: Context) {
        // Shown when the system will no longer prompt for the permissions.
        context.showShortToast(R.string.permission_storage_never_ask_again)
    }
}

/**
 * Portrait-oriented target size for the analysis stream.
 */
private const val TARGET_WIDTH = 1080

private const val TARGET_HEIGHT = 1920

private const val TAG = "ScannerActivity"
