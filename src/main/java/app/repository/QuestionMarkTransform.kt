/*
 * A transform that replaces any string with a single "?" and ignores its input.
 */
package app.repository

internal val QUESTION_MARK_TRANSFORM: (String) -> CharSequence = { _: String -> "?" }
