// Host part, not the app: under Robolectric this class plays the phone's system. It starts the manifest's
// launcher activity, grants the permissions the app asks for and answers the request, starts each activity the
// app starts with its intent, hands startActivityForResult results back when one finishes, goes back, and lets
// the main looper and the app's background requests run. The tests and the start (Session) both use it.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class Phone {
    private static class Task {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final boolean forResult;
        Task(ActivityController<? extends Activity> c, Intent i, boolean r) { controller = c; intent = i; forResult = r; }
    }

    private final List<Task> stack = new ArrayList<>();
    private final Map<Object, Boolean> answered = new IdentityHashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /** Intents that no activity of this app answers (dialer, settings, other apps). */
    public final List<Intent> outside = new ArrayList<>();

    /** Starts the launcher activity of the manifest and lets the app run. */
    public static Phone start() {
        Phone p = new Phone();
        p.launch();
        return p;
    }

    /** The launcher's part: starts the manifest's launcher activity and lets the app run. */
    public void launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), false);
        run(3000);
    }

    /**
     * The app's process ends (System.exit, or the system kills it): its windows go, its activities get no more
     * calls, and its singletons are gone; the application starts anew for the next launch. Its files stay.
     */
    public void end() throws ReflectiveOperationException {
        if (dialog() != null) dialog().dismiss();
        if (popup() != null) popup().dismiss();
        stack.clear();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        for (String c : new String[]{"bll.Storage", "bll.Logic", "ui.PageManager", "utils.MyLocation"}) {
            Field f = Class.forName("com.qn.ncp.qsy." + c).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        app.onCreate();
    }

    /** As `am start`: starts an activity of the manifest by its class name (short or full), with string extras. */
    public void start(String name, Map<String, String> extras) throws Exception {
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (!a.name.equals(name) && !a.name.endsWith("." + name)) continue;
            Intent i = new Intent().setClassName(app, a.name);
            extras.forEach(i::putExtra);
            open(i, false);
            run(1000);
            return;
        }
        throw new IllegalArgumentException("no activity in the manifest: " + name);
    }

    public Activity current() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get(); }

    /** Starts an activity the way the system would for the given intent (an intent of the app or of a test). */
    @SuppressWarnings("unchecked")
    public void open(Intent intent, boolean forResult) {
        try {
            ComponentName cn = intent.getComponent();
            ResolveInfo ri = cn == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
            if (ri != null) cn = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
            if (cn == null || !cn.getPackageName().equals(app.getPackageName()) && !cn.getClassName().startsWith("com.journeyapps")) {
                outside.add(intent);
                System.out.println("[phone] handed to the system: " + intent);
                return;
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
            if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause();
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            stack.add(new Task(c, intent, forResult));
            c.setup();
        } catch (ClassNotFoundException e) {
            outside.add(intent);
            System.out.println("[phone] no such activity: " + intent);
        }
    }

    /** Lets the app run for about ms of its time, and until its background requests are done. */
    public void run(long ms) {
        long realEnd = System.currentTimeMillis() + 20000;
        for (long t = 0, acts = 0; t <= ms; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (acts++ < 200 && system()) continue;
            if (busy() && System.currentTimeMillis() < realEnd) {
                try { Thread.sleep(5); } catch (InterruptedException e) { return; }
                continue;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            t += 50;
        }
        do { // a request's answer may start the next request
            while (busy() && System.currentTimeMillis() < realEnd) {
                try { Thread.sleep(5); } catch (InterruptedException e) { return; }
                shadowOf(Looper.getMainLooper()).idle();
                system();
            }
            shadowOf(Looper.getMainLooper()).idle();
            system();
        } while (busy() && System.currentTimeMillis() < realEnd);
    }

    private static boolean busy() {
        ThreadPoolExecutor ex = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // a task handed to a new worker is neither queued nor active yet, but already counted
        if (ex.getActiveCount() > 0 || !ex.getQueue().isEmpty() || ex.getTaskCount() > ex.getCompletedTaskCount()) return true;
        // a new worker running its first task is not counted above: a pool thread is busy unless it waits for a task
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (!e.getKey().getName().startsWith("AsyncTask #") || e.getKey().getState() == Thread.State.TERMINATED) continue;
            boolean idle = false;
            for (StackTraceElement f : e.getValue()) idle |= f.getMethodName().equals("getTask");
            if (!idle) return true;
        }
        return false;
    }

    /** The system's part: permission answers, started activities, finished ones. True when it did something. */
    private boolean system() {
        if (stack.isEmpty()) return false;
        Activity top = current();
        ShadowActivity sa = shadowOf(top);
        ShadowActivity.PermissionsRequest pr = sa.getLastRequestedPermission();
        if (pr != null && !answered.containsKey(pr)) {
            answered.put(pr, true);
            shadowOf(app).grantPermissions(pr.requestedPermissions);
            int[] granted = new int[pr.requestedPermissions.length];
            top.onRequestPermissionsResult(pr.requestCode, pr.requestedPermissions, granted);
            return true;
        }
        List<Intent> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, i);
        Map<Intent, Boolean> forResult = new IdentityHashMap<>();
        for (ShadowActivity.IntentForResult r; (r = sa.getNextStartedActivityForResult()) != null; ) forResult.put(r.intent, true);
        started.removeIf(i -> "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        for (Intent i : started) open(i, forResult.containsKey(i));
        if (!started.isEmpty()) return true;
        for (int k = stack.size() - 1; k >= 0; k--) {
            Task t = stack.get(k);
            if (t.controller.get().isFinishing() || t.controller.get().isDestroyed()) {
                finish(k);
                return true;
            }
        }
        return false;
    }

    private void finish(int k) {
        Task t = stack.remove(k);
        Activity a = t.controller.get();
        if (!a.isDestroyed()) t.controller.pause().stop().destroy();
        if (k == stack.size() && !stack.isEmpty()) {
            Task below = stack.get(stack.size() - 1);
            if (t.forResult) {
                ShadowActivity done = shadowOf(a);
                shadowOf(below.controller.get()).receiveResult(t.intent, done.getResultCode(), done.getResultIntent());
            }
            below.controller.resume();
        }
    }

    // ---- what a user does ----

    public void back() {
        Dialog d = dialog();
        if (d != null) d.dismiss();
        else if (popup() != null) popup().dismiss();
        else if (current() != null) { // the back key, as the system sends it: down, then up
            Activity a = current();
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        run(1000);
    }

    public void tap(String idOrText) {
        View v = find(idOrText);
        if (v == null) throw new IllegalArgumentException("nothing to tap: " + idOrText);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!v.isEnabled()) System.out.println("[phone] not enabled: " + idOrText);
        else if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else v.performClick();
        run(1000);
    }

    /** A long press on the view, or on the nearest one above it that takes long presses. */
    public void longTap(String idOrText) {
        View v = find(idOrText);
        if (v == null) throw new IllegalArgumentException("nothing to press: " + idOrText);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (v.isEnabled()) v.performLongClick();
        run(1000);
    }

    public void type(String id, String text) {
        View v = find(id);
        if (!(v instanceof EditText)) throw new IllegalArgumentException("no text field: " + id);
        ((EditText) v).setText(text);
        run(200);
    }

    /** Types text and presses the keyboard's action key (e.g. EditorInfo.IME_ACTION_SEARCH) in it. */
    public void ime(String id, String text, int action) {
        type(id, text);
        ((EditText) find(id)).onEditorAction(action);
        run(1000);
    }

    /** Another app's part (gallery, camera): the last intent handed to the system comes back with this result. */
    public void answer(int resultCode, Intent data) {
        shadowOf(current()).receiveResult(outside.get(outside.size() - 1), resultCode, data);
        run(1000);
    }

    /** Drags a finger down across the view, as to pull a list to refresh. */
    public void pull(String id) {
        View v = find(id);
        if (v == null) throw new IllegalArgumentException("nothing to pull: " + id);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, 10 + i * 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, 1010, 0));
        run(1000);
    }

    /** The camera's part: an open scanner reads this code. */
    public void scan(String code) {
        Activity a = current();
        if (!(a instanceof CaptureActivity)) throw new IllegalStateException("no scanner is open");
        a.setResult(Activity.RESULT_OK, new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, code)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        a.finish();
        run(1000);
    }

    /** The gallery's part: the last picture request the app handed to the system answers with this file. */
    public void pick(java.io.File picture) {
        Intent req = null;
        for (Intent i : outside) if (Intent.ACTION_PICK.equals(i.getAction())) req = i;
        if (req == null) throw new IllegalStateException("no gallery request");
        outside.remove(req);
        shadowOf(current()).receiveResult(req, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        run(1000);
    }

    public void shot(String file) throws Exception {
        View root = dialog() != null ? dialog().getWindow().getDecorView() : current().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    public String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        Activity owner = d == null ? null : d.getOwnerActivity();
        // a dialog goes with the activity it was made in (the window manager removes the window of a finished one)
        for (Context c = d == null ? null : d.getContext(); owner == null && c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext())
            if (c instanceof Activity) owner = (Activity) c;
        return d != null && d.isShowing() && (owner == null || !owner.isDestroyed()) ? d : null;
    }

    private PopupWindow popup() {
        PopupWindow p = shadowOf(app).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** Shown views, top window first: a dialog or popup, then the activity. */
    public List<View> views() {
        List<View> out = new ArrayList<>();
        if (dialog() != null) collect(dialog().getWindow().getDecorView(), out);
        if (popup() != null && popup().getContentView() != null) collect(popup().getContentView(), out);
        if (current() != null) collect(current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    public String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return null; }
    }

    /** Views with neither id nor text are named by their class, as the screen lists them. */
    private String name(View v) {
        String id = idName(v);
        return id != null || !v.isClickable() || v instanceof TextView && ((TextView) v).length() > 0 ? id : v.getClass().getSimpleName();
    }

    /** A view by id name (by class name if it has neither id nor text), or by its text in quotes ("TEXT"); #N for the N-th. */
    public View find(String what) {
        int n = 1;
        String w = what;
        int hash = w.lastIndexOf('#');
        if (hash > 0 && (w.charAt(hash - 1) == '"' || !w.startsWith("\""))) { n = Integer.parseInt(w.substring(hash + 1)); w = w.substring(0, hash); }
        boolean byText = w.startsWith("\"") && w.endsWith("\"") && w.length() > 1;
        if (byText) w = w.substring(1, w.length() - 1);
        for (View v : views()) {
            boolean hit = byText ? v instanceof TextView && w.equals(String.valueOf(((TextView) v).getText()).trim())
                    : w.equals(name(v));
            if (hit && --n == 0) return v;
        }
        return null;
    }

    public String screen() {
        StringBuilder sb = new StringBuilder();
        sb.append("activity: ").append(current() == null ? "none" : current().getClass().getSimpleName()).append('\n');
        if (dialog() != null) sb.append("dialog open\n");
        if (popup() != null) sb.append("popup open\n");
        for (View v : views()) {
            String id = name(v);
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            if (id == null && (text == null || text.length() == 0)) continue;
            if (id != null && id.startsWith("action_bar") || "content".equals(id) || "statusBarBackground".equals(id)) continue;
            sb.append("  ").append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null) sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            if (v instanceof EditText && text.length() == 0 && ((EditText) v).getHint() != null) sb.append(" hint \"").append(((EditText) v).getHint()).append('"');
            if (v.isClickable()) sb.append(" [tap]");
            sb.append('\n');
        }
        if (toast() != null) sb.append("toast: ").append(toast()).append('\n');
        return sb.toString();
    }
}
