/*
 * Runs one of twenty small jobs, chosen by the integer kind fixed at construction, against a
 * single target object stored as Object and cast in run to the type that branch needs. Most
 * constructors take the kind explicitly, while the typed constructors set kind to 20, 7 or 9
 * themselves. Some branches repost this same instance (the elapsed timer and the auto-scroll
 * loop), so one ConsentTask can run many times. The target field is public and not final, so it
 * can be replaced after construction and before run. Any kind without a case reaches the default
 * branch, whose throw null raises a NullPointerException.
 */
package app.tasks3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.Z_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.x_2;
import com.google.android.gms.internal.ads.P0_2;
import com.google.android.gms.internal.measurement.Q1_2;
import com.google.android.gms.measurement.internal.zzo;

import java.util.Collections;

import api.ApiClient;
import app.profileinstaller.LoadStateListener;
import app.profileinstaller.ProfileApp;
import app.profileinstaller.ProfileConfig;
import app.profileinstaller.ProfileDatabase;
import app.profileinstaller.ProfileEvents;
import app.profileinstaller.ProfileFlag;
import app.profileinstaller.ProfileFlags;
import app.profileinstaller.ProfileFlagsRegistry;
import app.profileinstaller.ProfileJobRunner;
import app.profileinstaller.ProfileLogger;
import app.profileinstaller.ProfileManager;
import app.profileinstaller.ProfileMeasurement;
import app.profileinstaller.ProfileReporter;
import app.profileinstaller.ProfileRequest;
import app.profileinstaller.ProfileRunnable;
import app.profileinstaller.ProfileScheduler;
import app.profileinstaller.ProfileService;
import app.profileinstaller.ProfileSession;
import app.profileinstaller.ProfileState;
import app.profileinstaller.ProfileUpdate;
import app.profileinstaller.ProfileWriter;
import app.profileinstaller.SettingsFragment;
import app.profileinstaller.SettingsStore;
import app.profileinstaller.TimestampStore;
import app.tasks2.ListenableFuture;
import app.tasks2.MultiTaskRunnable;
import app.textsettings.ElapsedTimer;
import appset.AppSetIdInfo;
import connection.AdCallback;
import connection.ClientCallbacks;
import connection.SignInHelper;
import consent.AdError;
import consent.ConsentForm;
import consent.ConsentRefresher;
import consent.LoadCallback;
import constraints.WorkConstraintsTracker;
import deferred.DeferredTask;
import events.ProfileListener;
import layout.NodeLayoutHelper;
import logging.LogHelper;

/**
 * Runnable whose behaviour is selected by {@link #kind}; {@link #target} holds the object it acts on.
 */
public final class ConsentTask implements Runnable {
   /**
    * Selects the branch in run; it is final, so a given instance always runs the same job.
    */
   public final int kind;
   public Object target;

   public ConsentTask(final int kind) {
      this.kind = kind;
   }

   public ConsentTask(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }

   public ConsentTask(final AdCallback callback, final P0_2 target) {
      this.kind = 20;
      this.target = target;
   }

   /**
    * The flag argument is not stored; kind 7 makes run shut down the manager's service.
    */
   public ConsentTask(final ProfileManager manager, final boolean flag) {
      this.kind = 7;
      this.target = manager;
   }

   /**
    * Only the measurement is kept; kind 9 makes run perform its full initialization sequence.
    */
   public ConsentTask(final ProfileMeasurement measurement, final ProfileListener listener) {
      this.kind = 9;
      this.target = measurement;
   }

