package viewtooltip

import java.util.concurrent.atomic.AtomicInteger

/**
 * Atomic counter starting at 1, created lazily on first access.
 */
internal val idGenerator: AtomicInteger by lazy { AtomicInteger(1) }
private const val TAG = "ViewTooltipExt"
