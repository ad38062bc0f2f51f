package app.emoji.search

/** The thread screen's message formatter; the screen keeps one per composition and calls nothing on it. */
class MessageFormatter
