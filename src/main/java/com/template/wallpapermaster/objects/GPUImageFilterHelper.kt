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
 * Process-wide holder for the prebuilt effect groups, so every caller reads the same list.
 */
object GPUImageFilterHelper {

    /**
     * After a full run this holds 65 groups, one per effect index from 0 to 64. The position in
     * the list is the effect index, so inserting, removing or reordering an entry shifts every
     * later effect. The list is empty until createGPUImageFiltersFxArray runs.
     */
    var mGPUImageFiltersFx: ArrayList<GPUImageFilterGroup> = ArrayList()

    /**
     * Builds every effect group and stores them in mGPUImageFiltersFx. mContext is used only to
     * read the curve files from res/raw. Each call reads all the curve files again.
     */
    fun createGPUImageFiltersFxArray(mContext: Context) {

        // Any exception ends the build without a trace. mGPUImageFiltersFx then keeps only the
        // groups added before the failing step, and every index from that point on is missing.
        try {

            var filterParam0: GPUImageSaturationFilter
            var filterParam1: GPUImageBrightnessFilter
            var filterParam2: GPUImageGammaFilter
            var filterParam3: GPUImageExposureFilter
            var filterParam4: GPUImageContrastFilter
            var filterParam5: GPUImageColorInvertFilter
            // This first instance serves only effect 6. Each later curve effect gets its own.
            var filterParam6: GPUImageToneCurveFilter = GPUImageToneCurveFilter()


            // Scratch list for the group being built. A new list is assigned before each group, so
            // one group's filters never carry into the next.
            var mGPUImageList: MutableList<GPUImageFilter> = arrayListOf<GPUImageFilter>()

            // The list is replaced before any group is added, so a second call starts from zero
            // instead of appending to the previous 65. From here until the last add, the list is
            // only partly filled.
            mGPUImageFiltersFx = arrayListOf<GPUImageFilterGroup>()

            // 0 : N&B
            filterParam0 = GPUImageSaturationFilter(0.0f)
            // Saturation 0.0 removes all color. A value of 1.0 would leave the image unchanged.
            mGPUImageList.add(filterParam0)
            // Even one-filter effects are wrapped in a group, so every entry in mGPUImageFiltersFx
            // has the same type.
            var MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // Gray
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Every group gets its own filter instances, so no filter object is shared between two
            // entries.
            filterParam0 = GPUImageSaturationFilter(0.0f)
            mGPUImageList.add(filterParam0)
            // Filters in a group run in list order, so brightness is raised on the already
            // desaturated image. 0.5 is halfway up from the neutral 0.
            filterParam1 = GPUImageBrightnessFilter(.5f)
            mGPUImageList.add(filterParam1)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 2 : N&B gamma
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam0 = GPUImageSaturationFilter(0.0f)
            mGPUImageList.add(filterParam0)
            // Gamma 0.5 is below the neutral 1.0 and is applied after the color has been removed.
            filterParam2 = GPUImageGammaFilter(.5f)
            mGPUImageList.add(filterParam2)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 3 : N&B Exposure
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam0 = GPUImageSaturationFilter(0.0f)
            mGPUImageList.add(filterParam0)
            // Exposure 1.0 is one step above the neutral 0, applied to the gray image.
            filterParam3 = GPUImageExposureFilter(1.0f)
            mGPUImageList.add(filterParam3)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 4 : N&B Contrast
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam0 = GPUImageSaturationFilter(0.0f)
            mGPUImageList.add(filterParam0)
            // Contrast 2.0 is twice the neutral 1.0, applied to the gray image.
            filterParam4 = GPUImageContrastFilter(2.0f)
            mGPUImageList.add(filterParam4)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 5 : Negatif
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // Inversion takes no parameter, so this group has nothing to tune.
            filterParam5 = GPUImageColorInvertFilter()
            mGPUImageList.add(filterParam5)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 6 : Curve
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // The id is looked up by name at runtime, so nothing checks at build time that res/raw
            // holds "curve1". If the name is absent, getIdentifier returns 0 and openRawResource
            // throws a Resources.NotFoundException. The catch then ends the build, and only
            // indices 0 to 5 exist.
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve1", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 7 : Curve2
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // From here each curve effect creates a new tone curve filter. Loading into the
            // instance used for effect 6 would make both entries refer to one object, holding
            // whichever curve was loaded last.
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve2", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 8 : Curve3
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve3", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 9 : Curve4
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve4", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 10 : Curve5
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve5", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 11 : Curve6
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve6", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 12 : Curve7
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve7", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 13 : Curve8
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve8", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 14 : Curve9
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve9", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 15 : Curve10
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve10", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 16 : Curve11
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve11", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 17 : Curve12
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve12", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 18 : Curve14
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // The resource numbers skip some values, so the list index and the number in the file
            // name drift apart. Index 18 loads curve14, index 24 loads curve22, and index 29 loads
            // curve29. Go by the index comments, not the file names, when mapping an effect number
            // to a curve.
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve14", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 19 : Curve15
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve15", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 20 : Curve16
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve16", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 21 : Curve17
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve17", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 22 : Curve18
            filterParam6 = GPUImageToneCurveFilter()
            // Creating the filter before the list here only swaps two independent steps. The
            // resulting group is the same as for the other curve effects.
            mGPUImageList = arrayListOf()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve18", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 23 : Curve19
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve19", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 24 : Curve22
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve22", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 25 : Curve23
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve23", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 26 : Curve24
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve24", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 27 : Curve25
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve25", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 28 : Curve26
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve26", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 29 : Curve29
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve29", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 30 : Curve30
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve30", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 31 : Curve31
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve31", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 32 : Curve32
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve32", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 33 : Curve33
            mGPUImageList = arrayListOf<GPUImageFilter>()
            filterParam6 = GPUImageToneCurveFilter()
            filterParam6.setFromCurveFileInputStream(
                mContext.resources.openRawResource(
                    mContext.resources.getIdentifier(
                        "curve33", "raw", mContext.packageName
                    )
                )
            )
            mGPUImageList.add(filterParam6)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 34 : False color
            val filterParam7 = GPUImageFalseColorFilter(
                .7451f, .0f, .0f, 1.0f, .76078f, .18431f
            )

            // The six values are two RGB colors with channels from 0 to 1. The first three give
            // the color for dark pixels and the last three the color for light pixels. Each pixel
            // is placed between them by its luminance. Effects 34 to 64 all follow this form.
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(filterParam7)
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 35 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // From here the false color filter is built inline, since each one is used by a single
            // group only.
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .53725f, .0f, .0f, .64706f, 1.0f, .23137f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 36 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .60784f, .14902f, .14902f, .23137f, .88235f, 1.0f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 37 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .67451f, .0f, .0f, .95294f, .56863f, 1.0f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 38 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .72157f, .0f, .34118f, 1.0f, .54118f, .54118f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 39 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .86275f, .20784f, .58039f, .39608f, 1.0f, .85098f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 40 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.57647f, 0.06667f, 0.35294f, 0.41176f, 1.0f, 0.33333f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 41 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .73725f, .04314f, .43529f, 1.0f, .99216f, .33333f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 42 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .50980f, .0f, .49020f, 1.0f, .61569f, .27451f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 43 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    .63529f, .06667f, .62745f, .28627f, .95686f, 1.0f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 44 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.39216f, 0.00784f, 0.74902f, 1.0f, 0.40784f, 0.40784f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 45 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.47059f, 0.02745f, 0.88235f, 0.40784f, 1.0f, 0.95294f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 46 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.38431f, 0.0f, 0.7451f, 0.56863f, 1.0f, 0.18824f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 47 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.40784f, 0.0f, 0.78824f, 1.0f, 0.94902f, 0.15294f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 48 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.29804f, 0.0f, 0.57255f, 1.0f, 0.59216f, 0.15294f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 49 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.01569f, 0.6f, 1.0f, 0.28627f, 0.28627f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 50 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.01569f, 0.68235f, 1.0f, 0.28627f, 0.75686f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 51 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.01569f, 0.68235f, 0.28627f, 0.94118f, 1.0f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 52 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.01569f, 0.68235f, 0.13725f, 1.0f, 0.34118f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 53 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.05098f, 0.06667f, 0.70196f, 1.0f, 0.96863f, 0.06275f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 54 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.01569f, 0.62353f, 0.71373f, 1.0f, 0.96863f, 0.12157f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 55 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.46667f, 0.04314f, 0.56471f, 1.0f, 0.99608f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 56 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.01176f, 0.44314f, 0.03137f, 0.97255f, 1.0f, 0.21961f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 57 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            // With a first color of (0, 0, 0), shadows stay black and only the light end is
            // tinted. Here the light end is (1.0, 0.03529, 0.03529).
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 1.0f, 0.03529f, 0.03529f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 58 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 1.0f, 0.000000f, 0.63529f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 59 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 0.56471f, 0.000000f, 1.0f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 60 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.04706f, 1.0f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 61 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 0.000000f, 1.0f, 0.98824f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 62 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 0.02353f, 1.0f, 0.000000f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 63 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 0.96471f, 1.0f, 0.000000f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

            // 64 : False color
            mGPUImageList = arrayListOf<GPUImageFilter>()
            mGPUImageList.add(
                GPUImageFalseColorFilter(
                    0.000000f, 0.000000f, 0.000000f, 1.0f, 0.65882f, 0.000000f
                )
            )
            MyGPUImageFilterGroup = GPUImageFilterGroup(mGPUImageList)
            // Last group, at index 64. The list reaches 65 entries only if every curve file
            // loaded.
            mGPUImageFiltersFx.add(MyGPUImageFilterGroup)

        } catch (e: Exception) {
        }
    }

}
