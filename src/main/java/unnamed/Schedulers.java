/*
 * Keeps five shared v50 fields and the factories for building more. Four of the instances sit in
 * holder classes whose static field is created when the holder is first used, and a Callable
 * supplier returns that instance, so gx0 receives a supplier rather than a ready object. The
 * getters pass each stored field through a matching gx0 method, except the trampoline field, which
 * is returned as is. startAll and shutdownAll call h() or i() on every getter result in the same
 * order, then call a du0 method.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Schedulers {
    /**
     * 在调用方的线程排队等待执行
     */
    @o60
    public static final v50 trampolineScheduler = gu0.k();

    /**
     * 每个任务在一个新线程执行
     */
    @o60
    public static final v50 newThreadScheduler = gx0.J(new NewThreadSupplier());

    /**
     * Returns the holder's instance; Java initializes the holder class, and so creates its fu0,
     * only on the first call. The other suppliers below work the same way.
     */
    public final static class NewThreadSupplier implements Callable<v50> {
        @Override
        public v50 call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    public static final class NewThreadHolder {
        public static final v50 instance = new fu0();
    }

    /**
     * 阻塞任务线程池，适用于磁盘/网络通信
     */
    @o60
    public static final v50 ioScheduler = gx0.G(new IoSupplier());

    public final static class IoSupplier implements Callable<v50> {
        @Override
        public v50 call() throws Exception {
            return IoHolder.instance;
        }
    }

    public static final class IoHolder {
        public static final v50 instance = new pt0();
    }

    /**
     * 用于非阻塞任务线程池，适用于计算工作
     */
    @o60
    public static final v50 computationScheduler = gx0.H(new ComputationSupplier());

    public final static class ComputationSupplier implements Callable<v50> {
        @Override
        public v50 call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    public static final class ComputationHolder {
        public static final v50 instance = new ut0();
    }

    /**
     * 单个后台线程用于处理事件循环
     */
    @o60
    public static final v50 singleScheduler = gx0.I(new SingleSupplier());

    public final static class SingleSupplier implements Callable<v50> {
        @Override
        public v50 call() throws Exception {
            return SingleHolder.instance;
        }
    }

    public static final class SingleHolder {
        public static final v50 instance = new vt0();
    }

    /**
     * 提供任意的 {@link Executor} 作为 {@link v50}
     *
     * @param executor 现有的 {@link Executor}
     * @return 一个新的 {@link v50}
     */
    @o60
    public static v50 createExecutorScheduler(@o60 Executor executor) {
        // Wraps the given executor in a new rt0 on each call with the flag set to false, so
        // repeated calls never share an instance.
        return new rt0(executor, false);
    }

    /**
     * 提供任意的 {@link Executor} 作为 {@link v50}.
     *
     * @param executor      现有的{@link Executor}
     * @param interruptible 任务是否可被中断
     * @return 一个新的{@link v50}
     */
    @n60
    @o60
    public static v50 createInterruptibleExecutorScheduler(@o60 Executor executor, boolean interruptible) {
        // Same as the method above, but passes the caller's flag through.
        return new rt0(executor, interruptible);
    }

    /**
     * 每个任务在一个新线程执行
     *
     * @return {@link v50} 的单个实例
     */
    @o60
    public static v50 getNewThreadScheduler() {
        return gx0.c0(newThreadScheduler);
    }

    /**
     * 队列任务由 {@link v50} 支持，适用于磁盘/网络通信
     *
     * @return {@link v50} 的单个实例
     */
    @o60
    public static v50 getIoScheduler() {
        return gx0.X(ioScheduler);
    }

    /**
     * 队列任务在 {@link v50} 支持, 使用有限数目的线程执行
     *
     * @return 共享的单个实例
     */
    @o60
    public static v50 getComputationScheduler() {
        return gx0.Z(computationScheduler);
    }

    /**
     * 任务队列对象由单个线程执行
     *
     * @return 共享的单个实例
     */
    @o60
    public static v50 getSingleScheduler() {
        return gx0.a0(singleScheduler);
    }

    /**
     * 在调用方的线程排队等待执行
     *
     * @return 共享的 {@link v50} 实例
     */
    @o60
    public static v50 getTrampolineScheduler() {
        return trampolineScheduler;
    }

    /**
     * Throws even when reached through reflection, so no instance of this class can be created.
     */
    private Schedulers() {
        throw new IllegalStateException("No instances!");
    }

    /**
     * 开启所有Scheduler的后台线程
     */
    public static void startAll() {
        // The calls go through the getters, so each gx0 mapping is applied before h() runs.
        getIoScheduler().h();
        getComputationScheduler().h();
        getSingleScheduler().h();
        getNewThreadScheduler().h();
        getTrampolineScheduler().h();
        du0.b();
    }

    /**
     * 关闭所有Scheduler的后台线程
     */
    public static void shutdownAll() {
        // Mirrors startAll in the same order, calling i() instead of h().
        getIoScheduler().i();
        getComputationScheduler().i();
        getSingleScheduler().i();
        getNewThreadScheduler().i();
        getTrampolineScheduler().i();
        du0.c();
    }

}
