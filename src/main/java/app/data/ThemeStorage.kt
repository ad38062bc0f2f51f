package app.data

/** The sync-backed store SyncRepositoryImpl stands behind. */
interface ThemeStorage
