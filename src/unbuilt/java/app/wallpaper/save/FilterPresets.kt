/*
 * Builds a fixed, ordered list of GPUImage filter presets, so each preset is known only by its
 * position in that list. One call to buildFilterGroups fills the shared filterGroups list from top
 * to bottom, and every preset is wrapped in its own GPUImageFilterGroup. The list holds six
 * colour-adjustment presets, then twenty-eight tone-curve presets loaded from raw resources looked
 * up by name, then thirty-one two-colour false-colour presets. Each call replaces the list rather
 * than appending to it, so the order of the blocks below is the index order readers see. Any
 * exception stops the build silently and keeps the groups added before it.
 */
package app.wallpaper.save

import android.content.Context
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter

/**
 * A process-wide singleton, so every reader shares the one filterGroups list and the filter
 * objects inside it.
 */
object FilterPresets {
    /**
     * Stays empty until buildFilterGroups runs, and after a full run it holds 65 groups at indices
     * 0 to 64. The method assigns a new list instead of clearing this one. A reference taken
     * before a rebuild therefore keeps pointing at the old list and its old filter instances.
     */
    var filterGroups: ArrayList<GPUImageFilterGroup> = ArrayList()

    /**
     * The context is used only to reach the app's Resources and package name for the raw curve
     * lookups, and the first six presets need nothing from it. Each call rebuilds every filter and
     * reloads every curve from scratch.
     */
    fun buildFilterGroups(mContext: Context) {
        // One try wraps the whole build, so a failure at one preset keeps exactly the presets
        // before it and skips all those after it. That includes the false-colour presets, which
        // need no resources. For example, if "curve5" cannot be found, getIdentifier returns 0,
        // openRawResource throws, and the list ends with the curve4 preset at index 9.
        try {
            // Declared as the base type so the same variable can hold a tone-curve filter and
            // later a false-colour filter. The tone-curve calls therefore need an explicit cast.
            var filterGroup: GPUImageFilter

            // Tone curve filter reused below for the "curve1" preset
            filterGroup = GPUImageToneCurveFilter()
            // A new list is made for each preset below, so no two GPUImageFilterGroup objects are
            // handed the same list object.
            var filters: MutableList<GPUImageFilter> = ArrayList()
            // The list is replaced here, before anything is added, so a repeat call starts again
            // at index 0 instead of adding a second set after the first.
            filterGroups = ArrayList<GPUImageFilterGroup>()
            // Index 0: saturation 0.0 mixes each pixel fully toward its luminance, which gives a
            // grey image. Indices 1 to 4 start with the same grey step and add one more adjustment
            // after it.
            filters.add(GPUImageSaturationFilter(0.0f))
            // A group runs its filters in list order, so in the two-filter presets the second
            // adjustment acts on the grey result.
            filterGroups.add(GPUImageFilterGroup(filters))

            // Index 1: brightness adds 0.5 to each channel of the grey value. A level of 0.3
            // becomes 0.8, and anything at 0.5 or above ends at full white.
            filters = ArrayList<GPUImageFilter>()
            filters.add(GPUImageSaturationFilter(0.0f))
            filters.add(GPUImageBrightnessFilter(0.5f))
            filterGroups.add(GPUImageFilterGroup(filters))

            // Index 2: gamma raises each channel to the power 0.5. A level of 0.25 becomes 0.5, so
            // dark tones are lifted more than light ones, while 0 and 1 stay fixed.
            filters = ArrayList<GPUImageFilter>()
            filters.add(GPUImageSaturationFilter(0.0f))
            filters.add(GPUImageGammaFilter(0.5f))
            filterGroups.add(GPUImageFilterGroup(filters))

            // Index 3: exposure multiplies each channel by 2 raised to 1.0, that is by 2. A level
            // of 0.3 becomes 0.6, and values over 0.5 clip to white.
            filters = ArrayList<GPUImageFilter>()
            filters.add(GPUImageSaturationFilter(0.0f))
            filters.add(GPUImageExposureFilter(1.0f))
            filterGroups.add(GPUImageFilterGroup(filters))

            // Index 4: contrast scales each level's distance from mid-grey by 2.0. A level of 0.3
            // becomes (0.3 − 0.5) × 2 + 0.5 = 0.1, and 0.7 becomes 0.9.
            filters = ArrayList<GPUImageFilter>()
            filters.add(GPUImageSaturationFilter(0.0f))
            filters.add(GPUImageContrastFilter(2.0f))
            filterGroups.add(GPUImageFilterGroup(filters))


            // Index 5: the only adjustment preset with no grey step. Each channel becomes 1 minus
            // itself, so 0.2 becomes 0.8.
            filters = ArrayList<GPUImageFilter>()
            filters.add(GPUImageColorInvertFilter())
            filterGroups.add(GPUImageFilterGroup(filters))

            // Index 6 reuses the tone-curve filter created before the first preset instead of
            // making a new one here. Every later curve preset creates its own filter.
            filters = ArrayList<GPUImageFilter>()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve1", "raw", mContext.getPackageName())
                )
            )
            // If no resource named "curve1" exists in the package, getIdentifier returns 0 and
            // openRawResource throws before this add. The whole build then ends with six presets.
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            // Indices 7 to 17 repeat this pattern for curve2 through curve12, with one new filter
            // per raw resource, so each group's curve is independent of the others.
            filters = ArrayList<GPUImageFilter>()
            // A fresh filter is needed here because the index 6 group still holds the earlier
            // instance. Loading curve2 into that instance would change the preset already stored
            // at index 6.
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve2", "raw", mContext.getPackageName())
                )
            )
            // Each curve group wraps a single tone-curve filter, which maps input levels through
            // the curve points read from the resource stream.
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve3", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve4", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve5", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve6", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve7", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve8", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve9", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve10", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve11", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve12", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            // The resource names skip from curve12 to curve14, so curve14 lands at index 18, right
            // after curve12 at index 17. The numbers in the names are not list indexes.
            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve14", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve15", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve16", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve17", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve18", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve19", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            // curve22 follows curve19 and sits at index 24. Later names also skip curve27 and
            // curve28, so the last curve preset, curve33, happens to sit at index 33.
            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve22", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve23", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve24", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve25", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve26", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve29", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve30", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve31", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve32", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageToneCurveFilter()
            (filterGroup as GPUImageToneCurveFilter).setFromCurveFileInputStream(
                mContext.getResources().openRawResource(
                    mContext.getResources()
                        .getIdentifier("curve33", "raw", mContext.getPackageName())
                )
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            // Index 34 starts the false-colour presets. The first three floats are the red, green
            // and blue of the colour used for the darkest pixels, the last three give the colour
            // for the brightest, and all are on a 0 to 1 scale. Each pixel's luminance picks a
            // point between the two colours. For luminance 0.5 here, red is 0.74510 + (1 −
            // 0.74510) × 0.5 = 0.87255, green is 0.38039 and blue is 0.09216.
            filterGroup = GPUImageFalseColorFilter(
                0.74510f, 0.00000f, 0.00000f,
                1.00000f, 0.76078f, 0.18431f
            )
            // These groups hold a single filter, so the wrapper adds no processing step. It only
            // keeps every list entry the same type.
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.53725f, 0.00000f, 0.00000f,
                0.64706f, 1.00000f, 0.23137f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.60784f, 0.14902f, 0.14902f,
                0.23137f, 0.88235f, 1.00000f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.67451f, 0.00000f, 0.00000f,
                0.95294f, 0.56863f, 1.00000f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            // Index 38 at luminance 0.25 gives red 0.72157 + 0.27843 × 0.25 = 0.79118, green
            // 0.54118 × 0.25 = 0.13530 and blue 0.34118 + 0.2 × 0.25 = 0.39118.
            filterGroup = GPUImageFalseColorFilter(
                0.72157f, 0.00000f, 0.34118f,
                1.00000f, 0.54118f, 0.54118f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))


            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.86275f, 0.20784f, 0.58039f,
                0.39608f, 1.00000f, 0.85098f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            // Index 40 at luminance 0.5 gives the plain average of the two colours: red 0.49412,
            // green 0.53334 and blue 0.34314.
            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.57647f, 0.06667f, 0.35294f,
                0.41176f, 1.00000f, 0.33333f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.73725f, 0.04314f, 0.43529f,
                1.00000f, 0.99216f, 0.33333f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.50980f, 0.00000f, 0.49020f,
                1.00000f, 0.61569f, 0.27451f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.63529f, 0.06667f, 0.62745f,
                0.28627f, 0.95686f, 1.00000f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.39216f, 0.00784f, 0.74902f,
                1.00000f, 0.40784f, 0.40784f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.47059f, 0.02745f, 0.88235f,
                0.40784f, 1.00000f, 0.95294f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.38431f, 0.00000f, 0.74510f,
                0.56863f, 1.00000f, 0.18824f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.40784f, 0.00000f, 0.78824f,
                1.00000f, 0.94902f, 0.15294f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.29804f, 0.00000f, 0.57255f,
                1.00000f, 0.59216f, 0.15294f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.01569f, 0.60000f,
                1.00000f, 0.28627f, 0.28627f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            // Indices 50 to 52 share this dark colour and differ only in the light colour. Their
            // shadows therefore match, and only the mid-tones and highlights differ between them.
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.01569f, 0.68235f,
                1.00000f, 0.28627f, 0.75686f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.01569f, 0.68235f,
                0.28627f, 0.94118f, 1.00000f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.01569f, 0.68235f,
                0.13725f, 1.00000f, 0.34118f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            // Index 53 shows that a channel can fall as luminance rises. Blue goes from 0.70196 to
            // 0.06275, so at luminance 0.25 blue is 0.70196 − 0.63921 × 0.25 = 0.54216, while red
            // rises to 0.28824 and green to 0.29216.
            filterGroup = GPUImageFalseColorFilter(
                0.05098f, 0.06667f, 0.70196f,
                1.00000f, 0.96863f, 0.06275f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.01569f, 0.62353f, 0.71373f,
                1.00000f, 0.96863f, 0.12157f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.46667f, 0.04314f,
                0.56471f, 1.00000f, 0.99608f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.01176f, 0.44314f, 0.03137f,
                0.97255f, 1.00000f, 0.21961f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            // From index 57 to 64 the dark colour is pure black, so the output is the light colour
            // scaled by luminance. At luminance 0.5 this preset gives red 0.5, and green and blue
            // about 0.0176 each.
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.00000f, 0.00000f,
                1.00000f, 0.03529f, 0.03529f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.00000f, 0.00000f,
                1.00000f, 0.00000f, 0.63529f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.00000f, 0.00000f,
                0.56471f, 0.00000f, 1.00000f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            // Index 60 has zero red in both colours, so red is 0 for every pixel, whatever its
            // input.
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.00000f, 0.00000f,
                0.00000f, 0.04706f, 1.00000f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.00000f, 0.00000f,
                0.00000f, 1.00000f, 0.98824f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            // Indices 62 to 64 have zero blue in both colours, so their output never contains any
            // blue.
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.00000f, 0.00000f,
                0.02353f, 1.00000f, 0.00000f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.00000f, 0.00000f,
                0.96471f, 1.00000f, 0.00000f
            )
            filters.add(filterGroup)
            filterGroups.add(GPUImageFilterGroup(filters))

            filters = ArrayList<GPUImageFilter>()
            // Index 64 is the last preset, and a full run leaves 65 groups.
            filterGroup = GPUImageFalseColorFilter(
                0.00000f, 0.00000f, 0.00000f,
                1.00000f, 0.65882f, 0.00000f
            )
            filters.add(filterGroup)
            // Any exception from any step above is caught right after this add and discarded with
            // no log. A short list and a full one can then be told apart only by their size.
            filterGroups.add(GPUImageFilterGroup(filters))
        } catch (e: Exception) {
        }
    }
}
