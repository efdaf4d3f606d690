/*
 * Static helpers with no shared state: joining exception messages and stack traces into strings,
 * checking that every image file a wallpaper type needs exists in the user's folder, building and
 * intercepting coroutine continuations, counting a string's UTF-8 bytes without encoding it,
 * writing a map as JSON-style text, and wrapping an object so it can be serialized. The class has
 * no fields, so each helper works only on its arguments and on the platform and library calls it
 * makes. The one instance method, j, creates a fresh map on each call.
 */
package app.util;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.android.gms.internal.measurement.A2_2;
import com.google.android.gms.internal.measurement.B2_2;
import com.google.android.gms.internal.measurement.C2_2;
import com.google.gson.internal.i_2;

import text.FileNameBuilder;
import text.NumberJoiner;

import messages.MessageBuilders;

import model.User;
import model.Wallpaper;

import app.wallpaper.save.BitmapSaver;

import factory.ObjectFactory;

import java.io.File;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import coroutines.Continuation2;
import coroutines.EmptyCoroutineContext;

import wrappers.ContextContinuationBlock;
import wrappers.ContextContinuationReceiver;
import wrappers.ContinuationBlock;
import wrappers.ContinuationReceiver;
import wrappers.CoroutineSingletons;

import continuations.ContinuationImpl;
import continuations.SuspendLambda;

import functions.CoroutineBlock;
import functions.SuspendFunction;

import platform.PlatformSupport;

/**
 * Implements i_2 and ObjectFactory only through j; every other member is static.
 */
public final class AppUtils implements i_2, ObjectFactory {

    /**
     * Joins the message of the throwable and of each cause down the chain, one per line, outermost
     * first. A null message is appended as the text null. Example: an exception with message A
     * caused by one with message B gives "A\nB".
     */
    public static String getFullMessage(Throwable throwable) {
        StringBuilder result = new StringBuilder();
        result.append(throwable.getMessage());
        for (Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
            result.append('\n');
            result.append(cause.getMessage());
        }
        String string = result.toString();
        return string;
    }

    /**
     * Passing the same object twice does nothing, since the standard Throwable.addSuppressed
     * rejects a throwable suppressing itself; any other pair is passed to PlatformSupport.
     */
    public static void addSuppressed(Throwable receiver, Throwable exception) {
        if (receiver != exception) {
            PlatformSupport.INSTANCE.addSuppressed(receiver, exception);
        }
    }

