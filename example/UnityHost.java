/*
 * Launches Game1TapTapActivity in Robolectric, then runs each call listed in the system property
 * calls, split on ";", by invoking every public method with that name and word count, passing the
 * remaining words as Strings. After the launch, after each call and after destruction, report
 * prints what that step produced, and a call's non-null result or thrown exception follows its
 * block.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalrerix.plugin.Game1TapTapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/** Plays the game scripts' part: calls the activity's methods by name, as Unity does (see README). */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
    @Test
    public void play() throws Exception
    {
        ActivityController<Game1TapTapActivity> controller = Robolectric.buildActivity(Game1TapTapActivity.class).setup();
        Game1TapTapActivity activity = controller.get();
        report("launched", activity, 0);
        // With calls unset, "".split gives one empty call, so a lone "> " block reporting (no such
        // method) still appears.
        for (String call : System.getProperty("calls", "").split(";")) {
            // The -1 limit keeps trailing empty words, so "FCM 1002 " gives args ["1002", ""] and
            // reaches FCM with an empty second argument.
            String[] words = call.split(" ", -1);
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            // Counted before the call so that report prints a toast only if one was shown since.
            int toasts = ShadowToast.shownToastCount();
            Object result = "(no such method)";
            for (Method method : Game1TapTapActivity.class.getMethods())
                if (method.getName().equals(words[0]) && method.getParameterCount() == args.length) {
                    try {
                        result = method.invoke(activity, (Object[]) args);
                    } catch (InvocationTargetException e) {
                        // The method's own exception becomes the printed result instead of ending
                        // the run.
                        result = e.getCause();
                    }
                }
            report("> " + call, activity, toasts);
            if (result != null)
                System.out.println("  returned: " + result);
        }
        controller.destroy();
        report("destroyed", activity, ShadowToast.shownToastCount());
    }

    private static void report(String title, Game1TapTapActivity activity, int toasts)
    {
        // Idling first lets work posted to the main looper, such as ad callbacks, run before its
        // logs and toasts are read.
        ShadowLooper.idleMainLooper();
        System.out.println(title);
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            System.out.println("  log " + item.tag + ": " + item.msg);
        // Clearing here makes the next block show only newer log lines.
        ShadowLog.clear();
        if (ShadowToast.shownToastCount() > toasts)
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            System.out.println("  started: " + intent.toUri(0));
    }
}
