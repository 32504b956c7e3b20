package dk.obmenex.jobindex.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import dk.obmenex.jobindex.OptionsState
import dk.obmenex.jobindex.R
import dk.obmenex.jobindex.data.JobAddress
import dk.obmenex.jobindex.data.JobsearchItem
import dk.obmenex.jobindex.databinding.JixTravelTimeMapBinding
import dk.obmenex.jobindex.ui.util.JIXDrawable

import org.maplibre.android.MapLibre
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.plugins.annotation.SymbolManager
import org.maplibre.android.plugins.annotation.SymbolOptions
import org.maplibre.android.utils.BitmapUtils

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import java.lang.Math.rint

/**
 *  @constructor Creates a component that shows the addresses of a job on a map
 *  @param context The view context
 *  @param attrs This is passed through to the parent [FrameLayout] constructor
 */
class JixTravelTimeMap constructor(context : Context, attrs : AttributeSet) : FrameLayout(context, attrs) {
    private lateinit var binding : JixTravelTimeMapBinding
    private var addressAdapter : MapAddressRecyclerViewAdapter? = null

    private var mapView: MapView? = null

    private var mapLoadedListener: MapView.OnDidFinishLoadingMapListener? = null

    /** Sets up the component with all the address and map info.
     *
     *  * Note that this function will only update the component if the job's tid is different from the previous job's tid.
     *
     *  * Calling this function with a null argument clears the current job.
    */
    var job : JobsearchItem? = null
    set(newJob) {
        if (newJob == null) {
            field = null
            return
        }
        // A job with the same tid as the current one leaves the views untouched. A null job only
        // clears the field and leaves the views showing the previous job.
        if (job?.tid == newJob.tid) return // Don't interact with the job if it's the same
        field = newJob

        binding.job = newJob
        addressAdapter!!.setAddresses(newJob.getAddresses() ?: listOf())
        binding.myJobAddressRecycler.layoutManager = LinearLayoutManager(context)
        binding.myJobAddressRecycler.adapter = addressAdapter
        // The list can only collapse when there are more addresses than jobListDefaultLength, e.g.
        // 4 addresses with the default of 3.
        binding.addressListIsCollapsable = newJob.getAddresses()?.size?.let { it > jobListDefaultLength } ?: false
        binding.addressListIsCollapsed = true
        binding.jixTravelTimeMapToggleCollapsedAddressList.setOnClickListener {
            addressAdapter!!.toggleCollapsed()
            binding.addressListIsCollapsed = !binding.addressListIsCollapsed!!
        }

        // Map configuration
        setMap(newJob)
        // symbolManager exists only once the style has loaded, so the call above does nothing on a
        // fresh view; this listener repeats it once the map has finished loading.
        mapLoadedListener?.let { binding.mapBoxMapView.removeOnDidFinishLoadingMapListener(it) }
        mapLoadedListener = MapView.OnDidFinishLoadingMapListener { setMap(newJob) }
        binding.mapBoxMapView.addOnDidFinishLoadingMapListener(mapLoadedListener!!)
    }

    init {
        // MapLibre must be initialised before the layout holding the MapView is inflated.
        MapLibre.getInstance(context)

        // Field initialization
        binding = JixTravelTimeMapBinding.inflate(LayoutInflater.from(context), this, true)
        addressAdapter = MapAddressRecyclerViewAdapter()

        // View configuration
        background = JIXDrawable.getPill(resources, R.color.surfaceDefault, R.color.stroke) // The pill background
        binding.mapBoxMapView.background = JIXDrawable.getPill(resources, R.color.surfaceDefault, R.color.stroke) // The pill background for the map itself
        // Together with the pill background, this clips the children, including the map, to the
        // rounded outline.
        clipToOutline = true // Clip the content to the pill outline

        // Map configuration

        // Get the map view
        mapView = binding.mapBoxMapView

        // Configure the map
        binding.mapBoxMapView.getMapAsync { mapLibreMap : MapLibreMap ->
            val styleUrl = OptionsState.mapStyleUrl

            if (!styleUrl.isNullOrEmpty()) {
                mapLibreMap.setStyle(styleUrl) { style : Style ->
                    mapLibreMap.uiSettings.setAttributionMargins(15, 0, 0, 15)
                    // The symbol manager needs a loaded style, so it is created here, and setMap
                    // skips its work until then.
                    binding.symbolManager = SymbolManager(binding.mapBoxMapView, mapLibreMap, style)
                    binding.symbolManager?.iconAllowOverlap = true
                    binding.symbolManager?.iconIgnorePlacement = true
                    // This image name must match the one passed to withIconImage when markers are
                    // created.
                    style.addImage("jix_map_search", BitmapUtils.getBitmapFromDrawable(getMapSearchIcon())!!, false)
                }
            }
        }
    }

