/*
 * ThreadFactory that names threads name-poolNumber-t-threadNumber, for example pool-1-t-1 and then
 * pool-1-t-2, and makes each thread non-daemon with normal priority.
 */
package ru.bravania.lib.std

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class CustomThreadFactory(name: String = "pool") : ThreadFactory {

  private val group: ThreadGroup
  private val threadNumber = AtomicInteger(1)
  /**
   * POOL_NUMBER is shared by all factories, so each instance gets its own pool number even when
   * the names match.
   */
  private val namePrefix: String = name + "-" + POOL_NUMBER.getAndIncrement() + "-t-"

  init {
    val securityManager = System.getSecurityManager()
    // Uses the security manager's thread group when one is installed, otherwise the creating
    // thread's group.
    group = securityManager?.threadGroup ?: Thread.currentThread().threadGroup
  }

  override fun newThread(r: Runnable): Thread {
    val threadName = namePrefix + threadNumber.getAndIncrement()
    // Stack size 0 lets the JVM choose. New threads inherit daemon status and priority from their
    // creator, hence the resets below.
    return Thread(group, r, threadName, 0).apply {
      if (isDaemon)
        isDaemon = false
      if (priority != Thread.NORM_PRIORITY)
        priority = Thread.NORM_PRIORITY
    }
  }

}
