package work.constraints2

import app.work.WorkLogger

/**
 * Prefixed log tag for the constraint tracking worker.
 */
object ConstraintTrackingTags {
    /**
     * The short name is passed through WorkLogger.tagWithPrefix, so the logged tag carries its
     * common prefix.
     */
    val TAG: String = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr")
}
