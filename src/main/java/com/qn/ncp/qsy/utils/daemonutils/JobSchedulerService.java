/*
 * On each job run, restarts DaemonEnv's configured service, but only after DaemonEnv has been
 * initialized. The job is reported finished at once.
 */
package com.qn.ncp.qsy.utils.daemonutils;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

@TargetApi(21)
public class JobSchedulerService extends JobService {
    public JobSchedulerService() {
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        if (DaemonEnv.sInitialized) {
            DaemonEnv.startServiceMayBind(DaemonEnv.sServiceClass);
        }
        // Returning false means no work continues on another thread, so the system releases the
        // job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule an interrupted job.
        return false;
    }
}
