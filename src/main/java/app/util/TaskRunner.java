/*
 * Gathers the app's threading entry points: main-thread handlers, one shared cached pool for
 * background work, Timers, and a new HandlerThread per background handler. TimerHolder runs a
 * CountdownTask on its own Timer, so starting a new countdown stops the previous one.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskRunner {

    public static Handler getMainHandler() {
        // Each call builds a new Handler on the main looper.
        return new Handler(Looper.getMainLooper());
    }

    public static ThreadPoolExecutor executor;

    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            ThreadFactory threadFactory = new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "");
                }
            };
            //corePoolSize -> 核心⼯作线程的数⽬
            //maximumPoolSize -> 最⼤⼯作线程的数⽬
            //keepAliveTime -> 每个⼯作线程闲置多久就会被回收掉，最后线程池中只剩下corePoolSize个线程，本例设置 60 秒timeunit -> 时间单位（参照keepAliveTime）
            //workingQueue -> 线程池的缓冲队列
            //threadfactory -> 线程池内部使⽤此⼯⼚创建新的线程
            executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue <Runnable > (), threadFactory);
        }
        return executor;
    }

    public static void executeNamed(Runnable command, String threadName) {
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new Thread(r, threadName);
            }
        };
        ThreadPoolExecutor executor = getExecutor();
        // Swapping the factory on the shared executor names only threads created from now on; a
        // reused idle thread keeps its earlier name.
        executor.setThreadFactory(threadFactory);
        executor.execute(command);
    }

    public static void execute(Runnable command) {
        executeNamed(command, "app background work thread");
    }

    public static Timer schedule(TimerTask task, long delay, long period) {
        // Each call creates its own Timer thread, which runs until the caller cancels the returned
        // Timer.
        Timer timer = new Timer();
        timer.schedule(task, delay, period);
        return timer;
    }

    public static void runOnMainThread(Runnable runnable){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    public static Handler createBackgroundHandler() {
        // Each call starts a new HandlerThread, which runs until its looper is quit through the
        // returned handler.
        HandlerThread handlerThread = new HandlerThread("");
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    public static class TimerHolder {
        public volatile int remaining;
        public long delay;
        public long period;
        public CountdownTask.CountdownCallback callback;
        public CountdownTask task;
        public Timer timer;

        public void start(int count, long delay, long period, CountdownTask.CountdownCallback callback) {
            this.remaining = count;
            this.delay = delay;
            this.period = period;
            this.callback = callback;
            // Cancelling first keeps at most one countdown running per holder. The remaining field
            // here keeps the start count, while the task counts down its own copy.
            cancelTask();
            task = new CountdownTask(remaining, this.callback);
            timer = schedule(task, this.delay, this.period);
        }

        public void cancelTask() {
            if (task != null) {
                task.cancel();
            }
            if (timer != null) {
                timer.cancel();
            }
        }
    }
}
