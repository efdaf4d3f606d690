/*
 * Builds work requests that run once, starting from a worker class.
 */
package app.work

import androidx.work.ListenableWorker
import androidx.work.OverwritingInputMerger
import app.model.WorkSpec
import java.util.UUID

class OneTimeWorkRequest(id: UUID, workSpec: WorkSpec, tags: Set<String>)
    : WorkRequest(id, workSpec, tags) {

    class Builder(workerClass: Class<out ListenableWorker>)
        : WorkRequest.Builder<Builder, OneTimeWorkRequest>(workerClass) {
            init {
                // Every builder starts with the overwriting input merger as its merger class name.
                workSpec.inputMergerClassName = OverwritingInputMerger::class.java.name
            }

            override fun build(): OneTimeWorkRequest {
                // Backoff criteria and a device-idle constraint cannot be combined. build throws
                // IllegalArgumentException before creating the request.
                if (backoffCriteriaSet && workSpec.constraints.requiresDeviceIdle) {
                    throw IllegalArgumentException("Cannot set backoff criteria on an idle mode job")
                }
                return OneTimeWorkRequest(id, workSpec, tags)
            }
    }
}