   @Override
   public final void run() {
      switch (this.kind) {
      case 0:
         ((View) this.target).setNestedScrollingEnabled(true);
         return;
      case 1: {
         AppSetIdInfo info = (AppSetIdInfo) this.target;
         // A missing timestamp reads back as -1, which skips expiry entirely, so an ID with no
         // recorded use is never cleared here.
         long lastUsed = AppSetIdInfo.getPrefs(info.context).getLong("app_set_id_last_used_time", -1L);
         long expiresAt;
         if (lastUsed != -1L) {
            // the app set ID expires 390 days after it was last used
            expiresAt = lastUsed + 33696000000L;
         } else {
            expiresAt = -1L;
         }

         if (expiresAt != -1L) {
            if (System.currentTimeMillis() > expiresAt) {
               Context context = info.context;
               // The ID and its last-used time are removed as two separate commits, so a failed
               // first commit still lets the second one run; each failure is only logged.
               if (!AppSetIdInfo.getPrefs(context).edit().remove("app_set_id").commit()) {
                  String packageName = String.valueOf(context.getPackageName());
                  String message;
                  if (packageName.length() != 0) {
                     message = "Failed to clear app set ID generated for App ".concat(packageName);
                  } else {
                     message = new String("Failed to clear app set ID generated for App ");
                  }

                  Log.e("AppSet", message);
               }

               if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                  String packageName = String.valueOf(context.getPackageName());
                  String message;
                  if (packageName.length() != 0) {
                     message = "Failed to clear app set ID last used time for App ".concat(packageName);
                  } else {
                     message = new String("Failed to clear app set ID last used time for App ");
                  }

                  Log.e("AppSet", message);
               }
            }
         }

         return;
      }
      case 2: {
         ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
         // The delegate's class name travels in the worker's input data; an empty or absent name
         // ends the job at once with a p_2 result.
         String className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
         if (TextUtils.isEmpty(className)) {
            androidx.work.u.get().b(ConstraintTrackingWorker.y, "No worker to delegate to.");
            worker.w.i(new androidx.work.p_2());
            return;
         }

         // The delegate is kept in worker.x so the future listener and later code can reach it; a
         // factory that returns null also ends with p_2.
         worker.x = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.e);
         if (worker.x == null) {
            androidx.work.u.get().a(ConstraintTrackingWorker.y, "No worker to delegate to.");
            worker.w.i(new androidx.work.p_2());
            return;
         }

         WorkSpec workSpec = worker.getWorkDatabase().workSpecDao().getWorkSpec(worker.getId().toString());
         if (workSpec == null) {
            worker.w.i(new androidx.work.p_2());
            return;
         }

         // Constraints are checked against just this worker's own WorkSpec; when they are unmet
         // the log says a retry is requested and the future gets a q_2 result instead of p_2.
         WorkConstraintsTracker tracker = new WorkConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker);
         tracker.setWorkSpecs(Collections.singletonList(workSpec));
         if (!tracker.allConstraintsMet(worker.getId().toString())) {
            androidx.work.u.get().a(ConstraintTrackingWorker.y, NodeLayoutHelper.format("Constraints not met for delegate ", className, ". Requesting retry."));
            worker.w.i(new androidx.work.q_2());
            return;
         }

         androidx.work.u.get().a(ConstraintTrackingWorker.y, androidx.compose.foundation.text.input.internal.selection.a_2.B("Constraints met for delegate ", className));

         try {
            ListenableFuture future = worker.x.startWork();
            // The delegate's future is not awaited here; the MultiTaskRunnable listener, run on
            // the background executor, handles its result.
            future.addListener(new MultiTaskRunnable(9, worker, false, future), worker.getBackgroundExecutor());
         } catch (Throwable t) {
            Throwable[] throwables = {t};
            String tag = ConstraintTrackingWorker.y;
            androidx.work.u.get().a(tag, NodeLayoutHelper.format("Delegated worker ", className, " threw exception in startWork."), throwables);
            // The lock on u_2 keeps the v check consistent with whatever else sets v: if
            // constraints turned unmet while starting, the exception becomes a q_2 result,
            // otherwise a p_2 one.
            synchronized (worker.u_2) {
               if (worker.v) {
                  androidx.work.u.get().a(tag, "Constraints were unmet, Retrying.");
                  worker.w.i(new androidx.work.q_2());
               } else {
                  worker.w.i(new androidx.work.p_2());
               }
            }
         }

