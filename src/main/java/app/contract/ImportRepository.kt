package app.contract

/** ImportRepositoryImpl stands behind it. */
interface ImportRepository
