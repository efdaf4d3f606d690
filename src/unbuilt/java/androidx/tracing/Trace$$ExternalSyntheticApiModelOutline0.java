/*
 * Collects stateless static helpers, each forwarding its arguments unchanged to a single platform
 * or library constructor, field assignment or instance method and returning that result. No state
 * is shared and no call order is required.
 */
package androidx.tracing;

import android.app.Notification;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.AudioFocusRequest;
import android.media.MediaCodec;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.window.OnBackInvokedDispatcher;

import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.applovin.adview.AppLovinFullscreenActivity;

import java.util.Map;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static void m() {
    }

    public static void m$1() {
    }

    public static void m$2() {
    }

    public static AudioFocusRequest.Builder m(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder m(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    /**
     * Arguments keep their order, blocks to encrypt first and blocks to skip second, so swapping
     * them changes the pattern.
     */
    public static MediaCodec.CryptoInfo.Pattern m(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    /**
     * Stores the array reference itself rather than a copy, so later edits to the caller's array
     * show through the EditorInfo.
     */
    public static void m(EditorInfo info, String[] contentMimeTypes) {
        info.contentMimeTypes = contentMimeTypes;
    }

    /**
     * Passes all six arguments to ViewPager2's saveAttributeDataForStyleable in the same order.
     */
    public static void m(ViewPager2 pager, Context context, int[] styleable, AttributeSet attrs, TypedArray ta, int i, int i2) {
        pager.saveAttributeDataForStyleable(context, styleable, attrs, ta, i, i2);
    }

    public static JobInfo.TriggerContentUri m(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    /**
     * Calls the three-argument startForeground, which takes a foreground service type along with
     * the id and notification.
     */
    public static void m(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }

    /**
     * Returns the activity's dispatcher on each call without caching it.
     */
    public static OnBackInvokedDispatcher m(AppLovinFullscreenActivity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
