// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

/**
 * Unlike Bukkit's interface, offers only cancel.
 */
public class BukkitTask {

    final Runnable task;
    final long period;
    long next;
    boolean cancelled;

    BukkitTask(Runnable task, long next, long period) {
        this.task = task;
        this.next = next;
        this.period = period;
    }

    public void cancel() {
        cancelled = true;
    }
}
