/*
 * One class implements four unrelated callbacks, each casting the shared owner to a different
 * type: a report-enqueue continuation, an analytics bundle relay, a share-app preference click and
 * a variable lookup. Each method works only when the instance was built with the owner type it
 * casts to; otherwise a ClassCastException is thrown.
 */
package app.crashreport;

import app.adapter.WallpaperUtils;
import app.evaluation.VariableProvider;
import app.premium.AppSettings;
import app.premium.PremiumStatus;
import app.runtime.RuntimeVariables;
import app.settings.SettingsFragment;
import app.variables.Variable;

import O3.D_2;
import O3.X_2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.io.File;

import v7.l_2;

public final class ReportSender implements M3.a_2, Continuation, Preference.OnPreferenceClickListener, VariableProvider {
    public final Object owner;

    public ReportSender(Object obj) {
        this.owner = obj;
    }

    @Override
    public Object then(Task task) {
        X_2 coordinator = (X_2) this.owner;
        coordinator.getClass();
        L3.e_2 logger = L3.e_2.a;
        // On success the report's file is deleted and TRUE is returned; a failed delete is only
        // logged, so the result stays TRUE.
        if (task.isSuccessful()) {
            D_2 report = (D_2) task.getResult();
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + report.c());
            File file = report.b();
            if (file.delete()) {
                logger.b("Deleted report file: " + file.getPath());
            } else {
                logger.d("Crashlytics could not delete report file: " + file.getPath(), null);
            }
            return Boolean.TRUE;
        }
        // On failure the task's exception is logged, FALSE is returned and no file is touched.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }

    /**
     * The volatile listener field is read at call time, so whatever listener the bridge holds then
     * receives the bundle.
     */
    @Override
    public void c(Bundle bundle) {
        ((AnalyticsBridge) this.owner).analyticsListener.c(bundle);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment fragment = (SettingsFragment) this.owner;
        l_2.f(fragment, "this$0");
        l_2.f(preference, "it");
        WallpaperUtils utils = PremiumStatus.getUtils();
        Context appCntx = fragment.P();
        utils.getClass();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // The share text is a store link built from the app's own package name plus a URL-encoded
        // referrer tag.
        intent.putExtra("android.intent.extra.TEXT", "https://play.google.com/store/apps/details?id=" + appCntx.getPackageName() + "&referrer=utm_source%3Dshare_my_app");
        intent.setType("text/plain");
        appCntx.startActivity(Intent.createChooser(intent, null));
        AppSettings.COMPANION.getClass();
        // The share is counted after the chooser starts; returning true marks the click as
        // handled.
        AppSettings.Companion.getInstance().onAppShared();
        return true;
    }

    @Override
    public Object get(String variableName) {
        RuntimeVariables runtimeVariables = (RuntimeVariables) this.owner;
        l_2.f(runtimeVariables, "this$0");
        l_2.f(variableName, "variableName");
        Variable variable = runtimeVariables.variableController.getVariable(variableName);
        // Unknown variable names yield null instead of throwing.
        if (variable == null) {
            return null;
        }
        return variable.getValue();
    }
}
