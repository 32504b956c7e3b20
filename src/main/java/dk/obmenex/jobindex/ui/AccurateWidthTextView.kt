package dk.obmenex.jobindex.ui

import android.text.Layout

/**
 * find alignment by order of preference
 * - if no lines, return left
 * - neutral line alignments are resolved based on paragraph direction
 * - if all lines resolve to the same alignment, return that
 * - else return mixed
 */

fun Layout.getExplicitAlignment(): ExplicitLayoutAlignment = when {
  // An empty layout reports LEFT instead of evaluating any lines.
  lineCount == 0 -> ExplicitLayoutAlignment.LEFT
  else -> (0 until lineCount)
    .mapNotNull { line -> getLineExplicitAlignment(line) }
    .distinct().let {
      when {
        // Two or more distinct resolved alignments, for example LEFT on one paragraph and CENTER
        // on another, give MIXED.
        it.size > 1 -> ExplicitLayoutAlignment.MIXED
        else -> it.firstOrNull() ?: ExplicitLayoutAlignment.LEFT
      }
    }
}

private fun android.text.Layout.getLineExplicitAlignment(line: Int): ExplicitLayoutAlignment? {
  if(line < 0 || line >= lineCount)
    return null
  val isLTR = getParagraphDirection(line) == android.text.Layout.DIR_LEFT_TO_RIGHT
  val alignment = getParagraphAlignment(line)
  return when {
    // ALIGN_LEFT and ALIGN_RIGHT are matched by name because they are not public Layout.Alignment
    // constants.
    alignment.name == "ALIGN_RIGHT" -> ExplicitLayoutAlignment.RIGHT
    alignment.name == "ALIGN_LEFT" -> ExplicitLayoutAlignment.LEFT
    alignment == android.text.Layout.Alignment.ALIGN_CENTER -> ExplicitLayoutAlignment.CENTER
    isLTR && alignment == android.text.Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.LEFT
    isLTR && alignment == android.text.Layout.Alignment.ALIGN_OPPOSITE -> ExplicitLayoutAlignment.RIGHT
    // In a right-to-left paragraph, NORMAL starts at the right edge and OPPOSITE falls through to
    // LEFT.
    alignment == android.text.Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.RIGHT
    else -> ExplicitLayoutAlignment.LEFT
  }
}
