/*
 * Builds a fixed, indexed catalogue of GPUImage filter groups and keeps it in one shared list on a
 * singleton. One call rebuilds the list from scratch, in this order: grayscale groups that pair a
 * saturation-removing filter with a brightness, gamma, exposure or contrast step; one colour
 * inversion; tone curves read from raw resources looked up by name; and two-colour luminance
 * mappings. A group's position comes only from the order of its add call, so an index stays tied
 * to one effect only while that order is unchanged. The list is empty until the build runs, and a
 * failure part way leaves it holding only the groups added before the failure.
 */
package com.template.wallpapermaster.objects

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
 * Kotlin object, so there is a single instance and the filter list below is shared by every caller
 * that reaches it; the list is filled only by calling createGPUImageFiltersFxArray.
 */
object GPUImageFilterHelper {

    /**
     * Public and reassignable. It starts empty, and each build replaces it with a new list rather
     * than clearing it, so code still holding the previous list object keeps its old contents.
     * When every block succeeds it holds 65 groups, at indexes 0 through 64 as numbered in the
     * block comments below.
     */
    var mGPUImageFiltersFx: ArrayList<GPUImageFilterGroup> = ArrayList()

    /**
     * Uses the Context only for its Resources and package name, which resolve and open the curve
     * files by name. It returns nothing; the result can be seen only through mGPUImageFiltersFx.
     * Calling it again builds fresh filter objects and does not duplicate entries, because the
     * list is replaced before anything is added.
     */
    fun createGPUImageFiltersFxArray(mContext: Context) {

        // Every step runs inside one try block whose catch does nothing, so the first exception
        // ends the build: groups already added stay in the list and no later group is created. For
        // example, if the resource for index 10 cannot be opened, the list ends with 10 groups, at
        // indexes 0 through 9, and the caller gets no sign of it.
        try {

            // These holders are declared without values and reassigned in the blocks below; each
            // assignment creates a new filter object, so no filter instance is shared between two
            // groups.
            var saturationFilter: GPUImageSaturationFilter
            var brightnessFilter: GPUImageBrightnessFilter
            var gammaFilter: GPUImageGammaFilter
            var exposureFilter: GPUImageExposureFilter
            var contrastFilter: GPUImageContrastFilter
            var colorInvertFilter: GPUImageColorInvertFilter
            // Unlike the other holders, this one is created up front. The first curve block (index
            // 6) loads into this instance without constructing another, and every later curve
            // block constructs a new one before loading, so each curve group gets a distinct
            // filter object.
            var toneCurveFilter: GPUImageToneCurveFilter = GPUImageToneCurveFilter()


            // Working list for the group being built. Each block assigns a new list instead of
            // clearing this one, so every group is constructed from its own list object and no
            // later add reaches a list an earlier group was given.
            var mGPUImageList: MutableList<GPUImageFilter> = arrayListOf<GPUImageFilter>()

            // Replaced before any filter is built, so during the build the field already points at
            // a partly filled list, and after a failure it stays partial rather than reverting to
            // the previous contents.
            mGPUImageFiltersFx = arrayListOf<GPUImageFilterGroup>()

            // 0 : N&B
            saturationFilter = GPUImageSaturationFilter(0.0f)
            // A saturation of 0 mixes each pixel fully toward its luminance (weights 0.2125,
            // 0.7154, 0.0721), so pure red (1, 0, 0) becomes (0.2125, 0.2125, 0.2125). Indexes 0
            // to 4 all start with this step.
            mGPUImageList.add(saturationFilter)
            // Even a single filter is wrapped in a GPUImageFilterGroup, so every element of
            // mGPUImageFiltersFx has the same type whatever it contains; the group applies its
            // filters in list order.
            var filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // Gray
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // This block is index 1, though its comment carries no number. Saturation comes first
            // and brightness second, so the shift is applied to the gray value and not to the
            // original colour.
            saturationFilter = GPUImageSaturationFilter(0.0f)
            mGPUImageList.add(saturationFilter)
            // Brightness adds its value to each channel: the gray 0.2125 from pure red becomes
            // 0.7125, and any gray of 0.5 or more reaches 1.0 and is stored as white.
            brightnessFilter = GPUImageBrightnessFilter(.5f)
            mGPUImageList.add(brightnessFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 2 : N&B gamma
            mGPUImageList = arrayListOf<GPUImageFilter>()
            saturationFilter = GPUImageSaturationFilter(0.0f)
            mGPUImageList.add(saturationFilter)
            // Gamma raises each channel to the power 0.5, a square root that lifts darker values:
            // gray 0.2125 becomes about 0.461 and 0.25 becomes 0.5, while 0 and 1 stay where they
            // are.
            gammaFilter = GPUImageGammaFilter(.5f)
            mGPUImageList.add(gammaFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 3 : N&B Exposure
            mGPUImageList = arrayListOf<GPUImageFilter>()
            saturationFilter = GPUImageSaturationFilter(0.0f)
            mGPUImageList.add(saturationFilter)
            // Exposure multiplies each channel by 2 raised to this value, here by 2: gray 0.2125
            // becomes 0.425, and any gray above 0.5 goes past 1.0 and is stored as white.
            exposureFilter = GPUImageExposureFilter(1.0f)
            mGPUImageList.add(exposureFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 4 : N&B Contrast
            mGPUImageList = arrayListOf<GPUImageFilter>()
            saturationFilter = GPUImageSaturationFilter(0.0f)
            mGPUImageList.add(saturationFilter)
            // Contrast scales each channel's distance from 0.5 by 2: 0.7 becomes 0.9 and 0.3
            // becomes 0.1, while the 0.2125 gray from pure red lands at -0.075 and is stored as
            // black. Only grays between 0.25 and 0.75 stay off the two ends.
            contrastFilter = GPUImageContrastFilter(2.0f)
            mGPUImageList.add(contrastFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 5 : Negatif
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Inverts each colour channel to 1 minus its value, so (0.2, 0.5, 1.0) becomes (0.8,
            // 0.5, 0.0); unlike indexes 0 to 4, colour is kept.
            colorInvertFilter = GPUImageColorInvertFilter()
            mGPUImageList.add(colorInvertFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 6 : Curve
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // getIdentifier resolves the raw resource by name at run time and returns 0 when no
            // such resource exists; openRawResource then throws, which ends the whole build
            // through the catch at the end. On success the stream is parsed as a curve file into
            // this tone curve filter.
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve1", "raw", mContext.packageName
                    )
                )
            )
            // The curve is loaded before the filter joins its list, so the group is built with its
            // curve already set.
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 7 : Curve2
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // From index 7 on, each curve block constructs a fresh filter before loading, instead
            // of loading into the index 6 instance again.
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve2", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 8 : Curve3
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve3", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 9 : Curve4
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Indexes 6 to 17 read curve1 to curve12 in step, so in that range the resource number
            // is the index minus 5; here index 9 reads curve4.
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve4", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 10 : Curve5
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve5", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 11 : Curve6
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve6", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 12 : Curve7
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve7", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 13 : Curve8
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve8", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 14 : Curve9
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve9", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 15 : Curve10
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve10", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 16 : Curve11
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve11", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 17 : Curve12
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve12", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 18 : Curve14
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // From here the resource numbers no longer follow the index: index 18 reads curve14,
            // and the later blocks read curve15 to curve19, then curve22 to curve26, then curve29
            // to curve33. A resource name therefore cannot be derived from the position, and the
            // block comments name the resource rather than the position.
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve14", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 19 : Curve15
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve15", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 20 : Curve16
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve16", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 21 : Curve17
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve17", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 22 : Curve18
            toneCurveFilter = GPUImageToneCurveFilter()
            // Here the filter is built before the list, and arrayListOf takes its element type
            // from the declared MutableList<GPUImageFilter>; the group that results is built the
            // same way as in the other blocks.
            mGPUImageList = arrayListOf()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve18", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 23 : Curve19
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve19", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 24 : Curve22
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Index 24 reads curve22. As in every curve block, if no raw file has that name,
            // getIdentifier returns 0 and the build stops here, leaving indexes 0 to 23.
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve22", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 25 : Curve23
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve23", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 26 : Curve24
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve24", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 27 : Curve25
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve25", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 28 : Curve26
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve26", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 29 : Curve29
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // After index 17, this is where the resource number first matches the position again
            // (index 29 reads curve29), and indexes 30 to 33 match as well.
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve29", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 30 : Curve30
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve30", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 31 : Curve31
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve31", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 32 : Curve32
            mGPUImageList = arrayListOf<GPUImageFilter>()
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve32", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 33 : Curve33
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Index 33 is the last curve group. The groups after it only map luminance to colours
            // and open no resources, so a missing file cannot stop the build beyond this point.
            toneCurveFilter = GPUImageToneCurveFilter()
            toneCurveFilter.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve33", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(toneCurveFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 34 : False color
            val falseColorFilter = GPUImageFalseColorFilter(
                .7451f, .0f, .0f, 1.0f, .76078f, .18431f
            )

            // A false colour filter takes a dark colour (the first three arguments: red, green,
            // blue) and a bright colour (the last three). Each pixel's luminance, with weights
            // 0.2125, 0.7154 and 0.0721, picks a point between them, and alpha is kept. For the
            // filter built above, black becomes (0.7451, 0, 0), white becomes (1.0, 0.76078,
            // 0.18431) and a luminance of 0.5 gives (0.87255, 0.38039, 0.092155).
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(falseColorFilter)
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 35 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Index 35 maps from (0.53725, 0, 0) to (0.64706, 1.0, 0.23137). Pure green input has
            // luminance 0.7154, giving red 0.53725 + 0.10981 × 0.7154 ≈ 0.616, green 0.7154 and
            // blue 0.23137 × 0.7154 ≈ 0.166.
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .53725f, .0f, .0f, .64706f, 1.0f, .23137f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 36 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // In index 36 the dark colour has nonzero green and blue (0.14902), so black input
            // keeps them. Red falls as luminance rises, because the bright red 0.23137 is below
            // the dark red 0.60784; a luminance of 0.5 gives (0.4196, 0.51569, 0.57451).
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .60784f, .14902f, .14902f, .23137f, .88235f, 1.0f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 37 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .67451f, .0f, .0f, .95294f, .56863f, 1.0f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 38 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .72157f, .0f, .34118f, 1.0f, .54118f, .54118f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 39 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // In index 39 every channel is nonzero at both ends, so no input maps to pure black;
            // output red runs downward from 0.86275 for black to 0.39608 for white.
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .86275f, .20784f, .58039f, .39608f, 1.0f, .85098f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 40 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.57647f, 0.06667f, 0.35294f, 0.41176f, 1.0f, 0.33333f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 41 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .73725f, .04314f, .43529f, 1.0f, .99216f, .33333f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 42 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Index 42 maps from (0.50980, 0, 0.49020) to (1.0, 0.61569, 0.27451); a luminance of
            // 0.25 gives (0.63235, 0.15392, 0.43628), with blue falling as the pixel gets
            // brighter.
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .50980f, .0f, .49020f, 1.0f, .61569f, .27451f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 43 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .63529f, .06667f, .62745f, .28627f, .95686f, 1.0f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 44 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.39216f, 0.00784f, 0.74902f, 1.0f, 0.40784f, 0.40784f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 45 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // In index 45 red drops slightly, from 0.47059 for black to 0.40784 for white, while
            // green and blue rise steeply, so brighter areas move away from red.
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.47059f, 0.02745f, 0.88235f, 0.40784f, 1.0f, 0.95294f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 46 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.38431f, 0.0f, 0.7451f, 0.56863f, 1.0f, 0.18824f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 47 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.40784f, 0.0f, 0.78824f, 1.0f, 0.94902f, 0.15294f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 48 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.29804f, 0.0f, 0.57255f, 1.0f, 0.59216f, 0.15294f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 49 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.01569f, 0.6f, 1.0f, 0.28627f, 0.28627f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 50 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Indexes 50 to 52 share the dark colour (0, 0.01569, 0.68235), and index 49 differs
            // from it only in blue (0.6). They differ mainly in the bright colour, so their
            // shadows look alike and their highlights differ.
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.01569f, 0.68235f, 1.0f, 0.28627f, 0.75686f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 51 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.01569f, 0.68235f, 0.28627f, 0.94118f, 1.0f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 52 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.01569f, 0.68235f, 0.13725f, 1.0f, 0.34118f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 53 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.05098f, 0.06667f, 0.70196f, 1.0f, 0.96863f, 0.06275f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 54 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Indexes 53 and 54 share the bright red and green (1.0, 0.96863) and differ mainly in
            // the dark colour's green, 0.06667 against 0.62353, so they diverge most in the
            // shadows.
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.01569f, 0.62353f, 0.71373f, 1.0f, 0.96863f, 0.12157f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 55 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.46667f, 0.04314f, 0.56471f, 1.0f, 0.99608f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 56 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.01176f, 0.44314f, 0.03137f, 0.97255f, 1.0f, 0.21961f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 57 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Indexes 57 to 64 all start from black (0, 0, 0), so the output is the bright colour
            // scaled by luminance. Here a luminance of 0.5 gives (0.5, 0.017645, 0.017645), and
            // black input stays black.
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 1.0f, 0.03529f, 0.03529f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 58 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // The bright colour's green is 0 here, and so is the dark colour's, so green output is
            // 0 for every input.
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 1.0f, 0.000000f, 0.63529f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 59 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 0.56471f, 0.000000f, 1.0f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 60 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Red is 0 at both ends, so red output is 0 for every pixel; pure white gives exactly
            // the bright colour (0, 0.04706, 1.0).
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.04706f, 1.0f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 61 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 0.000000f, 1.0f, 0.98824f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 62 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Blue is 0 at both ends, so blue output is always 0; pure green input (luminance
            // 0.7154) gives (0.01683, 0.7154, 0).
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 0.02353f, 1.0f, 0.000000f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 63 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 0.96471f, 1.0f, 0.000000f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(filterGroup)

            // 64 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Pure blue input has luminance 0.0721, so with this bright colour it becomes (0.0721,
            // 0.0475, 0), nearly black.
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 1.0f, 0.65882f, 0.000000f
                )
            )
            filterGroup = GPUImageFilterGroup(mGPUImageList)
            // Last add. After a full build the list holds 65 groups, and 64 is the highest valid
            // index; a build that stopped early leaves a lower highest index with no other signal.
            mGPUImageFiltersFx.add(filterGroup)

        } catch (e: Exception) {
        }
    }

}
