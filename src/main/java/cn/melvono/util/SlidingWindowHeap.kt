/*
 * Keeps the newest capacity values in insertion order, plus a min-heap and a max-heap of the same
 * values, so the window's smallest and largest can be peeked directly. Every add writes to all
 * three structures, then evicts the oldest once the size exceeds capacity. Eviction removes that
 * value from both heaps by equality, which takes linear time.
 */
package cn.melvono.util

import android.os.Build
import androidx.annotation.RequiresApi
import java.util.Collections
import java.util.Deque
import java.util.LinkedList
import java.util.PriorityQueue

/**
 * 滑动窗口堆
 */
@RequiresApi(Build.VERSION_CODES.N)
class SlidingWindowHeap<Number>(val capacity: Int) {

    private val deque: Deque<Number> = LinkedList()
    private val minHeap: PriorityQueue<Number> = PriorityQueue<Number>()
    private val maxHeap: PriorityQueue<Number> = PriorityQueue<Number>(Collections.reverseOrder())

    fun add(num: Number) {
        deque.offerLast(num)
        minHeap.offer(num)
        maxHeap.offer(num)

        if (deque.size > capacity) {
            pollFirst()
        }
    }

    fun pollFirst(): Number? {
        val removed = deque.pollFirst() //保证 deque 中最多存在 capacity 个元素
        // Only one equal element is removed, so for a window of 3,3 a single copy leaves each
        // heap.
        minHeap.remove(removed)
        maxHeap.remove(removed)
        return removed
    }

    fun peekFirst(): Number? {
        return deque.peekFirst()
    }

    fun peekLast(): Number? {
        return deque.peekLast()
    }

    fun getMin(): Number? = if (minHeap.isEmpty()) null else minHeap.peek()

    fun getMax(): Number? = if (maxHeap.isEmpty()) null else maxHeap.peek()

    val dataSize get() = deque.size

    fun forEachIndexed(action: (index: Int, t: Number) -> Unit) = deque.forEachIndexed { index, number -> action(index, number) }

}
