// Stand-in for the ad library's impression report (see com.ads.admanager.AdManager).
package com.ads.commonmanagers

class AdImpressionData(val network: String = "placeholder", val revenue: Double = 0.0)