    // Touches on the map keep the parent from intercepting them, so the map can handle scroll gestures.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The touch is still dispatched normally; only the parent's interception is turned off
        // while a touch lands on the map.
        if (ev != null) {
            if (isTouchOnMapView(ev)) {
                // Disallow scrolling on the parent when interacting with the map
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        // We don't mess with touch handling differently than normal, merely make the map react to the scroll gesture.
        return super.dispatchTouchEvent(ev)
    }

    /** Determines if a touch event is on this view's [MapView].
     * @param touchEvent The [MotionEvent].
     * @return `true` if the touch event is on this view's [MapView]; `false` otherwise.
     */
    private fun isTouchOnMapView(touchEvent: MotionEvent): Boolean {
        val mapView = binding.mapBoxMapView
        val mapViewScreenPosition = IntArray(2)
        mapView.getLocationOnScreen(mapViewScreenPosition)

        val touchEventX = touchEvent.rawX
        val touchEventY = touchEvent.rawY
        val mapViewScreenPositionX = mapViewScreenPosition[0]
        // Both bounds are inclusive, and raw coordinates are screen coordinates, matching
        // getLocationOnScreen.
        if (touchEventX < mapViewScreenPositionX || touchEventX > mapViewScreenPositionX + mapView.width)
            return false

        val mapViewScreenPositionY = mapViewScreenPosition[1]
        if (touchEventY < mapViewScreenPositionY || touchEventY > mapViewScreenPositionY + mapView.height)
            return false

        return true
    }

//region Configure map

    private fun setMap(job: JobsearchItem) {
        // Without a style URL no style or symbol manager is ever created, so there is nothing to
        // draw.
        if (OptionsState.mapStyleUrl.isNullOrEmpty()) { return }
        if (job.getAddresses()?.isNotEmpty() != true) { return }
        binding.symbolManager?.let {
            // Update the map annotations with the new job
            updateMapAnnotations(
                job = job,
                mapView = binding.mapBoxMapView,
                symbolManager = binding.symbolManager!!,
            )
        }
    }

//endregion

//region Map annotations

    /** Updates the map annotations for all address coordinates.
     * @param job The selected [JobsearchItem].
     * @param mapView The [MapView] showing the addresses.
     * @param symbolManager The [SymbolManager] that holds the address symbols.
     */
    private fun updateMapAnnotations(
        job: JobsearchItem,
        mapView: MapView,
        symbolManager: SymbolManager,
    ) {
        if (job.getAddresses().isNullOrEmpty()) return
        mapView.getMapAsync { mapLibreMap : MapLibreMap ->
            mapLibreMap.uiSettings.setAttributionGravity(Gravity.BOTTOM or Gravity.RIGHT)

            // Markers from the previous job are removed before the new job's markers are added.
            symbolManager.deleteAll()
            job.getAddresses()!!.forEach { address ->
                if (address.coordinates?.latitude != null && address.coordinates?.longitude != null) {
                    symbolManager.create(
                        SymbolOptions().withLatLng(
                            LatLng(
                                address.coordinates!!.latitude!!,
                                address.coordinates!!.longitude!!
                            )
                        )
                            .withIconImage("jix_map_search")
                            .withIconSize(1f)
                    )
                }

            }

            // Set the camera position to the single address. A default will be used if no address coordinates are available.
            if (job.getAddresses()?.size == 1) {
                // If the only address has no coordinates, the camera falls back to the fixed
                // target below.
                val jobAddress = job.getAddresses()!!.first()
                val cameraPosition = CameraPosition.Builder()
                    .target(
                        if (jobAddress.coordinates?.latitude != null && jobAddress.coordinates!!.longitude != null)
                            LatLng(
                                jobAddress.coordinates!!.latitude!!,
                                jobAddress.coordinates!!.longitude!!
                            )
                        else LatLng(55.6761, 12.5683)
                    ).zoom(14.0)
                    .build()
                mapLibreMap.cameraPosition = cameraPosition
            } else { // Set the camera position to fit the address area.
                // Two or more addresses reach here, since setMap returns early when there are
                // none.
                val latLngBounds: LatLngBounds = calculateBounds(job.getAddresses()!!)
                val padding = calculateFitPadding(job.getAddresses()!!.size)
                val cameraPosition: CameraPosition = mapLibreMap.getCameraForLatLngBounds(latLngBounds, padding)!!
                mapLibreMap.cameraPosition = cameraPosition
            }

            // The map becomes visible only after markers and camera are set.
            binding.mapBoxMapView.isVisible = true
        }
    }

//region Calculations

    /** Calculates a [LatLngBounds] bounding box that fits all available coordinates.
     * @return A [LatLngBounds] instance that fits all available address coordinates.
     */
    private fun calculateBounds(addresses : List<JobAddress>): LatLngBounds {
        // The bounds start from the first address that carries both coordinates. Addresses
        // without coordinates are skipped.
        val firstCoordinates = addresses.first { it.coordinates?.latitude != null && it.coordinates?.longitude != null }.coordinates!!
        var latMin = firstCoordinates.latitude!!
        var lonMin = firstCoordinates.longitude!!
        var latMax = latMin
        var lonMax = lonMin
        addresses.forEach { address ->
            if (address.coordinates?.latitude != null && address.coordinates!!.longitude != null) {
                latMin = min(latMin, address.coordinates!!.latitude!!)
                latMax = max(latMax, address.coordinates!!.latitude!!)
                lonMin = min(lonMin, address.coordinates!!.longitude!!)
                lonMax = max(lonMax, address.coordinates!!.longitude!!)
            }
        }

        return LatLngBounds.from(
            latNorth = latMax,
            lonEast = lonMax,
            latSouth = latMin,
            lonWest = lonMin
        )
    }

    /** Calculates the fit padding for a number of address features.
     * @param numFeatures The number of available address features.
     * @return An [IntArray] with the camera padding for each side.
     */
    private fun calculateFitPadding(numFeatures: Int): IntArray {
        mapView?.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(mapView!!.layoutParams.height, View.MeasureSpec.EXACTLY)
        )
        val measuredMapHeight = mapView!!.measuredHeight
        val measuredMapWidth = mapView!!.measuredWidth
        val isHorizontalField = measuredMapWidth > measuredMapHeight

        // Each address shrinks the fill ratio by 0.05, with a floor of 0.2, e.g. 1 address gives
        // 0.75, 4 give 0.6, and 12 or more give 0.2.
        val fillRatio = (0.8 - (numFeatures * 0.05)).coerceAtLeast(0.2)

        // Worked example with a measured width of 1000 and height of 500 and 2 addresses:
        // smallSideSize 250, basePadding 175, bigSidePadding 250, so left and right get 425 and
        // top and bottom get 175.
        val smallSideSize = min(measuredMapHeight, measuredMapWidth) / 2
        val basePadding = (smallSideSize * fillRatio)
        val bigSidePadding = abs(measuredMapHeight - measuredMapWidth) / 2

        val horizontalPadding = rint(if (isHorizontalField) basePadding + bigSidePadding else basePadding)
        val verticalPadding = rint(if (isHorizontalField) basePadding else basePadding + bigSidePadding)

        // The entries are in left, top, right, bottom order.
        return intArrayOf(
            horizontalPadding.toInt(),
            rint(verticalPadding).toInt(),
            horizontalPadding.toInt(),
            rint(verticalPadding).toInt(),
        )
    }

//endregion

    /** Retrieves the address map search symbol / icon.
     * @return The address map search symbol / icon.
     */
    private fun getMapSearchIcon(): Drawable {
        return ResourcesCompat.getDrawable(
            resources,
            R.drawable.jix_map_address_marker_jobdk,
            null
        )!!
    }
//endregion

    /** Cleans up the component to prepare for deletion */
    fun destroy() {
        removeView(binding.root)
        addressAdapter?.setAddresses(listOf())
        addressAdapter = null
        binding.myJobAddressRecycler.adapter = null
        // The symbol manager is destroyed before the map view it draws on.
        binding.symbolManager?.onDestroy()
        binding.symbolManager = null
        binding.mapBoxMapView.onDestroy()
        mapView!!.onDestroy()
        mapView = null
        job = null
    }

    companion object {
        const val TAG = "JixTravelTimeMap"
        const val jobListDefaultLength : Int = 3
    }
}