         return;
      }
      case 3: {
         AdError error = new AdError(4, "Web view timed out.");
         // getAndSet(null) hands the callback to exactly one party, so if the form already
         // delivered a result, the timeout finds null and reports nothing.
         LoadCallback callback = (LoadCallback) ((ConsentForm) this.target).pendingCallback.getAndSet(null);
         if (callback != null) {
            callback.onFailure(error.build());
         }

         return;
      }
      case 4:
         ((ConsentRefresher) this.target).refresh();
         return;
      case 5:
         ((DeferredTask) this.target).execute();
         return;
      case 6: {
         // Uses elapsedRealtime rather than wall-clock time, so changing the device clock does not
         // shift the shown value.
         long now = SystemClock.elapsedRealtime();
         ElapsedTimer timer = (ElapsedTimer) this.target;
         // For example, baseTime 1000 and now 4500 sets the value to 3500 ms; reposting this
         // instance then repeats the update every intervalMillis until the handler callbacks are
         // removed.
         timer.setValue(now - timer.baseTime);
         timer.handler.postDelayed(this, timer.intervalMillis);
         return;
      }
      case 7:
         ((ProfileManager) this.target).service.shutdown();
         return;
      case 8: {
         ProfileState state = (ProfileState) this.target;
         Q1_2 holder = state.holder;
         ((ProfileService) holder.v).prepare();
         ProfileService service = (ProfileService) holder.v;
         service.getLogger().traceLog.log("Application going to the background");
         service.prefs().backgroundFlag.set(true);
         service.prepare();
         service.inBackground = true;
         ProfileApp app = service.app;
         // Restricted apps skip scheduling; otherwise TRIGGER_BG only decides the order,
         // scheduling before running the job when on and running it first when off.
         if (!app.flags.isRestricted()) {
            boolean scheduleFirst = app.flags.isFlagEnabled(null, ProfileFlagsRegistry.TRIGGER_BG);
            long timestamp = state.timestamp;
            ProfileScheduler scheduler = service.scheduler;
            if (scheduleFirst) {
               scheduler.schedule(timestamp, false, false);
               ((ProfileJobRunner) scheduler.jobRunner).runJob();
            } else {
               ((ProfileJobRunner) scheduler.jobRunner).runJob();
               scheduler.schedule(timestamp, false, false);
            }
         }

         ProfileLogger logger = service.getLogger();
         Long backgroundTime = state.backgroundTime;
         logger.debugLog.logValue(backgroundTime, "Application backgrounded at: timestamp_millis");
         ProfileFlags flags = app.flags;
         ProfileFlag backgroundUpload = ProfileFlagsRegistry.BACKGROUND_UPLOAD;
         // BACKGROUND_UPLOAD is checked both on the service's app and again on the session's app,
         // and both must be enabled for an upload to be queued.
         if (flags.isFlagEnabled(null, backgroundUpload)) {
            ProfileSession session = service.session();
            session.prepare();
            session.finish();
            ProfileApp sessionApp = session.app;
            if (sessionApp.flags.isFlagEnabled(null, backgroundUpload)) {
               ProfileRequest request = NodeLayoutHelper.getProfileRequest(sessionApp);
               // An update is queued when the request is unusable or its config version code is at
               // least 242600; a usable request with a lower version code queues nothing.
               if (!request.isUsable() || request.getConfig().getVersionCode() >= 242600) {
                  ProfileRequest update = NodeLayoutHelper.getProfileRequest(sessionApp);
                  zzo task = update.toTask(true);
                  update.enqueue(new ProfileUpdate(update, task, 2));
               }
            }
         }

         return;
      }
      case 9: {
         ProfileMeasurement measurement = (ProfileMeasurement) this.target;
         measurement.getWorker().prepare();
         // Each upload component is built, started, and only then stored on the measurement, so a
         // component's start method runs before the measurement holds a reference to it.
         measurement.settingsFragment = new SettingsFragment(measurement);
         ProfileDatabase database = new ProfileDatabase(measurement);
         database.start();
         measurement.profileDb = database;
         ProfileFlags flags = measurement.flags();
         ProfileConfig config = measurement.config;
         x_2.i(config);
         flags.config = config;
         ProfileReporter reporter = new ProfileReporter(measurement);
         reporter.start();
         measurement.profileReporter = reporter;
         ProfileWriter writer = new ProfileWriter(measurement);
         writer.start();
         measurement.profileWriter = writer;
         LoadStateListener loadStateListener = new LoadStateListener(measurement, 1);
         loadStateListener.start();
         measurement.loadStateListener = loadStateListener;
         ProfileEvents events = new ProfileEvents(measurement);
         events.start();
         measurement.profileEvents = events;
         measurement.profileManager = new ProfileManager(measurement);
         // A mismatch between the expected and initialized component counts is only logged as a
         // warning; initialization still completes and initialized is set to true.
         if (measurement.expectedComponents != measurement.initializedComponents) {
            ProfileLogger logger = measurement.getLogger();
            Integer expected = measurement.expectedComponents;
            Integer initialized = measurement.initializedComponents;
            logger.warnLog.logWith("Not all upload components initialized", expected, initialized);
         }

         measurement.initialized = true;
         measurement.getWorker().prepare();
         ProfileDatabase profileDb = measurement.profileDb;
         ProfileMeasurement.checkInitialized(profileDb);
         profileDb.cleanUp();
         ProfileDatabase triggerDb = measurement.profileDb;
         ProfileMeasurement.checkInitialized(triggerDb);
         triggerDb.prepare();
         triggerDb.finish();
         // The stale-trigger purge runs only when the database reports enabled and the TTL flag is
         // non-zero, so a TTL of 0 turns the purge off.
         if (triggerDb.isEnabled()) {
            ProfileFlag staleTriggerTtl = ProfileFlagsRegistry.STALE_TRIGGER_TTL;
            if (((Long) staleTriggerTtl.resolve(null)).longValue() != 0L) {
               SQLiteDatabase db = triggerDb.getWritableDb();
               // The condition uses the absolute gap, so rows dated far in the future are removed
               // as well; for example, with now 10000 and TTL 3000, a row stamped 6000 (gap 4000)
               // is deleted while one stamped 8000 (gap 2000) stays.
               int deleted = db.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)",
                     new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(staleTriggerTtl.resolve(null))});
               if (deleted > 0) {
                  ProfileLogger logger = triggerDb.getLogger();
                  Integer rowsDeleted = deleted;
                  logger.verboseLog.logValue(rowsDeleted, "Deleted stale trigger uris. rowsDeleted");
               }
            }
         }

         // The init timestamp is written only while it still reads 0, so later runs keep the first
         // initialization time.
         if (measurement.profileReporter.initTimestamp.get() == 0L) {
            TimestampStore initTimestamp = measurement.profileReporter.initTimestamp;
            initTimestamp.set(System.currentTimeMillis());
         }

         measurement.shutdown();
         return;
      }
      case 10: {
         ProfileApp app = (ProfileApp) this.target;
         SettingsStore settingsStore = app.settingsStore;
         ProfileApp.checkSettings(settingsStore);
         settingsStore.prepare();
         // Only a count of exactly 1 is eligible; any other count, including 0, only logs an info
         // line.
         if (settingsStore.getCount() == 1L) {
            ProfileSession session = app.session;
            ProfileApp.checkSession(session);
            ProfileRunnable runnable = new ProfileRunnable(3);
            runnable.session = session;
            // The session work runs on a new plain Thread, not an executor, so each eligible call
            // starts one more thread.
            new Thread(runnable).start();
         } else {
            ProfileLogger logger = app.logger;
            ProfileApp.checkLogger(logger);
            logger.infoLog.log("registerTrigger called but app not eligible");
         }

         return;
      }
      case 11: {
         androidx.drawerlayout.widget.b_2 callback = (androidx.drawerlayout.widget.b_2) this.target;
         // Computes where the drawer should sit so exactly edgeSize pixels of it show: for gravity
         // 3 with a 300 px drawer and a 20 px edge, targetLeft is -300 + 20 = -280.
         int edgeSize = callback.b.getEdgeSize();
         int gravity = callback.a;
         boolean leftEdge;
         if (gravity == 3) {
            leftEdge = true;
         } else {
            leftEdge = false;
         }

         DrawerLayout drawer = callback.d;
         View drawerView;
         int targetLeft;
         if (leftEdge) {
            drawerView = drawer.e(3);
            if (drawerView != null) {
               targetLeft = -drawerView.getWidth();
            } else {
               targetLeft = 0;
            }

            targetLeft += edgeSize;
         } else {
            // For the other edge the target is measured from the layout's width, so a 1080 px
            // layout with a 20 px edge gives targetLeft 1060.
            drawerView = drawer.e(5);
            targetLeft = drawer.getWidth() - edgeSize;
         }

         // The drawer moves only when it is still further hidden than the target and h reports 0
         // for it, so a drawer already peeking or otherwise engaged is left alone.
         if (drawerView != null
               && (leftEdge && drawerView.getLeft() < targetLeft || !leftEdge && drawerView.getLeft() > targetLeft)
               && drawer.h(drawerView) == 0) {
            DrawerLayout.a_2 layoutParams = (DrawerLayout.a_2) drawerView.getLayoutParams();
            callback.b.v(drawerView, targetLeft, drawerView.getTop());
            layoutParams.c = true;
            drawer.invalidate();
            // close the drawer on the opposite edge
            View otherDrawer = drawer.e(gravity == 3 ? 5 : 3);
            if (otherDrawer != null) {
               drawer.c(otherDrawer, true);
            }

            // J ensures the synthetic cancelEvent goes to the children only once, and the event is
            // recycled after being sent to every child.
            if (!drawer.J) {
               long now = SystemClock.uptimeMillis();
               MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
               int childCount = drawer.getChildCount();
               for (int i = 0; i < childCount; i++) {
                  drawer.getChildAt(i).dispatchTouchEvent(cancelEvent);
               }

               cancelEvent.recycle();
               drawer.J = true;
            }
         }

         return;
      }
      case 12: {
         Z_2 actionBar = (Z_2) this.target;
         Window.Callback windowCallback = actionBar.b;
         Menu menu = actionBar.l();
         androidx.appcompat.view.menu.n_2 menuBuilder;
         if (menu instanceof androidx.appcompat.view.menu.n_2) {
            menuBuilder = (androidx.appcompat.view.menu.n_2) menu;
         } else {
            menuBuilder = null;
         }

         if (menuBuilder != null) {
            // Item-change dispatch is paused so clearing and refilling the menu does not send
            // change notifications for each step.
            menuBuilder.stopDispatchingItemsChanged();
         }

         try {
            menu.clear();
            // If the window callback declines either to create or to prepare the panel menu, the
            // menu is cleared again and left empty.
            if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, null, menu)) {
               menu.clear();
            }
         } finally {
            // Dispatch is resumed in finally, so an exception thrown by the window callback still
            // leaves the menu dispatching changes.
            if (menuBuilder != null) {
               menuBuilder.startDispatchingItemsChanged();
            }
         }

         return;
      }
      case 13: {
         androidx.core.widget.h_2 helper = (androidx.core.widget.h_2) this.target;
         if (helper.H) {
            boolean needsStart = helper.F;
            androidx.core.widget.a_2 scroller = helper.e;
            // On the first frame the scroller's timing fields are reset to the current animation
            // time and its deltas to zero.
            if (needsStart) {
               helper.F = false;
               long startTime = scroller.e = AnimationUtils.currentAnimationTimeMillis();
               scroller.i = -1L;
               scroller.f = startTime;
               scroller.j = 0.5F;
               scroller.g = 0;
               scroller.h = 0;
            }

            // The loop stops when an end time i is set and i + k has passed, or when helper.e()
            // returns false; stopping clears H, so this instance is not reposted.
            if (scroller.i > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.i + scroller.k || !helper.e()) {
               helper.H = false;
            } else {
               boolean needsCancel = helper.G;
               View view = helper.v;
               // The scrolled view receives cancelEvent at most once per run of the loop, since G
               // is cleared before it is sent.
               if (needsCancel) {
                  helper.G = false;
                  long now = SystemClock.uptimeMillis();
                  MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
                  view.onTouchEvent(cancelEvent);
                  cancelEvent.recycle();
               }

               // f is set on the first frame, so reaching this with f still 0 means the scroller
               // was never started.
               if (scroller.f == 0L) {
                  throw new RuntimeException("Cannot compute scroll delta before calling start()");
               }

               long currentTime = AnimationUtils.currentAnimationTimeMillis();
               float value = scroller.a(currentTime);
               long elapsed = currentTime - scroller.f;
               scroller.f = currentTime;
               // The factor 4v - 4v² peaks at 1 when v is 0.5, so with 16 ms elapsed and value 0.5
               // the scale is 16 and g becomes 16 times c.
               float scale = elapsed * (value * 4.0F + -4.0F * value * value);
               scroller.g = (int) (scroller.c * scale);
               scroller.h = (int) (scale * scroller.d);
               // Only the vertical delta is applied, through scrollListBy; postOnAnimation then
               // reruns this instance on the next animation frame.
               scroller.getDeltaX();
               int deltaY = scroller.getDeltaY();
               helper.J.scrollListBy(deltaY);
               view.postOnAnimation(this);
            }
         }

         return;
      }
      case 14:
         ((androidx.customview.widget.i_2) this.target).s(0);
         return;
      case 15:
         try {
            ((Runnable) this.target).run();
         } catch (Exception e) {
            LogHelper.logError("Executor", "Background execution failure.", e);
         }

         return;
      case 16:
         ((ViewPager) this.target).setScrollState(0);
         return;
      case 17:
         ((ClientCallbacks) this.target).onConnectionSuspended();
         return;
      case 18: {
         ApiClient client = ((ClientCallbacks) ((androidx.slidingpanelayout.widget.g_2) this.target).e).client;
         // The disconnect reason combines the client's runtime class name with the fixed text.
         client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
         return;
      }
      case 19:
         ((SignInHelper) this.target).resultHandler.deliver(new ConnectionResult(4));
         return;
      default:
         // Reached by kind 20 and any other unhandled value, ending run with a
         // NullPointerException.
         throw null;
      }
   }
}
