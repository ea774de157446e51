/*
 * Checks that SlidingWindowHeap keeps only the newest values up to its capacity and tracks their
 * min and max.
 */
package cn.melvono.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SlidingWindowHeapTest {

    @Test
    fun keepsLastCapacityValuesWithMinAndMax() {
        val heap = SlidingWindowHeap<Int>(3)
        assertEquals(listOf(null, null, null), listOf(heap.getMin(), heap.getMax(), heap.pollFirst()))

        listOf(5, 1, 4).forEach(heap::add)
        assertEquals(listOf(1, 5), listOf(heap.getMin(), heap.getMax()))

        // Adding 2 to [5, 1, 4] drops the oldest value, 5, which leaves [1, 4, 2]: min 1, max 4,
        // first 1, last 2, size 3.
        heap.add(2)
        assertEquals(listOf(1, 4, 1, 2, 3), listOf(heap.getMin(), heap.getMax(), heap.peekFirst(), heap.peekLast(), heap.dataSize))
        // Adding 3 drops 1 and leaves [4, 2, 3].
        heap.add(3)
        assertEquals(listOf(2, 4), listOf(heap.getMin(), heap.getMax()))
    }
}