    /**
     * Check for values returned by provider methods: a null instance throws NullPointerException,
     * and anything else returns without effect.
     */
    public static void checkProvidesNonNull(Object instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Returns true only when every image file expected for the wallpaper's type exists. Each file
     * name comes from the wallpaper name plus a type-specific suffix, and the files sit in the
     * user's folder from BitmapSaver. The first missing file ends the check with false. A type
     * matching none of the known names also gives false.
     */
    public static boolean isWallpaperDownloaded(Context context, Wallpaper item, User activeUser) {
        File folder;
        File mainFile;
        boolean z;
        File folder2;
        File wallpaperDirectory22;
        File file2;
        File folder3;
        File folder4;
        File folder5;
        File file3;
        File folder6;
        File file4;
        File folder7;

        Wallpaper wallpaperItem = item;
        Context mContext = context;
        String str2 = wallpaperItem.type;
        // 65535 matches no case in the second switch, so a type matching no known name falls
        // through to the default branch.
        char c = 65535;
        // The hashCode switch narrows the candidates and equals confirms the match, so another
        // string with the same hash is not mistaken for a known type. Mapping: sequin 0, static 1,
        // clock_photo 2, clock_1 3, clock_2 4, clock_3 5, particle 6.
        switch (str2.hashCode()) {
            case -905857125:
                if (str2.equals("sequin")) {
                    c = 0;
                    break;
                }
                break;
            case -892481938:
                if (str2.equals("static")) {
                    c = 1;
                    break;
                }
                break;
            case -572540223:
                if (str2.equals("clock_photo")) {
                    c = 2;
                    break;
                }
                break;
            case 866065472:
                if (str2.equals("clock_1")) {
                    c = 3;
                    break;
                }
                break;
            case 866065473:
                if (str2.equals("clock_2")) {
                    c = 4;
                    break;
                }
                break;
            case 866065474:
                if (str2.equals("clock_3")) {
                    c = 5;
                    break;
                }
                break;
            case 1188851334:
                if (str2.equals("particle")) {
                    c = 6;
                    break;
                }
                break;
        }
        switch (c) {
            // Sequin needs seven files: _bg, _bg1 and five _giff frames numbered 1 to 5.
            case 0:
                File folder8 = BitmapSaver.getFolder(mContext, activeUser.userId);
                File mainFile1 = new File(folder8, FileNameBuilder.build(wallpaperItem.name, "_bg.png"));
                if (!mainFile1.exists()) return false;
                File folder9 = BitmapSaver.getFolder(mContext, activeUser.userId);
                File secFile = new File(folder9, FileNameBuilder.build(wallpaperItem.name, "_bg1.png"));
                if (!secFile.exists()) return false;
                // context and mContext are the same object, so every lookup in this case resolves
                // to the same folder.
                File folder10 = BitmapSaver.getFolder(context, activeUser.userId);
                File file = new File(folder10, FileNameBuilder.build(wallpaperItem.name, "_giff1.png"));
                if (!file.exists()) return false;
                File folder11 = BitmapSaver.getFolder(context, activeUser.userId);
                File mainFile12 = new File(folder11, FileNameBuilder.build(wallpaperItem.name, "_giff2.png"));
                if (!mainFile12.exists()) return false;
                File folder12 = BitmapSaver.getFolder(context, activeUser.userId);
                File mainFile13 = new File(folder12, FileNameBuilder.build(wallpaperItem.name, "_giff3.png"));
                if (!mainFile13.exists()) return false;
                File folder13 = BitmapSaver.getFolder(context, activeUser.userId);
                File mainFile14 = new File(folder13, FileNameBuilder.build(wallpaperItem.name, "_giff4.png"));
                if (!mainFile14.exists()) return false;
                File folder14 = BitmapSaver.getFolder(context, activeUser.userId);
                File mainFile15 = new File(folder14, FileNameBuilder.build(wallpaperItem.name, "_giff5.png"));
                if (!mainFile15.exists()) return false;
                return true;
            // Unlike the other types, static looks in the app-private Wallpapers directory, in a
            // subfolder named by the user id, and needs only the _bg image.
            case 1:
                String usedID = activeUser.userId;
                ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
                // getDir creates the Wallpapers directory when it is absent; mode 0 is
                // Context.MODE_PRIVATE.
                File staticDirectory = cw.getDir("Wallpapers", 0);
                File staticDirectory22 = new File(staticDirectory, usedID);
                // The check creates the user subfolder when it is missing. If creation fails, the
                // exists test below returns false.
                if (!staticDirectory22.exists()) {
                    staticDirectory22.mkdir();
                }
                File mainFile22 = new File(staticDirectory22, FileNameBuilder.build(item.name, "_bg.png"));
                // The result is kept in z and returned after the switch; this is the only case
                // that breaks out instead of returning.
                z = mainFile22.exists();
                break;

            // Clock_photo needs seven files: _bg, _sec, _min, _hour, _tick, _userImage and _mask.
            case 2:
                folder7 = BitmapSaver.getFolder(context, activeUser.userId);
                mainFile = new File(folder7, FileNameBuilder.build(item.name, "_bg.png"));
                if (!mainFile.exists()) {
                    return false;
                }
                folder7 = BitmapSaver.getFolder(context, activeUser.userId);
                file4 = new File(folder7, FileNameBuilder.build(item.name, "_sec.png"));
                if (!file4.exists()) {
                    return false;
                }
                folder7 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder7, FileNameBuilder.build(item.name, "_min.png"));
                if (!file3.exists()) {
                    return false;
                }
                folder7 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder7, FileNameBuilder.build(item.name, "_hour.png"));
                if (!file3.exists()) {
                    return false;
                }
                folder7 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder7, FileNameBuilder.build(item.name, "_tick.png"));
                if (!file3.exists()) {
                    return false;
                }
                folder7 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder7, FileNameBuilder.build(item.name, "_userImage.png"));
                if (!file3.exists()) {
                    return false;
                }
                folder7 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder7, FileNameBuilder.build(item.name, "_mask.png"));
                if (!file3.exists()) {
                    return false;
                }
                return true;

            // Clock_1 needs seven files: _bg, _sec, _min, _hour, _small, _tick and _widget.
            case 3:
                folder6 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder6, FileNameBuilder.build(item.name, "_bg.png"));
                if (!file3.exists()) {
                    return false;
                }
                folder6 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder6, FileNameBuilder.build(item.name, "_sec.png"));
                if (!file3.exists()) {
                    return false;
                }
                folder6 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder6, FileNameBuilder.build(item.name, "_min.png"));
                if (!file3.exists()) {
                    return false;
                }
                folder6 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder6, FileNameBuilder.build(item.name, "_hour.png"));
                if (!file3.exists()) {
                    return false;
                }
                folder6 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder6, FileNameBuilder.build(item.name, "_small.png"));
                if (!file3.exists()) {
                    return false;
                }
                folder6 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder6, FileNameBuilder.build(item.name, "_tick.png"));
                if (!file3.exists()) {
                    return false;
                }
                folder6 = BitmapSaver.getFolder(context, activeUser.userId);
                file3 = new File(folder6, FileNameBuilder.build(item.name, "_widget.png"));
                if (!file3.exists()) {
                    return false;
                }
                return true;

            // Clock_2 needs eight files: _bg, _bg_2, _sec, _min, _hour, _tick, _widget and
            // _widget_small.
            case 4:
                folder5 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder5, FileNameBuilder.build(item.name, "_bg.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder5 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder5, FileNameBuilder.build(item.name, "_bg_2.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder5 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder5, FileNameBuilder.build(item.name, "_sec.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder5 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder5, FileNameBuilder.build(item.name, "_min.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder5 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder5, FileNameBuilder.build(item.name, "_hour.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder5 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder5, FileNameBuilder.build(item.name, "_tick.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder5 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder5, FileNameBuilder.build(item.name, "_widget.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder5 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder5, FileNameBuilder.build(item.name, "_widget_small.png"));
                if (!file2.exists()) {
                    return false;
                }
                return true;

            // Clock_3 needs seven files: _bg, _clockBg, _ticks, _ticksSmall, _sec, _min and _hour.
            case 5:
                folder4 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder4, FileNameBuilder.build(item.name, "_bg.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder4 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder4, FileNameBuilder.build(item.name, "_clockBg.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder4 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder4, FileNameBuilder.build(item.name, "_ticks.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder4 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder4, FileNameBuilder.build(item.name, "_ticksSmall.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder4 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder4, FileNameBuilder.build(item.name, "_sec.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder4 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder4, FileNameBuilder.build(item.name, "_min.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder4 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder4, FileNameBuilder.build(item.name, "_hour.png"));
                if (!file2.exists()) {
                    return false;
                }
                return true;

            // Particle needs _bg plus _particle1 through _particle3.
            case 6:
                folder3 = BitmapSaver.getFolder(context, activeUser.userId);
                file2 = new File(folder3, FileNameBuilder.build(item.name, "_bg.png"));
                if (!file2.exists()) {
                    return false;
                }
                folder2 = BitmapSaver.getFolder(context, activeUser.userId);
                wallpaperDirectory22 = new File(folder2, FileNameBuilder.build(item.name, "_particle1.png"));
                if (!wallpaperDirectory22.exists()) {
                    return false;
                }
                folder = BitmapSaver.getFolder(context, activeUser.userId);
                mainFile = new File(folder, FileNameBuilder.build(item.name, "_particle2.png"));
                if (!mainFile.exists()) {
                    return false;
                }
                folder = BitmapSaver.getFolder(context, activeUser.userId);
                mainFile = new File(folder, FileNameBuilder.build(item.name, "_particle3.png"));
                if (!mainFile.exists()) {
                    return false;
                }
                return true;

            // Reached only while c still holds its starting value, meaning the type matched no
            // known name.
            default:
                return false;
        }
        // Only the static case reaches this line; every other case returns inside the switch.
        return z;
    }

    /**
     * Each call returns a new, empty ConcurrentHashMap, so no two callers share a map.
     */
    @Override
    public Object j() {
        return new ConcurrentHashMap<>();
    }

    /**
     * Builds a continuation for a suspend function that has no receiver. A SuspendLambda creates
     * its own continuation bound to completion. Any other function is wrapped: in a
     * ContinuationBlock when completion's context is exactly the EmptyCoroutineContext singleton,
     * and otherwise in a ContextContinuationBlock, which also receives that context.
     */
    public static Continuation2 createCoroutine(SuspendFunction suspendFunction, Continuation2 completion) {
        return (Continuation2) (suspendFunction instanceof SuspendLambda
                ? ((SuspendLambda) suspendFunction).create(completion)
                : (completion.getContext() == EmptyCoroutineContext.INSTANCE ?
                new ContinuationBlock(suspendFunction, completion)
                : new ContextContinuationBlock(completion, completion.getContext(), suspendFunction)));
    }

    /**
     * Same choice as createCoroutine, except that the receiver travels along. It is passed to the
     * lambda's create method or stored in whichever receiver wrapper is chosen.
     */
    public static Continuation2 createCoroutineWithReceiver(CoroutineBlock suspendFunction, Object receiver, Continuation2 completion) {
        return (Continuation2) (suspendFunction instanceof SuspendLambda
                ? ((SuspendLambda) suspendFunction).create(receiver, completion)
                : (completion.getContext() == EmptyCoroutineContext.INSTANCE ?
                new ContinuationReceiver(suspendFunction, receiver, completion)
                : new ContextContinuationReceiver(completion, completion.getContext(), suspendFunction, receiver)));
    }

    /**
     * Only a ContinuationImpl can provide an intercepted form. Any other continuation, or a null
     * result from intercepted(), gives back the argument unchanged.
     */
    public static Continuation2 intercepted(Continuation2 continuation) {
        ContinuationImpl continuationImpl = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        Continuation2 continuation2 = continuationImpl != null ? continuationImpl.intercepted() : null;
        return continuation2 != null ? continuation2 : continuation;
    }

    /**
     * Returns the shared COROUTINE_SUSPENDED constant, the same instance on every call.
     */
    public static CoroutineSingletons getCoroutineSuspended() {
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    /**
     * Counts the bytes the whole string would take in UTF-8 by scanning its UTF-16 chars. Chars
     * below 0x80 count 1, below 0x800 count 2, and other non-surrogates count 3. A high surrogate
     * followed by a low one counts 4 for the pair, and any other surrogate counts 1. Example:
     * "aé€" gives 1 + 2 + 3 = 6.
     */
    public static long utf8Length(String string) {
        int endIndex = string.length();
        long result = 0;
        int i = 0;
        // endIndex is the full length, so neither range check can fail for a non-null string.
        if (!(0 <= endIndex)) {
            throw new IllegalArgumentException(NumberJoiner.join(endIndex, 0, "endIndex < beginIndex: ", " < ").toString());
        }
        if (!(endIndex <= string.length())) {
            throw new IllegalArgumentException(MessageBuilders.withNumber(endIndex, "endIndex > string.length: ", " > ").append(string.length()).toString());
        }
        while (i < endIndex) {
            char c = string.charAt(i);
            if (c < 0x80) {
                result++;
                i++;
            } else {
                if (c < 0x800) {
                    // Emit a 2-byte character.
                    result += 2L;
                    i++;
                } else if (c < '\ud800' || c > '\udfff') {
                    // Emit a 3-byte character.
                    result += 3L;
                    i++;
                } else {
                    // c is a surrogate. Make sure it is a high surrogate & that its successor is a
                    // low
                    // surrogate. If not, the UTF-16 is invalid, in which case we emit a
                    // replacement character.
                    int low = i + 1 < endIndex ? string.charAt(i + 1) : (char) 0x0;
                    // A lone low surrogate, or a high surrogate not followed by a low one, counts
                    // 1. At the end of the string, low is 0, which also falls into this branch.
                    if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
                        result++;
                        i++;
                    } else {
                        // UTF-16 high surrogate: implicit 4-byte character.
                        result += 4L;
                        // Moves past the low surrogate as well, since the pair was already counted
                        // as one 4-byte character.
                        i += 2;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Captures what printStackTrace writes, including the cause chain, as a single string. The
     * flush pushes anything buffered in the PrintWriter into the StringWriter before it is read.
     */
    public static String getStackTraceString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String stringWriterString = stringWriter.toString();
        return stringWriterString;
    }

    /**
     * Appends the map to sb as a JSON-style object, in the HashMap's iteration order. Keys and
     * non-null values are wrapped in double quotes and inserted verbatim; a null value is written
     * as the bare word null. An empty map gives {}.
     */
    public static void appendJsonMap(StringBuilder sb, HashMap<String, String> data) {
        sb.append("{");
        // first keeps the comma away from the front of the first entry. Example: entries a=1 and
        // b=null give {"a":"1","b":null}, in whichever order the map iterates.
        boolean first = true;
        for (String key : data.keySet()) {
            if (!first) {
                sb.append(",");
            }
            String value = data.get(key);

            sb.append("\"");
            sb.append(key);
            sb.append("\":");

            if (value == null) {
                sb.append("null");
            } else {
                sb.append("\"");
                sb.append(value);
                sb.append("\"");
            }

            first = false;
        }

        sb.append("}");
    }

    /**
     * Objects that are already C2_2 or B2_2 come back unchanged. A Serializable input is wrapped
     * by the B2_2 constructor. Any other input is stored in field c of a new C2_2.
     */
    public static A2_2 makeSerializable(A2_2 protoLiteOrDsl) {
        if (protoLiteOrDsl instanceof C2_2 || protoLiteOrDsl instanceof B2_2) {
            return protoLiteOrDsl;
        }
        A2_2 result = null;
        if (protoLiteOrDsl instanceof Serializable) {
            result = new B2_2(protoLiteOrDsl);
        } else {
            result = new C2_2();
            ((C2_2)result).c = protoLiteOrDsl;
        }
        return result;
    }
}
