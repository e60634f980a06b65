// Stand-in for the host IDE's completion items.
package fleet.protocol.code.completion

import fleet.util.UID

sealed interface CompletionItem {
  /** [insertText] takes the place of the [replacedLength] characters before the caret. */
  class Basic(
    id: UID,
    lookupStrings: Set<String>,
    label: String,
    val insertText: String,
    icon: String?,
    typeText: String?,
    tailText: String?,
    strikeout: Boolean,
    tags: Set<String>,
    replacedLength: Int,
    caretShift: Int,
    priority: Long,
    additionalEdits: List<Any>,
  ) : CompletionItem
}
