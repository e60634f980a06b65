// Stand-in for the host IDE's interval sets, which hold the markup on a document's text.
package andel.intervals

import andel.text.TextRange

data class Interval<out T>(val id: Long, val range: TextRange, val greedyLeft: Boolean, val greedyRight: Boolean, val data: T)

/** Intervals sorted by start; a set that drops collapsed intervals never keeps an empty range. */
class Intervals private constructor(private val dropsCollapsed: Boolean, val intervals: List<Interval<*>>) {
  fun addIntervals(added: List<Interval<*>>): Intervals =
    Intervals(dropsCollapsed, (intervals + added.filter { !dropsCollapsed || it.range.end > it.range.start }).sortedBy { it.range.start })

  class Factory(private val dropsCollapsed: Boolean) {
    fun empty(): Intervals = Intervals(dropsCollapsed, emptyList())
  }

  companion object {
    fun droppingCollapsed(): Factory = Factory(true)
  }
}

fun <T> Sequence<T>.toReversedList(): List<T> = toList().asReversed()
